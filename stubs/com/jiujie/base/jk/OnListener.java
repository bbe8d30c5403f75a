// Stand-in for the com.jiujie.base library (not served): a listener for one value.
package com.jiujie.base.jk;

public interface OnListener<T> {
    void onListen(T t);
}
