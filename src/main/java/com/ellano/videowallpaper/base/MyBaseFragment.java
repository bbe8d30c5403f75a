/*
 * Base fragment that stays registered with EventBus from onCreate to onDestroy and clears Glide's
 * memory cache on pause and on destroy. When the title overlaps the content, initView prepares an
 * eleven-step color scale. Subclasses then call updateTitleAlpha with their own scroll distance to
 * fade the title background and text and to toggle its bottom line.
 */
package com.ellano.videowallpaper.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jiujie.base.APP;
import com.jiujie.base.fragment.BaseFragment;
import com.jiujie.base.util.glide.GlideCacheUtil;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment的基类，在创建时注册EventBus监听
 */
public abstract class MyBaseFragment extends BaseFragment {

    /**
     * Last applied step of the color scale. It starts at 0, the state set by initTitleColors.
     */
    int lastStep;
    private View titleView;
    private View bottomLine;
    private int[] alphaColors;
    private int[] textColors;
    /**
     * Pixels of scroll per step. It is set to 20 only when the overlap colors are initialised.
     */
    private int scrollDistance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {

    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    public void onPause() {
        super.onPause();
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops mView once the view is destroyed, so the fragment does not keep the old view
        // hierarchy.
        mView = null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Colors are prepared after super.initView, since they read mTitle.
        initTitleColors();
    }


    /**
     * It must run after initView. It uses the same condition as initTitleColors, so the arrays and
     * scrollDistance are set whenever this branch runs.
     */
    public void updateTitleAlpha(int scrolledDistance) {
        if (isTitleContentOverLap() && isShowTitle()) {
            // For example, a distance of -130 gives level 6. Any distance of 200 or more gives the
            // top step, 10.
            int level = Math.abs(scrolledDistance) / scrollDistance;
            if (level > alphaColors.length - 1) {
                level = alphaColors.length - 1;
            }
            if (lastStep != level) {
                lastStep = level;
                mTitle.setTextColor(textColors[lastStep]);
                titleView.setBackgroundColor(alphaColors[lastStep]);
                // Steps 6 to 10 show the bottom line, and lower steps hide it.
                if (lastStep > alphaColors.length / 2) {
                    if (bottomLine != null)
                        bottomLine.setVisibility(View.VISIBLE);
                } else {
                    if (bottomLine != null)
                        bottomLine.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initTitleColors() {
        if (isTitleContentOverLap() && isShowTitle()) {
            titleView = mTitle.getTitleView();
            bottomLine = titleView.findViewById(R.id.title_bottom_line);
            if (bottomLine != null)
                bottomLine.setVisibility(View.GONE);
            alphaColors = new int[]{0, Color.parseColor("#1aF0F0F0"), Color.parseColor("#32F0F0F0"), Color.parseColor("#4dF0F0F0"), Color.parseColor("#66F0F0F0")
                    , Color.parseColor("#80F0F0F0"), Color.parseColor("#99F0F0F0"), Color.parseColor("#b3F0F0F0"), Color.parseColor("#ccF0F0F0")
                    , Color.parseColor("#e6F0F0F0"), Color.parseColor("#F0F0F0")};
            // Text starts at 0, which is fully transparent, and darkens in step with the
            // background, one text color per index of alphaColors.
            textColors = new int[]{0, ContextCompat.getColor(mActivity, R.color.white1), ContextCompat.getColor(mActivity, R.color.white2), ContextCompat.getColor(mActivity, R.color.white3), ContextCompat.getColor(mActivity, R.color.black1), ContextCompat.getColor(mActivity, R.color.black2), ContextCompat.getColor(mActivity, R.color.black3), ContextCompat.getColor(mActivity, R.color.black4), ContextCompat.getColor(mActivity, R.color.black5), ContextCompat.getColor(mActivity, R.color.black6), ContextCompat.getColor(mActivity, R.color.black7)};
            scrollDistance = 20;
            titleView.setBackgroundColor(alphaColors[0]);
            mTitle.setTextColor(textColors[0]);
        }
    }
}
