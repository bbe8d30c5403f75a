/*
 * Update-check response with one InfoBean holding apk, name, version, description and
 * forceVersion. All are Strings, so this class compares no versions.
 */
package com.ellano.videowallpaper.http.bean;

public class UpdateData extends BaseData {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String apk;
        private String name;
        private String version;
        private String description;
        private String forceVersion;

        public String getApk() {
            return apk;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getDescription() {
            return description;
        }

        public String getForceVersion() {
            return forceVersion;
        }
    }
}
