/*
 * Each public method checks that the ShareContent carries at least one of text, image, music,
 * video or web link. It then passes the content to doShare with its platform constant, and doShare
 * builds one ShareAction, attaches every payload and the listener, and calls share(). No state is
 * kept between calls, so one instance can serve any number of shares.
 */
package com.solnoza.umenglibrary;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

/**
 * Sends ShareContent through Umeng ShareAction. The four public methods differ only in the target
 * platform.
 */
public class ShareHelper {

    /**
     * All four media slots are passed, including null ones, so whatever the builder left unset is
     * handed over as null.
     */
    private void doShare(Activity activity, SHARE_MEDIA shareMedia, ShareContent shareContent, UMShareListener umShareListener) {
        // Text, each media slot and the listener are chained onto a new action, and share() starts
        // that platform's flow. The result reaches the caller only through umShareListener.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withText(shareContent.getText())
                .withMedia(shareContent.getImage())
                .withMedia(shareContent.getMusic())
                .withMedia(shareContent.getVideo())
                .withMedia(shareContent.getWeb())
                .setCallback(umShareListener).share();
    }

    /**
     * Throws NullPointerException only when all five payloads are null. An empty string text still
     * counts as content.
     */
    public void shareToWeixin(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        // The five getters are read into locals only for the empty check; doShare reads them again
        // from shareContent.
        UMImage image = shareContent.getImage();
        String text = shareContent.getText();
        UMusic music = shareContent.getMusic();
        UMVideo video = shareContent.getVideo();
        UMWeb web = shareContent.getWeb();
        // shareContent itself must not be null, since its getters run before this check; content
        // with only a music payload, for example, passes.
        if (image == null && text == null && music == null && video == null && web == null) {
            throw new NullPointerException("shareContent is null");
        }
        doShare(activity, SHARE_MEDIA.WEIXIN, shareContent, umShareListener);
    }

    /**
     * Same content rule as shareToWeixin, but the target is WeChat Moments.
     */
    public void shareToWeixinCircle(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        UMImage image = shareContent.getImage();
        String text = shareContent.getText();
        UMusic music = shareContent.getMusic();
        UMVideo video = shareContent.getVideo();
        UMWeb web = shareContent.getWeb();
        if (image == null && text == null && music == null && video == null && web == null) {
            throw new NullPointerException("shareContent is null");
        }
        doShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent, umShareListener);
    }

    /**
     * Same content rule as shareToWeixin, but the target is QQ.
     */
    public void shareToQq(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        UMImage image = shareContent.getImage();
        String text = shareContent.getText();
        UMusic music = shareContent.getMusic();
        UMVideo video = shareContent.getVideo();
        UMWeb web = shareContent.getWeb();
        if (image == null && text == null && music == null && video == null && web == null) {
            throw new NullPointerException("shareContent is null");
        }
        doShare(activity, SHARE_MEDIA.QQ, shareContent, umShareListener);
    }

    /**
     * Same content rule as shareToWeixin, but the target is Sina Weibo.
     */
    public void shareToSina(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        UMImage image = shareContent.getImage();
        String text = shareContent.getText();
        UMusic music = shareContent.getMusic();
        UMVideo video = shareContent.getVideo();
        UMWeb web = shareContent.getWeb();
        if (image == null && text == null && music == null && video == null && web == null) {
            throw new NullPointerException("shareContent is null");
        }
        doShare(activity, SHARE_MEDIA.SINA, shareContent, umShareListener);
    }
}
