/*
 * At each application start, the shared service map is emptied before providers and onCreate run,
 * because the companion map outlives a single test's application. bindService reuses a service
 * already built for the component and calls onBind again on every bind. The connection is posted,
 * so a caller sees it only after idling the main looper.
 */
package com.app.store

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The part of Android that Robolectric leaves out of an app's start: the manifest's content
 * providers are created before Application.onCreate, and binding to a service of the app creates
 * it and hands its binder to the connection. Registered in robolectric.properties.
 */
@Implements(Instrumentation::class)
class HostInstrumentation : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        services.clear()
        // GET_PROVIDERS is what fills info.providers; without the flag the list is null and no
        // provider would be created.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it.authority)
        }
        app.onCreate()
    }

    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        // Only explicit intents naming a component are handled here; implicit ones go to
        // Robolectric's default handling.
        val component = intent.component ?: return super.bindService(intent, connection, flags)
        val controller = services.getOrPut(component) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create()
        }
        // onBind runs on every bind with the new intent, even when the service is reused.
        val binder = controller.get().onBind(intent)
        Handler(Looper.getMainLooper()).post { connection.onServiceConnected(component, binder) }
        return true
    }

    companion object {
        /** The app's services that were bound, by component; a test may destroy one and bind again. */
        val services = mutableMapOf<ComponentName, ServiceController<out Service>>()
    }
}
