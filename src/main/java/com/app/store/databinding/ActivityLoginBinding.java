/*
 * Binds the sign-in layout, wiring up the login button, the two device radio buttons, their group
 * and the account link text. inflate never attaches the view while inflating, so bind always
 * receives the layout root. bind resolves each id below that root and throws on the first one it
 * cannot find.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

/**
 * Binding for the sign-in screen: the device choice, the login button and the account link.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button login;

  @NonNull
  public final RadioButton rbDevicePhone;

  @NonNull
  public final RadioButton rbDeviceTv;

  @NonNull
  public final RadioGroup rgDeviceInfo;

  @NonNull
  public final TextView tvGetMgUser;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button login,
      @NonNull RadioButton rbDevicePhone, @NonNull RadioButton rbDeviceTv,
      @NonNull RadioGroup rgDeviceInfo, @NonNull TextView tvGetMgUser) {
    this.rootView = rootView;
    this.login = login;
    this.rbDevicePhone = rbDevicePhone;
    this.rbDeviceTv = rbDeviceTv;
    this.rgDeviceInfo = rgDeviceInfo;
    this.tvGetMgUser = tvGetMgUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view must come back as the layout itself. A true attachToParent then adds it to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labeled block skips the constructor and falls through to the error path,
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.rb_device_phone;
      // The radio buttons are found wherever they sit below the root, since the lookup searches
      // the subtree of every child.
      RadioButton rbDevicePhone = ViewBindings.findChildViewById(rootView, id);
      if (rbDevicePhone == null) {
        break missingId;
      }

      id = R.id.rb_device_tv;
      RadioButton rbDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceTv == null) {
        break missingId;
      }

      id = R.id.rg_device_info;
      RadioGroup rgDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rgDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_get_mg_user;
      TextView tvGetMgUser = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMgUser == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, login, rbDevicePhone, rbDeviceTv,
          rgDeviceInfo, tvGetMgUser);
    }
    // For example, with tv_get_mg_user absent the message is the fixed prefix followed by that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
