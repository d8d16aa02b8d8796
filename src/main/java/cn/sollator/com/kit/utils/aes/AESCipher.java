package cn.sollator.com.kit.utils.aes;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * AES of the app's HTTP protocol: request parameters and the "base" header go out encrypted, a
 * reply body that is not plain JSON comes back encrypted, and so does the text of the app's own
 * QR codes. AES-128 in CBC mode with PKCS#5 padding; every message gets a random 16-byte IV that
 * is put in front of the cipher text, and the whole is written as Base64 text. The backend
 * stand-in (stubs/backendstub) uses this class as it is, so key and mode live only here. Plain
 * Java (javax.crypto, okio's Base64): it runs on Android and in a plain JVM alike.
 */
public class AESCipher {

    private static final String MODE = "AES/CBC/PKCS5Padding";
    /** The protocol key (16 bytes: AES-128). */
    private static final byte[] KEY = "rR7kQ2vLw9Zt4Xb1".getBytes(StandardCharsets.UTF_8);
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Encrypts UTF-8 text. urlSafe picks the URL-safe Base64 alphabet ('-' and '_', for text put
     * into URLs or QR codes as it is); false gives standard Base64 ('+' and '/'), which a caller
     * escapes itself where needed. Returns null for null text or when encryption fails.
     */
    public static String getEncrypt(String text, boolean urlSafe) {
        if (text == null) return null;
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            ByteString bytes = ByteString.of(out);
            return urlSafe ? bytes.base64Url() : bytes.base64();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decrypts text made by getEncrypt. urlSafe says the text uses the URL-safe alphabet; a
     * standard-alphabet text has its '-' and '_' left as they are, so they make it invalid.
     * Returns null for null or empty text, text that is not Base64, too short, or not encrypted
     * with this key (bad padding).
     */
    public static String getDecrypt(String text, boolean urlSafe) {
        if (text == null || text.trim().isEmpty()) return null;
        if (!urlSafe && (text.indexOf('-') >= 0 || text.indexOf('_') >= 0)) return null;
        try {
            ByteString bytes = ByteString.decodeBase64(text.trim());
            if (bytes == null || bytes.size() <= IV_LENGTH || (bytes.size() - IV_LENGTH) % 16 != 0) return null;
            byte[] all = bytes.toByteArray();
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                    new IvParameterSpec(all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
