// Stand-in for the DLNA sender SDK's MediaInfo: what to cast.
package com.apowersoft.dlnasender.api.bean;

import java.util.List;

public class MediaInfo {
    private String mediaName;
    private List<MediaUrl> mediaUrls;

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaUrls(List<MediaUrl> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    @Override
    public String toString() {
        return "MediaInfo{mediaName=" + mediaName + ", mediaUrls=" + mediaUrls + "}";
    }

    public static class MediaUrl {
        private String uri;
        private int mediaType;
        private int resolution;

        public void setUri(String uri) {
            this.uri = uri;
        }

        /** One of Constant.MediaType. */
        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        /** One of Constant.Resolution. */
        public void setResolution(int resolution) {
            this.resolution = resolution;
        }

        @Override
        public String toString() {
            return "MediaUrl{uri=" + uri + ", mediaType=" + mediaType + ", resolution=" + resolution + "}";
        }
    }
}
