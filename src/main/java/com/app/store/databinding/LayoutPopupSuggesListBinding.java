/*
 * Wraps the suggestion popup's list layout: a LinearLayout root around one RecyclerView. inflate
 * builds the views and calls bind, which finds the RecyclerView by id or throws a
 * NullPointerException naming rv_app_list.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class LayoutPopupSuggesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list itself is held; nothing here sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rvAppList;

  private LayoutPopupSuggesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAppList) {
    this.rootView = rootView;
    this.rvAppList = rvAppList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupSuggesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupSuggesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root. If attachToParent is true, the root is added to
    // parent on the next step, so parent must be non-null then.
    View root = inflater.inflate(R.layout.layout_popup_sugges_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupSuggesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here always reports rv_app_list.
      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutPopupSuggesListBinding((LinearLayout) rootView, rvAppList);
    }
    // Resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
