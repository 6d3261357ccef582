/*
 * Gives typed, non-null handles to the adaptive_ad_layout views: a FrameLayout found by id, plus
 * the root ConstraintLayout, which is exposed both as adParentLayout and through getRoot. inflate
 * builds the tree and passes it to bind. If the FrameLayout is missing, bind throws a
 * NullPointerException naming it.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

public final class AdaptiveAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Same object as the root; bind assigns the cast rootView to it.
   */
  @NonNull
  public final ConstraintLayout adParentLayout;

  private AdaptiveAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout adParentLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adParentLayout = adParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptiveAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.adaptive_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // No lookup and no break for this field: the root is reused, so a non-ConstraintLayout root
      // fails with ClassCastException.
      ConstraintLayout adParentLayout = (ConstraintLayout) rootView;

      return new AdaptiveAdLayoutBinding((ConstraintLayout) rootView, adContainer,
          adParentLayout);
    }
    // Reached only when adContainer is missing, so the message always names adContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
