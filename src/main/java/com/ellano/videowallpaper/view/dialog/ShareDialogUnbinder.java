/*
 * Wires the five share-dialog buttons to the dialog's single onClick(View) handler and later
 * detaches them. The constructor looks up each view by id in source, keeps it in a private field
 * and installs a debouncing listener. unbind clears those listeners and fields and can succeed
 * only once, because it nulls target and throws on any later call.
 */
package com.ellano.videowallpaper.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

/**
 * 为shareDailog 增加 butterknife 绑定代码
 */
public class ShareDialogUnbinder<T extends ShareDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    protected T target;
    /**
     * The views are held here rather than on the target so that unbind can remove their listeners.
     */
    private View wechatFriendView;
    private View friendCircleView;
    private View qqView;
    private View smsView;
    private View cancelView;

    public ShareDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Fails if ds_wechat_friend is not in source; the quoted text only labels this binding in
        // that failure's message.
        View view = finder.findRequiredView(source, R.id.ds_wechat_friend, "method 'onClick'");
        wechatFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every button passes the clicked view itself, so the dialog must tell the buttons
                // apart by that view's id.
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.ds_friend_circle, "method 'onClick'");
        friendCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.ds_qq, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.ds_sms, "method 'onClick'");
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.ds_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Removing the listeners drops their captured reference to the target dialog.
        wechatFriendView.setOnClickListener(null);
        wechatFriendView = null;
        friendCircleView.setOnClickListener(null);
        friendCircleView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        target = null;
    }
}
