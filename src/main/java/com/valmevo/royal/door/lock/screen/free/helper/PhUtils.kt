/*
 * Gathers purchase, ad, rating, legal-page, support-email, remote-config and day-mode calls into
 * thin forwards to the Premium library, with @JvmStatic so Java code can call them as static
 * methods. It also holds two dialog flows. requestMultiplePermissions attaches grant,
 * permanent-denial and rationale callbacks to a requester and then starts the request, choosing
 * rationale text by Android version. showRequestOverlayPermissionDialog builds its own one-button
 * AlertDialog and defers the caller's action until OK is pressed.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.valmevo.royal.door.lock.screen.free.R
import com.zipoapps.permissions.MultiplePermissionsRequester
import com.zipoapps.permissions.PermissionUtils
import com.zipoapps.premiumhelper.Premium

import kotlin.jvm.JvmStatic

object PhUtils {

    const val PACKAGE_IMAGE_TO_PDF_PAID = "zc.image.to.pdf.paid"

    /**
     * Source tags for showPremiumOffering, telling the library which screen opened the offer.
     */
    const val SOURCE_SETTINGS_REMOVE_ADS = "remove_ads_settings_activity"
    const val SOURCE_NO_ADS = "no_ads_home_activity"

    fun hasActivePurchase() = Premium.hasActivePurchase()

    /**
     * source is passed through unchanged, for example SOURCE_NO_ADS from the home screen.
     */
    fun showPremiumOffering(activity: Activity, source: String) {
        Premium.showPremiumOffering(activity, source)
    }

    @JvmStatic
    fun showInterstitial(activity: Activity) = Premium.Ads.showInterstitialAd(activity)

    @JvmStatic
    fun showInterstitialAdOnNextActivity(activity: Activity) {
        Premium.Ads.showInterstitialAdOnNextActivity(activity)
    }

    fun shareMyApp(context: Context) = Premium.Utils.shareMyApp(context)

    @JvmStatic
    fun showRateDialog(supportFragmentManager: FragmentManager) =
        Premium.showRateDialog(supportFragmentManager)

    @JvmStatic
    fun showPrivacyPolicy(activity: Activity) = Premium.showPrivacyPolicy(activity)

    @JvmStatic
    fun showTermsAndConditions(activity: Activity) = Premium.showTermsAndConditions(activity)

    @JvmStatic
    fun sendEmail(activity: Activity) =
        Premium.Utils.sendEmail(activity, activity.getString(R.string.support_email), activity.getString(R.string.support_email_vip))

    @JvmStatic
    fun openUrl(context: Context, url: String) = Premium.Utils.openUrl(context, url)

    @JvmStatic
    fun ignoreNextAppStart() = Premium.ignoreNextAppStart()

    @JvmStatic
    fun onMainActivityBackPressed(activity: Activity) = Premium.onMainActivityBackPressed(activity)

    /**
     * Works only for an AppCompatActivity; any other Activity makes this call do nothing.
     */
    @JvmStatic
    fun onHappyMoment(activity: Activity, reviewDelay: Int = 0) {
        if (activity is AppCompatActivity)
            Premium.onHappyMoment(activity, -1, reviewDelay)
    }

    @JvmStatic
    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, delay: Int = 0) {
        Premium.showHappyMomentOnNextActivity(activity, delay)
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        PermissionUtils.hasPermission(context, permission)

    /**
     * allGranted runs only from onGranted, that is, after every requested permission is granted;
     * denial paths show dialogs and never call it.
     */
    fun requestMultiplePermissions(
        context: Context,
        multiplePermissionsRequester: MultiplePermissionsRequester,
        allGranted: () -> Unit
    ) {
        // Callbacks are attached to the requester first, and request() at the end of the chain
        // starts the prompt, so they are in place when results arrive.
        multiplePermissionsRequester
            .onGranted {
                allGranted()
            }
            .onPermanentlyDenied { _, _, doNotAskAgain ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // If the user has permanently denied the permission
                    if (doNotAskAgain) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On API 33 and later, the settings dialog appears only when
                            // doNotAskAgain is true; otherwise a permanent denial on those
                            // versions shows nothing.
                            multiplePermissionsRequester.showOpenSettingsDialog(
                                title = R.string.permissions_required,
                                message = R.string.rationale_tiramisu,
                                positive = R.string.ok,
                                negative = R.string.cancel
                            )
                        } else {
                            multiplePermissionsRequester.showOpenSettingsDialog(
                                title = R.string.permissions_required,
                                message = R.string.rationale_storage,
                                positive = R.string.ok,
                                negative = R.string.cancel
                            )
                        }
                    }
                }
                else{
                    // Below API 33, every permanent denial shows the storage rationale with a
                    // single OK button, whatever doNotAskAgain is.
                    multiplePermissionsRequester.showRationale(
                        title = R.string.permissions_required,
                        message = R.string.rationale_storage,
                        positive = R.string.ok
                    )
                }
            }
            .onRationale { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Chooses the rationale text by version: rationale_tiramisu on API 33 and
                    // later, rationale_storage before that.
                    multiplePermissionsRequester.showRationale(
                        title = R.string.permissions_required,
                        message = R.string.rationale_tiramisu,
                        positive = R.string.ok
                    )
                }
                else{
                    multiplePermissionsRequester.showRationale(
                        title = R.string.permissions_required,
                        message = R.string.rationale_storage,
                        positive = R.string.ok
                    )
                }
            }


            .request()
    }

    /**
     * Shows a single-button dialog. onAssentButtonClick runs only after OK dismisses it, so closing
     * the dialog any other way skips it.
     */
    fun showRequestOverlayPermissionDialog(
        context: Context,
        onAssentButtonClick: () -> Unit,
    ) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.permissions_required)
            // The app name sits between the two rationale parts with single spaces, so
            // translations of each part must read correctly around it.
            val message = "${context.getString(R.string.rationale_overlay_1)} ${context.getString(R.string.app_name)} ${context.getString(R.string.rationale_overlay_2)}"
            builder.setMessage(message)
            // The dialog is dismissed before the callback runs, so the callback never works behind
            // an open dialog.
            builder.setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                onAssentButtonClick()

            }

            val dialog = builder.create()
            dialog.show()

    }

    /**
     * A missing key yields the empty-string default rather than null, so callers test for
     * emptiness instead of null.
     */
    @JvmStatic
    fun getStringConfig(key: String) = Premium.getConfiguration().get(key, "")

    @JvmStatic
    fun setDayMode() = Premium.Utils.setDayMode()
}
