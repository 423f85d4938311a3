/*
 * Shows a full-screen loading indicator with no title bar. It inherits the base dialog's blocking
 * of the back key and outside touches, so it closes only when code dismisses it, and dismiss stops
 * the animation first.
 */
package com.app.store.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.app.store.R
import com.zallezo.component.loading.ZallezoCircleLoadingView

/**
 * 加载弹窗
 */
class LoadingDialog : BaseDialogFragment() {

  companion object {
    fun newInstance(): LoadingDialog {
      return LoadingDialog()
    }
  }

  private var loadingView: ZallezoCircleLoadingView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle has to run in onCreate, before onCreateDialog builds the dialog, or the theme is
    // not applied.
    setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
  }

  override fun getRootView(context: Context): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_loding_dialog, null, false)
    loadingView = view.findViewById(R.id.loading)
    return view
  }

  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
  }

  override fun initData(context: Context) {
  }


  override fun onStart() {
    super.onStart()
    dialog?.setCanceledOnTouchOutside(false)
  }

  /**
   * Stops the animation and drops the view reference before dismissing; on a repeated call
   * loadingView is null and the stop is skipped.
   */
  override fun dismiss() {
    loadingView?.stopAnimator()
    loadingView = null
    super.dismiss()
  }
}
