// Stand-in for the VideoProcessor library (a video transcoder): no transcoder is present, so process()
// copies the input file to the output unchanged, reporting progress as it goes. The requested size,
// bitrate and frame rate are kept but not applied.
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    private VideoProcessor() {
    }

    /**
     * The context is ignored in this stub, while the library passes it to the Processor it builds.
     */
    public static Processor processor(Context context) {
        return new Processor();
    }

    /** A video file to read. */
    public static class MediaSource {
        final String path;

        public MediaSource(String path) {
            this.path = path;
        }

        void setDataSource(MediaExtractor extractor) throws IOException {
            extractor.setDataSource(path);
        }
    }

    public interface VideoProgressListener {
        /** 0 to 1. */
        void onProgress(float progress);
    }

    public static class Processor {
        private String input;
        private String output;
        private int outWidth;
        private int outHeight;
        private int bitrate;
        private int frameRate;
        private VideoProgressListener listener;

        public Processor input(String path) {
            input = path;
            return this;
        }

        public Processor outWidth(int width) {
            outWidth = width;
            return this;
        }

        public Processor outHeight(int height) {
            outHeight = height;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Processor output(String path) {
            output = path;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Runs on the calling thread. */
        public void process() throws Exception {
            File in = new File(input);
            long total = in.length();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(output)) {
                int n;
                while ((n = is.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                    done += n;
                    if (listener != null && total > 0) {
                        // Progress is the share of bytes copied, so 32768 of 131072 bytes gives
                        // 0.25, unlike the library, which reports how far its transcoding has got.
                        listener.onProgress(done * 1f / total);
                    }
                }
            }
            if (listener != null) {
                listener.onProgress(1f);
            }
        }
    }
}
