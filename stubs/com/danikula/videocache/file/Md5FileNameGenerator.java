// Stand-in for AndroidVideoCache (not served): names a cached file by the MD5 hex of its url, keeping
// the url's file extension (up to 4 characters).
package com.danikula.videocache.file;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    public String generate(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        boolean hasExtension = dot > slash && url.length() - dot - 1 <= MAX_EXTENSION_LENGTH;
        return md5(url) + (hasExtension ? url.substring(dot) : "");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
