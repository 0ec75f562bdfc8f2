/*
 * Shows one SeekBar at the stored threshold. On save it stores the picked level and updates
 * MainActivity's battery text.
 */
package com.melvovik.flashalert.dialog;

import android.widget.SeekBar;

import com.melvovik.flashalert.R;
import com.melvovik.flashalert.activities.MainActivity;
import com.melvovik.flashalert.utils.SharePreferenceUtils;

/**
 * The battery level in percent, 0 to 100, below which the app does not flash.
 */
public class BatterySettingDialog extends SettingDialog {
	/**
	 * Assigned in initView, which runs in onCreate before the save button gets its listener, so
	 * save never sees it null.
	 */
	private SeekBar sbBattery;

	public BatterySettingDialog(MainActivity mainActivity, int theme) {
		super(mainActivity, theme, R.layout.dialog_battery_setting);
	}

	@Override
	protected void initView(SharePreferenceUtils sharePreferenceUtils) {
		sbBattery = seekBar(R.id.sbBatteryLevel, R.id.tvBatteryLevel, R.string.battery_level,
				sharePreferenceUtils.getBattery());
	}

	@Override
	protected void save(SharePreferenceUtils sharePreferenceUtils) {
		int level = sbBattery.getProgress();
		sharePreferenceUtils.setBattery(level);
		// A level of 40 shows as "40 %" on the main screen.
		mainActivity.updateBattery(level + " %");
	}
}
