/*
 * Generic response envelope: code and msg as in BaseData, with info kept as a raw Gson
 * JsonElement. It can therefore hold an object, an array or a primitive, and is converted later by
 * whoever reads it.
 */
package com.ellano.videowallpaper.http.oldhttp.base;

import com.google.gson.JsonElement;

public class BaseResponse {
    private int code;
    private String msg;
    private JsonElement info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getInfo() {
        return info;
    }
}
