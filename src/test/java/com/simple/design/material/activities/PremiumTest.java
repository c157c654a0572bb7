/*
 * Exercises the portrait editor's premium paths under Robolectric: the product dialog, purchases
 * delivered through the billing client, restore, reward points, and how stored start times decide
 * whether a subscription is active. Each test builds a fresh resumed LLStickerActivity, finds
 * dialogs by their fragment tags, and reads results back from PrefsHelper and the latest toast.
 * Taps and deliveries run the main looper afterwards, because dialog updates and purchase handling
 * are posted there; the tap, deliver and idle helpers keep that order.
 */
package com.simple.design.material.activities;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.simple.design.material.R;
import com.simple.design.material.utils2.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Purchase dialog, purchase results, reward premium dialog and the subscription windows (portrait editor). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen leaves the product list room
public class PremiumTest {

    /**
     * One day in milliseconds, used to place purchase and start times in the past.
     */
    static final long DAY = 86400000L;
    /**
     * Static so the product is added once across all tests in the JVM rather than once per test.
     */
    static boolean stocked;

    ActivityController<LLStickerActivity> controller;
    LLStickerActivity activity;

    @Before
    public void start() {
        if (!stocked) { // the stand-in's catalogue is static: stock it once per JVM
            BillingClient.addStoreProduct(new ProductDetails("premium_one_month", "subs", "1 Month Pro", "d", "offer1", "$1", "P1M", "USD"));
            stocked = true;
        }
        // The activity is created, started and resumed but not yet visible; tests call visible()
        // when the dialogs need the window.
        controller = Robolectric.buildActivity(LLStickerActivity.class).create().start().resume();
        activity = controller.get();
    }

    /** C1: the dialog opened before the store answers shows its products; buy (unpaid), reward video, restore. */
    @Test
    public void purchaseDialog() {
        // The dialog is shown before the store answers, and the assertions check that it still
        // ends up listing the product with the wait view gone.
        activity.showSubscriptionDialog(true);
        controller.visible();
        View root = dialog("Subscriptions").requireView();
        RecyclerView list = root.findViewById(R.id.list);
        assertEquals(View.GONE, root.findViewById(R.id.screen_wait).getVisibility());
        assertEquals("1 Month Pro", text(list.getChildAt(0), R.id.title));

        // Tapping buy starts a purchase that is never paid, so the activity must stay
        // unsubscribed.
        tap(list.getChildAt(0).findViewById(R.id.state_button));
        assertFalse(activity.isSubscribed());

        // The next rewarded ad pays 10 points, so RewardTime, which starts at 0, ends at 10.
        RewardedAd.serveNextLoad(10);
        tap(root.findViewById(R.id.watch_reward_video));
        assertEquals(10, PrefsHelper.getInt(activity, "RewardTime", 0));

        // openPurchase shows the dialog again and runs the looper before returning its view;
        // nothing has been bought yet, so restore reports no subscription.
        tap(openPurchase().findViewById(R.id.restore_purchase_area));
        assertEquals(" No Active Subscription Found", ShadowToast.getTextOfLatestToast());

        // This row opens the free, points-based subscription dialog.
        tap(openPurchase().findViewById(R.id.more_way_to_upgrade));
        assertNotNull(dialog("Subscriptions Free"));
    }

    /** C2: a delivered subscription is written and acknowledged. */
    @Test
    public void purchaseResult() {
        controller.visible();
        // A purchased three-month product with zero age stores type 3 and is acknowledged.
        Purchase purchase = deliver("three_mon_premium", Purchase.PurchaseState.PURCHASED, 0);
        assertEquals(3, PrefsHelper.getInt(activity, "subscription_type", 0));
        assertTrue(purchase.isAcknowledged());
        assertTrue(activity.isSubscribed());
    }

    /** C2 rules: a pending purchase grants nothing; the in-app purchase is consumed; restore finds the active one. */
    @Test
    public void purchaseResultRules() {
        controller.visible();
        // A pending purchase a day old must leave the start time at its 0 default.
        deliver("six_month_premium", Purchase.PurchaseState.PENDING, DAY);
        assertFalse(activity.isSubscribed());
        assertEquals(0L, PrefsHelper.getLong(activity, "subscription_time", 0L));

        // The in-app product sets the lifetime flag rather than a subscription type.
        deliver("remove_ads_in_app_purchase", Purchase.PurchaseState.PURCHASED, DAY);
        assertTrue(PrefsHelper.getBoolean(activity, "already_purchase", false));
        assertEquals("Verify Forever Vip successfully", ShadowToast.getTextOfLatestToast());

        // Clearing the stored type means the 1 read after restore can only come from the purchases
        // the client reports.
        deliver("premium_one_month", Purchase.PurchaseState.PURCHASED, 0); // the latest one is restored
        PrefsHelper.putInt(activity, "subscription_type", 0);
        tap(openPurchase().findViewById(R.id.restore_purchase_area));
        assertEquals(1, PrefsHelper.getInt(activity, "subscription_type", 0));
        assertEquals("Restore success: You have 1 Month to use", ShadowToast.getTextOfLatestToast());
    }

