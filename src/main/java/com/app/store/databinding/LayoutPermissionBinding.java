/*
 * Wraps the permission layout: a RelativeLayout root, an AppCompatImageView and a LinearLayout
 * container. bind looks up the two children by id, the image first, and throws a
 * NullPointerException naming the first id not found. inflate builds the view tree and then calls
 * bind.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class LayoutPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  /**
   * A container view. Binding fetches only the container itself, not whatever children it holds.
   */
  @NonNull
  public final LinearLayout permissionLabels;

  private LayoutPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView img, @NonNull LinearLayout permissionLabels) {
    this.rootView = rootView;
    this.img = img;
    this.permissionLabels = permissionLabels;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root. parent, when given, only supplies layout
    // parameters until the attach step below.
    View root = inflater.inflate(R.layout.layout_permission, parent, false);
    // addView is called on parent, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.permission_labels;
      LinearLayout permissionLabels = ViewBindings.findChildViewById(rootView, id);
      if (permissionLabels == null) {
        break missingId;
      }

      // Both lookups have succeeded here. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new LayoutPermissionBinding((RelativeLayout) rootView, img, permissionLabels);
    }
    // A missing img or permission_labels is reported by resource name rather than as a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
