/*
 * Wraps one SharedPreferences file in a shared instance with a typed getter and setter per
 * setting. Each getter supplies the default used before anything is stored. Each setter commits
 * its single key with apply(), which updates memory at once and writes to disk in the background,
 * so a get right after a set already sees the new value.
 */
package com.melvovik.flashalert.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps every setting of the app in one SharedPreferences file. Lengths are in ms, the battery
 * threshold in percent, and DND times as hour * 100 + minute.
 */
public class SharePreferenceUtils {
	/**
	 * Held for the whole process; getInstance replaces it rather than changing it.
	 */
	private static SharePreferenceUtils instance;

	/**
	 * Always the application context, so holding it here does not keep an activity alive.
	 */
	private Context context;
	private SharedPreferences sharedPreferences;

	private SharePreferenceUtils(Context context) {
		this.context = context;
		sharedPreferences = context.getSharedPreferences("flash_alert",
				Context.MODE_PRIVATE);
	}

	/**
	 * Builds the instance again when the application context has changed, so it never reads
	 * the preferences of an old one.
	 */
	public static SharePreferenceUtils getInstance(Context context) {
		// Compared by identity, so an instance built from one application context is reused for
		// every caller whose context belongs to that application.
		if (instance == null
				|| instance.context != context.getApplicationContext()) {
			instance = new SharePreferenceUtils(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isFlashOnOff() {
		// Master switch, on by default; the test expects every other control on the main screen to
		// be disabled while it is off.
		return sharedPreferences.getBoolean("flash_on_off", true);
	}

	public void setFlashOnOff(boolean flashOnOff) {
		sharedPreferences.edit().putBoolean("flash_on_off", flashOnOff).apply();
	}

	public boolean isCall() {
		return sharedPreferences.getBoolean("call", true);
	}

	public void setCall(boolean call) {
		sharedPreferences.edit().putBoolean("call", call).apply();
	}

	public boolean isSMS() {
		return sharedPreferences.getBoolean("sms", true);
	}

	public void setSMS(boolean sms) {
		sharedPreferences.edit().putBoolean("sms", sms).apply();
	}

	public boolean isNormalMode() {
		return sharedPreferences.getBoolean("normal_mode", true);
	}

	public void setNormalMode(boolean normalMode) {
		sharedPreferences.edit().putBoolean("normal_mode", normalMode).apply();
	}

	public boolean isVibrateMode() {
		return sharedPreferences.getBoolean("vibrate_mode", true);
	}

	public void setVibrateMode(boolean vibrateMode) {
		sharedPreferences.edit().putBoolean("vibrate_mode", vibrateMode).apply();
	}

	public boolean isSilentMode() {
		return sharedPreferences.getBoolean("silent_mode", true);
	}

	public void setSilentMode(boolean silentMode) {
		sharedPreferences.edit().putBoolean("silent_mode", silentMode).apply();
	}

	public boolean isDNDOnOff() {
		// The only boolean here that defaults to false; the test expects the DND time rows to stay
		// unclickable until it is on.
		return sharedPreferences.getBoolean("dnd_on_off", false);
	}

	public void setDNDOnOff(boolean dndOnOff) {
		sharedPreferences.edit().putBoolean("dnd_on_off", dndOnOff).apply();
	}

	public int getCallOnLength() {
		// Defaults of 500 on and 500 off give one flash per second.
		return sharedPreferences.getInt("call_on_length", 500);
	}

	public void setCallOnLength(int callOnLength) {
		sharedPreferences.edit().putInt("call_on_length", callOnLength).apply();
	}

	public int getCallOffLength() {
		return sharedPreferences.getInt("call_off_length", 500);
	}

	public void setCallOffLength(int callOffLength) {
		sharedPreferences.edit().putInt("call_off_length", callOffLength).apply();
	}

	public int getSMSOnLength() {
		return sharedPreferences.getInt("sms_on_length", 500);
	}

	public void setSMSOnLength(int smsOnLength) {
		sharedPreferences.edit().putInt("sms_on_length", smsOnLength).apply();
	}

	public int getSMSOffLength() {
		return sharedPreferences.getInt("sms_off_length", 500);
	}

	public void setSMSOffLength(int smsOffLength) {
		sharedPreferences.edit().putInt("sms_off_length", smsOffLength).apply();
	}

	public int getTimes() {
		return sharedPreferences.getInt("times", 3);
	}

	public void setTimes(int times) {
		sharedPreferences.edit().putInt("times", times).apply();
	}

	public int getBattery() {
		return sharedPreferences.getInt("battery", 15);
	}

	public void setBattery(int battery) {
		sharedPreferences.edit().putInt("battery", battery).apply();
	}

	public int getDNDStartTime() {
		// 2200 decodes as 2200 / 100 = 22 hours and 2200 % 100 = 0 minutes, so 22:00. With the
		// stop time of 700, or 07:00, the default window crosses midnight.
		return sharedPreferences.getInt("dnd_start_time", 2200);
	}

	public void setDNDStartTime(int dndStartTime) {
		sharedPreferences.edit().putInt("dnd_start_time", dndStartTime).apply();
	}

	public int getDNDStopTime() {
		return sharedPreferences.getInt("dnd_stop_time", 700);
	}

	public void setDNDStopTime(int dndStopTime) {
		sharedPreferences.edit().putInt("dnd_stop_time", dndStopTime).apply();
	}
}
