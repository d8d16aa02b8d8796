/*
 * Converts between Base64 text and strings, files and bitmaps with Android's Base64 codec. Each
 * static method stands alone and shares no state with the others. A failure is caught and printed,
 * and then shows up as a return value. For decryptBASE64 and the file and bitmap methods that
 * value is null; encode and decode return the input unchanged. base64ToFile writes to one fixed
 * path on external storage, so a caller must read that file before the next call replaces it.
 */
package cn.sollator.com.kit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Base字符串与图片转换
 */
public class BASE64Utils {


    /**
     * BASE64解密
     *
     * @param e 需要解密的字符串
     * @return 解码后的字符串
     */
    public static String decryptBASE64(String e) {

        // A null or empty input returns null at once, before anything is decoded.
        if (e == null || e.length() == 0) {
            return null;
        }

        try {

            byte[] bytes = e.getBytes("UTF-8");
            // The decoded bytes are read back as UTF-8. Only UnsupportedEncodingException is
            // caught here, so an IllegalArgumentException from the decoder on malformed input
            // reaches the caller.
            return new String(Base64.decode(bytes, 0, bytes.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException negligible) {
            negligible.printStackTrace();
            return null;
        }
    }

    /**
     * BASE64加密
     *
     * @param str 需要加密的字符串
     * @return 加密后的字符串
     */
    public static String encode(String str) {

        // Flag 0 is Base64.DEFAULT. The output is padded with '=' and broken into lines with
        // newlines.
        return encode(str, 0);
    }

    /**
     * BASE64加密
     *
     * @param str   需要加密的字符串
     * @param flags Base64.DEFAULT    : 默认模式 Base64.URL_SAFE     : URL safe模式，属于默认编码的变种 Base64.NO_WRAP
     *              : 不换行将一段base64编码的字符串分段，在这里应该用不上 Base64.NO_PADDING  : 去除 Base64 编码末尾的等号 Base64.CRLF
     *              : 分段使用的换行符是 \r\n，却没用上
     * @return 加密后的字符串
     */
    public static String encode(String str, int flags) {

        try {

            if (CommonUtils.StringNotNull(str)) {

                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                byte[] resultByte = str.getBytes();
                return Base64.encodeToString(resultByte, flags);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached when CommonUtils.StringNotNull rejects str or when encoding throws.
        // In both cases the input comes back unchanged.
        return str;
    }

    /**
     * BASE64解密
     *
     * @param str 需要解码的字符串
     * @return 解码后的字符串
     */
    public static String decode(String str) {
        return decode(str, 0);
    }

    /**
     * BASE64解密
     *
     * @param str   需要解码的字符串
     * @param flags Base64.DEFAULT    : 默认模式 Base64.URL_SAFE     : URL safe模式，属于默认编码的变种 Base64.NO_WRAP
     *              : 不换行将一段base64编码的字符串分段，在这里应该用不上 Base64.NO_PADDING  : 去除 Base64 编码末尾的等号 Base64.CRLF
     *              : 分段使用的换行符是 \r\n，却没用上
     * @return 解码后的字符串
     */
    public static String decode(String str, int flags) {
        try {
            if (CommonUtils.StringNotNull(str)) {
                // Malformed Base64 throws IllegalArgumentException, which the catch below handles.
                // The caller then gets the original str back, so a failure looks like a
                // passthrough.
                byte[] resultByte = Base64.decode(str, flags);
                return new String(resultByte);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将文件转成base64 字符串
     *
     * @param file 音频文件；
     */
    public static String fileToBase64(File file) {

        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available(), and only the count that read reports is
            // encoded. For an empty file, read into a zero-length array returns 0, so the result
            // is "".
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // The stream is closed in finally so it is released whether or not the read succeeded.
            if (in != null) {

                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * 将文件转成base64 字符串
     *
     * @param file 音频文件；
     */
    public static String fileToBase64(File file, String base64Header) {

        // The header is put in front of the Base64 body as it stands. For example, header "H:" and
        // body "QUJD" give "H:QUJD". No separator is added.
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (in != null) {

                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // If reading failed, base64 is null and null is returned.
        return base64 == null ? null : base64Header + base64;
    }

    /***
     * 将base64转换为音频文件
     */
    public static File base64ToFile(String base64) {

        // 创建二进制文件
        File file = null;
        // fos is declared outside the try so that finally can close it, even after a write fails.
        FileOutputStream fos = null;

        try {

            // Every call writes the same fixed path and overwrites earlier content. Without the
            // parent folders, createNewFile throws; that is caught, and null is returned.
            file = new File(Environment.getExternalStorageDirectory(), "/Petssions/record/testFile" + ".amr");

            if (!file.exists()) {
                file.createNewFile();
            }
            // 将字符串转换为byte数组

            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            InputStream ins = new ByteArrayInputStream(bytes);
            // Decoded bytes are copied in 1024-byte chunks. For example, 2500 bytes are written as
            // 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            int readBytes = 0;
            // 将转换后的音频数据写入文件
            fos = new FileOutputStream(file);

            // 读取字节
            while ((readBytes = ins.read(buffer)) != -1) {
                fos.write(buffer, 0, readBytes);// 将整合字节写入文件
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Null is returned when writing failed.
        return file;
    }

    /**
     * 将图片转换为base64 字符串
     *
     * @param bitmap 需要转换的图片
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String resultStr = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {

            if (bitmap != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // The bitmap is compressed as JPEG at quality 100. JPEG has no alpha channel, so
                // transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // full data afterwards.
                byteArrayOutputStream.close();
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                resultStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {

            try {

                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return resultStr;
    }

    /**
     * 将base64转换为图片
     */
    public static Bitmap base64ToBitmap(String base64) {


        // Malformed Base64 is caught and gives null. BitmapFactory also returns null when the
        // bytes are not a decodable image.
        if (CommonUtils.StringNotNull(base64)) {
            try {
                //解码
                byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                //创建为图片
                return BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

}
