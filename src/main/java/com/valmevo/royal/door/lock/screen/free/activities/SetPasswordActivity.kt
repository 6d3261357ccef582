/*
 * Runs the screen where the user sets or changes the lock code, using one of three input modes
 * picked from the stored lock position: four seek bars, a PIN pad or a pattern grid. Every entry,
 * whatever its mode, goes through the same three steps, kept in shared boolean flags. If a code is
 * already stored, it must be re-entered first. Then a new code is taken, then it must be repeated.
 * When the repeat matches, the code and lock flags are saved to SessionManager, DoorLockService is
 * started and the screen leaves. setLabel must run after each step so the prompt follows the
 * flags.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.helper.Tools
import com.valmevo.royal.door.lock.screen.free.openActivity
import com.valmevo.royal.door.lock.screen.free.service.DoorLockService
import com.amirarcane.lockscreen.andrognito.pinlockview.IndicatorDots
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockListener
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView
import com.google.android.material.snackbar.Snackbar
import com.reginald.patternlockview.PatternLockView

/**
 * Acts as the single change listener for all four seek bars, giving a click sound and a short
 * vibration as they move.
 */
class SetPasswordActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the first entry of the new code until the confirming entry is compared against it.
     */
    private var newPassword: String? = null
    private var oldPassword: String? = null
    private var sessionManager: SessionManager? = null
    private var mIndicatorDots: IndicatorDots? = null
    private var mPinLockView: PinLockView? = null
    private var llPinLockView: LinearLayout? = null
    private var relativeLayout1: RelativeLayout? = null
    private var mLockView: PatternLockView? = null
    private var parentView: View? = null
    /**
     * Set in onCreate to true only when a non-empty code is stored, and cleared once that code is
     * matched.
     */
    private var oldPasswordCheck = false
    /**
     * Starts true and is cleared by the first new-code entry, which moves the flow on to the
     * confirm step.
     */
    private var newPasswordCheck = true
    private var retypeCheck = true
    /**
     * One-shot flag set on a wrong entry; setLabel shows the retry text once and then clears it.
     */
    private var error = false
    private var tvLabel: TextView? = null
    private var vibrator: Vibrator? = null
    private var firstSeekBar: SeekBar? = null
    private var secondSeekBar: SeekBar? = null
    private var thirldSeekBar: SeekBar? = null
    private var fourSeekBar: SeekBar? = null
    /**
     * Read from the launching intent; on a successful pattern or seek-bar save it chooses between
     * returning to MainActivity and finishing the whole task.
     */
    private var enableLock = false
    /**
     * 0 means seek bars, 1 means PIN and 2 means pattern; it drives view visibility, label wording
     * and the seek-bar resets.
     */
    private var lockTypeSelected = 0
    private var llsb1: RelativeLayout? = null
    private var llsb2: RelativeLayout? = null
    private var llsb3: RelativeLayout? = null
    private var llsb4: RelativeLayout? = null
    private var imageView1: ImageView? = null
    private var rlConfirmBtn: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disable_password)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        sessionManager = SessionManager(this)
        parentView = findViewById(R.id.container)

        enableLock = intent.getBooleanExtra("enableLock", false)
        imageView1 = findViewById(R.id.image_1)

        imageView1!!.setImageResource(R.drawable.bg1)
        oldPassword = sessionManager!!.password
        // An empty stored code skips the old-code step entirely, so the first entry counts as the
        // new code.
        oldPasswordCheck = oldPassword!!.length > 0

        relativeLayout1 = findViewById(R.id.relativeLayout1)
        llPinLockView = findViewById(R.id.llPinLockView)
        mLockView = findViewById(R.id.connect)
        tvLabel = findViewById(R.id.tv_label)
        mPinLockView = findViewById(R.id.pinlockView)
        mIndicatorDots = findViewById(R.id.indicator_dots)
        mPinLockView?.attachIndicatorDots(mIndicatorDots)
        mPinLockView?.setPinLockListener(pinLockListener)
        // With a length of 4, onComplete fires after the fourth digit and hands the PIN to setPin.
        mPinLockView?.setPinLength(PIN_LENGTH)
        mIndicatorDots?.setIndicatorType(2)
        lockTypeSelected = sessionManager!!.lockPosition
        // seek bar
        firstSeekBar = findViewById(R.id.firstSeekBar)
        secondSeekBar = findViewById(R.id.secondSeekBar)
        thirldSeekBar = findViewById(R.id.thirldSeekBar)
        fourSeekBar = findViewById(R.id.fourSeekBar)
        llsb1 = findViewById(R.id.llsb1)
        llsb2 = findViewById(R.id.llsb2)
        llsb3 = findViewById(R.id.llsb3)
        llsb4 = findViewById(R.id.llsb4)
        rlConfirmBtn = findViewById(R.id.textView)

        rlConfirmBtn?.layoutParams = Tools.AppLayoutParam(
            this@SetPasswordActivity,
            9f,
            50f,
            10f,
            4f,
            10f,
            0f,
            R.id.llsb4
        )

        // Exactly one of the three input containers is shown; any other stored value leaves the
        // layout's default visibility.
        when (lockTypeSelected) {
            0 -> {
                relativeLayout1?.visibility = View.VISIBLE
                llPinLockView?.visibility = View.GONE
                mLockView?.visibility = View.GONE
            }

            1 -> {
                llPinLockView?.visibility = View.VISIBLE
                mLockView?.visibility = View.GONE
                relativeLayout1?.visibility = View.GONE
            }

            2 -> {
                mLockView?.visibility = View.VISIBLE
                llPinLockView?.visibility = View.GONE
                relativeLayout1?.visibility = View.GONE
            }
        }
        // Called before any input, so the first prompt asks for the old code or the new one
        // depending on oldPasswordCheck.
        setLabel()
        // A finished pattern is turned into its string form and fed to the same step logic as the
        // seek bars; the returned result is ignored.
        mLockView?.setCallBack(
            PatternLockView.CallBack { password ->
                setPattern(password.string)
            })
        // Each touched node gets its own MediaPlayer, which releases itself on completion.
        // Failures such as a missing asset are only printed, so the pattern input keeps working.
        mLockView?.setOnNodeTouchListener { node ->
            try {
                if (sessionManager?.soundStatus == true) {
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
                    val afd = assets.openFd("click.mp3")
                    mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    afd.close()
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                    mediaPlayer.setOnCompletionListener { mp -> mp.release() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        firstSeekBar?.setOnSeekBarChangeListener(this)
        secondSeekBar?.setOnSeekBarChangeListener(this)
        thirldSeekBar?.setOnSeekBarChangeListener(this)
        fourSeekBar?.setOnSeekBarChangeListener(this)

        // back press
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@SetPasswordActivity)
            // The callback is disabled before re-dispatching; otherwise onBackPressed would call
            // this same callback again instead of the default back handling.
            this.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Builds the seek-bar code by joining the four progress values as text, for example 3, 0, 7
     * and 1 give "3071". A value of two digits lengthens the string, and a missing seek bar adds
     * the text "null".
     */
    fun confirmClick(v: View?) {
        val password =
            "" + firstSeekBar?.progress + secondSeekBar?.progress + thirldSeekBar?.progress + fourSeekBar?.progress
        setPattern(password)
        // Only once the confirmed code has been saved is the lock enabled.
        if (sessionManager?.password == password) sessionManager?.putBoolean("lock enable", true)
    }

    // Returns 1 when the input is accepted and 2 when it is wrong
    private fun setPattern(pattern_key: String): Int {
        // Stays 2 on both wrong-entry branches, which only reset the inputs and vibrate.
        var result = 2
        // The three branches are the old-code check, capture of the new code and confirmation,
        // tried in that order on each entry.
        if (oldPasswordCheck) {
            if (oldPassword == pattern_key) {
                oldPasswordCheck = false
                showSnackBar(parentView, getString(R.string.draw_new_pattern))
                result = 1
            } else {
                error = true
                showSnackBar(parentView, getString(R.string.wrong_redraw_pattern))
                // Only seek-bar mode has inputs to clear here; the pattern view is left untouched.
                if (lockTypeSelected == 0) {
                    firstSeekBar?.progress = 0
                    secondSeekBar?.progress = 0
                    thirldSeekBar?.progress = 0
                    fourSeekBar?.progress = 0
                }
                vibrator?.vibrate(300)
            }
        } else if (newPasswordCheck) {
            // The first new entry is accepted with no check of length or content.
            newPasswordCheck = false
            newPassword = pattern_key
            showSnackBar(parentView, getString(R.string.confirm_pattern))
            if (lockTypeSelected == 0) {
                firstSeekBar?.progress = 0
                secondSeekBar?.progress = 0
                thirldSeekBar?.progress = 0
                fourSeekBar?.progress = 0
            }
            result = 1
        } else {
            // On a mismatch newPassword is kept, so every later retry is compared with the same
            // first entry.
            if (newPassword != pattern_key) {
                error = true
                showSnackBar(parentView, getString(R.string.wrong_redraw_pattern))
                if (lockTypeSelected == 0) {
                    firstSeekBar?.progress = 0
                    secondSeekBar?.progress = 0
                    thirldSeekBar?.progress = 0
                    fourSeekBar?.progress = 0
                }
                vibrator?.vibrate(300)
            } else {
                // Saves the code and turns on the pattern lock flags before the service starts, so
                // the service sees the new settings.
                sessionManager?.password = pattern_key
                sessionManager?.lockStatus = true
                sessionManager?.patternEnable = true
                if (lockTypeSelected == 0) {
                    firstSeekBar?.progress = 0
                    secondSeekBar?.progress = 0
                    thirldSeekBar?.progress = 0
                    fourSeekBar?.progress = 0
                }
                sessionManager?.lockStatus = true
                sessionManager?.putBoolean("LockerActivityShow", true)
                sessionManager?.putBoolean("lock enable", true)
                val intent = Intent(applicationContext, DoorLockService::class.java)
                // From API 26 the service is started as a foreground service, which then has to
                // promote itself to the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
                // When the screen was opened to enable the lock, it goes back to MainActivity
                // after scheduling an ad; otherwise every activity in the task is finished.
                if (enableLock) {
                    PhUtils.showInterstitialAdOnNextActivity(this@SetPasswordActivity)
                    navigateUpTo(Intent(this, MainActivity::class.java))
                } else {
                    finishAffinity()
                }
                result = 1
            }
        }
        // Refreshes the prompt after every branch so it matches the updated flags or the error
        // flag.
        setLabel()
        return result
    }

    /**
     * Only a completed PIN is acted on; the empty and partial callbacks do nothing.
     */
    private val pinLockListener: PinLockListener = object : PinLockListener {
        override fun onComplete(pin: String) {
            setPin(pin)
        }

        override fun onEmpty() {}
        override fun onPinChange(pinLength: Int, intermediatePin: String) {
        }
    }

    /**
     * Mirrors setPattern for PIN mode, with some differences. It shakes and clears the pad on a
     * wrong entry and sets pinEnable instead of patternEnable. On success it always opens
     * MainActivity, whatever enableLock holds.
     */
    private fun setPin(pin_key: String) {
        if (oldPasswordCheck) {
            if (oldPassword == pin_key) {
                oldPasswordCheck = false
                showSnackBar(parentView, getString(R.string.enter_new_pin))
                // Clearing the pad lets the next four digits start a fresh entry for the next
                // step.
                mPinLockView?.resetPinLockView()
            } else {
                error = true
                shake()
                mPinLockView?.resetPinLockView()
                showSnackBar(parentView, getString(R.string.wrong_reenter_pin))
                vibrator?.vibrate(300)
            }
        } else if (newPasswordCheck) {
            newPasswordCheck = false
            newPassword = pin_key
            mPinLockView?.resetPinLockView()
            showSnackBar(parentView, getString(R.string.confirm_pin))
        } else {
            if (newPassword != pin_key) {
                error = true
                shake()
                mPinLockView?.resetPinLockView()
                showSnackBar(parentView, getString(R.string.wrong_reenter_pin))
                vibrator?.vibrate(300)
            } else {
                sessionManager?.password = pin_key
                sessionManager?.lockStatus = true
                sessionManager?.pinEnable = true
                sessionManager?.putBoolean("LockerActivityShow", true)
                val intent = Intent(applicationContext, DoorLockService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
                sessionManager?.putBoolean("lock enable", true)
                PhUtils.showInterstitialAdOnNextActivity(this@SetPasswordActivity)
                openActivity(MainActivity::class.java)
            }
        }
        setLabel()
    }

    /**
     * The error text takes priority over the step prompts. After a wrong old code, for example,
     * this call shows the retry text. The next call finds error false and oldPasswordCheck still
     * true, so it shows the old-code prompt again.
     */
    private fun setLabel() {
        if (error) {
            error = false
            // Seek-bar mode (0) uses the same pattern wording as the pattern grid (2).
            if (lockTypeSelected == 0 || lockTypeSelected == 2) {
                tvLabel?.text = getString(R.string.wrong_redraw_pattern)
            } else {
                tvLabel?.text = getString(R.string.wrong_reenter_pin)
            }
        } else if (oldPasswordCheck) {
            if (lockTypeSelected == 0 || lockTypeSelected == 2) {
                tvLabel?.text = getString(R.string.draw_old_pattern)
            } else {
                tvLabel?.text = getString(R.string.enter_old_pin)
            }
        } else if (newPasswordCheck) {
            if (lockTypeSelected == 0 || lockTypeSelected == 2) {
                tvLabel?.text = getString(R.string.draw_new_pattern)
            } else {
                tvLabel?.text = getString(R.string.enter_new_pin)
            }
        } else if (retypeCheck) {
            if (lockTypeSelected == 0 || lockTypeSelected == 2) {
                tvLabel?.text = getString(R.string.confirm_pattern)
            } else {
                tvLabel?.text = getString(R.string.confirm_pin)
            }
        } else {
            tvLabel?.text = getString(R.string.pattern_save_successfully)
        }
    }

    private fun shake() {
        // Moves the PIN pad sideways through amplitudes of 25, 15 and 6 pixels over one second and
        // ends at 0, so the view returns to its place.
        val objectAnimator = ObjectAnimator.ofFloat(
            mPinLockView,
            "translationX",
            0f,
            25f,
            -25f,
            25f,
            -25f,
            15f,
            -15f,
            6f,
            -6f,
            0f
        )
            .setDuration(1000)
        objectAnimator.start()
    }

    /**
     * Shows a short message with zero margins and a fixed height of 180 pixels.
     */
    private fun showSnackBar(parent_view: View?, msg: String?) {
        var snackbar: Snackbar? = null
        if (parent_view != null && msg != null) {
            snackbar = Snackbar.make(parent_view, msg, Snackbar.LENGTH_SHORT)
        }
        val snackbarView = snackbar?.view
        val params: CoordinatorLayout.LayoutParams?
        params = snackbarView?.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        params.height = 180
        snackbarView!!.layoutParams = params
        snackbar!!.show()
    }

    /**
     * fromUser is not checked, so the programmatic resets to 0 in setPattern also play the click
     * and vibrate for 30 ms on each bar that changes.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        try {
            if (sessionManager?.soundStatus == true) {
                val mediaPlayer = MediaPlayer()
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
                val afd = assets.openFd("click.mp3")
                mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
                mediaPlayer.prepare()
                mediaPlayer.start()
                mediaPlayer.setOnCompletionListener { mp -> mp.release() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        vibrator?.vibrate(30)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    companion object {
        /**
         * Four digits, the same as the number of seek bars that make up a seek-bar code.
         */
        private const val PIN_LENGTH = 4
    }
}
