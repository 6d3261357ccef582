/*
 * Binds the item_ads_banner_view layout, a FrameLayout root that contains a ListBanner child. The
 * root is exposed twice, as getRoot() and as the adContainer field, and only the banner is looked
 * up by ID. The inflate overloads delegate to bind.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;
import com.valmevo.royal.door.lock.screen.free.ads.ListBanner;

public final class ItemAdsBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ListBanner banner;

  private ItemAdsBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ListBanner banner) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the view is added to the parent only when attachToParent is true, and
    // that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ads_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adContainer is the root itself, cast before any lookup. A root that is not a FrameLayout
      // throws ClassCastException before the banner check runs.
      FrameLayout adContainer = (FrameLayout) rootView;
      // The only lookup. If no descendant has this ID, the break reports banner.
      id = R.id.banner;
      ListBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // adContainer and rootView receive the same object.
      return new ItemAdsBannerViewBinding((FrameLayout) rootView, adContainer, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
