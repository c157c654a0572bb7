/*
 * Lists text curve models as numbered rows whose bubble is a CurveTextView, filled directly with
 * each model's text and a font path of the form "fonts/<font>.ttf". Each bind sets the 1-based
 * label and stores the model as the row's tag. It colors the label and curve text by comparing the
 * row's position with the selected index given at construction. A click passes the tagged model to
 * the CurveChangeListener when one is set.
 */
package com.simple.design.material.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.listeners.CurveChangeListener;
import com.simple.design.material.model.TextCurveModel;
import com.simple.design.material.widgets.CurveTextView;
import com.simple.design.material.widgets.TextView;

import java.util.List;

/**
 * Bubble curve
 */
public class BubbleCurveAdapter extends RecyclerView.Adapter<BubbleCurveAdapter.CurveViewHolder> {
    private List<TextCurveModel> textCurves;
    private CurveChangeListener textSelectListener;

    /**
     * Highlighted position, fixed by the constructor; a negative value selects no row.
     */
    private int selectedIndex;
    public BubbleCurveAdapter(List<TextCurveModel> textCurves, CurveChangeListener textSelectListener, int selectedIndex) {
        this.textCurves = textCurves;
        this.textSelectListener = textSelectListener;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public CurveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bubble_curve_item, parent, false);
        return new CurveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CurveViewHolder holder, int position) {
        // The label, tag and highlight use the holder's adapter position rather than the position
        // argument.
        final int index = holder.getAdapterPosition();
        holder.itemView.setContentDescription(String.valueOf(index + 1));
        // The click handler reads this tag, so it reports the model last bound to the clicked
        // view.
        holder.itemView.setTag(textCurves.get(index));
        holder.indexText.setText(String.valueOf(index + 1));
        // Null text falls back to the prefix_text_show_here string; a font named "abc" becomes
        // "fonts/abc.ttf".
        holder.curveText.updateTextAndFont(textCurves.get(index).getText() == null ? holder.itemView.getContext().getString(R.string.prefix_text_show_here) : textCurves.get(index).getText(), "fonts/" + textCurves.get(index).getFont() + ".ttf");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns clicks into no-ops.
                if (textSelectListener != null) {
                    textSelectListener.onCurveChanged((TextCurveModel) v.getTag());
                }
            }
        });

        // The curve view takes its color as a hex string while the label takes an int, so the same
        // two colors appear in both forms here.
        if (this.selectedIndex >= 0 && this.selectedIndex == holder.getAdapterPosition()) { // change color when selected
            holder.indexText.setTextColor(0xffff0000);
            holder.curveText.updateColor("#ffff0000");
        } else {
            holder.indexText.setTextColor(Color.parseColor("#ff1b3e62"));
            holder.curveText.updateColor("#ff1b3e62");
        }
    }

    @Override
    public int getItemCount() {
        return textCurves.size();
    }

    /**
     * Replaces the reference only; rows already bound keep their old data until RecyclerView
     * rebinds them.
     */
    public void setTextCurves(List<TextCurveModel> textCurves) {
        this.textCurves = textCurves;
    }

    /**
     * The CurveTextView and the label are found by id once per inflated row.
     */
    public class CurveViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public CurveTextView curveText;
        public com.simple.design.material.widgets.TextView indexText;
        public CurveViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.curveText = (CurveTextView) itemView.findViewById(R.id.text_bubble);
            this.indexText = (com.simple.design.material.widgets.TextView) itemView.findViewById(R.id.stt);
        }
        @Override
        public String toString() {
            return super.toString() + " ";
        }
    }
}
