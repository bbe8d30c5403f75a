/*
 * Immutable holder of what to share: an optional image, text, web page, video and music, each
 * built as one of the sharing library's media objects. A Builder collects the parts and uses one
 * Context for every image object. build copies whatever was set, parts never set stay null, and a
 * later call to the same kind of setter replaces the earlier value.
 */
package com.solnoza.umenglibrary;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;

public class ShareContent {

    /**
     * Any of these may be null, and the getters return them unchanged, so callers must check.
     */
    private final UMImage image;
    private final String text;
    private final UMusic music;
    private final UMVideo video;
    private final UMWeb web;

    private ShareContent(Builder builder) {
        this.image = builder.image;
        this.text = builder.text;
        this.web = builder.web;
        this.video = builder.video;
        this.music = builder.music;
    }

    public UMImage getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }

    public UMVideo getVideo() {
        return video;
    }

    public UMusic getMusic() {
        return music;
    }

    public static class Builder {
        private UMImage image;
        private String text;
        private UMWeb web;
        private UMVideo video;
        private UMusic music;

        /**
         * Used to create every UMImage, including the thumbnails for web, music and video.
         */
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /* 设置图片 */
        public Builder withImage(String imageUrl) {
            // Each withImage overload overwrites image, so only the last image set is shared.
            image = new UMImage(context, imageUrl);
            return this;
        }

        /* 设置图片 */
        public Builder withImage(File imageFile) {
            image = new UMImage(context, imageFile);
            return this;
        }

        /* 设置资源图片 */
        public Builder withImage(int imageResId) {
            image = new UMImage(context, imageResId);
            return this;
        }

        /* 设置bitmap图片 */
        public Builder withImage(Bitmap bitmap) {
            image = new UMImage(context, bitmap);
            return this;
        }


        /* 设置图片 */
        public Builder withImage(byte[] imageData) {
            image = new UMImage(context, imageData);
            return this;
        }

        /* 设置text */
        public Builder withText(String text) {
            this.text = text;
            return this;
        }
        /* 设置网页 */
        public Builder withWeb(String url, String title, String thumbUrl, String description) {
            // The thumbnail is its own UMImage, separate from the one set by withImage.
            web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(description);
            web.setThumb(new UMImage(context, thumbUrl));
            return this;
        }

        /* 设置网页 */
        public Builder withWeb(String url, String title, int resId, String description) {
            // Same as the overload above, except that the thumbnail comes from a resource id.
            web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(description);
            web.setThumb(new UMImage(context, resId));
            return this;
        }

        /* 设置音乐 */
        public Builder withMusic(String musicUrl, String webUrl, String title, String thumbUrl, String description) {
            // musicUrl is the audio itself; webUrl is stored as the music's target URL through
            // setmTargetUrl.
            music = new UMusic(musicUrl);
            music.setTitle(title);
            music.setmTargetUrl(webUrl);
            music.setDescription(description);
            music.setThumb(new UMImage(context, thumbUrl));
            return this;
        }

        /* 设置视频 */
        public Builder withVideo(String videoUrl, String title, String thumbUrl, String description) {
            // Built the same way as withWeb, with videoUrl as the media location.
            video = new UMVideo(videoUrl);
            video.setTitle(title);
            video.setDescription(description);
            video.setThumb(new UMImage(context, thumbUrl));
            return this;
        }

        /**
         * No field is required here. ShareHelper later rejects content where all five are null.
         */
        public ShareContent build() {
            // Fields are copied here, so later setter calls on the builder create new objects and
            // do not change the built content.
            return new ShareContent(this);
        }
    }
}
