/*
 * Wraps the view_details_screenshot layout, which is a single ImageView. bind only checks and
 * casts the root, and exposes that one view twice: as getRoot and as ivScreenshot.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.store.R;

public final class ViewDetailsScreenshotBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivScreenshot;

  private ViewDetailsScreenshotBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivScreenshot) {
    this.rootView = rootView;
    this.ivScreenshot = ivScreenshot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The root is added to it only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_details_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsScreenshotBinding bind(@NonNull View rootView) {
    // A null root is rejected with its parameter name. Any non-ImageView root throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivScreenshot = (ImageView) rootView;

    return new ViewDetailsScreenshotBinding((ImageView) rootView, ivScreenshot);
  }
}
