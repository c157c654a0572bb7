/*
 * Shows drawables looked up by name as white-tinted gallery images, one per name in the list. Each
 * bind resolves the name to a drawable id in the app's own package. It stores that id as the row's
 * tag and the 1-based position as its content description. A single shared click listener reports
 * the view, the id as text and that number to the ResourceClickListener.
 */
package com.simple.design.material.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;

import java.util.List;

/**
 * Image from resource
 */
public class ResourceGalleryAdapter extends RecyclerView.Adapter<ResourceGalleryAdapter.ResourceViewHolder> {

    /**
     * Drawable names, not ids; each name is resolved again on every bind.
     */
    private List<String> resources;

    ResourceClickListener listener;


    public ResourceGalleryAdapter(List<String> resources, ResourceClickListener listener, String prefix) {
        this.resources = resources;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new ResourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceViewHolder holder, int position) {
        // getIdentifier returns 0 when the package has no drawable with that name, and that 0 then
        // becomes the tag.
        int resourceId = holder.itemView.getContext().getResources().getIdentifier(resources.get(position), "drawable", holder.itemView.getContext().getPackageName());
        holder.image.setImageResource(resourceId);
        // Every image is tinted with the same white filter, whatever the drawable's own colors.
        holder.image.setColorFilter(Color.parseColor("#FFFFFF"));
        holder.itemView.setContentDescription(String.valueOf(position + 1));
        // The tag is the Integer id, turned into text only when a click is reported.
        holder.itemView.setTag(resourceId);
        holder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    /**
     * Replaces the names without any change notification; bound rows keep their images until
     * rebound.
     */
    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    /**
     * Shared by all rows; the clicked view's tag and content description tell which row it was.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onResourceClick(v, v.getTag().toString(), v.getContentDescription().toString());
            }
        }
    };

    public class ResourceViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public AppCompatImageView image;
        public ResourceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image = (AppCompatImageView) itemView.findViewById(R.id.one_image);
        }

        @Override
        public String toString() {
            return super.toString() + " ";
        }
    }

    /**
     * Receives the clicked view, the drawable id as a string and the 1-based row number as a
     * string.
     */
    public interface ResourceClickListener {
        void onResourceClick(View view, String id, String title);
    }

}
