/*
 * Drives the grid of locally downloaded live wallpapers, showing one placeholder row when the list
 * is empty. A row's thumbnail comes from a stored cover, then a stored thumb path, then an
 * injected video-info map, then a fixed drawable. Outside edit mode a tap opens the full preview,
 * and a long press switches this adapter and the owning fragment into edit mode. Inside edit mode,
 * taps toggle membership in a selection list, and the listener receives the list's new size.
 */
package com.ellano.videowallpaper.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.activity.LocalWallpaperBigPicActivity;
import com.ellano.videowallpaper.listener.DebouncedClickListener;
import com.ellano.videowallpaper.fragment.LocalLiveWallpagerDownloadFragment;
import com.ellano.videowallpaper.http.bean.WallpaperLocalDownData;
import com.ellano.videowallpaper.utils.LiveSharePUtils;
import com.ellano.videowallpaper.utils.MyUIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe: 本地动态壁纸下载适配器
 */
public class LocalDownLiveWallpagerAdapter extends SlideInAnimRecyclerAdapter {
    private final LocalLiveWallpagerDownloadFragment fragment;
    private final List<WallpaperLocalDownData.InfoBean> dataList;
    private final OnListener<Integer> listener;
    /**
     * Sentinel view type for the empty placeholder; getItemType, getItemLayoutId and
     * getItemViewHolder all compare against it.
     */
    private final int noDataType = -1;
    /**
     * Read on every bind to choose the click behaviour; change it through setEditMode so rows are
     * redrawn.
     */
    private boolean editMode;
    /**
     * Optional fallback thumbnails keyed by video path; it may stay null, which the bind step
     * checks.
     */
    private Map<String, MyUIHelper.VideoInfo> videoInfoMap;
    /**
     * Membership uses contains and remove, so InfoBean equality decides it. getSelectedList
     * returns this same list instance.
     */
    private List<WallpaperLocalDownData.InfoBean> selectedList = new ArrayList<>();

    public LocalDownLiveWallpagerAdapter(LocalLiveWallpagerDownloadFragment fragment,
                                         List<WallpaperLocalDownData.InfoBean> dataList, OnListener<Integer> listener) {
        super();
        this.fragment = fragment;
        this.dataList = dataList;
        this.listener = listener;
    }

    public void setVideoInfoMap(Map<String, MyUIHelper.VideoInfo> videoInfoMap) {
        this.videoInfoMap = videoInfoMap;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Treats a null list as empty, so the count and type checks never dereference it.
     */
    private int getDataSize() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder can show: 0 items gives 1, 5 items
        // gives 5.
        int count = getDataSize();
        return count == 0 ? 1 : count;
    }


