/*
 * Builds a vertical panel around an inflated layout that holds a text field and many action
 * buttons, and forwards each edit and button press to one TextElementMenuListener. Text edits are
 * throttled. A change arriving at least 500 ms after the last delivery is passed on at once.
 * Closer changes are held, and only the newest is delivered 500 ms after the latest of them.
 * Button handlers are wired in onAttachedToWindow and read the listener when clicked. One button
 * lets the listener move the panel between the top of its parent and a position it supplies.
 */
package com.simple.design.material.elementmenu;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.simple.design.material.R;
import com.simple.design.material.utils.ViewUtils;
import com.simple.design.material.widgets.EditText;

public class TextElementMenu extends LinearLayout {

    /**
     * initialText must be set before init runs, since init copies it into the text field.
     */
    public TextElementMenu(Context context, boolean curve, String currentText) {
        super(context);
        initialText = currentText;
        init();
    }

    /**
     * Null until setOnElementMenuItemClickListener runs. Handlers and the runnable read it when
     * they fire, so presses and edits before then are dropped.
     */
    private TextElementMenuListener listener;
    /**
     * Every button callback receives this value, which stays -1 since nothing here assigns it.
     */
    private int index = -1;
    String initialText;
    EditText editText;

    /**
     * Built without a Looper, so it posts to the looper of the thread that constructs the menu.
     */
    Handler handler = new Handler();
    /**
     * Milliseconds of the last delivery to the listener. 0 means nothing has been delivered yet,
     * so the first edit goes straight through. Held edits do not move it.
     */
    long lastChangeTime = 0;
    /**
     * Newest held text. It stays set after delivery and is overwritten by the next held edit.
     */
    String pendingText = null;
    /**
     * Restarts the window from the moment of delivery. If the listener is null when this runs, the
     * text is dropped and lastChangeTime is left unchanged.
     */
    Runnable applyTextRunnable = new Runnable() {
        @Override
        public void run() {
            // Both checks matter: pendingText is null until the first held change, and the
            // listener may not be set yet.
            if (pendingText != null && listener != null) {
                lastChangeTime = System.currentTimeMillis();
                listener.updateText(pendingText);
            }
        }
    };
    static {
        ViewUtils.dpToPx(40);
    }

