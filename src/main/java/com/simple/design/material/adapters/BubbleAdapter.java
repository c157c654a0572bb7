/*
 * Shows a list of text curve models as numbered rows, each drawing the model's text with a font
 * path of the form "fonts/<font>.ttf". onBindViewHolder labels each row with its 1-based number
 * and hands the text and font path to one DelayedTextQueue, which is created on the first bind. It
 * stores the model as the row's tag and colors the row by comparing its position with the selected
 * index fixed at construction. A click reads the tag back and passes that model to the
 * CurveChangeListener.
 */
package com.simple.design.material.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.DelayedTextQueue;
import com.simple.design.material.R;
import com.simple.design.material.enums.EditMode;
import com.simple.design.material.listeners.CurveChangeListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.widgets.TextView;

import java.util.List;

/**
 * Bubble
 */
public class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.BubbleViewHolder> {
    /**
     * Backing list; its size is the row count and each row binds the model at its own position.
     */
    private List<TextCurveModel> textCurves;
    private CurveChangeListener textSelectListener;
    /**
     * Position of the highlighted row, set only in the constructor; any negative value leaves
     * every row in the default color.
     */
    private int selectedIndex;
    EditMode mode;

    /**
     * Shared by every row and created lazily on the first bind, the first point where a Context is
     * at hand through the item view.
     */
    DelayedTextQueue fontRenderer;

    public BubbleAdapter(List<TextCurveModel> textCurves, CurveChangeListener textSelectListener, int selectedIndex) {
        this.textCurves = textCurves;
        this.textSelectListener = textSelectListener;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public BubbleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bubble_item, parent, false);
        return new BubbleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BubbleViewHolder holder, int position) {
        // The holder's adapter position, not the position argument, drives the label, the tag and
        // the selected check.
        final int index = holder.getAdapterPosition();
        // The number is 1-based, so the first row (index 0) gets "1" as both its content
        // description and its label.
        holder.itemView.setContentDescription(String.valueOf(index + 1));
        // Keeping the model on the view lets the click handler read the model last bound to this
        // recycled view instead of capturing it.
        holder.itemView.setTag(textCurves.get(index));
        holder.indexText.setText(String.valueOf(index + 1));

        if (fontRenderer == null) {
            fontRenderer = new DelayedTextQueue();
            fontRenderer.createQueue(holder.itemView.getContext());
        }

        // With a model whose font is "abc", the queue gets "fonts/abc.ttf"; a null text is swapped
        // for the prefix_text_show_here string resource.
        fontRenderer.enqueue(holder.bubbleText,
                "fonts/" + textCurves.get(index).getFont() + ".ttf",
                textCurves.get(index).getText() == null ? holder.itemView.getContext().getString(R.string.prefix_text_show_here) : textCurves.get(index).getText());
        // The dots are set on the view right after the enqueue call; the text and font path go
        // only to the queue.
        holder.bubbleText.setText("................");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing.
                if (textSelectListener != null) {
                    if (mode != null && mode.equals(EditMode.NEW_TEXT)) {
                        textSelectListener.onCurveChanged((TextCurveModel) v.getTag());
                    } else if (mode != null && mode.equals(EditMode.EDIT_TEXT)) {
                        textSelectListener.onCurveChanged((TextCurveModel) v.getTag());
                    } else {
                        textSelectListener.onCurveChanged((TextCurveModel) v.getTag());
                    }
                }
            }
        });

        // Example: with selectedIndex 2, the row labeled "3" gets 0xffff0000 on both texts and
        // every other row gets #ff1b3e62.
        if (this.selectedIndex >= 0 && this.selectedIndex == holder.getAdapterPosition()) { // change color when selected
            holder.indexText.setTextColor(0xffff0000);
            holder.bubbleText.setTextColor(0xffff0000);
        } else {
            holder.indexText.setTextColor(Color.parseColor("#ff1b3e62"));
            holder.bubbleText.setTextColor(Color.parseColor("#ff1b3e62"));
        }
    }

    @Override
    public int getItemCount() {
        return textCurves.size();
    }

    /**
     * Only swaps the list reference; no change notification is sent here, so visible rows keep
     * their old binding until they are rebound.
     */
    public void setTextCurves(List<TextCurveModel> textCurves) {
        this.textCurves = textCurves;
    }

    /**
     * Looks up the index label and the bubble text by view id once per inflated row, so later
     * binds reuse them.
     */
    public class BubbleViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView bubbleText;
        public TextView indexText;
        public BubbleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.bubbleText = (TextView) itemView.findViewById(R.id.text_bubble);
            this.indexText = (TextView) itemView.findViewById(R.id.stt);
        }
        @Override
        public String toString() {
            return super.toString() + " ";
        }
    }
}
