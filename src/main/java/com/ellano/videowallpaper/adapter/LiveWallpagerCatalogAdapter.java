/*
 * Shows live wallpaper catalog entries one row per entry and opens a category screen when a row's
 * image is tapped. This class gives the base adapter the row count, the row layout, a holder
 * factory and a bind step. The holder binds its image and title views through ButterKnife, and the
 * bind step fills them from the entry at the given position. No footer row is requested.
 */
package com.ellano.videowallpaper.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.util.glide.GlideUtil;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.activity.LiveWallpagerCatalogContentActivity;
import com.ellano.videowallpaper.listener.DebouncedClickListener;
import com.ellano.videowallpaper.http.bean.LiveWallpageCatalogData;
import com.ellano.videowallpaper.utils.UIUtil;

import java.util.List;

public class LiveWallpagerCatalogAdapter extends SlideInAnimRecyclerAdapter {

    /**
     * This is the caller's list itself, not a copy. It may be null, which getCount treats as
     * empty.
     */
    private final List<LiveWallpageCatalogData.InfoBean> dataList;
    private final Activity activity;

    public LiveWallpagerCatalogAdapter(Activity activity, List<LiveWallpageCatalogData.InfoBean> infoList) {
        this.activity = activity;
        this.dataList = infoList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean getFooterEnable() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder _holder = (ItemViewHolder) holder;
            final LiveWallpageCatalogData.InfoBean infoBean = dataList.get(position);
            _holder.liveWallpagerCatalogTitle.setText(infoBean.getClassify_name());
            GlideUtil.instance().setDefaultImage(activity, infoBean.getThumb(),
                    _holder.liveWallpagerCatalogImg, UIUtil.getDefaultId());

            // A new listener is set on every bind and replaces the one from the holder's previous
            // row. So a recycled holder opens the category of the entry it now shows, which is
            // captured as infoBean.
            _holder.liveWallpagerCatalogImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    LiveWallpagerCatalogContentActivity.start(activity,infoBean.getClassify_name(), infoBean.getClassify_id());
                }
            });

        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_wall_pager_catalog;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_wallpager_catalog_image)
        ImageView liveWallpagerCatalogImg;
        @BindView(R.id.live_wallpager_catalog_title)
        TextView liveWallpagerCatalogTitle;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindItemViewHolder uses them without a
            // null check.
            ButterKnife.bind(this, itemView);
        }
    }
}
