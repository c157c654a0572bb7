/*
 * Keeps one Typeface per asset path in a static map, so each font file is read from assets at most
 * once per process once it has loaded.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads typefaces from asset paths once and keeps them. Gives null when the asset can't be read.
 */
public class FontCache {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * synchronized so that concurrent callers can't load the same path twice or corrupt the
     * HashMap; a failed load isn't cached, so the next call tries again.
     */
    public static synchronized Typeface get(String assetPath, Context context) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                return null;
            }
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
