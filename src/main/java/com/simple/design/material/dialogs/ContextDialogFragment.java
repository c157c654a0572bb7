package com.simple.design.material.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class ContextDialogFragment extends BaseDialogFragment {

    @Override
    public void B0(Bundle savedInstanceState) {
        super.B0(savedInstanceState);
    }

    @Override
    public void y0(Context context) {
        super.y0(context);

        // Throws ClassCastException if the context passed in is not an Activity.
        Activity activity = (Activity) context;
    }
}
