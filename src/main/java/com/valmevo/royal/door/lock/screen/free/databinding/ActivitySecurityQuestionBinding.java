/*
 * Gives typed, non-null handles to the views of the activity_security_question layout. inflate
 * builds the view tree and passes it to bind. bind looks up each required child by id in a fixed
 * order, wraps the toolbar child in a ToolbarBinding, and only then creates the holder. getRoot
 * returns the top ConstraintLayout. If any child is missing, binding ends with a
 * NullPointerException naming that child, so a caller gets either a fully filled object or none.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivitySecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final EditText answerEditText;

  @NonNull
  public final ConstraintLayout answerLayout;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView question;

  @NonNull
  public final ConstraintLayout questionLayout;

  @NonNull
  public final Spinner questionSpinner;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the nested binding that ToolbarBinding.bind builds from the view with id toolbar, not
   * that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so the only way in is bind, which calls this after every lookup has succeeded; every
   * field is therefore non-null once an instance exists.
   */
  private ActivitySecurityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answer, @NonNull EditText answerEditText,
      @NonNull ConstraintLayout answerLayout, @NonNull PhShimmerBannerAdView bannerContainer,
      @NonNull Button btnDone, @NonNull TextView question, @NonNull ConstraintLayout questionLayout,
      @NonNull Spinner questionSpinner, @NonNull ScrollView scrollView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerEditText = answerEditText;
    this.answerLayout = answerLayout;
    this.bannerContainer = bannerContainer;
    this.btnDone = btnDone;
    this.question = question;
    this.questionLayout = questionLayout;
    this.questionSpinner = questionSpinner;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root then gets no layout params from a parent,
    // and the caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done by hand below, so the returned view is always the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_security_question, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityQuestionBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to search for before the lookup. When a lookup fails and
    // the block is left, id still holds the missing view's id for the error message.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; a full pass
    // returns from inside it.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerEditText;
      EditText answerEditText = ViewBindings.findChildViewById(rootView, id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.answerLayout;
      ConstraintLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.banner_container;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      ConstraintLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionSpinner;
      Spinner questionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (questionSpinner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the nested binding built from it is kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivitySecurityQuestionBinding((ConstraintLayout) rootView, answer, answerEditText,
          answerLayout, bannerContainer, btnDone, question, questionLayout, questionSpinner,
          scrollView, binding_toolbar);
    }
    // getResourceName gives the full package:id/entry form, such as one ending in id/answer when
    // the first lookup fails. The checks run in the order above, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
