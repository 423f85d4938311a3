// Stand-in for AutoSize's onAdaptListener (me.jessyan.autosize; no registry serves it): told
// before and after each activity's density is adapted.
package me.jessyan.autosize

import android.app.Activity

@Suppress("ClassName")
interface onAdaptListener {
    fun onAdaptBefore(target: Any, activity: Activity)

    fun onAdaptAfter(target: Any, activity: Activity)
}
