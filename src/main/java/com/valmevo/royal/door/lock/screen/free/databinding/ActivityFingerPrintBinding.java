/*
 * Binds the fingerprint screen's layout to typed fields: three status TextViews, an authenticate
 * button, a result TextView, and an app bar holding a MaterialToolbar. bind resolves the IDs in a
 * fixed order below the root and throws a NullPointerException naming the first one missing, so a
 * returned binding has every field set. constraintlayoutMain is the root itself, obtained by a
 * cast rather than a lookup. The inflate overloads inflate the activity_finger_print layout and
 * hand the root to bind.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityFingerPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names keep the capitals of IDs such as Device_Has_BiometricFeatures and drop the
   * underscores.
   */
  @NonNull
  public final TextView DeviceHasBiometricFeatures;

  @NonNull
  public final TextView DeviceHasFingerPrint;

  @NonNull
  public final TextView DeviceHasPINPasswordLock;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button authenticatefingerprintbutton;

  /**
   * This is the same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutMain;

  @NonNull
  public final TextView textViewAuthResult;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, and only bind calls it, after all lookups have succeeded.
   */
  private ActivityFingerPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView DeviceHasBiometricFeatures, @NonNull TextView DeviceHasFingerPrint,
      @NonNull TextView DeviceHasPINPasswordLock, @NonNull AppBarLayout appbarLayout,
      @NonNull Button authenticatefingerprintbutton,
      @NonNull ConstraintLayout constraintlayoutMain, @NonNull TextView textViewAuthResult,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.DeviceHasBiometricFeatures = DeviceHasBiometricFeatures;
    this.DeviceHasFingerPrint = DeviceHasFingerPrint;
    this.DeviceHasPINPasswordLock = DeviceHasPINPasswordLock;
    this.appbarLayout = appbarLayout;
    this.authenticatefingerprintbutton = authenticatefingerprintbutton;
    this.constraintlayoutMain = constraintlayoutMain;
    this.textViewAuthResult = textViewAuthResult;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly
   * after the detached inflate.
   */
  @NonNull
  public static ActivityFingerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_finger_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerPrintBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is declared outside the block so that it still holds the failing ID after a break.
    missingId: {
      id = R.id.Device_Has_BiometricFeatures;
      TextView DeviceHasBiometricFeatures = ViewBindings.findChildViewById(rootView, id);
      if (DeviceHasBiometricFeatures == null) {
        break missingId;
      }

      id = R.id.Device_Has_FingerPrint;
      TextView DeviceHasFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (DeviceHasFingerPrint == null) {
        break missingId;
      }

      id = R.id.Device_Has_PIN_PasswordLock;
      TextView DeviceHasPINPasswordLock = ViewBindings.findChildViewById(rootView, id);
      if (DeviceHasPINPasswordLock == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.authenticatefingerprintbutton;
      Button authenticatefingerprintbutton = ViewBindings.findChildViewById(rootView, id);
      if (authenticatefingerprintbutton == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root is cast here. A root that is
      // not a ConstraintLayout throws a ClassCastException.
      ConstraintLayout constraintlayoutMain = (ConstraintLayout) rootView;

      id = R.id.textViewAuthResult;
      TextView textViewAuthResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthResult == null) {
        break missingId;
      }

      // The toolbar is looked up from the root, not through appbarLayout, because the search
      // already covers every descendant.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFingerPrintBinding((ConstraintLayout) rootView,
          DeviceHasBiometricFeatures, DeviceHasFingerPrint, DeviceHasPINPasswordLock, appbarLayout,
          authenticatefingerprintbutton, constraintlayoutMain, textViewAuthResult, toolbar);
    }
    // This line is reached only by a break; the message names the resource for the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
