/*
 * Opens with the stored call on and off lengths on two SeekBars and writes both bar values back
 * when saved; nothing on MainActivity is refreshed.
 */
package com.melvovik.flashalert.dialog;

import android.widget.SeekBar;

import com.melvovik.flashalert.R;
import com.melvovik.flashalert.activities.MainActivity;
import com.melvovik.flashalert.utils.SharePreferenceUtils;

/**
 * How long the light stays on and off, in ms, for each flash of an incoming call.
 */
public class CallSettingDialog extends SettingDialog {
	private SeekBar sbOnLength;
	private SeekBar sbOffLength;

	public CallSettingDialog(MainActivity mainActivity, int theme) {
		super(mainActivity, theme, R.layout.dialog_call_setting);
	}

	@Override
	protected void initView(SharePreferenceUtils sharePreferenceUtils) {
		// These ids match those in the SMS layout, but each dialog looks them up in its own
		// content view, so they do not clash.
		sbOnLength = seekBar(R.id.sbOnLength, R.id.tvOnLength, R.string.on_length,
				sharePreferenceUtils.getCallOnLength());
		sbOffLength = seekBar(R.id.sbOffLength, R.id.tvOffLength, R.string.off_length,
				sharePreferenceUtils.getCallOffLength());
	}

	@Override
	protected void save(SharePreferenceUtils sharePreferenceUtils) {
		// Stores the raw progress with no scaling, so the bar's units are milliseconds.
		sharePreferenceUtils.setCallOnLength(sbOnLength.getProgress());
		sharePreferenceUtils.setCallOffLength(sbOffLength.getProgress());
	}
}
