/*
 * Holds the views of the door_battery_appearance layout in final typed fields: a RelativeLayout
 * root, battery and lightning images, five level text views and two containers. Either inflate
 * overload builds the tree and hands its root to bind. bind checks nine children in a fixed order
 * and either returns a filled binding or throws naming the first missing id. getRoot returns the
 * RelativeLayout that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

public final class DoorBatteryAppearanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baLayout;

  @NonNull
  public final FrameLayout batLayout;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  @NonNull
  public final TextView level4;

  @NonNull
  public final TextView level5;

  @NonNull
  public final ImageView lightning;

  /**
   * Private so instances come only from bind once every view exists; the fields are final and keep
   * the references passed in.
   */
  private DoorBatteryAppearanceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baLayout, @NonNull FrameLayout batLayout, @NonNull ImageView battery,
      @NonNull TextView level1, @NonNull TextView level2, @NonNull TextView level3,
      @NonNull TextView level4, @NonNull TextView level5, @NonNull ImageView lightning) {
    this.rootView = rootView;
    this.baLayout = baLayout;
    this.batLayout = batLayout;
    this.battery = battery;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.level5 = level5;
    this.lightning = lightning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorBatteryAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorBatteryAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; parent, if given, only supplies layout
    // params, and must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.door_battery_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorBatteryAppearanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search, so after a break it names the view that failed; with
    // level2 and level4 both absent, level2 is reported since it is checked first.
    missingId: {
      id = R.id.baLayout;
      LinearLayout baLayout = ViewBindings.findChildViewById(rootView, id);
      if (baLayout == null) {
        break missingId;
      }

      id = R.id.batLayout;
      FrameLayout batLayout = ViewBindings.findChildViewById(rootView, id);
      if (batLayout == null) {
        break missingId;
      }

      id = R.id.battery;
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.level1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level3;
      TextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level4;
      TextView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.level5;
      TextView level5 = ViewBindings.findChildViewById(rootView, id);
      if (level5 == null) {
        break missingId;
      }

      id = R.id.lightning;
      ImageView lightning = ViewBindings.findChildViewById(rootView, id);
      if (lightning == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DoorBatteryAppearanceBinding((RelativeLayout) rootView, baLayout, batLayout,
          battery, level1, level2, level3, level4, level5, lightning);
    }
    // getResourceName maps the int id back to its resource name for the exception text, e.g. a
    // name ending in lightning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
