/*
 * Shows a full-screen dialog that pages through a list of Pixabay images and lets the user share
 * the current image, set it as the wallpaper, or open its page. Callers pass the list and start
 * index through setData before the view is built, and onViewCreated then wires the pager, the
 * buttons and Back handling. When Glide loads a page's image, the image is written as a JPEG to
 * the app's external files root, and its path is stored in imagePathMap under that page index.
 * Sharing and setting the wallpaper both read the file for mPosition, so they only succeed once
 * the current page has loaded. onDestroyView deletes the entries of that directory.
 */
package com.valmevo.royal.door.lock.screen.free.wallpaper

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.databinding.FragmentGalleryFullscreenBinding
import com.valmevo.royal.door.lock.screen.free.databinding.ImageFullscreenBinding
import com.valmevo.royal.door.lock.screen.free.disableMultiClick
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.model.pixabay.PixabayImage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList

class GalleryFullscreenFragment() : DialogFragment() {
    private var _binding: FragmentGalleryFullscreenBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until setData runs; in that case getCount reports 0 and the initial
     * onPageSelected call is skipped.
     */
    internal var mList : ArrayList<PixabayImage>? = null
    /**
     * Maps a page index to the saved JPEG path for that page, and is filled in as each page's
     * image finishes loading.
     */
    internal var imagePathMap : MutableMap<Int, String> = mutableMapOf()
    private val galleryPagerAdapter: GalleryPagerAdapter by lazy { GalleryPagerAdapter() }
    /**
     * Played on a button before its action runs; with no fill-after set, the button returns to
     * normal when the animation ends.
     */
    private val buttonClick: AlphaAnimation = AlphaAnimation(5F, 0.8F)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a black full-screen theme with no title bar, so the dialog covers the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        _binding = FragmentGalleryFullscreenBinding.inflate(inflater, container, false)
        // Runs every time the view is created, so the interstitial is shown each time the viewer
        // opens.
        PhUtils.showInterstitial(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = galleryPagerAdapter
        // The listener is registered before setCurrentItem so that the initial selection reaches
        // onPageSelected. ViewPager only dispatches onPageSelected when the item changes, so the
        // page it starts on is also passed to the listener below.
        binding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener)
        binding.shareImage.setOnClickListener {
            it.startAnimation(buttonClick)
            shareImage()
            activity?.disableMultiClick(it)
        }

        binding.wallpaper.setOnClickListener {
            it.startAnimation(buttonClick)
            setWallpaper()
            activity?.disableMultiClick(it)
        }

