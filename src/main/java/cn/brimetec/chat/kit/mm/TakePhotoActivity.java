package cn.brimetec.chat.kit.mm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.sollator.com.app.Config;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.io.File;

/**
 * Takes a photo for the chat through the device's camera app (the camera is a device this screen
 * does not drive itself). The result carries "path" (the photo file) and "take_photo" = true; no
 * camera app, or a cancelled shot, ends with RESULT_CANCELED.
 */
public class TakePhotoActivity extends WfcBaseActivity {
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PATH = "path";

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After a re-creation the camera app is already open for the file kept here.
        path = savedInstanceState == null ? null : savedInstanceState.getString(STATE_PATH);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    public void afterViews() {
        if (path != null) {
            return;
        }
        File dir = new File(Config.PHOTO_SAVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            toast(UIUtils.getString(R.string.photo_error));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        path = file.getPath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && path != null && new File(path).length() > 0) {
            Intent result = new Intent();
            result.putExtra("path", path);
            result.putExtra("take_photo", true);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
