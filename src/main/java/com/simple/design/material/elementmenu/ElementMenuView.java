/*
 * Builds a menu of buttons from an inflated layout, stacked vertically, and turns each button tap
 * into a call on a single registered ElementMenuListener. The constructor inflates the buttons and
 * shows or hides the edit-text button. Click handlers are bound later, when the view is attached
 * to a window, and each handler reads the listener field at tap time, so the listener can be
 * registered before or after attachment. One button differs from the rest: it asks the listener
 * for a position through TopPositionCallback and moves the menu between the top of its FrameLayout
 * parent and a spot where its bottom edge meets that position. removeFromParent detaches the menu
 * from whatever ViewGroup holds it.
 */
package com.simple.design.material.elementmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.simple.design.material.R;
import com.simple.design.material.utils.ViewUtils;

/**
 * Only the (Context, boolean) constructor exists, with no (Context, AttributeSet) form, so
 * instances are created in code rather than inflated from XML by the framework.
 */
public class ElementMenuView extends LinearLayout {
    /**
     * Single receiver for every button; while it is null, taps do nothing. Setting a new one
     * replaces the old one rather than adding to it.
     */
    private ElementMenuListener listener;
    /**
     * Index handed unchanged to every index-taking callback; it starts at -1, and the menu itself
     * never reads or checks it.
     */
    private int targetIndex = -1;
    /**
     * Read only by initView during construction, so changing it afterwards does not show or hide
     * the edit-text button again.
     */
    boolean hideEditText = false;

    static {
        ViewUtils.dpToPx(40);
    }

