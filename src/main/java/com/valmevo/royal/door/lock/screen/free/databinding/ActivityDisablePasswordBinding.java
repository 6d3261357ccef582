/*
 * Binds the disable-password layout to typed view fields: a pattern view, a PIN view with
 * indicator dots, four seek bars with their containers, labels, a button and a banner ad view.
 * Callers get an instance from either inflate overload or by passing an already inflated root to
 * bind, since the constructor is private. bind looks up each required child by ID in a fixed order
 * and throws on the first one that is absent, so a returned binding has no null fields. getRoot
 * hands back the root CoordinatorLayout.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.amirarcane.lockscreen.andrognito.pinlockview.IndicatorDots;
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView;
import com.reginald.patternlockview.PatternLockView;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Every field is final and set once, from bind through the private constructor.
 */
public final class ActivityDisablePasswordBinding implements ViewBinding {
  /**
   * This is the same object as the public container field, since both come from the root passed to
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final View blurImageView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final PatternLockView connect;

  /**
   * This field is not found by an ID lookup; bind fills it by casting the root view itself.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * One of four seek bars (firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar), each resolved
   * by its own ID in bind.
   */
  @NonNull
  public final SeekBar firstSeekBar;

  @NonNull
  public final SeekBar fourSeekBar;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final IndicatorDots indicatorDots;

  @NonNull
  public final LinearLayout llPinLockView;

  @NonNull
  public final RelativeLayout llsb1;

  @NonNull
  public final RelativeLayout llsb2;

  @NonNull
  public final RelativeLayout llsb3;

  @NonNull
  public final RelativeLayout llsb4;

  @NonNull
  public final PinLockView pinlockView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout rlPatternPin;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final SeekBar thirldSeekBar;

  @NonNull
  public final TextView tvLabel;

  /**
   * The constructor is private, so bind is the only path that builds a binding, and every argument
   * has been checked for null before it arrives.
   */
  private ActivityDisablePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull View blurImageView,
      @NonNull View bottomView, @NonNull TextView buttonYes, @NonNull PatternLockView connect,
      @NonNull CoordinatorLayout container, @NonNull SeekBar firstSeekBar,
      @NonNull SeekBar fourSeekBar, @NonNull ImageView image1,
      @NonNull IndicatorDots indicatorDots, @NonNull LinearLayout llPinLockView,
      @NonNull RelativeLayout llsb1, @NonNull RelativeLayout llsb2, @NonNull RelativeLayout llsb3,
      @NonNull RelativeLayout llsb4, @NonNull PinLockView pinlockView,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout rlPatternPin,
      @NonNull SeekBar secondSeekBar, @NonNull SeekBar thirldSeekBar, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.blurImageView = blurImageView;
    this.bottomView = bottomView;
    this.buttonYes = buttonYes;
    this.connect = connect;
    this.container = container;
    this.firstSeekBar = firstSeekBar;
    this.fourSeekBar = fourSeekBar;
    this.image1 = image1;
    this.indicatorDots = indicatorDots;
    this.llPinLockView = llPinLockView;
    this.llsb1 = llsb1;
    this.llsb2 = llsb2;
    this.llsb3 = llsb3;
    this.llsb4 = llsb4;
    this.pinlockView = pinlockView;
    this.relativeLayout1 = relativeLayout1;
    this.rlPatternPin = rlPatternPin;
    this.secondSeekBar = secondSeekBar;
    this.thirldSeekBar = thirldSeekBar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a parent.
   */
  @NonNull
  public static ActivityDisablePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards. Passing
   * the parent still lets the inflater build layout params from it. If attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityDisablePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_disable_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisablePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. When several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches below the root and skips the root itself. A view of the wrong
      // type fails the assignment with a ClassCastException instead of returning null.
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.blurImageView;
      View blurImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurImageView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      TextView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.connect;
      PatternLockView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      // The lookups never return the root itself, so this field is filled by a cast. A root that
      // is not a CoordinatorLayout throws a ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.firstSeekBar;
      SeekBar firstSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = R.id.fourSeekBar;
      SeekBar fourSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fourSeekBar == null) {
        break missingId;
      }

      // The field name image1 drops the underscore of the resource ID image_1. The same mapping
      // gives indicatorDots and tvLabel.
      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.indicator_dots;
      IndicatorDots indicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDots == null) {
        break missingId;
      }

      id = R.id.llPinLockView;
      LinearLayout llPinLockView = ViewBindings.findChildViewById(rootView, id);
      if (llPinLockView == null) {
        break missingId;
      }

      id = R.id.llsb1;
      RelativeLayout llsb1 = ViewBindings.findChildViewById(rootView, id);
      if (llsb1 == null) {
        break missingId;
      }

      id = R.id.llsb2;
      RelativeLayout llsb2 = ViewBindings.findChildViewById(rootView, id);
      if (llsb2 == null) {
        break missingId;
      }

      id = R.id.llsb3;
      RelativeLayout llsb3 = ViewBindings.findChildViewById(rootView, id);
      if (llsb3 == null) {
        break missingId;
      }

      id = R.id.llsb4;
      RelativeLayout llsb4 = ViewBindings.findChildViewById(rootView, id);
      if (llsb4 == null) {
        break missingId;
      }

      id = R.id.pinlockView;
      PinLockView pinlockView = ViewBindings.findChildViewById(rootView, id);
      if (pinlockView == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.rlPatternPin;
      RelativeLayout rlPatternPin = ViewBindings.findChildViewById(rootView, id);
      if (rlPatternPin == null) {
        break missingId;
      }

      id = R.id.secondSeekBar;
      SeekBar secondSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = R.id.thirldSeekBar;
      SeekBar thirldSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thirldSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // This line is reached only when every lookup above succeeded; the root is cast again for
      // the private rootView field.
      return new ActivityDisablePasswordBinding((CoordinatorLayout) rootView, bannerContainer,
          blurImageView, bottomView, buttonYes, connect, container, firstSeekBar, fourSeekBar,
          image1, indicatorDots, llPinLockView, llsb1, llsb2, llsb3, llsb4, pinlockView,
          relativeLayout1, rlPatternPin, secondSeekBar, thirldSeekBar, tvLabel);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
