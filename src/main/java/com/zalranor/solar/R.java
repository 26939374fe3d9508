package com.zalranor.solar;

public final class R {
  private R() {}

  public static final class anim {
    public static int activity_close_in_anim=0x7f01000c;

    public static int activity_close_out_anim=0x7f01000d;

    public static int activity_close_out_to_botttom=0x7f01000e;

    public static int activity_close_out_to_top=0x7f01000f;

    public static int activity_nothing_anim=0x7f010010;

    public static int activity_open_in_anim=0x7f010011;

    public static int activity_open_in_from_bottom=0x7f010012;

    public static int activity_open_in_from_top=0x7f010013;

    public static int activity_open_out_anim=0x7f010014;

    public static int anim_alpha_down=0x7f010015;

    public static int anim_alpha_up=0x7f010016;

    public static int anim_bottom_in=0x7f010017;

    public static int anim_bottom_out=0x7f010018;

    public static int anim_pop_alpha_in=0x7f010019;

    public static int anim_pop_alpha_out=0x7f01001a;

    public static int anim_pop_bottom_in=0x7f01001b;

    public static int anim_pop_bottom_out=0x7f01001c;

    public static int anim_pop_right_add_hide=0x7f01001d;

    public static int anim_pop_right_add_show=0x7f01001e;

    public static int anim_pop_top_in=0x7f01001f;

    public static int anim_pop_top_out=0x7f010020;

    public static int anim_top_in=0x7f010021;

    public static int anim_top_out=0x7f010022;

    public static int seekbar_popup_hide=0x7f01005d;

    public static int seekbar_popup_show=0x7f01005e;

    public static int set_image_view_rotate_repeat_1=0x7f01005f;

    public static int set_image_view_rotate_repeat_2=0x7f010060;

    public static int set_image_view_rotate_unlimited=0x7f010061;

    public static int set_view_translate_in_bottom_2_top=0x7f010062;

    public static int set_view_translate_in_top_2_bottom=0x7f010063;

    public static int set_view_translate_out_bottom_2_top=0x7f010064;

    public static int set_view_translate_out_top_2_bottom=0x7f010065;

    private anim() {}
  }

  public static final class color {
    public static int black=0x7f060052;

    public static int black_40=0x7f060053;

    public static int black_80=0x7f060054;

    public static int check_gray=0x7f06006f;

    public static int colorAccent=0x7f060074;

    public static int colorControlActivated=0x7f060075;

    public static int colorControlHighlight=0x7f060076;

    public static int colorPrimary=0x7f060077;

    public static int colorPrimaryDark=0x7f060078;

    public static int configlib_text_theme_color=0x7f06008e;

    public static int configlib_theme_color=0x7f060091;

    public static int configlib_title_bg_color1=0x7f060092;

    public static int configlib_title_bg_color2=0x7f060093;

    public static int content_text_black=0x7f060099;

    public static int data_bg_color=0x7f06009a;

    public static int date_bg_color=0x7f06009b;

    public static int dialog_cancel_color=0x7f0600cb;

    public static int divider_line_color=0x7f0600d2;

    public static int edit_bg_color=0x7f0600d4;

    public static int edit_hint_color=0x7f0600d5;

    public static int edit_input_color=0x7f0600d6;

    public static int et_text_light_black=0x7f0600d9;

    public static int image_bg_gray=0x7f0600e2;

    public static int image_border_gray=0x7f0600e3;

    public static int image_gray=0x7f0600e4;

    public static int light_white=0x7f0600e6;

    public static int pictureBgBlack=0x7f060203;

    public static int red=0x7f06021b;

    public static int scan_bottom_color=0x7f060249;

    public static int selector_gray=0x7f060250;

    public static int splashscreen_background=0x7f060252;

    public static int text_blue=0x7f060268;

    public static int text_cancel_color=0x7f060269;

    public static int text_content_color=0x7f06026a;

    public static int text_dark_gray=0x7f06026b;

    public static int text_delete_color=0x7f06026c;

    public static int text_describe_color=0x7f06026d;

    public static int text_feature_color=0x7f06026e;

    public static int text_hint_gray=0x7f060270;

    public static int text_light_black=0x7f060271;

    public static int text_light_blue=0x7f060272;

    public static int text_list_title_color=0x7f060273;

    public static int text_note_color=0x7f060274;

    public static int text_theme_color=0x7f060275;

    public static int text_theme_notable_color=0x7f060276;

    public static int text_title_color=0x7f060277;

    public static int text_title_super_color=0x7f060278;

    public static int themeBlack=0x7f06027a;

    public static int theme_color_primary=0x7f06027b;

    public static int theme_color_primary_dark=0x7f06027c;

    public static int theme_color_primary_trans=0x7f06027d;

    public static int title_bg_color=0x7f06027e;

    public static int title_bg_color_10=0x7f06027f;

    public static int title_bg_color_40=0x7f060280;

    public static int title_bg_end_color=0x7f060281;

    public static int title_bg_end_color_40=0x7f060282;

    public static int title_bg_start_color=0x7f060283;

    public static int title_bg_start_color_40=0x7f060284;

    public static int title_text_black=0x7f060285;

    public static int title_text_gray=0x7f060286;

    public static int white=0x7f0602bb;

