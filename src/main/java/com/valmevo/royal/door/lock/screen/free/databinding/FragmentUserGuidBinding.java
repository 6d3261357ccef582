/*
 * Binds the fragment_user_guid layout, a RelativeLayout root holding three ImageViews: btnCross,
 * btnNext and guidImage. Both inflate overloads pass the inflated root to bind. bind finds the
 * children by ID in the order btn_cross, btn_next, guid_image and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

public final class FragmentUserGuidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCross;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView guidImage;

  private FragmentUserGuidBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCross,
      @NonNull ImageView btnNext, @NonNull ImageView guidImage) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.btnNext = btnNext;
    this.guidImage = guidImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGuidBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done afterwards only on request. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGuidBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID just found missing.
    // For example, with btn_cross present and btn_next absent, the message names btn_next.
    missingId: {
      id = R.id.btn_cross;
      ImageView btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guid_image;
      ImageView guidImage = ViewBindings.findChildViewById(rootView, id);
      if (guidImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all three lookups have succeeded.
      return new FragmentUserGuidBinding((RelativeLayout) rootView, btnCross, btnNext, guidImage);
    }
    // Converts the failing ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
