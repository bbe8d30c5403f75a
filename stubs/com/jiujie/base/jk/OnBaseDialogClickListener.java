// Stand-in for the com.jiujie.base library (not served): a button click inside a BaseDialog.
package com.jiujie.base.jk;

import android.view.View;

import com.jiujie.base.dialog.BaseDialog;

public interface OnBaseDialogClickListener {
    void onClick(BaseDialog dialog, View v);
}
