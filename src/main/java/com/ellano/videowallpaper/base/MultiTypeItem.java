package com.ellano.videowallpaper.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Multi-type adapter item that reports its protected itemType field, 0 unless set, as the view
 * type.
 */
public class MultiTypeItem implements MultiItemEntity {
    protected int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }
}
