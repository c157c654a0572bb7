/*
 * Shows saved image paths as a grid inside a dialog that cannot be cancelled, and lets the user
 * delete entries or pick one. onCreateView sizes the grid cells from the display and binds an
 * empty list, then starts a StickerLoadTask. When the task calls back onStickersLoaded, the paths
 * are put in descending order and a new adapter replaces the old one. deleteListener and the
 * adapter share the imagePaths field. onStart sizes the window by orientation, and after the first
 * layout pass a circular reveal plays that may end by showing an ad.
 */
package com.simple.design.material.dialogs;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.design.material.R;
import com.simple.design.material.activities.LLStickerActivity;
import com.simple.design.material.activities.LLStickerActivityLandScape;
import com.simple.design.material.activities.LifecycleAdActivity;
import com.simple.design.material.adapters.FileGalleryAdapter;
import com.simple.design.material.utils2.AppConstants;
import com.simple.design.material.utils2.AppLogger;
import com.simple.design.material.utils2.FileUtils;
import com.simple.design.material.listeners.IntValueListener;
import com.simple.design.material.listeners.TextEnteredListener;
import com.simple.design.material.utils.StickerLoadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of saved image paths. The list starts empty and is filled when StickerLoadTask calls
 * onStickersLoaded.
 */
public class FavoriteGalleryDialog extends BaseDialogFragment implements StickerLoadTask.Callback {

    /**
     * Set in onAttach and used for the display size, window sizing, the load task's context, the
     * adapter's click listener and the ad call, so none of these work before attach.
     */
    LifecycleAdActivity activity;

    GridLayoutManager layoutManager;
    RecyclerView recyclerView;

    int screenWidth;
    int screenHeight;
    /**
     * Replaced wholesale in onStickersLoaded; deleteListener reads this field at call time, so it
     * always removes from the list the current adapter was built with.
     */
    List<String> imagePaths;

    FileGalleryAdapter adapter;

