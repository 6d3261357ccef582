/*
 * Holds the child views of the bottom_list_enable layout in final typed fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind checks nine children in a fixed order and either returns a filled binding or
 * throws naming the first missing id. The binding keeps only references, and getRoot returns the
 * very root view that bind received.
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

public final class BottomListEnableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private so every instance comes from bind, after all nine views were found; each argument is
   * stored as given.
   */
  private BottomListEnableBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull LinearLayout llDot, @NonNull LinearLayout llPattern, @NonNull LinearLayout llPin,
      @NonNull MaterialRippleLayout rippleDot, @NonNull MaterialRippleLayout ripplePattern,
      @NonNull MaterialRippleLayout ripplePin, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.flow = flow;
    this.llDot = llDot;
    this.llPattern = llPattern;
    this.llPin = llPin;
    this.rippleDot = rippleDot;
    this.ripplePattern = ripplePattern;
    this.ripplePin = ripplePin;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attaching, so the inflated root rather than the
    // parent comes back for bind, while a non-null parent still supplies its layout params; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_list_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListEnableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it still holds the id that failed; order
    // decides the report, e.g. with llDot and llPin both absent the message names llDot.
    missingId: {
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new BottomListEnableBinding((ConstraintLayout) rootView, flow, llDot, llPattern,
          llPin, rippleDot, ripplePattern, ripplePin, textView2, textView3);
    }
    // getResourceName maps the int id back to its resource name, so the message shows e.g. a name
    // ending in ripple_pin rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
