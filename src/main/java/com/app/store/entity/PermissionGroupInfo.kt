/*
 * Permission group name, icon resource and label, each with a default.
 */
package com.app.store.entity

import com.app.store.R

data class PermissionGroupInfo(
    val name: String = "unknown",
    var icon: Int = R.drawable.ic_email,
    val label: String = "UNDEFINED",
)
