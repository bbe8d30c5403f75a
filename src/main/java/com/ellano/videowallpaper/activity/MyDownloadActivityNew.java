/*
 * Shows the user's downloaded live wallpapers in a one-page ViewPager, with a title bar and a
 * hidden delete bar for multi-select. The download fragment reports changes through
 * SelectionListener. onEditModeChanged shows or hides the delete bar and the "select all" title
 * button, and onSelectedCountChanged updates the title text. The delete bar's cancel and delete
 * buttons, and the select-all button, call back into the same fragment. The delete bar's
 * visibility is the state that decides whether Back leaves edit mode or closes the screen.
 */
package com.ellano.videowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.base.MyBaseActivity;
import com.ellano.videowallpaper.fragment.LocalLiveWallpagerDownloadFragment;
import com.ellano.videowallpaper.listener.DebouncedClickListener;
import com.ellano.videowallpaper.listener.SelectionListener;

import java.util.ArrayList;

public class MyDownloadActivityNew extends MyBaseActivity implements SelectionListener {

    @BindView(R.id.my_download_viewpager)
    ViewPager myDownloadViewpager;

    /**
     * The same list object is handed to the pager adapter.
     */
    ArrayList<Fragment> fragments;
    private LocalLiveWallpagerDownloadFragment downloadFragment;

    /**
     * Created by createDeleteBar during initBar; visible only while the fragment is in edit mode.
     */
    private View deleteBar;

    public static void start(Context context){
        Intent intent = new Intent(context,MyDownloadActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download_new;
    }


    @Override
    protected void initBar() {
        ButterKnife.bind(this);
        // The bar is added to the base content layout and starts GONE.
        getBaseContentLayout().addView(createDeleteBar());

        fragments = new ArrayList<>();
        downloadFragment = new LocalLiveWallpagerDownloadFragment();
        // Registered before the fragment is shown so its edit-mode and count callbacks reach this
        // activity.
        downloadFragment.setEditModeListener(this);
        fragments.add(downloadFragment);

        myDownloadViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page change leaves edit mode.
                downloadFragment.setEditMode(false);
                switch (position){
                    case 0:

                        break;
                }
            }
        });
        mTitle.setTitleText("我的下载");
        mTitle.setLeftButtonBack(R.drawable.fanhui);
        mTitle.setRightButtonImage(R.drawable.shezhi);
        mTitle.setRightButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.launch(mActivity);
            }
        });
        myDownloadViewpager.setAdapter(new MyDownloadPagerAdapter(getSupportFragmentManager(),fragments));
        myDownloadViewpager.setOffscreenPageLimit(1);
    }


    @Override
    public void onBackPressed() {
        // While the delete bar is showing, Back only leaves edit mode; the resulting
        // onEditModeChanged(false) hides the bar, so the next Back closes the screen.
        if(deleteBar.getVisibility() == View.VISIBLE){
            downloadFragment.setEditMode(false);
        }
        else{
            super.onBackPressed();
        }
    }



    private View createDeleteBar() {
        deleteBar = getLayoutInflater().inflate(R.layout.layout_del, null);
        deleteBar.findViewById(R.id.ld_btn_cancel).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                downloadFragment.setEditMode(false);
            }
        });
        deleteBar.findViewById(R.id.ld_btn_del).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Position 0 is the download fragment, the only page in the list; any other
                // position does nothing.
                int current=myDownloadViewpager.getCurrentItem();
                if(current==0) {
                    downloadFragment.deleteSelectedFiles();
                }
            }
        });

        deleteBar.setVisibility(View.GONE);
        return deleteBar;
    }

    @Override
    public void onEditModeChanged(boolean edit) {
        // Entering edit mode shows the delete bar and a "select all" text button. Leaving it hides
        // the bar, clears the button text with null and restores the default title.
        if (edit) {
            deleteBar.setVisibility(View.VISIBLE);
            mTitle.setRightTextButtonText("全选");
            mTitle.setRightTextButtonClick(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    int current=myDownloadViewpager.getCurrentItem();
                    if(current==0) {
                        downloadFragment.selectAll();
                    }
                }
            });
        } else {
            deleteBar.setVisibility(View.GONE);
            mTitle.setRightTextButtonText(null);
            mTitle.setTitleText("我的下载");
        }
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // For example, count 3 puts 3 in the "selected" title on page 0; count 0 restores the
        // default title.
        if (count > 0) {
            int current=myDownloadViewpager.getCurrentItem();
            if(current==0) {
                mTitle.setTitleText("已选择" + count + "张动态壁纸");
            }
        } else {
            mTitle.setTitleText("我的下载");
        }
    }

    /**
     * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
     * destroyItem is empty, so pages that leave the screen are never detached.
     */
    class MyDownloadPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public MyDownloadPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            // Replaces the field's initial empty list with the caller's list.
            this.fragments = fragments;
        }


        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
