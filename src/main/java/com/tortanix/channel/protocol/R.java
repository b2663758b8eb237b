package com.tortanix.channel.protocol;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 2130968628;
        public static final int emui_color_gray_10 = 2130968629;
        public static final int emui_color_gray_7 = 2130968630;
        public static final int upsdk_blue_text_007dff = 2130968686;
        public static final int upsdk_category_button_select_pressed = 2130968687;
        public static final int upsdk_white = 2130968688;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int emui_master_body_2 = 2131034200;
        public static final int emui_master_subtitle = 2131034201;
        public static final int margin_l = 2131034227;
        public static final int margin_m = 2131034228;
        public static final int margin_xs = 2131034229;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int c_buoycircle_hide_float_eye_off_gray = 2131099737;
        public static final int c_buoycircle_hide_float_top = 2131099738;
        public static final int c_buoycircle_hide_guide = 2131099739;
        public static final int c_buoycircle_hide_shape = 2131099740;
        public static final int c_buoycircle_hide_shape_red = 2131099741;
        public static final int c_buoycircle_icon = 2131099742;
        public static final int c_buoycircle_icon_normal = 2131099743;
        public static final int c_buoycircle_red_dot = 2131099744;

        public static final int upsdk_btn_emphasis_normal_layer = 2131099802;
        public static final int upsdk_cancel_bg = 2131099803;
        public static final int upsdk_cancel_normal = 2131099804;
        public static final int upsdk_cancel_pressed_bg = 2131099805;
        public static final int upsdk_third_download_bg = 2131099806;
        public static final int upsdk_update_all_button = 2131099807;
    }

    public static final class id {
        private id() {
        }

        public static final int action = 2131165190;
        public static final int allsize_textview = 2131165218;
        public static final int appsize_textview = 2131165220;
        public static final int cancel_bg = 2131165227;
        public static final int cancel_imageview = 2131165228;
        public static final int content_layout = 2131165242;
        public static final int content_textview = 2131165245;
        public static final int divider = 2131165251;
        public static final int download_info_progress = 2131165252;

        public static final int game_id_buoy_hide_guide_checklayout = 2131165266;
        public static final int game_id_buoy_hide_guide_gif = 2131165267;
        public static final int game_id_buoy_hide_guide_remind = 2131165268;
        public static final int game_id_buoy_hide_guide_text = 2131165269;
        public static final int game_id_buoy_hide_notice_bg = 2131165270;
        public static final int game_id_buoy_hide_notice_view = 2131165271;

        public static final int half_hide_small_icon = 2131165273;
        public static final int hms_message_text = 2131165274;
        public static final int hms_progress_bar = 2131165275;
        public static final int hms_progress_text = 2131165276;
        public static final int login_notice_view = 2131165292;
        public static final int message_text = 2131165310;
        public static final int name_layout = 2131165313;
        public static final int name_textview = 2131165314;
        public static final int progress_bar = 2131165322;
        public static final int progress_text = 2131165325;
        public static final int scroll_layout = 2131165334;
        public static final int size_layout = 2131165350;
        public static final int small_icon = 2131165351;
        public static final int small_window_layout = 2131165352;

        public static final int third_app_dl_progress_text = 2131165371;
        public static final int third_app_dl_progressbar = 2131165372;
        public static final int third_app_warn_text = 2131165373;

        public static final int top_notice_bg = 2131165383;
        public static final int top_notice_text = 2131165384;
        public static final int version_layout = 2131165389;
        public static final int version_textview = 2131165390;
    }

    public static final class layout {
        private layout() {
        }

        public static final int c_buoycircle_download_progress = 2131296286;
        public static final int c_buoycircle_hide_guide_dialog = 2131296287;
        public static final int c_buoycircle_hide_notice = 2131296288;
        public static final int c_buoycircle_window_small = 2131296289;
        public static final int hms_download_progress = 2131296290;
        public static final int hms_game_top_async_login = 2131296291;
        public static final int upsdk_app_dl_progress_dialog = 2131296324;
        public static final int upsdk_ota_update_view = 2131296325;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131427367;
        public static final int c_buoycircle_abort = 2131427368;
        public static final int c_buoycircle_abort_message = 2131427369;
        public static final int c_buoycircle_appmarket_name = 2131427370;
        public static final int c_buoycircle_auto_hide_notice = 2131427371;
        public static final int c_buoycircle_cancel = 2131427372;
        public static final int c_buoycircle_check_failure = 2131427373;
        public static final int c_buoycircle_checking = 2131427374;
        public static final int c_buoycircle_confirm = 2131427375;
        public static final int c_buoycircle_download_failure = 2131427376;
        public static final int c_buoycircle_download_no_space = 2131427377;
        public static final int c_buoycircle_download_retry = 2131427378;
        public static final int c_buoycircle_downloading_loading = 2131427379;
        public static final int c_buoycircle_floatwindow_click_fail_toast = 2131427380;
        public static final int c_buoycircle_hide_guide_btn_cancel = 2131427381;
        public static final int c_buoycircle_hide_guide_btn_confirm = 2131427382;
        public static final int c_buoycircle_hide_guide_content_nosensor = 2131427383;
        public static final int c_buoycircle_hide_guide_content_sensor = 2131427384;
        public static final int c_buoycircle_hide_guide_noremind = 2131427385;
        public static final int c_buoycircle_hide_guide_title = 2131427386;

        public static final int c_buoycircle_install = 2131427387;
        public static final int c_buoycircle_no = 2131427388;
        public static final int c_buoycircle_retry = 2131427389;
        public static final int c_buoycircle_update_message_new = 2131427390;

        public static final int hms_abort = 2131427394;
        public static final int hms_abort_message = 2131427395;
        public static final int hms_bindfaildlg_message = 2131427396;
        public static final int hms_bindfaildlg_title = 2131427397;
        public static final int hms_cancel = 2131427398;
        public static final int hms_check_failure = 2131427399;
        public static final int hms_check_no_update = 2131427400;
        public static final int hms_checking = 2131427401;
        public static final int hms_confirm = 2131427402;
        public static final int hms_download_failure = 2131427403;
        public static final int hms_download_no_space = 2131427404;
        public static final int hms_download_retry = 2131427405;
        public static final int hms_downloading = 2131427406;
        public static final int hms_downloading_loading = 2131427407;
        public static final int hms_downloading_new = 2131427408;
        public static final int hms_game_login_notice = 2131427409;
        public static final int hms_gamebox_name = 2131427410;
        public static final int hms_install = 2131427411;
        public static final int hms_install_message = 2131427412;
        public static final int hms_retry = 2131427413;
        public static final int hms_update = 2131427414;
        public static final int hms_update_message = 2131427415;
        public static final int hms_update_message_new = 2131427416;
        public static final int hms_update_title = 2131427417;

        public static final int upsdk_app_dl_installing = 2131427421;
        public static final int upsdk_app_download_info_new = 2131427422;
        public static final int upsdk_app_size = 2131427423;
        public static final int upsdk_app_version = 2131427424;
        public static final int upsdk_cancel = 2131427425;
        public static final int upsdk_checking_update_prompt = 2131427426;
        public static final int upsdk_choice_update = 2131427427;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131427428;
        public static final int upsdk_detail = 2131427429;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131427430;
        public static final int upsdk_install = 2131427431;
        public static final int upsdk_no_available_network_prompt_toast = 2131427432;
        public static final int upsdk_ota_app_name = 2131427433;
        public static final int upsdk_ota_cancel = 2131427434;
        public static final int upsdk_ota_force_cancel_new = 2131427435;
        public static final int upsdk_ota_notify_updatebtn = 2131427436;
        public static final int upsdk_ota_title = 2131427437;
        public static final int upsdk_storage_utils = 2131427438;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131427439;
        public static final int upsdk_third_app_dl_install_failed = 2131427440;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131427441;
        public static final int upsdk_update_check_no_new_version = 2131427442;
        public static final int upsdk_updating = 2131427443;
    }

    public static final class style {
        private style() {
        }

        public static final int upsdkDlDialog = 2131493235;
    }
}
