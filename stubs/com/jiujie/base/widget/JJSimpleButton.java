// Stand-in for the com.jiujie.base library (not served): a plain button.
package com.jiujie.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class JJSimpleButton extends AppCompatButton {

    public JJSimpleButton(Context context) {
        super(context);
    }

    public JJSimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
