/*
 * Loads the two bundled fonts from app assets once and reuses them from a static cache keyed by
 * asset path.
 */
package cn.sollator.com.kit.utils;

import android.graphics.Typeface;

import cn.sollator.com.app.MyApp;

import java.util.HashMap;

public class TypefaceUtils {
    public  static Typeface getDINProMediumTypeface(){
        return getTypeface("fonts/DINPro-Medium.ttf");
    }
    public  static Typeface getDINRegularTypeface(){
        return getTypeface("fonts/DINPro-Regular.otf");
    }
    private static HashMap<String, Typeface> faceMap = new HashMap<>();

    /**
     * The first request for a path creates the Typeface from MyApp's assets and stores it; later
     * requests return that same object.
     */
    private static Typeface getTypeface(String assetPath) {
        Typeface typeface = null;
        if (faceMap.containsKey(assetPath)) {
            typeface = faceMap.get(assetPath);
        } else {
            typeface = Typeface.createFromAsset(MyApp.getContext().getAssets(), assetPath);
            faceMap.put(assetPath, typeface);
        }

        return typeface;
    }
}
