/*
 * Search response whose InfoBean subclasses the wallpaper item of LiveWallpagerNewHotData, so a
 * search result can go anywhere that item type is accepted.
 */
package com.ellano.videowallpaper.http.bean;

import java.util.List;

public class SearchResultLivePaperData extends BaseData {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    // Search results carry the same fields as the home lists
    public static class InfoBean extends LiveWallpagerNewHotData.InfoBean {
    }
}