    /**
     * Because the dialog is not cancelable, back and outside taps do nothing; it closes only
     * through layoutOk, an image selection or a code path that calls dismiss.
     */
    public static FavoriteGalleryDialog newInstance() {

        FavoriteGalleryDialog dialog = new FavoriteGalleryDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a LifecycleAdActivity, and the adapter below also casts it to
        // FileGalleryAdapter.OnItemClickListener. Either cast throws ClassCastException on a mismatch.
        activity = (LifecycleAdActivity) context;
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



    /**
     * The selected path is ignored here; choosing an image only closes the dialog.
     */
    TextEnteredListener imageSelectListener = new TextEnteredListener() {
        @Override
        public void onTextEntered(String mImagePath) {
            dismiss();
        }
    };


    /**
     * The index is 1-based: index 1 deletes the data for imagePaths.get(0) and removes that entry.
     * An index of 0 or above the list size throws IndexOutOfBoundsException. The list entry is
     * removed even when no activity is attached and the stored data is kept.
     */
    IntValueListener deleteListener = new IntValueListener() {
        @Override
        public void onValueChanged(int index) {
            if(activity != null) {
                FileUtils.deleteImageData(activity.getApplicationContext(),imagePaths.get(index - 1));
            }
            imagePaths.remove(index - 1);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        AppLogger.getInstance().logInfo(getClass(), "TeamSelectDialog onCreateView");
        View view = inflater.inflate(R.layout.favorite_gallery, container, false);
        // requestFeature has to run before the dialog's content is set, which DialogFragment does
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);



        Point size = new Point();

        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        RelativeLayout layoutOk = view.findViewById(R.id.layoutOk);


        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // For example, on a 1080x1920 portrait screen under LLStickerActivity this gives 4 columns
        // of 270x480 cells. Under LLStickerActivityLandScape at 1920x1080 it gives 5 columns of
        // 384x360 cells. Every other activity also gets 4 columns with quarter-size cells.
        int width = screenWidth / 4;
        int height = screenHeight / 4;

        int spanCount = 5;
        if (activity instanceof LLStickerActivity) {
            spanCount = 4;
            width = screenWidth / 4;
            height = screenHeight / 4;
        } else if (activity instanceof LLStickerActivityLandScape) {
            width = screenWidth / 5;
            height = screenHeight / 3;
        } else {
            spanCount = 4;
        }


        // recyclerView and adapter are set only when the view is a RecyclerView, and
        // onStickersLoaded relies on recyclerView being set.
        View galleryView = view.findViewById(R.id.image_gallery);
        if (galleryView instanceof RecyclerView) {
            Context context = galleryView.getContext();
            recyclerView = (RecyclerView) galleryView;
            layoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(layoutManager);

            // An empty list is bound for now; the real paths arrive asynchronously through
            // onStickersLoaded.
            imagePaths = loadImages();
            adapter = new FileGalleryAdapter(imagePaths, (FileGalleryAdapter.OnItemClickListener) activity, deleteListener, width, height, imageSelectListener);
            recyclerView.setAdapter(adapter);

        }


        // The listener removes itself first, so the reveal plays once on the first layout and not
        // on later size changes. By then the view has the measured size that revealView needs for
        // its centre.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                revealView(view);

            }
        });

        return view;
    }

    /**
     * Starts the task with this dialog as its callback, shows a toast and returns a new empty list
     * at once, without waiting for the task.
     */
    private List<String> loadImages() {

        StickerLoadTask task = new StickerLoadTask(this, activity);
        task.execute();

        Toast.makeText(activity,"Loading Images !",Toast.LENGTH_SHORT).show();
        return new ArrayList<>();
    }

    @Override
    public void onStart() {
        AppLogger.getInstance().logInfo(getClass(), "CalculateDialog onStart");
        super.onStart();
        // Runs after super.onStart so the dialog window exists, and its size overrides the
        // layout's own size.
        setupWindow(R.drawable.view_rounded_2, Gravity.CENTER);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }

    @Override
    public void onStickersLoaded(boolean success, ArrayList<String> stickerFiles) {

        // The success flag is not checked, so whatever list arrives is shown, and a null or empty
        // list becomes an empty grid.
        if (stickerFiles == null || stickerFiles.size() == 0) {
            stickerFiles = new ArrayList<>();
        }

        // Sorting and then reversing gives descending string order, for example
        // ["a.jpg","c.jpg","b.jpg"] becomes ["c.jpg","b.jpg","a.jpg"].
        Collections.sort(stickerFiles);
        Collections.reverse(stickerFiles);

        imagePaths = stickerFiles;
        // The cell size follows the same rule as onCreateView: fifth by third for the landscape
        // activity, quarter by quarter otherwise. The span count set there stays in effect.
        adapter = new FileGalleryAdapter(imagePaths, (FileGalleryAdapter.OnItemClickListener) activity, deleteListener, activity instanceof LLStickerActivityLandScape ? screenWidth / 5 : screenWidth / 4, activity instanceof LLStickerActivityLandScape ? screenHeight / 3 : screenHeight / 4, imageSelectListener);
        recyclerView.setAdapter(adapter);

    }


    /**
     * In landscape the window loses a fifth of its width and a tenth of its height, so 1920x1080
     * becomes 1536x972. In portrait it loses 20 px of width and a third of its height, so
     * 1080x1920 becomes 1060x1280. dimAmount 0 with FLAG_DIM_BEHIND leaves the background
     * undimmed.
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


    /**
     * The circle grows from the view's centre, starting at radius 0 and ending at half its larger
     * side. The duration is set only when revealDuration is positive; otherwise the Animator's
     * default applies.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void revealView(View view) {

        Animator anim = ViewAnimationUtils.createCircularReveal(
                view,
                (view.getMeasuredWidth()) / 2,
                (view.getMeasuredHeight()) / 2,
                0,
                Math.max(view.getWidth(), view.getHeight()) / 2);


        // The view is made visible before the animation starts so the growing circle is what the
        // user sees.
        view.setVisibility(View.VISIBLE);

        if (AppConstants.revealDuration > 0) {
            anim.setDuration(AppConstants.revealDuration);
        }

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The ad shows after the reveal only when at least timeoutMs have passed since
                // lastAdShownTime.
                if (System.currentTimeMillis() - AppConstants.lastAdShownTime >= AppConstants.timeoutMs) {
                    activity.showAdAfterShare();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {


            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        anim.start();
    }

}