    public static int white_00=0x7f0602bc;

    public static int white_60=0x7f0602bd;

    public static int white_70=0x7f0602be;

    public static int white_80=0x7f0602bf;

    public static int white_85=0x7f0602c0;

    public static int window_bg_gray=0x7f0602c1;

    private color() {}
  }

  public static final class drawable {
    public static int ic_welcome=0x7f0800f9;

    public static int icon_weather_cloudy=0x7f080109;

    public static int icon_weather_drizzling=0x7f08010a;

    public static int icon_weather_foggy=0x7f08010b;

    public static int icon_weather_heavy_rain=0x7f08010c;

    public static int icon_weather_snowy=0x7f08010d;

    public static int icon_weather_sunny=0x7f08010e;

    public static int icon_weather_thunder=0x7f08010f;

    public static int icon_weather_unknown=0x7f080110;

    public static int node_modules_reactnativeratings_dist_images_airbnbstar=0x7f08022c;

    public static int node_modules_reactnativeratings_dist_images_airbnbstarselected=0x7f08022d;

    public static int node_modules_reactnativeratings_dist_images_bell=0x7f08022e;

    public static int node_modules_reactnativeratings_dist_images_heart=0x7f08022f;

    public static int node_modules_reactnativeratings_dist_images_rocket=0x7f080230;

    public static int node_modules_reactnativeratings_dist_images_star=0x7f080231;

    public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backicon=0x7f080232;

    public static int node_modules_reactnavigation_bottomtabs_node_modules_reactnavigation_elements_src_assets_backiconmask=0x7f080233;

    public static int node_modules_reactnavigation_elements_src_assets_backicon=0x7f080234;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask=0x7f080235;

    public static int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backicon=0x7f080236;

    public static int node_modules_reactnavigation_stack_node_modules_reactnavigation_elements_src_assets_backiconmask=0x7f080237;

    public static int node_modules_yz1311_reactnativewheelpicker_src_resource_trash=0x7f080238;

    public static int rn_edit_text_material=0x7f080294;

    public static int src_resources_assets_app_wifi=0x7f0802a7;

    public static int src_resources_assets_btn_flashlight_off_white=0x7f0802a8;

    public static int src_resources_assets_btn_flashlight_on_white=0x7f0802a9;

    public static int src_resources_assets_btn_manual_input_sn_white=0x7f0802aa;

    public static int src_resources_assets_circle=0x7f0802ab;

    public static int src_resources_assets_device_home_logger=0x7f0802ac;

    public static int src_resources_assets_firmware_update_step_loading=0x7f0802ad;

    public static int src_resources_assets_firmware_updating=0x7f0802ae;

    public static int src_resources_assets_flow_diagram_background_down=0x7f0802af;

    public static int src_resources_assets_flow_diagram_background_up=0x7f0802b0;

    public static int src_resources_assets_flow_diagram_battery=0x7f0802b1;

    public static int src_resources_assets_flow_diagram_grid=0x7f0802b2;

    public static int src_resources_assets_flow_diagram_house_off=0x7f0802b3;

    public static int src_resources_assets_flow_diagram_house_on=0x7f0802b4;

    public static int src_resources_assets_flow_diagram_inverter_on=0x7f0802b5;

    public static int src_resources_assets_flow_diagram_solar=0x7f0802b6;

    public static int src_resources_assets_ic_about_logo=0x7f0802b7;

    public static int src_resources_assets_ic_alert_list_empty=0x7f0802b8;

    public static int src_resources_assets_ic_auth_granted=0x7f0802b9;

    public static int src_resources_assets_ic_auth_none=0x7f0802ba;

    public static int src_resources_assets_ic_device_connection_empty=0x7f0802bb;

    public static int src_resources_assets_ic_device_list_empty=0x7f0802bc;

    public static int src_resources_assets_ic_duoxuanweixuanzhong=0x7f0802bd;

    public static int src_resources_assets_ic_duoxuanxuanzhong=0x7f0802be;

    public static int src_resources_assets_ic_home_edit1=0x7f0802bf;

    public static int src_resources_assets_ic_home_edit2=0x7f0802c0;

    public static int src_resources_assets_ic_home_edit3=0x7f0802c1;

    public static int src_resources_assets_ic_launch_bg=0x7f0802c2;

    public static int src_resources_assets_ic_launch_bg_android=0x7f0802c3;

    public static int src_resources_assets_ic_launch_c_bottom=0x7f0802c4;

    public static int src_resources_assets_ic_launch_c_top=0x7f0802c5;

    public static int src_resources_assets_ic_list_empty=0x7f0802c6;

    public static int src_resources_assets_ic_org_logo_default=0x7f0802c7;

    public static int src_resources_assets_ic_perspective_business=0x7f0802c8;

    public static int src_resources_assets_ic_perspective_user=0x7f0802c9;

    public static int src_resources_assets_ic_plant_list_empty=0x7f0802ca;

    public static int src_resources_assets_ic_plant_list_empty1=0x7f0802cb;

    public static int src_resources_assets_ic_search_empty=0x7f0802cc;

    public static int src_resources_assets_ic_share=0x7f0802cd;

    public static int src_resources_assets_ic_user_portrait_default=0x7f0802ce;

