/*
 * Wraps the loading dialog layout: a ConstraintLayout root that holds two custom loading views and
 * a TextView. inflate builds the views from the layout resource and passes the root to bind. bind
 * looks up the three children by id in that order and throws a NullPointerException naming the
 * first missing one.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;
import com.app.store.ui.view.AppLoadingView;
import com.zallezo.component.loading.ZallezoCircleLoadingView;

public final class LayoutLodingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's own AppLoadingView type, so the view found under iv_app_loading must be
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppLoadingView ivAppLoading;

  @NonNull
  public final ZallezoCircleLoadingView loading;

  @NonNull
  public final TextView tvLoading;

  private LayoutLodingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppLoadingView ivAppLoading, @NonNull ZallezoCircleLoadingView loading,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivAppLoading = ivAppLoading;
    this.loading = loading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLodingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLodingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent. Attaching is done by hand just
    // below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLodingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, so the error path names the view. For
    // example, a tree missing only tv_loading gets past the first two checks and reports
    // tv_loading.
    missingId: {
      id = R.id.iv_app_loading;
      AppLoadingView ivAppLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLoading == null) {
        break missingId;
      }

      id = R.id.loading;
      ZallezoCircleLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new LayoutLodingDialogBinding((ConstraintLayout) rootView, ivAppLoading, loading,
          tvLoading);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
