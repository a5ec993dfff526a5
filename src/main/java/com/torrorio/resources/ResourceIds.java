/*
 * Integer resource identifiers for drawables, layouts, views and strings, grouped by kind into
 * nested classes, so the list activities, adapters and market launcher can refer to them as
 * constants. The values must match the ids the packaged resources actually resolve to; otherwise
 * the wrong resource is loaded or the lookup fails.
 */
package com.torrorio.resources;

public final class ResourceIds {

    public static final class DrawableIds {
        public static final int divider_horizontal = 2131099760;
        public static final int bg_list_item = 2131099740;
        public static final int bg_cell = 2131099735;
        public static final int bg_cell_layout = 2131099736;
        public static final int bg_cell_normal = 2131099737;
        public static final int ic_back = 2131099764;
        public static final int ic_back_pressed = 2131099766;
        public static final int ic_back_normal = 2131099765;
    }

    public static final class LayoutIds {
        public static final int activity_list = 2131296288;
        public static final int item_simple_text = 2131296296;
    }

    public static final class ViewIds {
        public static final int list = 2131165284;
        public static final int item_text = 2131165279;
    }

    public static final class StringIds {
        public static final int error_no_market_app = 2131558473;
        public static final int app_name = 2131558440;
    }
}