    public static int src_resources_assets_ic_xiaoyan_check=0x7f0802cf;

    public static int src_resources_assets_icon_angle_step1=0x7f0802d0;

    public static int src_resources_assets_icon_angle_step2=0x7f0802d1;

    public static int src_resources_assets_icon_china=0x7f0802d2;

    public static int src_resources_assets_icon_failed=0x7f0802d3;

    public static int src_resources_assets_icon_flow_battery=0x7f0802d4;

    public static int src_resources_assets_icon_flow_consumption=0x7f0802d5;

    public static int src_resources_assets_icon_flow_dc_ac=0x7f0802d6;

    public static int src_resources_assets_icon_flow_flow_dot=0x7f0802d7;

    public static int src_resources_assets_icon_flow_grid=0x7f0802d8;

    public static int src_resources_assets_icon_flow_production=0x7f0802d9;

    public static int src_resources_assets_icon_notice_normal=0x7f0802da;

    public static int src_resources_assets_icon_notice_om=0x7f0802db;

    public static int src_resources_assets_icon_notice_upgrade=0x7f0802dc;

    public static int src_resources_assets_icon_oversea=0x7f0802dd;

    public static int src_resources_assets_icon_password_invisible=0x7f0802de;

    public static int src_resources_assets_icon_password_visible=0x7f0802df;

    public static int src_resources_assets_icon_permission_default=0x7f0802e0;

    public static int src_resources_assets_icon_plant_daily_income=0x7f0802e1;

    public static int src_resources_assets_icon_register_business_user=0x7f0802e2;

    public static int src_resources_assets_icon_register_home_owner=0x7f0802e3;

    public static int src_resources_assets_icon_register_success=0x7f0802e4;

    public static int src_resources_assets_icon_reset_success=0x7f0802e5;

    public static int src_resources_assets_icon_success=0x7f0802e6;

    public static int src_resources_assets_icon_system_layout_empty=0x7f0802e7;

    public static int src_resources_assets_icon_verification=0x7f0802e8;

    public static int src_resources_assets_login_logo=0x7f0802e9;

    public static int src_resources_assets_login_top_bg=0x7f0802ea;

    public static int src_resources_assets_meter_position_consumption=0x7f0802eb;

    public static int src_resources_assets_meter_position_generation=0x7f0802ec;

    public static int src_resources_assets_meter_position_utility=0x7f0802ed;

    public static int src_resources_assets_more_add=0x7f0802ee;

    public static int src_resources_assets_more_auth=0x7f0802ef;

    public static int src_resources_assets_more_delete=0x7f0802f0;

    public static int src_resources_assets_more_edit=0x7f0802f1;

    public static int src_resources_assets_more_lauout=0x7f0802f2;

    public static int src_resources_assets_no_chart=0x7f0802f3;

    public static int src_resources_assets_no_power_analysis_result=0x7f0802f4;

    public static int src_resources_assets_plant_cover=0x7f0802f5;

    public static int src_resources_assets_plant_cover_horizontal=0x7f0802f6;

    public static int src_resources_assets_plant_detail_electricity_meter=0x7f0802f7;

    public static int src_resources_assets_plant_detail_right_arrows=0x7f0802f8;

    public static int src_resources_assets_sn_help_logger1=0x7f0802f9;

    public static int src_resources_assets_sn_help_logger2=0x7f0802fa;

    public static int src_resources_assets_weather_cover_cloudy=0x7f0802fb;

    public static int src_resources_assets_weather_cover_foggy=0x7f0802fc;

    public static int src_resources_assets_weather_cover_rainy=0x7f0802fd;

    public static int src_resources_assets_weather_cover_snows=0x7f0802fe;

    public static int src_resources_assets_weather_cover_sunny=0x7f0802ff;

    public static int src_resources_assets_weather_cover_thunder=0x7f080300;

    public static int src_resources_assets_weather_icon_cloudy=0x7f080301;

    public static int src_resources_assets_weather_icon_foggy=0x7f080302;

    public static int src_resources_assets_weather_icon_rainyl=0x7f080303;

    public static int src_resources_assets_weather_icon_rainys=0x7f080304;

    public static int src_resources_assets_weather_icon_snows=0x7f080305;

    public static int src_resources_assets_weather_icon_sunny=0x7f080306;

    public static int src_resources_assets_weather_icon_thunder=0x7f080307;

    public static int src_resources_assets_weather_icon_unknow=0x7f080308;

    public static int src_resources_assets_weather_sunrise=0x7f080309;

    public static int src_resources_assets_weather_sunset=0x7f08030a;

    public static int src_resources_assets_weather_windspeed=0x7f08030b;

    private drawable() {}
  }

  public static final class font {
    public static int font_text=0x7f090000;

    public static int roboto_medium=0x7f090001;

    public static int roboto_regular=0x7f090002;

    private font() {}
  }

  public static final class id {
    public static int bar_chart=0x7f0a0073;

    public static int btnNegative=0x7f0a008e;

    public static int btnPositive=0x7f0a0095;

    public static int line=0x7f0a01d2;

    public static int line_chart=0x7f0a01d5;

    public static int lyContent=0x7f0a01fb;

    public static int progressBar=0x7f0a0293;

