/*
 * Holds typed references to the views of the locker layout, whose root is a RelativeLayout.
 * inflate builds the view tree and passes its root to bind. bind resolves each required view by
 * id, wraps the included dialog layout in a QuestionDialogBinding, and then calls the private
 * constructor with everything it found. Lookup order decides which id is reported: the first id
 * that resolves to null ends binding with a NullPointerException carrying that id's resource name.
 * The instance keeps no state beyond its final view references.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.romainpiel.shimmer.ShimmerTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityLockerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clock;

  /**
   * Binding for the included dialog layout; that layout's views are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final QuestionDialogBinding dialog;

  @NonNull
  public final RelativeLayout dragView;

  @NonNull
  public final ShimmerTextView fingerText;

  @NonNull
  public final AppCompatImageView fingerView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final LinearLayout llShimmerView;

  @NonNull
  public final FrameLayout mylock;

  @NonNull
  public final ImageView openscreenLock2;

  @NonNull
  public final RelativeLayout rlFingerPrint;

  @NonNull
  public final ShimmerTextView shimmerTv;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextView tvQuickNote;

  /**
   * Declared as a plain View, so a caller needs a cast before using any subtype-specific method.
   */
  @NonNull
  public final View useFingerprint;

  private ActivityLockerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clock,
      @NonNull QuestionDialogBinding dialog, @NonNull RelativeLayout dragView,
      @NonNull ShimmerTextView fingerText, @NonNull AppCompatImageView fingerView,
      @NonNull ImageView image1, @NonNull LinearLayout llShimmerView,
      @NonNull FrameLayout mylock, @NonNull ImageView openscreenLock2,
      @NonNull RelativeLayout rlFingerPrint, @NonNull ShimmerTextView shimmerTv,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull TextView tvQuickNote,
      @NonNull View useFingerprint) {
    this.rootView = rootView;
    this.clock = clock;
    this.dialog = dialog;
    this.dragView = dragView;
    this.fingerText = fingerText;
    this.fingerView = fingerView;
    this.image1 = image1;
    this.llShimmerView = llShimmerView;
    this.mylock = mylock;
    this.openscreenLock2 = openscreenLock2;
    this.rlFingerPrint = rlFingerPrint;
    this.shimmerTv = shimmerTv;
    this.slidingLayout = slidingLayout;
    this.tvQuickNote = tvQuickNote;
    this.useFingerprint = useFingerprint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater. When it is true, the root is added to
    // parent by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the next. A null lookup breaks out with id naming
    // the failing view, which skips the constructor.
    missingId: {
      id = R.id.clock;
      // Returns null when no view beneath the root carries this id; the root itself is not
      // checked.
      LinearLayout clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dialog;
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }
      // The dialog binding is created as soon as its root is found, before dragView and the later
      // lookups run. Its bind step therefore executes even when a later view turns out to be
      // missing.
      QuestionDialogBinding binding_dialog = QuestionDialogBinding.bind(dialog);

      id = R.id.dragView;
      RelativeLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.fingerText;
      ShimmerTextView fingerText = ViewBindings.findChildViewById(rootView, id);
      if (fingerText == null) {
        break missingId;
      }

      id = R.id.fingerView;
      AppCompatImageView fingerView = ViewBindings.findChildViewById(rootView, id);
      if (fingerView == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.llShimmerView;
      LinearLayout llShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (llShimmerView == null) {
        break missingId;
      }

      id = R.id.mylock;
      FrameLayout mylock = ViewBindings.findChildViewById(rootView, id);
      if (mylock == null) {
        break missingId;
      }

      id = R.id.openscreenLock2;
      ImageView openscreenLock2 = ViewBindings.findChildViewById(rootView, id);
      if (openscreenLock2 == null) {
        break missingId;
      }

      id = R.id.rlFingerPrint;
      RelativeLayout rlFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (rlFingerPrint == null) {
        break missingId;
      }

      id = R.id.shimmer_tv;
      ShimmerTextView shimmerTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTv == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tvQuickNote;
      TextView tvQuickNote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickNote == null) {
        break missingId;
      }

      id = R.id.useFingerprint;
      // Only presence is checked here; no particular view type is required for this id.
      View useFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (useFingerprint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityLockerBinding((RelativeLayout) rootView, clock, binding_dialog, dragView,
          fingerText, fingerView, image1, llShimmerView, mylock, openscreenLock2, rlFingerPrint,
          shimmerTv, slidingLayout, tvQuickNote, useFingerprint);
    }
    // For example, if only fingerView is missing, clock through fingerText resolve and id equals
    // R.id.fingerView. The exception message then ends in id/fingerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
