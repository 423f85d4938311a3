/*
 * Binds the R.layout.layout_details_app_download layout into one object whose final fields give
 * typed, non-null access to twelve child views. Either inflate creates the view tree and hands it
 * to bind, or a caller passes an already inflated tree straight to bind. bind resolves each child
 * by ID in a fixed order and only then builds the instance. The root is kept privately and
 * returned by getRoot, and the object holds no other state.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class LayoutDetailsAppDownloadBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a tree with a different
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clAppOperate;

  @NonNull
  public final ConstraintLayout clProgressbar;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final FrameLayout layoutOpen;

  @NonNull
  public final FrameLayout layoutStartDownload;

  @NonNull
  public final FrameLayout layoutUnload;

  @NonNull
  public final MaterialProgressBar progressbar;

  @NonNull
  public final ProgressBar progressbar1;

  @NonNull
  public final TextView tvInstalling;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvStartDownload;

  @NonNull
  public final TextView tvUnload;

  /**
   * Private, so every instance comes from bind after all twelve lookups have returned non-null
   * views, which is what makes the NonNull field annotations hold.
   */
  private LayoutDetailsAppDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clAppOperate, @NonNull ConstraintLayout clProgressbar,
      @NonNull ImageView ivDownload, @NonNull FrameLayout layoutOpen,
      @NonNull FrameLayout layoutStartDownload, @NonNull FrameLayout layoutUnload,
      @NonNull MaterialProgressBar progressbar, @NonNull ProgressBar progressbar1,
      @NonNull TextView tvInstalling, @NonNull TextView tvOpen, @NonNull TextView tvStartDownload,
      @NonNull TextView tvUnload) {
    this.rootView = rootView;
    this.clAppOperate = clAppOperate;
    this.clProgressbar = clProgressbar;
    this.ivDownload = ivDownload;
    this.layoutOpen = layoutOpen;
    this.layoutStartDownload = layoutStartDownload;
    this.layoutUnload = layoutUnload;
    this.progressbar = progressbar;
    this.progressbar1 = progressbar1;
    this.tvInstalling = tvInstalling;
    this.tvOpen = tvOpen;
    this.tvStartDownload = tvStartDownload;
    this.tvUnload = tvUnload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; the parent is still passed so the root gets LayoutParams built for it.
    View root = inflater.inflate(R.layout.layout_details_app_download, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned view the layout root; if attachToParent is true but
      // parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsAppDownloadBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A labeled block replaces nested ifs: the first lookup that returns null breaks out with id
    // still holding that view's ID, and later lookups are skipped. For example, if cl_app_operate
    // is found but cl_progressbar is not, id is R.id.cl_progressbar when the break runs, and only
    // that name is reported even if later views are missing too.
    missingId: {
      id = R.id.cl_app_operate;
      LinearLayout clAppOperate = ViewBindings.findChildViewById(rootView, id);
      if (clAppOperate == null) {
        break missingId;
      }

      id = R.id.cl_progressbar;
      ConstraintLayout clProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (clProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.layout_open;
      FrameLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.layout_start_download;
      FrameLayout layoutStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDownload == null) {
        break missingId;
      }

      id = R.id.layout_unload;
      FrameLayout layoutUnload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnload == null) {
        break missingId;
      }

      id = R.id.progressbar;
      MaterialProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar1;
      ProgressBar progressbar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar1 == null) {
        break missingId;
      }

      id = R.id.tv_installing;
      TextView tvInstalling = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalling == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_start_download;
      TextView tvStartDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDownload == null) {
        break missingId;
      }

      id = R.id.tv_unload;
      TextView tvUnload = ViewBindings.findChildViewById(rootView, id);
      if (tvUnload == null) {
        break missingId;
      }

      return new LayoutDetailsAppDownloadBinding((ConstraintLayout) rootView, clAppOperate,
          clProgressbar, ivDownload, layoutOpen, layoutStartDownload, layoutUnload, progressbar,
          progressbar1, tvInstalling, tvOpen, tvStartDownload, tvUnload);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