    public static int tvMessage=0x7f0a038b;

    public static int tvTitle=0x7f0a03b6;

    public static int tv_1=0x7f0a03c6;

    public static int tv_2=0x7f0a03c7;

    public static int tv_3=0x7f0a03c8;

    private id() {}
  }

  public static final class integer {
    public static int activity_anim_duration=0x7f0b0002;

    public static int add_pop_duration=0x7f0b0003;

    public static int chart_bar_alpha_num=0x7f0b0011;

    public static int chart_highLight_alpha_num=0x7f0b0012;

    public static int chart_x_axis_text_size=0x7f0b0013;

    public static int chart_y_axis_text_size=0x7f0b0014;

    public static int comm_quality_check_view_duration=0x7f0b0015;

    public static int edit_digital_input_max_length=0x7f0b001a;

    public static int edit_text_addr_input_max_length=0x7f0b001b;

    public static int edit_text_input_max_length=0x7f0b001c;

    public static int edit_text_pic_describe_input_max_length=0x7f0b001d;

    public static int edit_text_pic_title_input_max_length=0x7f0b001e;

    public static int edit_text_v_code_input_max_length=0x7f0b001f;

    public static int form_input_line_num_max=0x7f0b0020;

    public static int login_type_text_size_max=0x7f0b0023;

    public static int login_type_text_size_min=0x7f0b0024;

    public static int plant_picture_info_num_columns=0x7f0b0036;

    public static int plant_picture_list_num_columns=0x7f0b0037;

    public static int plant_self_use_text_size_max=0x7f0b0038;

    public static int plant_self_use_text_size_min=0x7f0b0039;

    public static int pop_duration=0x7f0b003a;

    public static int rating_bar_item_num=0x7f0b003b;

    public static int react_native_dev_server_port=0x7f0b003c;

    public static int react_native_inspector_proxy_port=0x7f0b003d;

    public static int time_picker_view_content_text_size=0x7f0b0040;

    public static int time_picker_view_submit_cancel_text_size=0x7f0b0041;

    private integer() {}
  }

  public static final class layout {
    public static int custom_alert_dialog_layout=0x7f0d0040;

    public static int launch_screen=0x7f0d006d;

    public static int layout_bar_chart=0x7f0d006e;

    public static int layout_line_chart=0x7f0d0070;

    public static int line_chart_marker=0x7f0d0071;

    public static int progress_dialog=0x7f0d0184;

    private layout() {}
  }

  public static final class mipmap {
    public static int common_loading_bg=0x7f0f0007;

    public static int ic_chart_marker=0x7f0f0008;

    public static int ic_launcher_new=0x7f0f0009;

    public static int ic_launcher_new_round=0x7f0f000a;

    private mipmap() {}
  }

  public static final class string {
    public static int abshttpresponselistener_1=0x7f110026;

    public static int abshttpresponselistener_10=0x7f110027;

    public static int abshttpresponselistener_100=0x7f110028;

    public static int abshttpresponselistener_101=0x7f110029;

    public static int abshttpresponselistener_102=0x7f11002a;

    public static int abshttpresponselistener_103=0x7f11002b;

    public static int abshttpresponselistener_104=0x7f11002c;

    public static int abshttpresponselistener_105=0x7f11002d;

    public static int abshttpresponselistener_106=0x7f11002e;

    public static int abshttpresponselistener_107=0x7f11002f;

    public static int abshttpresponselistener_108=0x7f110030;

    public static int abshttpresponselistener_109=0x7f110031;

    public static int abshttpresponselistener_11=0x7f110032;

    public static int abshttpresponselistener_110=0x7f110033;

    public static int abshttpresponselistener_111=0x7f110034;

    public static int abshttpresponselistener_112=0x7f110035;

    public static int abshttpresponselistener_113=0x7f110036;

    public static int abshttpresponselistener_114=0x7f110037;

    public static int abshttpresponselistener_115=0x7f110038;

    public static int abshttpresponselistener_116=0x7f110039;

    public static int abshttpresponselistener_117=0x7f11003a;

    public static int abshttpresponselistener_118=0x7f11003b;

    public static int abshttpresponselistener_119=0x7f11003c;

    public static int abshttpresponselistener_12=0x7f11003d;

    public static int abshttpresponselistener_120=0x7f11003e;

    public static int abshttpresponselistener_121=0x7f11003f;

    public static int abshttpresponselistener_122=0x7f110040;

    public static int abshttpresponselistener_123=0x7f110041;

    public static int abshttpresponselistener_124=0x7f110042;

    public static int abshttpresponselistener_125=0x7f110043;

    public static int abshttpresponselistener_126=0x7f110044;

    public static int abshttpresponselistener_127=0x7f110045;

    public static int abshttpresponselistener_128=0x7f110046;

    public static int abshttpresponselistener_129=0x7f110047;

    public static int abshttpresponselistener_13=0x7f110048;

    public static int abshttpresponselistener_130=0x7f110049;

    public static int abshttpresponselistener_131=0x7f11004a;

    public static int abshttpresponselistener_132=0x7f11004b;

    public static int abshttpresponselistener_133=0x7f11004c;

    public static int abshttpresponselistener_134=0x7f11004d;

    public static int abshttpresponselistener_135=0x7f11004e;

