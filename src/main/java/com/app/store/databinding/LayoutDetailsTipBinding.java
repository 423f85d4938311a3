/*
 * Wraps the tip layout: a ConstraintLayout root that holds a FrameLayout and a TextView found by
 * id. inflate builds the views and calls bind, which fails with a NullPointerException naming the
 * first missing id.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class LayoutDetailsTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clRootTip;

  @NonNull
  public final FrameLayout flUpdate;

  @NonNull
  public final TextView tvUpdate;

  private LayoutDetailsTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootTip, @NonNull FrameLayout flUpdate,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.clRootTip = clRootTip;
    this.flUpdate = flUpdate;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's root is returned; attaching to parent, if asked for, happens on
    // the next step.
    View root = inflater.inflate(R.layout.layout_details_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRootTip is the root itself, so no lookup is made and this step cannot take the
      // missing-id path. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clRootTip = (ConstraintLayout) rootView;

      id = R.id.fl_update;
      FrameLayout flUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new LayoutDetailsTipBinding((ConstraintLayout) rootView, clRootTip, flUpdate, tvUpdate);
    }
    // Only fl_update or tv_update can reach this point, since those are the only two ids looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
