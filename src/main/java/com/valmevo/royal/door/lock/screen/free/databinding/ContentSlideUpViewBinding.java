/*
 * Holds the views of the content_slide_up_view layout in final typed fields: pattern and PIN lock
 * widgets, four seek bars and their layouts, and the labels and buttons around them. Either
 * inflate overload builds the tree and passes its root to bind. bind runs twenty child lookups in
 * a fixed order and either returns a filled binding or throws naming the first missing id. The
 * container field is never looked up, because it is the root view itself, so container and
 * getRoot() always return the same object.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.amirarcane.lockscreen.andrognito.pinlockview.IndicatorDots;
import com.amirarcane.lockscreen.andrognito.pinlockview.PinLockView;
import com.reginald.patternlockview.PatternLockView;

public final class ContentSlideUpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final PatternLockView connect;

  /**
   * Same reference as rootView; bind fills it from the root instead of from a child search.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SeekBar firstSeekBar;

  @NonNull
  public final SeekBar fourSeekBar;

  @NonNull
  public final ImageButton ibBackBtn;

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
  public final ImageView openscreenLock;

  @NonNull
  public final PinLockView pinlockView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout rlPatternPin;

  @NonNull
  public final SeekBar secondSeekBar;

  @NonNull
  public final RelativeLayout slideUpView;

  @NonNull
  public final SeekBar thirldSeekBar;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private so only bind creates instances, after every required view was found; each argument is
   * stored unchanged, and rootView and container receive the same object.
   */
  private ContentSlideUpViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull PatternLockView connect, @NonNull ConstraintLayout container,
      @NonNull SeekBar firstSeekBar, @NonNull SeekBar fourSeekBar, @NonNull ImageButton ibBackBtn,
      @NonNull IndicatorDots indicatorDots, @NonNull LinearLayout llPinLockView,
      @NonNull RelativeLayout llsb1, @NonNull RelativeLayout llsb2, @NonNull RelativeLayout llsb3,
      @NonNull RelativeLayout llsb4, @NonNull ImageView openscreenLock,
      @NonNull PinLockView pinlockView, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout rlPatternPin, @NonNull SeekBar secondSeekBar,
      @NonNull RelativeLayout slideUpView, @NonNull SeekBar thirldSeekBar,
      @NonNull TextView tvForgot, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.connect = connect;
    this.container = container;
    this.firstSeekBar = firstSeekBar;
    this.fourSeekBar = fourSeekBar;
    this.ibBackBtn = ibBackBtn;
    this.indicatorDots = indicatorDots;
    this.llPinLockView = llPinLockView;
    this.llsb1 = llsb1;
    this.llsb2 = llsb2;
    this.llsb3 = llsb3;
    this.llsb4 = llsb4;
    this.openscreenLock = openscreenLock;
    this.pinlockView = pinlockView;
    this.relativeLayout1 = relativeLayout1;
    this.rlPatternPin = rlPatternPin;
    this.secondSeekBar = secondSeekBar;
    this.slideUpView = slideUpView;
    this.thirldSeekBar = thirldSeekBar;
    this.tvForgot = tvForgot;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSlideUpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSlideUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false in every case, so the root itself comes back for bind; parent,
    // when given, only shapes the layout params, and attaching is done by addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_slide_up_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSlideUpViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves it on the view that failed; e.g. if
    // both firstSeekBar and tvForgot are absent, only firstSeekBar is reported because it is
    // checked earlier.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.connect;
      // A view of a different class under this id fails the assignment with ClassCastException
      // rather than being treated as missing.
      PatternLockView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      // The cast happens after the bottomView and connect checks, so a root that is not a
      // ConstraintLayout throws ClassCastException only when those two were found; otherwise the
      // missing-view message comes first.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.ibBackBtn;
      ImageButton ibBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibBackBtn == null) {
        break missingId;
      }

      // The layout ids indicator_dots and tv_label are spelled differently from the fields
      // indicatorDots and tvLabel, and the error message shows the layout spelling.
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

      id = R.id.openscreenLock;
      ImageView openscreenLock = ViewBindings.findChildViewById(rootView, id);
      if (openscreenLock == null) {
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

      id = R.id.slideUpView;
      RelativeLayout slideUpView = ViewBindings.findChildViewById(rootView, id);
      if (slideUpView == null) {
        break missingId;
      }

      id = R.id.thirldSeekBar;
      SeekBar thirldSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thirldSeekBar == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; rootView is cast again here, giving the same
      // object already stored as container.
      return new ContentSlideUpViewBinding((ConstraintLayout) rootView, bottomView, connect,
          container, firstSeekBar, fourSeekBar, ibBackBtn, indicatorDots, llPinLockView, llsb1,
          llsb2, llsb3, llsb4, openscreenLock, pinlockView, relativeLayout1, rlPatternPin,
          secondSeekBar, slideUpView, thirldSeekBar, tvForgot, tvLabel);
    }
    // getResourceName turns the failing int back into its resource name, so the
    // NullPointerException text names the view, e.g. one ending in tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
