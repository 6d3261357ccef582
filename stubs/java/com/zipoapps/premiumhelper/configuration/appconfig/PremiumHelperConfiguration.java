package com.zipoapps.premiumhelper.configuration.appconfig;

import com.zipoapps.ads.config.AdManagerConfiguration;
import com.zipoapps.premiumhelper.configuration.Configuration;
import com.zipoapps.premiumhelper.ui.rate.RateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Premium Helper SDK's app configuration (not served by any registry).
 * The builder records every value ApplicationClass passes; ads and billing values are only kept.
 */
public final class PremiumHelperConfiguration {

    private final Map<String, Object> values;

    private PremiumHelperConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    /** The recorded values as the read-only store that Premium.getConfiguration() answers with. */
    public Configuration toConfiguration() {
        return new Configuration(values);
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder(boolean debug) {
            values.put("debug", debug);
        }

        public Builder mainActivityClass(Class<?> mainActivityClass) {
            return set("main_activity_class", mainActivityClass);
        }

        public Builder configureMainOffer(String sku) {
            return set("main_sku", sku);
        }

        public Builder startLikeProActivityLayout(int layoutId) {
            return set("start_like_pro_layout", layoutId);
        }

        public Builder relaunchPremiumActivityLayout(int layoutId) {
            return set("relaunch_premium_layout", layoutId);
        }

        public Builder relaunchOneTimeActivityLayout(int layoutId) {
            return set("relaunch_one_time_layout", layoutId);
        }

        public Builder rateDialogMode(RateHelper.RateMode mode) {
            return set("rate_dialog_mode", mode);
        }

        public Builder adManagerConfiguration(AdManagerConfiguration configuration) {
            return set("ad_manager_configuration", configuration);
        }

        public Builder showExitConfirmationAds(boolean show) {
            return set("show_exit_confirmation_ads", show);
        }

        public Builder useTestAds(boolean useTestAds) {
            return set("use_test_ads", useTestAds);
        }

        public Builder setInterstitialCapping(long seconds) {
            return set("interstitial_capping", seconds);
        }

        public Builder setHappyMomentCapping(long seconds) {
            return set("happy_moment_capping", seconds);
        }

        public Builder termsAndConditionsUrl(String url) {
            return set(Configuration.TERMS_URL, url);
        }

        public Builder privacyPolicyUrl(String url) {
            return set(Configuration.PRIVACY_POLICY_URL, url);
        }

        public Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public PremiumHelperConfiguration build() {
            return new PremiumHelperConfiguration(new HashMap<>(values));
        }
    }
}
