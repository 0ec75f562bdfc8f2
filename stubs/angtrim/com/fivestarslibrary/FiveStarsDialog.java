/*
 * Stand-in for the rate-prompt library that MainActivity uses, which no package registry here
 * serves. Written from its one caller: only the members MainActivity calls, doing what their
 * names say.
 */
package angtrim.com.fivestarslibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class FiveStarsDialog implements RatingBar.OnRatingBarChangeListener {
	private Context context;
	private String email;
	private SharedPreferences preferences;
	private boolean forceMode;
	private int upperBound;
	private AlertDialog dialog;

	public FiveStarsDialog(Context context, String email) {
		this.context = context;
		this.email = email;
		preferences = context.getSharedPreferences("five_stars", Context.MODE_PRIVATE);
	}

	/** In force mode every rating opens the store page. */
	public FiveStarsDialog setForceMode(boolean forceMode) {
		this.forceMode = forceMode;
		return this;
	}

	/** A rating above this opens the store page, one at or below it a mail to the address. */
	public FiveStarsDialog setUpperBound(int upperBound) {
		this.upperBound = upperBound;
		return this;
	}

	/** Counts its calls; from the numberOfAccess-th on, shows the prompt until the user rates. */
	public void showAfter(int numberOfAccess) {
		int count = preferences.getInt("count", 0) + 1;
		preferences.edit().putInt("count", count).apply();
		if (count < numberOfAccess || preferences.getBoolean("rated", false)) {
			return;
		}
		RatingBar ratingBar = new RatingBar(context);
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(1);
		ratingBar.setOnRatingBarChangeListener(this);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(ratingBar);
		dialog = new AlertDialog.Builder(context).setTitle("Rate this app").setView(layout)
				.show();
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		preferences.edit().putBoolean("rated", true).apply();
		dialog.dismiss();
		if (forceMode || rating > upperBound) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + context.getPackageName())));
		} else {
			context.startActivity(new Intent(Intent.ACTION_SENDTO,
					Uri.fromParts("mailto", email, null)));
		}
	}
}
