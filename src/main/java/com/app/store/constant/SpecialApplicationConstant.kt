/*
 * Lists package names grouped as special; the array holds one entry.
 */
package com.app.store.constant

object SpecialApplicationConstant{

    val SPECIAL_APP = arrayOf("com.google.android.tts")

}
