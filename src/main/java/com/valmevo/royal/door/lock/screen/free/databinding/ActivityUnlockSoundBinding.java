/*
 * Gives typed, non-null handles to the two children of the activity_unlock_sound layout: a
 * RecyclerView, and a toolbar wrapped in its own ToolbarBinding. inflate builds the tree and
 * passes it to bind, which looks up both children by id and builds the holder only when both are
 * found. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

public final class ActivityUnlockSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityUnlockSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; the optional attach below needs a
    // non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_unlock_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockSoundBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block on a null lookup skips construction and falls through to the
    // throw, with id holding the missing view's id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is found, so ToolbarBinding.bind never gets null here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityUnlockSoundBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbar);
    }
    // If recyclerView is missing, the name ends in id/recyclerView and the toolbar is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
