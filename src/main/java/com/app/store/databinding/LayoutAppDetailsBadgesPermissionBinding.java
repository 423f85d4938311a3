/*
 * Binds the layout around the permissions container LinearLayout. It can inflate the layout itself
 * or wrap a root already inflated elsewhere. In both cases bind insists on finding the container
 * by id.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

/**
 * Binding for layout_app_details_badges_permission: the container that takes one permission
 * group row per group.
 */
public final class LayoutAppDetailsBadgesPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout permissionsContainer;

  private LayoutAppDetailsBadgesPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout permissionsContainer) {
    this.rootView = rootView;
    this.permissionsContainer = permissionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppDetailsBadgesPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppDetailsBadgesPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns this layout's own root for bind, and a caller asking to attach must
    // supply a parent.
    View root = inflater.inflate(R.layout.layout_app_details_badges_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppDetailsBadgesPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permissions_container;
      // The container is searched for below the root, so it is a different view from the
      // LinearLayout root even though both are LinearLayouts.
      LinearLayout permissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionsContainer == null) {
        break missingId;
      }

      return new LayoutAppDetailsBadgesPermissionBinding((LinearLayout) rootView,
          permissionsContainer);
    }
    // Reached only when permissions_container, the sole lookup here, is absent; the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
