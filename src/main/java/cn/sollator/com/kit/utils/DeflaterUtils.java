package cn.sollator.com.kit.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import okio.ByteString;

/**
 * Deflate (zlib, java.util.zip) of text written as Base64 text, the form of the compressed assets
 * (json/b.json), and the log file writer of the debug log view. zipString/unzipString are plain
 * Java and also run in a plain JVM (the backend stand-in writes the asset with zipString).
 */
public class DeflaterUtils {

    /**
     * Deflates UTF-8 text at the best compression and returns it as standard Base64. Null gives
     * null.
     */
    public static String zipString(String text) {
        if (text == null) return null;
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return ByteString.of(out.toByteArray()).base64();
    }

    /**
     * The reverse of zipString: Base64 text (line breaks allowed) inflated back to UTF-8 text.
     * Returns null for null or empty input, text that is not Base64, or data that is not a
     * complete deflate stream.
     */
    public static String unzipString(String zipped) {
        if (zipped == null || zipped.trim().isEmpty()) return null;
        ByteString bytes = ByteString.decodeBase64(zipped.trim());
        if (bytes == null) return null;
        Inflater inflater = new Inflater();
        inflater.setInput(bytes.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null;
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Saves text as a UTF-8 file of the given name in the public Downloads folder (the caller has
     * asked for the storage permission), replacing a file of that name. Errors are printed and
     * swallowed.
     */
    public static void writeFile(String content, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists() && !dir.mkdirs()) return;
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
