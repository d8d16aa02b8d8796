// Stand-in for the Qiniu cloud-storage SDK's UploadManager: the cloud is outside this machine, so the
// storage is kept on the device. put() copies the file's bytes under its key into the app's files dir
// (files/cloud-storage/<key>) on a worker thread, reports progress, and completes on the main thread
// with {"key": key}. Without a token, key or readable file it completes with an error and no response.
package com.qiniu.android.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadManager {
    private static final String STORE_DIR = "cloud-storage";
    private static final int STATUS_OK = 200;
    private static final int STATUS_UNAUTHORIZED = 401;
    private static final int STATUS_CANCELLED = -2;
    private static final int STATUS_FILE_ERROR = -3;

    public void put(File file, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        final UpProgressHandler progress = options != null ? options.progressHandler : null;
        final UpCancellationSignal cancel = options != null ? options.cancellationSignal : null;
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            if (token == null || token.isEmpty()) {
                info = new ResponseInfo(STATUS_UNAUTHORIZED, "no upload token");
            } else if (key == null || key.isEmpty()) {
                info = new ResponseInfo(STATUS_FILE_ERROR, "no key");
            } else {
                try {
                    if (store(file, key, progress, cancel)) {
                        response = new JSONObject().put("key", key);
                        info = new ResponseInfo(STATUS_OK, null);
                    } else {
                        info = new ResponseInfo(STATUS_CANCELLED, "cancelled");
                    }
                } catch (IOException | JSONException e) {
                    info = new ResponseInfo(STATUS_FILE_ERROR, e.toString());
                }
            }
            final ResponseInfo result = info;
            final JSONObject body = response;
            onMain(() -> completion.complete(key, result, body));
        }, "UploadManager").start();
    }

    /** Copies file to the store under key; false when cancelled. */
    private static boolean store(File file, String key, UpProgressHandler progress, UpCancellationSignal cancel)
            throws IOException {
        File target = new File(new File(filesDir(), STORE_DIR), key);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = file.length();
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancel != null && cancel.isCancelled()) {
                    out.close();
                    target.delete();
                    return false;
                }
                out.write(buffer, 0, n);
                done += n;
                if (progress != null && total > 0) {
                    final double percent = done * 1.0 / total;
                    onMain(() -> progress.progress(key, percent));
                }
            }
        }
        return true;
    }

    /** The running app's files dir (the SDK is given no Context). */
    private static File filesDir() throws IOException {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return ((Context) app).getFilesDir();
            }
        } catch (ReflectiveOperationException e) {
            throw new IOException("no application", e);
        }
        throw new IOException("no application");
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
