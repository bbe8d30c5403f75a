package com.ellano.videowallpaper.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.c_2;

interface WallpaperService2 {

    @POST("{path}")
    c_2<String> postPath(@Path(value = "path", encoded = true) String path);

    @FormUrlEncoded
    @POST("{path}")
    c_2<String> postFormFields(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, Object> params);

    @Multipart
    @POST("{path}")
    c_2<String> postMultipartParts(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> fileParams);

    @POST("{path}")
    c_2<String> postMultipartBody(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params, @Body MultipartBody multipartBody);

    @POST("{path}")
    c_2<String> postBodyOnlyPath(@Path(value = "path", encoded = true) String path, @Body MultipartBody multipartBody);

    @POST("{path}")
    c_2<String> postPathRaw(@Path(value = "path", encoded = true) String path);

    @POST("{path}")
    c_2<String> postPathWithQuery(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params);

    @Multipart
    @POST
    c_2<String> postUrlMultipartParts(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> fileParams);

    @POST
    c_2<String> postUrlMultipartBody(@Url String url, @QueryMap Map<String, Object> params, @Body MultipartBody multipartBody);

    @POST
    c_2<String> postUrlBodyOnly(@Url String url, @Body MultipartBody multipartBody);

    @GET("{path}")
    c_2<String> getPath(@Path(value = "path", encoded = true) String path);

    @GET("{path}")
    c_2<String> getPathWithQuery(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params);

    @POST
    c_2<String> postUrl(@Url String url);

    @FormUrlEncoded
    @POST
    c_2<String> postUrlFormFields(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    c_2<String> postUrlRaw(@Url String url);

    @POST
    c_2<String> postUrlWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    c_2<String> getUrl(@Url String url);

    @GET
    c_2<String> getUrlWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    @Multipart
    @POST("{path}")
    c_2<String> postPartsOnlyPath(@Path(value = "path", encoded = true) String path, @PartMap Map<String, RequestBody> fileParams);

    @Multipart
    @POST
    c_2<String> postUrlPartsOnly(@Url String url, @PartMap Map<String, RequestBody> fileParams);

}