    /** C4: the windows' edges (31/93/186 days, 1/3 days), the more-options labels, and the no-ads layout. */
    @Test
    public void subscriptionWindows() {
        controller.visible();
        assertNotNull(activity.findViewById(R.id.ad_view_container));
        long now = System.currentTimeMillis();
        // Each pair is {type, length in days}: types above 6 are day passes kept under the _day
        // keys, and the rest are month subscriptions.
        int[][] windows = {{1, 31}, {3, 93}, {6, 186}, {11, 1}, {33, 3}};
        for (int[] w : windows) {
            String kind = w[0] > 6 ? "subscription_type_day" : "subscription_type";
            PrefsHelper.putInt(activity, kind, w[0]);
            // Places the start one minute inside and one minute outside the window. For example,
            // type 1 with edge -60000 stores now - 31 days + 1 minute, still active, while edge
            // 60000 stores now - 31 days - 1 minute, expired.
            for (long edge : new long[]{-60000, 60000}) {
                // The replace call turns subscription_type into subscription_time and
                // subscription_type_day into subscription_time_day.
                PrefsHelper.putLong(activity, kind.replace("type", "time"), now - w[1] * DAY - edge);
                boolean active = edge < 0;
                assertEquals(kind + w[0], active, w[0] > 6 ? activity.isDaySubscribed() : activity.isSubscribed());
                if (w[0] <= 6) {
                    // Only month subscriptions change the more-options label: "N Month Pro" while
                    // active, and "Remove ads" once expired.
                    View more = openMore();
                    assertEquals(active ? w[0] + " Month Pro" : "Remove ads", text(more, R.id.select_remove_ads));
                    dialog("MORE_DIALOG").dismiss();
                }
            }
            // Reset so that the next pair starts from no subscription.
            PrefsHelper.putInt(activity, kind, 0);
        }
        // A start time later than now must not count as active, even with a valid day type.
        PrefsHelper.putLong(activity, "subscription_time_day", now + 60000); // a start ahead of the clock
        PrefsHelper.putInt(activity, "subscription_type_day", 11);
        assertFalse(activity.isDaySubscribed());
        PrefsHelper.putLong(activity, "subscription_time_day", now - 60000);
        // With a day pass started a minute ago, a newly built editor has no ad container.
        assertNull(Robolectric.buildActivity(LLStickerActivity.class).setup().get().findViewById(R.id.ad_view_container));
        // With the lifetime flag set, the label reads "Already Pro".
        PrefsHelper.putBoolean(activity, "already_purchase", true);
        assertEquals("Already Pro", text(openMore(), R.id.select_remove_ads));
    }

    View openPurchase() {
        activity.showSubscriptionDialog(true);
        idle();
        return dialog("Subscriptions").requireView();
    }

    View openMore() {
        activity.openMoreDialog(null);
        idle();
        return dialog("MORE_DIALOG").requireView();
    }

    /** C3: 100 points buy a 3-day VIP; the remaining time shows and the buttons lock. */
    @Test
    public void rewardPremium() {
        controller.visible();
        PrefsHelper.putInt(activity, "RewardTime", 100);
        activity.showFreeSubscriptionDialog();
        idle();
        View root = dialog("Subscriptions Free").requireView();
        tap(root.findViewById(R.id.upgrade_3_day_vip));
        // The 3-day pass costs 80 points, so 100 - 80 leaves 20, and type 33 is stored as the day
        // subscription.
        assertEquals(20, PrefsHelper.getInt(activity, "RewardTime", 0));
        assertEquals(33, PrefsHelper.getInt(activity, "subscription_type_day", 0));
        assertTrue(activity.isDaySubscribed());
        // A minute boundary may pass between the purchase and the read, so either "72 HOURS 0" or
        // "71 HOURS 59" is accepted.
        assertTrue(text(root, R.id.vip_remain_time).matches("VIP REMAIN : (72 HOURS 0|71 HOURS 59) MINUTE"));
        // While a day pass is active, the other pass button is disabled.
        assertFalse(root.findViewById(R.id.upgrade_1_day_vip).isEnabled());
    }

    /** C3 rules: 40 points allow only the 1-day pass; a rewarded video adds points. */
    @Test
    public void rewardPremiumRules() {
        controller.visible();
        PrefsHelper.putInt(activity, "RewardTime", 40);
        activity.showFreeSubscriptionDialog();
        idle();
        View root = dialog("Subscriptions Free").requireView();
        // 40 points are below the 3-day cost, so that button starts disabled.
        assertFalse(root.findViewById(R.id.upgrade_3_day_vip).isEnabled());
        RewardedAd.serveNextLoad(25);
        tap(root.findViewById(R.id.increase_coin));
        // The video adds 25 to the 40 already held, giving 65; the 1-day pass then costs 30,
        // leaving 35 and storing type 11.
        assertEquals("YOUR POINTS : 65", text(root, R.id.your_points_txt));
        tap(root.findViewById(R.id.upgrade_1_day_vip));
        assertEquals(35, PrefsHelper.getInt(activity, "RewardTime", 0));
        assertEquals(11, PrefsHelper.getInt(activity, "subscription_type_day", 0));
    }

    Purchase deliver(String product, int state, long ago) {
        // The purchase time is one second before now minus ago, so ago = 0 gives the newest
        // purchase and ago = DAY one a day older.
        Purchase purchase = new Purchase(Collections.singletonList(product), System.currentTimeMillis() - 1000 - ago, product, state);
        activity.getBillingManager().getBillingClient().deliverPurchase(purchase);
        idle();
        return purchase;
    }

    /**
     * Returns null if no fragment has that tag, and the cast fails if the fragment found is not a
     * DialogFragment.
     */
    DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and then drains the main looper, so work posted by the click finishes before the
     * assertions run.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }
}
