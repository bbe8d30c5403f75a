package com.ellano.videowallpaper.listener;

/**
 * Description:选择监听组件，监听管理界面的编辑模式和选中个数
 */
public interface SelectionListener {
    /**
     * 是否为管理模式
     */
    void onEditModeChanged(boolean isEditMode);

    /**
     * 选中的个数发生变化
     */
    void onSelectedCountChanged(int count);
}
