/*
 * Binds a layout that is inflated straight into a parent supplied by the caller, so that parent
 * becomes the root of the binding. bind then searches the parent for the back image and the title
 * text, and throws a NullPointerException naming the first one it cannot find.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class LayoutHeaderLeftBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever parent the caller passed, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private LayoutHeaderLeftBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout's views go directly into parent, so a parent
   * is mandatory.
   */
  @NonNull
  public static LayoutHeaderLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept, because bind is given parent.
    inflater.inflate(R.layout.layout_header_left, parent);
    // Binds parent, not the inflated content, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static LayoutHeaderLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is made, because rootView is stored as a plain View, so any view type works as the
      // root.
      return new LayoutHeaderLeftBinding(rootView, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
