/*
 * Lists subscription products from the host's billing data and offers restore-purchase,
 * reward-video and more-ways actions. onCreateView shows the wait screen, then passes the host as
 * a BillingProvider to setBillingHelper. If the host's product list (LLStickerActivity or
 * LLStickerActivityLandScape) is null, setBillingHelper asks the host to load it and the wait
 * screen stays; otherwise loadProducts fills the RecyclerView. onAttach stores the host as
 * BaseAdActivity, and every other method relies on that field; the host must also implement
 * BillingProvider, or the cast in onCreateView throws.
 */
package com.simple.design.material.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.simple.design.material.R;
import com.simple.design.material.activities.BaseAdActivity;
import com.simple.design.material.activities.LLStickerActivity;
import com.simple.design.material.activities.LLStickerActivityLandScape;
import com.simple.design.material.billing.BillingProvider;
import com.simple.design.material.billing.sku.SkuAdapter;
import com.simple.design.material.billing.sku.item.SkuItem;
import com.simple.design.material.listeners.ItemSelectListener;
import com.simple.design.material.listeners.LabelHolder;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDialog extends ContextDialogFragment {

	/**
	 * Assigned in onAttach; used for context, preferences, sizing and the host calls.
	 */
	BaseAdActivity stickerActivity;
	private View moreWayToUpgradeView;
	TextView benefitText;
	private RecyclerView productList;
	private View waitScreen;
	private View watchRewardVideoButton;
	/**
	 * Set only through setBillingHelper; the restore handler and the adapter both read it.
	 */
	private BillingProvider billingHelper;
	private SkuAdapter productAdapter;
	/**
	 * Replaced with a new list on each loadProducts call.
	 */
	List<SkuItem> products = null;
	/**
	 * The flag travels in the arguments bundle. onCreateView reads it back and treats missing arguments as
	 * false.
	 */
	public static PurchaseDialog newInstance(boolean includeRewardVideo) {
		PurchaseDialog dialog = new PurchaseDialog();
		dialog.setCancelable(false);
		Bundle bundle = new Bundle();
		bundle.putBoolean("includeRewardVideo",includeRewardVideo);
		dialog.setArguments(bundle);
		return dialog;
	}

	/**
	 * Switches the list and the wait screen together, so exactly one is visible; both fields must
	 * already be set by onCreateView.
	 */
	private void setLoading(boolean loading) {
		productList.setVisibility(loading ? View.GONE : View.VISIBLE);
		waitScreen.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.getInstance().logInfo(getClass(), "TeamSelectDialog onCreate");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLogger.getInstance().logInfo(getClass(), "TeamSelectDialog onCreateView");
		boolean includeRewardVideo = false;

		final View root = inflater.inflate(R.layout.purchase_dialog, container, false);

		// Android requires requestFeature before any window content is set. Each step is
		// null-checked so a missing getDialog() or window skips the call instead of throwing.
		if(getDialog() != null){
			if(getDialog().getWindow() != null) {
				getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			}
		}

		benefitText = (TextView) root.findViewById(R.id.benefit);
		// Html.fromHtml renders the markup in the string resource, so the benefit text can carry
		// formatting.
		benefitText.setText(Html.fromHtml(getString(R.string.notice_pro_benefit)));
		RelativeLayout layoutOk = (RelativeLayout) root.findViewById(R.id.layoutOk);
		layoutOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// dismiss() is skipped when getDialog() is null or not showing.
				if((getDialog() != null)  && getDialog().isShowing()){
						dismiss();
				}
			}
		});

		moreWayToUpgradeView = root.findViewById(R.id.more_way_to_upgrade);
		moreWayToUpgradeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismisses before asking the host for its free-subscription dialog.
				dismiss();
				stickerActivity.showFreeSubscriptionDialog();
			}
		});

		TextView errorTextView = (TextView) root.findViewById(R.id.error_textview);

		productList = (RecyclerView) root.findViewById(R.id.list);
		productList.addItemDecoration(new DividerItemDecoration(stickerActivity, DividerItemDecoration.VERTICAL));
		waitScreen = root.findViewById(R.id.screen_wait);

		watchRewardVideoButton = root.findViewById(R.id.watch_reward_video);
		TextView watchRewardVideoRemainTxt = (TextView) root.findViewById(R.id.watch_reward_video_remain_txt);
		// The count stored under "RewardTime" is shown as is, defaulting to 0.
		int remainRewardTime = PrefsHelper.getInt(stickerActivity.getApplicationContext(), "RewardTime", 0);
		watchRewardVideoRemainTxt.setText("Watch Video For Free (Remain " + remainRewardTime + ")");

	    // With no arguments, as when built without newInstance, the flag stays false and the video
	    // button is hidden.
	    if(getArguments() != null) {
	    	includeRewardVideo = getArguments().getBoolean("includeRewardVideo");
		}
		if(includeRewardVideo) {
			watchRewardVideoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The host gets null as its argument here, and the dialog closes right after
					// the request.
					stickerActivity.showRewardedAd(null);
					dismiss();
				}
			});
		} else{
			watchRewardVideoButton.setVisibility(View.GONE);
		}

		root.findViewById(R.id.restore_purchase_area).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns quietly while billing isn't ready, and the dialog stays open.
				if((billingHelper == null) || (billingHelper.getBillingManager() == null)){
					return;
				}
				// Restore results come back through the listener and are shown by the host even
				// after this dialog is gone; "Load history..." appears at once.
				billingHelper.getBillingManager().restorePurchases(new ItemSelectListener() {
					@Override
					public void onItemSelected(LabelHolder labelHolder) {
						stickerActivity.showMessage(labelHolder.getText());
					}
				});
				stickerActivity.showMessage("Load history...");
				dismiss();
			}
		});
		// The wait screen goes up before setBillingHelper, which switches it off when product
		// details are already at hand.
		setLoading(true);
		// Throws ClassCastException if the host does not implement BillingProvider.
		setBillingHelper((BillingProvider) stickerActivity);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		AppLogger.getInstance().logInfo(getClass(), "CalculateDialog onStart");
		super.onStart();
		applyWindowLayout(R.drawable.view_rounded_2, Gravity.CENTER);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Same sizing as MoreOptionsDialog. Example: landscape 2400x1080 gives 2400 - 480 = 1920 wide
	 * and 1080 - 108 = 972 high.
	 */
	void applyWindowLayout(int viewRoundDrawable, int align) {
		int orientation = stickerActivity.getResources().getConfiguration().orientation;
		Display display = stickerActivity.getWindowManager().getDefaultDisplay();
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

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	/**
	 * Public so the host can call it again once products arrive. A call before onCreateView only
	 * stores the helper, and a host of neither activity type leaves the wait screen up.
	 */
	public void setBillingHelper(BillingProvider billingHelper) {
		this.billingHelper = billingHelper;
		if(productList != null){
			// A non-null but empty list still reaches loadProducts, which then asks the host to
			// load again.
			if (stickerActivity instanceof LLStickerActivity) {
				// With no details yet, a query is started and the wait screen stays up until the
				// host hands the answer back through setBillingHelper.
				if(((LLStickerActivity)stickerActivity).skuDetailsList == null){
					((LLStickerActivity)stickerActivity).loadSubscriptionProducts();
				} 	else{
					Toast.makeText(stickerActivity, "Loading subscription package ...", Toast.LENGTH_LONG).show();
					setLoading(false);
					loadProducts();
				}
			} else if(stickerActivity instanceof LLStickerActivityLandScape && ((LLStickerActivityLandScape)stickerActivity).skuDetailsList == null){
				((LLStickerActivityLandScape)stickerActivity).loadSubscriptionProducts();
			} else if(stickerActivity instanceof LLStickerActivityLandScape){
				Toast.makeText(stickerActivity, "Loading subscription package ...", Toast.LENGTH_LONG).show();
				setLoading(false);
				loadProducts();
			}
		}


	}

	/**
	 * Builds a SkuItem for each ProductDetails from its first subscription offer and that offer's
	 * first pricing phase. The offer token becomes the description, the formatted price the price,
	 * the billing period the badge and the currency code the order. An empty or null host list
	 * triggers a reload and returns early, leaving products as a new empty list.
	 */
	void loadProducts() {
		products = new ArrayList<SkuItem>();
		List<ProductDetails> skuDetails = null;
		if (stickerActivity instanceof LLStickerActivity) {
			skuDetails = ((LLStickerActivity) stickerActivity).skuDetailsList;
			if((((LLStickerActivity) stickerActivity).skuDetailsList == null)
					|| (((LLStickerActivity) stickerActivity).skuDetailsList.size() == 0)){
				((LLStickerActivity) stickerActivity).loadSubscriptionProducts();
				Toast.makeText(stickerActivity, "Loading subscription package ...", Toast.LENGTH_LONG).show();
				return;
			}

		} else if (stickerActivity instanceof LLStickerActivityLandScape) {
			skuDetails = ((LLStickerActivityLandScape) stickerActivity).skuDetailsList;
			if((((LLStickerActivityLandScape) stickerActivity).skuDetailsList == null)
					|| (((LLStickerActivityLandScape) stickerActivity).skuDetailsList.size() == 0)){
				((LLStickerActivityLandScape) stickerActivity).loadSubscriptionProducts();
				Toast.makeText(stickerActivity, "Loading subscription package ...", Toast.LENGTH_LONG).show();
				return;
			}
		}

		for (ProductDetails skuDetail : skuDetails) {
			SkuItem skuItem = new SkuItem();
			skuItem.setProductDetails(skuDetail);
			skuItem.setTitle(skuDetail.getTitle());
			skuItem.setTag(skuDetail.getDescription());
			skuItem.setNote(skuDetail.getName());
			skuItem.setProductId(skuDetail.getProductId());
			skuItem.setDescription(skuDetail.getSubscriptionOfferDetails().get(0).getOfferToken());
			skuItem.setPrice(skuDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
			skuItem.setBadge(skuDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());
			skuItem.setOrder(skuDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode());
			skuItem.setDisplayValue(skuItem.getSortKey());

			products.add(skuItem);
		}
		// products can't be null here; an empty result only shows the toast and leaves any earlier
		// adapter in place.
		if (products != null && products.size() != 0) {
			productAdapter = new SkuAdapter(billingHelper, products);
			if (productList != null) {
				productList.setLayoutManager(new LinearLayoutManager(stickerActivity));
				productList.setAdapter(productAdapter);
				// The adapter gets the list both in its constructor and through setSkuItems after
				// being attached.
				productAdapter.setSkuItems(products);
			}
		} else {
			Toast.makeText(stickerActivity, " No items available", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		AppLogger.getInstance().logInfo(getClass(), "StadiumDetailsDialog onActivityCreated");
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored before onCreateView, which needs it for the divider context and the preference
		// reads.
		stickerActivity = (BaseAdActivity) context;
	}
}
