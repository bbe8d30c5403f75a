/*
 * Typed result hooks that UpgradeApi calls from BaseCallback with a parsed model or an error code
 * and message.
 */
package com.ellano.videowallpaper.http.oldhttp.callback;

public interface ResultCallback<T> {

    void onSuccess(T t) ;

    void onError(int errorCode, String errorMsg) ;
}
