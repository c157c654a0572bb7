/*
 * A dialog fragment that shows the bitmap decoded from a file path. newInstance keeps the path in
 * the arguments bundle, so it survives the fragment being recreated. onCreateView reads it back
 * and decodes the file into the doodle_image view.
 */
package com.simple.design.material.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.simple.design.material.R;
import com.simple.design.material.dialogs.ContextDialogFragment;

/**
 * Shows the image saved at a path under a DrawingView_Nodoodle to draw on.
 */
public class DrawDoodleDialog extends ContextDialogFragment {

    public static DrawDoodleDialog newInstance(String path) {
        DrawDoodleDialog dialog = new DrawDoodleDialog();
        Bundle args = new Bundle();
        args.putString("path", path);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.draw_doodle_dialog, container, false);
        ((ImageView) view.findViewById(R.id.doodle_image)).setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("path")));
        return view;
    }
}
