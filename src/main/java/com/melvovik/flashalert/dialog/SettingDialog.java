package com.melvovik.flashalert.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvovik.flashalert.R;
import com.melvovik.flashalert.activities.MainActivity;
import com.melvovik.flashalert.utils.SharePreferenceUtils;

/**
 * Base of the settings dialogs. Each opens at the stored values, one SeekBar a setting with its
 * value shown above it, and its save button writes the values and closes the dialog.
 */
abstract class SettingDialog extends Dialog {
	protected MainActivity mainActivity;
	private int layout;

	SettingDialog(MainActivity mainActivity, int theme, int layout) {
		super(mainActivity, theme);
		this.mainActivity = mainActivity;
		this.layout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		initView(mainActivity.getSharePreferenceUtils());

		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save(mainActivity.getSharePreferenceUtils());
				dismiss();
			}
		});
	}

	protected abstract void initView(SharePreferenceUtils sharePreferenceUtils);

	protected abstract void save(SharePreferenceUtils sharePreferenceUtils);

	/**
	 * Sets the SeekBar to value. The TextView above it shows the progress through the format
	 * string, for example R.string.on_length gives "Flash on: 500 ms".
	 */
	protected SeekBar seekBar(int seekBarId, int textId, final int format, int value) {
		final TextView textView = findViewById(textId);
		SeekBar seekBar = findViewById(seekBarId);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				textView.setText(getContext().getString(format, progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		seekBar.setProgress(value);
		textView.setText(getContext().getString(format, value));
		return seekBar;
	}
}
