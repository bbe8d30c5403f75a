// Stand-in for the com.jiujie.base library (not served): the frame of a screen made in code: the
// optional title above the content (or over it), and the loading/failed view over the content.
package com.jiujie.base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jiujie.base.APP;
import com.jiujie.base.R;

public class PageLayout extends LinearLayout {
    private final Title title;
    private final FrameLayout content;
    private final FrameLayout loadingLayout;
    private final View loadingView;
    private final View failView;

    /**
     * @param retry run when the failed view is tapped, after the loading view is shown again
     */
    public PageLayout(Activity activity, boolean showTitle, boolean titleOverContent, int loadingLayoutId, final Runnable retry) {
        super(activity);
        setOrientation(VERTICAL);
        title = showTitle ? new Title(activity) : null;
        if (showTitle && !titleOverContent) {
            addView(title.getTitleView(), LayoutParams.MATCH_PARENT, APP.getTitleHeight());
        }
        content = new FrameLayout(activity);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        loadingLayout = new FrameLayout(activity);
        loadingLayout.setBackgroundColor(Color.WHITE);
        loadingLayout.setClickable(true);
        loadingLayout.setVisibility(GONE);
        loadingView = LayoutInflater.from(activity).inflate(loadingLayoutId, loadingLayout, false);
        loadingView.setId(R.id.jj_loading_view);
        loadingLayout.addView(loadingView);
        TextView fail = new TextView(activity);
        fail.setId(R.id.jj_load_fail);
        fail.setText("加载失败，点击重试");
        fail.setTextColor(Color.parseColor("#999999"));
        fail.setGravity(Gravity.CENTER);
        fail.setOnClickListener(v -> {
            setLoading();
            retry.run();
        });
        failView = fail;
        loadingLayout.addView(failView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content.addView(loadingLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (showTitle && titleOverContent) {
            content.addView(title.getTitleView(), LayoutParams.MATCH_PARENT, APP.getTitleHeight());
        }
    }

    /** Null when the screen shows no title. */
    public Title getTitle() {
        return title;
    }

    /** Puts the screen's own view under the loading view (and the title over it). */
    public void setContent(View view) {
        content.addView(view, 0);
    }

    public void setLoading() {
        show(loadingView);
    }

    public void setLoadingEnd() {
        loadingLayout.setVisibility(GONE);
    }

    public void setLoadingFail() {
        show(failView);
    }

    private void show(View view) {
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        failView.setVisibility(view == failView ? VISIBLE : GONE);
        loadingLayout.setVisibility(VISIBLE);
    }
}
