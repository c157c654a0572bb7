/*
 * Gives every Transition.TransitionListener callback an empty body, so a subclass overrides only
 * the callbacks it needs. The class is abstract even though no method is, so it is only used
 * through such subclasses.
 */
package com.simple.design.material.adapters;

import android.transition.Transition;

/**
 * Transition listener with empty methods; users override onTransitionEnd.
 */
public abstract class TransitionEndAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
