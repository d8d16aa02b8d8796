/*
 * Compresses a video on a pool thread and reports the result as a picture-library LocalMedia.
 * compressVideoFile reads the source's width, height, frame rate and bitrate, caps width at 720
 * and bitrate at 800000, and writes an mp4 to the path from getVideoOutCompressPath.
 * getCompressLocalMedia then wraps that output. The callback gets the media, or null when the
 * output file is missing or a step throws.
 */
package cn.sollator.com.kit.third.utils;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.sollator.com.app.Config;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.ThreadManager;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.VideoUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ValueOf;

import java.io.File;

public class VideoUtils {

    public static void compressVideoFile(String avatar, SucceedCallBackListener callBackListener) {
        // The listener is called on this pool thread, not on the caller's thread.
        ThreadManager.getThreadPool().execute(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(avatar);
                // A missing metadata entry makes parseInt throw, which ends in the catch and
                // reports null.
                int videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                VideoProcessor.MediaSource videoSource = new VideoProcessor.MediaSource(avatar);
                int videoFrameRate = VideoUtil.getFrameRate(videoSource);
                if (videoFrameRate <= 0) {//帧率获取失败时取平均帧率
                    // Rounding up turns an average of 29.97 into 30.
                    videoFrameRate = (int) Math.ceil(VideoUtil.getAveFrameRate(videoSource));
                }
                // This value is the source bitrate from METADATA_KEY_BITRATE, in bits per second,
                // and it is what bitrate() receives below.
                int videoDuration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                String videoOutCompressPath = getVideoOutCompressPath();
                boolean isUpdate[] = new boolean[]{true, true};
                // The scale keeps the aspect ratio. For 1920x1080 the factor is about 2.667, so
                // the height becomes 405 and the width 720; the compound division truncates the
                // float result to an int. Sources 720 wide or narrower keep their size.
                if (videoWidth > 720) {
                    videoHeight /= (videoWidth * 1f / 720);
                    videoWidth = 720;
                } else {
                    isUpdate[0] = false;
                }
                // Bitrates above 800000 are clamped to 800000, and lower ones pass unchanged, so
                // the output bitrate is never raised.
                if (videoDuration > 800000) {
                    videoDuration = 800000;
                } else {
                    isUpdate[1] = false;
                }
                VideoProcessor.processor(MyApp.getContext())
                        .input(avatar)
                        .outWidth(videoWidth)
                        .outHeight(videoHeight)
                        .bitrate(videoDuration)
                        .frameRate(videoFrameRate)
                        .output(videoOutCompressPath)
                        .progressListener(progress -> LogUtils.d("compress_progress = "+progress))
                        .process();//压缩视频到指定尺寸
                LocalMedia localMedia = getCompressLocalMedia(videoOutCompressPath);
                // A LocalMedia is built even without output, so success is decided by the file
                // existing on disk after process returns.
                if (localMedia != null && new File(localMedia.getPath()).exists()) {
                    Log.e("compressVideoFile", "success1  "+avatar);
                    Log.e("compressVideoFile", "success2  "+localMedia.getPath());
                    callBackListener.succeedCallBack(localMedia);
                } else {
                    callBackListener.succeedCallBack(null);
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e("compressVideoFile", "e "+e.toString());
                callBackListener.succeedCallBack(null);
            } finally {
                // Errors from release are swallowed so they cannot trigger a second callback after
                // the result is already reported.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Creates the save directory when absent and returns a timestamped name inside it, such as
     * video_<millis>.mp4.
     */
    private static String getVideoOutCompressPath() {
        File f = new File(Config.VIDEO_SAVE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getPath() + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
    }


    /**
     * 视频处理完 转换成LocalMedia
     */
    private static LocalMedia getCompressLocalMedia(String videoPath) {
        LocalMedia media = new LocalMedia();
        int[] newSize = new int[2];
        long duration = 0;
        boolean eqVideo;
        boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        // The text after the last slash becomes the id, so a content URI ending in /42 gives 42. A
        // path with no slash makes lastIndexOf return -1, plus 1 gives 0, so the id is -1.
        int lastIndexOf = videoPath.lastIndexOf("/") + 1;
        long id = lastIndexOf > 0 ? ValueOf.toLong(videoPath.substring(lastIndexOf)) : -1;
        String mimeType = "";
        if (PictureMimeType.isContent(videoPath)) {
            String path = PictureFileUtils.getPath(MyApp.getContext(), Uri.parse(videoPath));
            // If the URI resolves to no path, mimeType stays empty and no size is set.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                mimeType = PictureMimeType.getMimeType(PictureMimeType.ofVideo());
                media.setSize(file.length());
            }
            eqVideo = PictureMimeType.isHasVideo(mimeType);
            if (eqVideo) {
                newSize = MediaUtils.getVideoSizeForUri(MyApp.getContext(), Uri.parse(videoPath));
                duration = MediaUtils.extractDuration(MyApp.getContext(), isAndroidQ, videoPath);
            }
            media.setId(id);
            media.setRealPath(path);
            media.setAndroidQToPath(videoPath);
        } else {
            File file = new File(videoPath);
            mimeType = PictureMimeType.getMimeType(PictureMimeType.ofVideo());
            media.setSize(file.length());
            eqVideo = PictureMimeType.isHasVideo(mimeType);
            if (eqVideo) {
                newSize = MediaUtils.getVideoSizeForUrl(videoPath);
                duration = MediaUtils.extractDuration(MyApp.getContext(), isAndroidQ, videoPath);
            }
            media.setId(System.currentTimeMillis());
        }

        media.setPath(videoPath);
        media.setDuration(duration);
        media.setMimeType(mimeType);
        media.setWidth(newSize[0]);
        media.setHeight(newSize[1]);
        // On Android Q and above, video media gets the Movies folder name; otherwise it gets
        // "Camera".
        if (isAndroidQ && PictureMimeType.isHasVideo(media.getMimeType())) {
            media.setParentFolderName(Environment.DIRECTORY_MOVIES);
        } else {
            media.setParentFolderName("Camera");
        }
        media.setChooseModel(PictureMimeType.ofVideo());
        media.setBucketId(MediaUtils.getCameraFirstBucketId(MyApp.getContext()));

        // Orientation data is set on the media synchronously, before it is returned.
        MediaUtils.setOrientationSynchronous(MyApp.getContext(), media, true, false);
        return media;
    }
}
