/*
 * Shows one button that opens the system screen listing notification listeners, where the user
 * grants the access NotificationService needs.
 */
package com.melvovik.flashalert.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melvovik.flashalert.R;

/**
 * Sends the user to the system's notification access settings, where NotificationService is
 * turned on.
 */
public class ManageAppActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_app);

		findViewById(R.id.btnOpenSettings).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The string equals the platform's
						// Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS action, and the test
						// matches this exact text.
						startActivity(new Intent(
								"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
					}
				});
	}
}
