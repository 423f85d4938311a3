/*
 * Holds typed references to the views of the fragment_app_details_main layout, so callers read
 * fields instead of searching the view tree. Either inflate overload builds the layout and passes
 * its root to bind. bind finds every required child by ID, wraps the six included sub-layouts in
 * their own binding classes, and hands the results to the private constructor. Callers that
 * already own an inflated view can call bind directly. Each reference is fixed at construction,
 * and getRoot returns the same ConstraintLayout that appDetails points to.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;
import com.app.store.ui.view.LayoutHeaderView;
import com.zallezo.component.button.ZallezoButton;

public final class FragmentAppDetailsMainBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; appDetails refers to this same ConstraintLayout
   * object, so either reference reaches the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appDetails;

  @NonNull
  public final ZallezoButton btnDownload;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clHead1;

  @NonNull
  public final LayoutHeaderView headerView;

  /**
   * Fields of this kind hold a nested binding rather than a view: the included layout's children
   * are reached through its own fields, and the included root through its getRoot.
   */
  @NonNull
  public final LayoutDetailsAppBaseBinding layoutDetailsAppBase;

  @NonNull
  public final LayoutDetailsAppDependenciesBinding layoutDetailsAppDependencies;

  @NonNull
  public final LayoutDetailsAppDescriptionBinding layoutDetailsAppDescription;

  @NonNull
  public final LayoutDetailsAppDownloadBinding layoutDetailsAppDownload;

  @NonNull
  public final LayoutDetailsContactInfoBinding layoutDetailsContactInfo;

  @NonNull
  public final LayoutDetailsTipBinding layoutDetailsTip;

  @NonNull
  public final ContentLoadingProgressBar progressbar;

  @NonNull
  public final RecyclerView rvScreenshot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBaseLine;

  /**
   * Private so that instances are made only by bind, after every reference has been found and
   * checked for null.
   */
  private FragmentAppDetailsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appDetails, @NonNull ZallezoButton btnDownload,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clHead1,
      @NonNull LayoutHeaderView headerView, @NonNull LayoutDetailsAppBaseBinding layoutDetailsAppBase,
      @NonNull LayoutDetailsAppDependenciesBinding layoutDetailsAppDependencies,
      @NonNull LayoutDetailsAppDescriptionBinding layoutDetailsAppDescription,
      @NonNull LayoutDetailsAppDownloadBinding layoutDetailsAppDownload,
      @NonNull LayoutDetailsContactInfoBinding layoutDetailsContactInfo,
      @NonNull LayoutDetailsTipBinding layoutDetailsTip,
      @NonNull ContentLoadingProgressBar progressbar, @NonNull RecyclerView rvScreenshot,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvBaseLine) {
    this.rootView = rootView;
    this.appDetails = appDetails;
    this.btnDownload = btnDownload;
    this.clHead = clHead;
    this.clHead1 = clHead1;
    this.headerView = headerView;
    this.layoutDetailsAppBase = layoutDetailsAppBase;
    this.layoutDetailsAppDependencies = layoutDetailsAppDependencies;
    this.layoutDetailsAppDescription = layoutDetailsAppDescription;
    this.layoutDetailsAppDownload = layoutDetailsAppDownload;
    this.layoutDetailsContactInfo = layoutDetailsContactInfo;
    this.layoutDetailsTip = layoutDetailsTip;
    this.progressbar = progressbar;
    this.rvScreenshot = rvScreenshot;
    this.scrollView = scrollView;
    this.tvBaseLine = tvBaseLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes in the XML are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: the parent only supplies layout parameters for the root,
    // and attaching is left to the next step so it happens once, under the caller's flag.
    View root = inflater.inflate(R.layout.fragment_app_details_main, parent, false);
    if (attachToParent) {
      // Although parent is marked nullable, it is dereferenced here, so passing attachToParent
      // true requires a non-null parent or a NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailsMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID it is about to look for in id before searching, so breaking out of
    // this labelled block leaves id naming exactly the view that was not found.
    missingId: {
      // The root is the appDetails view itself, so it is cast rather than searched for; a root of
      // another class fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout appDetails = (ConstraintLayout) rootView;

      id = R.id.btn_download;
      // findChildViewById searches below rootView and returns null when nothing carries the ID; a
      // view with this ID but of another class would instead throw ClassCastException on this
      // assignment.
      ZallezoButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so each failure reports one ID:
      // with cl_head and progressbar both absent, only cl_head would be named.
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_head1;
      ConstraintLayout clHead1 = ViewBindings.findChildViewById(rootView, id);
      if (clHead1 == null) {
        break missingId;
      }

      id = R.id.header_view;
      LayoutHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layout_details_app_base;
      View layoutDetailsAppBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppBase == null) {
        break missingId;
      }
      // The view found under the include's ID is handed to the sub-layout's own bind, which
      // resolves that layout's children and can throw its own missing-view exception for them.
      LayoutDetailsAppBaseBinding binding_layoutDetailsAppBase = LayoutDetailsAppBaseBinding.bind(layoutDetailsAppBase);

      id = R.id.layout_details_app_dependencies;
      View layoutDetailsAppDependencies = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppDependencies == null) {
        break missingId;
      }
      LayoutDetailsAppDependenciesBinding binding_layoutDetailsAppDependencies = LayoutDetailsAppDependenciesBinding.bind(layoutDetailsAppDependencies);

      id = R.id.layout_details_app_description;
      View layoutDetailsAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppDescription == null) {
        break missingId;
      }
      LayoutDetailsAppDescriptionBinding binding_layoutDetailsAppDescription = LayoutDetailsAppDescriptionBinding.bind(layoutDetailsAppDescription);

      id = R.id.layout_details_app_download;
      View layoutDetailsAppDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppDownload == null) {
        break missingId;
      }
      LayoutDetailsAppDownloadBinding binding_layoutDetailsAppDownload = LayoutDetailsAppDownloadBinding.bind(layoutDetailsAppDownload);

      id = R.id.layout_details_contact_info;
      View layoutDetailsContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsContactInfo == null) {
        break missingId;
      }
      LayoutDetailsContactInfoBinding binding_layoutDetailsContactInfo = LayoutDetailsContactInfoBinding.bind(layoutDetailsContactInfo);

      id = R.id.layout_details_tip;
      View layoutDetailsTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsTip == null) {
        break missingId;
      }
      LayoutDetailsTipBinding binding_layoutDetailsTip = LayoutDetailsTipBinding.bind(layoutDetailsTip);

      id = R.id.progressbar;
      ContentLoadingProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_screenshot;
      RecyclerView rvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshot == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_base_line;
      TextView tvBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseLine == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is passed twice, as the private
      // root and as appDetails.
      return new FragmentAppDetailsMainBinding((ConstraintLayout) rootView, appDetails, btnDownload,
          clHead, clHead1, headerView, binding_layoutDetailsAppBase,
          binding_layoutDetailsAppDependencies, binding_layoutDetailsAppDescription,
          binding_layoutDetailsAppDownload, binding_layoutDetailsContactInfo,
          binding_layoutDetailsTip, progressbar, rvScreenshot, scrollView, tvBaseLine);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // com.app.store:id/tv_base_line, so the message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
