/*
 * Shows a full-screen lock screen by adding its layout as a separate window through WindowManager
 * instead of the activity's own content view, and removes that window and finishes once the stored
 * password is proven. SessionManager.lockPosition picks the visible control: 0 shows
 * relativeLayout1 with its swing lever, 1 the PIN pad, 2 the pattern grid. The lever and pattern
 * paths both end in checkPattern, the PIN pad in checkPin, and each of those calls setLabel
 * afterwards. Fingerprint success, a ringing or off-hook call, and a correct security answer all
 * go straight to unlockScreen. A sliding panel holds the unlock controls, and its state decides
 * whether the shimmer hint and the use-fingerprint button show.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.Manifest
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.hardware.fingerprint.FingerprintManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.helper.DataGenerator
import com.valmevo.royal.door.lock.screen.free.helper.SecureDataUtil
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.helper.Tools
import com.valmevo.royal.door.lock.screen.free.helper.Utilities
import com.valmevo.royal.door.lock.screen.free.model.QuestionModel
import com.valmevo.royal.door.lock.screen.free.openActivity
import com.valmevo.royal.door.lock.screen.free.util.UncaughtExceptionHandler
import com.amirarcane.lockscreen.andrognito.pinlockview.IndicatorDots
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockListener
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.multidots.fingerprintauth.FingerPrintAuthCallback
import com.multidots.fingerprintauth.FingerPrintAuthHelper
import com.reginald.patternlockview.PatternLockView
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.zipoapps.permissions.PermissionUtils
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Acts as its own fingerprint callback and as the one listener shared by all four seek bars, so
 * onProgressChanged serves every knob.
 */
class LockerActivity : AppCompatActivity(), FingerPrintAuthCallback, SeekBar.OnSeekBarChangeListener {

    private var imageView1: ImageView? = null
    private var fingerprintToTick: AnimatedVectorDrawableCompat? = null
    private var fingerprintToCross: AnimatedVectorDrawableCompat? = null
    private var mImageViewFingerView: AppCompatImageView? = null
    private var mTextFingerText: ShimmerTextView? = null
    private var mLockView: PatternLockView? = null
    private var mPinLockView: PinLockView? = null
    private var mIndicatorDots: IndicatorDots? = null
    private var shimmerTextView: ShimmerTextView? = null
    private var ibBackBtn: ImageButton? = null
    private var tvLabel: TextView? = null
    private var llPinLockView: LinearLayout? = null
    private var llShimmerView: LinearLayout? = null
    private var relativeLayout1: RelativeLayout? = null
    private var mFingerPrintAuthHelper: FingerPrintAuthHelper? = null
    private var onRunTimeError: Thread.UncaughtExceptionHandler? = null
    private var sessionManager: SessionManager? = null
    private var telephonyManager: TelephonyManager? = null
    /**
     * Read once in onCreate, and every check compares input to this copy by plain string equality,
     * so a password stored elsewhere while this screen is open is not picked up.
     */
    private var oldPassword: String? = null
    /**
     * Set by a failed check and cleared by setLabel as it reads it, so it only affects the label
     * written right after that failure.
     */
    private var error = false
    /**
     * 0 means the seek-bar lever, 1 the PIN pad and 2 the pattern grid; any other value leaves the
     * visibilities from the layout file.
     */
    private var lockTypeSelected = 0
    private var showFingerprint: AnimatedVectorDrawableCompat? = null
    private var wrapperView: RelativeLayout? = null
    private var winMan: WindowManager? = null
    private var vibrator: Vibrator? = null
    private var mylock: FrameLayout? = null
    private var useFingerprintLayout: View? = null
    /**
     * Built with the activity, registered in onCreate and switched off in onDestroy with
     * LISTEN_NONE.
     */
    private val phoneStateListener = StateListener()
    /**
     * PinLockView calls onComplete once this many digits are entered, so the stored PIN is only
     * ever compared as a four-digit string.
     */
    private val PIN_LENGTH = 4
    var mLayout: SlidingUpPanelLayout? = null
    var openscreenLock: ImageView? = null
    var openscreenLock2: ImageView? = null
    var firstSeekBar: SeekBar? = null
    var secondSeekBar: SeekBar? = null
    var thirldSeekBar: SeekBar? = null
    var fourSeekBar: SeekBar? = null
    private var tvForget: TextView? = null
    /**
     * Holds the lowercased, trimmed text of the answer field and is compared only as part of a
     * serialized QuestionModel.
     */
    var answer: String = ""
    private var token: String = ""
    /**
     * Stays -1 until the spinner reports a selection.
     */
    var questionId: Int = -1

