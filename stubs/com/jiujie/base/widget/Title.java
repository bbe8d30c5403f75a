// Stand-in for the com.jiujie.base library (not served): the title bar of a screen, made in code:
// left image button, text centred between the side items, right image button, right text button and a bottom line.
package com.jiujie.base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiujie.base.R;
import com.jiujie.base.util.UIHelper;

public class Title {
    private final Activity activity;
    private final RelativeLayout titleView;
    private final ImageView leftButton;
    private final ImageView rightButton;
    private final TextView titleText;
    private final TextView rightTextButton;

    public Title(Activity activity) {
        this.activity = activity;
        titleView = new RelativeLayout(activity);
        titleView.setBackgroundColor(Color.WHITE);
        int padding = UIHelper.dip2px(activity, 12);
        leftButton = addButton(R.id.jj_title_left, RelativeLayout.ALIGN_PARENT_LEFT, padding);
        rightButton = addButton(R.id.jj_title_right, RelativeLayout.ALIGN_PARENT_RIGHT, padding);

        titleText = new TextView(activity);
        titleText.setId(R.id.jj_title_text);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);
        // Centred in the room between the left button and the right items (or the edges while they are hidden).
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.RIGHT_OF, R.id.jj_title_left);
        textParams.addRule(RelativeLayout.LEFT_OF, R.id.jj_title_right_text);
        textParams.alignWithParent = true;
        titleView.addView(titleText, textParams);

        // Sits left of the right image button, or at the right edge while that button is hidden.
        rightTextButton = new TextView(activity);
        rightTextButton.setId(R.id.jj_title_right_text);
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextButton.setTextColor(Color.parseColor("#333333"));
        rightTextButton.setGravity(Gravity.CENTER);
        rightTextButton.setPadding(padding, 0, padding, 0);
        rightTextButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(RelativeLayout.LEFT_OF, R.id.jj_title_right);
        rightTextParams.alignWithParent = true;
        titleView.addView(rightTextButton, rightTextParams);

        View line = new View(activity);
        line.setId(R.id.title_bottom_line);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleView.addView(line, lineParams);
    }

    private ImageView addButton(int id, int alignRule, int padding) {
        ImageView button = new ImageView(activity);
        button.setId(id);
        button.setPadding(padding, 0, padding, 0);
        button.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(alignRule);
        titleView.addView(button, params);
        return button;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    /** Shows the left button with this image; a tap finishes the activity. */
    public void setLeftButtonBack(int imageRes) {
        setLeftButtonImage(imageRes);
        leftButton.setOnClickListener(v -> activity.finish());
    }

    public void setLeftButtonImage(int imageRes) {
        leftButton.setImageResource(imageRes);
        leftButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonImage(int imageRes) {
        rightButton.setImageResource(imageRes);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonClick(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /** Null hides the right text button. */
    public void setRightTextButtonText(String text) {
        rightTextButton.setText(text);
        rightTextButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setRightTextButtonClick(View.OnClickListener listener) {
        rightTextButton.setOnClickListener(listener);
    }
}
