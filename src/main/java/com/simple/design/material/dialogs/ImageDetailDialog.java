/*
 * Shows one saved image file in a dialog that cannot be cancelled, with its path, a title, and
 * delete, export, edit and share actions. newInstance puts the path and title in the arguments and
 * stores the two listeners directly on fields. onCreateView reads those values, loads the image
 * with Picasso and wires each button to the ImageActionsActivity captured in onAttach. The edit
 * button is hidden below Lollipop, or when FileUtils holds no data for the image's base name.
 * onStart sizes the window by orientation.
 */
package com.simple.design.material.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.simple.design.material.R;
import com.simple.design.material.activities.ImageActionsActivity;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.FileUtils;
import com.simple.design.material.listeners.IntValueListener;
import com.simple.design.material.listeners.TextEnteredListener;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageDetailDialog extends BaseDialogFragment {

    String imagePath;
    ImageActionsActivity activity;

    /**
     * These listeners come only from newInstance and are null-checked before each use.
     */
    IntValueListener deleteListener;
    TextEnteredListener selectListener;
    View exportButton, shareButton;
    ImageView backButton;
    String orderTitle;

    /**
     * uri is a file system path, not a content URI, since it is wrapped in File. order is shown as
     * the title and is also parsed as the delete index.
     */
    public static ImageDetailDialog newInstance(String uri, String order, IntValueListener deleteListener, TextEnteredListener selectListener) {

        ImageDetailDialog imageDetailDialog = new ImageDetailDialog();
        Bundle args = new Bundle();
        args.putString("uri", uri);
        args.putString("order", order);
        imageDetailDialog.setArguments(args);
        imageDetailDialog.setCancelable(false);
        imageDetailDialog.deleteListener = deleteListener;
        imageDetailDialog.selectListener = selectListener;
        return imageDetailDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ClassCastException if the host is not an ImageActionsActivity; every button action calls
        // into this activity.
        activity = (ImageActionsActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), "StadiumDetailsDialog onActivityCreated");

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.getInstance().logInfo(getClass(), "TeamSelectDialog onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), "TeamSelectDialog onCreateView");
        View view = inflater.inflate(R.layout.image_detail_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout layoutOk = view.findViewById(R.id.layoutOk);

        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The same string serves as the visible title and, in the delete handler, as the numeric
        // index passed to deleteListener.
        orderTitle = getArguments().getString("order");
        ((TextView) view.findViewById(R.id.title)).setText(orderTitle);
        backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        imagePath = getArguments().getString("uri");
        ((TextView)view.findViewById(R.id.location_detail)).setText(getString(R.string.prefix_location) + " : " + imagePath);

        // The export, edit and share handlers capture this one File, so they all act on the path
        // read from the arguments.
        final File imageFile = new File(imagePath);

        View deleteButton = view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(imagePath);
                // The file is deleted only if it is a regular file, and the result of delete is
                // ignored. The listener is still notified and the dialog closed even when nothing
                // was removed.
                if(file.isFile()){
                    file.delete();
                }

                if(deleteListener != null){
                    try {
                        // "3" reports 3. A null or non-numeric title throws here and nothing is
                        // reported. The catch also swallows anything thrown inside onValueChanged.
                        int index = Integer.parseInt(orderTitle);
                        deleteListener.onValueChanged(index);
                    } catch (Throwable e){
                        // a non-numeric order is not reported
                    }
                }
                dismiss();

            }
        });

        // A missing file leaves the ImageView with whatever the layout gives it.
        if(imageFile.exists()) {
            ImageView imageView = view.findViewById(R.id.image_to_save);

            Picasso.with(activity)
                    .load(imageFile)
                    .into(imageView);
        }


        exportButton = view.findViewById(R.id.export_data);
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // replace strips every ".jpg" in the name, not just a trailing one: "a.jpg" gives
                // "a" and "x.jpg.jpg" gives "x".
                String name = imageFile.getName().replace(".jpg","");
                activity.exportDesign(name, null);


            }
        });

        // Below Lollipop the edit button is always collapsed and hidden, and no click handler is
        // attached.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if(imageFile.exists()) {
                // Zeroing the layout size as well as setting GONE collapses the button completely
                // when no stored design data exists for the base name.
                if(TextUtils.isEmpty(FileUtils.getImageData(activity, imageFile.getName().replace(".jpg", "")))){
                    ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.startEdit).getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                    view.findViewById(R.id.startEdit).setVisibility(View.GONE);
                }
            }

            // The handler is attached even when the button was hidden above, though a GONE view
            // cannot be clicked.
            view.findViewById(R.id.startEdit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, so the listener and loadDesign run after it
                    // starts closing. A missing file does nothing beyond the dismiss.
                    dismiss();
                    if(imageFile.exists()){
                        if (selectListener != null) {
                            // onTextEntered gets the full file name, while loadDesign gets the name
                            // without ".jpg". loadDesign runs only when a select listener is set.
                            selectListener.onTextEntered(imageFile.getName());

                            activity.loadDesign(imageFile.getName().replace(".jpg", ""), null);
                        }
                    }
                }
            });
        } else {
            ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.startEdit).getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.findViewById(R.id.startEdit).setVisibility(View.GONE);
        }

        shareButton = view.findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks that a share was started before handing the absolute path to the activity.
                shared = true;
                activity.shareImage(imageFile.getAbsolutePath());
            }
        });

        return view;
    }

    boolean shared;

    @Override
    public void onStart() {
        AppLogger.getInstance().logInfo(getClass(), "CalculateDialog onStart");
        super.onStart();
        // Uses the same sizing as FavoriteGalleryDialog, with a background that has no rounded
        // corners.
        setupWindow(R.drawable.dialog_bg_no_radius, Gravity.CENTER);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * In landscape the window loses a fifth of its width and a tenth of its height. In portrait it
     * loses 20 px of width and a third of its height, so 1080x1920 becomes 1060x1280. The dim flag
     * is set with an amount of 0.
     */
    void setupWindow(int backgroundResId, int gravity) {
        int currentorientation = activity.getResources().getConfiguration().orientation;
        Display display = activity.getWindowManager().getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);
        int width = size.x;
        int height = size.y;

        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(backgroundResId);
        android.view.WindowManager.LayoutParams parms = window.getAttributes();
        parms.dimAmount = 0f;

        parms.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        if (currentorientation == Configuration.ORIENTATION_LANDSCAPE) {
            int actualWidth = width - (width / 5);
            int actualHeight = height - (height / 10);

            parms.width = actualWidth;
            parms.height = actualHeight;
        } else {
            int actualWidth = width - 20;
            int actualHeight = height - (height / 3);

            parms.width = actualWidth;
            parms.height = actualHeight;
        }

        window.setGravity(gravity);
        AppLogger.getInstance().logInfo(getClass(), " WIDTH = " + parms.width);
        AppLogger.getInstance().logInfo(getClass(), " HEIGHT = " + parms.height);
        window.setAttributes(parms);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }


}
