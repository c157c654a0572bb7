/*
 * Shows a dialog menu of extra actions. Most buttons dismiss it and hand off to the host activity,
 * or launch Play Store, share or Facebook intents. The remove-ads row depends on a stored purchase
 * flag, or on a subscription type and start time kept in preferences. After the first layout the
 * content runs a circular reveal, and when that animation ends the host may be asked to show an
 * ad, based on shared timestamps in AppConstants. onAttach must run before onCreateView, onStart
 * and the click handlers, because they read hostActivity.
 */
package com.simple.design.material.dialogs;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.simple.design.material.R;
import com.simple.design.material.activities.LifecycleAdActivity;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;

/**
 * Menu of extra actions shown over a LifecycleAdActivity. onAttach casts the host to that type, so any
 * other host throws ClassCastException on attach.
 */
public class MoreOptionsDialog extends ContextDialogFragment{

	/**
	 * Assigned in onAttach and read by onCreateView's subscription branch, applyWindowLayout,
	 * revealView, showSubscriptions and openFacebookPage, so none of these may run before the
	 * fragment is attached.
	 */
	LifecycleAdActivity hostActivity;

	/**
	 * Builds a new listener on each call, so each remove-ads view gets its own instance with the
	 * same toast behaviour.
	 */
	private View.OnClickListener createAlreadyProListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(hostActivity, "Already Pro Upgraded", Toast.LENGTH_LONG).show();
			}
		};
	}

	/**
	 * Bound to both team views in onCreateView; dismiss() runs before the version check, so the
	 * dialog closes on every API level.
	 */
	View.OnClickListener onTeamClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		  dismiss();
			{
				// showSavedImages runs only on API 21 and above. On older devices this click does nothing
				// beyond dismiss().
				if(Build.VERSION.SDK_INT >= 21) {
					{
					  ((LifecycleAdActivity) getActivity()).showSavedImages();
				  }
			  }
		  }
		}
	};

	/**
	 * Dismisses first, then asks the system to open the app's store page through a market: URI;
	 * startActivity throws ActivityNotFoundException if nothing handles that scheme.
	 */
	View.OnClickListener onRateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            dismiss();
			{
				getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.simple.design.material")));
			}
		}
	};

	/**
	 * Bound only when there is neither a purchase flag nor an active subscription; closes the
	 * menu, then hands off to the host through openPurchaseScreen.
	 */
	View.OnClickListener onRemoveAdsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		    openPurchaseScreen(v);
		}
	};

	/**
	 * Shows RewardPremiumDialog on the host's fragment manager under the tag "Subscriptions Free".
	 */
	private void showSubscriptions(View v) {
		RewardPremiumDialog.newInstance().show(hostActivity.getSupportFragmentManager(), "Subscriptions Free");
	}

	View.OnClickListener onRemoveAdsFreeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
			showSubscriptions(v);
		}
	};

	/**
	 * Unlike the team, rate and remove-ads handlers, this one and the two below leave the menu
	 * open.
	 */
	View.OnClickListener onMoreAppsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openAppPromotion();
		}
	};

	View.OnClickListener onShareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			shareApp(v);
		}
	};

	View.OnClickListener onLikeFacebookClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openFacebookPage(v);
		}
	};

	/**
	 * True from API 21 (LOLLIPOP) up; openAppPromotion uses it as its version gate.
	 */
	public static boolean supportsCircularReveal() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Not cancelable, so back and outside touches do not close it; only layoutOk or an action
	 * button dismisses it.
	 */
	public static MoreOptionsDialog newInstance() {
		MoreOptionsDialog dialog = new MoreOptionsDialog();
		dialog.setCancelable(false);
		return dialog;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.getInstance().logInfo(getClass(), "TeamSelectDialog onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), "TeamSelectDialog onCreateView");

        // attachToRoot is false because the fragment framework adds the returned view itself.
        final View root = inflater.inflate(R.layout.more_option, container, false);
        // requestFeature must come before the window's content is set, which is why it runs here,
        // before root is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout layoutOk = (RelativeLayout)root.findViewById(R.id.layoutOk);
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

		root.findViewById(R.id.your_favorite_team_images).setOnClickListener(onTeamClickListener);
		root.findViewById(R.id.your_favorite_team_img).setOnClickListener(onTeamClickListener);
		root.findViewById(R.id.select_rate).setOnClickListener(onRateClickListener);
		root.findViewById(R.id.select_rate_img).setOnClickListener(onRateClickListener);
		root.findViewById(R.id.more_apps).setOnClickListener(onMoreAppsClickListener);
		root.findViewById(R.id.more_apps_img).setOnClickListener(onMoreAppsClickListener);
		root.findViewById(R.id.select_share_img).setOnClickListener(onShareClickListener);
		root.findViewById(R.id.select_share).setOnClickListener(onShareClickListener);
		root.findViewById(R.id.select_like_fb).setOnClickListener(onLikeFacebookClickListener);
		root.findViewById(R.id.select_like_fb_img).setOnClickListener(onLikeFacebookClickListener);
		// The purchase flag wins: subscription preferences are read only when it is false, and in
		// this branch the free-subscription views get no listener.
		if(PrefsHelper.getBoolean(getActivity().getApplicationContext(), AppConstants.alreadyPurchaseKey)){
			root.findViewById(R.id.select_remove_ads_img).setOnClickListener(createAlreadyProListener());
			root.findViewById(R.id.select_remove_ads).setOnClickListener(createAlreadyProListener());
			((TextView)root.findViewById(R.id.select_remove_ads)).setText("Already Pro");
		} else{

			// The defaults 0 and 0L mean no subscription, and the guard below rejects them.
			int type = PrefsHelper.getInt(hostActivity.getApplicationContext(), "subscription_type", 0);
			long time = PrefsHelper.getLong(hostActivity.getApplicationContext(), "subscription_time", 0L);
			boolean subscribed = false;
			// a subscription counts while it lies within its period of 31, 93 or 186 days
			if((type != 0) && time > 0){
				// Example: with type 1 and a start time one day before now, time < now and time +
				// 31 days > now, so subscribed is true. A start time in the future fails the first
				// test, and types other than 1, 3 and 6 never count.
				if(type == 1 && (time < System.currentTimeMillis()) && (time + 2678400000L > System.currentTimeMillis())){
					subscribed = true;
				}
				// 8035200000 ms is 93 × 86400000, so 93 days.
				if(type == 3 && (time < System.currentTimeMillis()) && (time + 8035200000L > System.currentTimeMillis())){
					subscribed = true;
				}

				if(type == 6 && (time < System.currentTimeMillis()) && (time + 16070400000L > System.currentTimeMillis())){
					subscribed = true;
				}
			}

			if(subscribed){
				root.findViewById(R.id.select_remove_ads_img).setOnClickListener(createAlreadyProListener());
				root.findViewById(R.id.select_remove_ads).setOnClickListener(createAlreadyProListener());
				// The empty default can't reach the view, because subscribed is only true for type
				// 1, 3 or 6.
				String message = "";

				if(type == 1){
					message = "1 Month Pro";
				} else if(type == 3){
					message = "3 Month Pro";
				} else if(type == 6){
					message = "6 Month Pro";
				}
				((TextView)root.findViewById(R.id.select_remove_ads)).setText(message);
			} else {
				// Only this branch wires the free-subscription views.
				root.findViewById(R.id.select_remove_ads_img).setOnClickListener(onRemoveAdsClickListener);
				root.findViewById(R.id.select_remove_ads).setOnClickListener(onRemoveAdsClickListener);
				root.findViewById(R.id.select_remove_ads_free_img).setOnClickListener(onRemoveAdsFreeClickListener);
				root.findViewById(R.id.select_remove_ads_free).setOnClickListener(onRemoveAdsFreeClickListener);
			}


		}
		// The reveal needs measured sizes, so it waits for the first layout; removing the listener
		// first makes it run once, not on every later relayout.
		root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
									   int bottom, int oldLeft, int oldTop,
									   int oldRight, int oldBottom) {
				root.removeOnLayoutChangeListener(this);
				revealView(root);
			}
		});
        return root;
    }

	@Override
	public void onStart() {
		AppLogger.getInstance().logInfo(getClass(), "CalculateDialog onStart");
		super.onStart();
		// Runs in onStart, once the dialog window exists; it re-sizes on each start, so the
		// current orientation is picked up.
		applyWindowLayout(R.drawable.view_rounded_2, Gravity.CENTER);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Sizes the window from the display. Example: portrait 1080x1920 gives 1060 wide and 1920 -
	 * 640 = 1280 high; landscape 1920x1080 gives 1920 - 384 = 1536 and 1080 - 108 = 972.
	 */
	void applyWindowLayout(int viewRoundDrawable, int align) {
		int orientation = hostActivity.getResources().getConfiguration().orientation;
		Display display = hostActivity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screen_width = size.x;
		int screen_height = size.y;
		Window window = getDialog().getWindow();
		window.setBackgroundDrawableResource(viewRoundDrawable);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.dimAmount = 0.0f; // no dimming behind the dialog
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutParams.width = screen_width - screen_width / 5;
			layoutParams.height = screen_height - screen_height / 10;
		} else {
			layoutParams.width = screen_width - 20;
			layoutParams.height = screen_height - screen_height / 3;
		}
		window.setGravity(align); // gravity
		AppLogger.getInstance().logInfo(getClass(), " WIDTH = " + layoutParams.width);
		AppLogger.getInstance().logInfo(getClass(), " HEIGHT = " + layoutParams.height);
		window.setAttributes(layoutParams);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	void revealView(View root) {
		// The reveal grows from the centre of the measured view.
		int cx = root.getMeasuredWidth() / 2;
		int cy = root.getMeasuredHeight() / 2;
		// The halving is integer division on ints; the result is then widened to float, as a
		// radius of half the longer side.
		float finalRadius = Math.max(root.getWidth(), root.getHeight()) / 2;
		Animator anim = ViewAnimationUtils.createCircularReveal(root, cx, cy, 0, finalRadius);
		root.setVisibility(View.VISIBLE);
		// A zero or negative revealDuration leaves the animator's default duration in place.
		if(AppConstants.revealDuration > 0) {
			anim.setDuration(AppConstants.revealDuration);
		}
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The ad is shown only once timeoutMs or more has passed since lastAdShownTime.
				if((System.currentTimeMillis() - AppConstants.lastAdShownTime) >= AppConstants.timeoutMs){
					hostActivity.showAdAfterShare();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		// The host ad check in onAnimationEnd waits for this animation to finish, not for the
		// dialog to open.
		anim.start();
	}

	@Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

	/**
	 * Cycles through three store searches with the "whichApp" preference, 0 to 1 to 2 and back to
	 * 0, one per click. Below API 21 it always opens the third search and stores 2. A stored value
	 * outside 0..2 opens nothing and leaves the preference unchanged.
	 */
	public void openAppPromotion(){
		int number = PrefsHelper.getInt(getActivity(), "whichApp", 0);

		if(supportsCircularReveal()) {
			if (number == 0) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Fingerlator&c=apps")));
				PrefsHelper.putInt(getActivity(), "whichApp", 1);
			} else if (number == 1) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=area calculator for land : perimeter and field&c=apps")));
				PrefsHelper.putInt(getActivity(), "whichApp", 2);
			} else if (number == 2) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=football squad builder&c=apps")));
				PrefsHelper.putInt(getActivity(), "whichApp", 0);
			}
		} else{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=football squad builder&c=apps")));
			PrefsHelper.putInt(getActivity(), "whichApp", 2);
		}

	}

	/**
	 * The instanceof test is false for a null activity, so a detached fragment does nothing here.
	 */
	public void openPurchaseScreen(View view){
        if(getActivity() instanceof LifecycleAdActivity){
            LifecycleAdActivity stickerActivity = (LifecycleAdActivity)getActivity();
            stickerActivity.showSubscriptionDialog(true);
        }
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		AppLogger.getInstance().logInfo(getClass(), "StadiumDetailsDialog onActivityCreated");
		super.onActivityCreated(savedInstanceState);

	}

	public void openFacebookPage(View view){

		try {
			// getPackageInfo throws NameNotFoundException when the app is not installed. Any
			// exception here, including one from the first startActivity call, falls through to the web page.
			hostActivity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Example-Page-100000000000000")));
		}
	}

	/**
	 * Sends plain text with the store link through the system chooser; the subject and the chooser
	 * title both use the app_name string.
	 */
	public void shareApp(View view){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Share App : " + getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.simple.design.material"	);
		startActivity(Intent.createChooser(shareIntent, "Share App : " + getString(R.string.app_name)));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored here, before onCreate and onCreateView run, so every later callback can use it.
		hostActivity = (LifecycleAdActivity) context;
	}

}
