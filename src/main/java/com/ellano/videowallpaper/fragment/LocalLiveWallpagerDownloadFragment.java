/*
 * Lists the videos saved in the live wallpaper directory as a three-column grid and lets the user
 * select and delete them. initData shows the loading state, asks for storage permissions, then
 * reads the video info map on a background thread. Back on the UI thread, it rescans the folder
 * into dataList and hands the map to the adapter. Refresh and paging do nothing here, so the list
 * changes only through initData or deletions. Edit mode and the selected count are reported to an
 * optional SelectionListener set by the host.
 */
package com.ellano.videowallpaper.fragment;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.TaskManager;
import com.jiujie.base.util.UIHelper;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ellano.videowallpaper.adapter.LocalDownLiveWallpagerAdapter;
import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.base.BaseListFragment;
import com.ellano.videowallpaper.listener.SelectionListener;
import com.ellano.videowallpaper.http.bean.WallpaperLocalDownData;
import com.ellano.videowallpaper.utils.FileUtils;
import com.ellano.videowallpaper.utils.MyUIHelper;
import com.ellano.videowallpaper.utils.UIUtil;
import com.ellano.videowallpaper.view.FileModifiedComparator;
import com.ellano.videowallpaper.view.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Description: 本地数据中心-》本地下载
 *
 */

public class LocalLiveWallpagerDownloadFragment extends BaseListFragment {

    /**
     * Holds the latest folder scan; scanLocalFiles replaces it on each call.
     */
    private File[] localFiles;

    /** 是否处于编辑状态 */
    private boolean isEditMode;
    /** 管理界面组件监听 */
    private SelectionListener editModeListener;
    private LocalDownLiveWallpagerAdapter adapter;

    @Override
    protected List analysisData(Object data) {

        return toInfoList((WallpaperLocalDownData) data);
    }

    @Override
    protected void initUI() {

        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        recyclerViewUtil.setRefreshEnable(false);
        int padding = UIHelper.dip2px(mActivity, 12);
        rv.setPadding(padding, padding, padding, padding);
        rv.addItemDecoration(new SpaceItemDecoration(2));
    }


    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is kept in a field. setEditMode, selectAll and loadLocalVideos
        // use it without a null check, so they rely on getAdapter having run first.
        adapter = new LocalDownLiveWallpagerAdapter(this, dataList, new OnListener<Integer>() {
            @Override
            public void onListen(Integer count) {
                if (editModeListener != null) {
                    editModeListener.onSelectedCountChanged(count);
                }
            }
        });

