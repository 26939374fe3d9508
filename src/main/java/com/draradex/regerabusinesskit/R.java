package com.draradex.regerabusinesskit;

public final class R {
    private R() {
    }

    public static final class array {
        public static int regerakit_debugGoals = 0x7f03002d;

        private array() {
        }
    }

    public static final class attr {
        public static int regerakit_debug_crc_btn_bg_color = 0x7f0403a7;
        public static int regerakit_default_text_color = 0x7f0403a8;
        public static int regerakit_dialog_bg_color = 0x7f0403a9;
        public static int regerakit_divider_bg_color = 0x7f0403aa;
        public static int regerakit_hint_text_color = 0x7f0403ab;
        public static int regerakit_icon_back = 0x7f0403ac;
        public static int regerakit_icon_battery_measurement = 0x7f0403ad;
        public static int regerakit_icon_bluetooth_break = 0x7f0403ae;
        public static int regerakit_icon_bluetooth_link = 0x7f0403af;
        public static int regerakit_icon_debug_copy = 0x7f0403b0;
        public static int regerakit_icon_debug_crc = 0x7f0403b1;
        public static int regerakit_icon_debugging_tool = 0x7f0403b2;
        public static int regerakit_icon_details_unfold = 0x7f0403b3;
        public static int regerakit_icon_details_withdraw = 0x7f0403b4;
        public static int regerakit_icon_direct_current = 0x7f0403b5;
        public static int regerakit_icon_electric_generator = 0x7f0403b6;
        public static int regerakit_icon_entrance = 0x7f0403b7;
        public static int regerakit_icon_exit = 0x7f0403b8;
        public static int regerakit_icon_grid_protection = 0x7f0403b9;
        public static int regerakit_icon_load_output = 0x7f0403ba;
        public static int regerakit_icon_lock = 0x7f0403bb;
        public static int regerakit_icon_machine_foundation = 0x7f0403bc;
        public static int regerakit_icon_network_break = 0x7f0403bd;
        public static int regerakit_icon_network_link = 0x7f0403be;
        public static int regerakit_icon_refresh = 0x7f0403bf;
        public static int regerakit_icon_updating = 0x7f0403c0;
        public static int regerakit_input_bg_color = 0x7f0403c1;
        public static int regerakit_key_text_color = 0x7f0403c2;
        public static int regerakit_option_selected_text_color = 0x7f0403c3;
        public static int regerakit_option_unselected_text_color = 0x7f0403c4;
        public static int regerakit_switch_normal_bg_color = 0x7f0403c5;
        public static int regerakit_timepicker_cancel_btn_bg_color = 0x7f0403c6;
        public static int regerakit_timepicker_cancel_btn_text_color = 0x7f0403c7;
        public static int regerakit_titlebar_text_color = 0x7f0403c8;
        public static int regerakit_value_text_color = 0x7f0403c9;
        public static int regerakit_view_bg_color = 0x7f0403ca;
        public static int regerakit_window_bg_color = 0x7f0403cb;

        private attr() {
        }
    }

