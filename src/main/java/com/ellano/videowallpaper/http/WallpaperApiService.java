/*
 * Retrofit description of every call shape the client can make; Retrofit generates the
 * implementation, and every method returns the body as a raw String Observable for later parsing.
 * There are two families: path methods, whose path is resolved against the base URL, and Url
 * methods, which take a complete URL. Within each family the methods differ only in where
 * parameters go: query string, form fields, multipart parts or a prebuilt MultipartBody.
 */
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

import rx.Observable;

/**
 * Package-private, so only the http package can build calls from it.
 */
interface WallpaperApiService {

    /**
     * encoded = true keeps slashes in path as they are, so a value like "a/b" addresses a nested
     * path rather than an escaped "a%2Fb".
     */
    @POST("{path}")
    Observable<String> postPath(@Path(value = "path", encoded = true) String path);

    /**
     * FormUrlEncoded must pair with field parameters; Retrofit rejects a form method without them
     * when the method is first used.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<String> postFormFields(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, Object> params);

    /**
     * A Multipart method sends the PartMap entries as parts, while the QueryMap params still go in
     * the URL.
     */
    @Multipart
    @POST("{path}")
    Observable<String> postMultipartParts(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> fileParams);

    /**
     * Without Multipart, the prebuilt MultipartBody is sent as a plain body carrying its own
     * content type.
     */
    @POST("{path}")
    Observable<String> postMultipartBody(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params, @Body MultipartBody multipartBody);

    @POST("{path}")
    Observable<String> postBodyOnlyPath(@Path(value = "path", encoded = true) String path, @Body MultipartBody multipartBody);

    @POST("{path}")
    Observable<String> postPathRaw(@Path(value = "path", encoded = true) String path);

    @POST("{path}")
    Observable<String> postPathWithQuery(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params);

    /**
     * Same as postMultipartParts but aimed at a complete URL instead of a path under the base URL.
     */
    @Multipart
    @POST
    Observable<String> postUrlMultipartParts(@Url String url, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> fileParams);

    @POST
    Observable<String> postUrlMultipartBody(@Url String url, @QueryMap Map<String, Object> params, @Body MultipartBody multipartBody);

    @POST
    Observable<String> postUrlBodyOnly(@Url String url, @Body MultipartBody multipartBody);

    @GET("{path}")
    Observable<String> getPath(@Path(value = "path", encoded = true) String path);

    @GET("{path}")
    Observable<String> getPathWithQuery(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> params);

    @POST
    Observable<String> postUrl(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<String> postUrlFormFields(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    Observable<String> postUrlRaw(@Url String url);

    @POST
    Observable<String> postUrlWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<String> getUrl(@Url String url);

    @GET
    Observable<String> getUrlWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    @Multipart
    @POST("{path}")
    Observable<String> postPartsOnlyPath(@Path(value = "path", encoded = true) String path, @PartMap Map<String, RequestBody> fileParams);

    @Multipart
    @POST
    Observable<String> postUrlPartsOnly(@Url String url, @PartMap Map<String, RequestBody> fileParams);

}
