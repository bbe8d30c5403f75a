/*
 * Carries an app key and a string-keyed parameter map for the ad SDK, built through Builder. Both
 * addParam and build throw if no app key has been set.
 */
package com.ellano.videowallpaper.ad;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {

    /**
     * The config keeps the Builder itself, so getParams returns the builder's own map, and later
     * addParam calls on that builder still show through.
     */
    private Builder config;

    private AdConfig(Builder config) {
        this.config = config;
    }

    public String getAppKey() {
        return config.appKey;
    }

    public Map<String, String> getParams() {
        return config.params;
    }

    public static class Builder {
        private String appKey;
        private Map<String, String> params;

        public Builder() {
            params = new HashMap<>();
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder addParam(String key, String value) {
            // The app key must be set before any parameter is added, otherwise this throws.
            if (appKey == null) {
                throw new NullPointerException("appkey is null");
            }
            params.put(key, value);
            return this;
        }

        public AdConfig build() {
            if (appKey == null) {
                throw new NullPointerException("appkey is null");
            }
            return new AdConfig(this);
        }
    }
}
