package androidx.recyclerview;

/**
 * 资源聚合文件
 * <p>
 * List《RecycleView》中的资源
 */

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int fastScrollEnabled = 2130772526;
        public static int fastScrollHorizontalThumbDrawable = 2130772527;
        public static int fastScrollHorizontalTrackDrawable = 2130772528;
        public static int fastScrollVerticalThumbDrawable = 2130772529;
        public static int fastScrollVerticalTrackDrawable = 2130772530;
        public static int layoutManager = 2130772694;
        public static int recyclerViewStyle = 2130773073;
        public static int reverseLayout = 2130773080;
        public static int spanCount = 2130773162;
        public static int stackFromEnd = 2130773180;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int fastscroll_default_thickness = 2131099828;
        public static int fastscroll_margin = 2131099829;
        public static int fastscroll_minimum_range = 2131099830;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099853;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099854;
        public static int item_touch_helper_swipe_escape_velocity = 2131099855;
    }

    public static final class id {
        private id() {
        }

        public static int item_touch_helper_previous_elevation = 2131231004;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130772526, 2130772527, 2130772528, 2130772529, 2130772530, 2130772694, 2130773080, 2130773162, 2130773180};
    }
}
