/*
 * Builds RelativeLayout parameters sized as percentages of the screen, and loads drawable
 * resources into image views through Glide. getSize turns a percentage into pixels and reads the
 * current display metrics on each call.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide

object Tools {
    private var screenWidth = 0
    private var screenHeight = 0

    fun AppLayoutParam(
        act: Activity,
        height: Float,
        width: Float,
        mL: Float,
        mT: Float,
        mR: Float,
        mB: Float,
        below: Int
    ): RelativeLayout.LayoutParams {
        // Width scales with screen width, while the height and all four margins scale with screen
        // height.
        val lp = RelativeLayout.LayoutParams(getSize(act, "w", width), getSize(act, "h", height))
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        lp.addRule(RelativeLayout.BELOW, below)
        lp.setMargins(
            getSize(act, "h", mL),
            getSize(act, "h", mT),
            getSize(act, "h", mR),
            getSize(act, "h", mB)
        )
        return lp
    }

    private fun getSize(act: Activity, dimension: String, size: Float): Int {
        val metrics = DisplayMetrics()
        act.windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        // For example, 50 on a 1080-pixel-wide screen gives 50 / 100 * 1080 = 540 pixels.
        val pixels = if (dimension == "w") {
            size / 100 * screenWidth
        } else {
            size / 100 * screenHeight
        }
        // toInt() truncates, so 33.3% of 1920 pixels (639.36) becomes 639.
        return pixels.toInt()
    }

    //**************************** Image loading on initializing

    fun displayImageOriginal(ctx: Context?, img: ImageView?, drawable: Int) {
        // Any exception, including the one thrown for a null context or view, is swallowed, and
        // the image is then simply not loaded.
        try {
            Glide.with(ctx!!).load(drawable).into(img!!)
        } catch (e: Exception) {
        }
    }
}
