package com.simple.design.material.activities;

import com.simple.design.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class KKStickerActivityTest {

    /** E3: on Android 5 and later the older screen sets no layout and shows its notice. */
    @Test
    public void showsNoticeOnLollipopAndLater() {
        KKStickerActivity activity = Robolectric.buildActivity(KKStickerActivity.class).setup().get();
        assertEquals("No longer support android 4.4", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.sticker_view));
    }
}
