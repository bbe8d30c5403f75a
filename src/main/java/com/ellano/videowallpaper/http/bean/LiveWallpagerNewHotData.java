/*
 * Response for a page of wallpapers, the item type that the home lists, the category screen and
 * search results read. Each item carries id, thumb, vedio, sub_vedio, title, size and duration.
 * Everything but id is a String, so size and duration are never parsed here.
 */
package com.ellano.videowallpaper.http.bean;

import java.util.List;

public class LiveWallpagerNewHotData extends BaseData {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int id;
        private String thumb;
        private String vedio;
        private String sub_vedio;
        private String title;
        private String size;
        private String duration;

        public int getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVedio() {
            return vedio;
        }

        public String getSub_vedio() {
            return sub_vedio;
        }

        public String getTitle() {
            return title;
        }

        public String getSize() {
            return size;
        }

        public String getDuration() {
            return duration;
        }
    }
}
