/*
 * Wraps search results for a multi-type list: each instance is either a content row carrying one
 * SearchResultInfo.ListBean or a header row carrying a result count, and the constructor used sets
 * itemType to say which.
 */
package com.ellano.videowallpaper.http.bean;

import com.ellano.videowallpaper.base.MultiTypeItem;

public class SearchResultMutilItemInfo extends MultiTypeItem {

    public static final int ITEM_TYPE_CONTENT = 0X70;
    public static final int ITEM_TYPE_HEADER = 0X71;

    SearchResultInfo.ListBean searchResultInfo;
    /**
     * Set only by the header constructor, so it stays 0 on content items.
     */
    int searchResultSize;

    public SearchResultMutilItemInfo(SearchResultInfo.ListBean searchResultInfo) {
        this.searchResultInfo = searchResultInfo;
        itemType = ITEM_TYPE_CONTENT;
    }

    public SearchResultMutilItemInfo(int searchResultSize) {
        this.searchResultSize = searchResultSize;
        itemType = ITEM_TYPE_HEADER;
    }

    public int getSearchResultSize() {
        return searchResultSize;
    }

    public SearchResultInfo.ListBean getSearchResultInfo() {
        return searchResultInfo;
    }
}
