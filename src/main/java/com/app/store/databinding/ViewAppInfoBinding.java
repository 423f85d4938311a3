/*
 * Wraps the view_app_info layout, whose root is itself an OCardListItem, so bind needs no child
 * lookup. getRoot and clRoot hand back the same view.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.store.R;
import com.app.store.ui.view.OCardListItem;

public final class ViewAppInfoBinding implements ViewBinding {
  @NonNull
  private final OCardListItem rootView;

  @NonNull
  public final OCardListItem clRoot;

  private ViewAppInfoBinding(@NonNull OCardListItem rootView, @NonNull OCardListItem clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public OCardListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while the root stays detached
    // until the optional addView. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppInfoBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the annotation. A non-null root of another type fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OCardListItem clRoot = (OCardListItem) rootView;

    return new ViewAppInfoBinding((OCardListItem) rootView, clRoot);
  }
}
