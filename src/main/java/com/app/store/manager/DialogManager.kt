/*
 * Guards showing and dismissing a DialogFragment on whether it is attached to a fragment manager
 * and has showsDialog set. showDialog shows only when that check fails, so repeated calls don't
 * add the same fragment twice, while dismissDialog dismisses only when it passes.
 */
package com.app.store.manager

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic

class DialogManager {
    companion object{
        private val TAG = DialogManager::class.simpleName.toString()

        @JvmStatic
        fun isShowDialog(dialog: DialogFragment):Boolean{
            Log.d(TAG, "isShowDialog: is show = ${dialog.showsDialog}")
            Log.d(TAG, "isShowDialog: fragmentManager = ${dialog.fragmentManager}")
            // A fragment that is not added has a null fragmentManager, so a dialog never shown
            // counts as not showing.
            return dialog.fragmentManager != null && dialog.showsDialog
        }

        @JvmStatic
        fun showDialog(manager:FragmentManager,dialog: DialogFragment,tag:String = ""){
            if(!isShowDialog(dialog)) {
                Log.d(TAG, "showDialog: dialog!!.show")
                dialog.show(manager, tag)
            }
        }

        @JvmStatic
        fun dismissDialog(manager:FragmentManager,dialog: DialogFragment){
            if(isShowDialog(dialog)) {
                Log.d(TAG, "dismissDialog: dialog!!.dismiss")
                if(dialog.fragmentManager == null){
                    Log.d(TAG, "dismissDialog: fragmentManager == null")
                    showDialog(manager,dialog)
                }
                dialog.dismiss()
            }
        }
    }



}
