/*
 * Fades the top and bottom edges of a ZallezoReboundRefreshLayout according to how far its inner
 * scrolling view is scrolled. After bindScrollView stores the view, doInnerScrollViewTask checks
 * its type and installs a matching scroll listener. Most listeners turn the position into a scroll
 * offset and a maximum offset and pass them to doInnerScrollTask; lists are instead judged by item
 * positions in openListenerOnScrollAbsListView. Strength 0 hides an edge's fade and 1 shows it
 * fully, with values in between set near either end relative to the fading edge length read at
 * construction.
 */
package com.zallezo.component.rebound

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zallezo.component.webview.ZallezoWebView

/**
 * near-to-end Effect
 *
 * 依赖 mRefreshLayout 的 setTopFadingEdgeStrength、setBottomFadingEdgeStrength
 *
 * note：根据内部滚动视图的滚动位置，设置 mRefreshLayout 上下边缘的渐变强度
 *
 */

class ZallezoReboundInnerScrollViewHelper(refreshLayout: ZallezoReboundRefreshLayout) {
    private var mScrollView: ViewGroup? = null
    /**
     * First child of the bound view, taken on each doInnerScrollViewTask call; for ScrollView and
     * NestedScrollView its measured height serves as the content height.
     */
    private var mScrollChildView: View? = null
    /**
     * Distance in pixels over which an edge fade ramps up; it is read once, so later changes to
     * the layout's length are not seen.
     */
    private var mVerticalFadingEdgeLength: Int
    private var mRefreshLayout: ZallezoReboundRefreshLayout? = null

    init {
        mRefreshLayout = refreshLayout
        mVerticalFadingEdgeLength = mRefreshLayout?.verticalFadingEdgeLength ?: 0
        Log.d("ReboundRefreshLayout", "VerticalFadingEdgeLength: $mVerticalFadingEdgeLength")
    }

    fun bindScrollView(view: ViewGroup) {
        mScrollView = view
    }

    /**
     * Does nothing until bindScrollView has been called. AbsListView is tested first, then
     * WebView, ScrollView, NestedScrollView and RecyclerView; any other type gets no listener.
     */
    fun doInnerScrollViewTask() {
        mScrollView?.apply {
            mScrollChildView = getChildAt(0)

            when (this) {
                is AbsListView -> {
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is List")
                    doInnerAbsListView()
                }
                is WebView -> {
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is WebView")
                    doInnerChildWebViewTask()
                }
                is ScrollView -> {
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is ScrollView")
                    doInnerOldScrollViewTask()
                }
                is NestedScrollView -> {
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is NesScrollView")
                    doInnerNestedScrollViewTask()
                }
                is RecyclerView -> {
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is RecyclerView")
                    doInnerRecyclerView()
                }
                else -> {
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is unknow")
                }
            }
        }
    }

