/*
 * Shows a two-column grid of door themes built from the door_drawables array, and opens
 * SelectWallpaperActivity for the one the user taps. onCreate fills the list, attaches the
 * adapter, and passes the same list to the ad helper. It then marks the theme saved under
 * "wallpaper" in SessionManager. A tap checks only the tapped item and shows a loading dialog.
 * After 1.5 seconds it starts the next screen, using the tapped position as the index into the
 * list and into DataGenerator's stopper and slider arrays. The toolbar arrow and the system back
 * both reach one callback, which shows an interstitial first.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.valmevo.royal.door.lock.screen.free.ApplicationClass
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.adapters.DoorThemesAdapter
import com.valmevo.royal.door.lock.screen.free.ads.AdsUtils
import com.valmevo.royal.door.lock.screen.free.databinding.ActivityDoorThemesBinding
import com.valmevo.royal.door.lock.screen.free.disableMultiClick
import com.valmevo.royal.door.lock.screen.free.helper.DataGenerator
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.interfaces.ItemClickThemesListener
import com.valmevo.royal.door.lock.screen.free.model.DoorModel
import com.valmevo.royal.door.lock.screen.free.setProgressDialog
import java.io.Serializable

class DoorThemesActivity : AppCompatActivity() {

    private val binding by lazy { ActivityDoorThemesBinding.inflate(layoutInflater) }
    var data: ArrayList<DoorModel>? = null
    var sessionManager: SessionManager? = null
    var dialog: AlertDialog? = null
    private lateinit var globalClass: ApplicationClass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()
        // Setup UI components
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        // Load Data
        data = arrayListOf()
        globalClass = ApplicationClass()
        setData()
        setAdapter()
        // Marks the current theme: the stored "wallpaper" index is the tapped list position, ad
        // rows included, so this runs once the ads are in.
        sessionManager = SessionManager(this)
        setCheckList(sessionManager?.getInteger("wallpaper"))

        // Back Press Callback
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@DoorThemesActivity)
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private val itemClickListener = object : ItemClickThemesListener {
        // pos is used unchanged for the list, the "position" extra and both DataGenerator arrays.
        // A tap at 3 sends stoper_drawable_bg[3] and slider_drawable_bg[3].
        override fun onItemClick(v: View?, obj: DoorModel?, pos: Int) {
            setAllUnchecked()
            data?.get(pos)?.isChecked = true

            showProgressDialog()
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                    val mIntent = Intent(this@DoorThemesActivity, SelectWallpaperActivity::class.java).apply {
                        putExtra("image", this@DoorThemesActivity.data?.get(pos)?.thumbNail as Serializable?)
                        putExtra("position", pos)
                        putExtra("stopper", DataGenerator.stoper_drawable_bg[pos])
                        putExtra("slider", DataGenerator.slider_drawable_bg[pos])
                    }
                    PhUtils.showInterstitialAdOnNextActivity(this@DoorThemesActivity)
                    // The dialog is dismissed only if it is still showing, just before the next
                    // screen starts.
                    dialog?.takeIf { it.isShowing }?.dismiss()
                    startActivity(mIntent)
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                }, 1500)
            }

            v?.let { disableMultiClick(this@DoorThemesActivity, it) }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.toolbarText.text = getString(R.string.door_themes)
        binding.toolbar.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setAdapter() {
        binding.recyclerView.adapter = data?.let { DoorThemesAdapter(this, it, itemClickListener) }

        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Any row with the same view type as position 0 takes one of the two spans, and any
            // other type fills the whole row. With a door at 0, doors sit two per row and a row of
            // another type stretches across both.
            override fun getSpanSize(position: Int): Int {
                return if (binding.recyclerView.adapter?.getItemViewType(position) == binding.recyclerView.adapter?.getItemViewType(0)) 1 else 2
            }
        }

        // This runs after the adapter is attached, on the same list reference the adapter was
        // built from.
        AdsUtils.maybeInjectAdsDoor(data)
    }

    private fun setData() {
        data = arrayListOf()
        // Each entry's resource id becomes one unchecked DOOR item, in array order, and an entry
        // with no resource id gets 0. The typed array is recycled after the loop.
        val drawables = resources.obtainTypedArray(R.array.door_drawables)
        drawables.let {
            for (i in 0 until it.length()) {
                data?.add(DoorModel(it.getResourceId(i, 0), DoorModel.ItemType.DOOR, false))
            }
            it.recycle()
        }
    }

    private fun showProgressDialog() {
        dialog = setProgressDialog(this, getString(R.string.loading))
        dialog?.show()
    }

    private fun setCheckList(pos: Int?) {
        // Only the item whose index equals pos is checked, so for pos 2 only index 2 stays
        // checked. A null pos matches no index, so every item ends unchecked.
        data?.forEachIndexed { index, doorModel -> doorModel.isChecked = pos == index }
    }

    internal fun setAllUnchecked() {
        // The !! needs data to be set, which onCreate does before any click can arrive.
        data!!.forEach { if (it.isChecked) it.isChecked = false }
    }
}