    public static int abshttpresponselistener_136=0x7f11004f;

    public static int abshttpresponselistener_137=0x7f110050;

    public static int abshttpresponselistener_138=0x7f110051;

    public static int abshttpresponselistener_139=0x7f110052;

    public static int abshttpresponselistener_14=0x7f110053;

    public static int abshttpresponselistener_140=0x7f110054;

    public static int abshttpresponselistener_141=0x7f110055;

    public static int abshttpresponselistener_142=0x7f110056;

    public static int abshttpresponselistener_143=0x7f110057;

    public static int abshttpresponselistener_144=0x7f110058;

    public static int abshttpresponselistener_145=0x7f110059;

    public static int abshttpresponselistener_146=0x7f11005a;

    public static int abshttpresponselistener_147=0x7f11005b;

    public static int abshttpresponselistener_148=0x7f11005c;

    public static int abshttpresponselistener_149=0x7f11005d;

    public static int abshttpresponselistener_15=0x7f11005e;

    public static int abshttpresponselistener_16=0x7f11005f;

    public static int abshttpresponselistener_17=0x7f110060;

    public static int abshttpresponselistener_18=0x7f110061;

    public static int abshttpresponselistener_19=0x7f110062;

    public static int abshttpresponselistener_2=0x7f110063;

    public static int abshttpresponselistener_20=0x7f110064;

    public static int abshttpresponselistener_21=0x7f110065;

    public static int abshttpresponselistener_22=0x7f110066;

    public static int abshttpresponselistener_23=0x7f110067;

    public static int abshttpresponselistener_24=0x7f110068;

    public static int abshttpresponselistener_25=0x7f110069;

    public static int abshttpresponselistener_26=0x7f11006a;

    public static int abshttpresponselistener_27=0x7f11006b;

    public static int abshttpresponselistener_28=0x7f11006c;

    public static int abshttpresponselistener_29=0x7f11006d;

    public static int abshttpresponselistener_3=0x7f11006e;

    public static int abshttpresponselistener_30=0x7f11006f;

    public static int abshttpresponselistener_31=0x7f110070;

    public static int abshttpresponselistener_32=0x7f110071;

    public static int abshttpresponselistener_33=0x7f110072;

    public static int abshttpresponselistener_34=0x7f110073;

    public static int abshttpresponselistener_35=0x7f110074;

    public static int abshttpresponselistener_36=0x7f110075;

    public static int abshttpresponselistener_37=0x7f110076;

    public static int abshttpresponselistener_38=0x7f110077;

    public static int abshttpresponselistener_39=0x7f110078;

    public static int abshttpresponselistener_4=0x7f110079;

    public static int abshttpresponselistener_40=0x7f11007a;

    public static int abshttpresponselistener_41=0x7f11007b;

    public static int abshttpresponselistener_42=0x7f11007c;

    public static int abshttpresponselistener_43=0x7f11007d;

    public static int abshttpresponselistener_44=0x7f11007e;

    public static int abshttpresponselistener_45=0x7f11007f;

    public static int abshttpresponselistener_46=0x7f110080;

    public static int abshttpresponselistener_47=0x7f110081;

    public static int abshttpresponselistener_48=0x7f110082;

    public static int abshttpresponselistener_49=0x7f110083;

    public static int abshttpresponselistener_5=0x7f110084;

    public static int abshttpresponselistener_50=0x7f110085;

    public static int abshttpresponselistener_51=0x7f110086;

    public static int abshttpresponselistener_52=0x7f110087;

    public static int abshttpresponselistener_53=0x7f110088;

    public static int abshttpresponselistener_54=0x7f110089;

    public static int abshttpresponselistener_55=0x7f11008a;

    public static int abshttpresponselistener_56=0x7f11008b;

    public static int abshttpresponselistener_57=0x7f11008c;

    public static int abshttpresponselistener_58=0x7f11008d;

    public static int abshttpresponselistener_59=0x7f11008e;

    public static int abshttpresponselistener_6=0x7f11008f;

    public static int abshttpresponselistener_60=0x7f110090;

    public static int abshttpresponselistener_61=0x7f110091;

    public static int abshttpresponselistener_62=0x7f110092;

    public static int abshttpresponselistener_63=0x7f110093;

    public static int abshttpresponselistener_64=0x7f110094;

    public static int abshttpresponselistener_65=0x7f110095;

    public static int abshttpresponselistener_66=0x7f110096;

    public static int abshttpresponselistener_67=0x7f110097;

    public static int abshttpresponselistener_68=0x7f110098;

    public static int abshttpresponselistener_69=0x7f110099;

    public static int abshttpresponselistener_7=0x7f11009a;

    public static int abshttpresponselistener_70=0x7f11009b;

    public static int abshttpresponselistener_71=0x7f11009c;

    public static int abshttpresponselistener_72=0x7f11009d;

    public static int abshttpresponselistener_73=0x7f11009e;

    public static int abshttpresponselistener_74=0x7f11009f;

    public static int abshttpresponselistener_75=0x7f1100a0;

    public static int abshttpresponselistener_76=0x7f1100a1;

    public static int abshttpresponselistener_77=0x7f1100a2;

    public static int abshttpresponselistener_78=0x7f1100a3;

