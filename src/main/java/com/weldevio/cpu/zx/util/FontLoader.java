package com.weldevio.cpu.zx.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces of the asset font files, each file loaded once and then served from the cache.
 */
public class FontLoader {
    /**
     * Keyed by asset path and static, so each Typeface lives as long as the process.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface loadTypeface(Context context, String assetPath) {
        return getTypeface(context, assetPath);
    }

    public static Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = typefaces.get(assetPath);
        // Only the first request for a path reads the asset; later calls return that same
        // instance.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            typefaces.put(assetPath, typeface);
        }
        return typeface;
    }
}
