/*
 * Batches text-and-font updates for TextView widgets and applies them together about one second
 * after the first update of a batch. createQueue must run before enqueue, because it creates the
 * list. The first enqueue of a batch starts a Handler timer, and each enqueue appends its update
 * and drops the oldest once more than 15 are waiting. When the timer fires it drains the list in
 * arrival order and clears the handler, so the next enqueue opens a new batch.
 */
package com.simple.design.material;

import android.content.Context;
import android.os.Handler;

import com.simple.design.material.widgets.TextView;

import java.util.LinkedList;
import java.util.Queue;

public class DelayedTextQueue {

    private long batchStartTime = 0;
    private Queue<PendingText> pendingTexts;

    Handler handler = null;

    public class PendingText {
        public TextView view;
        public String fontName;
        public String text;

        public PendingText(TextView view, String fontName, String text) {
            this.view = view;
            this.fontName = fontName;
            this.text = text;
        }
    }

    public void enqueue(TextView view, String fontName, String text) {

        if (batchStartTime == 0) {
            batchStartTime = System.currentTimeMillis();
        }


        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so enqueue must be called from a
            // thread that has one, such as the main thread.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {



                    while (!pendingTexts.isEmpty() && pendingTexts.element() != null) {
                        PendingText pendingText = pendingTexts.poll();
                        pendingText.view.setText(pendingText.text);
                        pendingText.view.setFontName(pendingText.fontName);
                    }

                    // Clearing handler is what lets the next enqueue schedule a fresh timer.
                    // Updates added while the handler is set join the current batch.
                    batchStartTime = 0;
                    handler = null;
                }
            }, 1001);
        }


        pendingTexts.add(new PendingText(view, fontName, text));
        // Keep only the most recent 15 pending entries
        if(pendingTexts.size() > 15){
            pendingTexts.remove();
        }
    }


    public void createQueue(Context context) {

        pendingTexts = new LinkedList<PendingText>();


    }
}
