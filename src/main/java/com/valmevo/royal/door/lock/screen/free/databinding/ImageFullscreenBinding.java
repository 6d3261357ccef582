/*
 * Wraps the image_fullscreen layout, a ConstraintLayout root with an ImageView and a TextView,
 * giving typed access to both. Either inflate overload builds the hierarchy and delegates to bind.
 * bind looks up ivFullscreenImage, then loadingText, and throws a NullPointerException naming the
 * first one missing.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

public final class ImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFullscreenImage;

  @NonNull
  public final TextView loadingText;

  private ImageFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFullscreenImage, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.ivFullscreenImage = ivFullscreenImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent only supplies layout params. The view joins the parent through
    // addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks with id still set to that view's ID. With ivFullscreenImage present
    // but loadingText absent, the error names loadingText.
    missingId: {
      id = R.id.ivFullscreenImage;
      ImageView ivFullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenImage == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ImageFullscreenBinding((ConstraintLayout) rootView, ivFullscreenImage, loadingText);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
