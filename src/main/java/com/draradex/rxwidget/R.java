package com.draradex.rxwidget;

public final class R {
    private R() {}

    public static final class color {
        public static int black=2131099730;
        public static int text_blue=2131100264;
        public static int white=2131100347;
        public static int window_bg_gray=2131100353;

        private color() {}
    }
    public static final class drawable {
        public static int selector_btn_choose_or_not_bottom=2131231381;
        public static int selector_btn_choose_or_not_left=2131231382;
        public static int selector_btn_choose_or_not_right=2131231383;
        public static int shape_btn_chooseed_gray_bg_bottom=2131231392;
        public static int shape_btn_chooseed_gray_bg_left=2131231393;
        public static int shape_btn_chooseed_gray_bg_right=2131231394;
        public static int shape_btn_not_choose_white_bottom=2131231395;
        public static int shape_btn_not_choose_white_left=2131231396;
        public static int shape_btn_not_choose_white_right=2131231397;
        public static int shape_custom_alert_dialog=2131231398;

        private drawable() {}
    }
    public static final class id {
        public static int btnNegative=2131361934;
        public static int btnPositive=2131361941;
        public static int line=2131362258;
        public static int lyContent=2131362299;
        public static int tvMessage=2131362699;
        public static int tvTitle=2131362742;

        private id() {}
    }
    public static final class layout {
        public static int custom_alert_dialog=2131558463;

        private layout() {}
    }
    public static final class string {
        public static int app_name=2131820788;

        private string() {}
    }
    public static final class style {
        public static int AlertActivity_AlertStyle=2131886080;

        private style() {}
    }
}
