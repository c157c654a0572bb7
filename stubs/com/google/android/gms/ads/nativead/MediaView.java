/* Stand-in for Google Mobile Ads (not served by any registry): never serves an ad; every load ends in the caller's own failure callback. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The content is dropped; nothing is drawn.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
