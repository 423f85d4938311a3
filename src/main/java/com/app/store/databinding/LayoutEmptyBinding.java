/*
 * Wraps the empty-state layout, which has a ConstraintLayout root and no child lookups. The root
 * is exposed both through getRoot and through the clRootTip field.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.store.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootTip;

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootTip) {
    this.rootView = rootView;
    this.clRootTip = clRootTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Checks for null explicitly; as with any @NonNull parameter, the annotation is not enforced
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clRootTip is the root view itself, not a child, so both constructor arguments refer to the
    // same ConstraintLayout, and a root of another type throws ClassCastException.
    ConstraintLayout clRootTip = (ConstraintLayout) rootView;

    return new LayoutEmptyBinding((ConstraintLayout) rootView, clRootTip);
  }
}
