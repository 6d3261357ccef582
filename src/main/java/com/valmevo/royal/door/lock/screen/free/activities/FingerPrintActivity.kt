/*
 * Lets the user turn fingerprint unlocking on or off, stored as SessionManager.fingerprintStatus,
 * but only while lockStatus is on. onCreate labels the button from the stored status and wires the
 * toggle. onResume then checks the device's FingerprintManager and forces the status off when
 * there is no sensor or no enrolled finger. The toolbar arrow and the "not" button both
 * re-dispatch back, reaching a callback that shows an interstitial and then lets the default back
 * run.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.databinding.FingerPrintBinding
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.setProgressDialog

class FingerPrintActivity : AppCompatActivity() {
    private lateinit var binding: FingerPrintBinding
    /**
     * Set in onResume, and it stays true until a later resume finds enrolled fingerprints.
     */
    private var notRegistered = false
    private var dialog: AlertDialog? = null
    private var sessionManager: SessionManager?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FingerPrintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = SessionManager(this)

        binding.toolbar.toolbarText.text = getString(R.string.fingerprint)
        if (sessionManager?.fingerprintStatus == true) {
            binding.button.text = getString(R.string.disable_finger_id)
        } else {
            binding.button.text = getString(R.string.enable_finger_id)
        }
        binding.button.setOnClickListener {
            // With the lock off, the toggle changes nothing and only shows a toast.
            if (sessionManager?.lockStatus == true) {
                if (sessionManager?.fingerprintStatus == true) {
                    sessionManager?.fingerprintStatus = false
                    binding.button.text = getString(R.string.enable_finger_id)
                    Toast.makeText(
                        this,
                        getString(R.string.finger_print_lock_off),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    showProgressDialog()
                    // The status is saved and the label changed at once. The dialog is only
                    // dismissed 2000 ms later, by the task posted here.
                    Handler(Looper.myLooper()!!).postDelayed({
                        dialog?.dismiss()
                    }, 2000)
                    sessionManager?.fingerprintStatus = true
                    binding.button.text = getString(R.string.disable_finger_id)
                    Toast.makeText(
                        this,
                        getString(R.string.finger_print_lock_on),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(this, getString(R.string.enable_the_lock), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        binding.not.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.toolbar.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@FingerPrintActivity)
            // Disabling before re-dispatch lets the next back handler run, rather than this block
            // again.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }

    }

    override fun onResume() {
        super.onResume()
        // A failed service lookup or cast is printed and skipped, leaving the status and label as
        // onCreate set them.
        try {
            val fprintManager = this.getSystemService(FINGERPRINT_SERVICE) as FingerprintManager
            // Without a sensor the status is forced off, but notRegistered keeps its earlier
            // value, so the label is not changed here.
            if (!fprintManager.isHardwareDetected) {
                sessionManager?.fingerprintStatus = false
            } else if (!fprintManager.hasEnrolledFingerprints()) {
                notRegistered = true
                sessionManager?.fingerprintStatus = false
            } else {
                notRegistered = false
            }
            // With nothing enrolled the status stays off, and the button offers to enable it.
            if (notRegistered) {
                binding.button.text = getString(R.string.enable_finger_id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    private fun showProgressDialog() {
        dialog = setProgressDialog(this,getString(R.string.processing))
        dialog?.show()
    }
}
