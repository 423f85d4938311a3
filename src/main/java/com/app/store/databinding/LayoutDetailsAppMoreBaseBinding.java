/*
 * Binds the R.layout.layout_details_app_more_base layout into an object with typed, non-null
 * fields for four child views under a RelativeLayout root. inflate creates the tree and passes it
 * to bind. bind looks the children up by ID in field order and builds the instance only when all
 * four are found; otherwise it throws with the first missing name.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class LayoutDetailsAppMoreBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvTitle2;

  private LayoutDetailsAppMoreBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull ImageView ivBack,
      @NonNull TextView tvDisplayName, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ivBack = ivBack;
    this.tvDisplayName = tvDisplayName;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsAppMoreBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsAppMoreBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned; the parent only
    // supplies LayoutParams, and a null parent with attachToParent true throws on the addView
    // below.
    View root = inflater.inflate(R.layout.layout_details_app_more_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsAppMoreBaseBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set to that ID; for example, a missing
    // iv_back after a found img_icon reports iv_back, and tv_display_name and tv_title2 are not
    // checked.
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the bound tree's root is not a
      // RelativeLayout.
      return new LayoutDetailsAppMoreBaseBinding((RelativeLayout) rootView, imgIcon, ivBack,
          tvDisplayName, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
