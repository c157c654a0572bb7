/*
 * Shows one swatch row per ColorModel by tinting each row's preview image with the model's hex
 * color. The same hex string is stored as the row's tag, and a click hands that string to the
 * ColorSelectListener.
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
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Each model's hex string must be one Color.parseColor accepts, such as "#ff0000"; otherwise
     * binding that row throws IllegalArgumentException.
     */
    private List<ColorModel> colors;
    private ColorSelectListener colorSelectListener;

    public ColorAdapter(List<ColorModel> colors, ColorSelectListener colorSelectListener) {
        this.colors = colors;
        this.colorSelectListener = colorSelectListener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_template_item, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // 1-based, so position 0 is described as "1".
        holder.itemView.setContentDescription(String.valueOf(position + 1));
        // The click handler reads the color back from this tag, so a recycled view reports the
        // color it was last bound to.
        holder.itemView.setTag(colors.get(position).getColorHex());
        // setColorFilter tints the preview image with the parsed color.
        holder.preview.setColorFilter(Color.parseColor(colors.get(position).getColorHex()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when no listener was supplied.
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
     * Holds the preview image, found by id once when the row is inflated.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public ImageView preview;
        public ColorViewHolder(View itemView) {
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
