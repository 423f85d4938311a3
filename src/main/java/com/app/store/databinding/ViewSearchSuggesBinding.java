/*
 * Binds the view_search_sugges layout: a RelativeLayout root and one text view, txt_line1. The
 * root is exposed both through getRoot and the root field. Both inflate overloads route into bind,
 * which casts the root, finds the text view and throws a NullPointerException with the id if it is
 * absent.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class ViewSearchSuggesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView txtLine1;

  private ViewSearchSuggesBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull TextView txtLine1) {
    this.rootView = rootView;
    this.root = root;
    this.txtLine1 = txtLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSuggesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSuggesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here. The root is added afterwards only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_sugges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchSuggesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type fails with ClassCastException even
      // when txt_line1 is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      // id gets its only value here, before the one break. That keeps it definitely assigned when
      // the code after the block reads it.
      id = R.id.txt_line1;
      TextView txtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine1 == null) {
        break missingId;
      }

      // root and rootView refer to the same RelativeLayout.
      return new ViewSearchSuggesBinding((RelativeLayout) rootView, root, txtLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
