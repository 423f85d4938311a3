package com.app.store

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.app.store.util.WindowResizeRefresh

open class BaseFragment :Fragment() {

    private var TAG = BaseFragment::class.simpleName.toString()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the base name so logs show the concrete subclass.
        TAG = this::class.simpleName.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layouts without page_content simply skip the padding.
        val pageContent = view.findViewById<View>(R.id.page_content)
        if (pageContent != null) {
            WindowResizeRefresh.applyPagePadding(requireActivity(), pageContent)
        }
        // Hand focus to the topmost fragment when focus moves while this one is not on top;
        // onDestroyView removes the listener again.
        focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus != null && isAdded) {
                // The topmost BaseFragment; other fragments, such as the headless one Glide adds
                // to the activity, are skipped.
                requireActivity().supportFragmentManager.let {
                    if (it.fragments.size > 0) {
                        val currentFragment =
                            it.fragments.filterIsInstance<BaseFragment>().last()
                        // Only a fragment that is not on top redirects focus, which stops the top
                        // one from re-triggering itself.
                        if(this@BaseFragment != currentFragment){
                            Log.d(TAG, "${this@BaseFragment::class.simpleName}: addOnGlobalFocusChangeListener newFocus = ${currentFragment::class.simpleName}")
                            currentFragment.initFocus()
                        }

                    }
                }
            }
        }
        this.view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)
    }

    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    override fun onDestroyView() {
        // Once attached, the listener sits on the window's observer, which outlives this view.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }


    /**
     * Subclasses override this to focus a specific child; the default focuses the root view.
     */
    open fun initFocus(){
        view?.requestFocus()
    }
    companion object{
        const val fragmentState = "fragmentState"
        const val appDetails = "appDetails"
    }
}
