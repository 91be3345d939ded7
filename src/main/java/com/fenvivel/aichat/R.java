package com.fenvivel.aichat;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int activity_chat_msg_share = 2131427356;
        public static final int activity_custom_avatar = 2131427357;
        public static final int activity_hot_update = 2131427358;
        public static final int activity_imgage_result = 2131427359;
        public static final int activity_index = 2131427360;
        public static final int activity_lxkfactivity = 2131427361;
        public static final int activity_main = 2131427362;
        public static final int activity_open_vip = 2131427363;
        public static final int activity_plugin_select_avatar = 2131427364;
        public static final int activity_privacy = 2131427365;
        public static final int activity_test = 2131427366;
        public static final int activity_test_update = 2131427367;
        public static final int activity_third_party_sdkactivity = 2131427368;
        public static final int activity_web = 2131427369;
        public static final int activity_web_url = 2131427370;
        public static final int activity_work_create = 2131427371;
        public static final int adapter_avatar = 2131427372;
        public static final int adapter_avatar_banner = 2131427373;
        public static final int adapter_chat_detail_0 = 2131427374;
        public static final int adapter_chat_detail_1 = 2131427375;
        public static final int adapter_chat_detail_drop_text = 2131427376;
        public static final int adapter_chat_detail_text = 2131427377;
        public static final int adapter_chat_msg_0 = 2131427378;
        public static final int adapter_chat_msg_1 = 2131427379;
        public static final int adapter_chat_msg_2 = 2131427380;
        public static final int adapter_chat_msg_3 = 2131427381;
        public static final int adapter_chat_msg_4 = 2131427382;
        public static final int adapter_chat_msg_5 = 2131427383;
        public static final int adapter_choose_icon = 2131427384;
        public static final int adapter_drop_edit_text = 2131427385;
        public static final int adapter_text = 2131427386;
        public static final int adapter_work_list = 2131427387;
        public static final int dialog_choose_icon = 2131427414;
        public static final int dialog_choose_vioce = 2131427415;
        public static final int dialog_edit = 2131427416;
        public static final int dialog_normal_layout = 2131427418;
        public static final int dialog_pay_way = 2131427419;
        public static final int dialog_template_edit = 2131427421;
        public static final int dialog_tip = 2131427422;
        public static final int fragment_chat = 2131427423;
        public static final int fragment_chat_ai = 2131427424;
        public static final int fragment_chat_msg_share = 2131427425;
        public static final int fragment_custom_avatar = 2131427426;
        public static final int fragment_edit_input = 2131427427;
        public static final int fragment_image_generate = 2131427428;
        public static final int fragment_my = 2131427429;
        public static final int fragment_select_avatar = 2131427430;
        public static final int fragment_work = 2131427431;
        public static final int fragment_work_chat = 2131427432;
        public static final int fragment_work_list = 2131427433;
        public static final int item_img = 2131427434;
        public static final int item_lxkf = 2131427435;
        public static final int item_vip_text = 2131427442;
        public static final int item_work_list_freagment = 2131427443;
        public static final int layout_privacy_policy = 2131427459;

        private layout() {
        }
    }

    public static final class raw {
        public static final int a_dj = 2131689472;
        public static final int a_ls = 2131689473;
        public static final int a_tx = 2131689474;
        public static final int c_dj = 2131689475;
        public static final int c_ls = 2131689476;
        public static final int c_tx = 2131689477;
        public static final int chushi_dj = 2131689478;
        public static final int chushi_ls = 2131689479;
        public static final int chushi_sh = 2131689480;
        public static final int chushi_tx = 2131689481;
        public static final int daoyou_dj = 2131689482;
        public static final int daoyou_ls = 2131689483;
        public static final int daoyou_sh = 2131689484;
        public static final int daoyou_tx = 2131689485;
        public static final int e_dj = 2131689486;
        public static final int e_ls = 2131689487;
        public static final int e_tx = 2131689488;
        public static final int f_dj = 2131689489;
        public static final int f_ls = 2131689490;
        public static final int f_tx = 2131689491;
        public static final int g_dj = 2131689492;
        public static final int g_ls = 2131689493;
        public static final int g_tx = 2131689494;
        public static final int h_dj = 2131689495;
        public static final int h_ls = 2131689496;
        public static final int h_tx = 2131689497;
        public static final int jianshenjiaolian_dj = 2131689498;
        public static final int jianshenjiaolian_ls = 2131689499;
        public static final int jianshenjiaolian_sh = 2131689500;
        public static final int jianshenjiaolian_tx = 2131689501;
        public static final int jinrongfenxishi_dj = 2131689502;
        public static final int jinrongfenxishi_ls = 2131689503;
        public static final int jinrongfenxishi_sh = 2131689504;
        public static final int jinrongfenxishi_tx = 2131689505;
        public static final int k_dj = 2131689506;
        public static final int k_ls = 2131689507;
        public static final int k_tx = 2131689508;
        public static final int kouyuwaijiao_jason_dj = 2131689509;
        public static final int kouyuwaijiao_jason_ls = 2131689510;
        public static final int kouyuwaijiao_jason_sh = 2131689511;
        public static final int kouyuwaijiao_jason_tx = 2131689512;
        public static final int l_dj = 2131689513;
        public static final int l_ls = 2131689514;
        public static final int l_tx = 2131689515;
        public static final int p_dj = 2131689516;
        public static final int p_ls = 2131689517;
        public static final int p_tx = 2131689518;
        public static final int sirenzhuli_dj = 2131689519;
        public static final int sirenzhuli_ls = 2131689520;
        public static final int sirenzhuli_sh = 2131689521;
        public static final int sirenzhuli_tx = 2131689522;
        public static final int sirenzhuli_tx2 = 2131689523;
        public static final int sirenzhuli_xiaoqian_dj = 2131689524;
        public static final int sirenzhuli_xiaoqian_ls = 2131689525;
        public static final int sirenzhuli_xiaoqian_sh = 2131689526;
        public static final int sirenzhuli_xiaoqian_tx = 2131689527;
        public static final int xiaohua_yangyang_dj = 2131689528;
        public static final int xiaohua_yangyang_ls = 2131689529;
        public static final int xiaohua_yangyang_sh = 2131689530;
        public static final int xiaohua_yangyang_tx = 2131689531;
        public static final int xinliziyunshi_xiaowei_dj = 2131689532;
        public static final int xinliziyunshi_xiaowei_ls = 2131689533;
        public static final int xinliziyunshi_xiaowei_sh = 2131689534;
        public static final int xinliziyunshi_xiaowei_tx = 2131689535;
        public static final int xuninanyou_dj = 2131689536;
        public static final int xuninanyou_kaiqi_dj = 2131689537;
        public static final int xuninanyou_kaiqi_ls = 2131689538;
        public static final int xuninanyou_kaiqi_sh = 2131689539;
        public static final int xuninanyou_kaiqi_tx = 2131689540;
        public static final int xuninanyou_ls = 2131689541;
        public static final int xuninanyou_sh = 2131689542;
        public static final int xuninanyou_tx = 2131689543;
        public static final int xuninvyou_dj = 2131689544;
        public static final int xuninvyou_ls = 2131689545;
        public static final int xuninvyou_sh = 2131689546;
        public static final int xuninvyou_tx = 2131689547;
        public static final int xuninvyou_xiaoyu_dj = 2131689548;
        public static final int xuninvyou_xiaoyu_ls = 2131689549;
        public static final int xuninvyou_xiaoyu_sh = 2131689550;
        public static final int xuninvyou_xiaoyu_tx = 2131689551;
        public static final int yingxiaodaren_dj = 2131689552;
        public static final int yingxiaodaren_ls = 2131689553;
        public static final int yingxiaodaren_sh = 2131689554;
        public static final int yingxiaodaren_tx = 2131689555;
        public static final int zhanan_dj = 2131689556;
        public static final int zhanan_ls = 2131689557;
        public static final int zhanan_sh = 2131689558;
        public static final int zhanan_tx = 2131689559;
        public static final int zhanv_dj = 2131689560;
        public static final int zhanv_ls = 2131689561;
        public static final int zhanv_sh = 2131689562;
        public static final int zhanv_tx = 2131689563;
        public static final int zhanxingshi_dj = 2131689564;
        public static final int zhanxingshi_ls = 2131689565;
        public static final int zhanxingshi_sh = 2131689566;
        public static final int zhanxingshi_tx = 2131689567;
        public static final int zhichangjingying_zhanghua_dj = 2131689568;
        public static final int zhichangjingying_zhanghua_ls = 2131689569;
        public static final int zhichangjingying_zhanghua_sh = 2131689570;
        public static final int zhichangjingying_zhanghua_tx = 2131689571;

        private raw() {
        }
    }

    public static final class xml {
        public static final int fragment_chat_ai_scene = 2131951618;

        private xml() {
        }
    }

    public static final class string {
        public static final int channel = 2131755049;
        public static final int hello_blank_fragment = 2131755063;

        private string() {
        }
    }

    public static final class id {
        public static final int back = 2131230813;
        public static final int blurview = 2131230827;
        public static final int blurview_dialog_template_edit = 2131230828;
        public static final int btn_aa = 2131230836;
        public static final int btn_bb = 2131230840;
        public static final int btn_cc = 2131230842;
        public static final int btn_jiguang = 2131231572;
        public static final int btn_login = 2131230843;
        public static final int btn_test_restart = 2131230846;
        public static final int check_msg = 2131230863;
        public static final int cl_edit_input_root = 2131230875;
        public static final int cl_item = 2131230876;
        public static final int cl_link = 2131230877;
        public static final int cl_main_bg = 2131230878;
        public static final int cl_toolbar = 2131230879;
        public static final int content = 2131230890;
        public static final int coverFlow = 2131230897;
        public static final int edit = 2131230947;
        public static final int edit2 = 2131231571;
        public static final int edit_Ta2U = 2131230948;
        public static final int edit_TaSex = 2131230949;
        public static final int edit_U2Ta = 2131230950;
        public static final int edit_career = 2131230951;
        public static final int edit_character = 2131230952;
        public static final int edit_content = 2131230954;
        public static final int edit_huiyi = 2131230955;
        public static final int edit_msg = 2131230956;
        public static final int edit_number = 2131230957;
        public static final int edit_tsc = 2131230960;
        public static final int edit_url = 2131230961;
        public static final int end = 2131230965;
        public static final int fl_bottom = 2131230984;
        public static final int fl_btn_0 = 2131230985;
        public static final int fl_btn_1 = 2131230986;
        public static final int fl_btn_2 = 2131230987;
        public static final int fl_btn_3 = 2131230988;
        public static final int fl_chat = 2131230989;
        public static final int fl_chat_edit_input = 2131230990;
        public static final int fl_chat_robot_avatar_video = 2131230991;
        public static final int fl_fg = 2131230992;
        public static final int fl_group = 2131230993;
        public static final int fl_main = 2131230994;
        public static final int fl_rv_top = 2131230995;
        public static final int fl_show = 2131230996;
        public static final int fl_toolbar_bg = 2131230997;
        public static final int fl_top = 2131230998;
        public static final int fl_work = 2131230999;
        public static final int fl_work_input = 2131231000;
        public static final int gl_icon = 2131231010;
        public static final int gl_icon0 = 2131231011;
        public static final int gl_icon1 = 2131231012;
        public static final int gl_icon2 = 2131231013;
        public static final int gl_icon3 = 2131231014;
        public static final int img_close = 2131231039;
        public static final int indicatorView = 2131231045;
        public static final int iv_adapter_avatar = 2131231052;
        public static final int iv_avatar = 2131231054;
        public static final int iv_back = 2131231055;
        public static final int iv_chat_ai = 2131231057;
        public static final int iv_chat_clear = 2131231058;
        public static final int iv_chat_robot_avatar = 2131231059;
        public static final int iv_chat_toolbar_change_avtar = 2131231060;
        public static final int iv_chat_toolbar_retract = 2131231061;
        public static final int iv_chat_toolbar_voice_enable = 2131231062;
        public static final int iv_chat_vip = 2131231063;
        public static final int iv_close = 2131231064;
        public static final int iv_close_chat = 2131231065;
        public static final int iv_code = 2131231066;
        public static final int iv_copy = 2131231067;
        public static final int iv_delete = 2131231068;
        public static final int iv_expand = 2131231070;
        public static final int iv_gif2video = 2131231071;
        public static final int iv_icon = 2131231072;
        public static final int iv_img = 2131231074;
        public static final int iv_jianpan = 2131231075;
        public static final int iv_left = 2131231076;
        public static final int iv_loading = 2131231077;
        public static final int iv_logo = 2131231078;
        public static final int iv_more = 2131231079;
        public static final int iv_openVip = 2131231080;
        public static final int iv_open_Vip = 2131231081;
        public static final int iv_qh_avtar = 2131231083;
        public static final int iv_refresh = 2131231084;
        public static final int iv_right = 2131231085;
        public static final int iv_share = 2131231086;
        public static final int iv_show = 2131231087;
        public static final int iv_talk_voice = 2131231088;
        public static final int iv_template = 2131231089;
        public static final int iv_top = 2131231090;
        public static final int iv_voice = 2131231092;
        public static final int iv_work_vip = 2131231093;
        public static final int iv_wx = 2131231094;
        public static final int iv_zfb = 2131231095;
        public static final int ll_0 = 2131231127;
        public static final int ll_1 = 2131231128;
        public static final int ll_2 = 2131231129;
        public static final int ll_Item = 2131231130;
        public static final int ll_bottom = 2131231131;
        public static final int ll_chat = 2131231132;
        public static final int ll_custom = 2131231133;
        public static final int ll_dhm = 2131231134;
        public static final int ll_dialog_template_edit = 2131231135;
        public static final int ll_item = 2131231136;
        public static final int ll_list = 2131231137;
        public static final int ll_list_action = 2131231138;
        public static final int ll_lxkf = 2131231139;
        public static final int ll_main = 2131231140;
        public static final int ll_qq = 2131231143;
        public static final int ll_select_index = 2131231144;
        public static final int ll_select_msg = 2131231145;
        public static final int ll_share = 2131231146;
        public static final int ll_stop = 2131231147;
        public static final int ll_sytk = 2131231148;
        public static final int ll_tag = 2131231149;
        public static final int ll_talk = 2131231150;
        public static final int ll_template = 2131231151;
        public static final int ll_toolbar = 2131231153;
        public static final int ll_toolbar_expend = 2131231154;
        public static final int ll_txt = 2131231155;
        public static final int ll_voice = 2131231157;
        public static final int ll_wx = 2131231159;
        public static final int ll_yszc = 2131231160;
        public static final int message = 2131231186;
        public static final int negativeButton = 2131231228;
        public static final int nsv_work_create = 2131231240;
        public static final int nv_main = 2131231241;
        public static final int positiveButton = 2131231265;
        public static final int rl_top = 2131231330;
        public static final int rv_chat = 2131231333;
        public static final int rv_custom_avatar = 2131231334;
        public static final int rv_dialog = 2131231335;
        public static final int rv_work = 2131231336;
        public static final int rv_work_create = 2131231337;
        public static final int rv_work_list = 2131231338;
        public static final int space_top = 2131231379;
        public static final int spinner_bigMX = 2131231382;
        public static final int spinner_vae = 2131231383;
        public static final int spinner_voice = 2131231384;
        public static final int start = 2131231395;
        public static final int title = 2131231448;
        public static final int tv_0 = 2131231469;
        public static final int tv_1 = 2131231470;
        public static final int tv_2 = 2131231471;
        public static final int tv_2pay = 2131231472;
        public static final int tv_avName = 2131231475;
        public static final int tv_cancel = 2131231476;
        public static final int tv_chat_clear = 2131231477;
        public static final int tv_chat_robot_name = 2131231478;
        public static final int tv_chat_toolbar_change_avtar = 2131231479;
        public static final int tv_chat_toolbar_retract = 2131231480;
        public static final int tv_chat_toolbar_voice_enable = 2131231481;
        public static final int tv_clear_dialog_template_edit = 2131231482;
        public static final int tv_content = 2131231483;
        public static final int tv_content_dialog_template_edit = 2131231484;
        public static final int tv_copy = 2131231485;
        public static final int tv_custom_name = 2131231486;
        public static final int tv_describe = 2131231488;
        public static final int tv_device = 2131231489;
        public static final int tv_fh = 2131231493;
        public static final int tv_generate = 2131231494;
        public static final int tv_go_update = 2131231497;
        public static final int tv_goto = 2131231498;
        public static final int tv_imgLink_tip = 2131231501;
        public static final int tv_jump = 2131231502;
        public static final int tv_kfName = 2131231503;
        public static final int tv_link_msg = 2131231504;
        public static final int tv_list = 2131231505;
        public static final int tv_message = 2131231507;
        public static final int tv_msg = 2131231508;
        public static final int tv_name = 2131231509;
        public static final int tv_next = 2131231510;
        public static final int tv_ok = 2131231511;
        public static final int tv_paste = 2131231512;
        public static final int tv_pay = 2131231513;
        public static final int tv_persion = 2131231514;
        public static final int tv_qq = 2131231518;
        public static final int tv_random = 2131231519;
        public static final int tv_select_msg_cancel = 2131231520;
        public static final int tv_select_msg_copy = 2131231521;
        public static final int tv_select_msg_share = 2131231522;
        public static final int tv_send = 2131231523;
        public static final int tv_template = 2131231525;
        public static final int tv_text = 2131231526;
        public static final int tv_tip1 = 2131231527;
        public static final int tv_tip2 = 2131231528;
        public static final int tv_title = 2131231529;
        public static final int tv_token = 2131231530;
        public static final int tv_update = 2131231534;
        public static final int tv_username = 2131231535;
        public static final int tv_version_test_update = 2131231537;
        public static final int tv_vipTime = 2131231539;
        public static final int tv_vip_money = 2131231540;
        public static final int tv_vip_moneyDay = 2131231541;
        public static final int tv_vip_moneyNo = 2131231542;
        public static final int tv_vip_time = 2131231543;
        public static final int tv_voice = 2131231544;
        public static final int tv_work_title = 2131231545;
        public static final int tv_yongjiu = 2131231546;
        public static final int videoView_avatar = 2131231554;
        public static final int view_0 = 2131231556;
        public static final int view_chat_bootom = 2131231557;
        public static final int view_top_space = 2131231560;
        public static final int web_Pay = 2131231568;
        public static final int web_img = 2131231569;
        public static final int web_main = 2131231570;

        private id() {
        }
    }

    public static final class drawable {
        public static final int bg_0b1532_8 = 2131165273;
        public static final int bg_0b1532_top8 = 2131165274;
        public static final int bg_8000_r20 = 2131165284;
        public static final int bg_833cff_2b6bff = 2131165285;
        public static final int bg_b000_r10 = 2131165289;
        public static final int bg_ff4646_r50 = 2131165305;
        public static final int bg_fff_w3_r100 = 2131165306;
        public static final int bg_vip_select = 2131165318;
        public static final int btn_alertdialog_canel = 2131165325;
        public static final int btn_alertdialog_ok = 2131165326;
        public static final int dialog_bg = 2131165375;
        public static final int icon_bg_select_avtar = 2131165402;
        public static final int icon_gb = 2131165424;
        public static final int icon_voice_playing = 2131165521;
        public static final int icon_voice_unplaying = 2131165522;
        public static final int icon_zzsctx = 2131165528;
        public static final int pay_wx = 2131165630;
        public static final int pay_zfb = 2131165631;
        public static final int test_cygf_img = 2131165637;
        public static final int vip_bg_top = 2131165660;
        public static final int vip_top1 = 2131165661;
        public static final int vip_top2 = 2131165662;

        private drawable() {
        }
    }
}
