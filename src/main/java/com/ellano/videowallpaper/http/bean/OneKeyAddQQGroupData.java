/*
 * Response holding one InfoBean with the group and key strings, exposed through read-only getters.
 */
package com.ellano.videowallpaper.http.bean;

public class OneKeyAddQQGroupData extends BaseData {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        // QQ group number shown to the user, and the key that joins it
        private String group;
        private String key;

        public String getGroup() {
            return group;
        }

        public String getKey() {
            return key;
        }
    }
}