    public static int abshttpresponselistener_79=0x7f1100a4;

    public static int abshttpresponselistener_8=0x7f1100a5;

    public static int abshttpresponselistener_80=0x7f1100a6;

    public static int abshttpresponselistener_81=0x7f1100a7;

    public static int abshttpresponselistener_82=0x7f1100a8;

    public static int abshttpresponselistener_83=0x7f1100a9;

    public static int abshttpresponselistener_84=0x7f1100aa;

    public static int abshttpresponselistener_85=0x7f1100ab;

    public static int abshttpresponselistener_86=0x7f1100ac;

    public static int abshttpresponselistener_87=0x7f1100ad;

    public static int abshttpresponselistener_88=0x7f1100ae;

    public static int abshttpresponselistener_89=0x7f1100af;

    public static int abshttpresponselistener_9=0x7f1100b0;

    public static int abshttpresponselistener_90=0x7f1100b1;

    public static int abshttpresponselistener_91=0x7f1100b2;

    public static int abshttpresponselistener_92=0x7f1100b3;

    public static int abshttpresponselistener_93=0x7f1100b4;

    public static int abshttpresponselistener_94=0x7f1100b5;

    public static int abshttpresponselistener_95=0x7f1100b6;

    public static int abshttpresponselistener_96=0x7f1100b7;

    public static int abshttpresponselistener_97=0x7f1100b8;

    public static int abshttpresponselistener_98=0x7f1100b9;

    public static int abshttpresponselistener_99=0x7f1100ba;

    public static int app_name=0x7f1100f4;

    public static int commonsubscriber_1=0x7f110199;

    public static int commonsubscriber_2=0x7f11019a;

    public static int commonsubscriber_3=0x7f11019b;

    public static int commonsubscriber_4=0x7f11019c;

    public static int commonsubscriber_5=0x7f11019d;

    public static int commonsubscriber_6=0x7f11019e;

    public static int commonsubscriber_7=0x7f11019f;

    public static int commonsubscriber_8=0x7f1101a0;

    public static int commonsubscriber_9=0x7f1101a1;

    public static int igenfastjsonresponsebodyconverter_1=0x7f110362;

    public static int igenfastjsonresponsebodyconverter_2=0x7f110363;

    public static int igenfastjsonresponsebodyconverter_3=0x7f110364;

    public static int igenfastjsonresponsebodyconverter_4=0x7f110365;

    public static int local_mode_not_support_dialog_message=0x7f1104ab;

    public static int local_mode_not_support_dialog_ok=0x7f1104ac;

    public static int local_mode_not_support_dialog_title=0x7f1104ad;

    public static int map_type_text1=0x7f1104fc;

    public static int map_type_text2=0x7f1104fd;

    public static int map_type_text3=0x7f1104fe;

    public static int map_type_text4=0x7f1104ff;

    public static int no_permission_to_access=0x7f11054e;

    public static int progress_dialog_tips=0x7f110589;

    public static int relogin_tip_dialog_message=0x7f1105dd;

    public static int relogin_tip_dialog_ok=0x7f1105de;

    public static int relogin_tip_dialog_title=0x7f1105df;

    public static int service_response_msg_no_data=0x7f110603;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f12000d;

    public static int ImageTranslucentBlack40Theme=0x7f12011f;

    public static int ImageTranslucentPictureBgBlackTheme=0x7f120120;

    public static int ImageTranslucentPrimaryColorTheme=0x7f120121;

    public static int ImageTranslucentTheme=0x7f120122;

    public static int ImageTranslucentThemeBlackTheme=0x7f120125;

    public static int ImageTranslucentTheme_AppBarOverlay=0x7f120123;

    public static int ImageTranslucentTheme_PopupOverlay=0x7f120124;

    public static int ImageTranslucentTransparentTheme=0x7f120126;

    public static int ImageTranslucentWhiteTheme=0x7f120127;

    public static int ImageTranslucentWindowBgGrayTheme=0x7f120128;

    public static int NormalTextStyle=0x7f120148;

    public static int TextContentColor=0x7f1201ea;

    public static int TextDescribeColor=0x7f1201ec;

    public static int TextFeatureColor=0x7f1201ed;

    public static int TextListTitleColor=0x7f1201ef;

    public static int TextNoteColor=0x7f1201f0;

    public static int TextThemeColor=0x7f1201f3;

    public static int TextThemeNotableColor=0x7f1201f4;

    public static int TextTitleColor=0x7f1201f6;

    public static int TextViewBase=0x7f1201f7;

    public static int TextViewBlack=0x7f1201f8;

    public static int TextViewBlue=0x7f1201f9;

    public static int TextViewDarkGray=0x7f1201fa;

    public static int TextViewGray=0x7f1201fb;

    public static int TextViewLightBlack1=0x7f1201fc;

    public static int TextViewLightBlack2=0x7f1201fd;

    public static int TextViewLightBlue=0x7f1201fe;

    public static int TextViewLightWhite=0x7f1201ff;

    public static int TextViewRed=0x7f120200;

    public static int TextViewTitleColor=0x7f120201;

    public static int TextViewWhite=0x7f120202;

    public static int TitleTextViewStyle=0x7f12028f;

    public static int TvBlack10=0x7f120290;

