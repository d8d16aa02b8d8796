/*
 * Answers two questions about the device from android.os.Build fields, system files and the
 * telephony service: whether it is a Huawei or Honor device, and whether the app is running in an
 * emulator.
 */
package cn.sollator.com.kit.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the device the app runs on, read from android.os.Build and the system.
 */
public class DeviceUtil {

    /** Huawei and its Honor brand. */
    public static boolean isHuawei() {
        // Build fields go through lower, so a null field becomes "" and these checks never throw.
        String manufacturer = lower(Build.MANUFACTURER);
        String brand = lower(Build.BRAND);
        return manufacturer.contains("huawei") || brand.contains("huawei") || brand.contains("honor");
    }

    /**
     * True on an Android emulator (Google's, Genymotion and the usual PC emulators): their build
     * names, their virtual hardware, the emulator pipe devices, or the emulator's network
     * operator name "Android".
     */
    public static boolean isRunningOnEmulator(Context context) {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String product = lower(Build.PRODUCT);
        String hardware = lower(Build.HARDWARE);
        // The groups are checked in order and the first match returns true. For example, a
        // hardware name of "ranchu" is enough on its own, even when every other field looks like a
        // phone's.
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("sdk_gphone")) {
            return true;
        }
        if (model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for")
                || model.startsWith("sdk_gphone")) {
            return true;
        }
        if (lower(Build.MANUFACTURER).contains("genymotion")
                || (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic"))) {
            return true;
        }
        if (product.equals("google_sdk") || product.startsWith("sdk") || product.contains("emulator")
                || product.contains("simulator") || product.contains("vbox86p")) {
            return true;
        }
        if (hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox86")
                || hardware.contains("nox") || hardware.contains("ttvm")) {
            return true;
        }
        // These device nodes exist only in QEMU-based emulators, so finding either one counts as
        // an emulator.
        if (new File("/dev/qemu_pipe").exists() || new File("/dev/socket/qemud").exists()) {
            return true;
        }
        // The operator name is only asked for when a context is given. With a null context, a
        // device that passes every check above gives false.
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephony != null && "android".equalsIgnoreCase(telephony.getNetworkOperatorName());
        }
        return false;
    }

    private static String lower(String value) {
        // Locale.ROOT makes lowercasing ignore the device language, so a Turkish locale cannot
        // turn "I" into a dotless i and break the contains checks.
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
