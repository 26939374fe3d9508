package com.draradex.solar.flowdiagram;

public final class R {
    private R() {

    }

    public static final class color {
        private color() {

        }

        public static int black = 2131099730;
        public static int flow_diagram_mask_bg = 2131099866;
        public static int purple_200 = 2131100175;
        public static int purple_500 = 2131100176;
        public static int purple_700 = 2131100177;
        public static int teal_200 = 2131100259;
        public static int teal_700 = 2131100260;
        public static int white = 2131100347;
    }

    public static final class dimen {
        private dimen() {

        }

        public static int flow_diagram_legend_mask_arrow_margin = 2131165397;
        public static int flow_diagram_legend_mask_arrow_size = 2131165398;
        public static int flow_diagram_legend_mask_item_height = 2131165399;
        public static int flow_diagram_legend_mask_text_size = 2131165400;
    }

    public static final class drawable {
        private drawable() {

        }

        public static int flow_diagram_bg_mask = 2131230932;
        public static int flow_diagram_ic_close = 2131230933;
        public static int flow_diagram_ic_triangle = 2131230934;
        public static int ic_launcher_background = 2131230952;
        public static int ic_launcher_foreground = 2131230953;
    }

    public static final class id {
        private id() {

        }

        public static int flow_diagram = 2131362092;
        public static int flow_diagram_arrow_bottom = 2131362093;
        public static int flow_diagram_arrow_left = 2131362094;
        public static int flow_diagram_arrow_right = 2131362095;
        public static int flow_diagram_arrow_top = 2131362096;
        public static int flow_diagram_legend_mask = 2131362097;
        public static int flow_diagram_ll_horizontal_group = 2131362098;
        public static int iv_fd_close = 2131362202;
        public static int rv_data = 2131362514;
        public static int tv_item_detail = 2131362773;
    }

    public static final class layout {
        private layout() {

        }

        public static int flow_diagram_item_legend_mask = 2131558487;
        public static int flow_diagram_layout_group = 2131558488;
        public static int flow_diagram_layout_legend_mask = 2131558489;
    }

    public static final class string {
        private string() {

        }

        public static int app_name = 2131820788;
    }

    public static final class style {
        private style() {

        }

        public static int Theme_FlowDiagram = 2131886628;
    }

    public static final class attr {
        private attr() {

        }

        public static int limit_maxHeight = 2130969258;
        public static int limit_maxWidth = 2130969259;
    }

    public static final class styleable {
        private styleable() {

        }

        public static int[] MaxLimitRecyclerView = {2130969258, 2130969259};
        public static int MaxLimitRecyclerView_limit_maxHeight = 0;
        public static int MaxLimitRecyclerView_limit_maxWidth = 1;
    }

}
