// Stand-in for the com.jiujie.base library (not served): the base fragment: an optional title bar
// (mTitle) above the content, the loading/failed view of getLoadingLayoutId() over it; the view
// (mView) is made once, then initView() and initData() run.
package com.jiujie.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jiujie.base.widget.PageLayout;
import com.jiujie.base.widget.Title;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    /** Kept between onDestroyView and the next onCreateView, so the view is made only once. */
    protected View mView;
    /** Null when isShowTitle() is false. */
    protected Title mTitle;
    private PageLayout pageLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            pageLayout = new PageLayout(mActivity, isShowTitle(), isTitleContentOverLap(), getLoadingLayoutId(), this::initData);
            mTitle = pageLayout.getTitle();
            pageLayout.setContent(getContentView(inflater, pageLayout));
            mView = pageLayout;
            initView();
            initData();
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    public abstract int getLayoutId();

    public abstract int getLoadingLayoutId();

    public abstract void initData();

    /** The fragment's own view; lists make theirs in code. */
    protected View getContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    /** Runs once the view is made, before initData(). */
    protected void initView() {
    }

    public boolean isShowTitle() {
        return true;
    }

    /** True lays the title over the top of the content instead of above it. */
    public boolean isTitleContentOverLap() {
        return false;
    }

    // The loading calls may come before the view exists (a load started from onCreate); they
    // then change nothing.
    public void setLoading() {
        if (pageLayout != null) {
            pageLayout.setLoading();
        }
    }

    public void setLoadingEnd() {
        if (pageLayout != null) {
            pageLayout.setLoadingEnd();
        }
    }

    public void setLoadingFail() {
        if (pageLayout != null) {
            pageLayout.setLoadingFail();
        }
    }
}
