package cn.sollator.com.app.setting;

import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.AppUtils;
import cn.sollator.com.kit.utils.VersionUpdateUtils;

/**
 * About the app: its name and version. On opening it asks the server for a newer version and
 * names it on the update row; a tap on the row checks again and offers the update (or says this
 * is the latest).
 */
public class AboutActivity extends RRActivity {
    private TextView newVersion_TV;

    @Override
    public int getViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.about_us));
        ((TextView) findViewById(R.id.appName_TV)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.version_TV)).setText(getString(R.string.current_version, AppUtils.getVersionName(this)));
        newVersion_TV = findViewById(R.id.newVersion_TV);
        findViewById(R.id.checkUpdate_LL).setOnClickListener(v -> checkVersion(true));
        checkVersion(false);
    }

    /** userClick: show the update dialog, or toast when there is none; else only name the version. */
    private void checkVersion(boolean userClick) {
        VersionUpdateUtils.initVersionUpdateUtils(this, new VersionUpdateUtils.VersionCallback() {
            @Override
            public void toast() {
                if (userClick) {
                    AboutActivity.this.toast(UIUtils.getString(R.string.current_is_latest_version));
                }
            }

            @Override
            public void redDot(String version) {
                newVersion_TV.setText(getString(R.string.found_new_version, version));
            }
        }, true, !userClick, true);
    }
}