        return adapter;
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        // The grid shows its loading state while the permission prompt and the background read are
        // pending; a refusal switches it to the failure state and shows a toast.
        setLoading();
        requestStoragePermission(new OnListener<Boolean>() {
            @Override
            public void onListen(Boolean has) {
                if (has) {
                    loadLocalVideos();
                } else {
                    setLoadingFail();
                    MyUIHelper.showToastShort(mActivity, "没有读取文件权限，请开启相应权限");
                }
            }
        });
    }

    /**
     * 请求检查读写权限
     */
    private void requestStoragePermission(final OnListener<Boolean> listener) {
        // requestEach emits one Permission result per requested permission. The handled flag lets
        // only the first emission decide, so the listener is called once and any later result is
        // ignored.
        RxPermissions.getInstance(mActivity)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1() {

                    /** 只处理第一个权限结果 */
                    boolean handled;

                    @Override
                    public void call(Object o) {
                        handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission permission) {
                        if (!handled) {
                            handled = true;
                            if (permission.granted) {// 用户已经同意该权限
                                listener.onListen(true);
                            } else {
                                listener.onListen(false);
                                Log.e("requestPermission", "无" + permission.name + "权限，请在系统权限管理中给予壁纸精灵相应权限！");
                            }
                        }
                    }
                });
    }

    private void loadLocalVideos() {
        new TaskManager() {
            @Override
            public Object runOnBackgroundThread() {
                // The video info map is read off the UI thread. The map reaches the adapter, and the
                // file scan refills the adapter's list, only in runOnUIThread.
                return MyUIHelper.initVideoInfo(mActivity);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void runOnUIThread(Object map) {
                scanLocalFiles();
                adapter.setVideoInfoMap((Map<String, MyUIHelper.VideoInfo>) map);
                // Status 0 is passed once the list is filled, and the override below marks the
                // list as ended first.
                setLoadDataEnd(0);
            }
        }.start();
    }


    public void scanLocalFiles() {
        localFiles = FileUtils.getFileList(FileProviderUtils.liveWallpaperDir);
        MyUIHelper.showLog("加载了多少文件=========" + localFiles.length);
        // Cleared before refilling so repeated scans replace the entries rather than duplicating
        // them.
        dataList.clear();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < localFiles.length; i++) {
            files.add(localFiles[i]);
        }
        // Sorted with the comparator before the entries are built, so the grid follows that order.
        // Each entry gets an empty first field and the file's absolute path.
        Collections.sort(files, new FileModifiedComparator());
        for (int i = 0; i < files.size(); i++) {
            dataList.add(new WallpaperLocalDownData.InfoBean("", files.get(i).getAbsolutePath()));
        }
    }

    @Override
    public void setLoadDataEnd(int status) {
        // setEnd(true) runs before the base handling so the list is flagged as ended whatever the
        // status, since all local files arrive in one scan.
        setEnd(true);
        super.setLoadDataEnd(status);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    protected List<WallpaperLocalDownData.InfoBean> toInfoList(WallpaperLocalDownData data) {
        return data == null ? null : data.getInfo();
    }


    /** 进入或退出管理模式 */
    public void setEditMode(boolean isEditMode) {
        MyUIHelper.showLog("setEditMode:" + isEditMode);
        // Only a real change notifies the listener and the adapter. Switching either way clears
        // every selection, so entering edit mode starts with none selected.
        if (this.isEditMode != isEditMode) {
            this.isEditMode = isEditMode;
            if (editModeListener != null) {
                editModeListener.onEditModeChanged(isEditMode);
            }
            adapter.setEditMode(isEditMode);
            adapter.setAllSelected(false);
        }
    }

    /** 删除选中的文件 */
    public void deleteSelectedFiles() {
        if (adapter != null) {
            // With nothing selected no dialog is shown.
            if (adapter.getSelectedList() == null || adapter.getSelectedList().size() == 0) {
                return;
            }
            UIUtil.showEnsureDialog(mActivity, "小主，确定要删除吗？", new OnListener<Boolean>(){
                @Override
                public void onListen(Boolean isOk) {
                    List<WallpaperLocalDownData.InfoBean> list = adapter.getSelectedList();
                    // Walks dataList with its iterator so matching entries can be removed during
                    // the loop without a ConcurrentModificationException. Each selected file is
                    // deleted from disk and its path then passed to FileUtils.updataMedia.
                    Iterator<WallpaperLocalDownData.InfoBean> infoBeanIterator = dataList.iterator();
                    while (infoBeanIterator.hasNext()) {
                        WallpaperLocalDownData.InfoBean bean=infoBeanIterator.next();
                        if (list.contains(bean)) {
                            FileUtils.deleteFile(bean.getVideoPath());
                            FileUtils.updataMedia(mActivity, bean.getVideoPath());
                            infoBeanIterator.remove();
                        }
                    }

                    // After the list is refreshed, the adapter leaves edit mode directly.
                    // setEditMode(false) then, if the fragment was in edit mode, notifies the
                    // listener and clears the selection.
                    notifyDataSetChanged();
                    adapter.setEditMode(false);
                    setEditMode(false);
                    MyUIHelper.showToastShort(mActivity, "删除成功");
                }
            });
        }
    }

    /**
     * The listener may be null, in which case selection and edit-mode changes are simply not
     * reported.
     */
    public void setEditModeListener(SelectionListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    /** 全选 */
    public void selectAll() {
        adapter.setAllSelected(true);
    }
}
