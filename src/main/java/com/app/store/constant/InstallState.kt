/*
 * Marks an install as started, succeeded or failed.
 */
package com.app.store.constant

enum class InstallState{
    START,SUCCESS,FAILURE
}
