/*
 * The builder collects ad unit ids by slot name, and build copies the map, so later builder calls
 * leave a built configuration unchanged.
 */
package com.zipoapps.ads.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Premium Helper SDK's ad unit configuration (not served by any registry).
 * Ads are not rebuilt: the unit ids are only kept.
 */
public final class AdManagerConfiguration {

    private final Map<String, String> adUnitIds;

    private AdManagerConfiguration(Map<String, String> adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    public static final class Builder {
        private final Map<String, String> adUnitIds = new HashMap<>();

        public Builder bannerAd(String id) {
            return put("banner", id);
        }

        public Builder interstitialAd(String id) {
            return put("interstitial", id);
        }

        public Builder rewardedAd(String id) {
            return put("rewarded", id);
        }

        public Builder nativeAd(String id) {
            return put("native", id);
        }

        public Builder exitBannerAd(String id) {
            return put("exit_banner", id);
        }

        public Builder exitNativeAd(String id) {
            return put("exit_native", id);
        }

        private Builder put(String slot, String id) {
            adUnitIds.put(slot, id);
            return this;
        }

        public AdManagerConfiguration build() {
            return new AdManagerConfiguration(new HashMap<>(adUnitIds));
        }
    }
}
