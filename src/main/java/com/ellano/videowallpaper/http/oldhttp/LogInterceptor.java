/*
 * Network interceptor that times each call and reads the whole response body. It logs the URL,
 * method, status, protocol, form fields of POST requests, the body text and the elapsed
 * milliseconds through LogUtil. It then returns a copy of the response rebuilt around the buffered
 * text. RetrofitClient installs it by default.
 */
package com.ellano.videowallpaper.http.oldhttp;

import com.ellano.videowallpaper.http.LogUtil;
import com.ellano.videowallpaper.http.oldhttp.base.BaseInterceptor;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor extends BaseInterceptor {
    public static String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();

        long t1 = System.currentTimeMillis();//请求发起的时间
        Response response = chain.proceed(chain.request());
        long t2 = System.currentTimeMillis();//收到响应的时间
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        String content = responseBody.string();

        String formatResp = "url : " + response.request().url() + "\n";
        formatResp += "method : " + response.request().method() + "\n";
        formatResp += "code : " + response.code() + "\n";
        formatResp += "protocol : " + response.protocol() + "\n";

        // Only form-encoded POST bodies are logged, as name=value pairs joined by commas with the
        // trailing comma trimmed; fields a=1 and b=2 give a=1,b=2. Names and values stay
        // URL-encoded.
        if ("POST".equals(request.method())) {
            StringBuilder sb = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    sb.append(formBody.encodedName(i) + "=" +
                            formBody.encodedValue(i) + ",");
                }
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                formatResp += sb.toString() + "\n";
            }
        }

        formatResp += "content:" + content.toString() + "\n";
        formatResp += "耗时：" + (t2 - t1) + "毫秒" + "\n";

        LogUtil.logVerbose(formatResp);

        // The original media type is reused, so a converter such as Gson sees the same content
        // type on the rebuilt body as on the one already read.
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }
}
