/*
 * Collects static UI helpers for activities: a rotating pick of placeholder drawables, a
 * reference-counted loading dialog per activity, status bar dark-icon switching and a confirm
 * dialog. showDialog and hideDialog share two static maps keyed by activity. For the dialog to
 * close and its entries to be dropped, every show must be balanced by one hide, or ended by a hide
 * with isDismissNow. StatusBarLightMode tries two reflective window hooks in a fixed order and
 * then falls back to the platform flag. It returns a code that its two-argument overload can
 * replay later without probing again. The reflective helpers report failure by returning false
 * rather than throwing.
 */
package com.ellano.videowallpaper.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jiujie.base.dialog.BaseDialog;
import com.jiujie.base.dialog.EnsureDialog;
import com.jiujie.base.jk.OnBaseDialogClickListener;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.UIHelper;
import com.ellano.videowallpaper.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class UIUtil {
    
    /**
     * Placeholder drawables cycled by getDefaultId; the array length of 18 sets the cycle period.
     */
    private static int[] defaultIds = {R.drawable.vip_default_1, R.drawable.vip_default_2, R.drawable.vip_default_3, R.drawable.vip_default_4, R.drawable.vip_default_5, R.drawable.vip_default_6
            , R.drawable.vip_default_7, R.drawable.vip_default_8, R.drawable.vip_default_9, R.drawable.vip_default_10, R.drawable.vip_default_11, R.drawable.vip_default_12, R.drawable.vip_default_13
            , R.drawable.vip_default_14, R.drawable.vip_default_15, R.drawable.vip_default_16, R.drawable.vip_default_17, R.drawable.vip_default_18};
    
    /**
     * Shared cursor into defaultIds; it is never reset, so the sequence continues across all
     * callers for as long as the class stays loaded.
     */
    private static int index;
    
    /**
     * 获取默认显示id
     *
     * @return
     */
    public static int getDefaultId() {
        // Incrementing before the lookup means the first call returns the second drawable (index
        // 1); the 18th call wraps to 18 % 18 = 0 and returns the first, and then the cycle
        // repeats.
        index++;
        index = index % defaultIds.length;
        return defaultIds[index];
    }
    
    /**
     * 获取一个可显示的dialog
     *
     * @param activity
     * @return
     */
    public static Dialog getWaitingDialog(Activity activity) {
        return UIHelper.getWaitingDialog(activity);
    }
    
    /**
     * One waiting dialog per activity, reused by repeated showDialog calls until hideDialog
     * removes it.
     */
    private static Map<Activity, Dialog> dialogMap = new HashMap<Activity, Dialog>();
    /**
     * Number of showDialog calls not yet matched by hideDialog for each activity; entries are
     * added and removed together with dialogMap.
     */
    private static Map<Activity, Integer> dialogCounts = new HashMap<Activity, Integer>();
    
    /**
     * 显示loading条
     *
     * @param activity
     */
    public static void showDialog(Activity activity) {
        Dialog dialog;
        // A reused dialog only raises the count: two shows and then one hide leave a count of 1
        // and the dialog visible, and a second hide brings it to 0 and closes it.
        if (dialogMap.containsKey(activity) && dialogMap.get(activity) != null) {
            dialog = dialogMap.get(activity);
            dialogCounts.put(activity, dialogCounts.get(activity) + 1);
        } else {
            dialog = getWaitingDialog(activity);
            dialogMap.put(activity, dialog);
            dialogCounts.put(activity, 1);
        }
        // A finishing activity skips the show, but the dialog and the count are still recorded, so
        // the matching hide keeps the bookkeeping balanced.
        if ((activity != null && !activity.isFinishing()) && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
    
    /**
     * 隐藏loading条
     *
     * @param activity
     */
    public static void hideDialog(Activity activity) {
        hideDialog(activity, false);
    }
    
    /**
     * 隐藏loading条
     *
     * @param activity
     */
    public static void hideDialog(Activity activity, boolean isDismissNow) {
        if (dialogCounts.containsKey(activity) && dialogMap.containsKey(activity)) {
            // Forced dismissal ignores the count and drops both entries at once, so earlier
            // unmatched shows no longer hold the dialog open.
            if (isDismissNow) {
                dialogMap.get(activity).dismiss();
                dialogCounts.remove(activity);
                dialogMap.remove(activity);
            } else {
                int count = dialogCounts.get(activity) - 1;
                if (count < 0)
                    count = 0;
                dialogCounts.put(activity, count);
                
                Dialog dialog = dialogMap.get(activity);
                // The dialog closes only when the last outstanding show has been matched, also
                // while the activity is finishing. If the dialog is not showing, the entries stay
                // with a count of 0. The next showDialog then reuses that dialog with a count of 1.
                if (activity != null && dialog != null && dialog.isShowing() && count <= 0) {
                    dialog.dismiss();
                    dialogCounts.remove(activity);
                    dialogMap.remove(activity);
                }
            }
        }
    }
    
    /**
     * 设置状态栏为浅色模式（深色字体及图标）
     *
     * @param activity
     * @return
     */
    public static int StatusBarLightMode(Activity activity) {
        // The result tells which method took effect: 0 for none (also below API 19), 1 for the
        // MiuiWindowManager hook, 2 for the meizuFlags hook, 3 for the API 23 light status bar
        // flag. The platform flag is used only when both reflective hooks fail.
        int result = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR
                // switches its icons and text to dark; setSystemUiVisibility replaces the earlier
                // flag set instead of adding to it.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }
    
    
    /**
     * Reapplies a code returned by the one-argument StatusBarLightMode without probing again; 0 or
     * any other value does nothing. No API level or hook availability is checked here, so the code
     * has to come from the same device.
     */
    public static void StatusBarLightMode(Activity activity, int result) {
        if (result == 1) {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        } else if (result == 2) {
            FlymeSetStatusBarLightMode(activity.getWindow(), true);
        } else if (result == 3) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    
    /**
     * 设置状态栏字体图标为深色
     *
     * @param window       需要设置的窗口
     * @param lightStatusBar 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean lightStatusBar) {
        boolean result = true;
        if (window != null) {
            // The flag value is read at runtime from android.view.MiuiWindowManager$LayoutParams
            // and passed to the window's setExtraFlags. If that class, field or method is absent,
            // the exception yields false, which lets StatusBarLightMode move on to the next
            // method.
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (lightStatusBar) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window      需要设置的窗口
     * @param lightStatusBar 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean FlymeSetStatusBarLightMode(Window window, boolean lightStatusBar) {
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up on the platform LayoutParams class; where either is
                // missing, getDeclaredField throws and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static constant, hence getInt(null); the flags word belongs to each
                // instance and is read from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (lightStatusBar) {
                    // OR sets the dark-icon bit and AND with its complement clears it, leaving the
                    // other bits of meizuFlags as they were.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes hands the modified params back so that the window applies them.
                window.setAttributes(lp);
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
    
    public static void showEnsureDialog(Activity activity, String msg, OnListener<Boolean> ensureListen) {
        EnsureDialog ensureDialog = new EnsureDialog(activity);
        ensureDialog.create();
        ensureDialog.setLeftTextColor(Color.parseColor("#2D97EB"));
        ensureDialog.setRightTextColor(Color.parseColor("#2D97EB"));
        ensureDialog.setText(msg)
                .setBtnLeft("取消", new OnBaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
        
                        dialog.dismiss();
                    }
                })
                .setBtnRight("确定", new OnBaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
        
                        dialog.dismiss();
                        // A null listener is allowed; the confirm button then just closes the
                        // dialog.
                        if (ensureListen != null) {
                            ensureListen.onListen(true);
                        }
                    }
                });
        ensureDialog.show();
    }
}
