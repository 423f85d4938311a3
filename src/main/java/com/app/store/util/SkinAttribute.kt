/*
 * init installs a LayoutInflater factory that every inflated view passes through. The factory
 * keeps weak references to views whose skinnable attributes point at resources. CacheDataManager
 * holds the last seen locale and night mode. init seeds those values and checkAndUpdateUi compares
 * against them, so init must be called first. applySkin then reloads each recorded resource, and
 * onDestroy drops the whole list.
 */
package com.app.store.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.app.store.manager.CacheDataManager
import java.lang.ref.WeakReference

/**
 * Re-themes a screen that handles locale and night-mode changes itself. Views inflated after init
 * are recorded with the resources their background, text colour, image and text came from;
 * applySkin reads those resources again under the new configuration.
 */
class SkinAttribute {
    /**
     * attrs pairs each attribute name with its resource id. The weak reference lets views of a
     * torn-down hierarchy be collected.
     */
    private class SkinView(val view: WeakReference<View>, val attrs: List<Pair<String, Int>>)

    /**
     * Grows in look, is pruned of collected views in applySkin, and is emptied in onDestroy.
     */
    private val skinViews = ArrayList<SkinView>()

    /**
     * Must run before the activity's super.onCreate, while its inflater has no factory yet. Also
     * stores the current locale and night mode, so later changes are measured from them.
     */
    fun init(activity: AppCompatActivity) {
        val config = activity.resources.configuration
        /**
         * The return values are ignored here. These calls only record the starting configuration.
         */
        CacheDataManager.instance.isChangeLocaleAndUpdate(config)
        CacheDataManager.instance.isChangeUIModeAndUpdate(config)
        /**
         * A LayoutInflater accepts a factory only once and throws on a second set.
         */
        activity.layoutInflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
                // AppCompat's widgets first, as its own factory would give them; null lets the
                // inflater's other factories (fragment tags) try.
                val view = activity.delegate.createView(parent, name, context, attrs)
                    ?: createView(name, context, attrs) ?: return null
                look(view, attrs)
                return view
            }

            // The parentless variant goes through the same path with a null parent.
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        }
    }

    private fun createView(name: String, context: Context, attrs: AttributeSet): View? {
        // A name with a dot is already a full class name, such as a custom view. A bare tag like
        // "TextView" is tried as android.widget.TextView first, then with the other prefixes.
        val names = if (name.contains('.')) listOf(name) else PREFIXES.map { it + name }
        for (className in names) {
            try {
                // Only ClassNotFoundException moves on to the next prefix. A missing (Context,
                // AttributeSet) constructor or any other failure propagates.
                return Class.forName(className, false, context.classLoader)
                    .asSubclass(View::class.java)
                    .getConstructor(Context::class.java, AttributeSet::class.java)
                    .newInstance(context, attrs)
            } catch (e: ClassNotFoundException) {
            }
        }
        // Returning null leaves the tag to the inflater's own creation.
        return null
    }

    private fun look(view: View, attrs: AttributeSet) {
        // getAttributeResourceValue returns 0 for literal values. So android:text="@string/x" is
        // recorded, but text="Hi" or a hex colour is not.
        val found = (0 until attrs.attributeCount).mapNotNull { i ->
            val resId = attrs.getAttributeResourceValue(i, 0)
            val name = attrs.getAttributeName(i)
            if (resId != 0 && name in SKIN_ATTRS) name to resId else null
        }
        // Views with no skinnable resource are not tracked at all.
        if (found.isNotEmpty()) {
            skinViews.add(SkinView(WeakReference(view), found))
        }
    }

    /**
     * Stores the new locale and night mode and, when either changed, applies the skin.
     * @return true when the locale or night mode changed
     */
    fun checkAndUpdateUi(activity: Activity, newConfig: Configuration): Boolean {
        // Both stores run before the test, so the night mode is still updated when the locale has
        // already changed.
        val localeChanged = CacheDataManager.instance.isChangeLocaleAndUpdate(newConfig)
        val uiModeChanged = CacheDataManager.instance.isChangeUIModeAndUpdate(newConfig)
        if (localeChanged || uiModeChanged) {
            applySkin(activity, localeChanged)
        }
        return localeChanged || uiModeChanged
    }

    /**
     * Reads the window background and the recorded views' resources again; texts only when the
     * locale changed.
     */
    fun applySkin(activity: Activity, localeChanged: Boolean) {
        // The window background is read through the theme attribute, so it takes whatever
        // windowBackground resolves to now.
        val a = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        activity.window.setBackgroundDrawable(a.getDrawable(0))
        a.recycle()
        skinViews.removeAll { it.view.get() == null }
        for (skinView in skinViews) {
            // A reference can still be cleared after the prune above, so this check stays.
            val view = skinView.view.get() ?: continue
            for ((name, resId) in skinView.attrs) {
                // Text is reloaded only on a locale change. That way a night-mode change does not
                // overwrite text the app set at runtime. Each attribute applies only to the view
                // type that supports it.
                when (name) {
                    "background" -> view.background = ContextCompat.getDrawable(view.context, resId)
                    "textColor" -> (view as? TextView)?.setTextColor(ContextCompat.getColorStateList(view.context, resId))
                    "src" -> (view as? ImageView)?.setImageDrawable(ContextCompat.getDrawable(view.context, resId))
                    "text" -> if (localeChanged) (view as? TextView)?.setText(resId)
                }
            }
        }
    }

    /**
     * The inflater factory stays installed. Only the recorded views are forgotten.
     */
    fun onDestroy() {
        skinViews.clear()
    }

    companion object {
        /**
         * The order matters: the first prefix that resolves to a class wins.
         */
        private val PREFIXES = listOf("android.widget.", "android.view.", "android.webkit.")
        private val SKIN_ATTRS = setOf("background", "textColor", "src", "text")
    }
}
