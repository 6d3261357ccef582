/*
 * Main screen of a door lock-screen app. A switch shows the stored lock status, and tapping it
 * passes through a permission gate: runtime phone-state permission (plus notification permission
 * on API 33+), then the draw-over-other-apps permission. Only after that does it open either lock
 * setup or the disable screen. SessionManager holds the shared state ("lockStatus" and the cached
 * "overlayPermissionCheck"), which is read in onCreate and re-read in every onResume, so changes
 * made in other screens or in Settings show up when the user returns. When the user comes back
 * from the overlay Settings page, overlayPermissionForResult re-enters lockEnabling(true), so
 * granting that permission carries straight on into lock setup.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.databinding.ActivityMainBinding
import com.valmevo.royal.door.lock.screen.free.databinding.SecurityDialogBinding
import com.valmevo.royal.door.lock.screen.free.disableItem
import com.valmevo.royal.door.lock.screen.free.disableMultiClick
import com.valmevo.royal.door.lock.screen.free.helper.AppPermissionRequester
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.helper.Utilities
import com.valmevo.royal.door.lock.screen.free.openActivity
import com.valmevo.royal.door.lock.screen.free.receiver.ReOpenReceiver
import com.valmevo.royal.door.lock.screen.free.wallpaper.WallpaperActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zipoapps.permissions.MultiplePermissionsRequester

/**
 * Toolbar buttons registered with this activity land in onClick, and onPermissionGranted sends the
 * user on to the overlay permission screen.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, AppPermissionRequester.Listener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every view in the
     * activity is reached through this one binding.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate before any click listener can run; both lock-switch handlers use it to
     * check and request permissions.
     */
    private lateinit var multiplePermissionsRequester: MultiplePermissionsRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The requested set depends on API level. On 33 and above it is phone-state plus
        // POST_NOTIFICATIONS, which is only a runtime permission from that level on. Below 33 it
        // is phone-state alone.
        multiplePermissionsRequester = MultiplePermissionsRequester(
            activity = this,
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE
                )
            }
        )

        // Must be assigned before the listeners below and before onResume, since all of them read
        // it; the field itself is declared further down as lateinit.
        sessionManager = SessionManager(this)
        // The security dialog appears only when the stored "lock enable" flag is true and the
        // "question" flag is false. Any other combination skips it.
        if (sessionManager.getBoolean("lock enable")) {
            if (!sessionManager.getBoolean("question")) {
                securityDialog()
            }
        }
        binding.toolbarMain.btnPremium.setOnClickListener(this)
        binding.toolbarMain.navIcon.setOnClickListener(this)
        // Passed a null toolbar and only registered as a drawer listener; the drawer is opened
        // from the toolbar nav icon through onClick instead.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, null,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        binding.navView.setNavigationItemSelectedListener(this)
        binding.drawerLayout.setViewScale(GravityCompat.START, 0.9f)
        binding.drawerLayout.setRadius(GravityCompat.START, 35f)
        binding.drawerLayout.setViewElevation(GravityCompat.START, 20f)
        binding.drawerLayout.useCustomBehavior(GravityCompat.END)

        // By the time this listener runs, the switch has already flipped, so isChecked is the
        // state the user asked for. Example: the lock is off, the user taps, isChecked becomes
        // true, and once permissions pass, lockEnabling(true) is called. When runtime permissions
        // are missing, the same decision runs later inside the allGranted callback.
        binding.home.switchIcon.setOnClickListener {
            if (!multiplePermissionsRequester.hasPermissions()) {
                PhUtils.requestMultiplePermissions(
                    context = this,
                    multiplePermissionsRequester = multiplePermissionsRequester,
                    allGranted = {
                        if (sessionManager.overlayPermissionCheck) {
                            if (binding.home.switchIcon.isChecked) {
                                lockEnabling(true)
                            } else {
                                lockEnabling(false)

                            }
                        } else {
                            openOverLayPermissionScreen()
                        }
                    }
                )
            } else {
                // This reads the cached flag, which is refreshed only in onResume and in the
                // overlay result callback; lockEnabling checks the live permission again before
                // acting.
                if (sessionManager.overlayPermissionCheck) {
                    if (binding.home.switchIcon.isChecked) {
                        lockEnabling(true)

                    } else {
                        lockEnabling(false)
                    }
                } else {
                    openOverLayPermissionScreen()
                }
            }
            disableMultiClick(this, binding.home.switchIcon)
        }

        // The label always names the opposite action: a checked switch shows the "disable" text,
        // an unchecked one the "enable" text.
        val lockStatus = sessionManager.lockStatus

        binding.home.switchIcon.isChecked = lockStatus
        if (lockStatus) {
            binding.home.enableText.text = getString(R.string.disable_door_lock)
        } else {
            binding.home.enableText.text = getString(R.string.enable_door_lock)
        }

        // Same flow as the switch: a row click toggles the switch first, as a click on the switch
        // does, so the new switch state decides whether the lock is enabled or disabled.
        binding.home.top.setOnClickListener {
            binding.home.switchIcon.toggle()

            if (!multiplePermissionsRequester.hasPermissions()) {
                PhUtils.requestMultiplePermissions(
                    context = this,
                    multiplePermissionsRequester = multiplePermissionsRequester,
                    allGranted = {
                        if (sessionManager.overlayPermissionCheck) {
                            if (binding.home.switchIcon.isChecked) {
                                lockEnabling(true)
                            } else {
                                lockEnabling(false)

                            }
                        } else {
                            openOverLayPermissionScreen()
                        }
                    }
                )
            } else {
                if (sessionManager.overlayPermissionCheck) {
                    if (binding.home.switchIcon.isChecked) {
                        lockEnabling(true)

                    } else {
                        lockEnabling(false)
                    }
                } else {
                    openOverLayPermissionScreen()
                }
            }
            disableMultiClick(this, binding.home.top)
        }

        // Each feature row calls showInterstitialAdOnNextActivity before openActivity, so the flag
        // is already set when the next screen starts.
        binding.home.themes.setOnClickListener {
            PhUtils.showInterstitialAdOnNextActivity(this)
            openActivity(this, DoorThemesActivity::class.java)
            disableMultiClick(this, binding.home.themes)
        }

        binding.home.wallpaper.setOnClickListener {
            PhUtils.showInterstitialAdOnNextActivity(this)
            openActivity(this, WallpaperActivity::class.java)
            disableMultiClick(this, binding.home.wallpaper)
        }

        binding.home.sound.setOnClickListener {
            PhUtils.showInterstitialAdOnNextActivity(this)
            openActivity(this, UnlockSoundActivity::class.java)
            disableMultiClick(this, binding.home.sound)
        }

        binding.home.fingerprint.setOnClickListener {
            PhUtils.showInterstitialAdOnNextActivity(this)
            openActivity(this, FingerPrintActivity::class.java)
            disableMultiClick(this, binding.home.fingerprint)
        }

        binding.home.rateUs.setOnClickListener {
            // The rate row opens a dialog in place, so no interstitial flag is set for it.
            PhUtils.showRateDialog(supportFragmentManager)
            disableMultiClick(this, binding.home.rateUs)
        }
        binding.home.security.setOnClickListener {
            PhUtils.showInterstitialAdOnNextActivity(this)
            openActivity(this, SecurityQuestionActivity::class.java)
            disableMultiClick(this, binding.home.security)
        }

        // This lambda replaces the activity as the navigation listener registered earlier, so it
        // handles every drawer tap. Each known item disables itself after acting. Any id, known or
        // not, then closes the drawer and returns true.
        binding.navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navCustomerSupport -> {
                    PhUtils.sendEmail(this)

                    menuItem.disableItem()
                }

                R.id.navPrivacy -> {
                    PhUtils.showPrivacyPolicy(this)
                    menuItem.disableItem()
                }

                R.id.navRateUs -> {
                    PhUtils.showRateDialog(supportFragmentManager)
                    menuItem.disableItem()
                }

                R.id.navRemoveAds -> {
                    // The "drawer" tag tells this premium offering apart from the toolbar button,
                    // which passes "MainActivity".
                    PhUtils.showPremiumOffering(this,"drawer")
                    menuItem.disableItem()
                }

                R.id.navShare -> {
                    PhUtils.shareMyApp(this)
                    menuItem.disableItem()
                }

                R.id.navTerms -> {
                    PhUtils.showTermsAndConditions(this)
                    menuItem.disableItem()
                }

                R.id.navThemes -> {
                    PhUtils.showInterstitialAdOnNextActivity(this)
                    openActivity(this, DoorThemesActivity::class.java)
                    menuItem.disableItem()
                }
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return@setNavigationItemSelectedListener true
        }
        // An open drawer is closed and the back press consumed. Otherwise PhUtils decides; when it
        // returns true, the callback disables itself before re-dispatching, so the press reaches
        // the default handling instead of looping back into this callback.
        onBackPressedDispatcher.addCallback {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                if (PhUtils.onMainActivityBackPressed(this@MainActivity)) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Restart the lock receiver while the lock is switched on
        if (binding.home.switchIcon.isChecked) {
            // onStart reads the switch state, which onCreate and onResume set from the stored
            // lockStatus.
            val broadcast = Intent(this, ReOpenReceiver::class.java)
            broadcast.action = ReOpenReceiver.action
            sendBroadcast(broadcast)
        }
    }

    /**
     * Checks the live overlay permission rather than the cached flag. Enabling puts the switch
     * back to the stored lockStatus and opens LockTypeActivity, so the switch only stays on once
     * that screen has saved the new status. Example: lockStatus false, the tap sets the switch
     * true, this resets it to false, then LockTypeActivity opens. Without the permission, the
     * switch is forced off and the permission screen is requested.
     */
    fun lockEnabling(isChecked: Boolean) {
        if (Utilities.isOverLayPermissionGranted(this)) {
            if (isChecked) {
                binding.home.switchIcon.isChecked = sessionManager.lockStatus
                PhUtils.showInterstitialAdOnNextActivity(this)
                openActivity(this, LockTypeActivity::class.java)

            } else {
                // Disabling goes through DisablePasswordActivity with enableLock=false. The switch
                // keeps its toggled state until onResume reloads lockStatus.
                val intent = Intent(this, DisablePasswordActivity::class.java)
                intent.putExtra("enableLock", false)
                PhUtils.showInterstitialAdOnNextActivity(this)
                startActivity(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            }
        } else {
            binding.home.switchIcon.isChecked = false
            openOverLayPermissionScreen()
        }
    }

    private lateinit var sessionManager: SessionManager

    /**
     * The dialog is not cancelable, so back and outside touches do nothing and only the two
     * buttons close it. Yes dismisses the dialog, then opens SecurityQuestionActivity; No just
     * dismisses it.
     */
    private fun securityDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        val dialogBinding = SecurityDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.buttonYes.setOnClickListener {
            dialog.dismiss()
            openActivity(this, SecurityQuestionActivity::class.java)
            disableMultiClick(this, dialogBinding.buttonYes)

        }

        dialogBinding.buttonNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Only closes the drawer and reports the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * v may be null. The id picks the action, and disableMultiClick is then applied to any
     * non-null view, including ids that match no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.navIcon -> {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }

            R.id.btnPremium -> {
                PhUtils.showPremiumOffering(this,"MainActivity")
            }

        }
        v?.let {
            disableMultiClick(this, it)
        }
    }


    /**
     * Lock status and overlay permission can change while other screens or Settings are in front,
     * so both are reloaded on every resume before the switch and label are redrawn.
     */
    override fun onResume() {
        sessionManager.overlayPermissionCheck = Utilities.isOverLayPermissionGranted(this)

        val lockStatus = sessionManager.lockStatus

        binding.home.switchIcon.isChecked = lockStatus
        if (lockStatus) {
            binding.home.enableText.text = getString(R.string.disable_door_lock)
        } else {
            binding.home.enableText.text = getString(R.string.enable_door_lock)
        }
        // The menu is cleared before inflating so repeated resumes don't stack duplicate items.
        // Buyers get the premium menu and a hidden premium button; everyone else gets the standard
        // menu with the button visible.
        binding.navView.menu.clear()
        if (PhUtils.hasActivePurchase()) {
            binding.navView.inflateMenu(R.menu.main_drawer_premium)
            binding.toolbarMain.btnPremium.visibility = View.GONE
        } else {
            binding.navView.inflateMenu(R.menu.main_drawer)
            binding.toolbarMain.btnPremium.visibility = View.VISIBLE
        }
        // After each rebuild, the first menu item is marked checked.
        binding.navView.menu.getItem(0).isChecked = true
        super.onResume()
    }

    /**
     * Registered as a property initializer, so it is in place before the activity reaches STARTED,
     * which registerForActivityResult requires. On return from Settings it stores the new
     * permission state. If the permission is granted, it calls lockEnabling(true) whatever the
     * switch shows.
     */
    private val overlayPermissionForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        sessionManager.overlayPermissionCheck = Utilities.isOverLayPermissionGranted(this)
        if (Utilities.isOverLayPermissionGranted(this)) {
            lockEnabling(true)
        }
    }

    /**
     * PhUtils.ignoreNextAppStart is called before leaving for Settings. The intent targets this
     * package's overlay setting, and it is launched only from the dialog's assent button. Any
     * exception is recorded to Crashlytics and printed, not rethrown, so the caller carries on.
     */
    fun openOverLayPermissionScreen() {
        try {
            PhUtils.ignoreNextAppStart()
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${ packageName}")
            )
            PhUtils.showRequestOverlayPermissionDialog(this, onAssentButtonClick = {
                overlayPermissionForResult.launch(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Runtime permissions are in place, so the next step is the overlay permission screen.
     */
    override fun onPermissionGranted() {
        openOverLayPermissionScreen()
    }


}
