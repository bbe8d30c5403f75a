package com.ellano.videowallpaper.http;

import java.util.Arrays;
import java.util.Map;

public class ParamSigner {

    // Joins the params as key=value pairs sorted by key, separated by '&', and hashes the result
    public static String buildSignature(Map<String, Object> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        String temp = "";
        for (int i = 0; i < keys.length; i++) {
            String pair = keys[i] +"="+ params.get(keys[i]).toString();
            if(i==0){
                temp = temp + pair;
            }else {
                temp = temp + "&" + pair;
            }
        }
        return HashUtil.hash(temp);
    }
}
