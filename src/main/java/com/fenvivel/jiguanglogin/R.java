package com.fenvivel.jiguanglogin;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int back_iv_drawable = 2130903104;
        public static final int divider_color = 2130903390;
        public static final int divider_height = 2130903391;
        public static final int divider_margin_left = 2130903392;
        public static final int divider_margin_right = 2130903393;
        public static final int has_status_bar = 2130903520;
        public static final int left_layout_padding_left = 2130903679;
        public static final int right_layout_padding_right = 2130903883;
        public static final int show_back_iv = 2130903916;
        public static final int status_bar_color = 2130903955;
        public static final int status_bar_height = 2130903956;
        public static final int title_bar_color = 2130904109;
        public static final int title_bar_height = 2130904110;
        public static final int title_gravity = 2130904111;
        public static final int title_left_margin_left = 2130904112;
        public static final int title_right_margin_right = 2130904113;
        public static final int title_root_color = 2130904114;
        public static final int title_text = 2130904115;
        public static final int title_text_color = 2130904116;
        public static final int title_text_size = 2130904117;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131034145;
        public static final int color40black = 2131034161;
        public static final int color80White = 2131034162;
        public static final int colorAccent = 2131034163;
        public static final int colorBgWarning = 2131034164;
        public static final int colorBtnMainLand = 2131034165;
        public static final int colorButtonBule = 2131034166;
        public static final int colorLittleWhite = 2131034167;
        public static final int colorMainDemo = 2131034168;
        public static final int colorMainLine = 2131034169;
        public static final int colorNewworkText = 2131034170;
        public static final int colorPrimary = 2131034171;
        public static final int colorPrimaryDark = 2131034172;
        public static final int colorTextGray = 2131034173;
        public static final int colorTextHighLight = 2131034174;
        public static final int color_bg = 2131034175;
        public static final int color_line = 2131034176;
        public static final int color_other = 2131034177;
        public static final int color_push_divider = 2131034178;
        public static final int color_push_info = 2131034179;
        public static final int color_push_text = 2131034180;
        public static final int color_slide = 2131034181;
        public static final int color_tab_select = 2131034182;
        public static final int color_tab_unselect = 2131034183;
        public static final int color_text = 2131034184;
        public static final int color_top_divider = 2131034185;
        public static final int color_top_info = 2131034186;
        public static final int color_top_text = 2131034187;
        public static final int d_color_tab_selector = 2131034188;
        public static final int purple_200 = 2131034722;
        public static final int purple_500 = 2131034723;
        public static final int purple_700 = 2131034724;
        public static final int teal_200 = 2131034738;
        public static final int teal_700 = 2131034739;
        public static final int toast_bg = 2131034743;
        public static final int white = 2131034746;
        public static final int white_e = 2131034747;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int content_text_margin_top = 2131099742;
        public static final int fab_margin = 2131099795;
        public static final int img_margin_top = 2131099806;
        public static final int text_margin_top = 2131100235;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int d_back_icon = 2131165339;
        public static final int d_gray_back = 2131165340;
        public static final int d_ic_appkey = 2131165341;
        public static final int d_ic_bottom_btn_shadow = 2131165342;
        public static final int d_ic_deviceid = 2131165343;
        public static final int d_ic_imei = 2131165344;
        public static final int d_ic_info = 2131165345;
        public static final int d_ic_jmlink = 2131165346;
        public static final int d_ic_jpush = 2131165347;
        public static final int d_ic_jshare = 2131165348;
        public static final int d_ic_junion = 2131165349;
        public static final int d_ic_jverfication = 2131165350;
        public static final int d_ic_logo = 2131165351;
        public static final int d_ic_main_top_bg = 2131165352;
        public static final int d_ic_toast_ok = 2131165353;
        public static final int d_ic_toast_other = 2131165354;
        public static final int d_ic_version = 2131165355;
        public static final int d_main_slide_bg = 2131165356;
        public static final int d_main_slide_press = 2131165357;
        public static final int d_press_ripple = 2131165358;
        public static final int d_press_ripple_other = 2131165359;
        public static final int d_shape_btn = 2131165360;
        public static final int d_shape_main_bg = 2131165361;
        public static final int d_shape_toast_bg = 2131165362;
        public static final int d_tab_home_normal = 2131165363;
        public static final int d_tab_home_pressed = 2131165364;
        public static final int d_tab_info_normal = 2131165365;
        public static final int d_tab_info_pressed = 2131165366;
        public static final int d_tab_info_selector = 2131165367;
        public static final int d_tab_main_selector = 2131165368;
        public static final int d_white_ripple = 2131165369;
        public static final int ic_jad = 2131165386;
        public static final int ic_launcher_background = 2131165388;
        public static final int jverification_demo_back = 2131165537;
        public static final int jverification_demo_bg_landscape = 2131165538;
        public static final int jverification_demo_btn_back = 2131165539;
        public static final int jverification_demo_btn_close = 2131165540;
        public static final int jverification_demo_cb_chosen = 2131165541;
        public static final int jverification_demo_cb_unchosen = 2131165542;
        public static final int jverification_demo_dialog_bg = 2131165543;
        public static final int jverification_demo_dialog_v_bg = 2131165544;
        public static final int jverification_demo_ic_icon = 2131165545;
        public static final int jverification_demo_ic_logo = 2131165546;
        public static final int jverification_demo_img_faild = 2131165547;
        public static final int jverification_demo_img_success = 2131165548;
        public static final int jverification_demo_iv_right = 2131165549;
        public static final int jverification_demo_loading_gif = 2131165550;
        public static final int jverification_demo_logo_cm = 2131165551;
        public static final int jverification_demo_logo_login_land = 2131165552;
        public static final int jverification_demo_main_bg = 2131165553;
        public static final int jverification_demo_main_bg_land = 2131165554;
        public static final int jverification_demo_main_btn = 2131165555;
        public static final int jverification_demo_main_btn_land = 2131165556;
        public static final int jverification_demo_main_btn_other = 2131165557;
        public static final int jverification_demo_main_btn_pressed = 2131165558;
        public static final int jverification_demo_main_btn_pressed_land = 2131165559;
        public static final int jverification_demo_main_btn_unable = 2131165560;
        public static final int jverification_demo_main_btn_verify = 2131165561;
        public static final int jverification_demo_main_btn_verify_land = 2131165562;
        public static final int jverification_demo_main_gif = 2131165563;
        public static final int jverification_demo_main_img_bg = 2131165564;
        public static final int jverification_demo_main_logo = 2131165565;
        public static final int jverification_demo_main_top = 2131165566;
        public static final int jverification_demo_main_verify_bg = 2131165567;
        public static final int jverification_demo_o_qqx = 2131165568;
        public static final int jverification_demo_o_wechat = 2131165569;
        public static final int jverification_demo_o_weibo = 2131165570;
        public static final int jverification_demo_selector_btn_main = 2131165571;
        public static final int jverification_demo_selector_btn_other = 2131165572;
        public static final int jverification_demo_shape_btn_normal = 2131165573;
        public static final int jverification_demo_shape_btn_pressed = 2131165574;
        public static final int jverification_demo_shape_dailog_login_bg = 2131165575;
        public static final int jverification_demo_shape_dailog_login_bt_no = 2131165576;
        public static final int jverification_demo_shape_dailog_login_bt_yes = 2131165577;
        public static final int jverification_demo_shape_layout_bottom = 2131165578;
        public static final int jverification_demo_shape_light_bule_square = 2131165579;
        public static final int jverification_demo_shape_time = 2131165580;
        public static final int jverification_demo_shape_view_landscape = 2131165581;
        public static final int jverification_demo_shape_white_square = 2131165582;
        public static final int jverification_demo_verify_main = 2131165583;
        public static final int jverification_demo_verify_qq = 2131165584;
        public static final int jverification_demo_weixin = 2131165585;
    }

    public static final class id {
        private id() {
        }

        public static final int action_settings = 2131230788;
        public static final int bottom_bg = 2131230831;
        public static final int btn_auth = 2131230837;
        public static final int btn_auth_dialog = 2131230838;
        public static final int btn_back2main = 2131230839;
        public static final int btn_cancel = 2131230841;
        public static final int btn_login = 2131230843;
        public static final int btn_ok = 2131230844;
        public static final int btn_setting = 2131230845;
        public static final int btn_verification_code = 2131230847;
        public static final int center = 2131230854;
        public static final int dialog_login_no = 2131230916;
        public static final int dialog_login_yes = 2131230917;
        public static final int divider = 2131230925;
        public static final int divider2 = 2131230926;
        public static final int divider_bottom_appkey = 2131230927;
        public static final int divider_bottom_did = 2131230928;
        public static final int divider_bottom_imei = 2131230929;
        public static final int divider_bottom_version = 2131230930;
        public static final int icon = 2131231029;
        public static final int image = 2131231034;
        public static final int imageView = 2131231035;
        public static final int iv = 2131231051;
        public static final int iv_appkey_copy = 2131231053;
        public static final int iv_back = 2131231055;
        public static final int iv_bg = 2131231056;
        public static final int iv_did_copy = 2131231069;
        public static final int iv_icon = 2131231072;
        public static final int iv_imei_copy = 2131231073;
        public static final int iv_pkg_copy = 2131231082;
        public static final int iv_top_bg = 2131231091;
        public static final int layout_back = 2131231109;
        public static final int layout_bg = 2131231110;
        public static final int layout_left = 2131231111;
        public static final int layout_right = 2131231112;
        public static final int layout_root = 2131231113;
        public static final int layout_title = 2131231114;
        public static final int layout_verify = 2131231115;
        public static final int left = 2131231117;
        public static final int line = 2131231120;
        public static final int line1 = 2131231121;
        public static final int line2 = 2131231122;
        public static final int ll_msg = 2131231141;
        public static final int ll_title = 2131231152;
        public static final int ll_vertification_code = 2131231156;
        public static final int ll_warning = 2131231158;
        public static final int ll_wx = 2131231159;
        public static final int main_bg = 2131231161;
        public static final int msg = 2131231196;
        public static final int progressBar1 = 2131231268;
        public static final int right = 2131231324;
        public static final int rl_login = 2131231329;
        public static final int seper = 2131231362;
        public static final int shadow_view = 2131231363;
        public static final int status_bar = 2131231401;
        public static final int statusbarutil_fake_status_bar_view = 2131231403;
        public static final int statusbarutil_translucent_view = 2131231404;
        public static final int tabLayout = 2131231410;
        public static final int title_back = 2131231450;
        public static final int title_bar = 2131231451;
        public static final int tv = 2131231466;
        public static final int tv_appKey = 2131231473;
        public static final int tv_appKey_text = 2131231474;
        public static final int tv_desc = 2131231487;
        public static final int tv_did = 2131231490;
        public static final int tv_did_text = 2131231491;
        public static final int tv_errormsg = 2131231492;
        public static final int tv_go_login = 2131231496;
        public static final int tv_imei = 2131231499;
        public static final int tv_imei_text = 2131231500;
        public static final int tv_phone = 2131231515;
        public static final int tv_pkg = 2131231516;
        public static final int tv_success = 2131231524;
        public static final int tv_text = 2131231526;
        public static final int tv_title = 2131231529;
        public static final int tv_top = 2131231531;
        public static final int tv_top_2 = 2131231532;
        public static final int tv_top_3 = 2131231533;
        public static final int tv_version = 2131231536;
        public static final int tv_version_text = 2131231538;
        public static final int viewPager = 2131231555;
        public static final int view_msg_warning = 2131231558;
    }

    public static final class layout {
        private layout() {
        }

        public static final int d_activity_main = 2131427390;
        public static final int d_content_main = 2131427391;
        public static final int d_dialog_msg = 2131427392;
        public static final int d_dialog_two_button = 2131427393;
        public static final int d_fragment_appinfo = 2131427394;
        public static final int d_fragment_home = 2131427395;
        public static final int d_tab_layout = 2131427396;
        public static final int d_title_layout = 2131427397;
        public static final int d_toast_customs = 2131427398;
        public static final int jverification_demo_activity_login_result = 2131427447;
        public static final int jverification_demo_activity_native_verify = 2131427448;
        public static final int jverification_demo_activity_verify = 2131427449;
        public static final int jverification_demo_dialog_login_agreement = 2131427450;
        public static final int jverification_demo_dialog_login_agreement_land = 2131427451;
        public static final int jverification_demo_dialog_login_title = 2131427452;
        public static final int jverification_demo_layout_titlebar = 2131427453;
        public static final int jverification_demo_loading_alert = 2131427454;
        public static final int jverification_demo_view_msg_warning = 2131427455;
        public static final int jverification_demo_view_verification_code = 2131427456;
        public static final int layout_other_login = 2131427458;
    }

    public static final class menu {
        private menu() {
        }

        public static final int menu_main = 2131492864;
    }

    public static final class string {
        private string() {
        }

        public static final int action_settings = 2131755035;
        public static final int appKey = 2131755037;
        public static final int desc = 2131755055;
        public static final int desc_2 = 2131755056;
        public static final int deviceid = 2131755057;
        public static final int first_fragment_label = 2131755062;
        public static final int hello_first_fragment = 2131755064;
        public static final int hello_second_fragment = 2131755065;
        public static final int imei = 2131755068;
        public static final int jad = 2131755070;
        public static final int jad_bottom_ad = 2131755071;
        public static final int jad_clicked = 2131755072;
        public static final int jad_describe = 2131755073;
        public static final int jad_dev_render = 2131755074;
        public static final int jad_feed_ad = 2131755075;
        public static final int jad_interstitial_ad = 2131755076;
        public static final int jad_left_ad = 2131755077;
        public static final int jad_load_failed = 2131755078;
        public static final int jad_load_succeed = 2131755079;
        public static final int jad_render_failed = 2131755080;
        public static final int jad_render_succeed = 2131755081;
        public static final int jad_right_ad = 2131755082;
        public static final int jad_top_ad = 2131755083;
        public static final int jad_verify_failed = 2131755084;
        public static final int link = 2131755090;
        public static final int next = 2131755162;
        public static final int pkg = 2131755168;
        public static final int previous = 2131755169;
        public static final int push = 2131755171;
        public static final int second_fragment_label = 2131755173;
        public static final int share = 2131755174;
        public static final int tab_info = 2131755176;
        public static final int tab_main = 2131755177;
        public static final int text_info = 2131755178;
        public static final int toast_copy_ok = 2131755179;
        public static final int toast_modify_ok = 2131755180;
        public static final int union = 2131755181;
        public static final int verify = 2131755182;
        public static final int version = 2131755183;
    }

    public static final class style {
        private style() {
        }

        public static final int ActivityDialogStyle = 2131820544;
        public static final int ActivityDialogStyle2 = 2131820545;
        public static final int AppTheme = 2131820554;
        public static final int AppTheme_NoActionBar = 2131820555;
        public static final int ButtonNormal = 2131820817;
        public static final int CustomDialog = 2131820821;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] TitleLayout = { 2130903104, 2130903390, 2130903391, 2130903392, 2130903393, 2130903520, 2130903679, 2130903883, 2130903916, 2130903955, 2130903956, 2130904109, 2130904110, 2130904111, 2130904112, 2130904113, 2130904114, 2130904115, 2130904116, 2130904117 };
        public static final int TitleLayout_back_iv_drawable = 0;
        public static final int TitleLayout_divider_color = 1;
        public static final int TitleLayout_divider_height = 2;
        public static final int TitleLayout_divider_margin_left = 3;
        public static final int TitleLayout_divider_margin_right = 4;
        public static final int TitleLayout_has_status_bar = 5;
        public static final int TitleLayout_left_layout_padding_left = 6;
        public static final int TitleLayout_right_layout_padding_right = 7;
        public static final int TitleLayout_show_back_iv = 8;
        public static final int TitleLayout_status_bar_color = 9;
        public static final int TitleLayout_status_bar_height = 10;
        public static final int TitleLayout_title_bar_color = 11;
        public static final int TitleLayout_title_bar_height = 12;
        public static final int TitleLayout_title_gravity = 13;
        public static final int TitleLayout_title_left_margin_left = 14;
        public static final int TitleLayout_title_right_margin_right = 15;
        public static final int TitleLayout_title_root_color = 16;
        public static final int TitleLayout_title_text = 17;
        public static final int TitleLayout_title_text_color = 18;
        public static final int TitleLayout_title_text_size = 19;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2131951621;
    }
}