    public static int TvBlack11=0x7f120291;

    public static int TvBlack12=0x7f120292;

    public static int TvBlack13=0x7f120293;

    public static int TvBlack14=0x7f120294;

    public static int TvBlack15=0x7f120295;

    public static int TvBlack16=0x7f120296;

    public static int TvBlack17=0x7f120297;

    public static int TvBlack18=0x7f120298;

    public static int TvBlack19=0x7f120299;

    public static int TvBlack20=0x7f12029a;

    public static int TvBlack22=0x7f12029b;

    public static int TvBlack23=0x7f12029c;

    public static int TvBlack24=0x7f12029d;

    public static int TvBlack25=0x7f12029e;

    public static int TvBlack26=0x7f12029f;

    public static int TvBlack27=0x7f1202a0;

    public static int TvBlack30=0x7f1202a1;

    public static int TvBlack50=0x7f1202a2;

    public static int TvBlue_10=0x7f1202a3;

    public static int TvBlue_11=0x7f1202a4;

    public static int TvBlue_12=0x7f1202a5;

    public static int TvBlue_13=0x7f1202a6;

    public static int TvBlue_14=0x7f1202a7;

    public static int TvBlue_15=0x7f1202a8;

    public static int TvBlue_17=0x7f1202a9;

    public static int TvBlue_20=0x7f1202aa;

    public static int TvBlue_25=0x7f1202ab;

    public static int TvBlue_33=0x7f1202ac;

    public static int TvBlue_43=0x7f1202ad;

    public static int TvBlue_46=0x7f1202ae;

    public static int TvBlue_50=0x7f1202af;

    public static int TvBlue_8=0x7f1202b0;

    public static int TvContent10=0x7f1202b1;

    public static int TvContent11=0x7f1202b2;

    public static int TvContent12=0x7f1202b3;

    public static int TvContent13=0x7f1202b4;

    public static int TvContent14=0x7f1202b5;

    public static int TvContent15=0x7f1202b6;

    public static int TvContent16=0x7f1202b7;

    public static int TvContent17=0x7f1202b8;

    public static int TvContent18=0x7f1202b9;

    public static int TvContent19=0x7f1202ba;

    public static int TvContent20=0x7f1202bb;

    public static int TvDarkGray10=0x7f1202bc;

    public static int TvDarkGray11=0x7f1202bd;

    public static int TvDarkGray12=0x7f1202be;

    public static int TvDarkGray13=0x7f1202bf;

    public static int TvDarkGray14=0x7f1202c0;

    public static int TvDarkGray15=0x7f1202c1;

    public static int TvDarkGray16=0x7f1202c2;

    public static int TvDarkGray17=0x7f1202c3;

    public static int TvDarkGray25=0x7f1202c4;

    public static int TvDescribe10=0x7f1202c5;

    public static int TvDescribe11=0x7f1202c6;

    public static int TvDescribe12=0x7f1202c7;

    public static int TvDescribe13=0x7f1202c8;

    public static int TvDescribe14=0x7f1202c9;

    public static int TvDescribe15=0x7f1202ca;

    public static int TvDescribe16=0x7f1202cb;

    public static int TvDescribe17=0x7f1202cc;

    public static int TvDescribe18=0x7f1202cd;

    public static int TvDescribe19=0x7f1202ce;

    public static int TvDescribe20=0x7f1202cf;

    public static int TvFeature10=0x7f1202d0;

    public static int TvFeature11=0x7f1202d1;

    public static int TvFeature12=0x7f1202d2;

    public static int TvFeature13=0x7f1202d3;

    public static int TvFeature14=0x7f1202d4;

    public static int TvFeature15=0x7f1202d5;

    public static int TvFeature16=0x7f1202d6;

    public static int TvFeature17=0x7f1202d7;

    public static int TvFeature18=0x7f1202d8;

    public static int TvFeature19=0x7f1202d9;

    public static int TvFeature20=0x7f1202da;

    public static int TvGray10=0x7f1202db;

    public static int TvGray11=0x7f1202dc;

    public static int TvGray12=0x7f1202dd;

    public static int TvGray13=0x7f1202de;

    public static int TvGray14=0x7f1202df;

    public static int TvGray15=0x7f1202e0;

    public static int TvGray17=0x7f1202e1;

    public static int TvGray20=0x7f1202e2;

    public static int TvLightBlack_10=0x7f1202e3;

    public static int TvLightBlack_11=0x7f1202e4;

    public static int TvLightBlack_12=0x7f1202e5;

    public static int TvLightBlack_13=0x7f1202e6;

    public static int TvLightBlack_14=0x7f1202e7;

    public static int TvLightBlack_15=0x7f1202e8;

    public static int TvLightBlack_16=0x7f1202e9;

    public static int TvLightBlack_17=0x7f1202ea;

    public static int TvLightBlack_18=0x7f1202eb;

    public static int TvLightBlack_19=0x7f1202ec;

    public static int TvLightBlack_20=0x7f1202ed;

    public static int TvLightBlack_25=0x7f1202ee;

    public static int TvLightBlack_7=0x7f1202ef;

    public static int TvLightBlue_13=0x7f1202f0;

    public static int TvLightBlue_15=0x7f1202f1;

