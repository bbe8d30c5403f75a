/*
 * Builds a Retrofit instance from Builder settings. init creates an OkHttpClient with the
 * configured timeouts and network interceptor, then a Retrofit bound to that client, the base URL
 * and a Gson converter. Callers set up the Builder, call build, then use getRetrofit to create
 * service interfaces, as UpgradeApi does.
 */
package com.ellano.videowallpaper.http.oldhttp;

import com.ellano.videowallpaper.http.oldhttp.base.BaseInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private Retrofit retrofit;

    private RetrofitClient(Builder builder) {
        init(builder) ;
    }

    private void init(Builder builder) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .addNetworkInterceptor(builder.interceptor)
                .build() ;
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(builder.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build() ;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static class Builder {
        /**
         * Defaults to LogInterceptor. It is added as a network interceptor, so it runs for each
         * network-level request, including redirects.
         */
        private BaseInterceptor interceptor = new LogInterceptor();

        /**
         * All three timeouts are in seconds because init passes TimeUnit.SECONDS, so 15 means
         * fifteen seconds.
         */
        private int connectTimeout = 15;
        private int writeTimeout = 15;
        private int readTimeout = 15;
        /**
         * Has no default, and Retrofit's builder throws at build time when no base URL is set.
         */
        private String baseUrl;

        public Builder setInterceptor(BaseInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RetrofitClient build() {
            return new RetrofitClient(this) ;
        }
    }
}
