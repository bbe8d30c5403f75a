/*
 * Turns a Retrofit callback on BaseResponse into two abstract hooks: onSuccess receives the body's
 * info re-serialized as JSON, and onError receives a code and message for transport failures,
 * non-200 HTTP status or a non-200 code in the body.
 */
package com.ellano.videowallpaper.http.oldhttp;

import com.ellano.videowallpaper.http.oldhttp.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback implements Callback<BaseResponse> {
    private final int failureCode = 10086 ;

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        onError(failureCode, t.toString()) ;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        int httpCode = response.code();
        // Success needs both the HTTP status and the body's own code to be 200; for example, HTTP
        // 200 with body code 401 ends in onError(401, msg).
        if(httpCode == 200){
            BaseResponse baseResponse = response.body() ;
            int code = baseResponse.getCode() ;
            if(code == 200){
                onSuccess(JsonUtils.toJson(baseResponse.getInfo()));
            }else{
                onError(code, baseResponse.getMsg()) ;
            }
        }else{
            onError(httpCode, "网络错误") ;
        }
    }

    abstract void onSuccess(String json) ;

    abstract void onError(int errorCode, String errorMsg) ;
}