    public static final class color {
        public static int regerakit_common_btn_bg_color = 0x7f06021c;
        public static int regerakit_common_loading_bg_color = 0x7f06021d;
        public static int regerakit_common_reminder_color = 0x7f06021e;
        public static int regerakit_common_select_color = 0x7f06021f;
        public static int regerakit_common_success_color = 0x7f060220;
        public static int regerakit_common_switch_normal_bg_color = 0x7f060221;
        public static int regerakit_common_transparent_color = 0x7f060222;
        public static int regerakit_common_warning_color = 0x7f060223;
        public static int regerakit_dark_debug_crc_btn_bg_color = 0x7f060224;
        public static int regerakit_dark_default_text_color = 0x7f060225;
        public static int regerakit_dark_dialog_bg_color = 0x7f060226;
        public static int regerakit_dark_divider_bg_color = 0x7f060227;
        public static int regerakit_dark_hint_text_color = 0x7f060228;
        public static int regerakit_dark_input_bg_color = 0x7f060229;
        public static int regerakit_dark_key_text_color = 0x7f06022a;
        public static int regerakit_dark_option_selected_text_color = 0x7f06022b;
        public static int regerakit_dark_option_unselected_text_color = 0x7f06022c;
        public static int regerakit_dark_seekbar_bg_color = 0x7f06022d;
        public static int regerakit_dark_switch_normal_bg_color = 0x7f06022e;
        public static int regerakit_dark_timepicker_cancel_btn_bg_color = 0x7f06022f;
        public static int regerakit_dark_timepicker_cancel_btn_text_color = 0x7f060230;
        public static int regerakit_dark_titlebar_text_color = 0x7f060231;
        public static int regerakit_dark_value_text_color = 0x7f060232;
        public static int regerakit_dark_view_bg_color = 0x7f060233;
        public static int regerakit_dark_window_bg_color = 0x7f060234;
        public static int regerakit_light_debug_crc_btn_bg_color = 0x7f060235;
        public static int regerakit_light_default_text_color = 0x7f060236;
        public static int regerakit_light_dialog_bg_color = 0x7f060237;
        public static int regerakit_light_divider_bg_color = 0x7f060238;
        public static int regerakit_light_hint_text_color = 0x7f060239;
        public static int regerakit_light_input_bg_color = 0x7f06023a;
        public static int regerakit_light_key_text_color = 0x7f06023b;
        public static int regerakit_light_option_selected_text_color = 0x7f06023c;
        public static int regerakit_light_option_unselected_text_color = 0x7f06023d;
        public static int regerakit_light_seekbar_bg_color = 0x7f06023e;
        public static int regerakit_light_switch_normal_bg_color = 0x7f06023f;
        public static int regerakit_light_timepicker_cancel_btn_bg_color = 0x7f060240;
        public static int regerakit_light_timepicker_cancel_btn_text_color = 0x7f060241;
        public static int regerakit_light_titlebar_text_color = 0x7f060242;
        public static int regerakit_light_value_text_color = 0x7f060243;
        public static int regerakit_light_view_bg_color = 0x7f060244;
        public static int regerakit_light_window_bg_color = 0x7f060245;

        private color() {
        }
    }