    /**
     * Called from the constructor, so the layout is inflated before onAttachedToWindow looks up
     * its buttons.
     */
    private void init() {
        // With attachToRoot true, the children go into this LinearLayout and the returned view is
        // this menu itself, so the alpha below applies to the whole menu.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_element_menu_horizontal_curve, this, true);
        view.setAlpha(1);
        setOrientation(LinearLayout.VERTICAL);

        // The lookup is used unchecked, so the inflated layout must contain change_text_curve.
        editText = view.findViewById(R.id.change_text_curve);
        // Set before the watcher is added, so the starting text is never reported as an edit.
        editText.setText(initialText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes arriving within 500 ms of the last one are delivered later with the latest text
                if (lastChangeTime != 0 && (System.currentTimeMillis() - lastChangeTime) < 500) {
                    // Example: after a delivery at t, changes at t+100 and t+300 are held and
                    // queued for t+800. A change at t+600 is still measured from t, since held
                    // changes do not move lastChangeTime, so it goes out at once and the queued
                    // run is removed.
                    pendingText = s.toString();
                    // Removing before posting keeps at most one run queued, so the delay counts
                    // from the newest change.
                    handler.removeCallbacks(applyTextRunnable);
                    // The run fires 500 ms after this change unless a later change inside the
                    // window reschedules it or one outside the window removes it.
                    handler.postDelayed(applyTextRunnable, 500);
                } else {
                    // Outside the window the change is delivered now and opens a new 500 ms
                    // window. An older deferred text still queued is dropped.
                    handler.removeCallbacks(applyTextRunnable);
                    lastChangeTime = System.currentTimeMillis();
                    // The window opens even with no listener set, so edits within the next 500 ms
                    // are held for the runnable.
                    if (listener != null) {
                        listener.updateText(s.toString());
                    }
                }
            }
        });
        // The parent receives these params when the manager adds the menu. The position toggle
        // later casts them to FrameLayout.LayoutParams, which holds only if the parent replaced
        // them on adding.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Expects a parent ViewGroup. Removing an attached view detaches it from the window, which is
     * how the manager's attach listener learns to drop its reference.
     */
    public void removeFromParent() {
        ((ViewGroup) getParent()).removeView(this);
    }


    /**
     * Handlers are set on every attach, each replacing the one before on the same view, so
     * re-attaching does not stack them. Each id must exist in the inflated layout, as the lookups
     * are used unchecked.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every handler below has the same shape: it ignores the press when no listener is set,
        // and otherwise forwards index to one callback.
        findViewById(R.id.btnDelete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.delete(index);
                }
            }
        });
        // Each of the four flip buttons (this one, the two diagonals and btnFlitVetical) reports a
        // single callback; the transform itself is left to the listener.
        findViewById(R.id.btnFlitHorizontal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.flipHorizontal(index);
                }
            }
        });
        findViewById(R.id.btnLeftTopRight).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.flipLeftTopRight(index);
                }
            }
        });
        findViewById(R.id.btnLeftDownRight).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.flipLeftDownRight(index);
                }
            }
        });
        // Rotation buttons come in opposite pairs for each step; the btnRotateMinis ids call the
        // rotateMinus callbacks.
        findViewById(R.id.btnRotateMinis45).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotateMinus45(index);
                }
            }
        });
        findViewById(R.id.btnRotateMinis10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotateMinus10(index);
                }
            }
        });
        findViewById(R.id.btnRotatePlus10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotatePlus10(index);
                }
            }
        });
        findViewById(R.id.btnRotatePlus45).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotatePlus45(index);
                }
            }
        });
        findViewById(R.id.btnFlitVetical).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.flipVertical(index);
                }
            }
        });

        // Cancel only reports the press; this class does not close the menu on its own.
        findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel(index);
                }
            }
        });

        // btnOnTop acts through bringToTop. It is unrelated to btnTopDown further down, which
        // moves this menu itself.
        findViewById(R.id.btnOnTop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.bringToTop(index);
                }
            }
        });
        findViewById(R.id.btnDuplicate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.duplicate(index);
                }
            }
        });
        // Element zoom has four steps (out, out 2x, in, in 2x), each with its own callback.
        findViewById(R.id.btnZoomOut).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomOut(index);
                }
            }
        });
        findViewById(R.id.btnZoomOut2x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomOut2x(index);
                }
            }
        });
        findViewById(R.id.btnZoomIn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomIn(index);
                }
            }
        });
        findViewById(R.id.btnZoomIn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomIn(index);
                }
            }
        });

        findViewById(R.id.btnZoomIn2x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomIn2x(index);
                }
            }
        });
        // Text zoom has callbacks of its own, separate from the zoomIn and zoomOut calls above.
        findViewById(R.id.btnZoomInText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomInText(index);
                }
            }
        });
        findViewById(R.id.btnZoomInText2x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomInText2x(index);
                }
            }
        });
        findViewById(R.id.btnZoomOutText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomOutText(index);
                }
            }
        });
        findViewById(R.id.btnZoomOutText2x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomOutText2x(index);
                }
            }
        });

        // Width and height zoom are separate callbacks from the uniform text zoom above.
        findViewById(R.id.btnZoomInWidthText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomInWidthText(index);
                }
            }
        });
        findViewById(R.id.btnZoomInHeightText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.zoomInHeightText(index);
                }
            }
        });
        // Lock only reports the press; nothing here disables the other buttons afterwards.
        findViewById(R.id.btnLock).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.lock(index);
                }
            }
        });
        // Color likewise only reports the index; this class opens no picker.
        findViewById(R.id.btnColor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.color(index);
                }
            }
        });
        // This button only reports edit. Typing in the text field reaches the listener through
        // updateText instead.
        findViewById(R.id.btnEditText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.edit(index);
                }
            }
        });
        // Fine rotation steps of 1 and 5 follow the same pairing as the larger steps above.
        findViewById(R.id.btnRotatePlus1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotatePlus1(index);
                }
            }
        });
        findViewById(R.id.btnRotatePlus5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotatePlus5(index);
                }
            }
        });
        findViewById(R.id.btnRotateMinis1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotateMinus1(index);
                }
            }
        });
        findViewById(R.id.btnRotateMinis5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.rotateMinus5(index);
                }
            }
        });
        findViewById(R.id.btnCenterX).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.centerHorizontally(index);
                }
            }
        });
        findViewById(R.id.btnCenterY).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.centerVertically(index);
                }
            }
        });

        // btnTop and btnBottom here align. The btnTop and btnBottom ids with a px suffix further
        // down move up and down instead.
        findViewById(R.id.btnLeft).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.alignLeft(index);
                }
            }
        });
        findViewById(R.id.btnTop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.alignTop(index);
                }
            }
        });
        findViewById(R.id.btnRight).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.alignRight(index);
                }
            }
        });
        findViewById(R.id.btnBottom).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.alignBottom(index);
                }
            }
        });

        // Moves come in steps of 1, 5 and 50 for each direction, twelve buttons in all.
        findViewById(R.id.btnLeft1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveLeft1px(index);
                }
            }
        });
        findViewById(R.id.btnLeft5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveLeft5px(index);
                }
            }
        });
        findViewById(R.id.btnLeft50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveLeft50px(index);
                }
            }
        });
        findViewById(R.id.btnTop1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveUp1px(index);
                }
            }
        });
        findViewById(R.id.btnTop5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveUp5px(index);
                }
            }
        });
        findViewById(R.id.btnTop50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveUp50px(index);
                }
            }
        });
        findViewById(R.id.btnRight1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveRight1px(index);
                }
            }
        });
        findViewById(R.id.btnRight5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveRight5px(index);
                }
            }
        });
        findViewById(R.id.btnRight50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveRight50px(index);
                }
            }
        });
        findViewById(R.id.btnBottom1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveDown1px(index);
                }
            }
        });
        findViewById(R.id.btnBottom5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveDown5px(index);
                }
            }
        });
        findViewById(R.id.btnBottom50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.moveDown50px(index);
                }
            }
        });
        // This handler passes no index. The listener gets a callback and decides when to call it
        // and with which position.
        findViewById(R.id.btnTopDown).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.toggleTopPosition(new PositionListener() {
                        @Override
                        public void onPosition(int position) {
                            // Moves the menu between the top and the bottom of the given height
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                            // A top margin under 10 counts as being at the top. Example: with
                            // position 1800 and a measured height of 600, the margin becomes 1200,
                            // putting the bottom edge at 1800; the next call sees 1200 and sets 0.
                            if (layoutParams.topMargin < 10) {
                                layoutParams.topMargin = position - getMeasuredHeight();
                                // Writing the params back is what makes the parent lay the menu
                                // out again; changing the field alone would not.
                                setLayoutParams(layoutParams);
                            } else {
                                layoutParams.topMargin = 0;
                                setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setOnElementMenuItemClickListener(TextElementMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Handed to toggleTopPosition. onPosition reads position as the y at which the menu's bottom
     * edge should sit when moved down.
     */
    public interface PositionListener {
        void onPosition(int position);
    }

    /**
     * Each method taking an index is called from a button handler with the menu's index.
     * toggleTopPosition gets a PositionListener, and updateText gets the text.
     */
    public interface TextElementMenuListener {
        void zoomInHeightText(int index);

        void zoomInWidthText(int index);

        void toggleTopPosition(PositionListener positionListener);

        void flipLeftTopRight(int index);

        void flipLeftDownRight(int index);

        void rotateMinus45(int index);

        void rotateMinus10(int index);

        void rotatePlus10(int index);

        void rotatePlus45(int index);

        /**
         * Receives the whole current text, either straight from the watcher or later from the
         * runnable.
         */
        void updateText(String text);

        void zoomOutText2x(int index);

        void zoomOutText(int index);

        void zoomInText2x(int index);

        void zoomInText(int index);

        void zoomIn2x(int index);

        void bringToTop(int index);

        void duplicate(int index);

        void zoomOut(int index);

        void zoomOut2x(int index);

        void zoomIn(int index);

        void flipHorizontal(int index);

        void flipVertical(int index);

        void delete(int index);

        void cancel(int index);

        void lock(int index);

        void color(int index);

        void edit(int index);

        void rotatePlus1(int index);

        void rotatePlus5(int index);

        void rotateMinus1(int index);

        void rotateMinus5(int index);

        void alignLeft(int index);

        void alignTop(int index);

        void alignRight(int index);

        void alignBottom(int index);

        void moveLeft1px(int index);

        void moveLeft5px(int index);

        void moveLeft50px(int index);

        void moveUp1px(int index);

        void moveUp5px(int index);

        void moveUp50px(int index);

        void moveRight1px(int index);

        void moveRight5px(int index);

        void moveRight50px(int index);

        void moveDown1px(int index);

        void moveDown5px(int index);

        void moveDown50px(int index);

        void centerHorizontally(int index);

        void centerVertically(int index);
    }

}
