/*
 * Shows a non-cancelable share dialog for one URI string passed to newInstance. Each share button
 * closes the dialog first and then calls the matching share method on the host activity with that
 * URI, while the OK area only closes it. onAttach stores the host, onCreate reads the URI from the
 * arguments, and onStart sizes and centres the window.
 */
package com.simple.design.material.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.simple.design.material.R;
import com.simple.design.material.activities.LifecycleAdActivity;
import com.simple.design.material.utils2.AppLogger;

public class ShareDialog extends ContextDialogFragment {

	String uri;

	/**
	 * The URI goes into the arguments Bundle and is read back in onCreate, so every click listener
	 * below can use it.
	 */
	public static ShareDialog newInstance(String uri) {
		ShareDialog myFragment = new ShareDialog();

		Bundle args = new Bundle();
		args.putString("uri", uri);
		myFragment.setArguments(args);
		myFragment.setCancelable(false);
		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments() is not null-checked here, so the dialog has to be built through
		// newInstance.
		uri = getArguments().getString("uri");
		AppLogger.getInstance().logInfo(this.getClass(), "ShareDialog onCreate");

	}

	LifecycleAdActivity host;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		AppLogger.getInstance().logInfo(this.getClass(), "ShareDialog onCreateView");

		View v = inflater.inflate(R.layout.share_dialog, container, false);

		// The title feature is requested before the returned view is attached to the dialog
		// window, because window features must be requested before content is added.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		RelativeLayout layoutOk = (RelativeLayout) v.findViewById(R.id.layoutOk);
		layoutOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ShareDialog.this.dismiss();
			}
		});
		v.findViewById(R.id.share_facebook).setOnClickListener(facebookClickListener);
		v.findViewById(R.id.share_twitter).setOnClickListener(twitterClickListener);
		v.findViewById(R.id.share_instagram).setOnClickListener(instagramClickListener);
		v.findViewById(R.id.share_google_plus).setOnClickListener(googlePlusClickListener);

		v.findViewById(R.id.share_more).setOnClickListener(moreClickListener);

		return v;
	}

	View.OnClickListener facebookClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Dismisses before handing off, so the dialog is gone when the host begins sharing;
			// the other four share listeners follow the same order.
			ShareDialog.this.dismiss();
			host.shareToFacebook(uri);
		}
	};
	
	View.OnClickListener twitterClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			ShareDialog.this.dismiss();
			host.shareToTwitter(uri);
		}
	};
	
	
	View.OnClickListener instagramClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			ShareDialog.this.dismiss();
			host.shareToInstagram(uri);
		}
	};
	
	
	View.OnClickListener googlePlusClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			ShareDialog.this.dismiss();
			host.shareToGooglePlus(uri);
		}
	};
	
	
	View.OnClickListener moreClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			ShareDialog.this.dismiss();
			host.shareToAnyApp(uri);
		}
	};
	
	@Override
	public void onStart() {
		AppLogger.getInstance().logInfo(this.getClass(), "ShareDialog onStart");
		super.onStart();
		applyWindowLayout(R.drawable.dialog_bg_no_radius, Gravity.CENTER);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Uses the same sizing rule as the bubble dialog: portrait 1080x1920 gives 1060x1280 and
	 * landscape 1920x1080 gives 1536x972. Here the gravity argument is also applied, and onStart
	 * passes Gravity.CENTER.
	 */
	void applyWindowLayout(int backgroundResourceId, int gravity) {
		int orientation = host.getResources().getConfiguration().orientation;

		Display display = host.getWindowManager().getDefaultDisplay();

		// create a Point object and set the value
		Point screenSize = new Point();
		display.getSize(screenSize);

		// get the X & Y value
		int sizeX = screenSize.x;
		int sizeY = screenSize.y;

		Window window = getDialog().getWindow();

		window.setBackgroundDrawableResource(backgroundResourceId);

		WindowManager.LayoutParams params = window.getAttributes();
		params.dimAmount = 0.0f;

		params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		int margin = 20;

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			params.width = sizeX - sizeX / 5;
			params.height = sizeY - sizeY / 10;
		} else {
			params.width = sizeX - margin;
			params.height = sizeY - sizeY / 3;
		}

		window.setGravity(gravity);

		AppLogger.getInstance().logInfo(this.getClass(), " WIDTH = " + params.width);
		AppLogger.getInstance().logInfo(this.getClass(), " HEIGHT = " + params.height);

		window.setAttributes(params);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		AppLogger.getInstance().logInfo(this.getClass(), "ShareDialog onActivityCreated");
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// host has to be a LifecycleAdActivity, because the share listeners and applyWindowLayout
		// call through it.
		host = (LifecycleAdActivity) activity;
	}
}