    public ElementMenuView(Context context, boolean hideEditText) {
        super(context);
        // Must be assigned before initView runs, because initView reads it to choose the edit-text
        // button's visibility.
        this.hideEditText = hideEditText;
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate adds the layout's views as children of this menu and
        // returns the menu itself, so rootView is this view and findViewById searches its new
        // children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_element_menu_horizontal, this, true);
        // Because rootView is this view, this sets the whole menu to full opacity.
        rootView.setAlpha(1);
        setOrientation(LinearLayout.VERTICAL);
        // GONE takes the button out of layout entirely, so the other buttons close the gap.
        // VISIBLE is set explicitly in the other branch rather than relying on the layout's
        // default.
        if (hideEditText) {
            rootView.findViewById(R.id.btnEditText).setVisibility(GONE);
        } else {
            rootView.findViewById(R.id.btnEditText).setVisibility(VISIBLE);

        }
        // These are the inherited LinearLayout.LayoutParams: full parent width and content height.
        // A FrameLayout parent converts them to its own params type when it adds the view, and the
        // top-margin toggle below depends on that conversion.
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Does nothing when the menu has no parent, so a second call removes nothing further.
     */
    public void removeFromParent() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Handlers are bound here rather than in the constructor. Each attach calls setOnClickListener
     * again, which replaces the previous handler, so repeated attach and detach cycles still leave
     * one handler per button. Every id used below must exist in the inflated layout: findViewById
     * returns null for a missing id, and the call on it would throw.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every handler below has the same shape: check the listener at tap time, then forward
        // targetIndex to one matching callback. Because of this, a listener set after attachment
        // still receives taps.
        findViewById(R.id.btnDelete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(targetIndex);
                }
            }
        });
        // The id spelling btnFlitHorizontal differs from the callback name flipHorizontal. Match
        // buttons to callbacks through these calls, not by their names.
        findViewById(R.id.btnFlitHorizontal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.flipHorizontal(targetIndex);
                }
            }
        });
        // Ids containing Minis map to the rotateMinus callback with the same step, and ids
        // containing Plus map to the rotatePlus callback.
        findViewById(R.id.btnRotateMinis45).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotateMinus45(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRotateMinis10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotateMinus10(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRotatePlus10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotatePlus10(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRotatePlus45).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotatePlus45(targetIndex);
                }
            }
        });
        findViewById(R.id.btnFlitVetical).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.flipVertical(targetIndex);
                }
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel(targetIndex);
                }
            }
        });
        findViewById(R.id.btnOnTop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.bringToTop(targetIndex);
                }
            }
        });
        findViewById(R.id.btnDuplicate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.duplicate(targetIndex);
                }
            }
        });
        // Six zoom buttons, each forwarding to its own callback; the menu applies no scaling, so
        // the step size is left to the listener.
        findViewById(R.id.btnZoomOut).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.zoomOut(targetIndex);
                }
            }
        });
        findViewById(R.id.btnZoomOut2x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.zoomOut2x(targetIndex);
                }
            }
        });
        findViewById(R.id.btnZoomOut4x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.zoomOut4x(targetIndex);
                }
            }
        });
        findViewById(R.id.btnZoomIn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.zoomIn(targetIndex);
                }
            }
        });
        findViewById(R.id.btnZoomIn2x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.zoomIn2x(targetIndex);
                }
            }
        });
        findViewById(R.id.btnZoomIn4x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.zoomIn4x(targetIndex);
                }
            }
        });
        findViewById(R.id.btnLock).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.lock(targetIndex);
                }
            }
        });
        findViewById(R.id.btnColor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.changeColor(targetIndex);
                }
            }
        });
        // This button is bound even when hideEditText made it GONE. A gone view receives no taps,
        // so editText is reached only when the button is visible.
        findViewById(R.id.btnEditText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.editText(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRotatePlus1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotatePlus1(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRotatePlus5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotatePlus5(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRotateMinis1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotateMinus1(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRotateMinis5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rotateMinus5(targetIndex);
                }
            }
        });
        // The menu computes no coordinates here; centering and edge alignment of the element at
        // targetIndex are left entirely to the listener.
        findViewById(R.id.btnCenterX).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.centerHorizontally(targetIndex);
                }
            }
        });
        findViewById(R.id.btnCenterY).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.centerVertically(targetIndex);
                }
            }
        });
        findViewById(R.id.btnLeft).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.alignLeft(targetIndex);
                }
            }
        });
        findViewById(R.id.btnTop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.alignTop(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRight).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.alignRight(targetIndex);
                }
            }
        });
        findViewById(R.id.btnBottom).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.alignBottom(targetIndex);
                }
            }
        });
        // Nudge buttons: btnLeft and btnRight ids map to moveLeft and moveRight, and btnTop and
        // btnBottom ids map to moveUp and moveDown. Each comes in the 1, 5 and 50 variants that
        // the callback names carry.
        findViewById(R.id.btnLeft1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveLeft1px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnLeft5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveLeft5px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnLeft50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveLeft50px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnTop1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveUp1px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnTop5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveUp5px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnTop50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveUp50px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRight1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveRight1px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRight5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveRight5px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnRight50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveRight50px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnBottom1px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveDown1px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnBottom5px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveDown5px(targetIndex);
                }
            }
        });
        findViewById(R.id.btnBottom50px).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.moveDown50px(targetIndex);
                }
            }
        });
        // Unlike the other buttons, this one passes no index. It hands the listener a callback,
        // and the listener decides when, or whether, to call onPosition with the position for the
        // menu's bottom edge.
        findViewById(R.id.btnTopDown).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.adjustTopMargin(new TopPositionCallback() {
                        @Override
                        public void onPosition(int position) {
                            // Toggle the menu between the top edge and the bottom of the given area
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                            // The cast holds only when the parent is a FrameLayout; any other
                            // parent causes a ClassCastException. A margin under 10 counts as
                            // resting at the top. Example: margin 0, position 1200, measured
                            // height 300 gives a margin of 900, so the bottom edge lands at 1200.
                            // The next tap sees 900, which is not under 10, and resets the margin
                            // to 0.
                            if (layoutParams.topMargin < 10) {
                                // getMeasuredHeight comes from the last measure pass, so the
                                // result reflects the laid-out menu. If position is less than that
                                // height plus 10, the new margin is itself under 10, and later
                                // taps keep taking this branch instead of returning the menu to 0.
                                layoutParams.topMargin = position - getMeasuredHeight();
                                // Calling setLayoutParams is needed even though the same object
                                // was modified, because that call is what requests a new layout
                                // pass.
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


    /**
     * Replaces any previous listener, and passing null makes every button inert. It can be called
     * before or after attachment, because the handlers read the field at tap time.
     */
    public void setOnElementMenuItemClickListener(ElementMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the menu buttons, with each method invoked by exactly one button. Every method
     * except adjustTopMargin receives the menu's targetIndex as currentIndex.
     */
    public interface ElementMenuListener {
        /**
         * Fired by btnDelete. The menu does not remove itself afterwards, so the listener decides
         * whether to call removeFromParent.
         */
        void delete(int currentIndex);

        void flipHorizontal(int currentIndex);

        /**
         * Rotation comes in signed steps of 1, 5, 10 and 45, as the method names give. The menu
         * applies none of these rotations itself.
         */
        void rotateMinus45(int currentIndex);

        void rotateMinus10(int currentIndex);

        void rotateMinus1(int currentIndex);

        void rotateMinus5(int currentIndex);

        void rotatePlus45(int currentIndex);

        void rotatePlus10(int currentIndex);

        void rotatePlus1(int currentIndex);

        void rotatePlus5(int currentIndex);

        void flipVertical(int currentIndex);

        /**
         * Fired by btnCancel. The menu changes neither its own state nor its placement, so any
         * hiding is up to the listener.
         */
        void cancel(int currentIndex);

        void bringToTop(int currentIndex);

        void duplicate(int currentIndex);

        void zoomOut(int currentIndex);

        void zoomOut2x(int currentIndex);

        void zoomOut4x(int currentIndex);

        void zoomIn(int currentIndex);

        void zoomIn2x(int currentIndex);

        void zoomIn4x(int currentIndex);

        void lock(int currentIndex);

        void changeColor(int currentIndex);

        void editText(int currentIndex);

        /**
         * Placement callbacks carry only the index, so the listener must know the element's bounds
         * and its container's bounds itself.
         */
        void centerHorizontally(int currentIndex);

        void centerVertically(int currentIndex);

        void alignLeft(int currentIndex);

        void alignTop(int currentIndex);

        void alignRight(int currentIndex);

        void alignBottom(int currentIndex);

        void moveLeft1px(int currentIndex);

        void moveLeft5px(int currentIndex);

        void moveLeft50px(int currentIndex);

        void moveUp1px(int currentIndex);

        void moveUp5px(int currentIndex);

        void moveUp50px(int currentIndex);

        void moveRight1px(int currentIndex);

        void moveRight5px(int currentIndex);

        void moveRight50px(int currentIndex);

        void moveDown1px(int currentIndex);

        void moveDown5px(int currentIndex);

        void moveDown50px(int currentIndex);

        /**
         * Takes a TopPositionCallback instead of an index. The menu moves only if the
         * implementation calls onPosition, and each call toggles its placement once.
         */
        void adjustTopMargin(TopPositionCallback listener);
    }

    /**
     * The position is where the menu's bottom edge should sit; the menu subtracts its own height
     * from it to get the margin.
     */
    public interface TopPositionCallback {
        /**
         * Each call toggles the menu once. When the computed margin is 10 or more, calling this
         * twice within one tap puts the menu back where it started.
         */
        public void onPosition(int position);
    }
}
