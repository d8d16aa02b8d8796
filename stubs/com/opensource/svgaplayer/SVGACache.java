// Stand-in for the SVGA player's SVGACache: where decoded movies would be cached. The stand-in parser
// decodes nothing, so the cache only keeps its settings.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    private Type type;
    private Context context;

    private SVGACache() {
    }

    public void onCreate(Context context, Type type) {
        this.context = context.getApplicationContext();
        this.type = type;
    }

    public enum Type {
        /** Cache movies as files. */
        FILE
    }
}
