/*
 * Top-level helpers and constants shared across the app, mostly written as extension functions.
 * Several helpers with a Context receiver have a plain twin under a different @JvmName that just
 * delegates, so both forms can live in this one file. The click helpers debounce input by
 * switching a view or menu item off and posting a delayed task that turns it back on after 1000
 * ms. The UI helpers build a progress dialog or snackbar entirely in code.
 */
package com.valmevo.royal.door.lock.screen.free

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valmevo.royal.door.lock.screen.free.model.pixabay.PixabayImage
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

/**
 * Key strings for notification data and a custom intent action; senders and receivers must use the
 * same values.
 */
const val Notification = "Notification"
const val NotificationTitle = "title"
const val NotificationBody = "body"
const val NotificationImage = "image"
const val ACTION_STOP_FOREGROUND = "com.valmevo.royal.door.lock.screen.free.stop"

/**
 * Returns false when there is no active network; otherwise the network must be both connected and
 * available.
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected && activeNetwork.isAvailable
}

/**
 * Starts class T with a plain explicit Intent that carries no extras or flags.
 */
fun <T> Context.openActivity(it: Class<T>) {
    startActivity(Intent(this, it))
}

/**
 * Both this function and the extension compile to a static openActivity(Context, Class) in the
 * same file class, so the distinct JVM name is needed to avoid a signature clash. The same holds
 * for the other Plain twins.
 */
@JvmName("openActivityPlain")
fun <T> openActivity(context: Context, it: Class<T>) = context.openActivity(it)

/**
 * Taps are ignored for 1000 ms; the re-enable task is posted on the main looper, whichever thread
 * calls this.
 */
fun MenuItem.disableItem() {
    this.isEnabled = false
    Handler(Looper.getMainLooper()).postDelayed({
        this.isEnabled = true
    }, 1000)
}

fun Context.disableMultiClick(view: View) {
    view.isClickable = false
    // Uses the calling thread's looper. myLooper() is null on a thread without one, so !! throws
    // there; call this from the main thread.
    Handler(Looper.myLooper()!!).postDelayed({
        view.isClickable = true
    }, 1000)
}

@JvmName("disableMultiClickPlain")
fun disableMultiClick(context: Context, view: View) = context.disableMultiClick(view)

fun View.hideKeyboardView() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardViewPlain")
fun hideKeyboardView(view: View) = view.hideKeyboardView()

/**
 * Returns the dialog without showing it, so the caller must call show(). Because it is cancelable,
 * back or an outside tap dismisses it.
 */
fun setProgressDialog(context: Context, message: String): AlertDialog {
    val llPadding = 30
    val llInfo = LinearLayout(context)
    llInfo.orientation = LinearLayout.HORIZONTAL
    llInfo.setPadding(llPadding, llPadding, llPadding, llPadding)
    llInfo.gravity = Gravity.CENTER

    var llInfoLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    llInfoLayoutParams.gravity = Gravity.CENTER
    llInfo.layoutParams = llInfoLayoutParams

    val progressBar = ProgressBar(context)
    progressBar.isIndeterminate = true
    progressBar.setPadding(0, 0, llPadding, 0)
    progressBar.layoutParams = llInfoLayoutParams

    // A new params object is built for the text so that it does not share the instance already
    // given to the layout and the progress bar.
    llInfoLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    llInfoLayoutParams.gravity = Gravity.CENTER
    val tvText = TextView(context)
    tvText.text = message
    tvText.setTextColor(Color.parseColor("#000000"))
    tvText.textSize = 20f
    tvText.layoutParams = llInfoLayoutParams

    llInfo.addView(progressBar)
    llInfo.addView(tvText)

    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    builder.setCancelable(true)
    builder.setView(llInfo)

    val dialog: AlertDialog = builder.create()
    val window = dialog.window
    // Shrinks the dialog to WRAP_CONTENT so it fits the spinner-and-text row instead of the
    // default dialog width. The later !! calls rely on this null check.
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
    }
    return dialog
}

/**
 * Both arguments must be non-null and the snackbar's view must sit in a CoordinatorLayout. The
 * cast on the next line is to a non-null CoordinatorLayout.LayoutParams, so any other case throws.
 */
fun showSnackBar(parentView: View?, msg: String?) {
    val snackbar = parentView?.let { view -> msg?.let { Snackbar.make(view, it, Snackbar.LENGTH_SHORT) } }
    val params = snackbar?.view?.layoutParams as CoordinatorLayout.LayoutParams
    params.setMargins(0, 0, 0, 0)
    params.height = 180
    snackbar.view.layoutParams = params
    snackbar.show()
}

/**
 * reified T makes T::class.java available, so Gson serializes by the static type of the receiver.
 */
inline fun <reified T : Any> T.toJson() = Gson().toJson(this, T::class.java)!!

/**
 * Builds a new list that keeps order, drops every image whose user equals the fixed name and
 * leaves the input unchanged. An empty input gives an empty list.
 */
fun List<PixabayImage>.removeExplicitImages(): List<PixabayImage> {
    val filterList = mutableListOf<PixabayImage>()
    this.forEach {
        if (it.user != "example_user") filterList.add(it)
    }

    return filterList
}