    public static final class dimen {
        public static int regerakit_btn_execute_height = 0x7f070201;
        public static int regerakit_divider_height = 0x7f070202;
        public static int regerakit_icon_size_12 = 0x7f070203;
        public static int regerakit_icon_size_120 = 0x7f070204;
        public static int regerakit_icon_size_14 = 0x7f070205;
        public static int regerakit_icon_size_16 = 0x7f070206;
        public static int regerakit_icon_size_20 = 0x7f070207;
        public static int regerakit_icon_size_34 = 0x7f070208;
        public static int regerakit_icon_size_48 = 0x7f070209;
        public static int regerakit_icon_size_6 = 0x7f07020a;
        public static int regerakit_icon_size_8 = 0x7f07020b;
        public static int regerakit_item_default_height = 0x7f07020c;
        public static int regerakit_radius_2 = 0x7f07020d;
        public static int regerakit_radius_20 = 0x7f07020e;
        public static int regerakit_radius_25 = 0x7f07020f;
        public static int regerakit_radius_4 = 0x7f070210;
        public static int regerakit_radius_8 = 0x7f070211;
        public static int regerakit_seekbar_height = 0x7f070212;
        public static int regerakit_spacing_10 = 0x7f070213;
        public static int regerakit_spacing_12 = 0x7f070214;
        public static int regerakit_spacing_14 = 0x7f070215;
        public static int regerakit_spacing_16 = 0x7f070216;
        public static int regerakit_spacing_18 = 0x7f070217;
        public static int regerakit_spacing_2 = 0x7f070218;
        public static int regerakit_spacing_20 = 0x7f070219;
        public static int regerakit_spacing_24 = 0x7f07021a;
        public static int regerakit_spacing_28 = 0x7f07021b;
        public static int regerakit_spacing_33 = 0x7f07021c;
        public static int regerakit_spacing_4 = 0x7f07021d;
        public static int regerakit_spacing_45 = 0x7f07021e;
        public static int regerakit_spacing_6 = 0x7f07021f;
        public static int regerakit_spacing_8 = 0x7f070220;
        public static int regerakit_switch_height = 0x7f070221;
        public static int regerakit_switch_width = 0x7f070222;
        public static int regerakit_tab_indicator_height = 0x7f070223;
        public static int regerakit_tabbar_height = 0x7f070224;
        public static int regerakit_text_size_10 = 0x7f070225;
        public static int regerakit_text_size_12 = 0x7f070226;
        public static int regerakit_text_size_14 = 0x7f070227;
        public static int regerakit_text_size_16 = 0x7f070228;
        public static int regerakit_titlebar_height = 0x7f070229;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int regerakit_anim_loading = 0x7f080247;
        public static int regerakit_bg_4r = 0x7f080248;
        public static int regerakit_bg_button = 0x7f080249;
        public static int regerakit_bg_datetime_picker = 0x7f08024a;
        public static int regerakit_bg_datetime_picker_btn_cancel = 0x7f08024b;
        public static int regerakit_bg_debug_command_reply = 0x7f08024c;
        public static int regerakit_bg_debug_command_send = 0x7f08024d;
        public static int regerakit_bg_default_toast = 0x7f08024e;
        public static int regerakit_bg_dialog = 0x7f08024f;
        public static int regerakit_bg_input = 0x7f080250;
        public static int regerakit_bg_updating = 0x7f080251;
        public static int regerakit_button_debug_crc = 0x7f080252;
        public static int regerakit_dark_ic_back = 0x7f080253;
        public static int regerakit_dark_ic_battery_measurement = 0x7f080254;
        public static int regerakit_dark_ic_bluetooth_break = 0x7f080255;
        public static int regerakit_dark_ic_bluetooth_link = 0x7f080256;
        public static int regerakit_dark_ic_copy = 0x7f080257;
        public static int regerakit_dark_ic_debugging_tool = 0x7f080258;
        public static int regerakit_dark_ic_details_unfold = 0x7f080259;
        public static int regerakit_dark_ic_details_withdraw = 0x7f08025a;
        public static int regerakit_dark_ic_direct_current = 0x7f08025b;
        public static int regerakit_dark_ic_electric_generator = 0x7f08025c;
        public static int regerakit_dark_ic_entrance = 0x7f08025d;
        public static int regerakit_dark_ic_exit = 0x7f08025e;
        public static int regerakit_dark_ic_figure = 0x7f08025f;
        public static int regerakit_dark_ic_grid_protection = 0x7f080260;
        public static int regerakit_dark_ic_load_output = 0x7f080261;
        public static int regerakit_dark_ic_lock = 0x7f080262;
        public static int regerakit_dark_ic_machine_foundation = 0x7f080263;
        public static int regerakit_dark_ic_network_break = 0x7f080264;
        public static int regerakit_dark_ic_network_link = 0x7f080265;
        public static int regerakit_dark_ic_refresh = 0x7f080266;
        public static int regerakit_dark_ic_updating = 0x7f080267;
        public static int regerakit_ic_connect = 0x7f080268;
        public static int regerakit_ic_connection_status0 = 0x7f080269;
        public static int regerakit_ic_connection_status1 = 0x7f08026a;
        public static int regerakit_ic_disconnect = 0x7f08026b;
        public static int regerakit_ic_failed = 0x7f08026c;
        public static int regerakit_ic_loading = 0x7f08026d;
        public static int regerakit_ic_multi_choice = 0x7f08026e;
        public static int regerakit_ic_pwd_hiden = 0x7f08026f;
        public static int regerakit_ic_pwd_show = 0x7f080270;
        public static int regerakit_ic_radiogroup = 0x7f080271;
        public static int regerakit_ic_slider_thumb_normal = 0x7f080272;
        public static int regerakit_ic_slider_thumb_selected = 0x7f080273;
        public static int regerakit_ic_success = 0x7f080274;
        public static int regerakit_ic_unselected = 0x7f080275;
        public static int regerakit_light_ic_back = 0x7f080276;
        public static int regerakit_light_ic_battery_measurement = 0x7f080277;
        public static int regerakit_light_ic_bluetooth_break = 0x7f080278;
        public static int regerakit_light_ic_bluetooth_link = 0x7f080279;
        public static int regerakit_light_ic_close = 0x7f08027a;
        public static int regerakit_light_ic_copy = 0x7f08027b;
        public static int regerakit_light_ic_debugging_tool = 0x7f08027c;
        public static int regerakit_light_ic_details_unfold = 0x7f08027d;
        public static int regerakit_light_ic_details_withdraw = 0x7f08027e;
        public static int regerakit_light_ic_direct_current = 0x7f08027f;
        public static int regerakit_light_ic_electric_generator = 0x7f080280;
        public static int regerakit_light_ic_entrance = 0x7f080281;
        public static int regerakit_light_ic_exit = 0x7f080282;
        public static int regerakit_light_ic_figure = 0x7f080283;
        public static int regerakit_light_ic_grid_protection = 0x7f080284;
        public static int regerakit_light_ic_load_output = 0x7f080285;
        public static int regerakit_light_ic_lock = 0x7f080286;
        public static int regerakit_light_ic_machine_foundation = 0x7f080287;
        public static int regerakit_light_ic_network_break = 0x7f080288;
        public static int regerakit_light_ic_network_link = 0x7f080289;
        public static int regerakit_light_ic_refresh = 0x7f08028a;
        public static int regerakit_light_ic_updating = 0x7f08028b;
        public static int regerakit_slider_dialog_progress = 0x7f08028c;
        public static int regerakit_slider_dialog_thumb = 0x7f08028d;
        public static int regerakit_switch_thumb_normal = 0x7f08028e;
        public static int regerakit_switch_thumb_selected = 0x7f08028f;
        public static int regerakit_switch_thumb_selector = 0x7f080290;
        public static int regerakit_switch_track_normal = 0x7f080291;
        public static int regerakit_switch_track_selected = 0x7f080292;
        public static int regerakit_switch_track_selector = 0x7f080293;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_back = 0x7f0a009a;
        public static int btn_calc_crc = 0x7f0a009b;
        public static int btn_cancel = 0x7f0a009c;
        public static int btn_close = 0x7f0a009d;
        public static int btn_confirm = 0x7f0a009e;
        public static int btn_connect = 0x7f0a009f;
        public static int btn_current = 0x7f0a00a0;
        public static int btn_execute = 0x7f0a00a1;
        public static int btn_refresh = 0x7f0a00a2;
        public static int btn_send = 0x7f0a00a3;
        public static int btn_show_pwd = 0x7f0a00a4;
        public static int btn_submit = 0x7f0a00a5;
        public static int day = 0x7f0a00db;
        public static int et_command = 0x7f0a0117;
        public static int et_pwd = 0x7f0a0118;
        public static int et_value = 0x7f0a0119;
        public static int hour = 0x7f0a014f;
        public static int iv_category_icon = 0x7f0a0192;
        public static int iv_communication_icon = 0x7f0a0193;
        public static int iv_connection_status = 0x7f0a0194;
        public static int iv_copy_reply = 0x7f0a0195;
        public static int iv_copy_send = 0x7f0a0196;
        public static int iv_divider = 0x7f0a0197;
        public static int iv_end = 0x7f0a0198;
        public static int iv_entrance = 0x7f0a0199;
        public static int iv_lock = 0x7f0a019b;
        public static int iv_selected = 0x7f0a019c;
        public static int iv_start = 0x7f0a019d;
        public static int iv_unfold = 0x7f0a019e;
        public static int layout_batch_setting = 0x7f0a01c5;
        public static int lv_catrgory_list = 0x7f0a01ec;
        public static int lv_command_list = 0x7f0a01ed;
        public static int lv_item_list = 0x7f0a01ee;
        public static int lv_option_list = 0x7f0a01ef;
        public static int lv_value_list = 0x7f0a01f0;
        public static int ly_command = 0x7f0a0215;
        public static int ly_communication_item2 = 0x7f0a0216;
        public static int ly_communicationbar = 0x7f0a0217;
        public static int ly_debugCategory = 0x7f0a0218;
        public static int ly_pwd = 0x7f0a0219;
        public static int ly_send = 0x7f0a021a;
        public static int ly_tab = 0x7f0a021b;
        public static int ly_titlebar = 0x7f0a021c;
        public static int ly_value = 0x7f0a021d;
        public static int min = 0x7f0a0239;
        public static int month = 0x7f0a023c;
        public static int on_off = 0x7f0a0273;
        public static int rv_topbar = 0x7f0a02d3;
        public static int sb_progress = 0x7f0a02d7;
        public static int second = 0x7f0a02eb;
        public static int spDebugGoals = 0x7f0a02fe;
        public static int target = 0x7f0a032e;
        public static int timepicker = 0x7f0a034b;
        public static int tv_cancel = 0x7f0a03c9;
        public static int tv_command_reply = 0x7f0a03cc;
        public static int tv_command_reply_time = 0x7f0a03cd;
        public static int tv_command_send = 0x7f0a03ce;
        public static int tv_communication_item0 = 0x7f0a03cf;
        public static int tv_communication_item2 = 0x7f0a03d0;
        public static int tv_confirm = 0x7f0a03d1;
        public static int tv_connection_status = 0x7f0a03d2;
        public static int tv_end = 0x7f0a03d4;
        public static int tv_menu = 0x7f0a03d7;
        public static int tv_message = 0x7f0a03d8;
        public static int tv_range_key = 0x7f0a03dc;
        public static int tv_range_value = 0x7f0a03dd;
        public static int tv_send_time = 0x7f0a03de;
        public static int tv_start = 0x7f0a03df;
        public static int tv_tip = 0x7f0a03e0;
        public static int tv_title = 0x7f0a03e1;
        public static int tv_unit = 0x7f0a03e2;
        public static int tv_unit_key = 0x7f0a03e3;
        public static int tv_value = 0x7f0a03e4;
        public static int tv_warning = 0x7f0a03e5;
        public static int vp_item_list = 0x7f0a0400;
        public static int year = 0x7f0a0415;

