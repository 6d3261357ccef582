/*
 * Lets the user pick an unlock sound from a two-column grid, play it as a preview and keep the
 * choice. onCreate fills the list from a string array, checks the row whose index matches the
 * saved "sound" value, and then attaches SoundAdapter. A tap goes through itemClickListener to
 * playSound. playSound clears every check, saves the sound's position to SessionManager and plays
 * the asset. The single mp player is shared by playSound and the pause and destroy callbacks,
 * which release it.
 */
package com.valmevo.royal.door.lock.screen.free.activities

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.adapters.SoundAdapter
import com.valmevo.royal.door.lock.screen.free.ads.AdsUtils
import com.valmevo.royal.door.lock.screen.free.databinding.ActivityUnlockSoundBinding
import com.valmevo.royal.door.lock.screen.free.helper.DataGenerator
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.helper.SessionManager
import com.valmevo.royal.door.lock.screen.free.interfaces.ItemClickListener
import com.valmevo.royal.door.lock.screen.free.model.SoundModel
import kotlin.math.log10
import kotlin.math.roundToInt

class UnlockSoundActivity : AppCompatActivity() {
    private val binding by lazy { ActivityUnlockSoundBinding.inflate(layoutInflater) }

    var sessionManager: SessionManager? = null
    var data: ArrayList<SoundModel>? = null
    private var mp: MediaPlayer? = null

    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(view: View?, position: Int, soundName: String) {
            // A position of -1 is ignored, so nothing is saved or played.
            if (position != -1) {
                playSound(position, soundName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        data = ArrayList()
        sessionManager = SessionManager(this)
        binding.toolbar.toolbarText.text = getString(R.string.unlock_sound)
        binding.toolbar.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val sound = sessionManager?.getInteger("sound")
        // setData must run before setCheckList, because setCheckList walks the filled list. If the
        // saved value is null, no index matches and no row is checked.
        setData()
        setCheckList(sound)
        setAdapter()
        // The callback disables itself before dispatching back again. The second dispatch then
        // reaches the default handling instead of re-entering this callback and showing the ad
        // again.
        onBackPressedDispatcher.addCallback {
            PhUtils.showInterstitialAdOnNextActivity(this@UnlockSoundActivity)
            this.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setCheckList(position: Int?) {
        data?.forEachIndexed { index, soundModel ->
            soundModel.isChecked = position == index
        }
    }

    private fun setData() {
        // Replaces the empty list created in onCreate.
        data = ArrayList()
        val soundNameList = resources.getStringArray(R.array.sound_names)
        for (i in soundNameList.indices) {
            data?.add(
                SoundModel(
                    soundNameList[i],
                    SoundModel.ItemType.SOUND,
                    false
                ).apply {
                    // The label comes from the string array at index i. The asset file name comes
                    // from DataGenerator at the same index, and playSound later opens that name
                    // with assets.openFd.
                    soundName = DataGenerator.getSoundName(i)
                }
            )
        }
    }

    private fun setAdapter() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = data?.let { SoundAdapter(this, it, itemClickListener) }
        binding.recyclerView.adapter = adapter
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // Any item with the same view type as position 0 takes one of the two columns. Every other
        // type spans the full row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (binding.recyclerView.adapter?.getItemViewType(position)
                    == binding.recyclerView.adapter?.getItemViewType(0)
                ) 1
                else if (binding.recyclerView.adapter?.getItemViewType(position)
                    == binding.recyclerView.adapter?.getItemViewType(1)
                ) 2
                else 2
            }
        }
        // Called after the adapter is attached, on the same list instance the adapter holds.
        AdsUtils.maybeInjectAdsSound(data)
    }

    private fun setAllUnchecked() {
        data!!.forEach {
            if (it.isChecked) {
                it.isChecked = false
            }
        }
    }

    private fun playSound(adapterPosition: Int, soundName: String) {
        setAllUnchecked()
        // If the name maps to no position, nothing is saved or played, and all rows stay
        // unchecked.
        val soundPosition = DataGenerator.getSoundPosition(soundName)
        if (soundPosition != null) {
            // The choice is stored before playback starts, so it is kept even if loading the asset
            // fails below.
            sessionManager?.putInteger("sound", soundPosition)
            // A sound still playing from an earlier tap is stopped and freed first.
            mp?.release()
            mp = MediaPlayer()
            try {
                // Playback follows the ringer stream's volume.
                mp?.setAudioStreamType(AudioManager.STREAM_RING)
                val descriptor = assets.openFd(soundName)
                mp?.setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length
                )
                // The player already holds the source, so the descriptor can be closed here.
                descriptor.close()
                // Synchronous prepare; start below requires the player to be prepared first.
                mp?.prepare()
                val gainMillibels = 2000 // Target gain for the loudness enhancer
                // log10(10.0) is 1.0, so targetGain stays 2000 millibels (20 dB); changing
                // gainMillibels changes it one for one.
                val targetGain = (log10(10.0) * gainMillibels).roundToInt()
                // The enhancer is bound to this player's audio session, so it boosts only this
                // sound.
                val loudnessEnhancer = mp?.let { LoudnessEnhancer(it.audioSessionId) }
                loudnessEnhancer?.setTargetGain(targetGain)
                mp?.start()
                // The player and its enhancer are released once playback finishes.
                mp?.setOnCompletionListener {
                    it.release()
                    loudnessEnhancer?.release()
                }
                // Checks the tapped adapter position, not soundPosition. This runs only when no
                // step above has thrown.
                data?.get(adapterPosition)?.isChecked = true
            } catch (e: Exception) {
                // After a failure the player is released and every row stays unchecked.
                mp?.release()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any preview when the screen loses focus.
        mp?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        mp?.release()
    }
}
