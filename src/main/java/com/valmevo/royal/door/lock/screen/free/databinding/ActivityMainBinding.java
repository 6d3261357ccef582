/*
 * Binds the main layout, whose root is an AdvanceDrawerLayout that also fills the drawerLayout
 * field. bind resolves the included home and toolbar layouts into their own bindings and finds the
 * navigation view between them. The first id it cannot find stops binding with a
 * NullPointerException naming that id.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final AdvanceDrawerLayout rootView;

  @NonNull
  public final AdvanceDrawerLayout drawerLayout;

  @NonNull
  public final HomeMainBinding home;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  private ActivityMainBinding(@NonNull AdvanceDrawerLayout rootView,
      @NonNull AdvanceDrawerLayout drawerLayout, @NonNull HomeMainBinding home,
      @NonNull NavigationView navView, @NonNull ToolbarMainBinding toolbarMain) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.home = home;
    this.navView = navView;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public AdvanceDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the root is added with addView
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root view doubles as the drawer layout.
    AdvanceDrawerLayout drawerLayout = (AdvanceDrawerLayout) rootView;

    // The cast above runs before this block, so a root of another type throws ClassCastException
    // rather than the missing-view exception.
    int id;
    missingId: {
      id = R.id.home;
      View home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }
      // The home view is wrapped in its own binding, which resolves the views inside the included
      // layout.
      HomeMainBinding binding_home = HomeMainBinding.bind(home);

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarMain = ToolbarMainBinding.bind(toolbarMain);

      // This repeats the earlier cast, so getRoot and drawerLayout return the same object.
      return new ActivityMainBinding((AdvanceDrawerLayout) rootView, drawerLayout, binding_home,
          navView, binding_toolbarMain);
    }
    // Only three ids are checked. If home is present but navView is absent, id holds R.id.navView
    // and the message ends in id/navView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