    @Override
    public boolean getFooterEnable() {
        // The footer appears when real items exist. An empty list counts as 1 row (the
        // placeholder), so the footer stays hidden.
        return getDataSize() != 0 || getCount() == 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = ((ItemViewHolder) viewHolder);
            // Only ItemViewHolder rows index into dataList. The placeholder row of an empty list
            // is a NoDataItemViewHolder and skips this block.
            final WallpaperLocalDownData.InfoBean infoBean = dataList.get(position);
            // Rows with an empty video path get no image or listener set here.
            if (!TextUtils.isEmpty(infoBean.getVideoPath())) {
                /**动态壁纸显示路径图**/
                String videoPath = infoBean.getVideoPath();
                // First choice is a cover stored against the video path in the preferences helper;
                // the same read is repeated to load it.
                if (!TextUtils.isEmpty((String) LiveSharePUtils.instance(fragment.getContext()).readObject(videoPath))) {
                    GlideUtil.instance().setDefaultImage(fragment.getContext(), (String) LiveSharePUtils.instance(fragment.getContext()).readObject(videoPath), holder.liveWallpagerImg, R.drawable.ktt_);
                } else {
                    // Second choice is a thumb path kept by the same helper, then the video-info
                    // map if one was set. A missing entry or empty thumb falls back to the default
                    // drawable.
                    String path = LiveSharePUtils.instance(fragment.getContext()).getThumb(videoPath);
                    if (!TextUtils.isEmpty(path)) {
                        GlideUtil.instance().setDefaultImage(fragment.getContext(), path, holder.liveWallpagerImg, R.drawable.ktt_);
                    } else if (videoInfoMap != null) {
                        MyUIHelper.VideoInfo videoInfo = videoInfoMap.get(videoPath);
                        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getThumbPath())) {
                            GlideUtil.instance().setDefaultImage(fragment.getContext(), videoInfo.getThumbPath(), holder.liveWallpagerImg, R.drawable.ktt_);
                        } else holder.liveWallpagerImg.setImageResource(R.drawable.ktt_);
                    } else {
                        holder.liveWallpagerImg.setImageResource(R.drawable.ktt_);
                    }

                }
                // Selected state is restored from selectedList on each bind, because holders are
                // reused for different items.
                if (editMode) {
                    holder.itemView.setSelected(selectedList.contains(infoBean));
                    holder.check.setVisibility(View.VISIBLE);
                    // A tap toggles the bean in or out of selectedList, mirrors that in the row's
                    // selected state, then reports the count; selecting a third item reports 3.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedList.contains(infoBean)) {
                                selectedList.remove(infoBean);
                                holder.itemView.setSelected(false);
                            } else {
                                selectedList.add(infoBean);
                                holder.itemView.setSelected(true);
                            }
                            if (listener != null) {
                                listener.onListen(selectedList.size());
                            }
                        }
                    });
                } else {
                    // Outside edit mode the check marker is hidden and the selected look cleared;
                    // a tap handled through onSingleClick opens the preview for this video path.
                    holder.check.setVisibility(View.GONE);
                    holder.itemView.setSelected(false);
                    holder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            LocalWallpaperBigPicActivity.start(fragment.getContext(), infoBean.getVideoPath());
                        }
                    });

                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Switches both this adapter and the fragment so they agree on edit
                            // mode, and takes the press, so no click follows on release.
                            setEditMode(true);
                            fragment.setEditMode(true);
                            return true;
                        }
                    });
                }
            }
        }

    }

    public List<WallpaperLocalDownData.InfoBean> getSelectedList() {
        return selectedList;
    }

    /**
     * Only position 0 of an empty list is the placeholder type; every other position uses the base
     * type.
     */
    @Override
    public int getItemType(int position) {
        // 处理没有数据的类型
        return position == 0 && getDataSize() == 0 ? noDataType : super.getItemType(position);
    }

    /**
     * Rebuilds the selection from scratch. false leaves it empty; true adds every item in dataList
     * order and sets each bean's check flag. Clearing does not reset those flags. A redraw and a
     * count report follow either way, so selecting 12 items reports 12.
     */
    public void setAllSelected(boolean isSelected) {
        selectedList.clear();
        // 选择全部还是全不选
        if (isSelected) {
            for (WallpaperLocalDownData.InfoBean bean : dataList) {
                bean.setCheck(true);
                selectedList.add(bean);
            }
        }
        notifyDataSetChanged();
        // 获取到被选中的数量
        if (listener != null) {
            listener.onListen(selectedList.size());
        }
    }

    /**
     * Placeholder rows use the no-data layout. All other rows use the selectable image layout,
     * which must contain the image and check ids bound below.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        // 处理没有数据的情况
        return viewType == noDataType ? R.layout.item_no_data : R.layout.item_live_wallpager_img_can_select;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view, int viewType) {
        return viewType == noDataType ? new NoDataItemViewHolder(view) : new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_wallpager_image)
        ImageView liveWallpagerImg;

        @BindView(R.id.ic_icon_check)
        View check;

        /**
         * Binding happens in the constructor, so the fields are set before the first bind call.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 没数据的视图
     */
    class NoDataItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ind_text)
        TextView text;

        public NoDataItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Styles the placeholder once, at creation: white background and grey message text.
            view.setBackgroundColor(Color.WHITE);
            text.setText("小主，您暂未下载动态壁纸哦！");
            text.setTextColor(Color.parseColor("#999999"));
        }
    }

}