        private id() {
        }
    }

    public static final class layout {
        public static int regerakit_activity_debug = 0x7f0d018c;
        public static int regerakit_activity_item_list = 0x7f0d018d;
        public static int regerakit_activity_main = 0x7f0d018e;
        public static int regerakit_adapter_category_list = 0x7f0d018f;
        public static int regerakit_adapter_debug_command_list = 0x7f0d0190;
        public static int regerakit_adapter_item_list = 0x7f0d0191;
        public static int regerakit_adapter_item_value = 0x7f0d0192;
        public static int regerakit_adapter_menu_list = 0x7f0d0193;
        public static int regerakit_adapter_option_list = 0x7f0d0194;
        public static int regerakit_fragment_item_list_pager = 0x7f0d0195;
        public static int regerakit_layout_communicationbar = 0x7f0d0196;
        public static int regerakit_layout_divider = 0x7f0d0197;
        public static int regerakit_layout_titlebar = 0x7f0d0198;
        public static int regerakit_widget_date_wheel = 0x7f0d0199;
        public static int regerakit_widget_default_toast = 0x7f0d019a;
        public static int regerakit_widget_dialog_input_num = 0x7f0d019b;
        public static int regerakit_widget_dialog_input_txt = 0x7f0d019c;
        public static int regerakit_widget_dialog_loading = 0x7f0d019d;
        public static int regerakit_widget_dialog_option = 0x7f0d019e;
        public static int regerakit_widget_dialog_password = 0x7f0d019f;
        public static int regerakit_widget_dialog_write_success = 0x7f0d01a0;
        public static int regerakit_widget_slider_dialog = 0x7f0d01a1;
        public static int regerakit_widget_time_quantum_picker = 0x7f0d01a2;

