/*
 * Holds only an empty nested ListBean type, with no fields or methods.
 */
package com.ellano.videowallpaper.http.bean;

public class SearchResultInfo {

    public static class ListBean {
    }
}
