/*
 * Header bar that inflates a back button and a title into itself and handles the back click on its
 * hosting Activity. By default back finishes the Activity; after setTaskToBack it moves the whole
 * task to the background instead.
 */
package com.app.store.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.store.R
import com.app.store.databinding.LayoutHeaderLeftBinding

class LayoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    val binding: LayoutHeaderLeftBinding = LayoutHeaderLeftBinding.inflate(LayoutInflater.from(context), this)
    private var taskToBack: Boolean = false

    init {
        // The title attribute is optional; when it is absent, the inflated layout's own text
        // stays.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LayoutHeaderView)
        ta.getString(R.styleable.LayoutHeaderView_title)?.let {
            binding.tvTitle.text = it
        }
        ta.recycle()
        binding.ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Both branches cast the context, so the view's context must be an Activity.
        if (v.id == R.id.iv_back) {
            if (taskToBack) {
                (context as Activity).moveTaskToBack(true)
            } else {
                (context as Activity).finish()
            }
        }
    }

    /**
     * One-way switch: nothing in this class sets taskToBack back to false.
     */
    fun setTaskToBack() {
        taskToBack = true
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
