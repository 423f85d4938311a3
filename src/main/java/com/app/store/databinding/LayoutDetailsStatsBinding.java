/*
 * Wraps the stats layout, whose root is a HorizontalScrollView, and exposes one ImageView and five
 * TextViews as final fields. inflate turns the layout resource into views and passes the root to
 * bind. bind finds each child by id in field order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

/**
 * Every field is set once by the private constructor, so a bound instance always refers to the
 * same six child views.
 */
public final class LayoutDetailsStatsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ImageView ivRated;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDownloads;

  @NonNull
  public final TextView tvRated;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReviewsNum;

  private LayoutDetailsStatsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageView ivRated, @NonNull TextView tvAge, @NonNull TextView tvDownloads,
      @NonNull TextView tvRated, @NonNull TextView tvRating, @NonNull TextView tvReviewsNum) {
    this.rootView = rootView;
    this.ivRated = ivRated;
    this.tvAge = tvAge;
    this.tvDownloads = tvDownloads;
    this.tvRated = tvRated;
    this.tvRating = tvRating;
    this.tvReviewsNum = tvReviewsNum;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. When parent is given it only
    // supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_details_stats, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsStatsBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this block early with id still set to that view's id, and the
    // error path below reports it. For example, a tree lacking only tv_rating exits at the fifth
    // check with id equal to R.id.tv_rating.
    missingId: {
      id = R.id.iv_rated;
      ImageView ivRated = ViewBindings.findChildViewById(rootView, id);
      if (ivRated == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_downloads;
      TextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tv_rated;
      TextView tvRated = ViewBindings.findChildViewById(rootView, id);
      if (tvRated == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_reviews_num;
      TextView tvReviewsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsNum == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a HorizontalScrollView. Any other type
      // throws ClassCastException here, after all the lookups have succeeded.
      return new LayoutDetailsStatsBinding((HorizontalScrollView) rootView, ivRated, tvAge,
          tvDownloads, tvRated, tvRating, tvReviewsNum);
    }
    // Resolves the failing id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
