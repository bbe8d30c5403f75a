/*
 * Base for API clients. request sends a call through a lazily built Retrofit service, parses the
 * raw response string with Gson into the caller's type and delivers it on the main thread to an
 * HttpSubscriber, which is first given the request data. send picks the service method from
 * HttpMethodType: the plain variants resolve path against the configured base URL, while the
 * UseUrl variants take path as a complete URL. Subclasses can change the timeouts and must
 * implement reset.
 */
package com.ellano.videowallpaper.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jiujie.base.APP;
import com.ellano.videowallpaper.R;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class HttpClientBase {
    private static final Gson gson = new Gson();
    // Delivers results on the main thread
    private static final Scheduler mainThread = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler is made per task; posting means even work started on the main thread
            // gets its result in a later loop pass.
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    /**
     * Built on first use and then reused, so the timeout values only matter at that first request.
     */
    private WallpaperApiService service;

    protected int getConnectTimeOutSecond() {
        return 15;
    }

    protected int getReadTimeOutSecond() {
        return 15;
    }

    public abstract void reset();

    private WallpaperApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(getConnectTimeOutSecond(), TimeUnit.SECONDS)
                    .readTimeout(getReadTimeOutSecond(), TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(APP.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WallpaperApiService.class);
        }
        return service;
    }

    private Observable<String> send(HttpMethodType methodType, String path, Map<String, Object> params) {
        WallpaperApiService api = getService();
        switch (methodType) {
            // HttpGet and HttpPost both send params in the query string; only the Form variants
            // put them in the body.
            case HttpGet:
                return api.getPathWithQuery(path, params);
            case HttpPost:
                return api.postPathWithQuery(path, params);
            case HttpPostForm:
                return api.postFormFields(path, params);
            case HttpGetUseUrl:
                return api.getUrlWithQuery(path, params);
            case HttpPostUseUrl:
                return api.postUrlWithQuery(path, params);
            case HttpPostFormUseUrl:
                return api.postUrlFormFields(path, params);
            default:
                // Unmatched types fail through the subscriber's error path instead of throwing to
                // the caller.
                return Observable.error(new UnsupportedOperationException(methodType.name()));
        }
    }

    public <T> void request(HttpMethodType methodType, String path, Map<String, Object> params,
                            HttpSubscriber<T> subscriber, final Type resultType) {
        subscriber.setRequestInfo(methodType, path, params, resultType);
        // unsafeSubscribe leaves the subscriber usable again, so its retry can resend
        send(methodType, path, params)
                .map(new Func1<String, T>() {
                    @Override
                    public T call(String json) {
                        return gson.fromJson(json, resultType);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .unsafeSubscribe(subscriber);
    }
}
