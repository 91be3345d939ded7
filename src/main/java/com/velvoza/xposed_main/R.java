package com.velvoza.xposed_main;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int dialog_show_view_class_tree_xposed = 2131427420;
        public static final int item_view_class_tree_xposed = 2131427436;
        public static final int item_view_edit_xposed = 2131427437;
        public static final int item_view_msg_xposed = 2131427438;
        public static final int item_view_root_list_xposed = 2131427439;
        public static final int item_view_show_msg_xposed = 2131427440;
        public static final int item_view_tree_xposed = 2131427441;
        public static final int ui_main_window_click_view_xposed = 2131427555;
        public static final int ui_main_window_img_view = 2131427556;
        public static final int ui_main_window_select_view_xposed = 2131427557;
        public static final int ui_main_window_view_msg_xposed = 2131427558;
        public static final int ui_main_window_view_tree_xposed = 2131427559;
        public static final int ui_main_window_xposed = 2131427560;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int btn_backgroud_wight_aaa = 2131165327;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int icon_activity_ui_j_and_xj = 2131558401;

        private mipmap() {
        }
    }

}
