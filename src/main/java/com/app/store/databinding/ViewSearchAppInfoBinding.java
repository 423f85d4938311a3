/*
 * Binds the view_search_app_info layout: a RelativeLayout root with an icon image and three text
 * lines. bind exposes the root twice, through getRoot and the public field root. It resolves the
 * four children by id, stopping with a NullPointerException that names the first one not found.
 * Both inflate overloads funnel into bind, so the checks apply however the binding is made.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class ViewSearchAppInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final TextView txtLine2;

  @NonNull
  public final TextView txtLine3;

  private ViewSearchAppInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull RelativeLayout root,
      @NonNull TextView txtLine1, @NonNull TextView txtLine2, @NonNull TextView txtLine3) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.root = root;
    this.txtLine1 = txtLine1;
    this.txtLine2 = txtLine2;
    this.txtLine3 = txtLine3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. Attaching is a separate step, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchAppInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // img_icon is checked before the root cast. A wrongly typed root that also lacks img_icon
      // therefore reports the missing id rather than a ClassCastException.
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // root needs no lookup because it is the view passed in. The cast throws if that view is not
      // a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      // The text lines are checked in order. For example, with txt_line2 and txt_line3 both
      // missing, id holds txt_line2 at the break and only that id is reported.
      id = R.id.txt_line1;
      TextView txtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine1 == null) {
        break missingId;
      }

      id = R.id.txt_line2;
      TextView txtLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine2 == null) {
        break missingId;
      }

      id = R.id.txt_line3;
      TextView txtLine3 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine3 == null) {
        break missingId;
      }

      // rootView and root are the same object, so getRoot() and the root field are
      // interchangeable.
      return new ViewSearchAppInfoBinding((RelativeLayout) rootView, imgIcon, root, txtLine1,
          txtLine2, txtLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
