/*
 * Adds nothing to BaseDialogFragment beyond casting the attaching context to Activity in onAttach,
 * which throws ClassCastException for any other context type.
 */
package com.simple.design.material.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class ContextDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = (Activity) context;
    }
}
