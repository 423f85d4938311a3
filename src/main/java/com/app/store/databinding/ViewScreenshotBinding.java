/*
 * Binds the view_screenshot layout: a RelativeLayout root holding one AppCompatImageView with id
 * iv_screenshot. Both inflate overloads route into bind. bind finds the image, casts the root and
 * builds the binding, and it throws a NullPointerException naming iv_screenshot when the image is
 * absent.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class ViewScreenshotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivScreenshot;

  private ViewScreenshotBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivScreenshot) {
    this.rootView = rootView;
    this.ivScreenshot = ivScreenshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params. The returned view
    // is always the layout's own root, and attaching it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenshotBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // With a single lookup, the id at the break is always iv_screenshot.
      id = R.id.iv_screenshot;
      AppCompatImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      // The lookup passes for any root containing the image. The cast then throws
      // ClassCastException if that root is not a RelativeLayout.
      return new ViewScreenshotBinding((RelativeLayout) rootView, ivScreenshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
