/*
 * Feeds a RecyclerView of selectable sounds mixed with ad banner rows, picking each row's layout
 * from its SoundModel itemType ordinal. Sound rows show the name, keep the soundName for clicks,
 * and switch the selected marker and play icon with isChecked; ad rows are inflated but never
 * bound. A click reports the holder's adapter position and sound name to the listener, then
 * redraws every row.
 */
package com.valmevo.royal.door.lock.screen.free.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.disableMultiClick
import com.valmevo.royal.door.lock.screen.free.interfaces.ItemClickListener
import com.valmevo.royal.door.lock.screen.free.model.SoundModel
import java.util.ArrayList

class SoundAdapter(private val mContext: Context, private var listItems: ArrayList<SoundModel>, private val mItemClickListener: ItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return listItems[position].itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type ids are ItemType ordinals matching getItemViewType, so an unknown type
            // throws rather than producing an empty row.
            SoundModel.ItemType.SOUND.ordinal -> {
                ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sound, parent, false))
            }
            SoundModel.ItemType.AD.ordinal -> {
                AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ads_banner_view, parent, false))
            }
            else -> {
                throw IllegalArgumentException("Item should be SOUND or AD")
            }
        }
    }

    override fun onBindViewHolder(adapterViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (adapterViewHolder is ViewHolder) {
            adapterViewHolder.name?.text = listItems[position].name
            // Kept on the holder so onClick can report it without reading listItems again; it
            // holds its empty default until the first bind.
            adapterViewHolder.soundName = listItems[position].soundName
            // Both branches set the marker and the icon because a recycled holder otherwise keeps
            // whatever the last bound item set.
            if (listItems[position].isChecked) {
                adapterViewHolder.selected?.visibility = View.VISIBLE
                adapterViewHolder.play?.setImageResource(R.drawable.ic_play_selected)
            } else {
                adapterViewHolder.selected?.visibility = View.GONE
                adapterViewHolder.play?.setImageResource(R.drawable.ic_play_unselected)
            }
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var soundName: String = ""
        var play: ImageView? = null
        var selected: ImageView? = null
        var name: TextView? = null

        init {
            play = itemView.findViewById(R.id.play)
            selected = itemView.findViewById(R.id.selected)
            name = itemView.findViewById(R.id.name)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is read at click time, so it follows moves, but it is
            // RecyclerView.NO_POSITION (-1) when the holder has no current position.
            mItemClickListener?.onItemClick(v, adapterPosition, soundName)
            // Full redraw so the marker and play icon reflect any isChecked changes the listener
            // made; disableMultiClick then receives the clicked view.
            notifyDataSetChanged()
            disableMultiClick(mContext, v)
        }
    }

    class AdViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
}
