/*
 * Binds the install screen's layout by inflating it detached and then finding its five required
 * children by id. bind checks them in the order button, header, icon, package name, version. It
 * stops at the first absent one with an exception that names it.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;
import com.app.store.ui.view.LayoutHeaderView;

/**
 * Binding for the install screen: header, icon, name, version and the install button.
 */
public final class ActivityInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final LayoutHeaderView headerView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvVersion;

  private ActivityInstallBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInstall,
      @NonNull LayoutHeaderView headerView, @NonNull ImageView ivIcon,
      @NonNull TextView tvPackageName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.headerView = headerView;
    this.ivIcon = ivIcon;
    this.tvPackageName = tvPackageName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the parent's layout params while still returning the
    // layout root that bind expects. The optional addView happens afterwards.
    View root = inflater.inflate(R.layout.activity_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out leaves it pointing at the missing
    // view. When every id is present the block returns and the throw below is never reached.
    missingId: {
      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.header_view;
      LayoutHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The id keeps the camel-cased entry name tv_packageName, so the error text would show it
      // that way.
      id = R.id.tv_packageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityInstallBinding((ConstraintLayout) rootView, btnInstall, headerView,
          ivIcon, tvPackageName, tvVersion);
    }
    // For example, if only tv_version is absent, the four earlier lookups succeed and the message
    // ends with the resource name of tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
