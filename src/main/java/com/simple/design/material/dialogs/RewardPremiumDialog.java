/*
 * Shows a dialog where the user spends stored reward points on a timed premium period and earns
 * more through the host's rewarded ad. onAttach captures the host, and onCreateView inflates the
 * layout, looks up the views and calls setupRewardButtons. That method wires the two purchase
 * buttons and calls refreshVipState to paint button states and the time left. onResume repeats
 * that setup, and onStart sizes the window. A purchase deducts points, then grantPremium records a
 * start time and type code that refreshVipState later reads back from preferences.
 */
package com.simple.design.material.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.simple.design.material.activities.BaseAdActivity;
import com.simple.design.material.listeners.ActionListener;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;
import com.simple.design.material.widgets.TextView;

/**
 * Points live in the preference "RewardTime". 30 points buy one day (type 11) and 80 buy three
 * days (type 33). The purchase start is stored in "subscription_time_day". hostActivity is set in
 * onAttach and is read by all view code below.
 */
public class RewardPremiumDialog extends ContextDialogFragment {

    /**
     * This is the progress overlay from the layout. It is hidden right after creation and switched
     * only through setWaitVisible.
     */
    private View screenWaitView;

    /**
     * Tapping this starts a rewarded ad. refreshVipState greys it and turns off clicks while a day
     * subscription is active.
     */
    public View increaseCoinView;
    /**
     * Null until onAttach. onCreateView, onResume, onStart and the click handlers all read it, and
     * they run after attach.
     */
    BaseAdActivity hostActivity;

    public TextView pointsText;
    TextView upgradeOneDayButton;
    TextView upgradeThreeDayButton;
    TextView vipRemainText;

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so within
     * this class it closes only through the OK button's dismiss(). The arguments Bundle is empty.
     */
    public static RewardPremiumDialog newInstance() {
        RewardPremiumDialog rewardPremiuimDialog = new RewardPremiumDialog();
        rewardPremiuimDialog.setCancelable(false);

        Bundle args = new Bundle();
        rewardPremiuimDialog.setArguments(args);

        return rewardPremiuimDialog;
    }

