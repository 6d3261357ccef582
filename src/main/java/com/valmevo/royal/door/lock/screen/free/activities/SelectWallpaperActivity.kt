/*
 * Previews one wallpaper received through intent extras and, on confirmation, makes it the active
 * theme. The image resource is shown with Glide. Tapping the set-theme card writes image, slider,
 * stopper and position into SessionManager, asks PhUtils for a happy moment with 800, and then
 * finishes.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.valmevo.royal.door.lock.screen.free.databinding.ActivitySelectWallpaperBinding
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.bumptech.glide.Glide

class SelectWallpaperActivity  : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySelectWallpaperBinding =
            ActivitySelectWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Missing extras default to 0. image is handed to Glide as the image to load.
        val image: Int = getIntent().getIntExtra("image", 0)
        // slider, stopper and position are not displayed; they are only passed on to
        // SessionManager when the theme is set.
        val slider: Int = getIntent().getIntExtra("slider", 0)
        val stopper: Int = getIntent().getIntExtra("stopper", 0)
        val position: Int = getIntent().getIntExtra("position", 0)
        // Any exception from the Glide request is swallowed, so the screen still opens.
        try {
            Glide.with(this).load(image).into(binding.imgMain)
        } catch (e: java.lang.Exception) {
        }
        binding.imgClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.setThemeCardView.setOnClickListener {
            val sessionManager: SessionManager = SessionManager(this@SelectWallpaperActivity)
            sessionManager.theme = image
            sessionManager.slider = slider
            sessionManager.stoper = stopper
            // position goes under the "wallpaper" integer key, apart from the theme property.
            sessionManager.putInteger("wallpaper", position)
            PhUtils.showHappyMomentOnNextActivity(this@SelectWallpaperActivity, 800);
            finish()
        }
        // Shows the interstitial, then disables itself so the next back dispatch finishes the
        // activity.
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@SelectWallpaperActivity);
            isEnabled = false; onBackPressedDispatcher.onBackPressed(); }
    }
}
