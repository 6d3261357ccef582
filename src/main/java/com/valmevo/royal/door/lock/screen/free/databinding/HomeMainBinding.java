/*
 * Holds typed references to the twenty-seven child views of the home_main layout plus its
 * ConstraintLayout root, so callers reach them as fields instead of searching the hierarchy. The
 * inflate overloads create the hierarchy and pass its root to bind, which may also be given a view
 * that is already inflated. bind resolves each child by ID in a fixed sequence and builds the
 * instance only if every one is found, so all public fields are non-null afterwards. The first
 * missing view aborts the bind with a NullPointerException naming it.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class HomeMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), while the child references are public final
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final TextView enableText;

  @NonNull
  public final ConstraintLayout fingerprint;

  /**
   * Flow is a ConstraintLayout helper, not a container, but bind resolves it by ID in the same way
   * as the other children.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout grid;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivThemes;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final ImageView ivrateUs;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ConstraintLayout rateUs;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout security;

  @NonNull
  public final ConstraintLayout sound;

  /**
   * Declared as the framework android.widget.Switch. A view of another switch class under this ID
   * throws ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final Switch switchIcon;

  @NonNull
  public final ConstraintLayout themes;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvFingerprint;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvThemes;

  @NonNull
  public final TextView tvWallpaper;

  @NonNull
  public final TextView tvrateUs;

  @NonNull
  public final ConstraintLayout wallpaper;

  /**
   * Private, so instances come only from bind. It stores the views without checking them and
   * relies on bind's null checks.
   */
  private HomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull FrameLayout bottomSheet,
      @NonNull TextView enableText, @NonNull ConstraintLayout fingerprint, @NonNull Flow flow,
      @NonNull ConstraintLayout grid, @NonNull ImageView ivFingerprint,
      @NonNull ImageView ivSecurity, @NonNull ImageView ivSound, @NonNull ImageView ivThemes,
      @NonNull ImageView ivWallpaper, @NonNull ImageView ivrateUs, @NonNull ImageView lockImage,
      @NonNull ConstraintLayout rateUs, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout security, @NonNull ConstraintLayout sound,
      @NonNull Switch switchIcon, @NonNull ConstraintLayout themes, @NonNull ConstraintLayout top,
      @NonNull TextView tvFingerprint, @NonNull TextView tvSecurity, @NonNull TextView tvSound,
      @NonNull TextView tvThemes, @NonNull TextView tvWallpaper, @NonNull TextView tvrateUs,
      @NonNull ConstraintLayout wallpaper) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomSheet = bottomSheet;
    this.enableText = enableText;
    this.fingerprint = fingerprint;
    this.flow = flow;
    this.grid = grid;
    this.ivFingerprint = ivFingerprint;
    this.ivSecurity = ivSecurity;
    this.ivSound = ivSound;
    this.ivThemes = ivThemes;
    this.ivWallpaper = ivWallpaper;
    this.ivrateUs = ivrateUs;
    this.lockImage = lockImage;
    this.rateUs = rateUs;
    this.scrollView = scrollView;
    this.security = security;
    this.sound = sound;
    this.switchIcon = switchIcon;
    this.themes = themes;
    this.top = top;
    this.tvFingerprint = tvFingerprint;
    this.tvSecurity = tvSecurity;
    this.tvSound = tvSound;
    this.tvThemes = tvThemes;
    this.tvWallpaper = tvWallpaper;
    this.tvrateUs = tvrateUs;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. A given parent only supplies layout params, and
    // attaching is left to the addView call below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // Holds the most recent ID looked up, which is the value reported when a lookup fails.
    int id;
    // A break leaves this block, skips the constructor call and falls through to the error path.
    // The return inside is the only way to succeed.
    missingId: {
      id = R.id.banner_container;
      // Checked first, so if banner_container and any later view are both missing, the banner is
      // the one reported.
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.enableText;
      TextView enableText = ViewBindings.findChildViewById(rootView, id);
      if (enableText == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      ConstraintLayout fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.flow;
      // Like every lookup, the result is null only when no descendant carries this ID; a match of
      // the wrong class throws at the assignment.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.grid;
      ConstraintLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.ivFingerprint;
      ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.ivSecurity;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivThemes;
      ImageView ivThemes = ViewBindings.findChildViewById(rootView, id);
      if (ivThemes == null) {
        break missingId;
      }

      id = R.id.ivWallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.ivrateUs;
      ImageView ivrateUs = ViewBindings.findChildViewById(rootView, id);
      if (ivrateUs == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.rateUs;
      ConstraintLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.security;
      ConstraintLayout security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.sound;
      ConstraintLayout sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.switchIcon;
      // The cast to Switch happens on assignment, so a differently typed view here fails before
      // the null check.
      Switch switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.themes;
      ConstraintLayout themes = ViewBindings.findChildViewById(rootView, id);
      if (themes == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvFingerprint;
      TextView tvFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprint == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tvThemes;
      TextView tvThemes = ViewBindings.findChildViewById(rootView, id);
      if (tvThemes == null) {
        break missingId;
      }

      id = R.id.tvWallpaper;
      TextView tvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaper == null) {
        break missingId;
      }

      id = R.id.tvrateUs;
      TextView tvrateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvrateUs == null) {
        break missingId;
      }

      id = R.id.wallpaper;
      ConstraintLayout wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type
      // (ConstraintLayout, ImageView, TextView), so swapping two of the same type would still
      // compile but bind the wrong views to the fields. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new HomeMainBinding((ConstraintLayout) rootView, bannerContainer, bottomSheet,
          enableText, fingerprint, flow, grid, ivFingerprint, ivSecurity, ivSound, ivThemes,
          ivWallpaper, ivrateUs, lockImage, rateUs, scrollView, security, sound, switchIcon, themes,
          top, tvFingerprint, tvSecurity, tvSound, tvThemes, tvWallpaper, tvrateUs, wallpaper);
    }
    // getResourceName yields a package:id/entry string; for example, it ends in id/switchIcon when
    // that view was the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
