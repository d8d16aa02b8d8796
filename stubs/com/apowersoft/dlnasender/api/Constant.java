// Stand-in for the DLNA sender SDK's Constant: the media type and resolution codes of a cast.
package com.apowersoft.dlnasender.api;

public final class Constant {
    private Constant() {
    }

    public static final class MediaType {
        public static final int VIDEO = 1;

        private MediaType() {
        }
    }

    public static final class Resolution {
        /** Standard definition. */
        public static final int STD = 1;

        private Resolution() {
        }
    }
}
