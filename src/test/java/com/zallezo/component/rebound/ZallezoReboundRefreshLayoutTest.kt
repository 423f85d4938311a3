/*
 * Checks that the rebound layout draws vertical fading edges that follow the scroll position of
 * the ScrollView it wraps. The inner view's own fading edge and scroll bar are off, so any fade in
 * the drawn bitmap comes from the layout. After a fixed 200 by 300 layout the helper is bound to
 * the inner scroll view, then the alpha of red pixels is sampled near the top and bottom at
 * several scroll positions.
 */
package com.zallezo.component.rebound

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ScrollView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZallezoReboundRefreshLayoutTest {
    @Test
    fun fadingEdgesFollowTheInnerScrollView() {
        val context = RuntimeEnvironment.getApplication()
        val scrollView = ScrollView(context).apply {
            isVerticalFadingEdgeEnabled = false
            isVerticalScrollBarEnabled = false
            addView(View(context).apply { setBackgroundColor(Color.RED); minimumHeight = 3000 })
        }
        val layout = ZallezoReboundRefreshLayout(context).apply { addView(scrollView) }
        layout.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        layout.layout(0, 0, 200, 300)
        ZallezoReboundInnerScrollViewHelper(layout).apply {
            bindScrollView(scrollView)
            doInnerScrollViewTask()
        }
        val edge = layout.verticalFadingEdgeLength
        assertTrue(edge >= 8)

        // Alpha, as the layout draws it, of its top row, of the row 3/4 of an edge above the
        // bottom, and of its bottom row.
        fun scrollTo(y: Int): List<Int> {
            scrollView.scrollTo(0, y)
            val bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)
            layout.draw(Canvas(bitmap))
            return listOf(0, 299 - edge * 3 / 4, 299).map { Color.alpha(bitmap.getPixel(100, it)) }
        }

        // Content 3000 tall in a 300-high view makes 2700 the end: at 1000 both edges fade, at 0
        // only the bottom one does, and at 2700 only the top one.
        val (midTop, midNear, midBottom) = scrollTo(1000)
        assertTrue(midTop < 64 && midNear < 255 && midBottom < 64)
        val (top, _, topBottom) = scrollTo(0)
        assertTrue(top == 255 && topBottom < 64)
        val (endTop, _, end) = scrollTo(2700)
        assertTrue(endTop < 64 && end == 255)
        // Half an edge before the end the bottom edge is half as strong: it fades half as far.
        val (_, near, bottom) = scrollTo(2700 - edge / 2)
        assertTrue(near == 255 && bottom < 128)
    }
}
