/*
 * Shows new or hot live wallpapers as rows of thumbnails with their duration, and opens a detail
 * screen when one is tapped. This class gives the base adapter the row count, row layout, holder
 * factory and bind step. Each holder binds its image and time views through ButterKnife. The
 * detailType given at construction is passed unchanged to every detail launch.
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
import com.ellano.videowallpaper.activity.LiveWallpaperDetailActivity;
import com.ellano.videowallpaper.listener.DebouncedClickListener;
import com.ellano.videowallpaper.http.bean.LiveWallpagerNewHotData;
import com.ellano.videowallpaper.utils.UIUtil;

import java.util.List;

public class LiveWallpagerNewHotAdapter extends SlideInAnimRecyclerAdapter {

    /**
     * Held by reference and may be null, in which case getCount reports no rows.
     */
    private final List<LiveWallpagerNewHotData.InfoBean> dataList;
    private final Activity activity;
    /**
     * Only forwarded to LiveWallpaperDetailActivity.start; this adapter never branches on it.
     */
    private int detailType;

    public LiveWallpagerNewHotAdapter(Activity activity, List<LiveWallpagerNewHotData.InfoBean> list, int detailType) {
        this.activity = activity;
        this.dataList = list;
        this.detailType = detailType;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder _holder = (ItemViewHolder) holder;
            final LiveWallpagerNewHotData.InfoBean infoBean = dataList.get(position);
            GlideUtil.instance().setDefaultImage(activity, infoBean.getThumb(),
                    _holder.liveWallpagerImg, UIUtil.getDefaultId());

            _holder.liveWallpagerTime.setText(infoBean.getDuration());
            // Reset on every bind so a recycled holder launches the entry it now shows. The click
            // sends that entry's id, thumbnail, both video addresses, title, size and detailType.
            _holder.liveWallpagerImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    LiveWallpaperDetailActivity.start(activity, infoBean.getId(), infoBean.getThumb(), infoBean.getVedio(),
                            infoBean.getSub_vedio(), infoBean.getTitle(), infoBean.getSize(),detailType);
                }
            });

        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_wallpager_img;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_wallpager_image)
        ImageView liveWallpagerImg;
        @BindView(R.id.live_wallpager_time)
        TextView liveWallpagerTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, because onBindItemViewHolder reads liveWallpagerImg and
            // liveWallpagerTime without a null check.
            ButterKnife.bind(this, itemView);
        }
    }
}
