/*
 * Common interceptor type that RetrofitClient.Builder accepts; it adds nothing to Interceptor.
 */
package com.ellano.videowallpaper.http.oldhttp.base;

import okhttp3.Interceptor;

public abstract class BaseInterceptor implements Interceptor {
}
