package com.fenvivel.base;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int coverflowGravity = 0x7f030139;
        public static final int coverflowLayoutMode = 0x7f03013a;
        public static final int reflectionGap = 0x7f030344;
        public static final int reflectionHeight = 0x7f030345;
        public static final int triangleColor = 0x7f030451;
        public static final int visibleImage = 0x7f030462;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int dialog_bg_color = 0x7f050073;
        public static final int purple_200 = 0x7f050262;
        public static final int purple_500 = 0x7f050263;
        public static final int purple_700 = 0x7f050264;
        public static final int teal_200 = 0x7f050272;
        public static final int teal_700 = 0x7f050273;
        public static final int white = 0x7f05027a;
    }

    public static final class drawable {
        private drawable() {}

        public static final int animation_gif2video = 0x7f070055;
        public static final int bg_000_r30 = 0x7f070058;
        public static final int bg_16ffffff_10 = 0x7f07005b;
        public static final int bg_1b327e_r30 = 0x7f07005c;
        public static final int bg_2fff_r4 = 0x7f07005d;
        public static final int bg_3059e4_r30 = 0x7f07005e;
        public static final int bg_305ae4_12 = 0x7f07005f;
        public static final int bg_305ae4_r4 = 0x7f070060;
        public static final int bg_305ae4_r6 = 0x7f070061;
        public static final int bg_305ae4_r6_s = 0x7f070062;
        public static final int bg_305ae4_r6_select = 0x7f070063;
        public static final int bg_a0a0a0_r50 = 0x7f070066;
        public static final int bg_app_1 = 0x7f070067;
        public static final int bg_app_2 = 0x7f070068;
        public static final int bg_btn_my = 0x7f07006a;
        public static final int bg_btn_random = 0x7f07006b;
        public static final int bg_chat_ai_avtar = 0x7f07006c;
        public static final int bg_chat_ai_avtar_noselect = 0x7f07006d;
        public static final int bg_chat_ai_custom_bg = 0x7f07006e;
        public static final int bg_chat_ai_toolbar = 0x7f07006f;
        public static final int bg_chat_ai_toolbar_expand = 0x7f070070;
        public static final int bg_chat_msg_0 = 0x7f070071;
        public static final int bg_chat_msg_1 = 0x7f070072;
        public static final int bg_chat_msg_2 = 0x7f070073;
        public static final int bg_chat_msg_5 = 0x7f070074;
        public static final int bg_chat_msg_checkbox = 0x7f070075;
        public static final int bg_chat_rv = 0x7f070076;
        public static final int bg_chat_rv_1 = 0x7f070077;
        public static final int bg_edit_send_msg = 0x7f070078;
        public static final int bg_fxtop = 0x7f07007b;
        public static final int bg_kf_qq = 0x7f07007c;
        public static final int bg_layout_msg_verify = 0x7f07007d;
        public static final int bg_login_btn = 0x7f07007e;
        public static final int bg_logo2 = 0x7f07007f;
        public static final int bg_lxkf_copy = 0x7f070080;
        public static final int bg_main = 0x7f070081;
        public static final int bg_mian_nav = 0x7f070082;
        public static final int bg_my_vipkt = 0x7f070083;
        public static final int bg_rgb000_r30 = 0x7f070084;
        public static final int bg_sc = 0x7f070085;
        public static final int bg_white_circle = 0x7f070087;
        public static final int bg_white_o = 0x7f070088;
        public static final int bg_white_r6 = 0x7f070089;
        public static final int bg_work_create_chat = 0x7f07008a;
        public static final int bg_work_create_down = 0x7f07008b;
        public static final int bg_yongjiuvip_tv = 0x7f07008c;
        public static final int btn_get_msg_code = 0x7f070094;
        public static final int btn_login = 0x7f070095;
        public static final int check_selector = 0x7f07009a;
        public static final int gif_chat_loading = 0x7f0700c0;
        public static final int gif_icon_logo = 0x7f0700c1;
        public static final int gif_talk_voice = 0x7f0700c2;
        public static final int ic_loading_dialog_bg = 0x7f0700cd;
        public static final int ic_loading_process_anim = 0x7f0700ce;
        public static final int ic_logo = 0x7f0700cf;
        public static final int icon_ai_golden = 0x7f0700d7;
        public static final int icon_avater_tj = 0x7f0700d8;
        public static final int icon_back = 0x7f0700d9;
        public static final int icon_chat_clear = 0x7f0700db;
        public static final int icon_chat_custom_avtar = 0x7f0700dc;
        public static final int icon_chat_msg_copy = 0x7f0700dd;
        public static final int icon_chat_msg_expand = 0x7f0700de;
        public static final int icon_chat_msg_more = 0x7f0700df;
        public static final int icon_chat_msg_refresh = 0x7f0700e0;
        public static final int icon_chat_msg_share = 0x7f0700e1;
        public static final int icon_chat_msg_slelct = 0x7f0700e2;
        public static final int icon_chat_msg_slelcted = 0x7f0700e3;
        public static final int icon_chat_msg_voice = 0x7f0700e4;
        public static final int icon_chat_yuyin = 0x7f0700e5;
        public static final int icon_dbbtn_chat = 0x7f0700e6;
        public static final int icon_dbbtn_create = 0x7f0700e7;
        public static final int icon_dbbtn_custom_icon = 0x7f0700e8;
        public static final int icon_dbbtn_img = 0x7f0700e9;
        public static final int icon_dbbtn_my = 0x7f0700ea;
        public static final int icon_dhm = 0x7f0700eb;
        public static final int icon_edit_drop = 0x7f0700ec;
        public static final int icon_edit_rise = 0x7f0700ed;
        public static final int icon_fh = 0x7f0700ee;
        public static final int icon_fs = 0x7f0700ef;
        public static final int icon_gif2video_1 = 0x7f0700f1;
        public static final int icon_gif2video_10 = 0x7f0700f2;
        public static final int icon_gif2video_11 = 0x7f0700f3;
        public static final int icon_gif2video_12 = 0x7f0700f4;
        public static final int icon_gif2video_13 = 0x7f0700f5;
        public static final int icon_gif2video_14 = 0x7f0700f6;
        public static final int icon_gif2video_15 = 0x7f0700f7;
        public static final int icon_gif2video_16 = 0x7f0700f8;
        public static final int icon_gif2video_17 = 0x7f0700f9;
        public static final int icon_gif2video_18 = 0x7f0700fa;
        public static final int icon_gif2video_19 = 0x7f0700fb;
        public static final int icon_gif2video_2 = 0x7f0700fc;
        public static final int icon_gif2video_20 = 0x7f0700fd;
        public static final int icon_gif2video_21 = 0x7f0700fe;
        public static final int icon_gif2video_22 = 0x7f0700ff;
        public static final int icon_gif2video_23 = 0x7f070100;
        public static final int icon_gif2video_24 = 0x7f070101;
        public static final int icon_gif2video_25 = 0x7f070102;
        public static final int icon_gif2video_26 = 0x7f070103;
        public static final int icon_gif2video_27 = 0x7f070104;
        public static final int icon_gif2video_28 = 0x7f070105;
        public static final int icon_gif2video_29 = 0x7f070106;
        public static final int icon_gif2video_3 = 0x7f070107;
        public static final int icon_gif2video_30 = 0x7f070108;
        public static final int icon_gif2video_31 = 0x7f070109;
        public static final int icon_gif2video_32 = 0x7f07010a;
        public static final int icon_gif2video_33 = 0x7f07010b;
        public static final int icon_gif2video_34 = 0x7f07010c;
        public static final int icon_gif2video_35 = 0x7f07010d;
        public static final int icon_gif2video_36 = 0x7f07010e;
        public static final int icon_gif2video_37 = 0x7f07010f;
        public static final int icon_gif2video_38 = 0x7f070110;
        public static final int icon_gif2video_39 = 0x7f070111;
        public static final int icon_gif2video_4 = 0x7f070112;
        public static final int icon_gif2video_40 = 0x7f070113;
        public static final int icon_gif2video_41 = 0x7f070114;
        public static final int icon_gif2video_42 = 0x7f070115;
        public static final int icon_gif2video_43 = 0x7f070116;
        public static final int icon_gif2video_44 = 0x7f070117;
        public static final int icon_gif2video_45 = 0x7f070118;
        public static final int icon_gif2video_46 = 0x7f070119;
        public static final int icon_gif2video_47 = 0x7f07011a;
        public static final int icon_gif2video_48 = 0x7f07011b;
        public static final int icon_gif2video_49 = 0x7f07011c;
        public static final int icon_gif2video_5 = 0x7f07011d;
        public static final int icon_gif2video_50 = 0x7f07011e;
        public static final int icon_gif2video_51 = 0x7f07011f;
        public static final int icon_gif2video_52 = 0x7f070120;
        public static final int icon_gif2video_53 = 0x7f070121;
        public static final int icon_gif2video_54 = 0x7f070122;
        public static final int icon_gif2video_55 = 0x7f070123;
        public static final int icon_gif2video_56 = 0x7f070124;
        public static final int icon_gif2video_57 = 0x7f070125;
        public static final int icon_gif2video_58 = 0x7f070126;
        public static final int icon_gif2video_59 = 0x7f070127;
        public static final int icon_gif2video_6 = 0x7f070128;
        public static final int icon_gif2video_60 = 0x7f070129;
        public static final int icon_gif2video_61 = 0x7f07012a;
        public static final int icon_gif2video_62 = 0x7f07012b;
        public static final int icon_gif2video_63 = 0x7f07012c;
        public static final int icon_gif2video_64 = 0x7f07012d;
        public static final int icon_gif2video_65 = 0x7f07012e;
        public static final int icon_gif2video_66 = 0x7f07012f;
        public static final int icon_gif2video_67 = 0x7f070130;
        public static final int icon_gif2video_68 = 0x7f070131;
        public static final int icon_gif2video_69 = 0x7f070132;
        public static final int icon_gif2video_7 = 0x7f070133;
        public static final int icon_gif2video_70 = 0x7f070134;
        public static final int icon_gif2video_71 = 0x7f070135;
        public static final int icon_gif2video_72 = 0x7f070136;
        public static final int icon_gif2video_73 = 0x7f070137;
        public static final int icon_gif2video_74 = 0x7f070138;
        public static final int icon_gif2video_75 = 0x7f070139;
        public static final int icon_gif2video_8 = 0x7f07013a;
        public static final int icon_gif2video_9 = 0x7f07013b;
        public static final int icon_jianpan = 0x7f07013c;
        public static final int icon_jt_down = 0x7f07013d;
        public static final int icon_jt_up = 0x7f07013e;
        public static final int icon_login = 0x7f07013f;
        public static final int icon_logo = 0x7f070140;
        public static final int icon_msg = 0x7f070141;
        public static final int icon_msg_x = 0x7f070142;
        public static final int icon_my_grzx1_share = 0x7f070143;
        public static final int icon_my_grzx2_kf = 0x7f070144;
        public static final int icon_my_grzx3_yszc = 0x7f070145;
        public static final int icon_my_grzx4_sytk = 0x7f070146;
        public static final int icon_my_jty = 0x7f070147;
        public static final int icon_qh = 0x7f070148;
        public static final int icon_qq = 0x7f070149;
        public static final int icon_right = 0x7f07014a;
        public static final int icon_sc = 0x7f07014b;
        public static final int icon_send = 0x7f07014c;
        public static final int icon_talk_voice = 0x7f07014d;
        public static final int icon_touzhi = 0x7f07014e;
        public static final int icon_user_icon = 0x7f07014f;
        public static final int icon_vip = 0x7f070150;
        public static final int icon_wechat = 0x7f070153;
        public static final int icon_wx = 0x7f070154;
        public static final int icon_xg = 0x7f070155;
        public static final int icon_yuyin = 0x7f070156;
        public static final int icon_zd = 0x7f070157;
        public static final int loading = 0x7f070193;
        public static final int logo = 0x7f070194;
        public static final int slect_avatar_left = 0x7f0701c1;
        public static final int slect_avatar_right = 0x7f0701c2;
        public static final int toast_text_bg = 0x7f0701c7;
        public static final int window_bg = 0x7f0701df;
    }

    public static final class id {
        private id() {}

        public static final int check_privacy_tips = 0x7f080090;
        public static final int edit_code = 0x7f0800e9;
        public static final int edit_phone = 0x7f0800ee;
        public static final int iv_close = 0x7f080158;
        public static final int ll_privacy = 0x7f0801a6;
        public static final int progressBar = 0x7f080223;
        public static final int tvHint = 0x7f0802eb;
        public static final int tv_getCode = 0x7f080307;
        public static final int tv_login = 0x7f080312;
        public static final int tv_privacy_tips = 0x7f08031d;
    }

    public static final class layout {
        private layout() {}

        public static final int dialog_loading = 0x7f0b0059;
        public static final int layout_msg_verify = 0x7f0b0081;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0d0000;
        public static final int pop_select = 0x7f0d0002;
        public static final int selector_rdbut = 0x7f0d0003;
        public static final int tb_icon_actionbar_back = 0x7f0d0004;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f10001e;
        public static final int channel = 0x7f100029;
        public static final int privacy = 0x7f1000a2;
    }

    public static final class style {
        private style() {}

        public static final int Dialog = 0x7f110116;
        public static final int LoadingDialog = 0x7f110119;
        public static final int Theme_Aichat = 0x7f110207;
        public static final int TranslucentTheme = 0x7f1102d1;
        public static final int immersiveTheme = 0x7f11042e;
        public static final int launcher_theme = 0x7f11042f;
        public static final int msgVeriftEdit = 0x7f110430;
        public static final int qqStyple = 0x7f110431;
        public static final int shared_theme = 0x7f110432;
        public static final int statusBar = 0x7f110433;
        public static final int talki = 0x7f110434;
        public static final int text_15_666666_sdw = 0x7f110435;
        public static final int text_15_ffffff_sdw = 0x7f110436;
        public static final int text_16_666666 = 0x7f110437;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ImageCoverFlowView = { 0x7f030139, 0x7f03013a, 0x7f030344, 0x7f030345, 0x7f030462 };
        public static final int ImageCoverFlowView_coverflowGravity = 0x00000000;
        public static final int ImageCoverFlowView_coverflowLayoutMode = 0x00000001;
        public static final int ImageCoverFlowView_reflectionGap = 0x00000002;
        public static final int ImageCoverFlowView_reflectionHeight = 0x00000003;
        public static final int ImageCoverFlowView_visibleImage = 0x00000004;
        public static final int[] TriangleView = { 0x7f030451 };
        public static final int TriangleView_triangleColor = 0x00000000;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
        public static final int network = 0x7f130004;
        public static final int talki_files_paths = 0x7f13000b;
    }
}