        private layout() {
        }
    }

    public static final class string {
        public static int regerakit_batch_setting = 0x7f1105ae;
        public static int regerakit_calc_crc = 0x7f1105af;
        public static int regerakit_cancel = 0x7f1105b0;
        public static int regerakit_communication_ble_connection_status0 = 0x7f1105b1;
        public static int regerakit_communication_ble_connection_status1 = 0x7f1105b2;
        public static int regerakit_communication_btn0 = 0x7f1105b3;
        public static int regerakit_communication_btn1 = 0x7f1105b4;
        public static int regerakit_communication_btn2 = 0x7f1105b5;
        public static int regerakit_communication_item0 = 0x7f1105b6;
        public static int regerakit_communication_item1 = 0x7f1105b7;
        public static int regerakit_communication_item2 = 0x7f1105b8;
        public static int regerakit_communication_wifi_connection_status0 = 0x7f1105b9;
        public static int regerakit_communication_wifi_connection_status1 = 0x7f1105ba;
        public static int regerakit_confirm = 0x7f1105bb;
        public static int regerakit_debug_digits0 = 0x7f1105bc;
        public static int regerakit_debug_digits1 = 0x7f1105bd;
        public static int regerakit_debug_goal0 = 0x7f1105be;
        public static int regerakit_debug_goal1 = 0x7f1105bf;
        public static int regerakit_debug_toast0 = 0x7f1105c0;
        public static int regerakit_debug_toast1 = 0x7f1105c1;
        public static int regerakit_debug_toast2 = 0x7f1105c2;
        public static int regerakit_dialog_pwd_tip = 0x7f1105c3;
        public static int regerakit_dialog_pwd_title = 0x7f1105c4;
        public static int regerakit_dialog_pwd_warning = 0x7f1105c5;
        public static int regerakit_dialog_slider_tip = 0x7f1105c6;
        public static int regerakit_dialog_time_picker_end_time = 0x7f1105c7;
        public static int regerakit_dialog_time_picker_start_time = 0x7f1105c8;
        public static int regerakit_execute = 0x7f1105c9;
        public static int regerakit_hint = 0x7f1105ca;
        public static int regerakit_input_num_warning0 = 0x7f1105cb;
        public static int regerakit_input_num_warning1 = 0x7f1105cc;
        public static int regerakit_input_num_warning2 = 0x7f1105cd;
        public static int regerakit_loading0 = 0x7f1105ce;
        public static int regerakit_loading1 = 0x7f1105cf;
        public static int regerakit_loading2 = 0x7f1105d0;
        public static int regerakit_range = 0x7f1105d1;
        public static int regerakit_send = 0x7f1105d2;
        public static int regerakit_submit = 0x7f1105d3;
        public static int regerakit_tab0 = 0x7f1105d4;
        public static int regerakit_tab1 = 0x7f1105d5;
        public static int regerakit_timepicker_current = 0x7f1105d6;
        public static int regerakit_title = 0x7f1105d7;
        public static int regerakit_toast_copy_success = 0x7f1105d8;
        public static int regerakit_unit = 0x7f1105d9;
        public static int regerakit_write_failed = 0x7f1105da;
        public static int regerakit_write_success = 0x7f1105db;

