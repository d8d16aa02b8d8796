package cn.sollator.com.kit.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * JSON through one shared Gson, and text files from the assets.
 */
public class JSONUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Null for null or malformed JSON. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtils.e("JSONUtils", "fromJson " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }

    /** For generic types, e.g. new TypeToken&lt;ArrayList&lt;String&gt;&gt;() {}. Null for null or malformed JSON. */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            LogUtils.e("JSONUtils", "fromJson " + typeToken + ": " + e);
            return null;
        }
    }

    /** The UTF-8 text of an asset file (path inside assets/, e.g. "json/b.json"); null if it cannot be read. */
    public static String getStringByAss(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("JSONUtils", "getStringByAss " + fileName + ": " + e);
            return null;
        }
    }
}
