package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.premiumhelper.configuration.Configuration;
import com.zipoapps.premiumhelper.ui.rate.RateDialog;

/**
 * Stand-in for the Premium Helper SDK's static facade (not served by any registry).
 * Ads and billing are not rebuilt: there is never an active purchase (unless a test sets one),
 * interstitials and happy moments do nothing. Sharing, email, links, the rate dialog and the
 * night mode work through plain Android intents and APIs.
 */
public final class Premium {

    private static boolean activePurchase = false;

    private Premium() {
    }

    public static boolean hasActivePurchase() {
        return activePurchase;
    }

    /** For tests only: no app code sets a purchase. */
    public static void setActivePurchaseForTests(boolean purchased) {
        activePurchase = purchased;
    }

    /** Billing is not rebuilt, so the offer only says premium is unavailable. */
    public static void showPremiumOffering(Activity activity, String source) {
        Toast.makeText(activity, "Premium is not available", Toast.LENGTH_SHORT).show();
    }

    public static Configuration getConfiguration() {
        return PremiumHelper.getConfiguration();
    }

    public static void showRateDialog(FragmentManager fragmentManager) {
        new RateDialog().show(fragmentManager, "rate_dialog");
    }

    public static void showPrivacyPolicy(Activity activity) {
        Utils.openUrl(activity, getConfiguration().get(Configuration.PRIVACY_POLICY_URL, ""));
    }

    public static void showTermsAndConditions(Activity activity) {
        Utils.openUrl(activity, getConfiguration().get(Configuration.TERMS_URL, ""));
    }

    public static void ignoreNextAppStart() {
    }

    /** No exit ad: the main activity may always close. */
    public static boolean onMainActivityBackPressed(Activity activity) {
        return true;
    }

    public static void onHappyMoment(AppCompatActivity activity, int requestCode, int delay) {
    }

    public static void showHappyMomentOnNextActivity(AppCompatActivity activity, int delay) {
    }

    /** Interstitial ads; not rebuilt. */
    public static final class Ads {

        private Ads() {
        }

        public static void showInterstitialAd(Activity activity) {
        }

        public static void showInterstitialAdOnNextActivity(Activity activity) {
        }
    }

    public static final class Utils {

        private Utils() {
        }

        /** Offers the app's store link through the share sheet. */
        public static void shareMyApp(Context context) {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            start(context, Intent.createChooser(send, null));
        }

        /** Writes to the VIP address for users with a purchase, else to the support address. */
        public static void sendEmail(Activity activity, String email, String vipEmail) {
            String address = hasActivePurchase() ? vipEmail : email;
            start(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
        }

        public static void openUrl(Context context, String url) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        public static void setDayMode() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        private static void start(Context context, Intent intent) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Nothing on the device handles it: nothing to open.
            }
        }
    }
}
