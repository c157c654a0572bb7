/*
 * Shows SkuItems as RecyclerView rows and turns a tap on a row's button into a purchase.
 * SkuViewHolder reports the clicked position to this adapter, which looks up the item. The adapter
 * hands the item's ProductDetails and description to the BillingManager obtained from the
 * BillingProvider, so the item list and the displayed rows must stay in step. setSkuItems swaps
 * the list and redraws every row, and a null list shows no rows.
 */
package com.simple.design.material.billing.sku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.billing.BillingProvider;
import com.simple.design.material.billing.sku.item.SkuItem;
import com.simple.design.material.billing.sku.item.SkuViewHolder;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuViewHolder> implements SkuViewHolder.OnSkuClickListener {

    private BillingProvider billingProvider;
    private List<SkuItem> skuItems;

    public SkuAdapter(BillingProvider billingProvider, List<SkuItem> skuItems){
        this.billingProvider = billingProvider;
        this.skuItems = skuItems;
    }

    private SkuItem getSkuItem(int position){
        return skuItems == null ? null: skuItems.get(position);
    }

    public void setSkuItems(List<SkuItem> skuItems){
        this.skuItems = skuItems;
        notifyDataSetChanged();
    }

    /**
     * Looks the item up by the holder's adapter position and forwards its description as the offer
     * token argument of launchPurchaseFlow.
     */
    @Override
    public void onSkuClick(int position) {
        SkuItem item = skuItems.get(position);

        billingProvider.getBillingManager()
                .launchPurchaseFlow(skuItems.get(position).getProductDetails(),skuItems.get(position).getDescription());

    }

    @Override
    public int getItemCount() {
        return skuItems == null ? 0 :skuItems.size();
    }

    @Override
    public void onBindViewHolder(SkuViewHolder skuViewHolder, int position) {
        SkuItem skuItem = getSkuItem(position);
        if (skuItem != null) {
            skuViewHolder.title.setText(skuItem.getTitle());
            skuViewHolder.price.setText(skuItem.getPrice());
            skuViewHolder.stateButton.setEnabled(true);
        }
        switch (skuItem.getProductId()){
            case "premium_one_month":
                skuViewHolder.stateButton.setBackgroundResource(R.drawable.view_rounded_red);
                break;
            case "three_mon_premium":
                skuViewHolder.stateButton.setBackgroundResource(R.drawable.view_rounded_red);
                break;
            case "six_month_premium":
                skuViewHolder.stateButton.setBackgroundResource(R.drawable.view_rounded_red);
                skuViewHolder.price.setText(skuItem.getPrice()+" <BEST VALUE>");
                break;
            case "yearly_premium":
                break;
        }

    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent, because RecyclerView adds the row itself.
        View rowItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sku_details_row, viewGroup, false);
        return new SkuViewHolder(rowItem, this);
    }
}
