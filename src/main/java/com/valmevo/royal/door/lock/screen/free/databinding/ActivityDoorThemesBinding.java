/*
 * Binds the door-themes layout and exposes its RecyclerView plus the included toolbar as a nested
 * ToolbarBinding. bind checks both IDs in order and throws, naming the first one missing. The
 * inflate overloads inflate the layout, optionally add it to a parent, then call bind.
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

public final class ActivityDoorThemesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field wraps the included toolbar layout in its own binding rather than exposing a raw
   * View, so callers reach the toolbar's children through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDoorThemesBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDoorThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent without adding it.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_door_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorThemesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its root is needed here;
      // ToolbarBinding.bind below turns it into the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityDoorThemesBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbar);
    }
    // This line is reached only through a break, and id then holds whichever of the two lookups
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
