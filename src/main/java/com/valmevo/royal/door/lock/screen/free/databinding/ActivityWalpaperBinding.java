/*
 * Gives typed, non-null handles to the views of the activity_walpaper layout. inflate creates the
 * tree and passes it to bind. bind looks up nine children by id in a fixed order: banner, cancel
 * image, progress bar, two RecyclerViews, search field, search image, search layout and toolbar.
 * It wraps the toolbar in a ToolbarBinding and only then builds the holder. A missing child ends
 * binding with a NullPointerException naming the first one absent. getRoot returns the top
 * ConstraintLayout.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivityWalpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ProgressBar loadingMain;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvTypes;

  /**
   * Typed as AutoCompleteTextView, so callers can use its suggestion methods without a cast.
   */
  @NonNull
  public final AutoCompleteTextView searchEditText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Nested binding built by ToolbarBinding.bind from the toolbar view, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private and called only by bind once every lookup has succeeded, so no field is ever null.
   */
  private ActivityWalpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull ImageView cancel,
      @NonNull ProgressBar loadingMain, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvTypes, @NonNull AutoCompleteTextView searchEditText,
      @NonNull ImageView searchImage, @NonNull ConstraintLayout searchLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cancel = cancel;
    this.loadingMain = loadingMain;
    this.rvPhotos = rvPhotos;
    this.rvTypes = rvTypes;
    this.searchEditText = searchEditText;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied; the caller must attach the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind; parent here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_walpaper, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalpaperBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to search for before the lookup, so after a break it
    // identifies the missing view.
    int id;
    missingId: {
      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.loading_main;
      ProgressBar loadingMain = ViewBindings.findChildViewById(rootView, id);
      if (loadingMain == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rv_types;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AutoCompleteTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Checked last, so a missing toolbar is reported only when the eight views before it were
      // all found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // here despite every lookup succeeding.
      return new ActivityWalpaperBinding((ConstraintLayout) rootView, bannerContainer, cancel,
          loadingMain, rvPhotos, rvTypes, searchEditText, searchImage, searchLayout, binding_toolbar);
    }
    // getResourceName gives the full package:id/entry name, for example one ending in id/rv_types
    // if that is the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
