/*
 * Home screen that shows three wallpaper tabs (newest, hot, categories) in a ViewPager driven by a
 * sliding tab layout, with buttons that open downloads and search. initListeners does the whole
 * setup: it builds the fragment list, requests runtime permissions, checks the server for an
 * update, registers a network receiver, wires the pager and tabs to the same fragments and titles,
 * and reports each tab selection to analytics. The receiver registered there is unregistered in
 * onDestroy. Pressing back needs a second press within two seconds before the activity finishes.
 */
package com.ellano.videowallpaper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ellano.videowallpaper.activity.MyDownloadActivityNew;
import com.ellano.videowallpaper.activity.SearchActivity;
import com.ellano.videowallpaper.base.oldbase.BaseActivity;
import com.ellano.videowallpaper.fragment.LiveWallpagerCatalogFragment;
import com.ellano.videowallpaper.fragment.LiveWallpagerHotFragment;
import com.ellano.videowallpaper.fragment.LiveWallpagerNewFragment;
import com.ellano.videowallpaper.http.DefaultApi;
import com.ellano.videowallpaper.http.HttpSubscriber;
import com.ellano.videowallpaper.http.bean.UpdateData;
import com.ellano.videowallpaper.utils.NetworkConnectChangedReceiver;
import com.ellano.videowallpaper.utils.PackageUtils;
import com.ellano.videowallpaper.utils.ToastUtil;
import com.ellano.videowallpaper.utils.UmengStatisUtils;
import com.ellano.videowallpaper.view.dialog.UpgradeAppDialogNew;

import java.util.ArrayList;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_tablayout)
    SlidingTabLayout mainTablayout;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.main_search)
    ImageView mainSearch;
    @BindView(R.id.main_download)
    ImageView mainDownload;

    /**
     * The order must match the fragments added in initListeners and the cases in onPageSelected:
     * index 0 is newest, 1 is hot, 2 is categories.
     */
    String[] tabTitles = new String[]{"最新", "热门", "分类"};
    ArrayList<Fragment> fragments;

    /**
     * Kept so that onDestroy unregisters the same instance that registerNetworkReceiver
     * registered.
     */
    NetworkConnectChangedReceiver networkReceiver;

    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }


    // Requests the runtime permissions and logs each one that was denied.
    private void requestRuntimePermissions() {
        // requestEach emits one Permission result per entry. A denial is only logged; nothing is
        // retried and the screen is not blocked.
        RxPermissions.getInstance(this)
                .requestEach(permissions)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission value) {
                        if (!value.granted) {
                            Log.e("requestPermission", "无" + value.name + "权限，请在系统权限管理中给予壁纸精灵相应权限！");
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Fragments are added in tab order, and this one list is shared by the adapter and the tab
        // layout.
        fragments = new ArrayList<>();

        LiveWallpagerNewFragment newFragment = new LiveWallpagerNewFragment();
        LiveWallpagerHotFragment hotFragment = new LiveWallpagerHotFragment();
        LiveWallpagerCatalogFragment catalogFragment = new LiveWallpagerCatalogFragment();

        fragments.add(newFragment);
        fragments.add(hotFragment);
        fragments.add(catalogFragment);

        requestRuntimePermissions();

        checkUpdate();

        registerNetworkReceiver();


        // The adapter and the tab layout receive the same list and titles, so page N and tab N
        // always refer to the same fragment.
        mainViewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        mainTablayout.setViewPager(mainViewpager, tabTitles, this, fragments);
        // Keeps one page on each side of the current page alive. With three tabs, selecting the
        // middle tab keeps all three alive.
        mainViewpager.setOffscreenPageLimit(1);

        mainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions follow the tab order. Any other position sends no event.
                switch (position) {
                    case 0:
                        UmengStatisUtils.staticsHome_new();
                        break;
                    case 1:
                        UmengStatisUtils.staticsHome_hot();
                        break;
                    case 2:
                        UmengStatisUtils.staticsHome_catalog();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Listens for connectivity changes and Wi-Fi state changes. A new receiver is created on each
     * call, and only the last one is stored for onDestroy.
     */
    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // The check matches MainActivity and any subclass whose class name contains that text;
        // every other class gets the default back behaviour.
        if (getClass().getName().contains("MainActivity")) {
            exitOnDoubleBack();
        } else super.onBackPressed();
    }

    private void exitOnDoubleBack() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at t=10000 stores 10000; a press at 11500 is 1500 ms later, which is within 2000,
        // so the activity finishes. A press at 12500 instead would be 2500 ms later, so the toast
        // shows again and the timer resets.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    long lastBackPressTime;

    /**
     * Serves pages from the caller's fragment list. Titles are looked up by the same index, so the
     * title array must be at least as long as the list.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, String[] titleList) {
            super(fm);
            // The field's initial empty list is replaced by the caller's list, so the adapter and
            // the activity share one list.
            this.fragments = fragmentList;
            this.titles = titleList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Pages are kept; nothing is torn down here.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * POSITION_NONE tells the pager to treat every item as changed when the data set is
         * refreshed. Because destroyItem does nothing, the old fragments are not removed when that
         * happens.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }


    /**
     * Sends the installed package name and version code to the server. Any non-null response is
     * treated as a newer version: a toast is shown and the upgrade dialog opens with the
     * response's info. Failures are ignored silently.
     */
    private void checkUpdate() {

        PackageInfo packageInfo = PackageUtils.getPackageInfo(this);

        DefaultApi.getInstance().checkUpdate(packageInfo.packageName, packageInfo.versionCode, new HttpSubscriber<UpdateData>() {
            @Override
            public void onSucceed(UpdateData data) {
                if (data != null) {
                    ToastUtil.showToastInShort("发现新版本！");

                    new UpgradeAppDialogNew(MainActivity.this).showUpdate(data.getInfo());

                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    @OnClick({R.id.main_download,  R.id.main_search})
    public void onClick(View view) {
        // Each button first logs its analytics event and then opens its screen.
        switch (view.getId()) {
            case R.id.main_download:
                UmengStatisUtils.staticsHome_download_manager();
                MyDownloadActivityNew.start(activity);
                break;
            case R.id.main_search:
                UmengStatisUtils.staticsHome_home_search();
                SearchActivity.start(activity);
                break;
        }
    }


}
