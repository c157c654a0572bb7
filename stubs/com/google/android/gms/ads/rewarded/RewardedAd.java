/* Stand-in for Google Mobile Ads (not served by any registry): no rewarded video is served, unless a test's own call asks for one; that video is watched to the end at once. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static Integer nextReward;
    private final int reward;

    private RewardedAd(int reward) {
        this.reward = reward;
    }

    /** Test hook: the next load serves a video whose reward is this many points. */
    public static void serveNextLoad(int rewardAmount) {
        nextReward = rewardAmount;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        Integer served = nextReward;
        // Cleared at once, so a hooked reward serves one load only and later loads fail as usual.
        nextReward = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (served == null) {
                callback.onAdFailedToLoad(new LoadAdError());
            } else {
                callback.onAdLoaded(new RewardedAd(served));
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(() -> reward);
    }
}
