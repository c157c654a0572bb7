/*
 * Manages one TextElementMenu through a shared instance, either opening it over the window's
 * content view with the current text or starting its hide. Opening grows the menu from the
 * anchor's center once it is laid out. Hiding shrinks it to that point and removes it, and the
 * resulting detach clears the tracked menu so the next toggle opens again. An instance animating
 * flag blocks opens while an animation runs, hiding stops a hide from restarting, and scroll
 * events hide the menu while moving it with the content.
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

public class TextElementMenuManager extends RecyclerView.OnScrollListener implements View.OnAttachStateChangeListener {
    private static TextElementMenuManager instance;
    private TextElementMenu menu;
    private boolean hiding;
    /**
     * Set while opening; cleared when the open or hide animation ends, or when show finds no
     * content view.
     */
    private boolean animating;

    private TextElementMenuManager() {

    }

    public static TextElementMenuManager getInstance() {
        if (instance == null) {
            instance = new TextElementMenuManager();
        }
        return instance;
    }

    /**
     * Written by animateShow and read by hideAnimate; both are 0 until the first show.
     */
    int pivotX, pivotY;
    private void hideAnimate() {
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
                        // Removing the menu detaches it, and the detach callback sets menu to
                        // null; the null check covers a dismiss that already dropped it.
                        if (menu != null) {
                            menu.removeFromParent();
                        }
                        hiding = false;
                        // On some platform versions a hide during the open animation replaces its
                        // listener.
                        animating = false;
                    }
                });
    }

    private void animateShow(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Example: an anchor at (20, 500) measuring 200 by 60 gives a pivot of (120, 530).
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

    private void show(View view, TextElementMenu.TextElementMenuListener onElementMenuItemListener, boolean curve, String currentText) {
        if (animating) return;
        animating = true;

        // The current text becomes the menu's starting text and is not reported back to the
        // listener as an edit.
        this.menu = new TextElementMenu(view.getContext(), curve, currentText);
        menu.addOnAttachStateChangeListener(this);
        menu.setOnElementMenuItemClickListener(onElementMenuItemListener);
        if (view != null && view.getRootView() != null && view.getRootView().findViewById(android.R.id.content) != null) {
            ((ViewGroup) view.getRootView().findViewById(android.R.id.content)).addView(menu);

            // Animating only at pre-draw means the menu has been measured. Returning false drops
            // that one frame, so the menu never shows at full size first.
            menu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    menu.getViewTreeObserver().removeOnPreDrawListener(this);
                    animateShow(view);
                    return false;
                }
            });
        } else {
            // Without a content view the flag and the menu are cleared so later shows still work.
            animating = false;
            menu = null;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (menu != null) {
            hide();

            // Shifting by -dy keeps the menu with the scrolled content while it shrinks.
            menu.setTranslationY(menu.getTranslationY() - dy);
        }
    }

    /**
     * Removes the menu at once without animation. hiding is reset so the next hide is not skipped.
     */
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
        hideAnimate();
    }

    public void toggle(View view, boolean curve, TextElementMenu.TextElementMenuListener onElementMenuItemListener, String currentText) {
        if (menu == null) {
            show(view, onElementMenuItemListener, curve, currentText);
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
