/*
 * Checks the screen-density adaptation and how activities react to window and configuration
 * changes, on a 960 by 540 dp mdpi screen. The first test reads AutoSizeConfig and the
 * WindowResizeRefresh log after an activity is created; the others drive AppListActivity and
 * AppDetailsNewActivity through Robolectric controllers with the main looper paused, so the time
 * that passes between layout changes is set exactly.
 */
package com.app.store.util

import android.content.res.Configuration
import android.os.Looper
import com.app.store.TestPlay
import com.app.store.ui.details.new_.AppDetailsNewActivity
import com.app.store.ui.list.AppListActivity
import com.app.store.ui.login.LoginActivity
import java.time.Duration
import java.util.Locale
import me.jessyan.autosize.AutoSizeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-mdpi")
class WindowResizeRefreshTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun activityDensityFollowsTheScreenAndTheDesignWidth() {
        // A stale width: onAdaptBefore must replace it with the window's before the density is set.
        AutoSizeConfig.getInstance().setScreenWidth(1)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // At mdpi 960 dp are 960 px, so the stale value of 1 has been replaced, and 960 px over
        // the design width gives the density 0.5.
        assertEquals(960, AutoSizeConfig.getInstance().screenWidth)
        // design_width_in_dp is 1920.
        assertEquals(0.5f, activity.resources.displayMetrics.density, 0f)
        val logs = ShadowLog.getLogsForTag("WindowResizeRefresh").map { it.msg }
        assertEquals(listOf("Adapt LoginActivity: designWidth=960, density=0.5"), logs)
    }

    @Test
    fun resizedListPageIsRecreatedOnceAfterThePause() {
        TestPlay.start()
        TestPlay.signIn()
        try {
            val controller = Robolectric.buildActivity(AppListActivity::class.java).setup()
            val page = controller.get()
            looper.idle()
            // A drag: two sizes within the pause; each layout restarts it.
            page.window.setLayout(800, 500)
            looper.idleFor(Duration.ofMillis(100))
            page.window.setLayout(700, 500)
            looper.idle()
            assertEquals(700, page.window.decorView.width)
            // The pause is counted from the last layout: 299 ms after it the page is still the
            // same, and at 300 ms it is destroyed and replaced, which also proves the first size
            // did not trigger its own recreation.
            looper.idleFor(Duration.ofMillis(299))
            assertSame(page, controller.get())
            looper.idleFor(Duration.ofMillis(1))
            assertTrue(page.isDestroyed)
            val recreated = controller.get()
            assertNotSame(page, recreated)
            // A second later the recreated page is still current, so the drag caused exactly one
            // recreation.
            looper.idleFor(Duration.ofSeconds(1))
            assertSame(recreated, controller.get())
            assertFalse(recreated.isDestroyed)
        } finally {
            TestPlay.stop()
        }
    }

    @Test
    fun handledConfigurationChangesRecreateTheListAndCloseTheDetailsOnANewLocale() {
        TestPlay.start()
        TestPlay.signIn()
        try {
            val list = Robolectric.buildActivity(AppListActivity::class.java).setup()
            val page = list.get()
            val night = Configuration(page.resources.configuration).apply {
                // Clears only the night-mode bits of uiMode and sets the night value, keeping the
                // rest of the mode unchanged.
                uiMode = Configuration.UI_MODE_NIGHT_YES or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            }
            list.configurationChange(night)
            looper.idle()
            assertTrue(page.isDestroyed)
            assertNotSame(page, list.get())

            val details = Robolectric.buildActivity(AppDetailsNewActivity::class.java).setup()
            // The details screen gets a configuration that is still night but has a French locale,
            // and must finish rather than stay open.
            details.configurationChange(Configuration(night).apply { setLocale(Locale.FRANCE) })
            assertTrue(details.get().isFinishing)
        } finally {
            TestPlay.stop()
        }
    }
}
