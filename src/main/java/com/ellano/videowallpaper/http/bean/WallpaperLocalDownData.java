/*
 * Local download list: each InfoBean ties a thumb to a local videoPath and carries a check flag.
 * The constructor sets only thumb and videoPath, so check starts false and changes only through
 * setCheck.
 */
package com.ellano.videowallpaper.http.bean;

import java.util.List;

public class WallpaperLocalDownData extends BaseData {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String thumb;
        private String videoPath;
        private boolean check;

        public InfoBean(String thumb, String videoPath) {
            this.thumb = thumb;
            this.videoPath = videoPath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        // The downloads screen finds beans by path with List.contains
        @Override
        public boolean equals(Object o) {
            // Identity is videoPath alone: two beans with the same path are equal whatever their
            // thumb or check flag, and two null paths are equal to each other.
            if (this == o) return true;
            if (!(o instanceof InfoBean)) return false;
            InfoBean other = (InfoBean) o;
            return videoPath == null ? other.videoPath == null : videoPath.equals(other.videoPath);
        }

        @Override
        public int hashCode() {
            // Matches equals: a null path hashes to 0, so equal beans always share a hash.
            return videoPath == null ? 0 : videoPath.hashCode();
        }
    }
}
