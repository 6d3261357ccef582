/*
 * Collects typed references to the views of the fragment_gallery_fullscreen layout: a
 * PhShimmerBannerAdView, a ViewPager, image and text views, a nested ConstraintLayout and a plain
 * View. The inflate overloads create the hierarchy and hand its root to bind, which can also take
 * an already-inflated view. bind resolves each required child in a fixed order and throws as soon
 * as one is absent. The relativeLayout field is not looked up; it holds the root itself, so it and
 * getRoot() return the same object.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valmevo.royal.door.lock.screen.free.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class FragmentGalleryFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View view3;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView wallpaper;

  private FragmentGalleryFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView name,
      @NonNull ConstraintLayout relativeLayout, @NonNull ImageView shareImage,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View view3,
      @NonNull ViewPager viewPager, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.constraintLayout = constraintLayout;
    this.name = name;
    this.relativeLayout = relativeLayout;
    this.shareImage = shareImage;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.view3 = view3;
    this.viewPager = viewPager;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so the parent, when given, only shapes the
    // layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_gallery_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. When several views are missing, only
    // the earliest one is reported, with banner_container checked first.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches the root's descendants and returns null when none has this ID,
      // which triggers the break.
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup here, so id keeps the value set for name. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast, before any later view is checked.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.view3;
      // Typed as plain View, so any widget class with this ID satisfies the lookup.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The result is assigned as androidx ViewPager. A view of another class under this ID throws
      // ClassCastException at this assignment rather than producing the missing-view error.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // The root is cast again for the rootView field and is the same object already stored in
      // relativeLayout.
      return new FragmentGalleryFullscreenBinding((ConstraintLayout) rootView, bannerContainer,
          constraintLayout, name, relativeLayout, shareImage, textView4, textView5, view3, viewPager,
          wallpaper);
    }
    // Only reachable by a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
