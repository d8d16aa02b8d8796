// Stand-in for the SVGA player's SVGAParser (an animation decoder): no SVGA decoder is present, so every
// decode answers onError, on the main thread, and nothing is cached.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    private static SVGAParser shared;

    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion completion) {
        onMain(completion::onError);
    }

    public void decodeFromAssets(String name, ParseCompletion completion) {
        onMain(completion::onError);
    }

    /** Whether a decoded movie for the url is cached: none ever is here. */
    public boolean hasCaChe(String url) {
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        public static synchronized SVGAParser shareParser() {
            if (shared == null) {
                shared = new SVGAParser();
            }
            return shared;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
