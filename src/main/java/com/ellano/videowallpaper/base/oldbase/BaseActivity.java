/*
 * Provides the shared startup and teardown for the app's activities. onCreate applies window
 * flags, inflates the layout from getLayoutId, sets up the status bar and registers on the event
 * bus. It then calls initViews, initListeners and initData, with view binding and the waiting
 * dialog set up between the first two. onDestroy undoes the bus registration and the status bar
 * setup and dismisses a showing dialog, while onResume and onPause report each page to the
 * analytics agent.
 */
package com.ellano.videowallpaper.base.oldbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.jiujie.base.util.UIHelper;
import com.umeng.analytics.MobclickAgent;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.event.EventBusHelper;
import com.ellano.videowallpaper.event.EventListener;
import com.ellano.videowallpaper.event.EventMessage;
import com.solnoza.umenglibrary.ShareManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements EventListener {

	public Activity activity;
	//等待界面
	public Dialog waitingDialog;
	public ImmersionBar statusBarConfig;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		activity = this;
		// Runs before super.onCreate and setContentView because Android accepts
		// requestWindowFeature only before content is added. A subclass returning true from
		// isFullScreen gets no title bar and a full-screen window.
		initFullScreenFlags();
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initStatusBar();
		registerEventBus();
		initViews();
		// Views bound by ButterKnife are set only here, after initViews, so initViews cannot use
		// bound fields while initListeners and initData can.
		initButterKnifeAndDialog();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterEventBus();
		if (statusBarConfig != null) {
			statusBarConfig.destroy();
		}
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
			waitingDialog = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计Activity 页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计Activity 页面
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化ButterKnife和WaitingDialog
	 */
	public void initButterKnifeAndDialog(){
		ButterKnife.bind(this);
		waitingDialog = UIHelper.getWaitingDialog(activity);
		waitingDialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 绑定Activity的layout
	 */
	public abstract int getLayoutId();

	public abstract void initViews();
	
	public abstract void initListeners();

	public abstract void initData();

	/**
	 * 是否隐藏应用程序头标题, 即去除原生android的标题栏
	 */
	public boolean isFullScreen() {
		return false;
	}

	/**
	 * 是否使用沉浸式状态栏
	 */
	public boolean isTransparentStatusBar() {
		return false;
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(EventMessage event) {

	}

	@Override
	public void registerEventBus(){
		EventBusHelper.getInstance().register(this);
	}

	@Override
	public void unregisterEventBus(){
		EventBusHelper.getInstance().unregister(this);
	}

	/**
	 * 初始化沉浸状态栏
	 */
	public void initStatusBar() {
		statusBarConfig = ImmersionBar.with(this);
		if (isFullScreen()) {
			statusBarConfig.statusBarDarkFont(false).init();
		} else {
			// Outside full-screen the status bar gets dark icons on the title bar color and the
			// content is padded to fit the system bars; in full-screen it only switches to light
			// icons.
			statusBarConfig.statusBarDarkFont(true).statusBarColor(R.color.titlelayout_bg).fitsSystemWindows(true).init();
		}
	}

	/**
	 * 初始化全局的Flag
	 */
	private void initFullScreenFlags() {
		if (isFullScreen()) {
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also passed to the share manager after the framework's own
		// handling.
		ShareManager.getInstance().handleActivityResult(requestCode,resultCode,data);
	}
}
