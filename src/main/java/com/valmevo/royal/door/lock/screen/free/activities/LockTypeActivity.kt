/*
 * Lets the user pick one of three lock styles and sends them to the password screen that fits what
 * is already stored. Each row records its index in SessionManager as lockPosition (dot 0, pin 1,
 * pattern 2). It then opens DisablePasswordActivity when a password exists, or SetPasswordActivity
 * when it is empty, passing enableLock=true either way. PhUtils is asked for an interstitial
 * before each forward move and on back.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.databinding.ActivityLockTypeBinding
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager

class LockTypeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLockTypeBinding

    /**
     * Created in onCreate before setOptions wires the listeners, so it is set by the time any row
     * is tapped.
     */
    private var sessionManager: SessionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockTypeBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        sessionManager = SessionManager(this)
        binding.toolbar.toolbarText.text = getString(R.string.lock_options)

        setOptions()
        // Sends the toolbar arrow through the dispatcher so it takes the same path as system back,
        // including the ad callback below.
        binding.toolbar.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Shows the interstitial, then disables itself before dispatching back again. Without
        // isEnabled = false this callback would catch the call again instead of letting the
        // default handling finish the activity.
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@LockTypeActivity);
            isEnabled = false; onBackPressedDispatcher.onBackPressed(); }
    }

    private fun setOptions() {
        binding.llDot.setOnClickListener {
            sessionManager?.lockPosition = 0
            // Only whether the stored password is empty picks the target: a length of 4 goes to
            // DisablePasswordActivity and a length of 0 to SetPasswordActivity. The !! needs
            // sessionManager and password to be non-null here; if either is null, it throws.
            if (sessionManager?.password?.length!! > 0) {
                val intent: Intent =
                    Intent(this@LockTypeActivity, DisablePasswordActivity::class.java)
                intent.putExtra("enableLock", true)
                PhUtils.showInterstitialAdOnNextActivity(this);
                startActivity(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            } else {
                val intent: Intent = Intent(this@LockTypeActivity, SetPasswordActivity::class.java)
                intent.putExtra("enableLock", true)
                PhUtils.showInterstitialAdOnNextActivity(this);
                startActivity(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            }
        }

        binding.llPin.setOnClickListener {
            // Same flow as the dot option, except that it records index 1.
            sessionManager?.lockPosition = 1
            if (sessionManager?.password?.length!! > 0) {
                val intent: Intent =
                    Intent(this@LockTypeActivity, DisablePasswordActivity::class.java)
                intent.putExtra("enableLock", true)
                PhUtils.showInterstitialAdOnNextActivity(this);
                startActivity(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            } else {
                val intent: Intent = Intent(this@LockTypeActivity, SetPasswordActivity::class.java)
                intent.putExtra("enableLock", true)
                PhUtils.showInterstitialAdOnNextActivity(this);
                startActivity(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            }
        }

        binding.llPattern.setOnClickListener {
            // Index 2 here. lockPosition is written before the branch, so it stays stored even if
            // the user backs out of the password screen.
            sessionManager?.lockPosition = 2
            if (sessionManager?.password?.length!! > 0) {
                val intent: Intent =
                    Intent(this@LockTypeActivity, DisablePasswordActivity::class.java)
                intent.putExtra("enableLock", true)
                PhUtils.showInterstitialAdOnNextActivity(this);
                startActivity(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            } else {
                val intent: Intent = Intent(this@LockTypeActivity, SetPasswordActivity::class.java)
                intent.putExtra("enableLock", true)
                PhUtils.showInterstitialAdOnNextActivity(this);
                startActivity(intent)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            }
        }
    }
}
