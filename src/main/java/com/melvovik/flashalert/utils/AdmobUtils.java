package com.melvovik.flashalert.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melvovik.flashalert.R;

public class AdmobUtils {

	/**
	 * Loads a banner into the AdView of the activity's layout, so it must run after
	 * setContentView.
	 */
	public static void loadAdsBanner(Activity activity) {
		AdView adView = activity.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
