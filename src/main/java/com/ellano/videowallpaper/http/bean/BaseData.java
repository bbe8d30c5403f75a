/*
 * Common response header, an int code and a msg string, inherited by the response beans.
 */
package com.ellano.videowallpaper.http.bean;

public class BaseData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
