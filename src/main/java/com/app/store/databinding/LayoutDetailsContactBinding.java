/*
 * Binds the R.layout.layout_details_contact layout into an object with nine typed, non-null child
 * views under a LinearLayout root: one ImageView, five LinearLayouts and three TextViews. inflate
 * creates the view tree and passes it to bind. bind resolves the children by ID in field order,
 * and the private constructor receives them only once all nine are found. Apart from these final
 * view references, the object keeps no state.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

public final class LayoutDetailsContactBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the root to that type, so a tree with a
   * different root class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactInfoArrow;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutContactInfoContent;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutWebsite;

  @NonNull
  public final TextView tvAddressContent;

  @NonNull
  public final TextView tvEmailContent;

  @NonNull
  public final TextView tvWebsiteContent;

  private LayoutDetailsContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactInfoArrow, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutContactInfoContent, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutWebsite,
      @NonNull TextView tvAddressContent, @NonNull TextView tvEmailContent,
      @NonNull TextView tvWebsiteContent) {
    this.rootView = rootView;
    this.ivContactInfoArrow = ivContactInfoArrow;
    this.layoutAddress = layoutAddress;
    this.layoutContactInfoContent = layoutContactInfoContent;
    this.layoutEmail = layoutEmail;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutWebsite = layoutWebsite;
    this.tvAddressContent = tvAddressContent;
    this.tvEmailContent = tvEmailContent;
    this.tvWebsiteContent = tvWebsiteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailsContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add the returned root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call so the returned view is the layout root; the parent,
    // when given, only provides LayoutParams.
    View root = inflater.inflate(R.layout.layout_details_contact, parent, false);
    if (attachToParent) {
      // Done by hand after inflation; attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsContactBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // At the first null result the break leaves id set to the missing view's ID and skips the
    // rest; for example, with layout_address absent, id is R.id.layout_address, and
    // layout_contact_info_content through tv_website_content are never looked up.
    missingId: {
      id = R.id.iv_contact_info_arrow;
      ImageView ivContactInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContactInfoArrow == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_contact_info_content;
      LinearLayout layoutContactInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactInfoContent == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layout_website;
      LinearLayout layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.tv_address_content;
      TextView tvAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContent == null) {
        break missingId;
      }

      id = R.id.tv_email_content;
      TextView tvEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = R.id.tv_website_content;
      TextView tvWebsiteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteContent == null) {
        break missingId;
      }

      return new LayoutDetailsContactBinding((LinearLayout) rootView, ivContactInfoArrow,
          layoutAddress, layoutContactInfoContent, layoutEmail, layoutPrivacyPolicy, layoutWebsite,
          tvAddressContent, tvEmailContent, tvWebsiteContent);
    }
    // Only reached through a break, so id is always the first missing ID, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
