// Stand-in for the com.jiujie.base library (not served): a dialog built from getLayoutId() (or a
// view made in code), placed by create(width, height, gravity, animStyle).
package com.jiujie.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog {
    private final Activity activity;
    private Dialog dialog;

    public BaseDialog(Activity activity) {
        this.activity = activity;
    }

    public abstract int getLayoutId();

    /** Called by create() with the dialog's view. */
    protected abstract void initUI(View view);

    protected View getContentView() {
        return LayoutInflater.from(activity).inflate(getLayoutId(), null);
    }

    /** Centred, four fifths of the screen wide. */
    public void create() {
        create(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
    }

    /** animStyle 0 keeps the default window animation. */
    public void create(int width, int height, int gravity, int animStyle) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getContentView();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        window.setGravity(gravity);
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        initUI(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
