/*
 * Gives typed, non-null handles to the views of the activity_start_like_pro_x_to_close layout.
 * inflate creates the tree and passes it to bind. bind first wraps the header_layout subtree in a
 * PhHeaderBinding, then finds seven more children by id: a close ImageView, five TextViews and a
 * ProgressBar. It only creates the holder when all are present. A missing child ends binding with
 * a NullPointerException that names it. getRoot returns the top ConstraintLayout.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

public final class ActivityStartLikeProXToCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding that PhHeaderBinding.bind builds from the header_layout view, not
   * that view itself.
   */
  @NonNull
  public final PhHeaderBinding headerLayout;

  @NonNull
  public final ImageView startLikeProCloseButton;

  @NonNull
  public final TextView startLikeProPremiumPurchaseButton;

  @NonNull
  public final TextView startLikeProPremiumSubscriptionInfo;

  @NonNull
  public final TextView startLikeProPriceText;

  @NonNull
  public final ProgressBar startLikeProProgress;

  @NonNull
  public final TextView startLikeProTermsText;

  @NonNull
  public final TextView startLikeProTryLimitedButton;

  /**
   * Private and reached only from bind, so every field is set to a found, non-null view or nested
   * binding.
   */
  private ActivityStartLikeProXToCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhHeaderBinding headerLayout, @NonNull ImageView startLikeProCloseButton,
      @NonNull TextView startLikeProPremiumPurchaseButton,
      @NonNull TextView startLikeProPremiumSubscriptionInfo, @NonNull TextView startLikeProPriceText,
      @NonNull ProgressBar startLikeProProgress, @NonNull TextView startLikeProTermsText,
      @NonNull TextView startLikeProTryLimitedButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.startLikeProCloseButton = startLikeProCloseButton;
    this.startLikeProPremiumPurchaseButton = startLikeProPremiumPurchaseButton;
    this.startLikeProPremiumSubscriptionInfo = startLikeProPremiumSubscriptionInfo;
    this.startLikeProPriceText = startLikeProPriceText;
    this.startLikeProProgress = startLikeProProgress;
    this.startLikeProTermsText = startLikeProTermsText;
    this.startLikeProTryLimitedButton = startLikeProTryLimitedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartLikeProXToCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied, and the caller must add the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartLikeProXToCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToRoot is false, so inflate returns the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_start_like_pro_x_to_close, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartLikeProXToCloseBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed lookup breaks out of the block, it names the
    // view that was missing.
    int id;
    missingId: {
      // The header is checked first. If it and a later view are both missing, the error names
      // header_layout only.
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Bound right away, before the remaining lookups. If a later lookup fails, this nested
      // binding is dropped along with the rest and never returned.
      PhHeaderBinding binding_headerLayout = PhHeaderBinding.bind(headerLayout);

      id = R.id.start_like_pro_close_button;
      ImageView startLikeProCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (startLikeProCloseButton == null) {
        break missingId;
      }

      id = R.id.start_like_pro_premium_purchase_button;
      TextView startLikeProPremiumPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startLikeProPremiumPurchaseButton == null) {
        break missingId;
      }

      id = R.id.start_like_pro_premium_subscription_info;
      TextView startLikeProPremiumSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (startLikeProPremiumSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.start_like_pro_price_text;
      TextView startLikeProPriceText = ViewBindings.findChildViewById(rootView, id);
      if (startLikeProPriceText == null) {
        break missingId;
      }

      id = R.id.start_like_pro_progress;
      ProgressBar startLikeProProgress = ViewBindings.findChildViewById(rootView, id);
      if (startLikeProProgress == null) {
        break missingId;
      }

      id = R.id.start_like_pro_terms_text;
      TextView startLikeProTermsText = ViewBindings.findChildViewById(rootView, id);
      if (startLikeProTermsText == null) {
        break missingId;
      }

      id = R.id.start_like_pro_try_limited_button;
      TextView startLikeProTryLimitedButton = ViewBindings.findChildViewById(rootView, id);
      if (startLikeProTryLimitedButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException here
      // even after all lookups succeed.
      return new ActivityStartLikeProXToCloseBinding((ConstraintLayout) rootView,
          binding_headerLayout, startLikeProCloseButton, startLikeProPremiumPurchaseButton,
          startLikeProPremiumSubscriptionInfo, startLikeProPriceText, startLikeProProgress,
          startLikeProTermsText, startLikeProTryLimitedButton);
    }
    // getResourceName turns the saved id into its full package:id/entry name, for example one
    // ending in id/start_like_pro_progress when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
