package com.zipoapps.premiumhelper;

import android.app.Application;

import com.zipoapps.premiumhelper.configuration.Configuration;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import java.util.Collections;

/**
 * Stand-in for the Premium Helper SDK's entry point (not served by any registry).
 * initialize keeps the app's configuration; no ads or billing start.
 */
public final class PremiumHelper {

    private static Configuration configuration = new Configuration(Collections.emptyMap());

    private PremiumHelper() {
    }

    public static void initialize(Application application, PremiumHelperConfiguration appConfiguration) {
        configuration = appConfiguration.toConfiguration();
    }

    /** The configuration given to initialize, or an empty one before that. */
    static Configuration getConfiguration() {
        return configuration;
    }
}
