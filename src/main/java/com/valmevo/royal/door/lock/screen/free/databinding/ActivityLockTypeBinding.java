/*
 * Wraps the inflated lock-type layout and holds a typed reference to each of its required views,
 * so callers avoid repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up every view by id in a fixed order and then calls the private
 * constructor; a caller that already holds the root view can call bind directly. The first absent
 * id stops binding with a NullPointerException that names that id. All fields are final and set
 * once, so an instance holds only view references.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivityLockTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final Flow flow;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llPattern;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final MaterialRippleLayout rippleDot;

  @NonNull
  public final MaterialRippleLayout ripplePattern;

  @NonNull
  public final MaterialRippleLayout ripplePin;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Holds a nested binding for the included toolbar layout rather than a raw view, so the
   * toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityLockTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView bannerContainer, @NonNull Flow flow,
      @NonNull LinearLayout llDot, @NonNull LinearLayout llPattern, @NonNull LinearLayout llPin,
      @NonNull MaterialRippleLayout rippleDot, @NonNull MaterialRippleLayout ripplePattern,
      @NonNull MaterialRippleLayout ripplePin, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.flow = flow;
    this.llDot = llDot;
    this.llPattern = llPattern;
    this.llPin = llPin;
    this.rippleDot = rippleDot;
    this.ripplePattern = ripplePattern;
    this.ripplePin = ripplePin;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the root takes layout parameters
    // from parent but is added explicitly below. A true flag requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_lock_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockTypeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and a null result breaks out with id still set. If several views
    // are absent, only the first in this order is reported: with llDot and textView3 both missing,
    // the break happens at llDot and id holds R.id.llDot.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // view there has the id.
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.llDot;
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.llPattern;
      LinearLayout llPattern = ViewBindings.findChildViewById(rootView, id);
      if (llPattern == null) {
        break missingId;
      }

      id = R.id.llPin;
      LinearLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.ripple_dot;
      MaterialRippleLayout rippleDot = ViewBindings.findChildViewById(rootView, id);
      if (rippleDot == null) {
        break missingId;
      }

      id = R.id.ripple_pattern;
      MaterialRippleLayout ripplePattern = ViewBindings.findChildViewById(rootView, id);
      if (ripplePattern == null) {
        break missingId;
      }

      id = R.id.ripple_pin;
      MaterialRippleLayout ripplePin = ViewBindings.findChildViewById(rootView, id);
      if (ripplePin == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding, which resolves the toolbar's children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLockTypeBinding((ConstraintLayout) rootView, bannerContainer, flow, llDot,
          llPattern, llPin, rippleDot, ripplePattern, ripplePin, textView2, textView3,
          binding_toolbar);
    }
    // Reached only through a break. getResourceName yields a name of the form package:type/entry,
    // so the message ends in id/llDot for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
