/*
 * Shares text, web pages and images, either through the system chooser or through the Umeng social
 * library. Integer codes 0, 1 and 2 select the QQ, WEIXIN and WEIXIN_CIRCLE targets. Web shares
 * are built into a ShareContent and routed through ShareManager, while image shares go straight to
 * a ShareAction. Every library share uses a listener from getListener, which shows a dialog when
 * sharing starts and replaces it with a result toast.
 */
package com.ellano.videowallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.solnoza.umenglibrary.ShareContent;
import com.solnoza.umenglibrary.ShareManager;

import java.io.File;

public class ShareHelper {

    /**
     * 分享到其他
     * @param context
     * @param springboardText
     * @param description
     * @param link
     */
    public static void shareOther(Context context, String springboardText, String description, String link) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // EXTRA_TEXT is description and link joined with no separator, so any spacing must already
        // be in description. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the chooser.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, springboardText);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, description + link);
        try {
            // A missing share target or any other failure only shows a toast.
            context.startActivity(Intent.createChooser(shareIntent, springboardText));
        } catch (Exception e) {
            Toast.makeText(context, "没有找到分享软件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享网页，使用图片地址
     * @param activity
     * @param platform  0.qq  1.微信好友  2.微信朋友圈
     * @param imagePath
     * @param title
     * @param text
     * @param urlPath
     */
    public static void doShare(Activity activity, int platform, String imagePath, String title, String text, String urlPath) {
        // imagePath is passed as the image argument of withWeb. An unknown platform code ends in
        // the "no such share" toast inside doShare(Activity, int, ShareContent).
        ShareContent shareContent = new ShareContent.Builder(activity).withWeb(urlPath, title, imagePath, text).build();
        doShare(activity, platform, shareContent);
    }

    /**
     * 分享到朋友圈或者其他地方，可以指定标题信息什么的
     * @param activity
     * @param title
     * @param text
     * @param resId
     * @param url,网址
     * @param platform, 平台。
     */
    public static void doShare(Activity activity, int platform, int resId, String title, String text, String url) {

        // Same as the image-path variant, but resId is passed where that overload passes an image
        // path.
        ShareContent shareContent = new ShareContent.Builder(activity)
                .withWeb(url,  title, resId, text)// 网页
                .build();
        doShare(activity, platform, shareContent);
    }

    /**
     * 分享图片，使用图片路径
     * @param activity,
     * @param platform
     * @param imagePath
     */
    public static void doShare(Activity activity, int platform, String imagePath) {

        UMImage image = new UMImage(activity, imagePath);//图片地址
        // Unlike the ShareContent route, an unknown platform code does not fail: media stays at
        // SHARE_MEDIA.QQ and the share goes there.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        if (platform == 0) {// qq
            media = SHARE_MEDIA.QQ;
        } else if (platform == 1) {// 微信好友
            media = SHARE_MEDIA.WEIXIN;
        } else if (platform == 2) {// 微信朋友圈
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(activity).setPlatform(media)//传入平台
                .withMedia(image)
                .setCallback(getListener(activity))//回调监听器
                .share();
    }

    /**
     * 分享图片，使用图片文件
     * @param activity,
     * @param platform,分享平台
     * @param file，要分享的图片
     */
    public static void doShare(Activity activity, int platform, File file) {
        UMImage image = new UMImage(activity, file);//添加本地文件
        // Same mapping and QQ default as the image-path overload above.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        if (platform == 0) {// qq
            media = SHARE_MEDIA.QQ;
        } else if (platform == 1) {// 微信好友
            media = SHARE_MEDIA.WEIXIN;
        } else if (platform == 2) {// 微信朋友圈
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(activity).setPlatform(media)//传入平台
                .withMedia(image)
                .setCallback(getListener(activity))//回调监听器
                .share();
    }


    /**
     * 分享到指定平台
     * @param activity
     * @param platform
     * @param shareContent
     */
    public static void doShare(final Activity activity, int platform, ShareContent shareContent){
        // Codes other than 0, 1 and 2 show a toast and share nothing.
        if (platform == 0) {
            ShareManager.getInstance().shareToQq(activity, shareContent, getListener(activity));
        } else if (platform == 1) {
            ShareManager.getInstance().shareToWeixin(activity, shareContent, getListener(activity));
        } else if (platform == 2) {
            ShareManager.getInstance().shareToWeixinCircle(activity, shareContent, getListener(activity));
        } else {
            MyUIHelper.showToastShort(activity,"没有该方式的分享");
        }
    }

    public static UMShareListener getListener(final Activity activity) {
        // Each of the three end callbacks hides the dialog opened in onStart, then shows a toast.
        // showToastShort posts to the UI thread if a callback arrives on another thread.
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                UIUtil.showDialog(activity);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                UIUtil.hideDialog(activity);
                MyUIHelper.showToastShort(activity, "分享成功");

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                UIUtil.hideDialog(activity);
                MyUIHelper.showToastShort(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                UIUtil.hideDialog(activity);
                MyUIHelper.showToastShort(activity, "分享取消");
            }
        };
    }

}
