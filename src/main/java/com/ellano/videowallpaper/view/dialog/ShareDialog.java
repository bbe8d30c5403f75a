/*
 * A share sheet pinned to the bottom of the screen that hands the chosen target to ShareHelper.
 * The constructors pick the payload: a remote image, a local image file, or a link share with a
 * title, text and either an image URL or a drawable resource. Only the link constructors call
 * initDefaults. Every constructor then calls setupWindow. A click on a bound button sets channel
 * and picks the matching ShareHelper.doShare overload, and the dialog always dismisses afterwards.
 */
package com.ellano.videowallpaper.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.dialog.BaseDialog;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.utils.ShareHelper;

import java.io.File;

public class ShareDialog extends BaseDialog {

    private Activity activity;
    private String imageUrl;
    private String title;
    private String content;
    private File imageFile;
    /**
     * Set by the tapped button to 1, 2 or 0 and passed to ShareHelper unchanged.
     */
    private int channel;
    private String url;
    private int logoResId;

    public ShareDialog(Activity activity, String imageUrl) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
        setupWindow();
    }

    public ShareDialog(Activity activity, File imageFile) {
        super(activity);
        this.activity = activity;
        this.imageFile = imageFile;
        setupWindow();
    }

    public ShareDialog(Activity activity, String imageUrl, String title, String content, String url) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.url = url;
        initDefaults();
        setupWindow();
    }

    public ShareDialog(Activity activity, int logoResId, String title, String content, String url) {
        super(activity);
        this.activity = activity;
        this.logoResId = logoResId;
        this.title = title;
        this.content = content;
        this.url = url;
        initDefaults();
        setupWindow();
    }

    private void initDefaults() {
        // A logo is substituted only when neither an image URL nor a positive resource id was
        // given. Both are set together, so the non-empty imageUrl then wins in onClick.
        if (TextUtils.isEmpty(imageUrl)&&logoResId<=0) {
            imageUrl = "http://static.example/images/logo.png";
            logoResId = R.mipmap.logo_corrent;
        }
        // Because url is always filled here, the link constructors always take the else branch in
        // onClick.
        if (TextUtils.isEmpty(url)) {
            url = "http://sj.qq.com/myapp/detail.htm?apkName=com.solnoza.wallpaper";
        }
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = "专为安卓手机打造的手机壁纸软件，高清壁纸每日更新，满足你对壁纸的一切要求，打造你专属的移动手机壁纸大全。";
        }
    }

    private void setupWindow() {
        // The sheet is full width with wrap-content height, pinned to the bottom, and uses the
        // BottomAlertAni style.
        create(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM,R.style.BottomAlertAni);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initUI(View view) {
        ButterKnife.bind(this, view);

    }

    @OnClick({R.id.ds_wechat_friend, R.id.ds_friend_circle, R.id.ds_qq, R.id.ds_cancel,
            R.id.ds_sms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ds_wechat_friend:
                channel = 1;
                break;
            case R.id.ds_friend_circle:
                channel = 2;
                break;
            case R.id.ds_qq:
                channel = 0;
                break;
            // The SMS button shares the title, content and url through shareOther and ignores
            // channel and any image.
            case R.id.ds_sms:
                ShareHelper.shareOther(activity, title, content, url);
                dismiss();
                return;
            case R.id.ds_cancel:
                dismiss();
                return;
        }
        // Only the image constructors leave both url and content empty, so this branch shares a
        // picture. A missing or empty imageFile shares nothing, yet the dialog is still dismissed.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(imageUrl)) {
                ShareHelper.doShare(activity, channel, imageUrl);
            } else if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
                ShareHelper.doShare(activity, channel, imageFile);
            }
        } else {
            // An empty imageUrl here means the resource-id constructor was used with a positive
            // logoResId, so the drawable is shared instead of a URL.
            if(TextUtils.isEmpty(imageUrl))
                ShareHelper.doShare(activity,channel,logoResId, title, content, url);
            else
                ShareHelper.doShare(activity, channel, imageUrl, title, content, url);
        }
        dismiss();
    }

}
