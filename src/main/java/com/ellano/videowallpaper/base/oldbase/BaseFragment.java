/*
 * Gives fragments one root view that is built once and reused. The first onCreateView calls
 * initViews, inflates getLayoutId, binds ButterKnife, then calls initListeners and initData, and
 * later calls return the same view. The fragment stays registered on the event bus from onCreate
 * until onDestroy, which also drops the cached view.
 */
package com.ellano.videowallpaper.base.oldbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ellano.videowallpaper.event.EventBusHelper;
import com.ellano.videowallpaper.event.EventListener;
import com.ellano.videowallpaper.event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements EventListener {

	protected final String className = this.getClass().getName();

	/** 此Fragment是否已加载数据 */
	public boolean isDataLoaded = false;
	/** 此Fragment是否已首次加载 */
	public boolean isFirstLoad = true;
	/** 此Fragment是否已创建View */
	public boolean isViewCreated = false;
	/** 根View */
	public View rootView;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerEventBus();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			initViews();
			// Inflated with no parent, so the root's own layout attributes from the XML are not
			// applied; initViews above runs before this and cannot reach any view.
			rootView = inflater.inflate(getLayoutId(), null);
			ButterKnife.bind(this, rootView);
			initListeners();
			initData();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A reused root may still be attached to the container of an earlier view, and it is
		// detached here because a view can have only one parent.
		if (parent != null) {
			parent.removeView(rootView);
		}
		isViewCreated = true;
		return rootView;
	}

	@Override
	public void onDestroy() {
		unregisterEventBus();
		super.onDestroy();
		rootView = null;
	}

	/** 资源文件Id */
	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected abstract void initListeners();

	protected abstract void initData();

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
}
