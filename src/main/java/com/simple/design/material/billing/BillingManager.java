/*
 * Wraps one Google Play BillingClient per Activity. It connects when built, starts purchase flows,
 * and reacts to finished purchases by writing the purchase time and either a subscription length
 * (1, 3 or 6) or a lifetime flag into PrefsHelper preferences. onPurchasesUpdated then
 * acknowledges subscriptions or consumes the lifetime item. restorePurchases rebuilds the same
 * preferences from the most recent subscription history record and reports a message to an
 * ItemSelectListener. isSubscriptionActive turns a stored type and time back into an active or
 * inactive answer, and every client call needs a live connection, which launchPurchaseFlow gets
 * through connectThen.
 */
package com.simple.design.material.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.simple.design.material.listeners.ItemSelectListener;
import com.simple.design.material.listeners.LabelHolder;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Handles all purchases. Wraps BillingClient and communicate with BillingClient {see
 * com.android.billingclient.api.BillingClient}.
 */
public class BillingManager implements PurchasesUpdatedListener, PurchaseHistoryResponseListener {
    /**
     * Written only by restorePurchases, which sets it to 0 when the lifetime item is restored.
     */
    int purchaseType;
    private final Activity activity;
    private final BillingClient billingClient;
    /**
     * Maps the product type "subs" to the same three subscription ids that onPurchasesUpdated and
     * restorePurchases switch on.
     */
    private static final HashMap<String, List<String>> subscriptionSkus;
    static {
        subscriptionSkus = new HashMap<String, List<String>>();
       subscriptionSkus.put("subs", Arrays.asList("premium_one_month",
                "three_mon_premium", "six_month_premium"));
    }