    /**
     * Re-running this from onResume replaces the two click listeners rather than stacking them,
     * since a View keeps a single OnClickListener.
     */
    private void setupRewardButtons() {
        refreshVipState();

        // refreshVipState has already set the button states and the time left; this only fills in
        // the points label.
        int pointsAvailable = PrefsHelper.getInt(hostActivity.getApplicationContext(), "RewardTime", 0);
        pointsText.setText("YOUR POINTS : " + pointsAvailable);

        upgradeOneDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance is read at click time instead of reusing the value from setup,
                // because a rewarded ad may have added points since.
                int availablePoints = PrefsHelper.getInt(hostActivity.getApplicationContext(), "RewardTime", 0);
                int reduceBy = 30;
                // Example: 45 points at a cost of 30 leaves 15. With 29 points the click does
                // nothing and shows no message.
                if (availablePoints >= reduceBy) {
                    int remainingPoints = availablePoints - reduceBy;
                    // The new balance is written before the grant is recorded. Then the label and
                    // button states are refreshed from storage.
                    PrefsHelper.putInt(hostActivity.getApplicationContext(), "RewardTime", remainingPoints);
                    grantPremium("premium_one_day");
                    pointsText.setText("YOUR POINTS : " + remainingPoints);
                    refreshVipState();
                }
            }
        });

        upgradeThreeDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int availablePoints = PrefsHelper.getInt(hostActivity.getApplicationContext(), "RewardTime", 0);
                int reduceBy = 80;
                // Example: 95 points pass the 80 check and leave 15; 79 points do nothing.
                if (availablePoints >= reduceBy) {
                    int remainingPoints = availablePoints - reduceBy;
                    PrefsHelper.putInt(hostActivity.getApplicationContext(), "RewardTime", remainingPoints);
                    grantPremium("premium_three_day");
                    pointsText.setText("YOUR POINTS : " + remainingPoints);
                    refreshVipState();
                }
            }
        });

    }

    /**
     * If the host reports a day subscription, this greys and disables both buttons and the coin
     * view, shows the time left and returns true. Otherwise it enables the buttons according to
     * the balance, shows zero time left and returns false.
     */
    private boolean refreshVipState() {

        if (hostActivity.isDaySubscribed()) {
            int upgradeType = PrefsHelper.getInt(hostActivity.getApplicationContext(), "subscription_type_day", 0);
            long time = PrefsHelper.getLong(hostActivity.getApplicationContext(), "subscription_time_day", 0L);

            // Time left is the start plus the type's length minus now. Example: a one-day grant
            // made 2 hours ago gives -7,200,000 + 86,400,000 = 79,200,000 ms, shown as 22 hours 0
            // minutes.
            long difference = time - System.currentTimeMillis();
            if (upgradeType == 33) {
                // This product is computed in int arithmetic and fits: 259,200,000 is below
                // Integer.MAX_VALUE.
                difference += 1000 * 60 * 60 * 24 * 3;
            } else if (upgradeType == 11) {
                difference += 1000 * 60 * 60 * 24 * 1;
            }

            long remaining_hours = (difference) / (1000 * 60 * 60);
            // Minutes are the leftover after whole hours, truncated. Example: 5,400,000 ms gives 1
            // hour and (5,400,000 - 3,600,000) / 60,000 = 30 minutes.
            long remaining_minutes = (difference - (remaining_hours * 60 * 60 * 1000)) / (1000 * 60);

            vipRemainText.setText("VIP REMAIN : " + remaining_hours + " HOURS " + remaining_minutes + " MINUTE");

            upgradeOneDayButton.setBackgroundColor(Color.GRAY);
            upgradeOneDayButton.setClickable(false);
            upgradeOneDayButton.setEnabled(false);

            upgradeThreeDayButton.setBackgroundColor(Color.GRAY);
            upgradeThreeDayButton.setClickable(false);
            upgradeThreeDayButton.setEnabled(false);

            increaseCoinView.setClickable(false);
            increaseCoinView.setBackgroundResource(R.drawable.view_rounded_gray);

            return true;
        }

        // When not subscribed, the coin view becomes tappable again so more points can be earned.
        increaseCoinView.setClickable(true);
        increaseCoinView.setBackgroundResource(R.drawable.view_rounded_green);

        int pointsAvailable = PrefsHelper.getInt(hostActivity.getApplicationContext(), "RewardTime", 0);
        // The thresholds match the two costs. Example: 50 points enables only the one-day button
        // (red), while 80 or more enables both.
        if (pointsAvailable < 30) {
            upgradeOneDayButton.setClickable(false);
            upgradeThreeDayButton.setClickable(false);
            upgradeOneDayButton.setEnabled(false);
            upgradeThreeDayButton.setEnabled(false);
            upgradeOneDayButton.setBackgroundColor(Color.GRAY);
            upgradeThreeDayButton.setBackgroundColor(Color.GRAY);
        } else if (pointsAvailable < 80) {
            upgradeOneDayButton.setClickable(true);
            upgradeThreeDayButton.setClickable(false);
            upgradeOneDayButton.setEnabled(true);
            upgradeThreeDayButton.setEnabled(false);
            upgradeOneDayButton.setBackgroundColor(Color.RED);
            upgradeThreeDayButton.setBackgroundColor(Color.GRAY);
        } else {
            upgradeOneDayButton.setClickable(true);
            upgradeThreeDayButton.setClickable(true);
            upgradeOneDayButton.setEnabled(true);
            upgradeThreeDayButton.setEnabled(true);
            upgradeOneDayButton.setBackgroundColor(Color.RED);
            upgradeThreeDayButton.setBackgroundColor(Color.RED);
        }

        vipRemainText.setText("VIP REMAIN : 0 HOURS 0 MINUTE");

        return false;
    }

    private void setWaitVisible(boolean flag) {
        // GONE, unlike INVISIBLE, also removes the overlay from layout so it takes no space.
        screenWaitView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.getInstance().logInfo(getClass(), "FreePremiumDialog onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), "FreePremiumDialog onCreateView");
        View rootView = inflater.inflate(R.layout.reward_free_premium_dialog, container, false);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // A window feature can only be requested before the window's content is set, so the
            // title bar is removed here while the view is still being built.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        RelativeLayout okButton = (RelativeLayout) rootView.findViewById(R.id.layoutOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guards against a null dialog and against dismissing one that is not
                // showing.
                if (getDialog() != null && getDialog().isShowing()) {
                    dismiss();
                }
            }
        });

        increaseCoinView = rootView.findViewById(R.id.increase_coin);
        increaseCoinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This callback only refreshes the points text. Button states stay as they were
                // until setupRewardButtons runs again, as in onResume.
                hostActivity.showRewardedAd(new ActionListener() {
                    @Override
                    public void onAction() {
                        int pointsAvailable = PrefsHelper.getInt(hostActivity.getApplicationContext(), "RewardTime", 0);
                        pointsText.setText("YOUR POINTS : " + pointsAvailable);
                    }
                });
            }
        });

        // All five views that refreshVipState touches must be assigned before setupRewardButtons
        // runs, or it throws NullPointerException.
        vipRemainText = (TextView) rootView.findViewById(R.id.vip_remain_time);
        pointsText = (TextView) rootView.findViewById(R.id.your_points_txt);

        upgradeOneDayButton = (TextView) rootView.findViewById(R.id.upgrade_1_day_vip);
        upgradeThreeDayButton = (TextView) rootView.findViewById(R.id.upgrade_3_day_vip);

        setupRewardButtons();

        TextView errorTextView = (TextView)rootView.findViewById(R.id.error_textview);

        // It is looked up after setupRewardButtons, which does not use it, and hidden at once.
        screenWaitView = rootView.findViewById(R.id.screen_wait);
        setWaitVisible(false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the balance, button states and time left, since nothing here refreshes them
        // on a timer. Points earned and time passed while paused therefore show up on return.
        setupRewardButtons();

    }

    @Override
    public void onStart() {
        AppLogger.getInstance().logInfo(getClass(), "CalculateDialog onStart");
        super.onStart();

        // This runs after super.onStart, by which point the dialog exists, so getDialog() inside
        // configureWindow returns it.
        configureWindow(R.drawable.view_rounded_2, Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host is not a BaseAdActivity; super.onAttach
        // has by then already cast it to Activity.
        hostActivity = (BaseAdActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), "StadiumDetailsDialog onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sizes the dialog window from the display size and orientation. Example: portrait 1080 x 1920
     * gives 1060 x 1280 (width minus 20, height minus a third). Landscape 1920 x 1080 gives 1536 x
     * 972 (minus a fifth and a tenth).
     */
    void configureWindow(int backgroundResId, int gravity) {

        int orientation = hostActivity.getResources().getConfiguration().orientation;

        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        Point sizeScreen = new Point();
        display.getSize(sizeScreen);
        int width = sizeScreen.x;
        int height = sizeScreen.y;
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(backgroundResId);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With dimAmount 0, the dim-behind flag leaves the content behind the dialog undarkened.
        layoutParams.dimAmount = 0;
        layoutParams.flags |= android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = width - width / 5;
            layoutParams.height = height - height / 10;
        } else {
            width = width - 20;
            layoutParams.width = width;
            layoutParams.height = height - height / 3;
        }

        window.setGravity(gravity);
        AppLogger.getInstance().logInfo(getClass(), " WIDTH = " + layoutParams.width);
        AppLogger.getInstance().logInfo(getClass(), " HEIGHT = " + layoutParams.height);
        // The edited attributes reach the window only through this setAttributes call.
        window.setAttributes(layoutParams);
    }

    /**
     * Overwrites any earlier grant: the start becomes now and the type code becomes 11 or 33,
     * which refreshVipState reads back. Any other string stores the time but leaves the previous
     * type code in place.
     */
    public void grantPremium(String premiumType) {
        long time = System.currentTimeMillis();

        PrefsHelper.putLong(hostActivity.getApplicationContext(), "subscription_time_day", time);
        switch (premiumType) {
            case "premium_one_day":
                PrefsHelper.putInt(hostActivity.getApplicationContext(), "subscription_type_day", 11);
                break;
            case "premium_three_day":
                PrefsHelper.putInt(hostActivity.getApplicationContext(), "subscription_type_day", 33);
                break;
        }
    }

}
