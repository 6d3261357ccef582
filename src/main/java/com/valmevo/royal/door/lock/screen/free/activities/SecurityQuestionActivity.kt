/*
 * Collects a security question choice and its answer and saves them. The spinner writes the chosen
 * index into questionId. Done rejects a blank answer; otherwise it saves on an IO coroutine
 * through setQuestionDataSecurely. Once that job ends, it shows a confirmation on the main thread
 * and closes the screen after a delay. The answer is stored as JSON in the preferences from
 * SecureDataUtil, and a separate "question" flag is set in SessionManager.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.databinding.ActivitySecurityQuestionBinding
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SecureDataUtil
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.hideKeyboardView
import com.valmevo.royal.door.lock.screen.free.model.QuestionModel
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecurityQuestionActivity : AppCompatActivity() {
    private val binding by lazy { ActivitySecurityQuestionBinding.inflate(layoutInflater) }

    /**
     * Index into the security_questions array. It stays -1 until the spinner reports a selection,
     * and -1 is saved as is if no selection ever arrives.
     */
    private var questionId = -1
    private var sessionManager: SessionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        sessionManager = SessionManager(this)

        binding.toolbar.toolbarText.text = getString(R.string.security_question)
        binding.toolbar.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            resources.getStringArray(R.array.security_questions)
        )
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice)
        binding.questionSpinner.adapter = adapter
        binding.questionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skips the -1 no-position value so an earlier choice is not overwritten.
                if (position != -1) {
                    questionId = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.btnDone.setOnClickListener {
            // An empty or whitespace-only field is rejected, as trim() would save it as an empty
            // answer.
            if (binding.answerEditText.text.isBlank()) {
                Toast.makeText(this, getString(R.string.enter_the_answer), Toast.LENGTH_SHORT).show()
            } else {
                // A new scope that is not tied to the activity lifecycle. invokeOnCompletion runs
                // when the job ends, whether it completed or threw.
                CoroutineScope(Dispatchers.IO).launch {
                    setQuestionDataSecurely()
                }.invokeOnCompletion {
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(this@SecurityQuestionActivity, getString(R.string.answer_saved), Toast.LENGTH_SHORT).show()
                        hideKeyboardView(binding.answerEditText)
                        // Under the Main dispatcher this is the main looper, so finish() runs on
                        // the UI thread 1200 ms after the toast is shown.
                        Looper.myLooper()?.let {
                            Handler(it).postDelayed({
                                finish()
                            }, 1200)
                        }
                    }
                }
            }
        }
        // Shows the ad and then disables itself, so the second back dispatch reaches the default
        // handler and the activity finishes.
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@SecurityQuestionActivity);
            isEnabled = false; onBackPressedDispatcher.onBackPressed(); }
    }

    fun setQuestionDataSecurely() {
        // The answer is lowercased with the device locale and then trimmed, so " Rex " is stored
        // as "rex".
        val mQuestionModel = QuestionModel(questionId, binding.answerEditText.text.toString().lowercase(Locale.getDefault()).trim())
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SecureDataUtil.getSecretSharedPref(this@SecurityQuestionActivity)
            .edit()
            .putString(
                "SECRET_QUESTION_KEY",
                Gson().toJson(mQuestionModel, QuestionModel::class.java)
            )
            .apply()
        // Set after the answer is queued, to mark that a security question now exists.
        sessionManager?.putBoolean("question", true)
    }
}
