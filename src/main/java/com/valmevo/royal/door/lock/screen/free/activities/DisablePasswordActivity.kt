/*
 * Asks the user to re-enter the saved lock code, then turns the door lock screen on or off
 * depending on the "enableLock" intent extra. onCreate reads the saved password and lock type from
 * SessionManager and shows one of three inputs: four seek bars (type 0), a PIN pad (type 1) or a
 * pattern grid (type 2). The seek bars and pattern grid feed checkPattern, and the PIN pad feeds
 * checkPin. On a match these write lockStatus, start or stop DoorLockService and leave through the
 * back dispatcher. On a mismatch they set the error flag, which setLabel reads and clears.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.animation.ObjectAnimator
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.service.DoorLockService
import com.valmevo.royal.door.lock.screen.free.showSnackBar
import com.amirarcane.lockscreen.andrognito.pinlockview.IndicatorDots
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockListener
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView
import com.reginald.patternlockview.PatternLockView

class DisablePasswordActivity : AppCompatActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private var parentView: View? = null
    private var imageView1: ImageView? = null
    private var relativeLayout1: RelativeLayout? = null
    private var llPinLockView: LinearLayout? = null
    private var mIndicatorDots: IndicatorDots? = null
    private var mLockView: PatternLockView? = null
    private var mPinLockView: PinLockView? = null
    /**
     * Saved password, read once in onCreate; every check compares against this copy rather than
     * re-reading SessionManager.
     */
    private var oldPassword: String? = null
    private var vibrator: Vibrator? = null
    private var sessionManager: SessionManager? = null
    /**
     * Set by a failed check just before setLabel runs; setLabel uses it to pick the wrong-entry
     * text and resets it, so the next label update shows the normal prompt.
     */
    private var error = false
    /**
     * Lock type from SessionManager: 0 shows the seek bars, 1 the PIN pad, 2 the pattern grid; it
     * also picks the label wording.
     */
    private var lockTypeSelected = 0
    private var tvLabel: TextView? = null
    private var firstSeekBar: SeekBar? = null
    private var secondSeekBar: SeekBar? = null
    private var thirldSeekBar: SeekBar? = null
    private var fourSeekBar: SeekBar? = null
    private var llsb1: RelativeLayout? = null
    private var llsb2: RelativeLayout? = null
    private var llsb3: RelativeLayout? = null
    private var llsb4: RelativeLayout? = null
    private var rlConfirmBtn: TextView? = null
    /**
     * Taken from the "enableLock" intent extra, false when absent; a successful check stores it as
     * lockStatus and it decides whether the service is started or stopped.
     */
    private var enableLock = false

    /**
     * Only a completed entry matters; with PIN_LENGTH 4, onComplete fires after the fourth digit
     * and hands the whole PIN to checkPin.
     */
    private val pinLockListener: PinLockListener = object : PinLockListener {
        override fun onComplete(pin: String) {
            checkPin(pin)
        }

        override fun onEmpty() {}
        override fun onPinChange(pinLength: Int, intermediatePin: String) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disable_password)

        // VibratorManager exists only from API 31 (S); older versions get the Vibrator service
        // directly.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }

        sessionManager = SessionManager(this)

        parentView = findViewById(R.id.container)
        imageView1 = findViewById<View>(R.id.image_1) as ImageView
        imageView1?.setImageResource(R.drawable.bg1)
        relativeLayout1 = findViewById(R.id.relativeLayout1)
        llPinLockView = findViewById(R.id.llPinLockView)
        mLockView = findViewById<View>(R.id.connect) as PatternLockView
        tvLabel = findViewById<View>(R.id.tv_label) as TextView
        mPinLockView = findViewById<View>(R.id.pinlockView) as PinLockView
        mIndicatorDots = findViewById<View>(R.id.indicator_dots) as IndicatorDots
        // The dots mirror the digits typed on the pad, so they must be attached before input
        // starts.
        mPinLockView?.attachIndicatorDots(mIndicatorDots)
        mPinLockView?.setPinLockListener(pinLockListener)
        mPinLockView?.pinLength = PIN_LENGTH
        mIndicatorDots?.setIndicatorType(2)
        oldPassword = sessionManager?.password
        lockTypeSelected = sessionManager?.lockPosition!!
        firstSeekBar = findViewById(R.id.firstSeekBar)
        secondSeekBar = findViewById(R.id.secondSeekBar)
        thirldSeekBar = findViewById(R.id.thirldSeekBar)
        fourSeekBar = findViewById(R.id.fourSeekBar)
        llsb1 = findViewById(R.id.llsb1)
        llsb2 = findViewById(R.id.llsb2)
        llsb3 = findViewById(R.id.llsb3)
        llsb4 = findViewById(R.id.llsb4)
        rlConfirmBtn = findViewById(R.id.textView)

        // Only the input for the saved type is made visible; a value other than 0, 1 or 2 leaves
        // the layout's own visibility untouched.
        when (lockTypeSelected) {
            0 -> {
                relativeLayout1?.setVisibility(View.VISIBLE)
                llPinLockView?.visibility = View.GONE
                mLockView?.visibility = View.GONE
            }

            1 -> {
                llPinLockView?.visibility = View.VISIBLE
                mLockView?.visibility = View.GONE
                relativeLayout1?.setVisibility(View.GONE)
            }

            2 -> {
                mLockView?.visibility = View.VISIBLE
                llPinLockView?.visibility = View.GONE
                relativeLayout1?.setVisibility(View.GONE)
            }
        }

        setLabel()
        // A finished pattern is passed as a string to checkPattern, the same check the seek bars
        // use.
        mLockView?.setCallBack { password ->
            checkPattern(password.string)
        }

        // Each node touch plays click.mp3 on the ring stream when sound is on, using a new
        // MediaPlayer that releases itself on completion; any failure is printed and ignored so
        // drawing continues.
        mLockView?.setOnNodeTouchListener {
            try {
                if (sessionManager?.soundStatus == true) {
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
                    val descriptor = getAssets().openFd("click.mp3")
                    mediaPlayer.setDataSource(
                        descriptor.fileDescriptor,
                        descriptor.startOffset,
                        descriptor.length
                    )
                    descriptor.close()
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                    mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                        override fun onCompletion(mp: MediaPlayer) {
                            mp.release()
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        firstSeekBar?.setOnSeekBarChangeListener(this)
        secondSeekBar?.setOnSeekBarChangeListener(this)
        thirldSeekBar?.setOnSeekBarChangeListener(this)
        fourSeekBar?.setOnSeekBarChangeListener(this)
        enableLock = getIntent().getBooleanExtra("enableLock", false)

        // Shows an interstitial through PhUtils, then disables this callback and dispatches back
        // again so the default handling finishes the activity; successful checks leave through
        // this same path.
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@DisablePasswordActivity)
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    // The entered code is the four seek bar positions joined together
    fun confirmClick(v: View) {
        // The leading empty string makes this string concatenation, not addition; for example,
        // positions 3, 0, 7 and 2 give "3072".
        val pattern =
            "" + firstSeekBar?.progress + secondSeekBar?.progress + thirldSeekBar?.progress + fourSeekBar?.progress
        checkPattern(pattern)
    }

    // Returns 1 when the input matches the saved password, 2 otherwise
    private fun checkPattern(inputPassword: String): Int {
        // Starts as a match and is changed to 2 only in the mismatch branch.
        var result = 1
        if (oldPassword == inputPassword) {
            sessionManager?.lockStatus = enableLock
            // patternDisable is set on every match, whether the lock is being turned on or off.
            sessionManager?.patternDisable = true
            // Turning the lock off clears the saved password and stops the service; turning it on
            // keeps the password and starts the service, as a foreground service from API 26 (O)
            // onward.
            if (!enableLock) {
                sessionManager?.password = ""
                stopService(Intent(this, DoorLockService::class.java))
                sessionManager?.putBoolean("LockerActivityShow", false)
            } else {
                sessionManager?.putBoolean("LockerActivityShow", true)
                val intent = Intent(applicationContext, DoorLockService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
            }
            // Leaving through the dispatcher runs the back callback registered in onCreate, so the
            // ad step also follows a successful check.
            onBackPressedDispatcher.onBackPressed()
        } else {
            result = 2
            error = true
            showSnackBar(parentView, getString(R.string.wrong_redraw_pattern))
            // Only the seek bar input is reset here; the pattern view is not cleared by this
            // method.
            if (lockTypeSelected == 0) {
                firstSeekBar?.progress = 0
                secondSeekBar?.progress = 0
                thirldSeekBar?.progress = 0
                fourSeekBar?.progress = 0
            }
            // A 300 ms buzz marks the wrong entry, longer than the 30 ms tick used for seek bar
            // moves.
            vibrator?.vibrate(300)
        }
        // Called after either outcome so the label reflects the error flag set above.
        setLabel()
        return result
    }

    /**
     * Same flow as checkPattern for the PIN pad, but it sets pinDisable instead of patternDisable,
     * returns nothing, and its disable branch leaves LockerActivityShow unchanged.
     */
    private fun checkPin(pin: String) {
        if (oldPassword == pin) {
            sessionManager?.lockStatus = enableLock
            if (!enableLock) {
                sessionManager?.password = ""
                stopService(Intent(this, DoorLockService::class.java))
            } else {
                sessionManager?.putBoolean("LockerActivityShow", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(Intent(this, DoorLockService::class.java))
                } else {
                    startService(Intent(this, DoorLockService::class.java))
                }
            }
            sessionManager?.pinDisable = true
            onBackPressedDispatcher.onBackPressed()
        } else {
            // A wrong PIN shakes the pad, clears the entered digits and dots, shows a snack bar
            // and vibrates.
            error = true
            shake()
            mPinLockView?.resetPinLockView()
            showSnackBar(parentView, getString(R.string.wrong_reenter_pin))
            vibrator?.vibrate(300)
        }
        setLabel()
    }

    /**
     * Moves the PIN pad sideways through keyframes that shrink from 25 to 6 pixels over 1000 ms
     * and end at 0, so the pad returns to where it started.
     */
    private fun shake() {
        val animation = ObjectAnimator.ofFloat(
            mPinLockView, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        ).setDuration(1000)
        animation.start()
    }

    /**
     * Types 0 and 2 share the pattern wording; any other type gets the PIN wording.
     */
    private fun setLabel() {
        if (error) {
            error = false
            if (lockTypeSelected == 0 || lockTypeSelected == 2) {
                tvLabel?.text = getString(R.string.wrong_redraw_pattern)
            } else {
                tvLabel?.text = getString(R.string.wrong_reenter_pin)
            }
        } else {
            if (lockTypeSelected == 0 || lockTypeSelected == 2) {
                tvLabel?.text = getString(R.string.draw_pattern)
            } else {
                tvLabel?.text = getString(R.string.pinlock_title)
            }
        }
    }

    /**
     * Runs on every progress change, including programmatic ones such as the reset to 0 in
     * checkPattern, since fromUser is not checked; it plays the click sound when enabled and
     * always gives a 30 ms buzz.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        try {
            if (sessionManager?.soundStatus == true) {
                val mediaPlayer = MediaPlayer()
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
                val descriptor = getAssets().openFd("click.mp3")
                mediaPlayer.setDataSource(
                    descriptor.fileDescriptor, descriptor.startOffset, descriptor.length
                )
                descriptor.close()
                mediaPlayer.prepare()
                mediaPlayer.start()
                mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer) {
                        mp.release()
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vibrator?.vibrate(30)
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; all seek bar feedback happens in
     * onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
    override fun onClick(v: View) {}

    companion object {
        /**
         * Digits the PIN pad accepts before it calls onComplete.
         */
        private const val PIN_LENGTH = 4
    }
}