    /**
     * Builds the client with this object as the purchase listener and pending purchases enabled,
     * then starts connecting without waiting for the result.
     */
    public BillingManager(Activity activity) {
        this.activity = activity;
        BillingClient.Builder builder = BillingClient.newBuilder(this.activity);
        builder.setListener(this);
        builder.enablePendingPurchases();
        this.billingClient = builder.build();
        connectThen(null);
    }
    /**
     * Same setup, but onConnected runs once the connection succeeds, or at once if the client is
     * already ready.
     */
    public BillingManager(Activity activity, Runnable onConnected) {
        this.activity = activity;
        BillingClient.Builder builder = BillingClient.newBuilder(this.activity);
        builder.setListener(this);
        builder.enablePendingPurchases();
        this.billingClient = builder.build();
        connectThen(onConnected);
    }
    /**
     * Runs onConnected only when the client is connected: at once if it is ready, otherwise from
     * the setup callback with result code 0. If setup fails, the action is dropped rather than
     * retried. A null onConnected just connects.
     */
    private void connectThen(final Runnable onConnected) {
       if (this.billingClient.isReady()) {
            if (onConnected != null) {
                onConnected.run();
            }
        } else {
            this.billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    // response code 0 means OK
                    if (result.getResponseCode() == 0 && onConnected != null) {
                        onConnected.run();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }


    /**
     * Called by the client after a purchase flow ends. Only purchases in PURCHASED state are
     * handled, so pending ones are skipped until a later update. For each product the stored type
     * is overwritten, so the last purchase in the list wins: a six-month purchase followed by a
     * one-month purchase leaves subscription_type at 1.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if(list!=null&&list.size()>0&&billingResult.getResponseCode()== 0){
            for(int i=0;i<list.size();i++){
                if(list.get(i).getPurchaseState()!=Purchase.PurchaseState.PURCHASED) continue;
                List<String> skuL=list.get(i).getProducts();
                long time=list.get(i).getPurchaseTime();
                // The time is stored before the product switch, so it is set even for the lifetime
                // item, which leaves subscription_type unchanged.
                PrefsHelper.putLong(activity.getApplicationContext(),"subscription_time",time);
                for(int k=0;k<skuL.size();k++){
                    switch (skuL.get(k)){
                        case "six_month_premium":
                            PrefsHelper.putInt(activity.getApplicationContext(),"subscription_type",6);

                            break;

                        case "premium_one_month":
                            PrefsHelper.putInt(activity.getApplicationContext(),"subscription_type",1);
                            break;
                        case "three_mon_premium":
                            PrefsHelper.putInt(activity.getApplicationContext(),"subscription_type",3);

                            break;
                        case "remove_ads_in_app_purchase":
                            PrefsHelper.putBoolean(activity.getApplicationContext(), AppConstants.alreadyPurchaseKey,true);
                            break;
                    }
                    // The lifetime item is consumed so it can be bought again. Every other product
                    // goes through acknowledgePurchase, which skips purchases that are already
                    // acknowledged.
                    if(skuL.get(k).equalsIgnoreCase("remove_ads_in_app_purchase")){
                        consumePurchase(list.get(i));
                    }else{
                        acknowledgePurchase(list.get(i));
                    }

                }
            }
        }
    }

    /**
     * Listener required by the interface; it only shows a toast and ignores the result and the
     * records. restorePurchases passes its own listener instead.
     */
    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        Toast.makeText(activity, "Purchase history", Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns true when the purchase time is in the past and the term has not run out: 31 days for
     * type 1, 93 for type 3 and 186 for type 6, while any other type gives false. Type 1 is 31 ×
     * 86,400,000 = 2,678,400,000 ms. The L suffix keeps the products in long arithmetic, because
     * 186 days is 16,070,400,000 ms and would overflow an int. A type 3 purchase made 100 days ago
     * fails because 100 > 93.
     */
    public boolean isSubscriptionActive(int subscriptionType, long subscriptionTime) {
        // A type of 0 or a non-positive time counts as no subscription.
        if (subscriptionType == 0 || subscriptionTime <= 0) {
            return false;
        } else if (subscriptionType == 1 && subscriptionTime < System.currentTimeMillis()
                && ((subscriptionTime + (31 * 24L * 60 * 60 * 1000)) > System.currentTimeMillis())) {
            return true;
        } else if (subscriptionType == 3 && subscriptionTime < System.currentTimeMillis()
                && ((subscriptionTime + (93 * 24L * 60 * 60 * 1000)) > System.currentTimeMillis())) {
            return true;
        } else if (subscriptionType == 6 && subscriptionTime < System.currentTimeMillis()
                && ((subscriptionTime + (186 * 24L * 60 * 60 * 1000)) > System.currentTimeMillis())) {
            return true;
        }
        return false;
    }
    /**
     * Ends the connection and swallows any Throwable, so a teardown path calling it cannot fail
     * here.
     */
    public void disconnect() {
        try{
            this.billingClient.endConnection();
        }catch (Throwable throwable){

        }
    }

    /**
     * Exposes the shared client; calls made on it directly bypass connectThen and need the
     * connection to be up already.
     */
    public BillingClient getBillingClient() {
        return this.billingClient;
    }

    /**
     * Consumes by purchase token and shows a toast only when the result code is 0; any failure is
     * silent.
     */
    void consumePurchase(Purchase purchase) {
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeParams = builder.build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == 0) {
                    Toast.makeText(activity, "Verify Forever Vip successfully", Toast.LENGTH_SHORT).show();
                }
            }
        };
        this.billingClient.consumeAsync(consumeParams, listener);
    }
    /**
     * Shared by every acknowledgePurchase call; it shows the same toast for each response,
     * whatever its result code.
     */
    AcknowledgePurchaseResponseListener monthVerifyListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            Toast.makeText(activity, "Verify Month Vip successfully", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Acknowledges asynchronously. It returns without calling the client if the purchase is not
     * purchased or is already acknowledged.
     */
    public void acknowledgePurchase(Purchase purchase) {
        // purchase state 1 means purchased
        if (purchase.getPurchaseState() != 1) {
            return;
        }
        if (purchase.isAcknowledged()) {
            return;
        }
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());
        AcknowledgePurchaseParams acknowledgeParams = builder.build();
        this.billingClient.acknowledgePurchase(acknowledgeParams, monthVerifyListener);

    }
    /**
     * Rebuilds local subscription state from the client's subscription history and reports outcome
     * texts through itemSelectListener, always inside a LabelHolder built with false. The answer
     * arrives later on the history callback, not before this method returns.
     */
    public void restorePurchases(final ItemSelectListener itemSelectListener) {
        List<String> skuList;
        skuList=Arrays.asList("premium_one_month", "three_mon_premium", "six_month_premium");
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String skuId: skuList) {
            QueryProductDetailsParams.Product.Builder i = QueryProductDetailsParams.Product.newBuilder();
            i.setProductId(skuId);
            i.setProductType("subs");
            products.add(i.build());
        }
        QueryPurchaseHistoryParams.Builder ok=QueryPurchaseHistoryParams.newBuilder();
        ok.setProductType("subs");
        this.billingClient.queryPurchaseHistoryAsync(ok.build(), new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                // Only the list decides the branch; a null or empty list reports that no
                // subscription was found.
                if(list!=null&& list.size()!=0){
                    int itemPosition=-1;
                    long prePurchaseTimeLong=-1;
                    // pick the most recent purchase
                    for(int i=0;i<list.size();i++){
                        // The first record seeds the maximum, and later records replace it only
                        // when strictly newer, so on equal times the earlier index is kept.
                        if(prePurchaseTimeLong==-1){
                            prePurchaseTimeLong=list.get(i).getPurchaseTime();
                            itemPosition=i;
                        }else{
                            if(prePurchaseTimeLong<list.get(i).getPurchaseTime()){
                                prePurchaseTimeLong=list.get(i).getPurchaseTime();
                                itemPosition=i;
                            }
                        }
                    }

                    if(itemPosition!=-1&&prePurchaseTimeLong!=-1){
                        String purchaseGet="";
                        PurchaseHistoryRecord purchaseHistoryRecord=list.get(itemPosition);
                        // The newest purchase time is saved before checking whether it is still
                        // active, so an expired record still overwrites subscription_time.
                        PrefsHelper.putLong(activity.getApplicationContext(),"subscription_time",purchaseHistoryRecord.getPurchaseTime());

                        // Each product of that record is checked in order. An active or lifetime
                        // match stores its state, reports success and ends the callback with
                        // return, while an expired subscription only sets purchaseGet and breaks,
                        // and that text is reported after the switch. A premium_one_month record
                        // bought 40 days ago fails the 31-day check and reports " No Active
                        // Purchased Found", and subscription_type is left as it was.
                        for(int k=0;k<purchaseHistoryRecord.getProducts().size();k++){
                            switch (purchaseHistoryRecord.getProducts().get(k)){
                                case "remove_ads_in_app_purchase":
                                    PrefsHelper.putBoolean(activity.getApplicationContext(), AppConstants.alreadyPurchaseKey,true);
                                    purchaseType=0;
                                    itemSelectListener.onItemSelected(new LabelHolder(false,"Restore success: Forever VIP !"));
                                    return;

                                    case "six_month_premium":
                                    if (!isSubscriptionActive(6, purchaseHistoryRecord.getPurchaseTime())) {
                                        purchaseGet=" No Active Purchased Found";
                                        break;
                                    }
                                    PrefsHelper.putInt(activity.getApplicationContext(),"subscription_type",6);
                                    itemSelectListener.onItemSelected(new LabelHolder(false,"Restore success: You have 6 Months to use"));
                                    return;

                                case "premium_one_month":
                                    if (!isSubscriptionActive(1, purchaseHistoryRecord.getPurchaseTime())) {
                                        purchaseGet=" No Active Purchased Found";
                                        break;
                                    }
                                    PrefsHelper.putInt(activity.getApplicationContext(),"subscription_type",1);
                                    itemSelectListener.onItemSelected(new LabelHolder(false,"Restore success: You have 1 Month to use"));
                                    return;
                                case "three_mon_premium":
                                    if (!isSubscriptionActive(3, purchaseHistoryRecord.getPurchaseTime())) {
                                        purchaseGet=" No Active Purchased Found";
                                        break;
                                    }
                                    PrefsHelper.putInt(activity.getApplicationContext(),"subscription_type",3);
                                    itemSelectListener.onItemSelected(new LabelHolder(false," Restore success: You have 3 Months to use"));
                                    return;
                                // The test product reports success without writing any preference.
                                case "android.test.purchased":
                                    itemSelectListener.onItemSelected(new LabelHolder(false,"Restore success: You have test 1 Month to use"));
                                    return;
                            }
                            if(!TextUtils.isEmpty(purchaseGet)){
                                itemSelectListener.onItemSelected(new LabelHolder(false,purchaseGet));
                            }

                        }

                    }

                }else{
                    itemSelectListener.onItemSelected(new LabelHolder(false," No Active Subscription Found"));
                }
            }
        });

    }

    /**
     * Opens the Play purchase screen for one product once connected. productId is passed as the
     * offer token, and SkuAdapter supplies the item's description for it; skuDetails must be the
     * matching ProductDetails. The outcome comes back in onPurchasesUpdated.
     */
    public void launchPurchaseFlow(final ProductDetails skuDetails,final String productId) {
        connectThen(new Runnable() {
            @Override
            public void run() {
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setOfferToken(productId)
                        .setProductDetails(skuDetails);
                productDetailsParamsList.add(productDetailsParamsBuilder.build());
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setProductDetailsParamsList(productDetailsParamsList);
                BillingFlowParams flowParams=builder.build();
                BillingManager.this.billingClient.launchBillingFlow(BillingManager.this.activity, flowParams);
            }
        });
    }

}
