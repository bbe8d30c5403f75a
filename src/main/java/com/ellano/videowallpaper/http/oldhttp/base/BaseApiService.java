/*
 * Generic Retrofit service whose endpoints take two path segments after the base URL, so one
 * interface covers many server paths. Every method returns a Call on BaseResponse for BaseCallback
 * to unwrap.
 */
package com.ellano.videowallpaper.http.oldhttp.base;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface BaseApiService {

    @GET("{path1}/{path2}")
    Call<BaseResponse> requestCommonApiGet(@Path("path1") String path1, @Path("path2") String path2, @QueryMap Map<String, Object> params) ;


    @FormUrlEncoded
    @POST("{path1}/{path2}")
    Call<BaseResponse> requestCommonApiPost(@Path("path1") String path1, @Path("path2") String path2, @FieldMap Map<String, String> params) ;

    /**
     * Sends the multipart body as the whole request body, while the parameter map goes into the
     * query string.
     */
    @POST("{path1}/{path2}")
    Call<BaseResponse> uploadPicture(@Path("path1") String path1, @Path("path2") String path2, @QueryMap Map<String, Object> params, @Body MultipartBody multipartBody) ;

    @Multipart
    @POST("{path1}/{path2}")
    Call<BaseResponse> uploadAvatar(@Path("path1") String path1, @Path("path2") String path2, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> requestBodyMap) ;
}
