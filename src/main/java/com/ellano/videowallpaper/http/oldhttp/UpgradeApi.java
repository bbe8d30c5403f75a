/*
 * Singleton client for the upgrade check. The constructor creates a BaseApiService from default
 * RetrofitClient settings. checkUpgrade builds the query parameters, signs them and sends a GET to
 * about/upgrade. enqueue then passes the BaseCallback result on to a typed ResultCallback, and it
 * arrives asynchronously through Retrofit's enqueue.
 */
package com.ellano.videowallpaper.http.oldhttp;

import android.text.TextUtils;

import com.ellano.videowallpaper.http.ParamSigner;
import com.ellano.videowallpaper.http.oldhttp.model.UpdateInfo;
import com.ellano.videowallpaper.http.oldhttp.callback.ResultCallback;
import com.ellano.videowallpaper.http.oldhttp.base.BaseApiService;
import com.ellano.videowallpaper.http.oldhttp.base.BaseResponse;
import com.ellano.videowallpaper.utils.PackageUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UpgradeApi {
    private static UpgradeApi instance;
    BaseApiService apiService;

    public static UpgradeApi getInstance(){
        if (instance == null) {
            instance = new UpgradeApi();
        }
        return instance;
    }

    private UpgradeApi(){
        initService();
    }

    private void initService() {
        apiService = new RetrofitClient.Builder().setBaseUrl("https://s.upgrade-service.example/d_v1/").build().getRetrofit().
                create(BaseApiService.class) ;
    }

    /**
     * Like enqueue, but the success JSON is parsed as a list of clazz through
     * JsonUtils.fromJsonList.
     */
    private <T> void enqueueList(Call call, final Class<T> clazz, final ResultCallback<List<T>> callback) {
        call.enqueue(new BaseCallback() {
            @Override
            void onSuccess(String json) {
                List<T> list = JsonUtils.fromJsonList(json, clazz);
                callback.onSuccess(list);
            }

            @Override
            void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        }) ;
    }

    private Call<BaseResponse> requestGet(String path1, String path2, Map<String, Object> params){
        return apiService.requestCommonApiGet(path1, path2, params);
    }

    private <T> void enqueue(Call call, final Class<T> clazz, final ResultCallback<T> callback) {
        call.enqueue(new BaseCallback() {
            @Override
            void onSuccess(String json) {
                // t is null when the JSON does not fit clazz, and the callback still receives it
                // through onSuccess.
                T t = JsonUtils.fromJson(json, clazz);
                callback.onSuccess(t);
            }

            @Override
            void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        }) ;
    }

    private Map<String, Object> commonParams(){
        // LinkedHashMap keeps insertion order, so parameters reach the signer and the query string
        // in the order they were added.
        Map<String, Object> params = new LinkedHashMap<>() ;
        String canal = PackageUtils.getAppMetaData() ;
        // The canal key is left out when the app metadata value is null or empty.
        if(!TextUtils.isEmpty(canal)) params.put("canal", canal) ;
        params.put("plat", 38) ;
        return params ;
    }

    private Map<String, Object> addSign(Map<String, Object> params){
        // Must run after every other parameter is put, because the signature is computed over the
        // map as it stands, and later entries would not be covered.
        params.put("sign", ParamSigner.buildSignature(params)) ;
        return params ;
    }

    public void checkUpgrade(String packageName, String versionCode, final ResultCallback<UpdateInfo> callback) {
        Map<String, Object> params = commonParams() ;
        params.put("package", packageName) ;
        params.put("versioncode", versionCode) ;
        Call call = requestGet("about", "upgrade", addSign(params));
        enqueue(call, UpdateInfo.class, callback);
    }
}
