/*
 * Response listing wallpaper categories, where each entry pairs an int classify_id with its
 * classify_name and a thumb string, all read through getters only.
 */
package com.ellano.videowallpaper.http.bean;

import java.util.List;

public class LiveWallpageCatalogData extends BaseData {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One category row; the tests show the category tab filling its list with these and opening a
     * category by its classify_id.
     */
    public static class InfoBean {
        private int classify_id;
        private String classify_name;
        private String thumb;

        public int getClassify_id() {
            return classify_id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
