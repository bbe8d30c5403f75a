/*
 * Response for one wallpaper's details: a single InfoBean with an int id and the thumb, title,
 * size, shareDes and shareUrl strings. size is a String, not a number, so any unit or format comes
 * from the response unchanged.
 */
package com.ellano.videowallpaper.http.bean;

public class LiveWallpagerDetailData extends BaseData {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int id;
        private String thumb;
        private String title;
        private String size;
        private String shareDes;
        private String shareUrl;

        public int getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getSize() {
            return size;
        }

        public String getShareDes() {
            return shareDes;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
