/*
 * Binds the twelve child views of the view_o_card_list_item layout: start icon and container,
 * title, subtitle and their container, end icon, text, check box and container, a circular
 * download progress, a loading bar and a state text. Unlike the other bindings, it has no
 * standalone inflate. The layout is inflated straight into a required parent, and bind then
 * searches that parent, so getRoot returns the caller's ViewGroup rather than a view the layout
 * created. bind checks the children in field order and fails on the first one missing.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;
import com.zallezo.component.slider.ZallezoCircularProgress;

public final class ViewOCardListItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; when built by inflate, it is
   * the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZallezoCircularProgress downloadProgress;

  @NonNull
  public final AppCompatCheckBox endCheckBox;

  @NonNull
  public final ConstraintLayout endContainer;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatTextView endText;

  @NonNull
  public final ProgressBar loadingProgressbar;

  @NonNull
  public final AppCompatTextView ocliSubtitle;

  @NonNull
  public final ConstraintLayout ocliTextContainer;

  @NonNull
  public final AppCompatTextView ocliTitle;

  @NonNull
  public final ConstraintLayout startContainer;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final TextView tvState;

  private ViewOCardListItemBinding(@NonNull View rootView,
      @NonNull ZallezoCircularProgress downloadProgress, @NonNull AppCompatCheckBox endCheckBox,
      @NonNull ConstraintLayout endContainer, @NonNull AppCompatImageView endIcon,
      @NonNull AppCompatTextView endText, @NonNull ProgressBar loadingProgressbar,
      @NonNull AppCompatTextView ocliSubtitle, @NonNull ConstraintLayout ocliTextContainer,
      @NonNull AppCompatTextView ocliTitle, @NonNull ConstraintLayout startContainer,
      @NonNull AppCompatImageView startIcon, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.endCheckBox = endCheckBox;
    this.endContainer = endContainer;
    this.endIcon = endIcon;
    this.endText = endText;
    this.loadingProgressbar = loadingProgressbar;
    this.ocliSubtitle = ocliSubtitle;
    this.ocliTextContainer = ocliTextContainer;
    this.ocliTitle = ocliTitle;
    this.startContainer = startContainer;
    this.startIcon = startIcon;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory: the inflated views end up inside it, and bind searches it for every
    // child.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument overload attaches the layout's views to parent. Its returned view is
    // ignored, and bind works on parent instead.
    inflater.inflate(R.layout.view_o_card_list_item, parent);
    // Because bind receives parent, getRoot on the result returns parent, not a new view.
    return bind(parent);
  }

  @NonNull
  public static ViewOCardListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if only end_icon is
      // missing, the first three succeed, id holds end_icon at the break, the exception names it,
      // and the remaining eight are never searched.
      id = R.id.download_progress;
      ZallezoCircularProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.end_check_box;
      AppCompatCheckBox endCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (endCheckBox == null) {
        break missingId;
      }

      id = R.id.end_container;
      ConstraintLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.end_text;
      AppCompatTextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.ocli_subtitle;
      AppCompatTextView ocliSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ocliSubtitle == null) {
        break missingId;
      }

      id = R.id.ocli_text_container;
      ConstraintLayout ocliTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (ocliTextContainer == null) {
        break missingId;
      }

      id = R.id.ocli_title;
      AppCompatTextView ocliTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocliTitle == null) {
        break missingId;
      }

      id = R.id.start_container;
      ConstraintLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View holding these children can serve as root.
      return new ViewOCardListItemBinding(rootView, downloadProgress, endCheckBox, endContainer,
          endIcon, endText, loadingProgressbar, ocliSubtitle, ocliTextContainer, ocliTitle,
          startContainer, startIcon, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
