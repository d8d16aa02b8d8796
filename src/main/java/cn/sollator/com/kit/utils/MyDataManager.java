package cn.sollator.com.kit.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.ImageUtils;
import cn.sollator.com.kit.utils.glide.GlideApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored data: runtime permissions asked before reading or writing media, the cache and
 * its size, the start-page ad images, and the version of a downloaded APK.
 */
public class MyDataManager {
    /** The cache size shown when there is nothing (left) to clear. */
    public static final String DEFAULT_FILE_SIZE = "0KB";

    // ---------------- permissions ----------------

    /** Storage: the media permissions of this Android version. The listener hears true when granted. */
    public static void getStoragePermission(FragmentActivity activity, SucceedCallBackListener<Boolean> listener) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        requestPermissions(activity, permissions, listener);
    }

    public static void getCameraPermission(FragmentActivity activity, SucceedCallBackListener<Boolean> listener) {
        requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, listener);
    }

    public static void getMicrophonePermission(FragmentActivity activity, SucceedCallBackListener<Boolean> listener) {
        requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, listener);
    }

    /** Asks the user for what is not granted yet, through a fragment without view added to the activity. */
    private static void requestPermissions(FragmentActivity activity, String[] permissions, SucceedCallBackListener<Boolean> listener) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) listener.succeedCallBack(false);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) listener.succeedCallBack(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss();
    }

    /** Asks for its permissions once it is created, reports the answer and removes itself. */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "MyDataManager.PermissionFragment";
        private static final int REQUEST_CODE = 0x51;
        String[] permissions;
        SucceedCallBackListener<Boolean> listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            remove();
            if (listener != null) listener.succeedCallBack(granted);
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    // ---------------- cache ----------------

    /** Size of the app's caches (internal and external), e.g. "12.35MB". */
    public static String getInternalCache(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Clears the caches: Glide's images (memory and disk) and every other cached file, the latter
     * on a pool thread.
     */
    public static void deleteAllCache(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> GlideApp.get(app).clearMemory());
        String glideDir = app.getString(R.string.RRImageCache);
        ThreadManager.getThreadPool().execute(() -> {
            GlideApp.get(app).clearDiskCache();
            File[] files = app.getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.getName().equals(glideDir)) deleteFile(file);
                }
            }
            deleteFile(app.getExternalCacheDir());
        });
    }

    /**
     * After an app update (the version code differs from the one stored), clears the caches and the
     * stored ad images, and stores the new version code.
     */
    public static void cleanVersion(Context context) {
        int versionCode;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        int stored = SPUtil.getIntValue(SPUtil.VERSION_CODE, -1);
        if (stored != versionCode) {
            if (stored != -1) {
                deleteAllCache(context);
                deleteAD(context);
            }
            SPUtil.setIntValue(SPUtil.VERSION_CODE, versionCode);
        }
    }

    /** The versionName inside an APK file, or null when the file is no readable APK. */
    public static String GetApkVersionName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.versionName;
    }

    // ---------------- start-page ads ----------------

    /** Deletes every stored ad image. */
    public static void deleteAD(Context context) {
        deleteFile(ImageUtils.getAdGuideDir(context));
    }

    /** Deletes the stored images of these ad urls. */
    public static void deleteOverdueAd(Context context, List<String> urls) {
        if (urls == null) return;
        for (String url : urls) {
            if (url != null) deleteFile(ImageUtils.getAdGuideFileName(context, url));
        }
    }

    /**
     * Downloads the ad images (through Glide) into the ad folder on a pool thread; then the
     * listener hears, on the main thread, whether all of them were stored.
     */
    public static void downLoadImage(Context context, List<String> urls, SucceedCallBackListener<Boolean> listener) {
        Context app = context.getApplicationContext();
        List<String> list = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        ThreadManager.getThreadPool().execute(() -> {
            boolean all = true;
            File dir = ImageUtils.getAdGuideDir(app);
            if (!dir.exists() && !dir.mkdirs()) {
                all = false;
                list.clear();
            }
            for (String url : list) {
                try {
                    File downloaded = GlideApp.with(app).downloadOnly().load(url).submit().get();
                    all &= copyFile(downloaded, ImageUtils.getAdGuideFileName(app, url));
                } catch (Exception e) {
                    LogUtils.e("MyDataManager", "downLoadImage " + url + ": " + e);
                    all = false;
                }
            }
            boolean result = all;
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.succeedCallBack(result));
        });
    }

    // ---------------- files ----------------

    private static boolean copyFile(File from, File to) {
        File temp = new File(to.getPath() + ".tmp");
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            LogUtils.e("MyDataManager", "copyFile " + from + ": " + e);
            temp.delete();
            return false;
        }
        return temp.renameTo(to);
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) return DEFAULT_FILE_SIZE;
        String[] units = {"KB", "MB", "GB"};
        BigDecimal value = new BigDecimal(bytes).divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP);
        int unit = 0;
        while (value.compareTo(new BigDecimal(1024)) >= 0 && unit < units.length - 1) {
            value = value.divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP);
            unit++;
        }
        return value.toPlainString() + units[unit];
    }
}
