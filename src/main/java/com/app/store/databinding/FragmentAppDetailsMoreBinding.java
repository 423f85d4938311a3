/*
 * Gives typed access to the views of the fragment_app_details_more layout, whose root is a
 * CustomizeConstraintLayout rather than a plain ConstraintLayout. inflate builds the view tree and
 * hands its root to bind. bind finds four included sub-layouts, two RecyclerViews, a scroll
 * container, a LinearLayout and six TextViews by ID, then passes them to the private constructor.
 * Included layouts are bound by their own binding classes, with one class used for two different
 * includes. A missing ID ends bind with a NullPointerException that names it.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;
import com.app.store.ui.view.CustomizeConstraintLayout;

public final class FragmentAppDetailsMoreBinding implements ViewBinding {
  /**
   * The root field has the custom layout type, and getRoot returns that type, so callers get a
   * CustomizeConstraintLayout without casting; appDetails holds the same object.
   */
  @NonNull
  private final CustomizeConstraintLayout rootView;

  @NonNull
  public final CustomizeConstraintLayout appDetails;

  @NonNull
  public final LayoutDetailsAppDependenciesBinding layoutDetailsAppDependencies;

  @NonNull
  public final LayoutDetailsAppMoreBaseBinding layoutDetailsAppMoreBase;

  /**
   * Shares its binding class with layoutDetailsAppDependencies but is a separate instance bound to
   * a different included view, so the two never refer to the same children.
   */
  @NonNull
  public final LayoutDetailsAppDependenciesBinding layoutDetailsChangelog;

  @NonNull
  public final LayoutAppDetailsBadgesPermissionBinding layoutDetailsPermission;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final RecyclerView rvAppInfo;

  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAppDetails;

  @NonNull
  public final TextView tvAppInfoTitle;

  @NonNull
  public final TextView tvBaseLine;

  @NonNull
  public final TextView tvBaseLine1;

  @NonNull
  public final TextView tvBaseLine2;

  @NonNull
  public final TextView tvBaseLine3;

  /**
   * Private, so bind is the only source of instances and all sixteen references are known to be
   * non-null.
   */
  private FragmentAppDetailsMoreBinding(@NonNull CustomizeConstraintLayout rootView,
      @NonNull CustomizeConstraintLayout appDetails,
      @NonNull LayoutDetailsAppDependenciesBinding layoutDetailsAppDependencies,
      @NonNull LayoutDetailsAppMoreBaseBinding layoutDetailsAppMoreBase,
      @NonNull LayoutDetailsAppDependenciesBinding layoutDetailsChangelog,
      @NonNull LayoutAppDetailsBadgesPermissionBinding layoutDetailsPermission,
      @NonNull LinearLayout pageContent, @NonNull RecyclerView rvAppInfo,
      @NonNull RecyclerView rvBadges, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAppDetails, @NonNull TextView tvAppInfoTitle,
      @NonNull TextView tvBaseLine, @NonNull TextView tvBaseLine1, @NonNull TextView tvBaseLine2,
      @NonNull TextView tvBaseLine3) {
    this.rootView = rootView;
    this.appDetails = appDetails;
    this.layoutDetailsAppDependencies = layoutDetailsAppDependencies;
    this.layoutDetailsAppMoreBase = layoutDetailsAppMoreBase;
    this.layoutDetailsChangelog = layoutDetailsChangelog;
    this.layoutDetailsPermission = layoutDetailsPermission;
    this.pageContent = pageContent;
    this.rvAppInfo = rvAppInfo;
    this.rvBadges = rvBadges;
    this.scrollView = scrollView;
    this.tvAppDetails = tvAppDetails;
    this.tvAppInfoTitle = tvAppInfoTitle;
    this.tvBaseLine = tvBaseLine;
    this.tvBaseLine1 = tvBaseLine1;
    this.tvBaseLine2 = tvBaseLine2;
    this.tvBaseLine3 = tvBaseLine3;
  }

  @Override
  @NonNull
  public CustomizeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDetailsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppDetailsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached whatever the flag says; the parent, if any, only provides layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_app_details_more, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailsMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search and keeps the failing ID when a break leaves this block, which
    // is how the code below knows which view was missing.
    missingId: {
      // Cast, not looked up, since the root is appDetails itself; a layout with some other root
      // class throws ClassCastException here before any lookup runs.
      CustomizeConstraintLayout appDetails = (CustomizeConstraintLayout) rootView;

      id = R.id.layout_details_app_dependencies;
      View layoutDetailsAppDependencies = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppDependencies == null) {
        break missingId;
      }
      LayoutDetailsAppDependenciesBinding binding_layoutDetailsAppDependencies = LayoutDetailsAppDependenciesBinding.bind(layoutDetailsAppDependencies);

      id = R.id.layout_details_app_more_base;
      View layoutDetailsAppMoreBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsAppMoreBase == null) {
        break missingId;
      }
      LayoutDetailsAppMoreBaseBinding binding_layoutDetailsAppMoreBase = LayoutDetailsAppMoreBaseBinding.bind(layoutDetailsAppMoreBase);

      id = R.id.layout_details_changelog;
      View layoutDetailsChangelog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsChangelog == null) {
        break missingId;
      }
      // Uses the same bind method as layout_details_app_dependencies, applied to the view found
      // under layout_details_changelog, so both includes must contain the children that binding
      // requires.
      LayoutDetailsAppDependenciesBinding binding_layoutDetailsChangelog = LayoutDetailsAppDependenciesBinding.bind(layoutDetailsChangelog);

      id = R.id.layout_details_permission;
      View layoutDetailsPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsPermission == null) {
        break missingId;
      }
      // Each sub-layout bind performs its own lookups and throws its own missing-view exception,
      // so a failure may name an ID inside an included layout.
      LayoutAppDetailsBadgesPermissionBinding binding_layoutDetailsPermission = LayoutAppDetailsBadgesPermissionBinding.bind(layoutDetailsPermission);

      id = R.id.page_content;
      LinearLayout pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.rv_app_info;
      RecyclerView rvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvAppInfo == null) {
        break missingId;
      }

      id = R.id.rv_badges;
      RecyclerView rvBadges = ViewBindings.findChildViewById(rootView, id);
      if (rvBadges == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_app_details;
      TextView tvAppDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDetails == null) {
        break missingId;
      }

      id = R.id.tv_app_info_title;
      TextView tvAppInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_base_line;
      TextView tvBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseLine == null) {
        break missingId;
      }

      // The four base-line TextViews are looked up one by one in numeric order; if tv_base_line1
      // and tv_base_line3 were both absent, only tv_base_line1 would be reported.
      id = R.id.tv_base_line1;
      TextView tvBaseLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseLine1 == null) {
        break missingId;
      }

      id = R.id.tv_base_line2;
      TextView tvBaseLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseLine2 == null) {
        break missingId;
      }

      id = R.id.tv_base_line3;
      TextView tvBaseLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseLine3 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; rootView is passed both as the private root and as
      // appDetails.
      return new FragmentAppDetailsMoreBinding((CustomizeConstraintLayout) rootView, appDetails,
          binding_layoutDetailsAppDependencies, binding_layoutDetailsAppMoreBase,
          binding_layoutDetailsChangelog, binding_layoutDetailsPermission, pageContent, rvAppInfo,
          rvBadges, scrollView, tvAppDetails, tvAppInfoTitle, tvBaseLine, tvBaseLine1, tvBaseLine2,
          tvBaseLine3);
    }
    // Converts the failed numeric ID into its resource name, so the exception message names the
    // view, such as com.app.store:id/rv_badges.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
