/*
 * Shows image files as gallery thumbnails, one per path, loading each with Picasso center-cropped
 * to the width and height given at construction. Each row carries its file's absolute path as the
 * tag and its 1-based position as the content description. One shared click listener passes both
 * to the OnItemClickListener, together with the color and text option listeners, which the adapter
 * only stores and passes along.
 */
package com.simple.design.material.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.listeners.IntValueListener;
import com.simple.design.material.listeners.TextEnteredListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

/**
 * Image from file selection
 */
public class FileGalleryAdapter extends RecyclerView.Adapter<FileGalleryAdapter.FileViewHolder> {

    /**
     * File paths, one per row; the field is final and has no setter, so the adapter keeps this
     * list for its lifetime.
     */
    private final List<String> paths;
    /**
     * Target thumbnail size in pixels for Picasso's resize; centerCrop needs this size to crop
     * against.
     */
    private int width;
    private int height;
    OnItemClickListener listener;
    IntValueListener colorOptions;
    TextEnteredListener textOptions;

    public FileGalleryAdapter(List<String> paths, OnItemClickListener listener, IntValueListener colorOptions, int width, int height, TextEnteredListener textOptions) {
        this.paths = paths;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.colorOptions = colorOptions;
        this.textOptions = textOptions;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {

        final File file = new File(paths.get(position));
        // The request is built on the item view's context, cropped to fill width by height, and
        // then loaded into the image view.
        RequestCreator request = Picasso.with(holder.itemView.getContext()).load(file);
        request.centerCrop();
        request.resize(width, height);
        request.into(holder.image);

        holder.itemView.setContentDescription(String.valueOf(position + 1));
        // The absolute path, not the raw list entry, becomes the tag, so a relative entry reaches
        // the listener already resolved.
        holder.itemView.setTag(file.getAbsolutePath());
        holder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * One listener instance serves every row and learns which row was clicked only from the view's
     * tag and content description.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Example: a click on the third row reports its absolute path as fileName and "3"
                // as id.
                listener.onItemClick(v.getTag().toString(), v.getContentDescription().toString(), colorOptions, textOptions);
            }
        }
    };

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public AppCompatImageView image;
        public FileViewHolder(View itemView) {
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
     * fileName receives the absolute path and id the 1-based row number as text.
     */
    public interface OnItemClickListener {
        void onItemClick(String fileName, String id, IntValueListener colors, TextEnteredListener textOptions);
    }
}
