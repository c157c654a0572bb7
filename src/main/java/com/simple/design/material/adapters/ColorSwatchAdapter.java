/*
 * Binds ColorModel entries to swatch rows inflated from the color_template_item layout, tinting
 * each preview image with the entry's hex color. The hex string rides on the row as its tag, and a
 * click passes it unchanged to the ColorSelectListener. The list and the listener are set only by
 * the constructor.
 */
package com.simple.design.material.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.listeners.ColorSelectListener;
import com.simple.design.material.model.ColorModel;

import java.util.List;

/**
 * Color adapter
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.ColorSwatchViewHolder> {
    /**
     * Bound by position; an entry whose hex string Color.parseColor cannot read, for example
     * "#12", makes binding that row throw IllegalArgumentException.
     */
    private List<ColorModel> colors;
    private ColorSelectListener colorSelectListener;

    public ColorSwatchAdapter(List<ColorModel> colors, ColorSelectListener colorSelectListener) {
        this.colors = colors;
        this.colorSelectListener = colorSelectListener;
    }

    @NonNull
    @Override
    public ColorSwatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_template_item, parent, false);
        return new ColorSwatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorSwatchViewHolder holder, int position) {
        // Row numbers are 1-based: position 4 gets the description "5".
        holder.itemView.setContentDescription(String.valueOf(position + 1));
        // Tagging the view with the hex string lets one click handler body serve whatever color
        // the recycled view last showed.
        holder.itemView.setTag(colors.get(position).getColorHex());
        // Tints the preview with the parsed color.
        holder.preview.setColorFilter(Color.parseColor(colors.get(position).getColorHex()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns clicks into no-ops.
                if (colorSelectListener != null) {
                    colorSelectListener.onColorSelected((String) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Holds the preview image, looked up by id once per inflated row.
     */
    public class ColorSwatchViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public ImageView preview;
        public ColorSwatchViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.preview = (ImageView) itemView.findViewById(R.id.color_preview);
        }
        @Override
        public String toString() {
            return super.toString() + " ";
        }
    }
}
