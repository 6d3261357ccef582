/*
 * Binds Pixabay images into RecyclerView items that each show a rounded preview and the
 * photographer's user name. A tap hands the full list and the tapped position to OnDataPass.
 * Entries whose user is "ads" get a separate view type and are never bound, so they keep the
 * layout's default content.
 */
package com.valmevo.royal.door.lock.screen.free.wallpaper

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.databinding.ItemPhotoBinding
import com.valmevo.royal.door.lock.screen.free.interfaces.OnDataPass
import com.valmevo.royal.door.lock.screen.free.model.pixabay.PixabayImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class PhotoAdapter(var data: ArrayList<PixabayImage>, val listener: OnDataPass): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ITEM_TYPE_AD = 1
    private var ITEM_TYPE_VIEW = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // An entry is treated as an ad row purely because its user field equals "ads".
        return if (data[position].user=="ads")  ITEM_TYPE_AD else ITEM_TYPE_VIEW
    }

    /**
     * Every holder is a PhotoViewHolder, since onCreateViewHolder ignores viewType; ad rows simply
     * skip bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_VIEW -> {
                (holder as PhotoViewHolder).bind(data[position])
            }
        }
    }

    override fun getItemCount(): Int = data.size

    inner class PhotoViewHolder(private val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the item is being removed or re-laid out, and
                // such taps are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Passes the whole list, ad entries included, so the position indexes into
                    // that same list.
                    listener.onDataPass(data, position)
                }
            }
        }

        /**
         * Loads previewURL with a cross-fade and shows ic_image_error if the load fails.
         */
        fun bind(photo: PixabayImage) {
            val options = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(20)) // scale type and corner radius

            // Load image using the options
            Glide.with(itemView)
                .load(photo.previewURL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_image_error)
                .apply(options)
                .into(binding.imageView)
            binding.name.text = photo.user
        }
    }

}