        private string() {
        }
    }

    public static final class style {
        public static int regerakit_common_button_style = 0x7f120446;
        public static int regerakit_common_input_style = 0x7f120447;
        public static int regerakit_common_small_text_style = 0x7f120448;
        public static int regerakit_communication_key_text_style = 0x7f120449;
        public static int regerakit_communication_value_text_style = 0x7f12044a;
        public static int regerakit_connect_button_style = 0x7f12044b;
        public static int regerakit_debug_command_reply_text_style = 0x7f12044c;
        public static int regerakit_debug_command_send_text_style = 0x7f12044d;
        public static int regerakit_debug_crc_btn_style = 0x7f12044e;
        public static int regerakit_default_text_style = 0x7f12044f;
        public static int regerakit_dialog_cancel_text_style = 0x7f120450;
        public static int regerakit_dialog_confirm_text_style = 0x7f120451;
        public static int regerakit_dialog_style = 0x7f120452;
        public static int regerakit_execute_btn_style = 0x7f120453;
        public static int regerakit_item_key_text_style = 0x7f120454;
        public static int regerakit_item_value_text_style = 0x7f120455;
        public static int regerakit_module_title_style = 0x7f120456;
        public static int regerakit_theme = 0x7f120457;
        public static int regerakit_timepicker_cancel_btn_style = 0x7f120458;
        public static int regerakit_timepicker_confirm_btn_style = 0x7f120459;
        public static int regerakit_titlebar_text_style = 0x7f12045a;

        private style() {
        }
    }
}
