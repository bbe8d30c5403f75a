// Stand-in for the com.jiujie.base library (not served): the result callback of a request.
package com.jiujie.base.jk;

public interface ICallback<T> {
    void onSucceed(T result);

    void onFail(String error);
}
