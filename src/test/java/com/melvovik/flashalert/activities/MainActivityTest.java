/*
 * Drives MainActivity under Robolectric and checks each control against both the screen and the
 * stored settings read back through SharePreferenceUtils. JUnit builds a new test object per
 * method, so the field initializer gives each test a freshly set-up activity. Tests that need
 * state reloaded from preferences build another with start() and reassign the field, which every
 * helper reads. tap idles the main looper after each click so that posted work has run before the
 * next assertion.
 */
package com.melvovik.flashalert.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvovik.flashalert.NotificationService;
import com.melvovik.flashalert.R;
import com.melvovik.flashalert.dialog.CallSettingDialog;
import com.melvovik.flashalert.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Every switch that the flash master switch disables besides itself, as the gating test
	 * checks.
	 */
	private static final int[] SWITCHES = { R.id.ivCallOnOff, R.id.ivSMSOnOff, R.id.ivNormalMode,
			R.id.ivVibrateMode, R.id.ivSilentMode, R.id.ivAppSetting, R.id.ivDNDTitle };
	/**
	 * Rows that become unclickable with flash off; the photo vault row is left out because it must
	 * stay clickable.
	 */
	private static final int[] ROWS = { R.id.rlCallOnOff, R.id.rlSMSOnOff, R.id.rlNormalMode,
			R.id.rlVibrateMode, R.id.rlSilentMode, R.id.rlAppSetting, R.id.rlBattery,
			R.id.rlDNDStart, R.id.rlDNDEnd };

	private MainActivity activity = start();

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private SharePreferenceUtils prefs() {
		return activity.getSharePreferenceUtils();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private SwitchCompat switchOf(int id) {
		return activity.findViewById(id);
	}

	private boolean clickable(int id) {
		return activity.findViewById(id).isClickable();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		// Runs anything the click posted to the main looper, so later lookups see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row, sets its picker and saves; returns the hour the picker opened at. */
	private int pick(int row, int hour, int minute) {
		tap(row);
		// Assumes the row opened a TimePickerDialog; any other dialog type fails here with
		// ClassCastException.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		int opened = shadowOf(picker).getHourOfDay();
		// The positive button fires the activity's time-set listener, which the tests rely on to
		// store and show the new time.
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return opened;
	}

	private void setAndSave(Dialog dialog, int[] seekBars, int... values) {
		// values needs at least seekBars.length entries, and each must lie within its bar's range,
		// since SeekBar clamps progress and the stored value would then differ.
		for (int i = 0; i < seekBars.length; i++) {
			((SeekBar) dialog.findViewById(seekBars[i])).setProgress(values[i]);
		}
		dialog.findViewById(R.id.btnSave).performClick();
		// Saving must also close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showsStoredSettings() {
		// Defaults traced: battery 15 shows as "15 %", DND start 2200 as "22:00" and stop 700 as
		// "07:00".
		assertEquals("15 %", text(R.id.tvBatteryPercent));
		assertEquals("22:00", text(R.id.tvDNDStartTime));
		assertEquals("07:00", text(R.id.tvDNDEndTime));
		assertFalse(switchOf(R.id.ivDNDTitle).isChecked());

		prefs().setDNDStartTime(730);
		// Checks that a newly started activity reads the stored value; 730 splits into 7 hours and
		// 30 minutes, shown zero-padded as 07:30.
		activity = start();
		assertEquals("07:30", text(R.id.tvDNDStartTime));
	}

	@Test
	public void flashSwitchGatesEveryOtherSetting() {
		switchOf(R.id.ivFlashOnOff).setChecked(false);
		// The first activity saved the switch off; the restarted one must load the whole screen in
		// the gated state.
		activity = start();
		assertFalse(switchOf(R.id.ivFlashOnOff).isChecked());
		for (int id : SWITCHES) {
			assertFalse(switchOf(id).isEnabled());
		}
		for (int id : ROWS) {
			assertFalse(clickable(id));
		}
		assertTrue(clickable(R.id.photo_vault_ads));
		assertEquals(ContextCompat.getColor(activity, R.color.lollipop_light_text_disable),
				((TextView) activity.findViewById(R.id.tvCallOnOff)).getCurrentTextColor());

		switchOf(R.id.ivFlashOnOff).setChecked(true);
		assertTrue(prefs().isFlashOnOff());
		assertTrue(switchOf(R.id.ivNormalMode).isEnabled());
		assertTrue(clickable(R.id.rlCallOnOff));
		// DND is off by default, so its rows stay unclickable even after flash is turned back on.
		assertFalse(clickable(R.id.rlDNDStart));
	}

	@Test
	public void callAndSmsSwitchesSaveAndGateTheirRows() {
		switchOf(R.id.ivCallOnOff).setChecked(false);
		switchOf(R.id.ivSMSOnOff).setChecked(false);
		assertFalse(prefs().isCall());
		assertFalse(prefs().isSMS());
		assertFalse(clickable(R.id.rlCallOnOff));
		assertFalse(clickable(R.id.rlSMSOnOff));

		switchOf(R.id.ivSMSOnOff).setChecked(true);
		assertTrue(prefs().isSMS());
		assertTrue(clickable(R.id.rlSMSOnOff));
	}

	@Test
	public void ringerRowsFlipAndSaveTheirSwitches() {
		// All three ringer flags default to true, so one tap on each row turns it off and a second
		// tap on silent turns it back on.
		tap(R.id.rlNormalMode);
		tap(R.id.rlVibrateMode);
		tap(R.id.rlSilentMode);
		assertFalse(switchOf(R.id.ivNormalMode).isChecked());
		assertFalse(prefs().isNormalMode());
		assertFalse(prefs().isVibrateMode());
		assertFalse(prefs().isSilentMode());

		tap(R.id.rlSilentMode);
		assertTrue(prefs().isSilentMode());
	}

	@Test
	public void dndSwitchGatesTimePickersThatSaveTheTime() {
		switchOf(R.id.ivDNDTitle).setChecked(true);
		assertTrue(prefs().isDNDOnOff());
		assertTrue(clickable(R.id.rlDNDEnd));

		// The picker opens at the stored hour, 22 from 2200; choosing 22:05 stores 22 * 100 + 5 =
		// 2205.
		assertEquals(22, pick(R.id.rlDNDStart, 22, 5));
		assertEquals(2205, prefs().getDNDStartTime());
		assertEquals("22:05", text(R.id.tvDNDStartTime));
		// The end picker opens at 7 from 700; choosing 06:30 stores 6 * 100 + 30 = 630.
		assertEquals(7, pick(R.id.rlDNDEnd, 6, 30));
		assertEquals(630, prefs().getDNDStopTime());
		assertEquals("06:30", text(R.id.tvDNDEndTime));
	}

	@Test
	public void photoVaultOpensItsStorePage() {
		tap(R.id.photo_vault_ads);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getString(R.string.photo_vault_package),
				intent.getDataString());
	}

	@Test
	public void callDialogSavesLengthsAndOpensOnce() {
		tap(R.id.rlCallOnOff);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CallSettingDialog);
		// A second tap while the dialog is up must not show another one.
		tap(R.id.rlCallOnOff);
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		setAndSave(dialog, new int[] { R.id.sbOnLength, R.id.sbOffLength }, 300, 700);
		assertEquals(300, prefs().getCallOnLength());
		assertEquals(700, prefs().getCallOffLength());

		// The dialog opened now must show the saved 700 rather than the default 500.
		tap(R.id.rlCallOnOff);
		assertEquals(700, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.sbOffLength))
				.getProgress());
	}

	@Test
	public void smsDialogSavesLengthsAndTimes() {
		tap(R.id.rlSMSOnOff);
		setAndSave(ShadowDialog.getLatestDialog(),
				new int[] { R.id.sbOnLength, R.id.sbOffLength, R.id.sbTimes }, 400, 900, 5);
		assertEquals(400, prefs().getSMSOnLength());
		assertEquals(900, prefs().getSMSOffLength());
		assertEquals(5, prefs().getTimes());
	}

	@Test
	public void batteryDialogSavesAndShowsTheThreshold() {
		tap(R.id.rlBattery);
		// Saving must both store 40 and refresh the main screen's text to "40 %".
		setAndSave(ShadowDialog.getLatestDialog(), new int[] { R.id.sbBatteryLevel }, 40);
		assertEquals(40, prefs().getBattery());
		assertEquals("40 %", text(R.id.tvBatteryPercent));
	}

	@Test
	public void appSettingOpensManageAppWhereTheButtonOpensNotificationAccess() {
		tap(R.id.rlAppSetting);
		assertEquals(ManageAppActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The switch itself opens the same screen as its row.
		tap(R.id.ivAppSetting);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ManageAppActivity.class.getName(), intent.getComponent().getClassName());

		ManageAppActivity manageApp = Robolectric.buildActivity(ManageAppActivity.class, intent)
				.setup().get();
		manageApp.findViewById(R.id.btnOpenSettings).performClick();
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
				shadowOf(manageApp).getNextStartedActivity().getAction());
	}

	@Test
	public void resumeShowsWhetherNotificationServiceRuns() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		activity = controller.get();
		// create() runs onCreate, which sets the static NotificationService.isActive; pausing and
		// resuming make the activity show the current value.
		ServiceController<NotificationService> service = Robolectric
				.buildService(NotificationService.class).create();
		controller.pause().resume();
		assertTrue(switchOf(R.id.ivAppSetting).isChecked());

		// destroy() clears the flag, so the next resume unchecks the switch.
		service.destroy();
		controller.pause().resume();
		assertFalse(switchOf(R.id.ivAppSetting).isChecked());
	}

	@Test
	public void ratePromptShowsFromTheSecondStart() {
		assertNull(ShadowDialog.getLatestDialog());
		// The field initializer was the first start, so this second start() is the one expected to
		// show the rate prompt.
		start();
		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
