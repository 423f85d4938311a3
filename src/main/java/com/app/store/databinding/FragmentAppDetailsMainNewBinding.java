/*
 * Gives typed access to the views of the fragment_app_details_main_new layout, including a
 * circular download indicator, a separate loading ProgressBar and four included sub-layouts.
 * inflate creates the view tree and passes its root to bind. bind finds each required child by ID,
 * wraps each included view in its own binding, and calls the private constructor with the results.
 * An absent ID stops bind with a NullPointerException naming that ID, so a returned instance has
 * every field set. getRoot and appDetails both give the root ConstraintLayout.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;
import com.app.store.ui.view.LayoutHeaderView;
import com.zallezo.component.slider.ZallezoCircularProgress;

public final class FragmentAppDetailsMainNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appDetails;

  /**
   * btnDownload is declared as a plain TextView in this layout, so the lookup in bind fails with
   * ClassCastException if the XML puts a view that is not a TextView under btn_download.
   */
  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clProgressbar;

  @NonNull
  public final ZallezoCircularProgress downloadProgress;

  @NonNull
  public final LayoutHeaderView headerView;

  /**
   * The field name follows the include's ID while the type follows the included layout, which is
   * why layoutDetailsAppDependencies holds a LayoutDetailsAboutBinding; the same applies to the
   * next two fields.
   */
  @NonNull
  public final LayoutDetailsAboutBinding layoutDetailsAppDependencies;

  @NonNull
  public final LayoutDetailsStatsBinding layoutDetailsAppDescription;

  @NonNull
  public final LayoutDetailsContactBinding layoutDetailsContactInfo;

  @NonNull
  public final LayoutDetailsTipBinding layoutDetailsTip;

  @NonNull
  public final ProgressBar loadingProgressbar;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final RecyclerView rvScreenshot;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private: the only caller is bind, which passes nothing but non-null references.
   */
  private FragmentAppDetailsMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appDetails, @NonNull TextView btnDownload,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clProgressbar,
      @NonNull ZallezoCircularProgress downloadProgress, @NonNull LayoutHeaderView headerView,
      @NonNull LayoutDetailsAboutBinding layoutDetailsAppDependencies,
      @NonNull LayoutDetailsStatsBinding layoutDetailsAppDescription,
      @NonNull LayoutDetailsContactBinding layoutDetailsContactInfo,
      @NonNull LayoutDetailsTipBinding layoutDetailsTip, @NonNull ProgressBar loadingProgressbar,
      @NonNull LinearLayout pageContent, @NonNull RecyclerView rvScreenshot,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.appDetails = appDetails;
    this.btnDownload = btnDownload;
    this.clHead = clHead;
    this.clProgressbar = clProgressbar;
    this.downloadProgress = downloadProgress;
    this.headerView = headerView;
    this.layoutDetailsAppDependencies = layoutDetailsAppDependencies;
    this.layoutDetailsAppDescription = layoutDetailsAppDescription;
    this.layoutDetailsContactInfo = layoutDetailsContactInfo;
    this.layoutDetailsTip = layoutDetailsTip;
    this.loadingProgressbar = loadingProgressbar;
    this.pageContent = pageContent;
    this.rvScreenshot = rvScreenshot;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDetailsMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppDetailsMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case, so the parent, when given, only shapes the
    // root's layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_app_details_main_new, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
      // pass a parent whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailsMainNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the code after it, where id still
    // holds the ID that was just searched for.
    missingId: {
      // The root doubles as appDetails and is cast, not searched for, because findChildViewById
      // looks only below the view it is given.
      ConstraintLayout appDetails = (ConstraintLayout) rootView;

      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_progressbar;
      ConstraintLayout clProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (clProgressbar == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // The assignment to the declared type is checked only at runtime, so a view of an unrelated
      // class under download_progress fails with ClassCastException rather than the missing-view
      // message.
      ZallezoCircularProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.header_view;
      LayoutHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layout_details_app_dependencies;
      View layoutDetailsAppDependencies = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppDependencies == null) {
        break missingId;
      }
      // Binding an included layout runs that layout's own lookups; a child missing inside it
      // throws from that binding and names an ID from the included layout rather than from this
      // one.
      LayoutDetailsAboutBinding binding_layoutDetailsAppDependencies = LayoutDetailsAboutBinding.bind(layoutDetailsAppDependencies);

      id = R.id.layout_details_app_description;
      View layoutDetailsAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppDescription == null) {
        break missingId;
      }
      LayoutDetailsStatsBinding binding_layoutDetailsAppDescription = LayoutDetailsStatsBinding.bind(layoutDetailsAppDescription);

      id = R.id.layout_details_contact_info;
      View layoutDetailsContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsContactInfo == null) {
        break missingId;
      }
      LayoutDetailsContactBinding binding_layoutDetailsContactInfo = LayoutDetailsContactBinding.bind(layoutDetailsContactInfo);

      id = R.id.layout_details_tip;
      View layoutDetailsTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsTip == null) {
        break missingId;
      }
      LayoutDetailsTipBinding binding_layoutDetailsTip = LayoutDetailsTipBinding.bind(layoutDetailsTip);

      // The order of lookups matters only for diagnostics: with both loading_progressbar and
      // scrollView missing, the first is reported and the search never reaches the second.
      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.page_content;
      LinearLayout pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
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

      // Reached only after every lookup succeeded, so no argument here is null.
      return new FragmentAppDetailsMainNewBinding((ConstraintLayout) rootView, appDetails,
          btnDownload, clHead, clProgressbar, downloadProgress, headerView,
          binding_layoutDetailsAppDependencies, binding_layoutDetailsAppDescription,
          binding_layoutDetailsContactInfo, binding_layoutDetailsTip, loadingProgressbar,
          pageContent, rvScreenshot, scrollView);
    }
    // Only the ID of the first missing view is turned into a resource name and reported;
    // getResourceName gives the package, type and entry form rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
