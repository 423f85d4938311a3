package com.app.store.entity

/**
 * A state or error for a screen: code 1 failure (run retries), 2 loading, 3 ask to log in,
 * 4 close that request; flag describes it.
 */
data class ExInfoBean(val code: Int, val run: Runnable, val flag: String)