    private fun doInnerAbsListView() {
        (mScrollView as? AbsListView)?.apply {
            // Replaces any scroll listener already set on the list, since AbsListView holds only
            // one.
            setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                }

                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                    openListenerOnScrollAbsListView(
                        view,
                        firstVisibleItem,
                        visibleItemCount,
                        totalItemCount
                    )
                }
            })
        }
    }

    private fun doInnerRecyclerView() {
        (mScrollView as? RecyclerView)?.apply {
            // addOnScrollListener adds rather than replaces, so each call to doInnerScrollViewTask
            // for the same RecyclerView adds one more listener.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Maximum offset is range minus extent: with range 3000 and extent 1000,
                    // offsets run from 0 to 2000.
                    doInnerScrollTask(
                        this@apply.computeVerticalScrollOffset(),
                        this@apply.computeVerticalScrollRange() - this@apply.computeVerticalScrollExtent()
                    )
                }
            })
        }
    }

    private fun doInnerNestedScrollViewTask() {
        (mScrollView as? NestedScrollView)?.apply {
            setOnScrollChangeListener { _, _, scrollY, _, _ ->
                mScrollChildView?.let {
                    // Child height minus the view's own height gives the maximum scroll, for
                    // example 2500 - 800 = 1700.
                    doInnerScrollTask(scrollY, it.measuredHeight - measuredHeight)
                }
            }
        }
    }

    private fun doInnerOldScrollViewTask() {
        if (mScrollView != null) {
            mScrollView?.apply {
                setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    openListenerOnScrollScrollView(
                        v, scrollX, scrollY, oldScrollX, oldScrollY
                    )
                }
            }
        }
    }

    private fun doInnerChildWebViewTask() {
        (mScrollView as? ZallezoWebView)?.apply {
            // Only a ZallezoWebView is given a listener here; for any other WebView this branch
            // does nothing.
            setOnScrollChangeListener { _, _, scrollY, _, _ ->
                openListenerOnScrollWebView(scrollY, computeVerticalScrollRange())
            }
        }
    }

    /**
     * 实现内部 ListView 的 scroll 监听
     */
    fun openListenerOnScrollAbsListView(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // 索引值为0时，表示下滑到了顶部
        if (firstVisibleItem == 0) {
            val firstVisibleItemView = view.getChildAt(0)
            // The top fade is cleared only when item 0 sits with its top exactly at the list's top
            // edge; a partly scrolled first item falls to the else branch, which shows both fades.
            if (firstVisibleItemView != null && firstVisibleItemView.top == 0) {
                mRefreshLayout?.setTopFadingEdgeStrength(0.0f)
                // A list that fits whole, its last child inside the list, has nothing below to fade.
                val lastVisibleItemView = view.getChildAt(view.childCount - 1)
                val fits = visibleItemCount == totalItemCount && lastVisibleItemView.bottom <= view.height
                mRefreshLayout?.setBottomFadingEdgeStrength(if (fits) 0.0f else 1.0f)
            } else {
                mRefreshLayout?.setTopFadingEdgeStrength(1.0f)
                mRefreshLayout?.setBottomFadingEdgeStrength(1.0f)
            }
            mRefreshLayout?.invalidate()
        } else if (firstVisibleItem + visibleItemCount == totalItemCount) { // 当前滚动的索引+可见的条目数 == 总的条目数时，表示滚动到达底部了
            val lastViewIndex = view.childCount - 1
            val lastVisibleItemView = view.getChildAt(lastViewIndex)
            // The bottom fade is cleared only when the last child's bottom exactly equals the list
            // height; any gap or overhang keeps it at full strength.
            if (lastVisibleItemView != null && lastVisibleItemView.bottom == view.height) {
                mRefreshLayout?.setTopFadingEdgeStrength(1.0f)
                mRefreshLayout?.setBottomFadingEdgeStrength(0.0f)
            } else {
                mRefreshLayout?.setTopFadingEdgeStrength(1.0f)
                mRefreshLayout?.setBottomFadingEdgeStrength(1.0f)
            }
            mRefreshLayout?.invalidate()
        } else {
            // Both fades are full while neither end of the list is reached.
            mRefreshLayout?.setTopFadingEdgeStrength(1.0f)
            mRefreshLayout?.setBottomFadingEdgeStrength(1.0f)
        }

    }

    /**
     * 实现内部 ScrollView 的 scroll 监听
     */
    fun openListenerOnScrollScrollView(
        v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        // Returns early for a NestedScrollView, whose scrolling is handled by
        // doInnerNestedScrollViewTask.
        if (v is NestedScrollView) return
        mScrollChildView?.apply {
            // Maximum offset is the child's measured height minus the scroll view's.
            doInnerScrollTask(scrollY, measuredHeight - v.measuredHeight)
        }
    }

    /**
     * 实现内部 WebView 的 scroll 监听
     */
    fun openListenerOnScrollWebView(
        scrollY: Int, computeVerticalScrollRange: Int
    ) {
        mScrollView?.apply {
            doInnerScrollTask(
                scrollY, computeVerticalScrollRange - measuredHeight
            )
        }
    }

    /**
     * 根据滚动位置与可滚动高度设置上下边缘渐变强度
     */
    internal fun doInnerScrollTask(scrollY: Int, totalHeight: Int) {
        // A zero or negative maximum means the content fits, so both fades are cleared.
        if (totalHeight <= 0) {
            Log.d("ReboundRefreshLayout", "doInnerScrollTask: 不可滚动，需要设置阴影不显示")
            mRefreshLayout?.setBottomFadingEdgeStrength(0.0f)
            mRefreshLayout?.setTopFadingEdgeStrength(0.0f)
            mRefreshLayout?.invalidate()
        } else {
            // The near-bottom test runs first, so when the maximum is at most twice the fade
            // length, an offset inside both zones fades only the bottom. With fade length 40 and
            // maximum 1000, scrollY 980 gives bottom strength (1000 - 980) / 40 = 0.5 and top 1.
            if (scrollY >= totalHeight - mVerticalFadingEdgeLength) {
                val coefficient = if (scrollY != totalHeight) {
                    ((totalHeight - scrollY).toFloat()) / mVerticalFadingEdgeLength
                } else {
                    0.0f
                }
                mRefreshLayout?.setBottomFadingEdgeStrength(coefficient)
                mRefreshLayout?.setTopFadingEdgeStrength(1.0f)
                mRefreshLayout?.invalidate()
            } else if (scrollY <= mVerticalFadingEdgeLength) {
                val coefficient = (scrollY.toFloat()) / mVerticalFadingEdgeLength
                mRefreshLayout?.setTopFadingEdgeStrength(coefficient)
                mRefreshLayout?.setBottomFadingEdgeStrength(1.0f)
                mRefreshLayout?.invalidate()
            } else {
                // Offsets strictly between the two zones, such as 500, show both fades at full
                // strength.
                mRefreshLayout?.setTopFadingEdgeStrength(1.0f)
                mRefreshLayout?.setBottomFadingEdgeStrength(1.0f)
            }
        }
    }
}
