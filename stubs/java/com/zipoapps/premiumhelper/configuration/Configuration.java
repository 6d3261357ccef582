package com.zipoapps.premiumhelper.configuration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Premium Helper SDK's configuration store (not served by any registry).
 * Holds the values the app's PremiumHelperConfiguration.Builder set, read back with get(key, default).
 */
public final class Configuration {

    /** Key the app sets to false through Builder.set. */
    public static final String SHOW_RELAUNCH_ON_RESUME = "show_relaunch_on_resume";

    /** Keys of the named builder values that the stand-in reads back itself. */
    public static final String TERMS_URL = "terms_url";
    public static final String PRIVACY_POLICY_URL = "privacy_url";

    private final Map<String, Object> values;

    public Configuration(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /**
     * The stored value for key, or defaultValue when the key was never set or holds another type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }
}
