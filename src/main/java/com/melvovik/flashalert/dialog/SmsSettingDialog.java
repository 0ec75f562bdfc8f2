/*
 * Works like the call dialog but for SMS flashes, with a third bar for the number of flashes. Each
 * bar opens at its stored value, and its progress is written back on save.
 */
package com.melvovik.flashalert.dialog;

import android.widget.SeekBar;

import com.melvovik.flashalert.R;
import com.melvovik.flashalert.activities.MainActivity;
import com.melvovik.flashalert.utils.SharePreferenceUtils;

/**
 * How long the light stays on and off, in ms, and how many times it flashes for an SMS.
 */
public class SmsSettingDialog extends SettingDialog {
	private SeekBar sbOnLength;
	private SeekBar sbOffLength;
	private SeekBar sbTimes;

	public SmsSettingDialog(MainActivity mainActivity, int theme) {
		super(mainActivity, theme, R.layout.dialog_sms_setting);
	}

	@Override
	protected void initView(SharePreferenceUtils sharePreferenceUtils) {
		sbOnLength = seekBar(R.id.sbOnLength, R.id.tvOnLength, R.string.on_length,
				sharePreferenceUtils.getSMSOnLength());
		sbOffLength = seekBar(R.id.sbOffLength, R.id.tvOffLength, R.string.off_length,
				sharePreferenceUtils.getSMSOffLength());
		// The flash count is read and written through getTimes and setTimes, which default to 3
		// flashes.
		sbTimes = seekBar(R.id.sbTimes, R.id.tvTimes, R.string.times,
				sharePreferenceUtils.getTimes());
	}

	@Override
	protected void save(SharePreferenceUtils sharePreferenceUtils) {
		sharePreferenceUtils.setSMSOnLength(sbOnLength.getProgress());
		sharePreferenceUtils.setSMSOffLength(sbOffLength.getProgress());
		// Writes in the same order as initView reads; each setter applies on its own, with no
		// shared edit.
		sharePreferenceUtils.setTimes(sbTimes.getProgress());
	}
}
