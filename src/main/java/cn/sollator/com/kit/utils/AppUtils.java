package cn.sollator.com.kit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app's installed package.
 */
public class AppUtils {

    /** The installed versionName, e.g. "3.3.1"; "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
