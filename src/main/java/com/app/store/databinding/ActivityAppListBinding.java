/*
 * Binds the app list screen's layout. The view is inflated detached and added to a parent if
 * asked. bind then looks up every required child by id and wraps the two included layouts in their
 * own bindings. Any missing view aborts with an exception naming its id, so a binding exists only
 * when the layout is complete.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;
import com.app.store.ui.view.LayoutHeaderView;

/**
 * Binding for the app list screen. The loading layout and the tip are included layouts and get
 * their own bindings.
 */
public final class ActivityAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutLodingDialogBinding clLoading;

  @NonNull
  public final LayoutHeaderView headerView;

  @NonNull
  public final LayoutDetailsTipBinding layoutDetailsTip;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvAppInfo;

  @NonNull
  public final TextView tvMore;

  private ActivityAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLodingDialogBinding clLoading, @NonNull LayoutHeaderView headerView,
      @NonNull LayoutDetailsTipBinding layoutDetailsTip, @NonNull LinearLayout llEmpty,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvAppInfo, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.headerView = headerView;
    this.layoutDetailsTip = layoutDetailsTip;
    this.llEmpty = llEmpty;
    this.main = main;
    this.rvAppInfo = rvAppInfo;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the ConstraintLayout root even when a parent is
    // given, and adding it afterwards keeps that root for bind. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, and a null result breaks out of this block, so afterwards
    // id is always the first one not found. Views are checked in this order, starting with
    // cl_loading.
    missingId: {
      id = R.id.cl_loading;
      // An include's id replaces the id of the included layout's root, so the root is found by it
      // and handed to the included layout's own binding.
      View clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }
      // The included root is wrapped only after it is found, so a missing include is reported
      // under cl_loading.
      LayoutLodingDialogBinding binding_clLoading = LayoutLodingDialogBinding.bind(clLoading);

      id = R.id.header_view;
      LayoutHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layout_details_tip;
      View layoutDetailsTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsTip == null) {
        break missingId;
      }
      LayoutDetailsTipBinding binding_layoutDetailsTip = LayoutDetailsTipBinding.bind(layoutDetailsTip);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rv_app_info;
      RecyclerView rvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. main is a separate child found by its own id;
      // the lookup searches below the root, never the root itself.
      return new ActivityAppListBinding((ConstraintLayout) rootView, binding_clLoading, headerView,
          binding_layoutDetailsTip, llEmpty, main, rvAppInfo, tvMore);
    }
    // getResourceName gives the full name, so a missing rv_app_info, for example, yields a message
    // ending in the package:id/rv_app_info form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