    public static int TvLightBlue_16=0x7f1202f2;

    public static int TvLightWhite_15=0x7f1202f3;

    public static int TvListTitle10=0x7f1202f4;

    public static int TvListTitle11=0x7f1202f5;

    public static int TvListTitle12=0x7f1202f6;

    public static int TvListTitle13=0x7f1202f7;

    public static int TvListTitle14=0x7f1202f8;

    public static int TvListTitle15=0x7f1202f9;

    public static int TvListTitle16=0x7f1202fa;

    public static int TvListTitle17=0x7f1202fb;

    public static int TvListTitle18=0x7f1202fc;

    public static int TvListTitle19=0x7f1202fd;

    public static int TvListTitle20=0x7f1202fe;

    public static int TvNote10=0x7f1202ff;

    public static int TvNote11=0x7f120300;

    public static int TvNote12=0x7f120301;

    public static int TvNote13=0x7f120302;

    public static int TvNote14=0x7f120303;

    public static int TvNote15=0x7f120304;

    public static int TvNote16=0x7f120305;

    public static int TvNote17=0x7f120306;

    public static int TvNote18=0x7f120307;

    public static int TvNote19=0x7f120308;

    public static int TvNote20=0x7f120309;

    public static int TvRed10=0x7f12030a;

    public static int TvRed11=0x7f12030b;

    public static int TvRed12=0x7f12030c;

    public static int TvRed13=0x7f12030d;

    public static int TvRed14=0x7f12030e;

    public static int TvRed15=0x7f12030f;

    public static int TvRed16=0x7f120310;

    public static int TvRed17=0x7f120311;

    public static int TvRed18=0x7f120312;

    public static int TvTheme10=0x7f120317;

    public static int TvTheme11=0x7f120318;

    public static int TvTheme12=0x7f120319;

    public static int TvTheme13=0x7f12031a;

    public static int TvTheme14=0x7f12031b;

    public static int TvTheme15=0x7f12031c;

    public static int TvTheme16=0x7f12031d;

    public static int TvTheme17=0x7f12031e;

    public static int TvTheme18=0x7f12031f;

    public static int TvTheme19=0x7f120320;

    public static int TvTheme20=0x7f120321;

    public static int TvThemeNotable10=0x7f120322;

    public static int TvThemeNotable11=0x7f120323;

    public static int TvThemeNotable12=0x7f120324;

    public static int TvThemeNotable13=0x7f120325;

    public static int TvThemeNotable14=0x7f120326;

    public static int TvThemeNotable15=0x7f120327;

    public static int TvThemeNotable16=0x7f120328;

    public static int TvThemeNotable17=0x7f120329;

    public static int TvThemeNotable18=0x7f12032a;

    public static int TvThemeNotable19=0x7f12032b;

    public static int TvThemeNotable20=0x7f12032c;

    public static int TvTitle10=0x7f12032d;

    public static int TvTitle11=0x7f12032e;

    public static int TvTitle12=0x7f12032f;

    public static int TvTitle13=0x7f120330;

    public static int TvTitle14=0x7f120331;

    public static int TvTitle15=0x7f120332;

    public static int TvTitle16=0x7f120333;

    public static int TvTitle17=0x7f120334;

    public static int TvTitle18=0x7f120335;

    public static int TvTitle19=0x7f120336;

    public static int TvTitle20=0x7f120337;

    public static int TvTitleColor10=0x7f120338;

    public static int TvTitleColor11=0x7f120339;

    public static int TvTitleColor12=0x7f12033a;

    public static int TvTitleColor13=0x7f12033b;

    public static int TvTitleColor14=0x7f12033c;

    public static int TvTitleColor15=0x7f12033d;

    public static int TvTitleColor16=0x7f12033e;

    public static int TvTitleColor17=0x7f12033f;

    public static int TvTitleColor18=0x7f120340;

    public static int TvTitleColor19=0x7f120341;

    public static int TvTitleColor20=0x7f120342;

    public static int TvTitleColor22=0x7f120343;

    public static int TvTitleColor23=0x7f120344;

    public static int TvTitleColor24=0x7f120345;

    public static int TvTitleColor25=0x7f120346;

    public static int TvTitleColor26=0x7f120347;

    public static int TvTitleColor27=0x7f120348;

    public static int TvTitleColor30=0x7f120349;

    public static int TvTitleColor50=0x7f12034a;

    public static int TvWhite_10=0x7f12034b;

    public static int TvWhite_11=0x7f12034c;

    public static int TvWhite_12=0x7f12034d;

    public static int TvWhite_13=0x7f12034e;

    public static int TvWhite_14=0x7f12034f;

    public static int TvWhite_15=0x7f120350;

    public static int TvWhite_16=0x7f120351;

    public static int TvWhite_17=0x7f120352;

    public static int TvWhite_18=0x7f120353;

    public static int TvWhite_20=0x7f120354;

    public static int TvWhite_40=0x7f120355;

    public static int TvWhite_52=0x7f120356;

    public static int TvWhite_7=0x7f120357;

    public static int TvWhite_9=0x7f120358;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config=0x7f140003;

    public static int network_security_config_debug=0x7f140004;

    public static int provider_paths=0x7f140006;

    private xml() {}
  }
}
