// Stand-in for the com.jiujie.base library (not served): the base screen: an optional title bar
// (mTitle) above the layout of getLayoutId(), and the loading/failed view of
// getLoadingLayoutId() over it. Subclasses call initData() themselves.
package com.jiujie.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jiujie.base.widget.PageLayout;
import com.jiujie.base.widget.Title;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    /** Null when isShowTitle() is false. */
    protected Title mTitle;
    private PageLayout pageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        pageLayout = new PageLayout(this, isShowTitle(), isTitleContentOverLap(), getLoadingLayoutId(), this::initData);
        mTitle = pageLayout.getTitle();
        pageLayout.setContent(getContentView(pageLayout));
        setContentView(pageLayout);
        initView();
    }

    public abstract int getLayoutId();

    public abstract int getLoadingLayoutId();

    public abstract void initData();

    /** The screen's own view; lists make theirs in code. */
    protected View getContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(getLayoutId(), parent, false);
    }

    /** Runs once the content view is set. */
    protected void initView() {
    }

    public boolean isShowTitle() {
        return true;
    }

    /** True lays the title over the top of the content instead of above it. */
    public boolean isTitleContentOverLap() {
        return false;
    }

    /** The screen's root: a vertical LinearLayout of the title and the content; views added to it go below. */
    public LinearLayout getBaseContentLayout() {
        return pageLayout;
    }

    public void setLoading() {
        pageLayout.setLoading();
    }

    public void setLoadingEnd() {
        pageLayout.setLoadingEnd();
    }

    public void setLoadingFail() {
        pageLayout.setLoadingFail();
    }

    public void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
