/*
 * Feeds a RecyclerView of door theme thumbnails mixed with ad banner rows, choosing each row's
 * layout from its DoorModel itemType ordinal. onCreateViewHolder builds a clickable ViewHolder for
 * doors and a plain AdViewHolder for ads, and onBindViewHolder fills in only door rows. A click
 * goes through the row's stored position to the listener, and then every row is redrawn so the
 * checked overlay follows isChecked.
 */
package com.valmevo.royal.door.lock.screen.free.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.disableMultiClick
import com.valmevo.royal.door.lock.screen.free.interfaces.ItemClickThemesListener
import com.valmevo.royal.door.lock.screen.free.model.DoorModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList

/**
 * listItems is a public var that is read on every bind and click, so replacing or editing it needs
 * a notify call before the rows match it.
 */
class DoorThemesAdapter(private val mContext: Context, var listItems: ArrayList<DoorModel>, private val mItemClickListener: ItemClickThemesListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return listItems[position].itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The ItemType enum ordinals serve as view type ids, so they must agree with
            // getItemViewType; any other value throws.
            DoorModel.ItemType.DOOR.ordinal -> {
                ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.door_theme_item, parent, false))
            }
            DoorModel.ItemType.AD.ordinal -> {
                AdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ads_banner_view, parent, false))
            }
            else -> {
                throw IllegalArgumentException("Item should be DOOR or AD")
            }
        }
    }

    override fun onBindViewHolder(adapterViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (adapterViewHolder is ViewHolder) {
            val item = listItems[position]
            // Stored for onClick; it stays null until the holder is first bound, so a click before
            // then does nothing.
            adapterViewHolder.position = position
            adapterViewHolder.imageView?.let {
                Glide.with(mContext).asBitmap().load(item.thumbNail).diskCacheStrategy(DiskCacheStrategy.DATA).into(it)
            }
            if (item.isChecked) {
                adapterViewHolder.selected?.visibility = View.VISIBLE
                // Both branches set alpha because holders are recycled: a checked row shows the
                // overlay at half opacity, and an unchecked row resets it to full so a reused view
                // keeps no leftover value.
                adapterViewHolder.selected?.alpha = 0.5f
            } else {
                adapterViewHolder.selected?.visibility = View.GONE
                adapterViewHolder.selected?.alpha = 1.0f
            }
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var imageView: ImageView? = null
        var selected: ImageView? = null
        var position: Int? = null

        init {
            imageView = itemView.findViewById(R.id.image)
            selected = itemView.findViewById(R.id.selected)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            position?.let { position ->
                mItemClickListener?.onItemClick(v, listItems[position], position)
                // Redraws every row so the overlays show whatever isChecked values the listener
                // left, then applies disableMultiClick to the clicked view.
                notifyDataSetChanged()
                disableMultiClick(mContext, v)
            }
        }
    }

    class AdViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
}
