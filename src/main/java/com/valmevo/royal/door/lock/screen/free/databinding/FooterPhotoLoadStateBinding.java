/*
 * Holds typed references to the retry button, progress bar and error text of the
 * footer_photo_load_state layout, whose root is a ConstraintLayout. Both inflate overloads build
 * the hierarchy and pass its root to bind, which is also the entry point for a view that is
 * already inflated. bind finds each child by ID and calls the constructor only when all three
 * exist, so every public field is non-null once an instance is returned.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

public final class FooterPhotoLoadStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewError;

  private FooterPhotoLoadStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.progressBar = progressBar;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPhotoLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPhotoLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params. Attaching
    // happens through addView below, and attachToParent true with a null parent throws at that
    // call.
    View root = inflater.inflate(R.layout.footer_photo_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPhotoLoadStateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for failures: a break leaves id at the ID that was not
    // found. For example, if button_retry exists but progress_bar does not, the message names
    // progress_bar.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FooterPhotoLoadStateBinding((ConstraintLayout) rootView, buttonRetry, progressBar,
          textViewError);
    }
    // Reached only through a break. getResourceName turns the integer ID into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
