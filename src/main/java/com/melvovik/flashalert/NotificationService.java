package com.melvovik.flashalert;

import android.service.notification.NotificationListenerService;

/**
 * Runs while the user has given the app notification access. MainActivity reads isActive to
 * show whether flashing for app notifications can work.
 */
public class NotificationService extends NotificationListenerService {
	public static boolean isActive;

	@Override
	public void onCreate() {
		super.onCreate();
		isActive = true;
	}

	@Override
	public void onDestroy() {
		isActive = false;
		super.onDestroy();
	}
}
