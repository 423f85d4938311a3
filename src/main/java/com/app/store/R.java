package com.app.store;

/**
 * 资源聚合文件
 */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int ocliCornerRadius = 2130772989;
        public static int ocliStartIcon = 2130772990;
        public static int ocliStartIconCornerRadius = 2130772991;
        public static int ocliSubtitle = 2130772992;
        public static int ocliTitle = 2130772993;
        public static int title = 2130773362;
    }

    public static final class color {
        private color() {
        }

        public static int app_list_title_text = 2131034141;
        public static int background = 2131034142;
        public static int bg_line = 2131034147;
        public static int bg_progress_end = 2131034148;
        public static int bg_progress_star = 2131034149;
        public static int bg_progressbar = 2131034150;
        public static int bg_progressbar1 = 2131034151;
        public static int black = 2131034153;
        public static int btn_background_black = 2131034160;
        public static int btn_background_white = 2131034161;
        public static int btn_text_black = 2131034162;
        public static int btn_text_black_t_40 = 2131034163;
        public static int btn_text_black_t_60 = 2131034164;
        public static int btn_text_white = 2131034165;
        public static int colorTextDark = 2131034193;
        public static int colorTextLight = 2131034194;
        public static int color_focus_stroke = 2131034195;
        public static int details_asset_tint = 2131034234;
        public static int details_background = 2131034235;
        public static int details_border = 2131034236;
        public static int details_button_background = 2131034237;
        public static int details_button_text = 2131034238;
        public static int details_divider = 2131034239;
        public static int details_header_text = 2131034240;
        public static int details_text_primary = 2131034241;
        public static int details_text_secondary = 2131034242;
        public static int dialog_background = 2131034243;
        public static int header_back_background = 2131034252;
        public static int header_back_icon = 2131034253;
        public static int login_dialog_cancel_background = 2131034257;
        public static int login_dialog_cancel_text = 2131034258;
        public static int login_dialog_confirm_background = 2131034259;
        public static int login_dialog_confirm_text = 2131034260;
        public static int ocli_background = 2131035051;
        public static int ocli_button_background = 2131035052;
        public static int ocli_button_text = 2131035053;
        public static int purple_200 = 2131035072;
        public static int purple_500 = 2131035073;
        public static int purple_700 = 2131035074;
        public static int teal_200 = 2131035099;
        public static int teal_700 = 2131035100;
        public static int theme_bg = 2131035101;
        public static int tips_text1 = 2131035102;
        public static int transparent = 2131035105;
        public static int tv_text1 = 2131035106;
        public static int tv_text2 = 2131035107;
        public static int white = 2131035109;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int dp0p2 = 2131099792;
        public static int dp1 = 2131099793;
        public static int dp10 = 2131099794;
        public static int dp100 = 2131099795;
        public static int dp108 = 2131099796;
        public static int dp12 = 2131099797;
        public static int dp14 = 2131099798;
        public static int dp140 = 2131099799;
        public static int dp141 = 2131099800;
        public static int dp16 = 2131099801;
        public static int dp160 = 2131099802;
        public static int dp18 = 2131099803;
        public static int dp186 = 2131099804;
        public static int dp20 = 2131099805;
        public static int dp23 = 2131099806;
        public static int dp24 = 2131099807;
        public static int dp25 = 2131099808;
        public static int dp3 = 2131099809;
        public static int dp30 = 2131099810;
        public static int dp32 = 2131099811;
        public static int dp380 = 2131099812;
        public static int dp40 = 2131099813;
        public static int dp46 = 2131099814;
        public static int dp48 = 2131099815;
        public static int dp5 = 2131099816;
        public static int dp50 = 2131099817;
        public static int dp500 = 2131099818;
        public static int dp51 = 2131099819;
        public static int dp56 = 2131099820;
        public static int dp58 = 2131099821;
        public static int dp59 = 2131099822;
        public static int dp60 = 2131099823;
        public static int dp64 = 2131099824;
        public static int dp640 = 2131099825;
        public static int dp72 = 2131099826;
        public static int dp80 = 2131099827;
        public static int ocli_text_padding_start = 2131100501;
        public static int ocli_text_padding_vertical = 2131100502;
        public static int origin_dp26 = 2131100503;
        public static int sp14 = 2131100505;
        public static int sp22 = 2131100506;
        public static int sp24 = 2131100507;
        public static int sp28 = 2131100508;
        public static int sp32 = 2131100509;
        public static int sp36 = 2131100510;
        public static int sp40 = 2131100511;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_contact_info = 2131165314;
        public static int bg_details_button = 2131165315;
        public static int bg_details_contact = 2131165316;
        public static int bg_details_screenshot = 2131165317;
        public static int bg_focusable_btn = 2131165318;
        public static int bg_header_back = 2131165319;
        public static int bg_ocli_button = 2131165320;
        public static int bg_progressbar_gradient = 2131165321;
        public static int bg_transparent_focusable_btn = 2131165322;
        public static int btn_bg_round_black = 2131165323;
        public static int btn_bg_round_black_radius_10 = 2131165324;
        public static int btn_bg_round_black_radius_8_40 = 2131165325;
        public static int btn_bg_round_black_radius_8_80 = 2131165326;
        public static int btn_bg_round_white = 2131165327;
        public static int btn_bg_round_white_radius_10 = 2131165328;
        public static int btn_bg_round_white_radius_8 = 2131165329;
        public static int details_address = 2131165343;
        public static int details_email = 2131165344;
        public static int details_info = 2131165345;
        public static int details_more = 2131165346;
        public static int details_privacy = 2131165347;
        public static int details_up = 2131165348;
        public static int details_website = 2131165349;
        public static int dialog_bg_round_radius_24 = 2131165350;
        public static int ic_address = 2131165352;
        public static int ic_app_download = 2131165353;
        public static int ic_app_loading = 2131165354;
        public static int ic_app_loading_animated = 2131165355;
        public static int ic_app_pause = 2131165356;
        public static int ic_back = 2131165358;
        public static int ic_circle_loading = 2131165367;
        public static int ic_dashboard_black_24dp = 2131165373;
        public static int ic_email = 2131165375;
        public static int ic_empty = 2131165376;
        public static int ic_empty_network = 2131165377;
        public static int ic_header_back = 2131165378;
        public static int ic_home_black_24dp = 2131165379;
        public static int ic_launcher = 2131165383;
        public static int ic_launcher_background = 2131165384;
        public static int ic_launcher_foreground = 2131165385;
        public static int ic_loading = 2131165386;
        public static int ic_more = 2131165390;
        public static int ic_notifications_black_24dp = 2131165395;
        public static int ic_permission_other = 2131165397;
        public static int ic_privacy_policy = 2131165399;
        public static int ic_search = 2131165402;
        public static int ic_up_arrow = 2131165415;
        public static int ic_website = 2131165417;
        public static int icon_bg_round = 2131165423;
        public static int install_button_installing_background = 2131165424;
        public static int login_confirm_background = 2131165425;
        public static int progressbar_loading = 2131165499;
        public static int shape_bg_focused = 2131165511;
        public static int shape_bg_rectangle = 2131165512;
    }

    public static final class id {
        private id() {
        }

        public static int app_details = 2131230807;
        public static int btn_download = 2131230828;
        public static int btn_install = 2131230829;
        public static int cl_app_operate = 2131230856;
        public static int cl_head = 2131230857;
        public static int cl_head1 = 2131230858;
        public static int cl_loading = 2131230859;
        public static int cl_progressbar = 2131230860;
        public static int cl_root = 2131230861;
        public static int cl_root_tip = 2131230862;
        public static int container = 2131230872;
        public static int dialog_content = 2131230899;
        public static int dialog_title = 2131230900;
        public static int download_progress = 2131230908;
        public static int end_check_box = 2131230931;
        public static int end_container = 2131230932;
        public static int end_icon = 2131230933;
        public static int end_text = 2131230937;
        public static int et_search_bar = 2131230940;
        public static int fl_update = 2131230961;
        public static int header_view = 2131230980;
        public static int img = 2131230994;
        public static int img_icon = 2131230995;
        public static int iv_account = 2131231005;
        public static int iv_address = 2131231006;
        public static int iv_app_loading = 2131231007;
        public static int iv_back = 2131231008;
        public static int iv_contact_info_arrow = 2131231009;
        public static int iv_download = 2131231010;
        public static int iv_email = 2131231011;
        public static int iv_icon = 2131231012;
        public static int iv_more = 2131231013;
        public static int iv_privacy_policy_title = 2131231014;
        public static int iv_rated = 2131231015;
        public static int iv_screenshot = 2131231016;
        public static int iv_search = 2131231017;
        public static int iv_website = 2131231018;
        public static int layout_address = 2131231023;
        public static int layout_contact_info_content = 2131231024;
        public static int layout_details_app = 2131231025;
        public static int layout_details_app_base = 2131231026;
        public static int layout_details_app_dependencies = 2131231027;
        public static int layout_details_app_description = 2131231028;
        public static int layout_details_app_download = 2131231029;
        public static int layout_details_app_more_base = 2131231030;
        public static int layout_details_changelog = 2131231031;
        public static int layout_details_contact_info = 2131231032;
        public static int layout_details_permission = 2131231033;
        public static int layout_details_tip = 2131231034;
        public static int layout_email = 2131231035;
        public static int layout_empty = 2131231036;
        public static int layout_open = 2131231037;
        public static int layout_permission = 2131231038;
        public static int layout_privacy_policy = 2131231039;
        public static int layout_start_download = 2131231042;
        public static int layout_unload = 2131231043;
        public static int layout_website = 2131231044;
        public static int line = 2131231048;
        public static int ll_empty = 2131231059;
        public static int loading = 2131231060;
        public static int loading_progressbar = 2131231061;
        public static int login = 2131231063;
        public static int main = 2131231067;
        public static int market_cancel = 2131231068;
        public static int market_confirm = 2131231069;
        public static int navigation_dashboard = 2131231139;
        public static int navigation_home = 2131231141;
        public static int navigation_notifications = 2131231142;
        public static int ocli_subtitle = 2131231154;
        public static int ocli_text_container = 2131231155;
        public static int ocli_title = 2131231156;
        public static int packageName = 2131231177;
        public static int page_content = 2131231179;
        public static int permission_labels = 2131231190;
        public static int permissions_container = 2131231191;
        public static int progressbar = 2131231199;
        public static int progressbar1 = 2131231200;
        public static int rb_device_phone = 2131231203;
        public static int rb_device_tv = 2131231204;
        public static int rg_device_info = 2131231211;
        public static int root = 2131231216;
        public static int rv_app_info = 2131231220;
        public static int rv_app_list = 2131231221;
        public static int rv_badges = 2131231222;
        public static int rv_screenshot = 2131231223;
        public static int scrollView = 2131231232;
        public static int start_container = 2131231294;
        public static int start_icon = 2131231295;
        public static int text_dashboard = 2131231325;
        public static int text_home = 2131231326;
        public static int text_notifications = 2131231330;
        public static int tv_address_content = 2131231358;
        public static int tv_address_title = 2131231359;
        public static int tv_age = 2131231360;
        public static int tv_app_details = 2131231361;
        public static int tv_app_info_title = 2131231362;
        public static int tv_base_line = 2131231363;
        public static int tv_base_line1 = 2131231364;
        public static int tv_base_line2 = 2131231365;
        public static int tv_base_line3 = 2131231366;
        public static int tv_company_name = 2131231367;
        public static int tv_content = 2131231368;
        public static int tv_display_name = 2131231369;
        public static int tv_download = 2131231370;
        public static int tv_downloads = 2131231371;
        public static int tv_email_content = 2131231372;
        public static int tv_email_title = 2131231373;
        public static int tv_get_mg_user = 2131231374;
        public static int tv_hint = 2131231375;
        public static int tv_installing = 2131231376;
        public static int tv_loading = 2131231377;
        public static int tv_more = 2131231378;
        public static int tv_name = 2131231379;
        public static int tv_open = 2131231380;
        public static int tv_packageName = 2131231381;
        public static int tv_permission = 2131231382;
        public static int tv_permission_foot = 2131231383;
        public static int tv_privacy_policy_title = 2131231384;
        public static int tv_rated = 2131231385;
        public static int tv_rating = 2131231386;
        public static int tv_reviews_num = 2131231387;
        public static int tv_space = 2131231388;
        public static int tv_start_download = 2131231389;
        public static int tv_state = 2131231390;
        public static int tv_tag = 2131231391;
        public static int tv_title = 2131231392;
        public static int tv_title2 = 2131231393;
        public static int tv_unload = 2131231394;
        public static int tv_update = 2131231395;
        public static int tv_updated_time = 2131231396;
        public static int tv_value = 2131231397;
        public static int tv_version = 2131231398;
        public static int tv_version_name = 2131231399;
        public static int tv_website_content = 2131231400;
        public static int tv_website_title = 2131231401;
        public static int txt_line1 = 2131231402;
        public static int txt_line2 = 2131231403;
        public static int txt_line3 = 2131231404;
        public static int txt_line4 = 2131231405;
        public static int view_flipper = 2131231419;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_app_details = 2131427356;
        public static int activity_app_details_v1 = 2131427357;
        public static int activity_app_list = 2131427358;
        public static int activity_install = 2131427359;
        public static int activity_login = 2131427360;
        public static int activity_search = 2131427361;
        public static int fragment_app_details_main = 2131427379;
        public static int fragment_app_details_main_new = 2131427380;
        public static int fragment_app_details_more = 2131427381;
        public static int fragment_app_details_permissions = 2131427382;
        public static int fragment_dashboard = 2131427383;
        public static int fragment_home = 2131427384;
        public static int fragment_notifications = 2131427385;
        public static int layout_adapter_app_info = 2131427388;
        public static int layout_adapter_badges = 2131427389;
        public static int layout_app_details_badges_permission = 2131427390;
        public static int layout_details_about = 2131427391;
        public static int layout_details_app_base = 2131427392;
        public static int layout_details_app_dependencies = 2131427393;
        public static int layout_details_app_description = 2131427394;
        public static int layout_details_app_download = 2131427395;
        public static int layout_details_app_info = 2131427396;
        public static int layout_details_app_more_base = 2131427397;
        public static int layout_details_app_v1 = 2131427398;
        public static int layout_details_contact = 2131427399;
        public static int layout_details_contact_info = 2131427400;
        public static int layout_details_stats = 2131427401;
        public static int layout_details_tip = 2131427402;
        public static int layout_dialog_base = 2131427403;
        public static int layout_empty = 2131427404;
        public static int layout_header_left = 2131427405;
        public static int layout_loding_dialog = 2131427406;
        public static int layout_permission = 2131427407;
        public static int layout_popup_sugges_list = 2131427408;
        public static int layout_user_check = 2131427409;
        public static int view_app_info = 2131427471;
        public static int view_details_screenshot = 2131427472;
        public static int view_o_card_list_item = 2131427473;
        public static int view_screenshot = 2131427474;
        public static int view_search_app_info = 2131427475;
        public static int view_search_sugges = 2131427476;
    }

    public static final class menu {
        private menu() {
        }

        public static int bottom_nav_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class raw {
        private raw() {
        }

        public static int app_loading = 2131755008;
    }

    public static final class string {
        private string() {
        }

        public static int app_launch_failed = 2131820575;
        public static int app_name = 2131820576;
        public static int app_name_title = 2131820577;
        public static int applist_describe = 2131820579;
        public static int btn_install = 2131820586;
        public static int details = 2131820599;
        public static int details_Renewal = 2131820600;
        public static int details_about_data_safety = 2131820601;
        public static int details_about_this_app = 2131820602;
        public static int details_address = 2131820603;
        public static int details_app_access_authorization = 2131820604;
        public static int details_app_info = 2131820605;
        public static int details_changelog = 2131820606;
        public static int details_changelog_unavailable = 2131820607;
        public static int details_contains_ads = 2131820608;
        public static int details_detailed_information = 2131820609;
        public static int details_developer_contact_information = 2131820610;
        public static int details_download = 2131820611;
        public static int details_email = 2131820612;
        public static int details_foot_permission = 2131820613;
        public static int details_free = 2131820614;
        public static int details_install = 2131820615;
        public static int details_no_ads = 2131820616;
        public static int details_open = 2131820617;
        public static int details_paid = 2131820618;
        public static int details_privacy_policy = 2131820619;
        public static int details_ratings = 2131820620;
        public static int details_reviews = 2131820621;
        public static int details_unload = 2131820622;
        public static int details_updated_on = 2131820623;
        public static int details_version_permission = 2131820624;
        public static int details_website = 2131820625;
        public static int empty_applist = 2131820626;
        public static int finish = 2131820632;
        public static int loading = 2131820636;
        public static int refresh = 2131820749;
        public static int tip_network_exception = 2131820771;
        public static int tips = 2131820772;
        public static int tips_cancel = 2131820773;
        public static int tips_login = 2131820774;
        public static int title_activity_main = 2131820775;
        public static int title_activity_main2 = 2131820776;
        public static int title_dashboard = 2131820777;
        public static int title_home = 2131820778;
        public static int title_notifications = 2131820779;
        public static int user_check_tips_content = 2131820780;
    }

    public static final class style {
        private style() {
        }

        public static int DetailsBody = 2131886371;
        public static int DetailsTitle = 2131886372;
        public static int Theme_Market = 2131886660;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int LayoutHeaderView_title = 0;
        public static int OCardListItem_ocliCornerRadius = 0;
        public static int OCardListItem_ocliStartIcon = 1;
        public static int OCardListItem_ocliStartIconCornerRadius = 2;
        public static int OCardListItem_ocliSubtitle = 3;
        public static int OCardListItem_ocliTitle = 4;
        public static int[] LayoutHeaderView = new int[]{2130773362};
        public static int[] OCardListItem = new int[]{2130772989, 2130772990, 2130772991, 2130772992, 2130772993};
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
    }
}
