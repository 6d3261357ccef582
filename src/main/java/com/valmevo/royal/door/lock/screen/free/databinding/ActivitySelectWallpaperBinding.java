/*
 * Gives typed, non-null handles to the views of the activity_select_wallpaper layout, whose root
 * is a RelativeLayout. inflate creates the tree and passes it to bind. bind finds the banner,
 * close button, main image and card by id. container is not looked up; it is the root view itself.
 * A missing child ends binding with a NullPointerException that names it.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivitySelectWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  /**
   * Same object as the root: bind assigns the cast rootView to it, so container and getRoot()
   * always return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton imgClose;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final CardView setThemeCardView;

  /**
   * Reached only through bind, after every lookup has succeeded.
   */
  private ActivitySelectWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull RelativeLayout container,
      @NonNull ImageButton imgClose, @NonNull ImageView imgMain,
      @NonNull CardView setThemeCardView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.container = container;
    this.imgClose = imgClose;
    this.imgMain = imgMain;
    this.setThemeCardView = setThemeCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach below adds the root to the parent, so
    // the returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.activity_select_wallpaper, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // No lookup is needed because the root is used directly. This step never leaves the block; a
      // root that is not a RelativeLayout fails here with ClassCastException instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.img_close;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.set_theme_card_view;
      CardView setThemeCardView = ViewBindings.findChildViewById(rootView, id);
      if (setThemeCardView == null) {
        break missingId;
      }

      return new ActivitySelectWallpaperBinding((RelativeLayout) rootView, bannerContainer,
          container, imgClose, imgMain, setThemeCardView);
    }
    // id still holds the first id whose lookup returned null, for example set_theme_card_view when
    // only the card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
