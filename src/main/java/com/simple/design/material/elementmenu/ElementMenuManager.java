/*
 * Tracks one ElementMenuView through a single shared instance: toggle opens a menu over the
 * window's content view when none is tracked, and otherwise starts hiding it. The menu grows from
 * the anchor's center after its first pre-draw, then shrinks back to that point before its
 * removeFromParent is called. The animating flag blocks new opens until an animation ends, and
 * hiding keeps a hide from restarting. Scrolling starts a hide, and a detach clears the tracked
 * menu.
 */
package com.simple.design.material.elementmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class ElementMenuManager extends RecyclerView.OnScrollListener implements View.OnAttachStateChangeListener {
    private static ElementMenuManager instance;
    private boolean hiding;
    /**
     * Static and public, so one value is shared by every caller and is visible outside the class.
     * It is set when show begins and cleared when the open or hide animation ends, or when show
     * finds no content view.
     */
    public static boolean animating;
    private ElementMenuView menu;

    private ElementMenuManager() {

    }

    public static ElementMenuManager getInstance() {
        if (instance == null) {
            instance = new ElementMenuManager();
        }
        return instance;
    }

    /**
     * Anchor center in screen coordinates. animateShow writes it and animateHide reads it, so the
     * menu shrinks back to where it grew from; both stay 0 before the first show.
     */
    int pivotX, pivotY;
    private void animateHide() {
        if (menu == null) {
            return;
        }
        menu.setPivotX(pivotX);
        menu.setPivotY(pivotY);


        menu.animate()
                .scaleY(0.1f)
                .scaleX(0.1f)
                .setDuration(100)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(10)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (menu != null) {
                            menu.removeFromParent();
                        }
                        hiding = false;
                        // On some platform versions a hide during the open animation replaces its
                        // listener, so the flag is cleared here too.
                        animating = false;
                    }
                });
    }

    /**
     * Runs from the pre-draw callback, after layout. Example: an anchor at (100, 300) measuring 80
     * by 40 gives a pivot of (140, 320). The menu then grows from one tenth of its size and
     * overshoots a little before settling.
     */
    private void animateShow(final View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        this.pivotX = loc[0] + view.getMeasuredWidth() / 2;
        this.pivotY = loc[1] + view.getMeasuredHeight() / 2;

        menu.setPivotX(pivotX);
        menu.setPivotY(pivotY);

        menu.setScaleX(0.1f);
        menu.setScaleY(0.1f);

        menu.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(100)
                .setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
    }

    private void show(final View view, ElementMenuView.ElementMenuListener onElementMenuItemListener, boolean curve) {
        if (animating) return;
        animating = true;

        this.menu = new ElementMenuView(view.getContext(), curve);
        // This lets onViewDetachedFromWindow null the field, which makes the next toggle open a
        // new menu.
        menu.addOnAttachStateChangeListener(this);
        menu.setOnElementMenuItemClickListener(onElementMenuItemListener);
        if (view != null && view.getRootView() != null && view.getRootView().findViewById(android.R.id.content) != null) {
            ((ViewGroup) view.getRootView().findViewById(android.R.id.content)).addView(menu);

            // The listener removes itself so it runs once. Returning false skips that frame, so
            // the menu is never drawn at full size before the open animation shrinks it.
            menu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    menu.getViewTreeObserver().removeOnPreDrawListener(this);
                    animateShow(view);
                    return false;
                }
            });
        } else {
            // With no content view to add to, the flag and the menu are cleared so later shows are
            // not blocked.
            animating = false;
            menu = null;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Repeated scroll events call hide again, which returns at once, while the shift keeps the
        // menu with the content: a dy of 12 moves it up 12 pixels.
        if (menu != null) {
            hide();

            menu.setTranslationY(menu.getTranslationY() - dy);
        }
    }

    public void dismiss() {
        if (menu != null) {
            menu.removeFromParent();
        }
        menu = null;
        hiding = false;
    }

    public void hide() {
        if (hiding) return;
        hiding = true;
        animateHide();
    }

    public void toggle(View view, boolean curve, ElementMenuView.ElementMenuListener onElementMenuItemListener) {
        if (menu == null) {
            show(view, onElementMenuItemListener, curve);
        } else {
            hide();
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        menu = null;
    }
}
