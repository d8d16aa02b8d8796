// Stand-in for the VideoProcessor library's VideoUtil: reads the frame rate of a video through the
// platform's MediaExtractor.
package com.hw.videoprocessor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class VideoUtil {

    private VideoUtil() {
    }

    /** The frame rate the video track declares, or -1 when it declares none or cannot be read. */
    public static int getFrameRate(VideoProcessor.MediaSource source) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            source.setDataSource(extractor);
            int track = selectVideoTrack(extractor);
            if (track < 0) {
                return -1;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            return format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : -1;
        } catch (Exception e) {
            return -1;
        } finally {
            extractor.release();
        }
    }

    /** Frames per second counted over the whole video track, or -1 when it cannot be read. */
    public static float getAveFrameRate(VideoProcessor.MediaSource source) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            source.setDataSource(extractor);
            int track = selectVideoTrack(extractor);
            if (track < 0) {
                return -1;
            }
            extractor.selectTrack(track);
            int frames = 0;
            long lastTimeUs = 0;
            while (extractor.getSampleTime() >= 0) {
                frames++;
                lastTimeUs = Math.max(lastTimeUs, extractor.getSampleTime());
                extractor.advance();
            }
            return lastTimeUs > 0 ? frames * 1000000f / lastTimeUs : -1;
        } catch (Exception e) {
            return -1;
        } finally {
            extractor.release();
        }
    }

    private static int selectVideoTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }
}
