/*
 * Shows and edits the flash alert settings, keeping a set of switches, labels and rows in step
 * with the values held by the SharePreferenceUtils singleton. initView loads the stored values
 * into the views, and two shared listeners handle user changes: click taps open dialogs or time
 * pickers, and check changes write the new value straight back to preferences. A master flash
 * switch, applied through flash(), turns the other controls on or off and sets their text colours.
 * The app-settings row and switch go to ManageAppActivity through showInter, which shows an
 * interstitial ad first when one is loaded. onResume sets the app-settings switch from
 * NotificationService.isActive.
 */
package com.melvovik.flashalert.activities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import angtrim.com.fivestarslibrary.FiveStarsDialog;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melvovik.flashalert.NotificationService;
import com.melvovik.flashalert.R;
import com.melvovik.flashalert.dialog.BatterySettingDialog;
import com.melvovik.flashalert.dialog.CallSettingDialog;
import com.melvovik.flashalert.dialog.SmsSettingDialog;
import com.melvovik.flashalert.utils.AdmobUtils;
import com.melvovik.flashalert.utils.SharePreferenceUtils;

public class MainActivity extends AppCompatActivity {
	private SwitchCompat ivFlashOnOff;
	private SwitchCompat ivCallOnOff;
	private SwitchCompat ivSMSOnOff;
	private SwitchCompat ivNormalMode;
	private SwitchCompat ivVibrateMode;
	private SwitchCompat ivSilentMode;
	private SwitchCompat ivAppSetting;
	private SwitchCompat ivDNDTitle;

	private TextView tvCallOnOff;
	private TextView tvCallOnOff_2nd;
	private TextView tvSmsOnOff;
	private TextView tvSmsOnOff_2nd;
	private TextView tvNormalMode;
	private TextView tvVibrateMode;
	private TextView tvSilentMode;
	private TextView tvAppSetting;
	private TextView tvBattery;
	private TextView tvBatteryPercent;
	private TextView tvDNDStart;
	private TextView tvDNDEnd;
	private TextView tvDNDStartTime;
	private TextView tvDNDEndTime;

	private RelativeLayout relativeCallOnOff;
	private RelativeLayout relativeSmsOnOff;
	private RelativeLayout relativeNormal;
	private RelativeLayout relativeVibrate;
	private RelativeLayout relativeSilent;
	private RelativeLayout relativeAppSetting;
	private RelativeLayout relativeBattery;
	private RelativeLayout relativeDNDStart;
	private RelativeLayout relativeDNDEnd;
	private LinearLayout linearDNDSetting;
	private RelativeLayout relativePhotoVault;

	/**
	 * Assigned in onCreate before initView runs; initView and both listeners use it without a null
	 * check, so that order must hold.
	 */
	private SharePreferenceUtils sharePreferenceUtils;

	/**
	 * Replaced by a new instance on every loadInter call; showInter reads whichever instance is
	 * current.
	 */
	private InterstitialAd mInterstitial;

	/**
	 * The one settings dialog being tracked; the call, SMS and battery rows share it, so a second
	 * dialog cannot be stacked on top of one that is showing.
	 */
	private Dialog dialog;

	private MainActivity mainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before initView, which reads stored values through this field.
		sharePreferenceUtils = SharePreferenceUtils.getInstance(this);

