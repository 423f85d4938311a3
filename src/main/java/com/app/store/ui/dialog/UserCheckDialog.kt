/*
 * Shows a confirm/cancel prompt whose actions the caller supplies through setConfirm and
 * setCancel. initData wires both buttons to call the stored listener and then dismiss. Since the
 * back key and outside touches are blocked, these buttons are the user's only way to close it.
 */
package com.app.store.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.app.store.R

/**
 * 普通弹窗
 */
class UserCheckDialog : BaseDialogFragment() {
  /**
   * Both listeners must be set before the user taps a button; an unset one throws
   * UninitializedPropertyAccessException on click.
   */
  private lateinit var cancelListener: View.OnClickListener
  private lateinit var confirmListener: View.OnClickListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun initData(context: Context) {
    mRootView.findViewById<FrameLayout>(R.id.market_confirm)
      .setOnClickListener { v: View ->
      confirmListener.onClick(v)
      // The caller's action runs before the dialog closes.
      dismiss()
    }
    mRootView.findViewById<FrameLayout>(R.id.market_cancel)
      .setOnClickListener { v: View ->
      cancelListener.onClick(v)
      dismiss()
    }
  }

  override fun getRootView(context: Context): View {
    return LayoutInflater.from(context).inflate(R.layout.layout_user_check, null, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Once attached, rootView is the top view of the dialog window, so this clears the
    // window-level background behind the layout.
    mRootView.rootView.background = null
  }

  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
    dialog?.setCanceledOnTouchOutside(false)
  }

  override fun onStart() {
    super.onStart()
    dialog?.setCanceledOnTouchOutside(false)
  }

  fun setConfirm(listener: View.OnClickListener) {
    confirmListener = listener
  }

  fun setCancel(listener: View.OnClickListener) {
    cancelListener = listener
  }
}
