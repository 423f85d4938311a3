/*
 * Keeps two registries of listeners under generated keys. Every install or uninstall state is
 * broadcast to all listeners of that kind, on the calling thread. A listener stays registered
 * until its key is removed.
 */
package com.app.store.manager

import com.app.store.constant.InstallState
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Passes install and uninstall states of packages to the callbacks registered under a key.
 */
class StatusNotificationsManager {
    private val installCallBacks = ConcurrentHashMap<String, (String, InstallState) -> Unit>()
    private val unInstallCallBacks = ConcurrentHashMap<String, (String, InstallState) -> Unit>()

    fun addInstallCallBack(callBack: (packageName: String, state: InstallState) -> Unit): String {
        // Each registration gets a fresh UUID, so adding the same lambda twice gives two keys and
        // it is called twice.
        val key = UUID.randomUUID().toString()
        installCallBacks[key] = callBack
        return key
    }

    fun addUnInstallCallBack(callBack: (packageName: String, state: InstallState) -> Unit): String {
        val key = UUID.randomUUID().toString()
        unInstallCallBacks[key] = callBack
        return key
    }

    fun removeInstallCallBack(key: String) {
        installCallBacks.remove(key)
    }

    fun removeUnInstallCallBack(key: String) {
        unInstallCallBacks.remove(key)
    }

    fun NotificationsInstallStatus(packageName: String, state: InstallState) {
        // Iterating a ConcurrentHashMap does not throw if a callback adds or removes a listener
        // during the broadcast; such a change may or may not be seen in this pass.
        installCallBacks.values.forEach { it(packageName, state) }
    }

    fun NotificationsUnInstallStatus(packageName: String, state: InstallState) {
        unInstallCallBacks.values.forEach { it(packageName, state) }
    }

    companion object {
        private val instance = StatusNotificationsManager()

        fun getInstance() = instance
    }
}
