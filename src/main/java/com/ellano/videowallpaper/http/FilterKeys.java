/*
 * Holds shared public string constants for filter parameter keys, such as category, special and
 * tag.
 */
package com.ellano.videowallpaper.http;

public class FilterKeys {

    public static final String categoryKey = "category";
    public static final String emptyKeyA = "";
    public static final String specialKey = "special";
    public static final String emptyKeyB = "";
    public static final String tagKey = "tag";
}
