package cn.sollator.com.kit.bean;

import java.io.File;
import java.util.List;

/**
 * The start adverts (URL_GET_START_AD): over_status is the skip mode of the count-down.
 */
public class AdGuideData {
    private int over_status;
    private List<AdGuideDataList> start_list;

    public int getOver_status() {
        return over_status;
    }

    public List<AdGuideDataList> getStart_list() {
        return start_list;
    }

    /**
     * One advert: status 1 valid, the image, the route it opens and the seconds it shows. file is the
     * downloaded image, set on a copy.
     */
    public static class AdGuideDataList implements Cloneable {
        private int status;
        private String imageUrl;
        private String url;
        private int time;
        private transient File file;

        public int getStatus() {
            return status;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getTime() {
            return time;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        /** A shallow copy, or null if it cannot be made. */
        @Override
        public AdGuideDataList clone() {
            try {
                return (AdGuideDataList) super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }
    }
}
