/*
 * Turns an already inflated ConstraintLayout into this layout's binding; with no inflate method,
 * callers must hand it the view.
 */
package com.app.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding for the included layout_details_app_description: no view in it is looked up by id.
 */
public final class LayoutDetailsAppDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutDetailsAppDescriptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsAppDescriptionBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ConstraintLayout throws ClassCastException.
    return new LayoutDetailsAppDescriptionBinding((ConstraintLayout) rootView);
  }
}
