// Stand-in for the SVGA player's SVGAVideoEntity: a decoded SVGA movie. The stand-in parser decodes
// nothing, so it only carries a size.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize;

    public SVGAVideoEntity(SVGARect videoSize) {
        this.videoSize = videoSize;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    /** Releases the decoded frames: this stand-in holds none. */
    public void clear() {
        // Nothing decoded, nothing to release.
    }
}
