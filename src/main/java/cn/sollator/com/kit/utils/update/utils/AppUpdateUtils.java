/*
 * Drives one update from the dialog to the install. startUpdate stores the UpdateDate and the
 * dialog, and the dialog calls back through UpdateDialogListener. updateDownLoad enqueues a
 * DownloadManager request and keeps its id in downloadId and in SPUtil. progressTask then polls
 * that id on the main looper until success passes it to RRActivity.installApp or failure shows the
 * error state.
 */
package cn.sollator.com.kit.utils.update.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sollator.com.R;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.UpdateDate;
import cn.sollator.com.kit.mydialogkit.UpdateDialog;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.update.listener.UpdateDialogListener;

/**
 * Runs an app update: shows the UpdateDialog, downloads the APK with the system's DownloadManager
 * (progress shown in the dialog every half second), then hands it to the page's installApp.
 */
public class AppUpdateUtils implements UpdateDialogListener {
    private static final long PROGRESS_INTERVAL = 500;

    private final ActivityBase activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateDate updateDate;
    private UpdateDialog dialog;
    /**
     * -1 means no download is being watched; progressTask and stopDownload both test for it.
     */
    private long downloadId = -1;

    public AppUpdateUtils(ActivityBase activity) {
        this.activity = activity;
    }

    /** Shows the dialog for this update; null when there is no update or no page to show it on. */
    public UpdateDialog startUpdate(UpdateDate date) {
        if (date == null || activity == null || activity.isFinishing()) return null;
        updateDate = date;
        dialog = new UpdateDialog(activity);
        dialog.setData(date, this);
        return dialog;
    }

    @Override
    public void updateDownLoad() {
        // Before startUpdate, or without an APK url, the update goes through the browser page
        // instead.
        if (updateDate == null || TextUtils.isEmpty(updateDate.getUrl())) {
            downFromBrowser();
            return;
        }
        DownloadManager manager = getManager();
        if (manager == null) return;
        // Removes an earlier download and its pending poll first, so a retry never leaves two
        // downloads or two polling loops.
        stopDownload(manager);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateDate.getUrl()));
        request.setTitle(UIUtils.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        // Version 2.1.0, for example, is saved as update_2.1.0.apk in the app's external Downloads
        // folder.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update_" + updateDate.getVersion() + ".apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        try {
            downloadId = manager.enqueue(request);
        } catch (RuntimeException e) {
            LogUtils.e("AppUpdateUtils", "enqueue: " + e);
            if (dialog != null) dialog.setErrorUpdate();
            return;
        }
        // The id is also stored in SPUtil, so cancelUpdate can remove it after downloadId has been
        // reset.
        SPUtil.setDownloadId(downloadId);
        if (dialog != null) dialog.setProgress(0);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    @Override
    public void updateRetry() {
        updateDownLoad();
    }

    /** Stops and drops the running (or last finished) download, so the next try starts afresh. */
    @Override
    public void cancelUpdate() {
        DownloadManager manager = getManager();
        if (manager != null) {
            stopDownload(manager);
            long stored = SPUtil.getDownloadId();
            // stopDownload only knows the watched id, while the stored one also covers a download
            // that has finished or failed.
            if (stored != -1) manager.remove(stored);
        }
        SPUtil.reSetUpdate();
    }

    /** Opens the download page in the browser. */
    @Override
    public void downFromBrowser() {
        String url = SPUtil.getDownBrowserUrl();
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            DownloadManager manager = getManager();
            if (manager == null || downloadId == -1) return;
            int status = -1;
            long done = 0;
            long total = 0;
            // An id the manager no longer knows leaves status at -1.
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                if (dialog != null) dialog.setProgress(100);
                long id = downloadId;
                // Cleared before installApp, so the poll is not posted again and a later
                // stopDownload does not remove the finished file.
                downloadId = -1;
                if (activity instanceof RRActivity) ((RRActivity) activity).installApp(id);
            } else if (status == DownloadManager.STATUS_FAILED || status == -1) {
                // The download failed or its row is gone: polling stops here.
                downloadId = -1;
                if (dialog != null) dialog.setErrorUpdate();
            } else {
                // 3,000,000 of 12,000,000 bytes shows 25; an unknown total (0 or less) keeps the
                // old progress while polling goes on every 500 ms.
                if (dialog != null && total > 0) dialog.setProgress((int) (done * 100 / total));
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private void stopDownload(DownloadManager manager) {
        handler.removeCallbacks(progressTask);
        if (downloadId != -1) {
            manager.remove(downloadId);
            downloadId = -1;
        }
    }

    private DownloadManager getManager() {
        return activity == null ? null : (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
