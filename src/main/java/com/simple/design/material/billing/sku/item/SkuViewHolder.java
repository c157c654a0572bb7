/*
 * Caches a row's title, price and button views for SkuAdapter and forwards button clicks to an
 * OnSkuClickListener with the row's current adapter position.
 */
package com.simple.design.material.billing.sku.item;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;

public final class SkuViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView price;
    public Button stateButton;

    public SkuViewHolder(View rowItem, final OnSkuClickListener listener) {
        super(rowItem);
        this.title = rowItem.findViewById(R.id.title);
        this.price = rowItem.findViewById(R.id.price);
        this.stateButton = rowItem.findViewById(R.id.state_button);

        if (this.stateButton != null) {
            this.stateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows moved rows; for a row
                    // being removed it is RecyclerView.NO_POSITION (-1).
                    listener.onSkuClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnSkuClickListener {
        void onSkuClick(int position);
    }

}
