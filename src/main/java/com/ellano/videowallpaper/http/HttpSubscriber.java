/*
 * Rx subscriber that turns request events into ICallback results. onStart and onCompleted show and
 * hide a loading dialog, onNext routes BaseData responses by their code to onSucceed or onFail,
 * and onError turns network exceptions into messages. When setRequestInfo has stored the request,
 * a socket timeout resends it through DefaultApi with this same subscriber instead of failing.
 * retryCount is carried across those resends and cleared on success.
 */
package com.ellano.videowallpaper.http;

import android.app.Activity;
import android.text.TextUtils;

import com.jiujie.base.jk.ICallback;
import com.jiujie.base.util.UIHelper;
import com.ellano.videowallpaper.http.bean.BaseData;
import com.ellano.videowallpaper.utils.UIUtil;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

public abstract class HttpSubscriber<T> extends rx.Subscriber<T> implements ICallback<T> {
    /**
     * The no-argument constructor clears this; without an activity the dialog helpers would do
     * nothing anyway.
     */
    private boolean showDialog = true;
    private boolean enabled = true;
    private Activity activity;
    private String tag;

    private Map<String,Object> params;
    private HttpMethodType methodType;
    private String path;
    private Type resultType;
    /**
     * Counts timeout resends; it is set back to zero only when onNext sees code 200.
     */
    private int retryCount;

    public HttpSubscriber(){
        showDialog = false;
    }

    public HttpSubscriber(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
    /**
     * Call this before the request starts for the timeout resend to work; without it methodType
     * stays null and a timeout goes straight to onFail.
     */
    public void setRequestInfo(HttpMethodType methodType, String path, Map<String,Object> params,Type resultType){
        this.methodType = methodType;
        this.path = path;
        this.params = params;
        this.resultType = resultType;
    }
    public boolean getEnabled(){
        return enabled;
    }

    @Override
    public void onStart() {
        if (showDialog) {
            showLoadingDialog();
        }
    }

    protected void showLoadingDialog() {
        // Skipped when there is no activity or it is finishing, so a closing screen is never given
        // a dialog.
        if(activity != null && !activity.isFinishing()) {
            UIUtil.showDialog(activity);
        }
    }

    protected void hideLoadingDialog() {
        if(activity != null && !activity.isFinishing()) {
            UIUtil.hideDialog(activity);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            hideLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        UIHelper.showLog("onError:"+e);
        if (showDialog) {
            hideLoadingDialog();
        }
        // Other exception types, and a null e, reach onFail with no message text.
        String errorMsg = "";
        if (e != null) {
            if(e instanceof SocketTimeoutException){
                errorMsg = "连接超时，请检查您的网络状态";
                // Resend the stored request on timeout, at most 5 times
                if(methodType!=null&&retryCount<5){
                    // With retryCount at 4 the fifth resend runs; the next timeout finds 5 and
                    // falls through to onFail with the timeout message.
                    retryCount++;
                    DefaultApi.getInstance().request(methodType,path,params,this,resultType);
                    // Returning here skips onFail, so the caller hears nothing until the resend
                    // succeeds or fails.
                    return;
                }
            }else if (e instanceof ConnectException){
                errorMsg = "网络中断，请检查您的网络状态";
            }
        }
        onFail(errorMsg);
        UIHelper.showLog("httpResult error:"+errorMsg);
    }

    /**
     * Lets code outside the Rx stream report a failure through the same onFail callback.
     */
    public void notifyFail(String error){
        onFail(error);
    }

    public void onSucceed2(T result) {
    }

    @Override
    public void onNext(T result) {
        if(result instanceof BaseData){
            BaseData data = (BaseData) result;
            if(data.getCode()==200){
                onSucceed(result);
                // Cleared after success so a later timeout on this subscriber gets a fresh set of
                // five resends.
                retryCount = 0;
            }else if(data.getCode()==401){
            }else {
                if (!TextUtils.isEmpty(data.getMsg()))
                    onFail(data.getMsg());
            }
        }else {
            // Any result that is not a BaseData, including null, is treated as a failure with no
            // message.
            onFail("");
        }
    }
}
