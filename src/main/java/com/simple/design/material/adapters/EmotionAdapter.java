/*
 * Shows plain strings as selectable text rows. At bind time each string is wrapped in a new
 * TextCurveModel together with its index, so clicks reach the CurveChangeListener the same way
 * text curve selections do. The row matching the selected index from the constructor is drawn in
 * the highlight color and the rest in the default color.
 */
package com.simple.design.material.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.enums.EditMode;
import com.simple.design.material.listeners.CurveChangeListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.widgets.TextView;

import java.util.List;

/**
 * Emotion
 */
public class EmotionAdapter extends RecyclerView.Adapter<EmotionAdapter.EmotionViewHolder> {
    /**
     * Plain strings. Each one is the row's text and, wrapped in a TextCurveModel, its tag.
     */
    private List<String> items;

    /**
     * Receives the wrapped model on click; may be null, in which case clicks do nothing.
     */
    private CurveChangeListener textSelectListener;

    /**
     * Highlighted position, set only by the constructor; a negative value means no row is
     * highlighted.
     */
    private int selectedIndex;

    EditMode mode;

    public EmotionAdapter(List<String> items, CurveChangeListener textSelectListener, int selectedIndex) {
        this.items = items;
        this.textSelectListener = textSelectListener;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public EmotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.emotion_item, parent, false);
        return new EmotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EmotionViewHolder holder, int position) {
        // The description, the model, the text and the highlight check use the holder's adapter
        // position instead of the position argument.
        final int index = holder.getAdapterPosition();
        // 1-based: index 0 is described as "1".
        holder.itemView.setContentDescription(String.valueOf(index + 1));
        // The string item, wrapped in a TextCurveModel, is the tag that the click handler reads back.
        holder.itemView.setTag(new TextCurveModel(null, items.get(index), index));
        // The row shows the string itself, with no number label.
        holder.text.setText(items.get(index));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Example: with selectedIndex 0, the first string is drawn in 0xffff0000 and all others in
        // #ff1b3e62.
        if (this.selectedIndex >= 0 && this.selectedIndex == holder.getAdapterPosition()) { // change color when selected
            holder.text.setTextColor(0xffff0000);
        } else {
            holder.text.setTextColor(Color.parseColor("#ff1b3e62"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only replaces the list reference; no notification is raised here, so bound rows keep their
     * old text until rebound.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Finds the single text view by id once per inflated row.
     */
    public class EmotionViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView text;

        public EmotionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.text = (TextView) itemView.findViewById(R.id.text_emotion);
        }
        @Override
        public String toString() {
            return super.toString() + " ";
        }
    }
}
