/*
 * A RecyclerView adapter over a caller-owned list of WallpaperModel, showing each category's name,
 * image and a check mark. The list is read by position both when binding and on a tap, so any
 * change to it must be followed by a notify call on this adapter.
 */
package com.valmevo.royal.door.lock.screen.free.wallpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.interfaces.OnItemListener
import com.valmevo.royal.door.lock.screen.free.model.WallpaperModel
import com.bumptech.glide.Glide

/**
 * The wallpaper category row. The context must be the OnItemListener: a tap hands it the model,
 * and it checks that model and refreshes this adapter, which shows the mark on the checked one.
 */
class TypeAdapter(private val context: Context, private val list: ArrayList<WallpaperModel>) :
    RecyclerView.Adapter<TypeAdapter.TypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_type, parent, false)
        return TypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val model = list[position]
        holder.name.text = model.name
        // Glide loads the drawable resource id asynchronously into the recycled ImageView,
        // replacing any earlier request on that view.
        Glide.with(context).load(model.drawable).into(holder.image)
        // Both branches set visibility, so a recycled holder never keeps a mark from its earlier
        // item.
        holder.checked.visibility = if (model.isCheck) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = list.size

    inner class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.typeImage)
        val name: TextView = itemView.findViewById(R.id.typeName)
        val checked: ImageView = itemView.findViewById(R.id.typeChecked)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the item was removed or the data is being updated; skipping
                // the tap avoids indexing the list with -1.
                if (position != RecyclerView.NO_POSITION) {
                    (context as OnItemListener).onClick(list[position])
                }
            }
        }
    }
}
