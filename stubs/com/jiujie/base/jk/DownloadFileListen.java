// Stand-in for the com.jiujie.base library (not served): the steps of a DownloadFileUtil download,
// each reported on the main thread.
package com.jiujie.base.jk;

public interface DownloadFileListen {
    void onPrepare();

    void onStart(long fileSize);

    void onLoading(long loaded, int percent);

    void onFinish(String file);

    void onFail(String error);
}
