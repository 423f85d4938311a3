/*
 * Pairs a package name with a mutable integer order value.
 */
package com.app.store.entity

data class AppBean(var packageName: String, var order: Int) {
}
