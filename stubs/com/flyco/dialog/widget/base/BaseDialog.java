// Stand-in for FlycoDialog's base dialog (not served): the content view comes from onCreateView(),
// setUiBeforShow() runs before it shows, widthScale sets its width as a share of the screen,
// showAnim/dismissAnim set the show and dismiss animations, mContext is the context.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.ZoomEnter.ZoomInEnter;

public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    private float widthScale = 1f;
    private ZoomInEnter showAnim;
    private ZoomInEnter dismissAnim;
    private View content;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** Builds the content view. */
    public abstract View onCreateView();

    /** Runs before the dialog shows. */
    public abstract void setUiBeforShow();

    public void widthScale(float scale) {
        widthScale = scale;
    }

    public void showAnim(ZoomInEnter anim) {
        showAnim = anim;
    }

    public void dismissAnim(ZoomInEnter anim) {
        dismissAnim = anim;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = onCreateView();
        setContentView(content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showAnim != null) {
            showAnim.playOn(content);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null) {
            super.dismiss();
            return;
        }
        dismissAnim.playOn(content).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        });
    }
}
