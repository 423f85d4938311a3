/*
 * Provides the shared dialog shell. onCreateView inflates a FrameLayout container, adds the
 * subclass view from getRootView into it, then calls initData, so subclasses can find their views
 * through mRootView. onCreateDialog centers every dialog and blocks dismissal by outside touch or
 * the back key.
 */
package com.app.store.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.app.store.R

/**
 * 基本弹框
 */
abstract class BaseDialogFragment : DialogFragment() {
  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  protected lateinit var mRootView: FrameLayout
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The cast requires the base layout's root to be a FrameLayout.
    mRootView = inflater.inflate(R.layout.layout_dialog_base, container, false) as FrameLayout
    mRootView.addView(getRootView(requireContext()))
    initData(requireContext())
    return mRootView
  }

  abstract fun initData(context: Context)
  abstract fun getRootView(context: Context): View

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCanceledOnTouchOutside(false)
    dialog.window?.setGravity(Gravity.CENTER)
    // Swallow the back key so the dialog can't be dismissed with it
    dialog.setOnKeyListener { _, keyCode, _ ->
      keyCode == KeyEvent.KEYCODE_BACK
    }
    return dialog
  }

  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
  }
}