		// The layout has to be inflated before initView, because findViewById returns views only
		// from the current content view.
		setContentView(R.layout.activity_setting);
		AdmobUtils.loadAdsBanner(this);
		initView();
		// Starts loading early so an ad may be ready by the time the user taps app settings.
		loadInter();

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {

			@Override
			public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

			}

		});

		// A new rating dialog is built on every onCreate, and the thresholds are chained onto it
		// before it is shown.
		FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(this,
				getResources().getString(R.string.email));
		fiveStarsDialog.setForceMode(false).setUpperBound(3).showAfter(2);

	}

	/**
	 * Builds a fresh ad object and request each time; it runs from onCreate and again after an ad
	 * is closed, so the next visit can show a new ad.
	 */
	private void loadInter() {
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("89FAF601D74346872380407642615258")
				.addKeyword("notification").build();
		mInterstitial.loadAd(adRequest);
	}

	/**
	 * Navigation always happens exactly once per call: right away if no ad is loaded, or from
	 * onAdClosed after the ad is dismissed. The closed callback also starts loading the next ad
	 * before navigating.
	 */
	private void showInter() {
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					loadInter();
					slideIntent();
					super.onAdClosed();
				}
			});
		} else {
			slideIntent();
		}
	}

	private void slideIntent() {
		startActivity(new Intent(this, ManageAppActivity.class));
	}

	/**
	 * Sets the text exactly as passed, while initView adds " %" to the stored value itself.
	 */
	public void updateBattery(String batteryLevel) {
		tvBatteryPercent.setText(batteryLevel);
	}

	/**
	 * Falls back to the singleton lookup when the field is still null, for example if this is
	 * called before onCreate has assigned it.
	 */
	public SharePreferenceUtils getSharePreferenceUtils() {
		return sharePreferenceUtils != null ? sharePreferenceUtils
				: SharePreferenceUtils.getInstance(this);
	}

	/**
	 * Order matters: views are looked up first, then click listeners are attached and saved values
	 * are applied. Check listeners are registered before the switches are restored, and flash()
	 * runs last so gating and colours reflect the stored master state.
	 */
	public void initView() {

		relativeCallOnOff = findViewById(R.id.rlCallOnOff);
		relativeSmsOnOff = findViewById(R.id.rlSMSOnOff);
		relativeNormal = findViewById(R.id.rlNormalMode);
		relativeVibrate = findViewById(R.id.rlVibrateMode);
		relativeSilent = findViewById(R.id.rlSilentMode);
		relativeAppSetting = findViewById(R.id.rlAppSetting);
		relativeBattery = findViewById(R.id.rlBattery);
		relativeDNDStart = findViewById(R.id.rlDNDStart);
		relativeDNDEnd = findViewById(R.id.rlDNDEnd);
		linearDNDSetting = findViewById(R.id.llDNDSetting);
		relativePhotoVault = findViewById(R.id.photo_vault_ads);

		tvCallOnOff = findViewById(R.id.tvCallOnOff);
		tvCallOnOff_2nd = findViewById(R.id.tvCallOnOff_2nd);
		tvSmsOnOff = findViewById(R.id.tvSMSOnOff);
		tvSmsOnOff_2nd = findViewById(R.id.tvSMSOnOff_2nd);
		tvNormalMode = findViewById(R.id.tvNormalMode);
		tvVibrateMode = findViewById(R.id.tvVibrateMode);
		tvSilentMode = findViewById(R.id.tvSilentMode);
		tvAppSetting = findViewById(R.id.tvAppSetting);
		tvBattery = findViewById(R.id.tvBattery);
		tvBatteryPercent = findViewById(R.id.tvBatteryPercent);
		tvDNDStart = findViewById(R.id.tvDNDStart);
		tvDNDEnd = findViewById(R.id.tvDNDEnd);
		tvDNDStartTime = findViewById(R.id.tvDNDStartTime);
		tvDNDEndTime = findViewById(R.id.tvDNDEndTime);

		ivFlashOnOff = findViewById(R.id.ivFlashOnOff);
		ivCallOnOff = findViewById(R.id.ivCallOnOff);
		ivSMSOnOff = findViewById(R.id.ivSMSOnOff);
		ivNormalMode = findViewById(R.id.ivNormalMode);
		ivVibrateMode = findViewById(R.id.ivVibrateMode);
		ivSilentMode = findViewById(R.id.ivSilentMode);
		ivAppSetting = findViewById(R.id.ivAppSetting);
		ivDNDTitle = findViewById(R.id.ivDNDTitle);

		relativeCallOnOff.setOnClickListener(onClickListener);
		relativeSmsOnOff.setOnClickListener(onClickListener);
		relativeNormal.setOnClickListener(onClickListener);
		relativeVibrate.setOnClickListener(onClickListener);
		relativeSilent.setOnClickListener(onClickListener);
		relativeAppSetting.setOnClickListener(onClickListener);
		relativeBattery.setOnClickListener(onClickListener);
		relativeDNDStart.setOnClickListener(onClickListener);
		relativeDNDEnd.setOnClickListener(onClickListener);
		// The app-settings switch gets a click listener, not a check listener, so tapping it goes
		// through showInter. Its checked state is set only in onResume.
		ivAppSetting.setOnClickListener(onClickListener);
		relativePhotoVault.setOnClickListener(onClickListener);

		sharePreferenceUtils.getCallOnLength();
		sharePreferenceUtils.getCallOffLength();
		sharePreferenceUtils.getSMSOnLength();
		sharePreferenceUtils.getSMSOffLength();
		sharePreferenceUtils.getTimes();

		// The stored battery value is shown with " %" added after it.
		tvBatteryPercent.setText(sharePreferenceUtils.getBattery() + " %");
		// DND times are stored as hour * 100 + minute
		// With a stored DND start of 730, hour is 7 and minute is 30, which displays as "07:30".
		int time = sharePreferenceUtils.getDNDStartTime();
		int hour = time / 100;
		int minute = time % 100;

		tvDNDStartTime.setText(String.format("%02d", hour) + ":"
				+ String.format("%02d", minute));

		time = sharePreferenceUtils.getDNDStopTime();
		hour = time / 100;
		minute = time % 100;

		tvDNDEndTime.setText(String.format("%02d", hour) + ":"
				+ String.format("%02d", minute));

		// Because these listeners are attached before the setChecked calls below, restoring a
		// switch runs onCheckedChanged whenever the stored value differs from the switch's current
		// state. That writes the same value back and recolours the dependent rows.
		ivFlashOnOff.setOnCheckedChangeListener(onCheckedChangeListener);
		ivCallOnOff.setOnCheckedChangeListener(onCheckedChangeListener);
		ivSMSOnOff.setOnCheckedChangeListener(onCheckedChangeListener);
		ivNormalMode.setOnCheckedChangeListener(onCheckedChangeListener);
		ivVibrateMode.setOnCheckedChangeListener(onCheckedChangeListener);
		ivSilentMode.setOnCheckedChangeListener(onCheckedChangeListener);
		ivDNDTitle.setOnCheckedChangeListener(onCheckedChangeListener);

		ivFlashOnOff.setChecked(sharePreferenceUtils.isFlashOnOff());
		ivCallOnOff.setChecked(sharePreferenceUtils.isCall());
		ivSMSOnOff.setChecked(sharePreferenceUtils.isSMS());
		ivNormalMode.setChecked(sharePreferenceUtils.isNormalMode());
		ivVibrateMode.setChecked(sharePreferenceUtils.isVibrateMode());
		ivSilentMode.setChecked(sharePreferenceUtils.isSilentMode());
		ivDNDTitle.setChecked(sharePreferenceUtils.isDNDOnOff());

		// Called directly because the check listener fires only on a change. Without this call, an
		// unchanged flash switch would leave the other rows ungated.
		flash(sharePreferenceUtils.isFlashOnOff());

		((ImageView) findViewById(R.id.imageSms))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imageAppSetting))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imageDNDStart))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imageDNDEnd))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imageBattery))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imageSilent))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imageVibrate))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imageNormal))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
		((ImageView) findViewById(R.id.imagePhone))
				.setColorFilter(
						ContextCompat.getColor(this,
								R.color.lollipop_light_icon_2),
						PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * One listener serves every clickable row and branches on the clicked view's id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rlCallOnOff:
				// If a tracked dialog is still on screen, the tap is ignored instead of opening
				// another one.
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				dialog = new CallSettingDialog(MainActivity.this,
						android.R.style.Theme_Holo_Dialog_NoActionBar);
				dialog.show();
				break;

			case R.id.rlSMSOnOff:
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				dialog = new SmsSettingDialog(MainActivity.this,
						android.R.style.Theme_Holo_Dialog_NoActionBar);
				dialog.show();
				break;
			// Opens the store page for the package name held in a string resource, using a market:
			// URI.
			case R.id.photo_vault_ads:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("market://details?id="
						+ getResources().getString(R.string.photo_vault_package)));
				startActivity(intent);
				break;

			// Tapping the row flips its switch, and setChecked then fires onCheckedChanged, which
			// saves the new value. Row taps and switch taps therefore share the same save path.
			case R.id.rlNormalMode:
				if (ivNormalMode.isChecked()) {
					ivNormalMode.setChecked(false);
				} else {
					ivNormalMode.setChecked(true);
				}
				break;

			case R.id.rlVibrateMode:
				if (ivVibrateMode.isChecked()) {
					ivVibrateMode.setChecked(false);
				} else {
					ivVibrateMode.setChecked(true);
				}
				break;

			case R.id.rlSilentMode:
				if (ivSilentMode.isChecked()) {
					ivSilentMode.setChecked(false);
				} else {
					ivSilentMode.setChecked(true);
				}
				break;

			case R.id.rlBattery:
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				dialog = new BatterySettingDialog(MainActivity.this,
						android.R.style.Theme_Holo_Dialog_NoActionBar);
				dialog.show();
				break;

			// The row and the switch both lead to the same ad-then-navigate flow.
			case R.id.rlAppSetting:
			case R.id.ivAppSetting:
				showInter();
				break;

			case R.id.rlDNDStart:
				// The packed value is split to preset the picker. For example, 2215 opens it at
				// 22:15, and the final true puts the picker in 24-hour mode.
				int time = sharePreferenceUtils.getDNDStartTime();
				TimePickerDialog startDialog = new TimePickerDialog(
						MainActivity.this, new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								// The chosen time is packed back the same way: 7:05 is stored as
								// 705 and shown as "07:05".
								sharePreferenceUtils
										.setDNDStartTime((100 * hourOfDay)
												+ minute);
								tvDNDStartTime.setText(String.format("%02d",
										hourOfDay)
										+ ":"
										+ String.format("%02d", minute));

							}
						}, time / 100, time % 100, true);
				startDialog.setTitle(getString(R.string.start_time));
				startDialog.show();
				break;

			case R.id.rlDNDEnd:
				// Reuses the time variable declared in the rlDNDStart case, which is legal because
				// all cases share one switch block scope. It is assigned here before it is read.
				time = sharePreferenceUtils.getDNDStopTime();
				TimePickerDialog stopDialog = new TimePickerDialog(
						MainActivity.this, new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view,
									int hourOfDay, int minute) {
								sharePreferenceUtils
										.setDNDStopTime((100 * hourOfDay)
												+ minute);
								tvDNDEndTime.setText(String.format("%02d",
										hourOfDay)
										+ ":"
										+ String.format("%02d", minute));
							}
						}, time / 100, time % 100, true);
				stopDialog.setTitle(getString(R.string.end_time));
				stopDialog.show();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Each case saves its switch's new state, and some cases also enable or disable the row that
	 * switch controls.
	 */
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			// Saves the master state and then reapplies gating to every other control through
			// flash().
			case R.id.ivFlashOnOff:

				if (isChecked) {
					sharePreferenceUtils.setFlashOnOff(true);
					flash(true);
				} else {
					sharePreferenceUtils.setFlashOnOff(false);
					flash(false);
				}
				break;

			// The call settings row can be tapped only while call alerts are on. Its second text
			// line uses the seekbar title colour when enabled and the disabled colour when off.
			// While the master switch is off, flash() has disabled this switch, so it cannot be
			// toggled.
			case R.id.ivCallOnOff:
				if (isChecked) {
					sharePreferenceUtils.setCall(true);
					relativeCallOnOff.setClickable(true);
					tvCallOnOff
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_normal));
					tvCallOnOff_2nd
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_seekbar_text_title));
				} else {
					sharePreferenceUtils.setCall(false);
					relativeCallOnOff.setClickable(false);
					tvCallOnOff
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_disable));
					tvCallOnOff_2nd
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_disable));
				}
				break;

			// Same enable and colour rules as the call case, applied to the SMS row and its two
			// labels.
			case R.id.ivSMSOnOff:
				if (isChecked) {
					sharePreferenceUtils.setSMS(true);
					relativeSmsOnOff.setClickable(true);
					tvSmsOnOff
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_normal));
					tvSmsOnOff_2nd
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_seekbar_text_title));
				} else {
					sharePreferenceUtils.setSMS(false);
					relativeSmsOnOff.setClickable(false);
					tvSmsOnOff
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_disable));
					tvSmsOnOff_2nd
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_disable));
				}
				break;

			case R.id.ivNormalMode:
				if (isChecked) {
					sharePreferenceUtils.setNormalMode(true);
				} else {
					sharePreferenceUtils.setNormalMode(false);
				}
				break;

			case R.id.ivVibrateMode:
				if (isChecked) {
					sharePreferenceUtils.setVibrateMode(true);
				} else {
					sharePreferenceUtils.setVibrateMode(false);
				}
				break;

			case R.id.ivSilentMode:
				if (isChecked) {
					sharePreferenceUtils.setSilentMode(true);
				} else {
					sharePreferenceUtils.setSilentMode(false);
				}
				break;

			// Both DND time rows become tappable, and their labels are coloured, only while DND is
			// on.
			case R.id.ivDNDTitle:
				if (isChecked) {
					sharePreferenceUtils.setDNDOnOff(true);
					relativeDNDStart.setClickable(true);
					relativeDNDEnd.setClickable(true);
					tvDNDStart
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_normal));
					tvDNDEnd.setTextColor(ContextCompat.getColor(
							MainActivity.this,
							R.color.lollipop_light_text_normal));
				} else {
					sharePreferenceUtils.setDNDOnOff(false);
					relativeDNDStart.setClickable(false);
					relativeDNDEnd.setClickable(false);
					tvDNDStart
							.setTextColor(ContextCompat
									.getColor(MainActivity.this,
											R.color.lollipop_light_text_disable));
					tvDNDEnd.setTextColor(ContextCompat.getColor(
							MainActivity.this,
							R.color.lollipop_light_text_disable));
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * First applies the master state to every control, then narrows the call, SMS and DND rows to
	 * their own switches. Text colours are then derived from the result. For example, with flash
	 * on and call alerts off, the call row ends up not clickable and both of its labels use the
	 * disabled colour.
	 */
	private void flash(boolean isFlashOn) {

		ivCallOnOff.setEnabled(isFlashOn);
		ivSMSOnOff.setEnabled(isFlashOn);
		ivNormalMode.setEnabled(isFlashOn);
		ivVibrateMode.setEnabled(isFlashOn);
		ivSilentMode.setEnabled(isFlashOn);
		// The app-settings switch is disabled too, so its click listener cannot open
		// ManageAppActivity while the master switch is off.
		ivAppSetting.setEnabled(isFlashOn);
		ivDNDTitle.setEnabled(isFlashOn);

		relativeCallOnOff.setClickable(isFlashOn);
		relativeSmsOnOff.setClickable(isFlashOn);
		relativeNormal.setClickable(isFlashOn);
		relativeVibrate.setClickable(isFlashOn);
		relativeSilent.setClickable(isFlashOn);
		relativeAppSetting.setClickable(isFlashOn);
		relativeBattery.setClickable(isFlashOn);
		relativeDNDStart.setClickable(isFlashOn);
		relativeDNDEnd.setClickable(isFlashOn);

		// This narrowing must come after the blanket setClickable calls above, or it would be
		// overwritten. The battery, mode and app-settings rows follow only the master state.
		if (isFlashOn) {
			relativeCallOnOff.setClickable(sharePreferenceUtils.isCall());
			relativeSmsOnOff.setClickable(sharePreferenceUtils.isSMS());
			relativeDNDStart.setClickable(sharePreferenceUtils.isDNDOnOff());
			relativeDNDEnd.setClickable(sharePreferenceUtils.isDNDOnOff());
		}

		int color_normal = ContextCompat.getColor(this,
				R.color.lollipop_light_text_normal);
		int color_disable = ContextCompat.getColor(this,
				R.color.lollipop_light_text_disable);

		// The DND label colours set here are replaced below by colours based on clickability,
		// which also take the DND switch into account.
		if (isFlashOn) {
			tvNormalMode.setTextColor(color_normal);
			tvVibrateMode.setTextColor(color_normal);
			tvSilentMode.setTextColor(color_normal);
			tvAppSetting.setTextColor(color_normal);
			tvBattery.setTextColor(color_normal);
			tvDNDStart.setTextColor(color_normal);
			tvDNDEnd.setTextColor(color_normal);
		} else {
			tvNormalMode.setTextColor(color_disable);
			tvVibrateMode.setTextColor(color_disable);
			tvSilentMode.setTextColor(color_disable);
			tvAppSetting.setTextColor(color_disable);
			tvBattery.setTextColor(color_disable);
			tvDNDStart.setTextColor(color_disable);
			tvDNDEnd.setTextColor(color_disable);
		}

		// Reads clickability that was just computed, so these checks must stay after the
		// setClickable calls.
		if (relativeCallOnOff.isClickable()) {
			tvCallOnOff.setTextColor(color_normal);
			tvCallOnOff_2nd.setTextColor(ContextCompat.getColor(this,
					R.color.lollipop_seekbar_text_title));
		} else {
			tvCallOnOff.setTextColor(color_disable);
			tvCallOnOff_2nd.setTextColor(color_disable);
		}

		if (relativeSmsOnOff.isClickable()) {
			tvSmsOnOff.setTextColor(color_normal);
			tvSmsOnOff_2nd.setTextColor(ContextCompat.getColor(this,
					R.color.lollipop_seekbar_text_title));
		} else {
			tvSmsOnOff.setTextColor(color_disable);
			tvSmsOnOff_2nd.setTextColor(color_disable);
		}

		if (relativeDNDStart.isClickable()) {
			tvDNDStart.setTextColor(color_normal);
		} else {
			tvDNDStart.setTextColor(color_disable);
		}

		if (relativeDNDEnd.isClickable()) {
			tvDNDEnd.setTextColor(color_normal);
		} else {
			tvDNDEnd.setTextColor(color_disable);
		}
	}

	/**
	 * Runs each time the screen returns to the front, for example after coming back from
	 * ManageAppActivity. Because this switch has no check listener, setting it here writes nothing
	 * to preferences.
	 */
	@Override
	protected void onResume() {
		if (NotificationService.isActive) {
			ivAppSetting.setChecked(true);
		} else {
			ivAppSetting.setChecked(false);
		}
		super.onResume();
	}

}
