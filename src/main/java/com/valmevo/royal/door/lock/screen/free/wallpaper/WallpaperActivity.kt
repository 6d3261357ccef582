/*
 * Shows a horizontal row of wallpaper categories above a three-column grid of Pixabay images that
 * are fetched page by page. Typing, the keyboard search action, a category tap and the retry
 * snackbar each set currentQuery and request page 1. The infinite scroll listener requests later
 * pages for the same query. A response is applied only while its query still equals currentQuery:
 * page 1 replaces the list, and later pages append to it with a ranged insert. onDataPass opens a
 * full-screen gallery fragment, and the back callback shows an interstitial before leaving.
 */
package com.valmevo.royal.door.lock.screen.free.wallpaper

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmevo.royal.door.lock.screen.free.BuildConfig
import com.valmevo.royal.door.lock.screen.free.R
import com.valmevo.royal.door.lock.screen.free.databinding.ActivityWalpaperBinding
import com.valmevo.royal.door.lock.screen.free.helper.PhUtils
import com.valmevo.royal.door.lock.screen.free.hideKeyboardView
import com.valmevo.royal.door.lock.screen.free.interfaces.InfiniteScrollListener
import com.valmevo.royal.door.lock.screen.free.interfaces.OnDataPass
import com.valmevo.royal.door.lock.screen.free.interfaces.OnItemListener
import com.valmevo.royal.door.lock.screen.free.model.WallpaperModel
import com.valmevo.royal.door.lock.screen.free.model.pixabay.PixabayImage
import com.valmevo.royal.door.lock.screen.free.model.pixabay.PixabayImageList
import com.valmevo.royal.door.lock.screen.free.network.InternetCheck
import com.valmevo.royal.door.lock.screen.free.network.PixabayService
import com.valmevo.royal.door.lock.screen.free.removeExplicitImages
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WallpaperActivity : AppCompatActivity(), OnItemListener, OnDataPass {

	/**
	 * Lazy, so the binding is inflated on first use in onCreate, once layoutInflater is available.
	 */
	private val binding: ActivityWalpaperBinding by lazy {
		ActivityWalpaperBinding.inflate(layoutInflater)
	}

	/**
	 * The PhotoAdapter is given this list itself, so it is mutated in place and the adapter is
	 * then notified of each change.
	 */
	private val pixabayImageList = ArrayList<PixabayImage>()
	var data: ArrayList<WallpaperModel>? = null
	private var infiniteScrollListener: InfiniteScrollListener? = null
	/**
	 * "All" stands in for an empty search box, and every response is compared against this value
	 * before it is applied.
	 */
	var currentQuery = "All"
	private var pastVisiblesItems = 0
	private var visibleItemCount = 0
	private var totalItemCount = 0
	private var loading = true
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		binding.toolbar.toolbarText.text = getString(R.string.wallpaper)
		binding.toolbar.back.setOnClickListener {
			this.onBackPressedDispatcher.onBackPressed()
		}


		// Must run before the TypeAdapter is built below, because data is null until here and the
		// let would then yield no adapter.
		populateData()
		loadImages(1, currentQuery)
		if (!InternetCheck.isInternetAvailable(this)) {
			initSnackbar(R.string.no_internet)
		} else {
			loadImages(1, currentQuery)
		}


		// Each row has three spans; the span lookup below decides how many each item takes.
		val gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
		val mLayout = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		val adapter = data?.let { TypeAdapter(this, it) }
		binding.rvTypes.layoutManager = mLayout
		binding.rvTypes.adapter = adapter
		binding.rvPhotos.layoutManager = gridLayoutManager
		binding.rvPhotos.adapter = PhotoAdapter(pixabayImageList, this)


		// Adds the paging listener to rvPhotos; the plain scroll listener added next runs
		// alongside it.
		initInfiniteScrollListener(gridLayoutManager)



		binding.rvPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

				// Only downward scrolls are measured. For example, 12 visible children with the
				// first at position 88 and 100 items in total gives 100 >= 100, so the end of the
				// list has been reached.
				if (dy > 0) {
					visibleItemCount =
						gridLayoutManager.childCount
					totalItemCount =
						gridLayoutManager.itemCount
					pastVisiblesItems =
						gridLayoutManager.findFirstVisibleItemPosition()
					if (loading) {
						if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
							loading = false
						}
					}
				}
			}
		})


		// Items sharing the first item's view type take one span, all others take two
		(binding.rvPhotos.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				return when (binding.rvPhotos.adapter?.getItemViewType(position)) {
					binding.rvPhotos.adapter?.getItemViewType(0) -> 1
					binding.rvPhotos.adapter?.getItemViewType(1) -> 2
					else -> 2
				}
			}
		}

		binding.cancel.setOnClickListener {
			binding.searchEditText.clearComposingText()
			binding.searchEditText.text.clear()
			binding.cancel.hideKeyboardView()
			binding.cancel.visibility = View.INVISIBLE
		}


		// Every edit clears the grid and fetches page 1 for the new text. Responses for earlier
		// keystrokes are discarded by the query check in onResponse.
		binding.searchEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				binding.cancel.visibility = View.VISIBLE
			}

			override fun afterTextChanged(editable: Editable) {
				val length = editable.toString().length

				// onTextChanged shows the cancel button on any edit, so it is hidden again here
				// once the box is empty.
				if(length == 0){
					binding.cancel.visibility = View.INVISIBLE
				}
				resetImageList()
				binding.loadingMain.visibility = View.VISIBLE
				currentQuery = if (editable.toString().isEmpty()) {
					"All"
				} else {
					editable.toString()
				}
				loadImages(1, currentQuery)
			}
		})

		// A search action on an empty box is still consumed by returning true, but no request is
		// made.
		binding.searchEditText.setOnEditorActionListener { textView, actionId, keyEvent ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				if (binding.searchEditText.text.toString().isNotEmpty()) {
					resetImageList()
					binding.loadingMain.visibility = View.VISIBLE
					currentQuery = binding.searchEditText.text.toString()
					loadImages(1, currentQuery)
					binding.searchEditText.hideKeyboardView()
				}
				true
			} else {
				false
			}
		}

     // The callback disables itself before dispatching again, so the second dispatch skips it and
     // reaches the default back handling.
     onBackPressedDispatcher.addCallback {
	     PhUtils.showInterstitialAdOnNextActivity(this@WallpaperActivity)
	     isEnabled = false
	     this@WallpaperActivity.onBackPressedDispatcher.onBackPressed()
     }
	}


	/**
	 * Names and drawables are paired by index. getResourceId returns -1 for an entry that has no
	 * resource, and the TypedArray is recycled after the loop.
	 */
	private fun populateData() {
		data = ArrayList()
		val names = resources.getStringArray(R.array.wallpaper_names)
		val drawables = resources.obtainTypedArray(R.array.wallpaper_drawables)

		for (i in names.indices) {
			data?.add(WallpaperModel(names[i], drawables.getResourceId(i, -1), false))
		}
		drawables.recycle()
	}

	/**
	 * Clears the flag on every category, so that after onClick only the tapped one is checked.
	 */
	private fun setAllUnchecked() {
		for (data in checkNotNull(data)) {
			if (data.isCheck) {
				data.isCheck = false
			}
		}
	}

	/**
	 * Asks Retrofit for 100 results per page, using the API key from BuildConfig. The loading
	 * indicator is hidden on failure, on a non-successful response, or in addImagesToList.
	 */
	fun loadImages(page: Int, query: String) {
		binding.loadingMain.visibility = View.VISIBLE
		val pixabayServiceCall = PixabayService.createPixabayService().getImageResults(
			BuildConfig.PixabayApiKey, query, page, 100
		)

		pixabayServiceCall?.enqueue(object : Callback<PixabayImageList?> {
			override fun onResponse(
				call: Call<PixabayImageList?>,
				response: Response<PixabayImageList?>
			) {
				// A response for a query replaced since then is dropped.
				if (query != currentQuery) return
				if (response.isSuccessful) {
					val list = response.body()
					list?.let { addImagesToList(it, page) }
				} else {
					binding.loadingMain.visibility = View.GONE
				}
			}

			override fun onFailure(call: Call<PixabayImageList?>, t: Throwable) {
				binding.loadingMain.visibility = View.GONE
				Toast.makeText(this@WallpaperActivity, getString(R.string.default_error_msg), Toast.LENGTH_SHORT).show()
			}
		})
	}


	/**
	 * For example, with 20 images shown and 100 hits of which 3 are removed by
	 * removeExplicitImages, 97 are appended and the adapter is told of 97 insertions starting at
	 * position 20.
	 */
	private fun addImagesToList(response: PixabayImageList, page: Int) {
		binding.loadingMain.visibility = View.GONE
		// Page 1 (a new query or category) starts a fresh list; a further page is added after it.
		if (page == 1) resetImageList()
		val initialImageListSize = pixabayImageList.size
		pixabayImageList.addAll(response.hits.removeExplicitImages())
		val adapter = binding.rvPhotos.adapter
		adapter?.notifyItemRangeInserted(
			initialImageListSize,
			pixabayImageList.size - initialImageListSize
		)
	}

	/**
	 * The snackbar stays until its action is used. Retry checks connectivity again and either
	 * reloads page 1 for the current query or shows a new snackbar.
	 */
	private fun initSnackbar(messageId: Int) {
		binding.loadingMain.visibility = View.GONE
		val snackbar: Snackbar = Snackbar.make(binding.rvPhotos, messageId, Snackbar.LENGTH_INDEFINITE)
			.setAction(
				R.string.retry
			) { view ->
				if (InternetCheck.isInternetAvailable(view.context)) {
					resetImageList()
					binding.loadingMain.visibility = View.VISIBLE
					loadImages(1, currentQuery)
				} else {
					initSnackbar(R.string.no_internet)
				}
			}
		snackbar.show()
	}

	/**
	 * Takes a LinearLayoutManager, which the GridLayoutManager passed in onCreate extends.
	 */
	private fun initInfiniteScrollListener(mLayoutManager: LinearLayoutManager) {
		infiniteScrollListener = object : InfiniteScrollListener(mLayoutManager) {
			override fun onLoadMore(currentPage: Int) {
				binding.loadingMain.visibility = View.VISIBLE
				loadImages(currentPage, currentQuery)
			}
		}
		binding.rvPhotos.addOnScrollListener(checkNotNull(infiniteScrollListener))
	}

	private fun resetImageList() {
		pixabayImageList.clear()
		// Resets the paging listener's page count, so the next onLoadMore for a new query counts
		// from the start.
		infiniteScrollListener?.resetCurrentPage()
		val adapter = binding.rvPhotos.adapter
		adapter?.notifyDataSetChanged()
	}

	/**
	 * The category name becomes the search query. There is no explicit reset here because a page 1
	 * response clears the list in addImagesToList.
	 */
	override fun onClick(model: WallpaperModel) {
		setAllUnchecked()
		currentQuery = model.name
		loadImages(1, currentQuery)
		model.isCheck = true
		// The whole row is redrawn so that both the newly checked category and the previously
		// checked one update.
		binding.rvTypes.adapter?.notifyDataSetChanged()
	}

	override fun onDataPass(newList: ArrayList<PixabayImage>?, position: Int) {
		// The fragment is shown after 500 ms, so the destroyed and saved-state checks run inside the
		// posted block, when the activity may already be gone or stopped.
		Handler(Looper.getMainLooper()).postDelayed({
			val transaction = supportFragmentManager.beginTransaction()
			val galleryFragment = GalleryFullscreenFragment()
			if (!supportFragmentManager.isDestroyed && !supportFragmentManager.isStateSaved) {
				galleryFragment.show(transaction, "Saved Images")
				if(newList != null){
					galleryFragment.setData(newList, position)
				}
			}}, 500)
	}
}
