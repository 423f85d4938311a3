/*
 * Binds the app details activity's layout, whose single FrameLayout root is also the fragment
 * container, either by inflating the layout or by wrapping a view inflated elsewhere.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.store.R;

/**
 * The layout root is the fragment container itself, so rootView and container are the same
 * FrameLayout.
 */
public final class ActivityAppDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityAppDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root rather than the parent, so
    // bind gets the FrameLayout, while parent still supplies layout params. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, so the check fails early and names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityAppDetailsBinding((FrameLayout) rootView, container);
  }
}
