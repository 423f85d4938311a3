/*
 * Binds the user-check layout, a ConstraintLayout root whose content and title text views, a line
 * view and two frames for cancel and confirm are held as final fields. Both inflate overloads end
 * in bind, the only caller of the private constructor, so every instance has all five children
 * found. bind looks up each child by id in field order. A lookup that finds nothing stops it with
 * a NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class LayoutUserCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView line;

  @NonNull
  public final FrameLayout marketCancel;

  @NonNull
  public final FrameLayout marketConfirm;

  /**
   * Reached only from bind, after each of the five lookups has returned a non-null view.
   */
  private LayoutUserCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull TextView line,
      @NonNull FrameLayout marketCancel, @NonNull FrameLayout marketConfirm) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.line = line;
    this.marketCancel = marketCancel;
    this.marketConfirm = marketConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while the layout's own
    // root is returned, which is the view bind expects. Attaching happens separately, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_user_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCheckBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first null stops the search. For example, if dialog_title and line are both absent, id
      // still holds dialog_title at the break, so only dialog_title is named.
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.market_cancel;
      FrameLayout marketCancel = ViewBindings.findChildViewById(rootView, id);
      if (marketCancel == null) {
        break missingId;
      }

      id = R.id.market_confirm;
      FrameLayout marketConfirm = ViewBindings.findChildViewById(rootView, id);
      if (marketConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutUserCheckBinding((ConstraintLayout) rootView, dialogContent, dialogTitle,
          line, marketCancel, marketConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
