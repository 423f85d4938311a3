/*
 * Wraps the views of the contact-info details layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload turns the layout resource into a view tree
 * and hands its root to bind. bind looks up seventeen child views by id in a fixed order and fails
 * on the first one that is absent. A successful bind stores the root, cast to LinearLayout, along
 * with every child it found, in final fields, so the object keeps fixed references for as long as
 * the caller holds it.
 */
package com.app.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.store.R;

/**
 * Implements ViewBinding so code written against that interface can get the root of any instance
 * through getRoot.
 */
public final class LayoutDetailsContactInfoBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the passed view to LinearLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivContactInfoArrow;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPrivacyPolicyTitle;

  @NonNull
  public final ImageView ivWebsite;

  @NonNull
  public final RelativeLayout layoutAddress;

  /**
   * Typed as LinearLayout, unlike the four RelativeLayout rows. If the view with this id is of
   * another type, the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutContactInfoContent;

  @NonNull
  public final RelativeLayout layoutEmail;

  @NonNull
  public final RelativeLayout layoutPrivacyPolicy;

  @NonNull
  public final RelativeLayout layoutWebsite;

  @NonNull
  public final TextView tvAddressContent;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvEmailContent;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvPrivacyPolicyTitle;

  @NonNull
  public final TextView tvWebsiteContent;

  @NonNull
  public final TextView tvWebsiteTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private LayoutDetailsContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddress, @NonNull ImageView ivContactInfoArrow,
      @NonNull ImageView ivEmail, @NonNull ImageView ivPrivacyPolicyTitle,
      @NonNull ImageView ivWebsite, @NonNull RelativeLayout layoutAddress,
      @NonNull LinearLayout layoutContactInfoContent, @NonNull RelativeLayout layoutEmail,
      @NonNull RelativeLayout layoutPrivacyPolicy, @NonNull RelativeLayout layoutWebsite,
      @NonNull TextView tvAddressContent, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvEmailContent, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvPrivacyPolicyTitle, @NonNull TextView tvWebsiteContent,
      @NonNull TextView tvWebsiteTitle) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivContactInfoArrow = ivContactInfoArrow;
    this.ivEmail = ivEmail;
    this.ivPrivacyPolicyTitle = ivPrivacyPolicyTitle;
    this.ivWebsite = ivWebsite;
    this.layoutAddress = layoutAddress;
    this.layoutContactInfoContent = layoutContactInfoContent;
    this.layoutEmail = layoutEmail;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutWebsite = layoutWebsite;
    this.tvAddressContent = tvAddressContent;
    this.tvAddressTitle = tvAddressTitle;
    this.tvEmailContent = tvEmailContent;
    this.tvEmailTitle = tvEmailTitle;
    this.tvPrivacyPolicyTitle = tvPrivacyPolicyTitle;
    this.tvWebsiteContent = tvWebsiteContent;
    this.tvWebsiteTitle = tvWebsiteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutDetailsContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent.
    // When parent is given it still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_details_contact_info, parent, false);
    // Attaching is done here by hand after inflation. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree whose root is a LinearLayout, not only on one built by
   * inflate.
   */
  @NonNull
  public static LayoutDetailsContactInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a failed lookup it still names the missing view, and the
    // code after the labelled block reads it.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return, so control falls
    // to the error path with id set to the view that was not found. For example, if every view up
    // to tv_email_content is found but tv_email_title is not, id equals R.id.tv_email_title when
    // the block is left.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_contact_info_arrow;
      ImageView ivContactInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContactInfoArrow == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy_title;
      ImageView ivPrivacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.iv_website;
      ImageView ivWebsite = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsite == null) {
        break missingId;
      }

      id = R.id.layout_address;
      RelativeLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_contact_info_content;
      LinearLayout layoutContactInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactInfoContent == null) {
        break missingId;
      }

      id = R.id.layout_email;
      RelativeLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      RelativeLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layout_website;
      RelativeLayout layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.tv_address_content;
      TextView tvAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContent == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_content;
      TextView tvEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_title;
      TextView tvPrivacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.tv_website_content;
      TextView tvWebsiteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteContent == null) {
        break missingId;
      }

      id = R.id.tv_website_title;
      TextView tvWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root cast is the last step that can
      // still fail, with ClassCastException.
      return new LayoutDetailsContactInfoBinding((LinearLayout) rootView, ivAddress,
          ivContactInfoArrow, ivEmail, ivPrivacyPolicyTitle, ivWebsite, layoutAddress,
          layoutContactInfoContent, layoutEmail, layoutPrivacyPolicy, layoutWebsite,
          tvAddressContent, tvAddressTitle, tvEmailContent, tvEmailTitle, tvPrivacyPolicyTitle,
          tvWebsiteContent, tvWebsiteTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException at bind time, so an incomplete tree fails here instead of
    // leaving a null in a field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
