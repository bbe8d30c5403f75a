// Stand-in for the com.jiujie.base library (not served): a confirmation dialog made in code: a
// message above a left and a right button.
package com.jiujie.base.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jiujie.base.R;
import com.jiujie.base.jk.OnBaseDialogClickListener;
import com.jiujie.base.util.UIHelper;

public class EnsureDialog extends BaseDialog {
    private final Activity activity;
    private TextView text;
    private TextView btnLeft;
    private TextView btnRight;

    public EnsureDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected View getContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = UIHelper.dip2px(activity, 20);
        text = new TextView(activity);
        text.setId(R.id.jj_dialog_text);
        text.setTextSize(16);
        text.setTextColor(Color.parseColor("#333333"));
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        root.addView(text);
        root.addView(line(), LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout buttons = new LinearLayout(activity);
        btnLeft = button(R.id.jj_dialog_left);
        btnRight = button(R.id.jj_dialog_right);
        int height = UIHelper.dip2px(activity, 45);
        buttons.addView(btnLeft, new LinearLayout.LayoutParams(0, height, 1));
        buttons.addView(line(), 1, height);
        buttons.addView(btnRight, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(buttons);
        return root;
    }

    private View line() {
        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    private TextView button(int id) {
        TextView button = new TextView(activity);
        button.setId(id);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    @Override
    protected void initUI(View view) {
    }

    public EnsureDialog setText(String msg) {
        text.setText(msg);
        return this;
    }

    public EnsureDialog setBtnLeft(String name, OnBaseDialogClickListener listener) {
        btnLeft.setText(name);
        btnLeft.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public EnsureDialog setBtnRight(String name, OnBaseDialogClickListener listener) {
        btnRight.setText(name);
        btnRight.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public void setLeftTextColor(int color) {
        btnLeft.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        btnRight.setTextColor(color);
    }
}
