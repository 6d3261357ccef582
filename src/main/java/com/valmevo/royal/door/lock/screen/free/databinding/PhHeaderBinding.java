/*
 * Wraps the ph_header layout's root LinearLayout as a ViewBinding; both inflate overloads end in
 * bind, which does no child lookups and so never reports a missing id.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmevo.royal.door.lock.screen.free.R;

/**
 * Binds ph_header, the premium screens' header. Its views have no ids, so only the root is held.
 */
public final class PhHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PhHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the root is added
    // afterwards, so it is the root, not the parent, that reaches bind.
    View root = inflater.inflate(R.layout.ph_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhHeaderBinding bind(@NonNull View rootView) {
    // No child lookups: a root that is not a LinearLayout throws ClassCastException here.
    return new PhHeaderBinding((LinearLayout) rootView);
  }
}