    private var llsb1: RelativeLayout? = null
    private var llsb2: RelativeLayout? = null
    private var llsb3: RelativeLayout? = null
    private var llsb4: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lock layout lives in an overlay window, which needs this permission, so without it
        // nothing is built and the activity ends at once.
        if (!Utilities.isOverLayPermissionGranted(this)) {
            finish()
            return
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // On Android O and later the overlay window type is used, and on older releases
        // TYPE_SYSTEM_ERROR; both fill the screen, and the translucent pixel format lets parts the
        // layout leaves transparent show what lies beneath.
        val params: WindowManager.LayoutParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY or
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT
            )
        else
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT
            )
        // A view added through WindowManager is not part of the activity's window and stays until
        // removeView is called, which unlockScreen does before finishing.
        winMan = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The activity's own window gets the same parameters as the overlay.
        window.attributes = params
        window.statusBarColor = getColor(R.color.colorPrimary)
        window.navigationBarColor = getColor(R.color.colorPrimary)
        // Root of the overlay; setContentView is never called, so every findViewById below
        // searches this view rather than the activity.
        wrapperView = RelativeLayout(baseContext)
        winMan?.addView(wrapperView, params)
        View.inflate(this, R.layout.activity_locker, wrapperView)

        sessionManager = SessionManager(this)
        // Wraps the handler that was current before this screen started; onDestroy puts that one
        // back.
        onRunTimeError = UncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), this)
        Thread.setDefaultUncaughtExceptionHandler(onRunTimeError)
        wrapperView!!.apply {
            // Read before any view is set up because the visibility switch and setLabel both
            // depend on it.
            lockTypeSelected = sessionManager!!.lockPosition
            oldPassword = sessionManager?.password
            mLayout = wrapperView?.findViewById<View>(R.id.sliding_layout) as SlidingUpPanelLayout

            val dialog = wrapperView?.findViewById<ConstraintLayout>(R.id.dialog)
            val buttonNo: TextView? = wrapperView?.findViewById(R.id.buttonNo)
            val buttonYes: TextView? = wrapperView?.findViewById(R.id.buttonYes)
            val questionSpinner: Spinner? = wrapperView?.findViewById(R.id.questionSpinner)
            val answerText: TextView? = wrapperView?.findViewById(R.id.answerText)
            val answerEditText: EditText? = wrapperView?.findViewById(R.id.answerEditText)

            // Tapping the faded area beside an open panel collapses it.
            mLayout?.setFadeOnClickListener {
                mLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }



            // If the helper cannot be built it stays null, and every later startAuth or stopAuth
            // call is skipped by the safe call.
            try {
                mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this@LockerActivity, this@LockerActivity)
            }catch (e: Exception){
                e.printStackTrace()
            }


            imageView1 = wrapperView?.findViewById<View>(R.id.image_1) as ImageView

            try {

                // A stored theme of 0 uses the bundled bg23 image; any other value goes to
                // Tools.displayImageOriginal, and a failure in either branch leaves the layout's
                // default image.
                if(sessionManager?.theme==0){
                    imageView1?.setImageResource(R.drawable.bg23)
                }else{
                    sessionManager?.theme
                        ?.let { Tools.displayImageOriginal(this@LockerActivity, imageView1, it) }
                }
            } catch (e: Exception) {
            }

            // Completes asynchronously; token keeps its empty value unless the task succeeds.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        token = task.getResult()
                    }
                })

            val tvQuickNote = wrapperView?.findViewById<View>(R.id.tvQuickNote) as TextView
            tvQuickNote.text = sessionManager?.quickNote


            shimmerTextView = wrapperView?.findViewById<View>(R.id.shimmer_tv) as ShimmerTextView
            val shimmer = Shimmer()
            shimmer.start(shimmerTextView)
            llShimmerView = wrapperView?.findViewById<View>(R.id.llShimmerView) as LinearLayout
            ibBackBtn = wrapperView?.findViewById<View>(R.id.ibBackBtn) as ImageButton
            tvLabel = wrapperView?.findViewById<View>(R.id.tv_label) as TextView
            mImageViewFingerView = wrapperView?.findViewById(R.id.fingerView)
            mTextFingerText = wrapperView?.findViewById<View>(R.id.fingerText) as ShimmerTextView
            val shimmer1 = Shimmer()
            shimmer1.start(mTextFingerText)
            mylock = wrapperView?.findViewById(R.id.mylock)
            mLockView = wrapperView?.findViewById<View>(R.id.connect) as PatternLockView
            llPinLockView = wrapperView?.findViewById(R.id.llPinLockView)
            relativeLayout1 = wrapperView?.findViewById(R.id.relativeLayout1)
            useFingerprintLayout =
                wrapperView?.findViewById(R.id.useFingerprint)
            mPinLockView = wrapperView?.findViewById<View>(R.id.pinlockView) as PinLockView
            mIndicatorDots = wrapperView?.findViewById<View>(R.id.indicator_dots) as IndicatorDots
            // The dots are attached before the listener and length are set, so they fill one by
            // one as digits are typed.
            mPinLockView?.attachIndicatorDots(mIndicatorDots)
            mPinLockView?.setPinLockListener(pinLockListener)
            mPinLockView?.pinLength = PIN_LENGTH
            mIndicatorDots?.setIndicatorType(2)

            firstSeekBar = wrapperView?.findViewById(R.id.firstSeekBar)
            secondSeekBar = wrapperView?.findViewById(R.id.secondSeekBar)
            thirldSeekBar = wrapperView?.findViewById(R.id.thirldSeekBar)
            fourSeekBar = wrapperView?.findViewById(R.id.fourSeekBar)

            // i becomes the seek-bar thumb drawable and s the row background; a stored 0 means the
            // first entry of the matching DataGenerator array, and any other stored value is used
            // as the resource id itself.
            var i: Int? = 0
            var s: Int? = 0
            try {
                if(sessionManager?.stoper == 0){
                    i = DataGenerator.stoper_drawable_bg.get(0)
                }else{
                    i = sessionManager?.stoper
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if(sessionManager?.slider == 0){
                    s = DataGenerator.slider_drawable_bg.get(0)
                }else{
                    s = sessionManager?.slider
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            openscreenLock = wrapperView?.findViewById(R.id.openscreenLock)
            openscreenLock2 = wrapperView?.findViewById(R.id.openscreenLock2)

            llsb1 = wrapperView?.findViewById(R.id.llsb1)
            llsb2 = wrapperView?.findViewById(R.id.llsb2)
            llsb3 = wrapperView?.findViewById(R.id.llsb3)
            llsb4 = wrapperView?.findViewById(R.id.llsb4)

            // All four rows get the same size arguments; rows two to four differ from the first
            // only in the fourth spacing argument, and each passes the id of the row before it,
            // while llsb1 passes its own id.
            llsb1?.layoutParams = Tools.AppLayoutParam(
                this@LockerActivity,
                4.1f,
                50f,
                0f,
                0f,
                0f,
                0f,
                R.id.llsb1
            )
            llsb2?.layoutParams = Tools.AppLayoutParam(
                this@LockerActivity,
                4.1f,
                50f,
                0f,
                4f,
                0f,
                0f,
                R.id.llsb1
            )
            llsb3?.layoutParams = Tools.AppLayoutParam(
                this@LockerActivity,
                4.1f,
                50f,
                0f,
                4f,
                0f,
                0f,
                R.id.llsb2
            )
            llsb4?.layoutParams = Tools.AppLayoutParam(
                this@LockerActivity,
                4.1f,
                50f,
                0f,
                4f,
                0f,
                0f,
                R.id.llsb3
            )

            // Backgrounds are only set when s is not null.
            s?.let { llsb1?.setBackgroundResource(it) }
            s?.let { llsb2?.setBackgroundResource(it) }
            s?.let { llsb3?.setBackgroundResource(it) }
            s?.let { llsb4?.setBackgroundResource(it) }

            firstSeekBar?.setThumb(i?.let { ResourcesCompat.getDrawable(resources, it, null) })
            secondSeekBar?.setThumb(i?.let { ResourcesCompat.getDrawable(resources, it, null) })
            thirldSeekBar?.setThumb(i?.let { ResourcesCompat.getDrawable(resources, it, null) })
            fourSeekBar?.setThumb(i?.let { ResourcesCompat.getDrawable(resources, it, null) })


            // Every seek bar reports to this activity, so moving any knob plays the click and the
            // short vibration in onProgressChanged.
            firstSeekBar?.setOnSeekBarChangeListener(this@LockerActivity)
            secondSeekBar?.setOnSeekBarChangeListener(this@LockerActivity)
            thirldSeekBar?.setOnSeekBarChangeListener(this@LockerActivity)
            fourSeekBar?.setOnSeekBarChangeListener(this@LockerActivity)

            // Only the view for the selected type is shown, and the other two are hidden.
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

            // The pattern is compared as text with the same stored password that the lever and PIN
            // paths use.
            mLockView?.setCallBack { password -> checkPattern(password.string) }
            // Swings the lever 30 degrees and back, 500 ms each way, pivoting at the view's left
            // edge and 70% of its height, then reads the knobs. The listener runs for every touch
            // event, not just taps, and returns false so the touch is not consumed.
            openscreenLock?.setOnTouchListener { _, _ ->
                val rotate = RotateAnimation(
                    0F, 30F,
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_SELF, 0.7f
                )
                rotate.interpolator = LinearInterpolator()
                rotate.duration = 500
                // fillAfter keeps the lever at 30 degrees when the first half ends, so the return
                // swing starts from there instead of jumping back.
                rotate.fillAfter = true
                rotate.isFillEnabled = true

                openscreenLock?.startAnimation(rotate)

                rotate.setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {

                        val rotate = RotateAnimation(
                            30F, 0F,
                            Animation.ABSOLUTE, 0f,
                            Animation.RELATIVE_TO_SELF, 0.7f
                        )
                        rotate.interpolator = LinearInterpolator()
                        rotate.duration = 500
                        rotate.fillAfter = true
                        rotate.isFillEnabled = true

                        openscreenLock?.startAnimation(rotate)

                        rotate.setAnimationListener(object : Animation.AnimationListener {

                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {

                                // The four knob positions together form the entered code
                                val sb1 = "${firstSeekBar?.progress}"
                                val sb2 = "${secondSeekBar?.progress}"
                                val sb3 = "${thirldSeekBar?.progress}"
                                val sb4 = "${fourSeekBar?.progress}"
                                // Progress values are joined with no separator: knobs at 1, 0, 9
                                // and 3 give "1093". A progress above 9 adds digits, so 12, 3, 4,
                                // 5 and 1, 23, 4, 5 both give "12345".
                                val sbFinal = sb1 + sb2 + sb3 + sb4
                                // Knob codes go through checkPattern, so they are checked against
                                // the same stored password as a pattern.
                                checkPattern(sbFinal)

                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }

                        })
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                })
                false
            }

            // Same two-part swing as the first lever, but when it ends it opens the panel instead
            // of checking a code.
            openscreenLock2?.setOnTouchListener { _, _ ->
                val rotate = RotateAnimation(
                    0F, 30F,
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_SELF, 0.7f
                )
                rotate.interpolator = LinearInterpolator()
                rotate.duration = 500
                rotate.fillAfter = true
                rotate.isFillEnabled = true

                openscreenLock2?.startAnimation(rotate)

                rotate.setAnimationListener(object : Animation.AnimationListener {

                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {

                        val rotate = RotateAnimation(
                            30F, 0F,
                            Animation.ABSOLUTE, 0f,
                            Animation.RELATIVE_TO_SELF, 0.7f
                        )
                        rotate.interpolator = LinearInterpolator()
                        rotate.duration = 500
                        rotate.fillAfter = true
                        rotate.isFillEnabled = true

                        openscreenLock2?.startAnimation(rotate)

                        rotate.setAnimationListener(object : Animation.AnimationListener {

                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {

                                if (mLayout != null) {
                                    // Only a collapsed or anchored panel is expanded; a panel that
                                    // is already expanded, hidden or being dragged is left alone.
                                    if (mLayout?.panelState === SlidingUpPanelLayout.PanelState.COLLAPSED
                                        || mLayout?.panelState === SlidingUpPanelLayout.PanelState.ANCHORED
                                    ) {
                                        mLayout?.panelState =
                                            SlidingUpPanelLayout.PanelState.EXPANDED
                                    }
                                }

                            }

                            override fun onAnimationRepeat(animation: Animation) {
                            }

                        })
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                })
                false
            }

            // When sound is on, each pattern node touched plays click.mp3 through a new
            // MediaPlayer that releases itself on completion.
            mLockView?.setOnNodeTouchListener {
                try {
                    if (sessionManager!!.soundStatus) {
                        val mp = MediaPlayer()
                        // STREAM_RING makes the click follow the ringer volume.
                        mp.setAudioStreamType(AudioManager.STREAM_RING)
                        val descriptor = assets.openFd("click.mp3")
                        mp.setDataSource(
                            descriptor.fileDescriptor,
                            descriptor.startOffset,
                            descriptor.length
                        )
                        // MediaPlayer keeps its own reference once setDataSource returns, so the
                        // asset descriptor can be closed before prepare.
                        descriptor.close()
                        mp.prepare()
                        mp.start()
                        mp.setOnCompletionListener { mp1: MediaPlayer ->
                            mp1.release()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Writes the first prompt, and since error starts false this is always the plain one.
            setLabel()
            mLayout?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View, slideOffset: Float) {}
                override fun onPanelStateChanged(
                    panel: View,
                    previousState: SlidingUpPanelLayout.PanelState,
                    newState: SlidingUpPanelLayout.PanelState
                ) {

                    // Any panel state change hides the fingerprint button; it comes back only in a
                    // state other than expanded or dragging, and only if
                    // listenForUseFingerprintClicks finds fingerprint enabled and permitted.
                    useFingerprintLayout?.visibility = View.GONE
                    // While expanded the panel ignores drags, so it is closed through the fade
                    // tap, ibBackBtn or the back key.
                    mLayout?.setTouchEnabled(newState != SlidingUpPanelLayout.PanelState.EXPANDED)
                    if (newState == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        newState == SlidingUpPanelLayout.PanelState.DRAGGING
                    ) {
                        llShimmerView?.visibility = View.GONE
                    } else {
                        llShimmerView?.visibility = View.VISIBLE
                        listenForUseFingerprintClicks()
                    }
                }
            })
            ibBackBtn?.setOnClickListener {
                if (mLayout != null) {
                    if (mLayout!!.panelState == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout!!.panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        mLayout!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    }
                }
            }

            // Each tap collapses the panel, shows the question dialog and builds a new spinner
            // adapter, and also adds one more TextWatcher; every watcher writes the same answer
            // field, so the result is the same.
            tvForget = wrapperView?.findViewById<View>(R.id.tvForgot) as TextView
            tvForget?.setOnClickListener {
                mLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                dialog?.visibility = View.VISIBLE
                val spinnerAdapter: ArrayAdapter<Any> = ArrayAdapter(
                    this@LockerActivity,
                    R.layout.spinner_item,
                    resources.getStringArray(R.array.security_questions)
                )
                spinnerAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice)
                questionSpinner?.adapter = spinnerAdapter
                questionSpinner?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // questionId keeps the last real position the spinner reported.
                            if (position != -1) {
                                questionId = position
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }

                answerEditText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Lowercased with the default locale and trimmed, so "  Blue " is stored
                        // as "blue".
                        answer = editable.toString()
                            .lowercase(Locale.getDefault()).trim()
                    }
                })
            }

            buttonNo?.setOnClickListener {
                dialog?.visibility = View.GONE

            }

            buttonYes?.setOnClickListener {

                // The current questionId and answer are serialized with Gson and compared as text
                // with the JSON stored under SECRET_QUESTION_KEY, so both the values and the field
                // order must match exactly. With nothing stored the default "" never equals a
                // serialized object, so the answer is rejected.
                val questionModel = QuestionModel(questionId, answer)
                val sharedPref = SecureDataUtil.getSecretSharedPref(this@LockerActivity)
                val sharedPreferences = sharedPref.getString("SECRET_QUESTION_KEY", "")
                val encryptedQuestion = Gson().toJson(questionModel, QuestionModel::class.java)
                if (encryptedQuestion.equals(sharedPreferences)) {
                    // Clears the stored password, then starts the unlock animation and opens
                    // SetPasswordActivity so a new password can be chosen.
                    sessionManager?.password = ""
                    answerText?.visibility = View.VISIBLE
                    answerText?.text = getString(R.string.correct_answer)
                    unlockScreen()
                    openActivity(this@LockerActivity, SetPasswordActivity::class.java)
                } else {
                    answerText?.visibility = View.VISIBLE
                    answerText?.text = getString(R.string.wrong_answer)
                }

            }

            // Built once and swapped into fingerView by the fingerprint callbacks.
            showFingerprint =
                AnimatedVectorDrawableCompat.create(this@LockerActivity, R.drawable.show_fingerprint)
            fingerprintToTick =
                AnimatedVectorDrawableCompat.create(this@LockerActivity, R.drawable.fingerprint_to_tick)
            fingerprintToCross =
                AnimatedVectorDrawableCompat.create(this@LockerActivity, R.drawable.fingerprint_to_cross)
            // Registered as not exported, so only broadcasts from this app reach it; StateListener
            // sends one with setPackage.
            registerReceiver(
                callReceiver,
                IntentFilter("com.lock.call"),
                Context.RECEIVER_NOT_EXPORTED
            )

            telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            try {
                // On releases that require phone-state permission for this call, a
                // SecurityException is a RuntimeException and is swallowed here, and calls then go
                // unobserved.
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (e: RuntimeException) {

            }
            // The callback is enabled and consumes every back press: it collapses an expanded or
            // anchored panel and does nothing otherwise, so back never leaves the lock screen.
            onBackPressedDispatcher.addCallback {
                try {
                    if (mLayout != null) {
                        if (mLayout?.panelState === SlidingUpPanelLayout.PanelState.EXPANDED
                            || mLayout?.panelState === SlidingUpPanelLayout.PanelState.ANCHORED
                        ) {
                            mLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                        }
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
        }
    }


    /**
     * Fingerprint listening starts on every resume if it is enabled and permitted, and the icon
     * and hint are hidden otherwise; onPause stops it again.
     */
    override fun onResume() {
        super.onResume()
        if (sessionManager?.fingerprintStatus == true) {
            if (!PermissionUtils.hasPermission(
                    this,
                    Manifest.permission.USE_FINGERPRINT
                )
            ) {
                mImageViewFingerView?.visibility = View.GONE
                mTextFingerText?.visibility = View.GONE
            } else {
                try {
                    mFingerPrintAuthHelper?.startAuth()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            mImageViewFingerView?.visibility = View.GONE
            mTextFingerText?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            mFingerPrintAuthHelper?.stopAuth()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlocks on an exact match; otherwise it marks an error and vibrates for 300 ms. It always
     * returns 2, which is also the value the pattern view's callback lambda returns.
     */
    fun checkPattern(inputPassword: String): Int {
        if (oldPassword == inputPassword) {
            unlockScreen()
        } else {
            error = true
            vibrator?.vibrate(300)
        }
        setLabel()
        return 2
    }

    /**
     * A wrong PIN shakes the pad and clears it, so the next try starts from no digits.
     */
    private fun checkPin(pin: String) {
        if (oldPassword == pin) {
            unlockScreen()
        } else {
            error = true
            shake()
            mPinLockView?.resetPinLockView()
            vibrator?.vibrate(300)

        }
        setLabel()
    }

    /**
     * Moves the PIN pad along these translationX keyframes in pixels over one second; the last
     * keyframe is 0, so the pad ends where it started.
     */
    private fun shake() {
        val objectAnimator = ObjectAnimator.ofFloat(
            mPinLockView,
            "translationX",
            *floatArrayOf(0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
        ).setDuration(
            1000
        )
        objectAnimator.start()
    }

    /**
     * Chooses between four prompts, by error state and lock type; types 0 and 2 share the pattern
     * wording.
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
     * Finishes every activity in this task; the overlay itself is removed by the unlockScreen call
     * that StateListener makes right after sending the broadcast.
     */
    private val callReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishAffinity()
        }
    }

    /**
     * Collapses the panel, makes its background transparent and plays the exit animation on
     * mylock; removing the overlay and finishing wait until the animation ends.
     */
    private fun unlockScreen() {
        if (mLayout != null) {
            if (mLayout?.panelState === SlidingUpPanelLayout.PanelState.EXPANDED
                || mLayout?.panelState === SlidingUpPanelLayout.PanelState.ANCHORED
            ) {
                mLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }


        mLayout?.setBackgroundResource(android.R.color.transparent)

        val anim = AnimationUtils.loadAnimation(this, R.anim.animation)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mLayout?.setBackgroundResource(android.R.color.transparent)
                if (sessionManager?.soundStatus == true) {
                    try {
                        playSound()
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                try {
                    // The window is detached before its children are cleared; if it is no longer
                    // attached, as when unlockScreen runs a second time, the exception is caught
                    // and finishing continues.
                    winMan?.removeView(wrapperView)
                    wrapperView?.removeAllViews()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                // If finishing fails it is tried once more, then the home screen is launched, and
                // only if that also fails does the process exit with status 1.
                try {
                    finishAffinity()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    try {
                        finishAffinity()
                    } catch (ignored1: Exception) {
                        ignored1.printStackTrace()

                        try {
                            val intent = Intent(Intent.ACTION_MAIN)
                            intent.addCategory(Intent.CATEGORY_HOME)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } catch (ignored4: Exception) {
                            ignored4.printStackTrace()

                            exitProcess(1)
                        }
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mylock?.startAnimation(anim)
        mylock?.visibility = View.GONE
    }

    /**
     * This callback and the next two mean fingerprint cannot be used on this device, and all three
     * just hide the icon and hint.
     */
    override fun onNoFingerPrintHardwareFound() {
        try {
            mImageViewFingerView?.visibility = View.GONE
            mTextFingerText?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNoFingerPrintRegistered() {
        try {
            mImageViewFingerView?.visibility = View.GONE
            mTextFingerText?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBelowMarshmallow() {
        try {
            mImageViewFingerView?.visibility = View.GONE
            mTextFingerText?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the tick animation and waits 750 ms before unlocking so that it can play.
     */
    override fun onAuthSuccess(cryptoObject: FingerprintManager.CryptoObject) {
        try {
            mImageViewFingerView?.setImageDrawable(fingerprintToTick)
            fingerprintToTick?.start()
            Handler().postDelayed({ unlockScreen() }, 750)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the cross, then after 750 ms the plain fingerprint animation again. Error code 456
     * from the library puts the cannot-recognize text into the hint, 566 calls
     * listenForUseFingerprintClicks, and any other code only animates.
     */
    override fun onAuthFailed(errorCode: Int, errorMessage: String?) {


        try {
            mImageViewFingerView?.setImageDrawable(fingerprintToCross)
            fingerprintToCross?.start()
            Handler().postDelayed({
                mImageViewFingerView?.setImageDrawable(showFingerprint)
                showFingerprint?.start()
            }, 750)
            when (errorCode) {
                456 -> mTextFingerText?.text =
                    getString(R.string.cannot_recognize_fingerprint)
                566 -> listenForUseFingerprintClicks()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the use-fingerprint button only if fingerprint is enabled and permitted; each call
     * sets a new click listener that replaces the old one, and a click restarts authentication.
     */
    private fun listenForUseFingerprintClicks() {
        val isEnable = sessionManager?.fingerprintStatus == true
        if (isEnable
            && PermissionUtils.hasPermission(
                this,
                Manifest.permission.USE_FINGERPRINT
            )
        ) {
            useFingerprintLayout?.visibility = View.VISIBLE
            useFingerprintLayout?.setOnClickListener {
                try {
                    mFingerPrintAuthHelper?.startAuth()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only onComplete is used, and it fires with exactly PIN_LENGTH digits.
     */
    private val pinLockListener = object : PinLockListener {
        override fun onComplete(pin: String) {
            checkPin(pin)
        }

        override fun onEmpty() {

        }

        override fun onPinChange(pinLength: Int, intermediatePin: String) {

        }

    }

    /**
     * On ringing or off-hook, tells callReceiver to finish the task and removes the lock overlay;
     * CALL_STATE_IDLE does nothing.
     */
    private inner class StateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> {
                    sendBroadcast(Intent("com.lock.call").setPackage(packageName))
                    unlockScreen()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A lock screen closed for want of the overlay permission registered nothing, so this throws.
        try {
            unregisterReceiver(callReceiver)
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        } catch (e: RuntimeException) {
        }
        // Hands back to the handler from before onCreate, so no closed lock screen stays held.
        val handler = onRunTimeError as? UncaughtExceptionHandler
        if (handler != null && Thread.getDefaultUncaughtExceptionHandler() === handler) {
            Thread.setDefaultUncaughtExceptionHandler(handler.previous)
        }
    }

    /**
     * Immersive flags are set again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }



    /**
     * Runs on every progress step, whether or not the user made it, so dragging a knob across five
     * steps plays five clicks and five 30 ms vibrations. If soundStatus is null the !! throws into
     * the catch, and only the vibration happens.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        try {
            val soundStatus = sessionManager?.soundStatus
            if (soundStatus!!) {
                val mp = MediaPlayer()
                mp.setAudioStreamType(AudioManager.STREAM_RING)
                val descriptor = assets.openFd("click.mp3")
                mp.setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length
                )
                descriptor.close()
                mp.prepare()
                mp.start()
                mp.setOnCompletionListener { mp1: MediaPlayer ->
                    mp1.release()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        vibrator?.vibrate(30)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * The "sound" integer is an index into DataGenerator.fileNames; a missing value makes the !!
     * throw, and onAnimationStart catches that and unlocks without sound.
     */
    private fun playSound() {
        val selectedRingtone = sessionManager?.getInteger("sound")
        val mp = MediaPlayer()
        mp.setAudioStreamType(AudioManager.STREAM_RING)
        val descriptor = assets.openFd(DataGenerator.fileNames[selectedRingtone!!])
        mp.setDataSource(
            descriptor.fileDescriptor,
            descriptor.startOffset,
            descriptor.length
        )
        descriptor.close()
        mp.prepare()
        mp.start()
        mp.setOnCompletionListener { mp1: MediaPlayer ->
            mp1.release()
        }
    }
}
