// Stand-in for FlycoDialog's base dialog (not served): the content view comes from a(), b() runs
// before it shows, h(scale) sets its width as a share of the screen, a(anim)/b(anim) set the show
// and dismiss animations, d_3 is the context.
package com.flyco.dialog.d.a;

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

public abstract class a extends Dialog {
    protected Context d_3;
    private float widthScale = 1f;
    private com.flyco.a.c.a showAnim;
    private com.flyco.a.c.a dismissAnim;
    private View content;

    public a(Context context) {
        super(context);
        d_3 = context;
    }

    /** Builds the content view. */
    public abstract View a();

    /** Runs before the dialog shows. */
    public abstract void b();

    public void h(float scale) {
        widthScale = scale;
    }

    public void a(com.flyco.a.c.a anim) {
        showAnim = anim;
    }

    public void b(com.flyco.a.c.a anim) {
        dismissAnim = anim;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = a();
        setContentView(content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        b();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (d_3.getResources().getDisplayMetrics().widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showAnim != null) {
            showAnim.a(content);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null) {
            super.dismiss();
            return;
        }
        dismissAnim.a(content).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                a.super.dismiss();
            }
        });
    }
}
