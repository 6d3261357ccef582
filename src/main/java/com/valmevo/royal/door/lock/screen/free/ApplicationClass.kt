/*
 * Sets up app-wide state once per process, before any activity is created. onCreate forces the
 * light theme and applies dynamic colors. It then configures and starts PremiumHelper, and calls
 * PhUtils.setDayMode last. initPremiumHelper first builds the ad-unit configuration from string
 * resources, then passes it into the PremiumHelper configuration along with the main activity,
 * layouts, links and capping values.
 */
package com.valmevo.royal.door.lock.screen.free

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.valmevo.royal.door.lock.screen.free.activities.MainActivity
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.google.android.material.color.DynamicColors
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.Configuration
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateHelper

class ApplicationClass : Application() {

    override fun onCreate() {
        super.onCreate()

        // Set here because Application.onCreate runs before any activity is created, so every
        // activity starts in the non-night theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Dynamic colors are applied only where the platform supports them; on other devices this
        // call leaves the theme as it is.
        DynamicColors.applyToActivitiesIfAvailable(this)
        initPremiumHelper()

        PhUtils.setDayMode()
    }

    private fun initPremiumHelper() {
        // The exit banner and exit native slots reuse the same unit ids as the regular banner and
        // native ads.
        val adConfiguration = AdManagerConfiguration.Builder()
            .bannerAd(getString(R.string.admob_banner_id))
            .interstitialAd(getString(R.string.admob_interstitial_id))
            .rewardedAd(getString(R.string.admob_rewarded_id))
            .nativeAd(getString(R.string.admob_native_id))
            .exitBannerAd(getString(R.string.admob_banner_id))
            .exitNativeAd(getString(R.string.admob_native_id))
            .build()

        // The builder is kept unbuilt here and is built only inside the initialize call below, so
        // every setting has to be chained before that call.
        val configuration = PremiumHelperConfiguration.Builder(false)
            .mainActivityClass(MainActivity::class.java)
            .configureMainOffer(getString(R.string.default_main_sku_name))
            .startLikeProActivityLayout(R.layout.activity_start_like_pro_x_to_close)
            .relaunchPremiumActivityLayout(R.layout.activity_relaunch_premium)
            .relaunchOneTimeActivityLayout(R.layout.activity_relaunch_premium_one_time)
            .rateDialogMode(RateHelper.RateMode.VALIDATE_INTENT)
            .set(Configuration.SHOW_RELAUNCH_ON_RESUME, false)
            .adManagerConfiguration(adConfiguration)
            .showExitConfirmationAds(true)
            .useTestAds(false)
            .setInterstitialCapping(20)
            .setHappyMomentCapping(120)
            .termsAndConditionsUrl(getString(R.string.terms_link))
            .privacyPolicyUrl(getString(R.string.privacy_link))

        // Must come after adConfiguration is built, because that object reaches PremiumHelper only
        // through adManagerConfiguration in the chain above.
        PremiumHelper.initialize(
            this,
            configuration.build()
        )
    }
}
