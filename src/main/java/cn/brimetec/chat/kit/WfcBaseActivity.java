package cn.brimetec.chat.kit;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.sollator.com.app.base.RRActivity;

/**
 * Base of the chat kit's screens: the app's screen base plus the permission check the
 * conversation extensions use.
 */
public abstract class WfcBaseActivity extends RRActivity {

    /** True when every one of the permissions is granted. */
    public boolean checkPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
