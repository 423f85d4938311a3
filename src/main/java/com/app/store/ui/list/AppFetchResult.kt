/*
 * Outcome of one app fetch, keyed by package name.
 */
package com.app.store.ui.list

import com.aurora.gplayapi.data.models.App

data class AppFetchResult(
  val packageName: String,
  val app: App?,
  val success: Boolean
)
