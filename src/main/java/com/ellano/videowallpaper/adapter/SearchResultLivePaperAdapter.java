/*
 * Lists search results as thumbnails with a duration label. Tapping an image opens the detail
 * screen with that result's id, thumb, media urls, title and size, plus the source type and the
 * current keyword. No placeholder row is added, so an empty or null list shows zero items.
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
import com.ellano.videowallpaper.http.bean.SearchResultLivePaperData;
import com.ellano.videowallpaper.utils.UIUtil;

import java.util.List;

/**
 * @describe: 搜索出来的动态壁纸
 */
public class SearchResultLivePaperAdapter extends SlideInAnimRecyclerAdapter {
    private final Activity activity;
    private final List<SearchResultLivePaperData.InfoBean> infoList;
    private int sourceType;
    /**
     * The keyword is read when a tap happens, not when the row is bound, so setKeyword also
     * affects rows already on screen.
     */
    private String keyword;

    public SearchResultLivePaperAdapter(Activity activity, List<SearchResultLivePaperData.InfoBean> infoList, int sourceType, String keyword) {
        super();
        this.activity = activity;
        this.infoList = infoList;
        this.sourceType = sourceType;
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so onBindItemViewHolder is never reached for it.
        return infoList == null ? 0 : infoList.size();
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = ((ItemViewHolder) viewHolder);
            final SearchResultLivePaperData.InfoBean infoBean = infoList.get(position);
            holder.liveWallpagerTime.setText(infoBean.getDuration());
            // The thumbnail loads through GlideUtil, with the app's default image as placeholder.
            GlideUtil.instance().setDefaultImage(activity, infoBean.getThumb(), holder.liveWallpagerImg, UIUtil.getDefaultId());
            // The listener sits on the image, not the whole row, and does its work in
            // onSingleClick.
            holder.liveWallpagerImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    LiveWallpaperDetailActivity.startWithKeyWord(activity, infoBean.getId(), sourceType, infoBean.getThumb(), infoBean.getVedio(), infoBean.getSub_vedio(), infoBean.getTitle(), infoBean.getSize(),keyword);
                }
            });
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One layout for every view type; it must contain the image and time ids bound in
        // ItemViewHolder.
        return R.layout.item_live_wallpager_img;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_wallpager_image)
        ImageView liveWallpagerImg;
        @BindView(R.id.live_wallpager_time)
        TextView liveWallpagerTime;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
