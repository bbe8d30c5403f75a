/*
 * Checks the rules behind every request. A Recorder subscriber logs each onSucceed result and each
 * onFail message, in order, into one list. The first test feeds HttpSubscriber values and errors
 * directly, the second resends a real DefaultApi request on repeated timeouts, and the third
 * recomputes ParamSigner's signature.
 */
package com.ellano.videowallpaper.http;

import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.http.bean.BaseData;
import com.ellano.videowallpaper.http.bean.LiveWallpageCatalogData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.WallpaperApiServer;

import static org.junit.Assert.assertEquals;

/** The rules every request rests on: which answers reach onSucceed, the timeout retry, the signature. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    /** Records what reaches the caller, in order. */
    static class Recorder<T> extends HttpSubscriber<T> {
        /**
         * Successes are stored as the objects themselves and failures as "fail:" followed by the
         * message, so a single list shows both kinds and their order.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSucceed(T result) {
            got.add(result);
        }

        @Override
        public void onFail(String error) {
            got.add("fail:" + error);
        }
    }

    @Test
    public void onlyBaseDataWithCode200IsPassedOn() {
        Gson gson = new Gson();
        Recorder<Object> r = new Recorder<>();
        BaseData ok = gson.fromJson("{\"code\":200,\"msg\":\"成功\"}", BaseData.class);
        r.onNext(ok);
        // A non-200 BaseData reaches onFail with its own msg.
        r.onNext(gson.fromJson("{\"code\":404,\"msg\":\"壁纸不存在\"}", BaseData.class));
        // This one appears as "fail:" with an empty message, unlike the 404, whose msg is passed
        // through.
        r.onNext(gson.fromJson("{\"code\":401,\"msg\":\"未登录\"}", BaseData.class));
        // A plain String is neither passed on nor reported, even though its text contains code
        // 200; four entries come out of five calls.
        r.onNext("{\"code\":200}");
        r.onError(new ConnectException());
        assertEquals(Arrays.asList(ok, "fail:壁纸不存在", "fail:", "fail:网络中断，请检查您的网络状态"), r.got);
    }

    @Test
    public void timeoutIsSentAgainAtMostFiveTimes() throws Exception {
        WallpaperApiServer server = TestServer.get();
        Recorder<LiveWallpageCatalogData> r = new Recorder<>();
        // Makes one real request first, so the subscriber has a request it can resend when a
        // timeout arrives.
        DefaultApi.getInstance().getCategories(r);
        TestServer.waitFor(() -> r.got.size() == 1);
        // Counts the requests made so far, so the resends can be counted on top of them.
        int sent = Collections.frequency(server.getRequests(), "/index/classify");

        // Six timeouts in a row: the first five each resend the request, and the sixth is reported
        // once as a failure.
        for (int i = 0; i < 6; i++) {
            r.onError(new SocketTimeoutException());
        }
        assertEquals("fail:连接超时，请检查您的网络状态", r.got.get(1));
        assertEquals(2, r.got.size());
        TestServer.waitFor(() -> Collections.frequency(server.getRequests(), "/index/classify") == sent + 5);
    }

    @Test
    public void signatureIsMd5OfPairsSortedByKey() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("plat", 38);
        params.put("page", 2);
        // The empty key is signed as well, and sorts before every other key.
        params.put("", 7);
        // MD5 of "=7&page=2&plat=38"
        assertEquals("e3a5cd67eebe4c5fb4811b0b935a72d4", ParamSigner.buildSignature(params));
    }
}