        // Smooth-scrolls to the index from setData; for index 0 the item does not change, so the
        // explicit call below is what fills in the credit.
        setCurrentItem(mPosition)
        // The listener builds the credit and link from mList, so it is only called when a list is
        // present.
        mList?.let { viewPagerPageChangeListener.onPageSelected(mPosition) }
        // DialogFragment creates its dialog before onCreateView, so dialog is available here for
        // the key listener.
        handleBackPress()
    }

    /**
     * Decodes the current page's saved file. If no file exists yet, it shows the error toast;
     * otherwise it applies the wallpaper, confirms, passes an 800 ms reviewDelay to onHappyMoment
     * and closes the viewer.
     */
    private fun setWallpaper() {
        try {
            activity?.apply {
                val bitmap = uriToBitmap()
                if (bitmap != null) {
                    val wallpaperManager = WallpaperManager.getInstance(activity)
                    wallpaperManager.setBitmap(bitmap)
                    Toast.makeText(this, getString(R.string.set_wallpaper_successfully), Toast.LENGTH_SHORT).show()
                    PhUtils.onHappyMoment(activity as AppCompatActivity, reviewDelay = 800)
                    dialog?.dismiss()
                } else {
                    Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException, which setBitmap can throw, is caught here; decoding failures
            // already come back as a null bitmap.
            Toast.makeText(activity, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Index of the page on screen, set by setData or the Parcel constructor and then by the page
     * listener; share and wallpaper use it as the key into imagePathMap.
     */
    private var mPosition: Int = 0
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            mPosition = position
            // Puts the photographer's user name into the credit string and underlines it so it
            // reads as a link.
            binding.name.text =  String.format(resources.getString(R.string.photo_by_pixabay), mList?.get(position)?.user)
            binding.name.paint.isUnderlineText = true
            val uri = Uri.parse(mList?.get(position)?.pageURL)
            val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            // The click listener is replaced on every selection, so tapping the credit always
            // opens the pageURL of the page now shown.
            binding.name.setOnClickListener {
                activity?.startActivity(intent)
                PhUtils.ignoreNextAppStart()
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun setCurrentItem(position: Int) {
        // The true argument animates the move instead of jumping.
        binding.viewPager.setCurrentItem(position, true)
    }

    /**
     * Adapter class for the [ViewPager] within this fragment.
     */
    inner class GalleryPagerAdapter : PagerAdapter() {
        /**
         * Creates and returns the view for the image at the given position.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Needs the fragment to be attached, because a null activity makes this cast fail.
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = ImageFullscreenBinding.inflate(inflater, container, false)

            val url = mList?.get(position)?.largeImageURL

            // Loads the image as a center-cropped bitmap. The file is saved and the map updated
            // before the page shows the image, so a visible image always has a path.
            context?.let {
                Glide.with(it)
                    .asBitmap()
                    .centerCrop()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Each time a page is instantiated again, the file for that id is
                            // rewritten and the map entry for that index is replaced.
                            imagePathMap[position] = saveImage(resource, mList?.get(position)?.id)
                            binding.loadingText.visibility = View.GONE
                            binding.ivFullscreenImage.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}

                    })
            }

            container.addView(binding.root)
            // The same view is added and returned because isViewFromObject matches pages by
            // equality with this object.
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only the view is removed; the page's map entry and file stay until onDestroyView.
            container.removeView(obj as View)
        }

        override fun getCount() = mList?.size ?: 0

        override fun isViewFromObject(view: View, obj: Any) = view == obj
    }

    /**
     * The current page only has a path once its image has loaded. Until then imagePathMap has no
     * entry, the !! throws, and the catch below ends the share with the error toast.
     */
    private fun shareImage() {
        try {
            val path = activity?.let {
                // The authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws and the error toast is shown.
                FileProvider.getUriForFile(
                    it,
                    "com.valmevo.royal.door.lock.screen.free.provider",
                    File(imagePathMap[mPosition]!!)
                )
            }

            // Grants read access to the "android" package, in addition to the flag on the intent,
            // so the system chooser can read the content URI too.
            requireActivity().grantUriPermission(
                "android",
                path,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            val share = Intent(Intent.ACTION_SEND)
            // The wildcard type leaves every app that accepts ACTION_SEND in the chooser.
            share.type = "*/*"
            share.putExtra(Intent.EXTRA_STREAM, path)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(share, getString(R.string.share_via)))
            PhUtils.ignoreNextAppStart()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Restores only mPosition from the Parcel; the list and saved paths are not read, so a
     * fragment built this way has no pages.
     */
    @SuppressLint("ParcelCreator")
    constructor(parcel: Parcel) : this() {
        mPosition = parcel.readInt()
    }


    /**
     * Must run before the view is created. The list is kept by reference, so setData(list, 3)
     * opens on the fourth image.
     */
    fun setData(newList: ArrayList<PixabayImage>, position:Int) {
        mList = newList
        mPosition = position
    }

    /**
     * Returns the absolute path, for example "wallpaper123.jpg" in the external files root for id
     * 123. The path is returned even if the write below fails. It is "" only when the directory
     * cannot be created.
     */
    internal fun saveImage(image: Bitmap, id:Long?): String {
        // A null id produces "wallpapernull.jpg", and every image without an id shares that one
        // file.
        val name = "wallpaper$id.jpg"
        var savedImagePath = ""

        // The root of the app's external files directory, which is the same directory
        // cleanTempFiles empties.
        val storageDir = File(activity?.getExternalFilesDir("").toString())
        var success = true

        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }

        if (success) {
            val imageFile = File(storageDir, name)
            savedImagePath = imageFile.absolutePath
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                // Quality 100 is the highest JPEG setting, so each saved file is as large as that
                // format allows.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return savedImagePath
    }

    /**
     * Returns null when the current page has no saved path yet, or when opening or decoding the
     * file fails; exceptions are logged, never passed up.
     */
    private fun uriToBitmap(): Bitmap? {
        var image: Bitmap? = null
        try {
            val img: File? =  if (imagePathMap[mPosition] != null) File(imagePathMap[mPosition]!!) else null
            if (img != null) {
                val options = BitmapFactory.Options()
                // Asks for 32-bit ARGB pixels for the decoded image.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val inputStream: InputStream = FileInputStream(img)
                // use closes the stream even when decoding throws.
                image = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }

    /**
     * Runs on both the down and the up Back events, and consuming both stops the dialog's own Back
     * handling. Dismissing and showing the interstitial happen only on the down event, so each
     * press triggers them once.
     */
    private fun handleBackPress() {
        // Only Back is consumed; other keys, such as volume, keep the dialog's default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dialog?.dismiss()
                PhUtils.showInterstitial(requireActivity())
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onDestroyView() {
        // Runs before super so that activity is still attached when the directory is looked up.
        cleanTempFiles()
        super.onDestroyView()
        _binding = null
    }

    @Suppress("EmptyFunctionBlock")
    private fun cleanTempFiles() {
        try {
            val storageDir = File(activity?.getExternalFilesDir("").toString())
            storageDir.listFiles()?.forEach {
                it.delete()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Builds fragments through the Parcel constructor, so only the position carries over; newArray
     * returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<GalleryFullscreenFragment> {
        override fun createFromParcel(parcel: Parcel): GalleryFullscreenFragment {
            return GalleryFullscreenFragment(parcel)
        }

        override fun newArray(size: Int): Array<GalleryFullscreenFragment?> {
            return arrayOfNulls(size)
        }
    }
}
