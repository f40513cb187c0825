package com.velderio.app;

public final class R {

    public static final class anim {

        public static final int alpha_enter = 2131034112;

        public static final int alpha_exit = 2131034113;

        public static final int fade_in = 2131034114;

        public static final int fade_out = 2131034115;

        public static final int head_in = 2131034116;

        public static final int head_out = 2131034117;

        public static final int hold = 2131034118;

        public static final int load_animation = 2131034119;

        public static final int push_bottom_in = 2131034120;

        public static final int push_bottom_out = 2131034121;

        public static final int push_top_in = 2131034122;

        public static final int push_top_in2 = 2131034123;

        public static final int push_top_out = 2131034124;

        public static final int push_top_out2 = 2131034125;

        public static final int sat_item_anim_click = 2131034126;

        public static final int sat_item_anticipate_interpolator = 2131034127;

        public static final int sat_item_click_interpolator = 2131034128;

        public static final int sat_item_in_rotate_interpolator = 2131034129;

        public static final int sat_item_out_rotate_interpolator = 2131034130;

        public static final int sat_item_overshoot_interpolator = 2131034131;

        public static final int sat_main_rotate_left = 2131034132;

        public static final int sat_main_rotate_right = 2131034133;

        public static final int slide_in_from_bottom = 2131034134;

        public static final int slide_in_from_left = 2131034135;

        public static final int slide_in_from_right = 2131034136;

        public static final int slide_in_from_top = 2131034137;

        public static final int slide_out_to_bottom = 2131034138;

        public static final int slide_out_to_left = 2131034139;

        public static final int slide_out_to_right = 2131034140;

        public static final int slide_out_to_top = 2131034141;

        public static final int umeng_socialize_fade_in = 2131034142;

        public static final int umeng_socialize_fade_out = 2131034143;

        public static final int umeng_socialize_shareboard_animation_in = 2131034144;

        public static final int umeng_socialize_shareboard_animation_out = 2131034145;

        public static final int umeng_socialize_slide_in_from_bottom = 2131034146;

        public static final int umeng_socialize_slide_out_from_bottom = 2131034147;

        public static final int voice_from_icon = 2131034148;

        public static final int voice_to_icon = 2131034149;

    }

    public static final class attr {

        public static final int actionSheetBackground = 2130771968;

        public static final int cancelButtonBackground = 2130771969;

        public static final int otherButtonTopBackground = 2130771970;

        public static final int otherButtonMiddleBackground = 2130771971;

        public static final int otherButtonBottomBackground = 2130771972;

        public static final int otherButtonSingleBackground = 2130771973;

        public static final int cancelButtonTextColor = 2130771974;

        public static final int otherButtonTextColor = 2130771975;

        public static final int actionSheetPadding = 2130771976;

        public static final int otherButtonSpacing = 2130771977;

        public static final int actionSheetTextSize = 2130771979;

        public static final int cancelButtonMarginTop = 2130771978;

        public static final int actionSheetStyle = 2130771980;

        public static final int bigEmojiconRows = 2130772005;

        public static final int circular_progress_border_width = 2130771983;

        public static final int circular_progress_color = 2130771981;

        public static final int circular_progress_duration = 2130771986;

        public static final int circular_progress_indeterminate = 2130771984;

        public static final int circular_progress_max = 2130771985;

        public static final int circular_progress_size = 2130771982;

        public static final int contactItemImage = 2130771987;

        public static final int contactItemName = 2130771988;

        public static final int ctsListInitialLetterBg = 2130771997;

        public static final int ctsListInitialLetterColor = 2130771998;

        public static final int ctsListPrimaryTextColor = 2130771994;

        public static final int ctsListPrimaryTextSize = 2130771995;

        public static final int ctsListShowSiderBar = 2130771996;

        public static final int cvsListPrimaryTextColor = 2130771999;

        public static final int cvsListPrimaryTextSize = 2130772002;

        public static final int cvsListSecondaryTextColor = 2130772000;

        public static final int cvsListSecondaryTextSize = 2130772003;

        public static final int cvsListTimeTextColor = 2130772001;

        public static final int cvsListTimeTextSize = 2130772004;

        public static final int emojiconColumns = 2130772006;

        public static final int msgListMyBubbleBackground = 2130771990;

        public static final int msgListOtherBubbleBackground = 2130771991;

        public static final int msgListShowUserAvatar = 2130771992;

        public static final int msgListShowUserNick = 2130771993;

        public static final int numColumns = 2130771989;

        public static final int ptrAdapterViewBackground = 2130772030;

        public static final int ptrAnimationStyle = 2130772026;

        public static final int ptrDrawable = 2130772020;

        public static final int ptrDrawableBottom = 2130772032;

        public static final int ptrDrawableEnd = 2130772022;

        public static final int ptrDrawableStart = 2130772021;

        public static final int ptrDrawableTop = 2130772031;

        public static final int ptrHeaderBackground = 2130772015;

        public static final int ptrHeaderSubTextColor = 2130772017;

        public static final int ptrHeaderTextAppearance = 2130772024;

        public static final int ptrHeaderTextColor = 2130772016;

        public static final int ptrListViewExtrasEnabled = 2130772028;

        public static final int ptrMode = 2130772018;

        public static final int ptrOverScroll = 2130772023;

        public static final int ptrRefreshableViewBackground = 2130772014;

        public static final int ptrRotateDrawableWhilePulling = 2130772029;

        public static final int ptrScrollingWhileRefreshingEnabled = 2130772027;

        public static final int ptrShowIndicator = 2130772019;

        public static final int ptrSubHeaderTextAppearance = 2130772025;

        public static final int switchCloseImage = 2130772008;

        public static final int switchOpenImage = 2130772007;

        public static final int switchStatus = 2130772009;

        public static final int titleBarBackground = 2130772013;

        public static final int titleBarLeftImage = 2130772011;

        public static final int titleBarRightImage = 2130772012;

        public static final int titleBarTitle = 2130772010;
    }

    public static final class color {

        public static final int bg_gray = 2131361792;

        public static final int black = 2131361793;

        public static final int black_deep = 2131361794;

        public static final int blue = 2131361795;

        public static final int bottom_bar_normal_bg = 2131361796;

        public static final int bottom_text_color_normal = 2131361797;

        public static final int btn_answer_normal = 2131361798;

        public static final int btn_answer_pressed = 2131361799;

        public static final int btn_blue_normal = 2131361800;

        public static final int btn_blue_pressed = 2131361801;

        public static final int btn_gray_normal = 2131361802;

        public static final int btn_gray_pressed = 2131361803;

        public static final int btn_gray_pressed_status = 2131361804;

        public static final int btn_green_noraml = 2131361805;

        public static final int btn_green_pressed = 2131361806;

        public static final int btn_login_normal = 2131361807;

        public static final int btn_login_pressed = 2131361808;

        public static final int btn_logout_normal = 2131361809;

        public static final int btn_logout_pressed = 2131361810;

        public static final int btn_pressed_green_solid = 2131361811;

        public static final int btn_register_normal = 2131361812;

        public static final int btn_register_pressed = 2131361813;

        public static final int btn_white_normal = 2131361814;

        public static final int btn_white_pressed = 2131361815;

        public static final int calendar_top_bg = 2131361816;

        public static final int colorAccent = 2131361817;

        public static final int colorPrimary = 2131361818;

        public static final int colorPrimaryDark = 2131361819;

        public static final int common_bg = 2131361820;

        public static final int common_bottom_bar_normal_bg = 2131361821;

        public static final int common_bottom_bar_selected_bg = 2131361822;

        public static final int common_botton_bar_blue = 2131361823;

        public static final int common_top_bar_blue = 2131361824;

        public static final int divider_list = 2131361825;

        public static final int emojicon_tab_nomal = 2131361826;

        public static final int emojicon_tab_selected = 2131361827;

        public static final int error_item_color = 2131361828;

        public static final int gray = 2131361829;

        public static final int gray_normal = 2131361830;

        public static final int gray_pressed = 2131361831;

        public static final int green = 2131361832;

        public static final int grid_state_focused = 2131361833;

        public static final int grid_state_pressed = 2131361834;

        public static final int holo_blue_bright = 2131361835;

        public static final int holo_green_light = 2131361836;

        public static final int holo_orange_light = 2131361837;

        public static final int holo_red_light = 2131361838;

        public static final int list_itease_primary_color = 2131361839;

        public static final int list_itease_secondary_color = 2131361840;

        public static final int list_item_primary_color = 2131361841;

        public static final int list_item_secondary_color = 2131361842;

        public static final int orange = 2131361843;

        public static final int purple = 2131361844;

        public static final int red = 2131361845;

        public static final int tb_munion_item_force = 2131361846;

        public static final int top_bar_normal_bg = 2131361847;

        public static final int umeng_socialize_color_group = 2131361848;

        public static final int umeng_socialize_comments_bg = 2131361849;

        public static final int umeng_socialize_divider = 2131361850;

        public static final int umeng_socialize_edit_bg = 2131361851;

        public static final int umeng_socialize_grid_divider_line = 2131361852;

        public static final int umeng_socialize_list_item_bgcolor = 2131361853;

        public static final int umeng_socialize_list_item_textcolor = 2131361854;

        public static final int umeng_socialize_text_friends_list = 2131361855;

        public static final int umeng_socialize_text_share_content = 2131361856;

        public static final int umeng_socialize_text_time = 2131361857;

        public static final int umeng_socialize_text_title = 2131361858;

        public static final int umeng_socialize_text_ucenter = 2131361859;

        public static final int umeng_socialize_ucenter_bg = 2131361860;

        public static final int voip_interface_text_color = 2131361861;

        public static final int white = 2131361862;

        public static final int yellow = 2131361863;

        public static final int em_main_botton_text_color = 2131361864;

    }

    public static final class dimen {

        public static final int BasicTextSize = 2131165187;

        public static final int activity_horizontal_margin = 2131165186;

        public static final int activity_vertical_margin = 2131165194;

        public static final int alphabet_size = 2131165195;

        public static final int avatar_size = 2131165196;

        public static final int call_button_padding_left = 2131165197;

        public static final int call_button_padding_right = 2131165198;

        public static final int call_button_padding_vertical = 2131165199;

        public static final int chat_nick_margin_left = 2131165200;

        public static final int chat_nick_text_size = 2131165201;

        public static final int fab_margin = 2131165202;

        public static final int field_margin_right = 2131165203;

        public static final int field_textsize = 2131165204;

        public static final int header_footer_left_right_padding = 2131165205;

        public static final int header_footer_top_bottom_padding = 2131165206;

        public static final int height_row_weixin = 2131165207;

        public static final int height_top_bar = 2131165208;

        public static final int image_thumbnail_size = 2131165184;

        public static final int image_thumbnail_spacing = 2131165185;

        public static final int indicator_corner_radius = 2131165209;

        public static final int indicator_internal_padding = 2131165210;

        public static final int indicator_right_padding = 2131165211;

        public static final int margin_chat_activity = 2131165212;

        public static final int padding10 = 2131165213;

        public static final int padding_search_bar = 2131165214;

        public static final int publish_btn_width = 2131165215;

        public static final int sidebar_text_size = 2131165216;

        public static final int size_avatar = 2131165217;

        public static final int titlebar_height = 2131165218;

        public static final int LargeTextSize = 2131165188;

        public static final int LargestTextSize = 2131165189;

        public static final int SmallTextSize = 2131165190;

        public static final int SmallerTextSize = 2131165191;

        public static final int SmallerestTextSize = 2131165192;

        public static final int TitleTextSize = 2131165193;

        public static final int umeng_socialize_pad_window_height = 2131165219;

        public static final int umeng_socialize_pad_window_width = 2131165220;
    }

    public static final class drawable {

        public static final int actionsheet_bottom_normal = 2130837504;

        public static final int actionsheet_bottom_pressed = 2130837505;

        public static final int actionsheet_middle_normal = 2130837506;

        public static final int actionsheet_middle_pressed = 2130837507;

        public static final int actionsheet_single_normal = 2130837508;

        public static final int actionsheet_single_pressed = 2130837509;

        public static final int actionsheet_top_normal = 2130837510;

        public static final int actionsheet_top_pressed = 2130837511;

        public static final int ad_button_015_refresh_down_arrow = 2130837512;

        public static final int arrow_left = 2130837513;

        public static final int baidumap_ico_poi_on = 2130837514;

        public static final int bg_avatar = 2130837515;

        public static final int bg_logo = 2130837516;

        public static final int calendar_month_left = 2130837517;

        public static final int calendar_month_right = 2130837518;

        public static final int cw_border_blue_shape = 2130837519;

        public static final int cw_border_gray_shape = 2130837520;

        public static final int cw_border_red_shape = 2130837521;

        public static final int cw_border_white_shape = 2130837522;

        public static final int cw_btn_left_orange_shape = 2130837523;

        public static final int cw_btn_nomal = 2130837524;

        public static final int cw_btn_pressed = 2130837525;

        public static final int cw_btn_right_orange_shape = 2130837526;

        public static final int cw_checkbox = 2130837527;

        public static final int cw_edittext_gray_shape = 2130837528;

        public static final int cw_edittext_white_shape = 2130837529;

        public static final int default_ptr_flip = 2130837530;

        public static final int default_ptr_rotate = 2130837531;

        public static final int delete_expression = 2130837532;

        public static final int ease_app_panel_video_icon = 2130837533;

        public static final int ease_appitem_del_btn_normal = 2130837534;

        public static final int ease_appitem_del_btn_pressed = 2130837535;

        public static final int ease_back = 2130837536;

        public static final int ease_blue_add = 2130837537;

        public static final int ease_btn_blue_normal_shape = 2130837538;

        public static final int ease_btn_blue_pressed_shape = 2130837539;

        public static final int ease_btn_blue_selector = 2130837540;

        public static final int ease_btn_cancel_bj = 2130837541;

        public static final int ease_btn_cancel_normal_shape = 2130837542;

        public static final int ease_btn_cancel_pressed_shape = 2130837543;

        public static final int ease_chat_edit_normal = 2130837544;

        public static final int ease_chat_face_normal = 2130837545;

        public static final int ease_chat_face_pressed = 2130837546;

        public static final int ease_chat_image_normal = 2130837547;

        public static final int ease_chat_image_pressed = 2130837548;

        public static final int ease_chat_image_selector = 2130837549;

        public static final int ease_chat_item_file = 2130837550;

        public static final int ease_chat_location_normal = 2130837551;

        public static final int ease_chat_location_pressed = 2130837552;

        public static final int ease_chat_location_selector = 2130837553;

        public static final int ease_chat_press_speak_btn = 2130837554;

        public static final int ease_chat_press_speak_btn_normal = 2130837555;

        public static final int ease_chat_press_speak_btn_pressed = 2130837556;

        public static final int ease_chat_send_btn_normal = 2130837557;

        public static final int ease_chat_send_btn_pressed = 2130837558;

        public static final int ease_chat_send_btn_selector = 2130837559;

        public static final int ease_chat_takepic_normal = 2130837560;

        public static final int ease_chat_takepic_pressed = 2130837561;

        public static final int ease_chat_takepic_selector = 2130837562;

        public static final int ease_chat_video_call_receive = 2130837563;

        public static final int ease_chat_video_call_self = 2130837564;

        public static final int ease_chat_video_mask_to = 2130837565;

        public static final int ease_chat_voice_call_receive = 2130837566;

        public static final int ease_chat_voice_call_self = 2130837567;

        public static final int ease_chatfrom_bg = 2130837568;

        public static final int ease_chatfrom_bg_focused = 2130837569;

        public static final int ease_chatfrom_bg_normal = 2130837570;

        public static final int ease_chatfrom_voice_playing = 2130837571;

        public static final int ease_chatfrom_voice_playing_f1 = 2130837572;

        public static final int ease_chatfrom_voice_playing_f2 = 2130837573;

        public static final int ease_chatfrom_voice_playing_f3 = 2130837574;

        public static final int ease_chatting_biaoqing_btn_enable = 2130837575;

        public static final int ease_chatting_biaoqing_btn_normal = 2130837576;

        public static final int ease_chatting_setmode_keyboard_btn = 2130837577;

        public static final int ease_chatting_setmode_keyboard_btn_normal = 2130837578;

        public static final int ease_chatting_setmode_keyboard_btn_pressed = 2130837579;

        public static final int ease_chatting_setmode_voice_btn = 2130837580;

        public static final int ease_chatting_setmode_voice_btn_normal = 2130837581;

        public static final int ease_chatting_setmode_voice_btn_pressed = 2130837582;

        public static final int ease_chatto_bg = 2130837583;

        public static final int ease_chatto_bg_focused = 2130837584;

        public static final int ease_chatto_bg_normal = 2130837585;

        public static final int ease_chatto_voice_playing = 2130837586;

        public static final int ease_chatto_voice_playing_f1 = 2130837587;

        public static final int ease_chatto_voice_playing_f2 = 2130837588;

        public static final int ease_chatto_voice_playing_f3 = 2130837589;

        public static final int ease_close_icon = 2130837590;

        public static final int ease_common_tab_bg = 2130837591;

        public static final int ease_contact_list_normal = 2130837592;

        public static final int ease_contact_list_selected = 2130837593;

        public static final int ease_conversation_normal = 2130837594;

        public static final int ease_conversation_selected = 2130837595;

        public static final int ease_default_avatar = 2130837596;

        public static final int ease_default_expression = 2130837597;

        public static final int ease_default_image = 2130837598;

        public static final int ease_delete_expression = 2130837599;

        public static final int ease_dot_emojicon_selected = 2130837600;

        public static final int ease_dot_emojicon_unselected = 2130837601;

        public static final int ease_dx_checkbox_gray_on = 2130837602;

        public static final int ease_dx_checkbox_off = 2130837603;

        public static final int ease_dx_checkbox_on = 2130837604;

        public static final int ease_edit_text_bg = 2130837605;

        public static final int ease_group_icon = 2130837606;

        public static final int ease_groups_icon = 2130837607;

        public static final int ease_ic_launcher = 2130837608;

        public static final int ease_icon_marka = 2130837609;

        public static final int ease_input_bar_bg_active = 2130837610;

        public static final int ease_input_bar_bg_normal = 2130837611;

        public static final int ease_location_msg = 2130837612;

        public static final int ease_login_error_icon = 2130837613;

        public static final int ease_mm_listitem = 2130837614;

        public static final int ease_mm_listitem_disable = 2130837615;

        public static final int ease_mm_listitem_grey = 2130837616;

        public static final int ease_mm_listitem_grey_normal = 2130837617;

        public static final int ease_mm_listitem_pressed = 2130837618;

        public static final int ease_mm_listitem_simple = 2130837619;

        public static final int ease_mm_title_back = 2130837620;

        public static final int ease_mm_title_remove = 2130837621;

        public static final int ease_msg_state_fail_resend = 2130837622;

        public static final int ease_msg_state_fail_resend_pressed = 2130837623;

        public static final int ease_msg_state_failed_resend = 2130837624;

        public static final int ease_new_friends_icon = 2130837625;

        public static final int ease_open_icon = 2130837626;

        public static final int ease_record_animate_01 = 2130837627;

        public static final int ease_record_animate_02 = 2130837628;

        public static final int ease_record_animate_03 = 2130837629;

        public static final int ease_record_animate_04 = 2130837630;

        public static final int ease_record_animate_05 = 2130837631;

        public static final int ease_record_animate_06 = 2130837632;

        public static final int ease_record_animate_07 = 2130837633;

        public static final int ease_record_animate_08 = 2130837634;

        public static final int ease_record_animate_09 = 2130837635;

        public static final int ease_record_animate_10 = 2130837636;

        public static final int ease_record_animate_11 = 2130837637;

        public static final int ease_record_animate_12 = 2130837638;

        public static final int ease_record_animate_13 = 2130837639;

        public static final int ease_record_animate_14 = 2130837640;

        public static final int ease_recording_hint_bg = 2130837641;

        public static final int ease_recording_text_hint_bg = 2130837642;

        public static final int ease_seabar_input = 2130837643;

        public static final int ease_search_bar_icon_normal = 2130837644;

        public static final int ease_search_clear = 2130837645;

        public static final int ease_search_clear_normal = 2130837646;

        public static final int ease_search_clear_pressed = 2130837647;

        public static final int ease_settings_normal = 2130837648;

        public static final int ease_settings_selected = 2130837649;

        public static final int ease_show_head_toast_bg = 2130837650;

        public static final int ease_sidebar_background_pressed = 2130837651;

        public static final int ease_slidetab_bg_press = 2130837652;

        public static final int ease_timestampe_bg = 2130837653;

        public static final int ease_to_group_details_normal = 2130837654;

        public static final int ease_type_select_btn = 2130837655;

        public static final int ease_type_select_btn_nor = 2130837656;

        public static final int ease_type_select_btn_pressed = 2130837657;

        public static final int ease_unread_count_bg = 2130837658;

        public static final int ease_unread_dot = 2130837659;

        public static final int ease_video_download_btn_nor = 2130837660;

        public static final int ease_video_play_btn_small_nor = 2130837661;

        public static final int ease_video_recorder_start_btn = 2130837662;

        public static final int ease_video_recorder_stop_btn = 2130837663;

        public static final int ease_voice_unread = 2130837664;

        public static final int ee_1 = 2130837665;

        public static final int ee_10 = 2130837666;

        public static final int ee_11 = 2130837667;

        public static final int ee_12 = 2130837668;

        public static final int ee_13 = 2130837669;

        public static final int ee_14 = 2130837670;

        public static final int ee_15 = 2130837671;

        public static final int ee_16 = 2130837672;

        public static final int ee_17 = 2130837673;

        public static final int ee_18 = 2130837674;

        public static final int ee_19 = 2130837675;

        public static final int ee_2 = 2130837676;

        public static final int ee_20 = 2130837677;

        public static final int ee_21 = 2130837678;

        public static final int ee_22 = 2130837679;

        public static final int ee_23 = 2130837680;

        public static final int ee_24 = 2130837681;

        public static final int ee_25 = 2130837682;

        public static final int ee_26 = 2130837683;

        public static final int ee_27 = 2130837684;

        public static final int ee_28 = 2130837685;

        public static final int ee_29 = 2130837686;

        public static final int ee_3 = 2130837687;

        public static final int ee_30 = 2130837688;

        public static final int ee_31 = 2130837689;

        public static final int ee_32 = 2130837690;

        public static final int ee_33 = 2130837691;

        public static final int ee_34 = 2130837692;

        public static final int ee_35 = 2130837693;

        public static final int ee_4 = 2130837694;

        public static final int ee_5 = 2130837695;

        public static final int ee_6 = 2130837696;

        public static final int ee_7 = 2130837697;

        public static final int ee_8 = 2130837698;

        public static final int ee_9 = 2130837699;

        public static final int em_actionbar_camera_icon = 2130837700;

        public static final int em_add = 2130837701;

        public static final int em_add_public_group = 2130837702;

        public static final int em_app_panel_video_icon = 2130837703;

        public static final int em_app_pref_bg = 2130837704;

        public static final int em_appitem_del_btn = 2130837705;

        public static final int em_appitem_del_btn_normal = 2130837706;

        public static final int em_appitem_del_btn_pressed = 2130837707;

        public static final int em_back = 2130837708;

        public static final int em_blue_add = 2130837709;

        public static final int em_btn_bottom_selector = 2130837710;

        public static final int em_btn_gray_normal_shape = 2130837711;

        public static final int em_btn_gray_pressed_shape = 2130837712;

        public static final int em_btn_gray_selector = 2130837713;

        public static final int em_btn_green_normal_shape = 2130837714;

        public static final int em_btn_green_pressed_shape = 2130837715;

        public static final int em_btn_green_selector = 2130837716;

        public static final int em_btn_logout_normal_shape = 2130837717;

        public static final int em_btn_logout_pressed_shape = 2130837718;

        public static final int em_btn_style_alert_dialog_background = 2130837719;

        public static final int em_btn_style_alert_dialog_special = 2130837720;

        public static final int em_btn_white_normal_shape = 2130837721;

        public static final int em_btn_white_pressed_shape = 2130837722;

        public static final int em_btn_white_selector = 2130837723;

        public static final int em_button_bg = 2130837724;

        public static final int em_button_login_bg = 2130837725;

        public static final int em_button_myprofile_selector = 2130837726;

        public static final int em_button_normal_shape = 2130837727;

        public static final int em_button_register_bg = 2130837728;

        public static final int em_button_selector_shape = 2130837729;

        public static final int em_call_answer_bg = 2130837730;

        public static final int em_call_hangup_bg = 2130837731;

        public static final int em_camera_switch_normal = 2130837732;

        public static final int em_camera_switch_pressed = 2130837733;

        public static final int em_camera_switch_selector = 2130837734;

        public static final int em_chat_error_item_bg = 2130837735;

        public static final int em_chat_file_normal = 2130837736;

        public static final int em_chat_file_pressed = 2130837737;

        public static final int em_chat_file_selector = 2130837738;

        public static final int em_chat_video_call_normal = 2130837739;

        public static final int em_chat_video_call_pressed = 2130837740;

        public static final int em_chat_video_call_selector = 2130837741;

        public static final int em_chat_video_normal = 2130837742;

        public static final int em_chat_video_pressed = 2130837743;

        public static final int em_chat_video_selector = 2130837744;

        public static final int em_chat_voice_call_normal = 2130837745;

        public static final int em_chat_voice_call_pressed = 2130837746;

        public static final int em_chat_voice_call_selector = 2130837747;

        public static final int em_checkbox_bg_gray_selector = 2130837748;

        public static final int em_checkbox_bg_selector = 2130837749;

        public static final int em_confirm_dialog_bg2 = 2130837750;

        public static final int em_confirm_dialog_bottom_bg = 2130837751;

        public static final int em_confirm_dialog_top_bg = 2130837752;

        public static final int em_contact_list_normal = 2130837753;

        public static final int em_contact_list_selected = 2130837754;

        public static final int em_contact_list_togroup = 2130837755;

        public static final int em_context_menu_item_bg = 2130837756;

        public static final int em_conversation_normal = 2130837757;

        public static final int em_conversation_selected = 2130837758;

        public static final int em_create_group = 2130837759;

        public static final int em_default_avatar = 2130837760;

        public static final int em_default_face = 2130837761;

        public static final int em_default_image = 2130837762;

        public static final int em_delete_expression = 2130837763;

        public static final int em_dx_checkbox_gray_on = 2130837764;

        public static final int em_dx_checkbox_off = 2130837765;

        public static final int em_dx_checkbox_on = 2130837766;

        public static final int em_empty_photo = 2130837767;

        public static final int em_group_icon = 2130837768;

        public static final int em_groups_icon = 2130837769;

        public static final int em_ic_launcher = 2130837770;

        public static final int em_ic_right_arrow = 2130837771;

        public static final int em_icon_account = 2130837772;

        public static final int em_icon_marka = 2130837773;

        public static final int em_icon_mute_normal = 2130837774;

        public static final int em_icon_mute_on = 2130837775;

        public static final int em_icon_pwd = 2130837776;

        public static final int em_icon_speaker_normal = 2130837777;

        public static final int em_icon_speaker_on = 2130837778;

        public static final int em_input_bar_bg_active = 2130837779;

        public static final int em_input_bar_bg_normal = 2130837780;

        public static final int em_location_msg = 2130837781;

        public static final int em_login_error_icon = 2130837782;

        public static final int em_logo_uidemo = 2130837783;

        public static final int em_main_bottom_item_bg = 2130837784;

        public static final int em_mm_listitem_disable = 2130837785;

        public static final int em_mm_listitem_grey_normal = 2130837786;

        public static final int em_mm_listitem_pressed = 2130837787;

        public static final int em_mm_listitem_simple = 2130837788;

        public static final int em_mm_title_act_btn = 2130837789;

        public static final int em_mm_title_act_btn_normal = 2130837790;

        public static final int em_mm_title_act_btn_pressed = 2130837791;

        public static final int em_mm_title_back = 2130837792;

        public static final int em_mm_title_remove = 2130837793;

        public static final int em_msg_state_fail_resend = 2130837794;

        public static final int em_msg_state_fail_resend_pressed = 2130837795;

        public static final int em_new_friends_icon = 2130837796;

        public static final int em_nickename_input_bg = 2130837797;

        public static final int em_photogrid_list_selector = 2130837798;

        public static final int em_profile_headphoto_update_icon = 2130837799;

        public static final int em_red_circle = 2130837800;

        public static final int em_right_arrow_icon = 2130837801;

        public static final int em_roominfo_add_btn = 2130837802;

        public static final int em_roominfo_add_btn_normal = 2130837803;

        public static final int em_roominfo_add_btn_pressed = 2130837804;

        public static final int em_seabar_input = 2130837805;

        public static final int em_search_bar_icon_normal = 2130837806;

        public static final int em_search_clear_normal = 2130837807;

        public static final int em_search_clear_pressed = 2130837808;

        public static final int em_settings_normal = 2130837809;

        public static final int em_settings_selected = 2130837810;

        public static final int em_show_head_toast_bg = 2130837811;

        public static final int em_slidetab_bg_press = 2130837812;

        public static final int em_smiley_add_btn = 2130837813;

        public static final int em_smiley_add_btn_nor = 2130837814;

        public static final int em_smiley_add_btn_pressed = 2130837815;

        public static final int em_smiley_minus_btn = 2130837816;

        public static final int em_smiley_minus_btn_nor = 2130837817;

        public static final int em_smiley_minus_btn_pressed = 2130837818;

        public static final int em_splash = 2130837819;

        public static final int em_splash_gradient = 2130837820;

        public static final int em_splash_logo = 2130837821;

        public static final int em_tab_chat_bg = 2130837822;

        public static final int em_tab_contact_list_bg = 2130837823;

        public static final int em_tab_setting_bg = 2130837824;

        public static final int em_tab_unread_bg = 2130837825;

        public static final int em_to_group_details_normal = 2130837826;

        public static final int em_type_select_btn_nor = 2130837827;

        public static final int em_type_select_btn_pressed = 2130837828;

        public static final int em_unread_count_bg = 2130837829;

        public static final int em_unread_dot = 2130837830;

        public static final int em_video_download_btn_nor = 2130837831;

        public static final int em_video_play_btn_small_nor = 2130837832;

        public static final int em_video_recorder_start_btn = 2130837833;

        public static final int em_video_recorder_stop_btn = 2130837834;

        public static final int em_voice_call_hangup_bg = 2130837835;

        public static final int em_voice_unread = 2130837836;

        public static final int em_welcom_logo = 2130837837;

        public static final int gradient = 2130837838;

        public static final int home_f_1 = 2130837839;

        public static final int home_f_2 = 2130837840;

        public static final int home_f_3 = 2130837841;

        public static final int home_f_4 = 2130837842;

        public static final int ic_launcher = 2130837843;

        public static final int ic_logo = 2130837844;

        public static final int icon = 2130837845;

        public static final int icon39 = 2130837846;

        public static final int icon40 = 2130837847;

        public static final int icon41 = 2130837848;

        public static final int icon55 = 2130837849;

        public static final int icon60 = 2130837850;

        public static final int icon61 = 2130837851;

        public static final int icon62 = 2130837852;

        public static final int icon63 = 2130837853;

        public static final int icon64 = 2130837854;

        public static final int icon65 = 2130837855;

        public static final int icon79 = 2130837856;

        public static final int icon_002 = 2130837857;

        public static final int icon_002_cover = 2130837858;

        public static final int icon_007 = 2130837859;

        public static final int icon_007_cover = 2130837860;

        public static final int icon_010 = 2130837861;

        public static final int icon_010_cover = 2130837862;

        public static final int icon_012 = 2130837863;

        public static final int icon_012_cover = 2130837864;

        public static final int icon_013 = 2130837865;

        public static final int icon_013_cover = 2130837866;

        public static final int icon_018 = 2130837867;

        public static final int icon_018_cover = 2130837868;

        public static final int icon_019 = 2130837869;

        public static final int icon_019_cover = 2130837870;

        public static final int icon_020 = 2130837871;

        public static final int icon_020_cover = 2130837872;

        public static final int icon_021 = 2130837873;

        public static final int icon_021_cover = 2130837874;

        public static final int icon_022 = 2130837875;

        public static final int icon_022_cover = 2130837876;

        public static final int icon_024 = 2130837877;

        public static final int icon_024_cover = 2130837878;

        public static final int icon_027 = 2130837879;

        public static final int icon_027_cover = 2130837880;

        public static final int icon_029 = 2130837881;

        public static final int icon_029_cover = 2130837882;

        public static final int icon_030 = 2130837883;

        public static final int icon_030_cover = 2130837884;

        public static final int icon_035 = 2130837885;

        public static final int icon_035_cover = 2130837886;

        public static final int icon_040 = 2130837887;

        public static final int icon_040_cover = 2130837888;

        public static final int icon_arrow_left = 2130837889;

        public static final int icon_blue_day = 2130837890;

        public static final int icon_gray_day = 2130837891;

        public static final int icon_kefu = 2130837892;

        public static final int icon_l_1 = 2130837893;

        public static final int icon_l_14 = 2130837894;

        public static final int icon_l_15 = 2130837895;

        public static final int icon_l_16 = 2130837896;

        public static final int icon_l_17 = 2130837897;

        public static final int icon_l_18 = 2130837898;

        public static final int icon_l_19 = 2130837899;

        public static final int icon_l_2 = 2130837900;

        public static final int icon_l_20 = 2130837901;

        public static final int icon_l_21 = 2130837902;

        public static final int icon_l_22 = 2130837903;

        public static final int icon_l_23 = 2130837904;

        public static final int icon_l_24 = 2130837905;

        public static final int icon_l_25 = 2130837906;

        public static final int icon_l_26 = 2130837907;

        public static final int icon_l_27 = 2130837908;

        public static final int icon_l_28 = 2130837909;

        public static final int icon_l_29 = 2130837910;

        public static final int icon_l_3 = 2130837911;

        public static final int icon_l_30 = 2130837912;

        public static final int icon_l_31 = 2130837913;

        public static final int icon_l_32 = 2130837914;

        public static final int icon_l_33 = 2130837915;

        public static final int icon_l_34 = 2130837916;

        public static final int icon_l_35 = 2130837917;

        public static final int icon_l_36 = 2130837918;

        public static final int icon_l_37 = 2130837919;

        public static final int icon_l_38 = 2130837920;

        public static final int icon_l_39 = 2130837921;

        public static final int icon_l_4 = 2130837922;

        public static final int icon_l_40 = 2130837923;

        public static final int icon_l_41 = 2130837924;

        public static final int icon_l_42 = 2130837925;

        public static final int icon_l_43 = 2130837926;

        public static final int icon_l_44 = 2130837927;

        public static final int icon_l_45 = 2130837928;

        public static final int icon_l_46 = 2130837929;

        public static final int icon_l_47 = 2130837930;

        public static final int icon_l_48 = 2130837931;

        public static final int icon_l_49 = 2130837932;

        public static final int icon_l_5 = 2130837933;

        public static final int icon_l_50 = 2130837934;

        public static final int icon_l_51 = 2130837935;

        public static final int icon_l_52 = 2130837936;

        public static final int icon_l_53 = 2130837937;

        public static final int icon_l_54 = 2130837938;

        public static final int icon_l_55 = 2130837939;

        public static final int icon_l_56 = 2130837940;

        public static final int icon_l_57 = 2130837941;

        public static final int icon_l_58 = 2130837942;

        public static final int icon_l_59 = 2130837943;

        public static final int icon_l_60 = 2130837944;

        public static final int icon_l_61 = 2130837945;

        public static final int icon_l_62 = 2130837946;

        public static final int icon_l_63 = 2130837947;

        public static final int icon_l_64 = 2130837948;

        public static final int icon_l_65 = 2130837949;

        public static final int icon_l_66 = 2130837950;

        public static final int icon_l_67 = 2130837951;

        public static final int icon_l_68 = 2130837952;

        public static final int icon_l_69 = 2130837953;

        public static final int icon_l_70 = 2130837954;

        public static final int icon_l_71 = 2130837955;

        public static final int icon_l_72 = 2130837956;

        public static final int icon_l_73 = 2130837957;

        public static final int icon_l_74 = 2130837958;

        public static final int icon_l_75 = 2130837959;

        public static final int icon_l_76 = 2130837960;

        public static final int icon_l_77 = 2130837961;

        public static final int icon_l_78 = 2130837962;

        public static final int icon_l_79 = 2130837963;

        public static final int icon_l_80 = 2130837964;

        public static final int icon_l_81 = 2130837965;

        public static final int icon_l_82 = 2130837966;

        public static final int icon_l_83 = 2130837967;

        public static final int icon_l_84 = 2130837968;

        public static final int icon_l_85 = 2130837969;

        public static final int icon_l_86 = 2130837970;

        public static final int icon_l_87 = 2130837971;

        public static final int icon_message_change = 2130837972;

        public static final int icon_message_chat = 2130837973;

        public static final int icon_message_invite = 2130837974;

        public static final int icon_parise = 2130837975;

        public static final int icon_zan = 2130837976;

        public static final int icon_zan_true = 2130837977;

        public static final int indicator_arrow = 2130837978;

        public static final int indicator_bg_bottom = 2130837979;

        public static final int indicator_bg_top = 2130837980;

        public static final int loading_bg = 2130837981;

        public static final int loading_dialog_backound = 2130837982;

        public static final int sina_web_default = 2130837983;

        public static final int slt_as_ios7_cancel_bt = 2130837984;

        public static final int slt_as_ios7_other_bt_bottom = 2130837985;

        public static final int slt_as_ios7_other_bt_middle = 2130837986;

        public static final int slt_as_ios7_other_bt_single = 2130837987;

        public static final int slt_as_ios7_other_bt_top = 2130837988;

        /** tab bar 的图标 */
        public static final int tab1_default = 2130837989;

        public static final int tab1_pressed = 2130837990;

        public static final int tab2_default = 2130837991;

        public static final int tab2_pressed = 2130837992;

        public static final int tab3_default = 2130837993;

        public static final int tab3_pressed = 2130837994;

        public static final int tab4_default = 2130837995;

        public static final int tab4_pressed = 2130837996;

        public static final int tb_munion_icon = 2130837997;

        public static final int tb_munion_item_selector = 2130837998;

        public static final int umeng_common_gradient_green = 2130837999;

        public static final int umeng_common_gradient_orange = 2130838000;

        public static final int umeng_common_gradient_red = 2130838001;

        public static final int umeng_socialize_action_back = 2130838002;

        public static final int umeng_socialize_action_back_normal = 2130838003;

        public static final int umeng_socialize_action_back_selected = 2130838004;

        public static final int umeng_socialize_at_button = 2130838005;

        public static final int umeng_socialize_at_normal = 2130838006;

        public static final int umeng_socialize_at_selected = 2130838007;

        public static final int umeng_socialize_bind_bg = 2130838008;

        public static final int umeng_socialize_button_blue = 2130838009;

        public static final int umeng_socialize_button_grey = 2130838010;

        public static final int umeng_socialize_button_grey_blue = 2130838011;

        public static final int umeng_socialize_button_login = 2130838012;

        public static final int umeng_socialize_button_login_normal = 2130838013;

        public static final int umeng_socialize_button_login_pressed = 2130838014;

        public static final int umeng_socialize_button_red = 2130838015;

        public static final int umeng_socialize_button_red_blue = 2130838016;

        public static final int umeng_socialize_button_white = 2130838017;

        public static final int umeng_socialize_button_white_blue = 2130838018;

        public static final int umeng_socialize_default_avatar = 2130838019;

        public static final int umeng_socialize_douban_off = 2130838020;

        public static final int umeng_socialize_douban_on = 2130838021;

        public static final int umeng_socialize_facebook = 2130838022;

        public static final int umeng_socialize_fetch_image = 2130838023;

        public static final int umeng_socialize_follow_check = 2130838024;

        public static final int umeng_socialize_follow_off = 2130838025;

        public static final int umeng_socialize_follow_on = 2130838026;

        public static final int umeng_socialize_google = 2130838027;

        public static final int umeng_socialize_light_bar_bg = 2130838028;

        public static final int umeng_socialize_light_bar_bg_pad = 2130838029;

        public static final int umeng_socialize_location_ic = 2130838030;

        public static final int umeng_socialize_location_off = 2130838031;

        public static final int umeng_socialize_location_on = 2130838032;

        public static final int umeng_socialize_nav_bar_bg = 2130838033;

        public static final int umeng_socialize_nav_bar_bg_pad = 2130838034;

        public static final int umeng_socialize_oauth_check = 2130838035;

        public static final int umeng_socialize_oauth_check_off = 2130838036;

        public static final int umeng_socialize_oauth_check_on = 2130838037;

        public static final int umeng_socialize_qq_off = 2130838038;

        public static final int umeng_socialize_qq_on = 2130838039;

        public static final int umeng_socialize_qzone_off = 2130838040;

        public static final int umeng_socialize_qzone_on = 2130838041;

        public static final int umeng_socialize_refersh = 2130838042;

        public static final int umeng_socialize_renren_off = 2130838043;

        public static final int umeng_socialize_renren_on = 2130838044;

        public static final int umeng_socialize_search_icon = 2130838045;

        public static final int umeng_socialize_shape_solid_black = 2130838046;

        public static final int umeng_socialize_shape_solid_grey = 2130838047;

        public static final int umeng_socialize_share_music = 2130838048;

        public static final int umeng_socialize_share_pic = 2130838049;

        public static final int umeng_socialize_share_to_button = 2130838050;

        public static final int umeng_socialize_share_transparent_corner = 2130838051;

        public static final int umeng_socialize_share_video = 2130838052;

        public static final int umeng_socialize_shareboard_item_background = 2130838053;

        public static final int umeng_socialize_sidebar_normal = 2130838054;

        public static final int umeng_socialize_sidebar_selected = 2130838055;

        public static final int umeng_socialize_sidebar_selector = 2130838056;

        public static final int umeng_socialize_sina_off = 2130838057;

        public static final int umeng_socialize_sina_on = 2130838058;

        public static final int umeng_socialize_title_back_bt = 2130838059;

        public static final int umeng_socialize_title_back_bt_normal = 2130838060;

        public static final int umeng_socialize_title_back_bt_selected = 2130838061;

        public static final int umeng_socialize_title_right_bt = 2130838062;

        public static final int umeng_socialize_title_right_bt_normal = 2130838063;

        public static final int umeng_socialize_title_right_bt_selected = 2130838064;

        public static final int umeng_socialize_title_tab_button_left = 2130838065;

        public static final int umeng_socialize_title_tab_button_right = 2130838066;

        public static final int umeng_socialize_title_tab_left_normal = 2130838067;

        public static final int umeng_socialize_title_tab_left_pressed = 2130838068;

        public static final int umeng_socialize_title_tab_right_normal = 2130838069;

        public static final int umeng_socialize_title_tab_right_pressed = 2130838070;

        public static final int umeng_socialize_twitter = 2130838071;

        public static final int umeng_socialize_tx_off = 2130838072;

        public static final int umeng_socialize_tx_on = 2130838073;

        public static final int umeng_socialize_wechat = 2130838074;

        public static final int umeng_socialize_wechat_gray = 2130838075;

        public static final int umeng_socialize_window_shadow_pad = 2130838076;

        public static final int umeng_socialize_wxcircle = 2130838077;

        public static final int umeng_socialize_wxcircle_gray = 2130838078;

        public static final int umeng_socialize_x_button = 2130838079;

        public static final int umeng_update_btn_check_off_focused_holo_light = 2130838080;

        public static final int umeng_update_btn_check_off_holo_light = 2130838081;

        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838082;

        public static final int umeng_update_btn_check_on_focused_holo_light = 2130838083;

        public static final int umeng_update_btn_check_on_holo_light = 2130838084;

        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838085;

        public static final int umeng_update_button_cancel_bg_focused = 2130838086;

        public static final int umeng_update_button_cancel_bg_normal = 2130838087;

        public static final int umeng_update_button_cancel_bg_selector = 2130838088;

        public static final int umeng_update_button_cancel_bg_tap = 2130838089;

        public static final int umeng_update_button_check_selector = 2130838090;

        public static final int umeng_update_button_close_bg_selector = 2130838091;

        public static final int umeng_update_button_ok_bg_focused = 2130838092;

        public static final int umeng_update_button_ok_bg_normal = 2130838093;

        public static final int umeng_update_button_ok_bg_selector = 2130838094;

        public static final int umeng_update_button_ok_bg_tap = 2130838095;

        public static final int umeng_update_close_bg_normal = 2130838096;

        public static final int umeng_update_close_bg_tap = 2130838097;

        public static final int umeng_update_dialog_bg = 2130838098;

        public static final int umeng_update_title_bg = 2130838099;

        public static final int umeng_update_wifi_disable = 2130838100;

        public static final int updating = 2130838101;

        public static final int updating_spinner = 2130838102;

        public static final int wechat_fav = 2130838103;

        public static final int yd1 = 2130838104;

        public static final int yd2 = 2130838105;

        public static final int yd3 = 2130838106;
    }

    public static final class id {

        public static final int Large = 2131427343;

        public static final int checkbox = 2131427602;

        public static final int Normal = 2131427344;

        public static final int Small = 2131427345;

        public static final int aa = 2131427790;

        public static final int aaa = 2131427780;

        public static final int aaaa = 2131427794;

        public static final int action_settings = 2131427900;

        public static final int ad_image = 2131427819;

        public static final int add_collect_tv = 2131427487;

        public static final int add_list_friends = 2131427597;

        public static final int add_to_blacklist = 2131427893;

        public static final int addchild = 2131427449;

        public static final int address = 2131427432;

        public static final int address_distance = 2131427777;

        public static final int address_layout = 2131427431;

        public static final int age = 2131427793;

        public static final int agree = 2131427755;

        public static final int alert = 2131427390;

        public static final int alert_message = 2131427512;

        public static final int application_item = 2131427704;

        public static final int arrow_right = 2131427781;

        public static final int auto_focus = 2131427328;

        public static final int avatar = 2131427371;

        public static final int avatar2 = 2131427788;

        public static final int avatar_container = 2131427533;

        public static final int avatar_layout = 2131427486;

        public static final int baby_layout = 2131427451;

        public static final int baby_nickname = 2131427452;

        public static final int baby_radiogroup = 2131427453;

        public static final int badge_delete = 2131427743;

        public static final int bmapView = 2131427507;

        public static final int both = 2131427348;

        public static final int bottom_emojicon_layout = 2131427366;

        public static final int bottom_layout = 2131427384;

        public static final int browse = 2131427778;

        public static final int browse_count = 2131427367;

        public static final int btn_add_to_group = 2131427634;

        public static final int btn_address_list = 2131427647;

        public static final int btn_answer_call = 2131427694;

        public static final int btn_cancel = 2131427513;

        public static final int btn_container_address_list = 2131427646;

        public static final int btn_container_conversation = 2131427644;

        public static final int btn_container_setting = 2131427648;

        public static final int btn_conversation = 2131427645;

        public static final int btn_emojicon = 2131427381;

        public static final int btn_exit = 2131427747;

        public static final int btn_exit_grp = 2131427624;

        public static final int btn_exitdel_grp = 2131427625;

        public static final int btn_hangup_call = 2131427691;

        public static final int btn_location_send = 2131427506;

        public static final int btn_logout = 2131427739;

        public static final int btn_more = 2131427580;

        public static final int btn_ok = 2131427514;

        public static final int btn_press_to_speak = 2131427574;

        public static final int btn_record_video = 2131427681;

        public static final int btn_refuse_call = 2131427693;

        public static final int btn_save = 2131427658;

        public static final int btn_search = 2131427662;

        public static final int btn_send = 2131427581;

        public static final int btn_set_mode_keyboard = 2131427573;

        public static final int btn_set_mode_voice = 2131427572;

        public static final int btn_setting = 2131427649;

        public static final int btn_switch_camera = 2131427682;

        public static final int bubble = 2131427540;

        public static final int button_avatar = 2131427741;

        public static final int button_uploadlog = 2131427605;

        public static final int calendar = 2131427364;

        public static final int calendarCenter = 2131427361;

        public static final int calendarLeft = 2131427362;

        public static final int calendarRight = 2131427363;

        public static final int cb_member_inviter = 2131427656;

        public static final int cb_public = 2131427653;

        public static final int center_title = 2131427641;

        public static final int chat = 2131427483;

        public static final int chat_menu_container = 2131427566;

        public static final int chat_room_item = 2131427706;

        public static final int chat_swipe_layout = 2131427516;

        public static final int chatting_content_iv = 2131427550;

        public static final int chatting_length_iv = 2131427553;

        public static final int chatting_size_iv = 2131427552;

        public static final int chatting_status_btn = 2131427554;

        public static final int chatting_video_data_area = 2131427551;

        public static final int check = 2131427498;

        public static final int child_layout = 2131427500;

        public static final int child_list = 2131427494;

        public static final int childs_list = 2131427450;

        public static final int chronometer = 2131427678;

        public static final int clear_all_history = 2131427618;

        public static final int close = 2131427346;

        public static final int code = 2131427477;

        public static final int collect = 2131427369;

        public static final int comment = 2131427382;

        public static final int comments_images = 2131427383;

        public static final int comments_list = 2131427379;

        public static final int contact_list = 2131427526;

        public static final int container = 2131427411;

        public static final int content = 2131427358;

        public static final int content2 = 2131427789;

        public static final int content_container = 2131427525;

        public static final int content_layout = 2131427375;

        public static final int content_list = 2131427481;

        public static final int create_lables = 2131427413;

        public static final int date = 2131427434;

        public static final int date_layout = 2131427433;

        public static final int day = 2131427435;

        public static final int day_add = 2131427456;

        public static final int day_jian = 2131427457;

        public static final int decode = 2131427329;

        public static final int decode_failed = 2131427330;

        public static final int decode_succeeded = 2131427331;

        public static final int delete_alert = 2131427501;

        public static final int delete_contact = 2131427892;

        public static final int delete_conversation = 2131427897;

        public static final int delete_message = 2131427898;

        public static final int deletechild = 2131427502;

        public static final int desc = 2131427389;

        public static final int desc_group = 2131427792;

        public static final int dialog_view = 2131427503;

        public static final int disabled = 2131427349;

        public static final int distance = 2131427395;

        public static final int edit_group_introduction = 2131427652;

        public static final int edit_group_name = 2131427651;

        public static final int edit_note = 2131427598;

        public static final int edittext = 2131427607;

        public static final int edittext_layout = 2131427575;

        public static final int email_contanier = 2131427631;

        public static final int emojicon = 2131427529;

        public static final int emojicon_menu_container = 2131427570;

        public static final int encode_failed = 2131427332;

        public static final int encode_succeeded = 2131427333;

        public static final int et_comment = 2131427380;

        public static final int et_input_nickname = 2131427657;

        public static final int et_search_id = 2131427663;

        public static final int et_sendmessage = 2131427576;

        public static final int exchange = 2131427492;

        public static final int extend_menu = 2131427569;

        public static final int extend_menu_container = 2131427568;

        public static final int fansCount = 2131427489;

        public static final int fans_layout = 2131427765;

        public static final int fl_error_item = 2131427527;

        public static final int fl_inner = 2131427814;

        public static final int flip = 2131427355;

        public static final int floating_header = 2131427583;

        public static final int followCount = 2131427490;

        public static final int follows_layout = 2131427767;

        public static final int foraddress = 2131427466;

        public static final int foraddress_layout = 2131427465;

        public static final int fragment_container = 2131427650;

        public static final int gridView = 2131427603;

        public static final int gridview = 2131427334;

        public static final int group = 2131427493;

        public static final int group_item = 2131427705;

        public static final int group_name = 2131427608;

        public static final int guide_btn_start = 2131427760;

        public static final int guide_image = 2131427759;

        public static final int header = 2131427536;

        public static final int home_list_type = 2131427783;

        public static final int home_tab_child = 2131427773;

        public static final int home_tab_exchange = 2131427772;

        public static final int home_tab_member = 2131427774;

        public static final int home_tab_where_to_go = 2131427775;

        public static final int home_tv_city = 2131427761;

        public static final int ic_right_arrow = 2131427672;

        public static final int icon = 2131427785;

        public static final int id_0 = 2131427448;

        public static final int id_00 = 2131427455;

        public static final int id_1 = 2131427447;

        public static final int id_11 = 2131427454;

        public static final int id_page_vp = 2131427415;

        public static final int id_switch_tab_ll = 2131427416;

        public static final int id_tab_1 = 2131427417;

        public static final int id_tab_2 = 2131427419;

        public static final int id_tab_3 = 2131427421;

        public static final int id_tab_4 = 2131427423;

        public static final int id_tab_line_iv = 2131427425;

        public static final int id_tab_line_iv_2 = 2131427460;

        public static final int id_tab_tv_1 = 2131427418;

        public static final int id_tab_tv_2 = 2131427420;

        public static final int id_tab_tv_3 = 2131427422;

        public static final int id_tab_tv_4 = 2131427424;

        public static final int image = 2131427496;

        public static final int imageView = 2131427701;

        public static final int images = 2131427376;

        public static final int images_layout = 2131427438;

        public static final int imageview = 2131427748;

        public static final int imags_gridview = 2131427459;

        public static final int img = 2131427504;

        public static final int indicator = 2131427600;

        public static final int indicator_view = 2131427585;

        public static final int input_menu = 2131427521;

        public static final int item_group = 2131427770;

        public static final int iv_avatar = 2131427742;

        public static final int iv_call_icon = 2131427555;

        public static final int iv_expression = 2131427530;

        public static final int iv_face_checked = 2131427579;

        public static final int iv_face_normal = 2131427578;

        public static final int iv_handsfree = 2131427690;

        public static final int iv_icon = 2131427563;

        public static final int iv_mute = 2131427689;

        public static final int iv_neterror = 2131427699;

        public static final int iv_password = 2131427639;

        public static final int iv_splash_logo = 2131427666;

        public static final int iv_switch_close = 2131427589;

        public static final int iv_switch_open = 2131427588;

        public static final int iv_unread_voice = 2131427558;

        public static final int iv_userhead = 2131427539;

        public static final int iv_username = 2131427636;

        public static final int iv_voice = 2131427556;

        public static final int lables = 2131427378;

        public static final int lables_layout = 2131427377;

        public static final int lables_list = 2131427414;

        public static final int launch_product_query = 2131427335;

        public static final int layout_calendar = 2131427359;

        public static final int layout_desc = 2131427374;

        public static final int layout_name = 2131427387;

        public static final int layout_user = 2131427385;

        public static final int left_image = 2131427592;

        public static final int left_layout = 2131427591;

        public static final int left_nick = 2131427714;

        public static final int list = 2131427517;

        public static final int list_friends = 2131427412;

        public static final int list_itease_layout = 2131427532;

        public static final int list_item_des = 2131427786;

        public static final int list_item_icon = 2131427782;

        public static final int list_item_txt = 2131427784;

        public static final int listview = 2131427628;

        public static final int ll_black_list = 2131427724;

        public static final int ll_bottom_container = 2131427687;

        public static final int ll_btns = 2131427675;

        public static final int ll_coming_call = 2131427692;

        public static final int ll_diagnose = 2131427726;

        public static final int ll_face_container = 2131427518;

        public static final int ll_group = 2131427757;

        public static final int ll_loading = 2131427548;

        public static final int ll_open_invite = 2131427654;

        public static final int ll_set_me = 2131427738;

        public static final int ll_set_push_nick = 2131427727;

        public static final int ll_set_pwd = 2131427737;

        public static final int ll_surface_baseline = 2131427686;

        public static final int ll_top_container = 2131427676;

        public static final int ll_user = 2131427599;

        public static final int ll_user_profile = 2131427725;

        public static final int ll_voice_control = 2131427688;

        public static final int loading = 2131427630;

        public static final int loading_bar = 2131427744;

        public static final int loading_layout = 2131427509;

        public static final int loading_text = 2131427745;

        public static final int local_surface = 2131427685;

        public static final int locationpois_address = 2131427797;

        public static final int locationpois_linearlayout = 2131427795;

        public static final int locationpois_name = 2131427796;

        public static final int login_btn_login = 2131427640;

        public static final int mVideoView = 2131427750;

        public static final int mainLayout = 2131427642;

        public static final int main_bdmap = 2131427427;

        public static final int main_bottom = 2131427643;

        public static final int main_pois = 2131427428;

        public static final int main_search_address = 2131427429;

        public static final int main_search_pois = 2131427430;

        public static final int main_tab_index_icon = 2131427398;

        public static final int main_tab_index_layout = 2131427397;

        public static final int main_tab_index_txt = 2131427399;

        public static final int main_tab_me_icon = 2131427408;

        public static final int main_tab_me_layout = 2131427407;

        public static final int main_tab_me_txt = 2131427409;

        public static final int main_tab_ts_icon = 2131427404;

        public static final int main_tab_ts_layout = 2131427403;

        public static final int main_tab_ts_txt = 2131427405;

        public static final int main_tab_video_icon = 2131427401;

        public static final int main_tab_video_layout = 2131427400;

        public static final int main_tab_video_txt = 2131427402;

        public static final int main_tabbar_bottom = 2131427396;

        public static final int main_top_RL = 2131427426;

        public static final int manualOnly = 2131427350;

        public static final int me_fansCount = 2131427766;

        public static final int me_followCount = 2131427768;

        public static final int me_iv_avatar = 2131427763;

        public static final int me_listview_menu = 2131427769;

        public static final int me_tv_nickname = 2131427764;

        public static final int member = 2131427491;

        public static final int member_layout = 2131427776;

        public static final int message = 2131427535;

        public static final int message_list = 2131427522;

        public static final int mic_image = 2131427595;

        public static final int msg_state = 2131427534;

        public static final int msg_status = 2131427559;

        public static final int name = 2131427388;

        public static final int near_member_list = 2131427771;

        public static final int nickname = 2131427372;

        public static final int nickname2 = 2131427440;

        public static final int nickname_tv = 2131427713;

        public static final int open = 2131427347;

        public static final int open_time = 2131427497;

        public static final int opposite_surface = 2131427674;

        public static final int p_l_add = 2131427467;

        public static final int p_l_jian = 2131427469;

        public static final int p_s_add = 2131427470;

        public static final int p_s_jian = 2131427472;

        public static final int pager_view = 2131427584;

        public static final int parise = 2131427368;

        public static final int password = 2131427474;

        public static final int passwordre = 2131427478;

        public static final int passwordre2 = 2131427485;

        public static final int pb_load_local = 2131427508;

        public static final int percentage = 2131427549;

        public static final int person_count = 2131427436;

        public static final int person_l_value = 2131427468;

        public static final int person_s_value = 2131427471;

        public static final int plan = 2131427499;

        public static final int poisearch_address = 2131427799;

        public static final int poisearch_distance = 2131427800;

        public static final int poisearch_name = 2131427798;

        public static final int pop_layout = 2131427801;

        public static final int praise = 2131427779;

        public static final int price = 2131427441;

        public static final int price1 = 2131427443;

        public static final int price2 = 2131427444;

        public static final int price_layout = 2131427442;

        public static final int primary_menu = 2131427528;

        public static final int primary_menu_container = 2131427567;

        public static final int profile_avatar = 2131427712;

        public static final int profile_layout = 2131427711;

        public static final int profile_nickname = 2131427715;

        public static final int progressBar = 2131427510;

        public static final int progress_bar = 2131427542;

        public static final int progress_bar_parent = 2131427858;

        public static final int progress_frame = 2131427821;

        public static final int promoter_frame = 2131427820;

        public static final int ptr_id_arrow = 2131427812;

        public static final int ptr_id_header = 2131427808;

        public static final int ptr_id_header_container = 2131427807;

        public static final int ptr_id_last_updated = 2131427811;

        public static final int ptr_id_spinner = 2131427813;

        public static final int ptr_id_text = 2131427810;

        public static final int ptr_id_textwrapper = 2131427809;

        public static final int publish = 2131427392;

        public static final int pullDownFromTop = 2131427351;

        public static final int pullFromEnd = 2131427352;

        public static final int pullFromStart = 2131427353;

        public static final int pullUpFromBottom = 2131427354;

        public static final int pull_to_refresh_image = 2131427815;

        public static final int pull_to_refresh_list = 2131427762;

        public static final int pull_to_refresh_progress = 2131427816;

        public static final int pull_to_refresh_scrollview = 2131427365;

        public static final int pull_to_refresh_sub_text = 2131427818;

        public static final int pull_to_refresh_text = 2131427817;

        public static final int query = 2131427564;

        public static final int quit = 2131427336;

        public static final int radiogroup_sex = 2131427446;

        public static final int recorder_start = 2131427751;

        public static final int recorder_stop = 2131427752;

        public static final int recording_hint = 2131427596;

        public static final int register_alert = 2131427473;

        public static final int remove = 2131427899;

        public static final int restart_preview = 2131427337;

        public static final int return_scan_result = 2131427338;

        public static final int right_image = 2131427594;

        public static final int right_layout = 2131427593;

        public static final int rl_blacklist = 2131427620;

        public static final int rl_bottom = 2131427571;

        public static final int rl_change_group_name = 2131427619;

        public static final int rl_error_item = 2131427708;

        public static final int rl_face = 2131427577;

        public static final int rl_group = 2131427753;

        public static final int rl_group_id = 2131427609;

        public static final int rl_group_nick = 2131427612;

        public static final int rl_group_owner = 2131427615;

        public static final int rl_nickname = 2131427670;

        public static final int rl_password = 2131427638;

        public static final int rl_picture = 2131427562;

        public static final int rl_search = 2131427623;

        public static final int rl_searched_group = 2131427664;

        public static final int rl_switch_adaptive_video_encode = 2131427735;

        public static final int rl_switch_auto_accept_group_invitation = 2131427733;

        public static final int rl_switch_block_groupmsg = 2131427621;

        public static final int rl_switch_chatroom_owner_leave = 2131427729;

        public static final int rl_switch_delete_msg_when_exit_group = 2131427731;

        public static final int rl_switch_notification = 2131427709;

        public static final int rl_switch_sound = 2131427717;

        public static final int rl_switch_speaker = 2131427722;

        public static final int rl_switch_vibrate = 2131427720;

        public static final int rl_title_bar = 2131427660;

        public static final int rl_username = 2131427635;

        public static final int robot_item = 2131427707;

        public static final int root = 2131427590;

        public static final int root_layout = 2131427673;

        public static final int rotate = 2131427356;

        public static final int save_baby = 2131427458;

        public static final int scroll_view = 2131427495;

        public static final int scrollview = 2131427339;

        public static final int search = 2131427479;

        public static final int search_bar_view = 2131427524;

        public static final int search_book_contents_failed = 2131427340;

        public static final int search_book_contents_succeeded = 2131427341;

        public static final int search_clear = 2131427565;

        public static final int second_desc = 2131427655;

        public static final int seekbar_y_detal = 2131427683;

        public static final int send = 2131427484;

        public static final int sex = 2131427373;

        public static final int sex_user = 2131427488;

        public static final int share = 2131427370;

        public static final int share_iv_qq = 2131427806;

        public static final int share_iv_qq_qzone = 2131427804;

        public static final int share_iv_sina = 2131427803;

        public static final int share_iv_wx = 2131427805;

        public static final int share_iv_wx_cyc = 2131427802;

        public static final int show_iamge_viewpager = 2131427482;

        public static final int sidebar = 2131427582;

        public static final int signature = 2131427537;

        public static final int splash_root = 2131427665;

        public static final int status_msg = 2131427822;

        public static final int swing_card = 2131427698;

        public static final int swipe_layout = 2131427740;

        public static final int switch_adaptive_video_encode = 2131427736;

        public static final int switch_auto_accept_group_invitation = 2131427734;

        public static final int switch_btn = 2131427622;

        public static final int switch_delete_msg_when_exit_group = 2131427732;

        public static final int switch_notification = 2131427710;

        public static final int switch_owner_leave = 2131427730;

        public static final int switch_sound = 2131427718;

        public static final int switch_speaker = 2131427723;

        public static final int switch_vibrate = 2131427721;

        public static final int tab1_listview = 2131427393;

        public static final int tab_bar = 2131427586;

        public static final int tab_container = 2131427587;

        public static final int text = 2131427515;

        public static final int textView = 2131427511;

        public static final int textview = 2131427749;

        public static final int textview1 = 2131427716;

        public static final int textview2 = 2131427719;

        public static final int textview4 = 2131427728;

        public static final int time = 2131427394;

        public static final int timestamp = 2131427538;

        public static final int tipTextView = 2131427505;

        public static final int title = 2131427462;

        public static final int title_bar = 2131427520;

        public static final int title_group = 2131427791;

        public static final int title_layout = 2131427461;

        public static final int titlebar = 2131427357;

        public static final int titlebar_layout_center_iv = 2131427828;

        public static final int titlebar_layout_center_layout = 2131427826;

        public static final int titlebar_layout_center_tv = 2131427829;

        public static final int titlebar_layout_left_iv = 2131427824;

        public static final int titlebar_layout_left_layout = 2131427823;

        public static final int titlebar_layout_left_tv = 2131427825;

        public static final int titlebar_layout_right_iv = 2131427830;

        public static final int titlebar_layout_right_layout = 2131427827;

        public static final int titlebar_layout_right_tv = 2131427831;

        public static final int topLayout = 2131427696;

        public static final int top_bar = 2131427601;

        public static final int top_layout = 2131427360;

        public static final int travl_layout = 2131427437;

        public static final int tv_ack = 2131427560;

        public static final int tv_admin = 2131427632;

        public static final int tv_call_monitor = 2131427684;

        public static final int tv_call_state = 2131427677;

        public static final int tv_calling_duration = 2131427697;

        public static final int tv_cancel = 2131427626;

        public static final int tv_chatcontent = 2131427547;

        public static final int tv_code = 2131427476;

        public static final int tv_code_get = 2131427475;

        public static final int tv_connect_errormsg = 2131427700;

        public static final int tv_contact_details = 2131427661;

        public static final int tv_delivered = 2131427561;

        public static final int tv_file_name = 2131427543;

        public static final int tv_file_size = 2131427544;

        public static final int tv_file_state = 2131427545;

        public static final int tv_groupName = 2131427758;

        public static final int tv_group_id = 2131427610;

        public static final int tv_group_id_value = 2131427611;

        public static final int tv_group_nick = 2131427613;

        public static final int tv_group_nick_value = 2131427614;

        public static final int tv_group_owner = 2131427616;

        public static final int tv_group_owner_value = 2131427617;

        public static final int tv_introduction = 2131427633;

        public static final int tv_is_p2p = 2131427679;

        public static final int tv_length = 2131427557;

        public static final int tv_location = 2131427546;

        public static final int tv_name = 2131427531;

        public static final int tv_network_status = 2131427695;

        public static final int tv_nick = 2131427680;

        public static final int tv_nickname_description = 2131427659;

        public static final int tv_no_result = 2131427629;

        public static final int tv_search = 2131427627;

        public static final int tv_text = 2131427746;

        public static final int tv_title = 2131427606;

        public static final int tv_userid = 2131427541;

        public static final int tv_version = 2131427604;

        public static final int type_grid = 2131427480;

        public static final int umeng_common_icon_view = 2131427832;

        public static final int umeng_common_notification = 2131427836;

        public static final int umeng_common_notification_controller = 2131427833;

        public static final int umeng_common_progress_bar = 2131427839;

        public static final int umeng_common_progress_text = 2131427838;

        public static final int umeng_common_rich_notification_cancel = 2131427835;

        public static final int umeng_common_rich_notification_continue = 2131427834;

        public static final int umeng_common_title = 2131427837;

        public static final int umeng_socialize_alert_body = 2131427841;

        public static final int umeng_socialize_alert_button = 2131427843;

        public static final int umeng_socialize_alert_footer = 2131427842;

        public static final int umeng_socialize_first_area = 2131427847;

        public static final int umeng_socialize_first_area_title = 2131427846;

        public static final int umeng_socialize_follow = 2131427855;

        public static final int umeng_socialize_follow_check = 2131427856;

        public static final int umeng_socialize_follow_layout = 2131427862;

        public static final int umeng_socialize_full_alert_dialog_divider = 2131427853;

        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131427850;

        public static final int umeng_socialize_full_alert_dialog_item_status = 2131427852;

        public static final int umeng_socialize_full_alert_dialog_item_text = 2131427851;

        public static final int umeng_socialize_location_ic = 2131427864;

        public static final int umeng_socialize_location_progressbar = 2131427865;

        public static final int umeng_socialize_second_area = 2131427849;

        public static final int umeng_socialize_second_area_title = 2131427848;

        public static final int umeng_socialize_share_at = 2131427866;

        public static final int umeng_socialize_share_bottom_area = 2131427861;

        public static final int umeng_socialize_share_edittext = 2131427871;

        public static final int umeng_socialize_share_image = 2131427867;

        public static final int umeng_socialize_share_location = 2131427863;

        public static final int umeng_socialize_share_previewImg = 2131427868;

        public static final int umeng_socialize_share_previewImg_progressbar = 2131427870;

        public static final int umeng_socialize_share_previewImg_remove = 2131427869;

        public static final int umeng_socialize_share_root = 2131427859;

        public static final int umeng_socialize_share_titlebar = 2131427860;

        public static final int umeng_socialize_share_word_num = 2131427872;

        public static final int umeng_socialize_shareboard_image = 2131427873;

        public static final int umeng_socialize_shareboard_pltform_name = 2131427874;

        public static final int umeng_socialize_spinner_img = 2131427875;

        public static final int umeng_socialize_spinner_txt = 2131427876;

        public static final int umeng_socialize_tipinfo = 2131427840;

        public static final int umeng_socialize_title = 2131427844;

        public static final int umeng_socialize_title_bar_leftBt = 2131427877;

        public static final int umeng_socialize_title_bar_middleTv = 2131427878;

        public static final int umeng_socialize_title_bar_middle_tab = 2131427879;

        public static final int umeng_socialize_title_bar_rightBt = 2131427882;

        public static final int umeng_socialize_title_bar_rightBt_progress = 2131427883;

        public static final int umeng_socialize_title_middle_left = 2131427880;

        public static final int umeng_socialize_title_middle_right = 2131427881;

        public static final int umeng_socialize_titlebar = 2131427854;

        public static final int umeng_update_content = 2131427887;

        public static final int umeng_update_frame = 2131427884;

        public static final int umeng_update_id_cancel = 2131427890;

        public static final int umeng_update_id_check = 2131427888;

        public static final int umeng_update_id_close = 2131427886;

        public static final int umeng_update_id_ignore = 2131427891;

        public static final int umeng_update_id_ok = 2131427889;

        public static final int umeng_update_wifi_indicator = 2131427885;

        public static final int umeng_xp_ScrollView = 2131427845;

        public static final int unread_address_number = 2131427410;

        public static final int unread_msg_number = 2131427406;

        public static final int update_avatar = 2131427445;

        public static final int update_blacklist = 2131427895;

        public static final int update_contacts = 2131427894;

        public static final int update_groups = 2131427896;

        public static final int user = 2131427386;

        public static final int user_avatar = 2131427439;

        public static final int user_head_avatar = 2131427667;

        public static final int user_head_headphoto_update = 2131427668;

        public static final int user_nickname = 2131427671;

        public static final int user_state = 2131427756;

        public static final int user_username = 2131427669;

        public static final int username = 2131427637;

        public static final int users_list = 2131427391;

        public static final int vPager = 2131427519;

        public static final int video_data_area = 2131427703;

        public static final int video_icon = 2131427702;

        public static final int voice_recorder = 2131427523;

        public static final int webView = 2131427857;

        public static final int webview = 2131427342;

        public static final int where = 2131427787;

        public static final int wheretogo = 2131427464;

        public static final int wheretogou_layout = 2131427463;
    }

    public static final class layout {

        public static final int activity_about_us = 2130968576;

        public static final int activity_add_lables = 2130968577;

        public static final int activity_calendar = 2130968578;

        public static final int activity_child_detail = 2130968579;

        public static final int activity_exchange_detail = 2130968580;

        public static final int activity_group_detail = 2130968581;

        public static final int activity_group_topic = 2130968582;

        public static final int activity_group_topic_detail = 2130968583;

        public static final int activity_index = 2130968584;

        public static final int activity_inivt_group = 2130968585;

        public static final int activity_lables = 2130968586;

        public static final int activity_layout_group = 2130968587;

        public static final int activity_layout_information = 2130968588;

        public static final int activity_layout_my_collect = 2130968589;

        public static final int activity_layout_my_comment = 2130968590;

        public static final int activity_layout_my_exchange = 2130968591;

        public static final int activity_layout_my_group = 2130968592;

        public static final int activity_layout_my_member = 2130968593;

        public static final int activity_layout_my_publish = 2130968594;

        public static final int activity_layout_my_recive_exchange_msg =
                2130968595;

        public static final int activity_layout_my_recive_msg = 2130968596;

        public static final int activity_layout_where_to_go = 2130968597;

        public static final int activity_logo = 2130968598;

        public static final int activity_main_top_tab = 2130968599;

        public static final int activity_map_location_choice = 2130968600;

        public static final int activity_member_detail = 2130968601;

        public static final int activity_my_exchange_detail = 2130968602;

        public static final int activity_my_fans = 2130968603;

        public static final int activity_my_floows = 2130968604;

        public static final int activity_price = 2130968605;

        public static final int activity_profile = 2130968606;

        public static final int activity_publish_child_topic = 2130968607;

        public static final int activity_publish_exchange_comment = 2130968608;

        public static final int activity_publish_exchange_topic = 2130968609;

        public static final int activity_publish_group = 2130968610;

        public static final int activity_publish_group_topic = 2130968611;

        public static final int activity_publish_member_topic = 2130968612;

        public static final int activity_publish_travl_topic = 2130968613;

        public static final int activity_pwd_code = 2130968614;

        public static final int activity_pwd_local = 2130968615;

        public static final int activity_pwd_phone = 2130968616;

        public static final int activity_pwd_pwd = 2130968617;

        public static final int activity_register_code = 2130968618;

        public static final int activity_register_pwd = 2130968619;

        public static final int activity_search_list = 2130968620;

        public static final int activity_search_senior_travl_list = 2130968621;

        public static final int activity_search_travl_list = 2130968622;

        public static final int activity_search_travl_result_list = 2130968623;

        public static final int activity_show_big_image_list = 2130968624;

        public static final int activity_travl_plan = 2130968625;

        public static final int activity_travl_plan_fragment = 2130968626;

        public static final int activity_update_pwd = 2130968627;

        public static final int activity_user_detail = 2130968628;

        public static final int activity_where_to_go_detail = 2130968629;

        public static final int baby_child_layout = 2130968630;

        public static final int dialog_loading_layout = 2130968631;

        public static final int ease_activity_baidumap = 2130968632;

        public static final int ease_activity_show_big_image = 2130968633;

        public static final int ease_activity_show_file = 2130968634;

        public static final int ease_alert_dialog = 2130968635;

        public static final int ease_chat_menu_item = 2130968636;

        public static final int ease_chat_message_list = 2130968637;

        public static final int ease_commom_back_btn = 2130968638;

        public static final int ease_conversation_item = 2130968639;

        public static final int ease_emojicon = 2130968640;

        public static final int ease_expression_gridview = 2130968641;

        public static final int ease_fragment_chat = 2130968642;

        public static final int ease_fragment_contact_list = 2130968643;

        public static final int ease_fragment_conversation_list = 2130968644;

        public static final int ease_layout_chat_primary_menu = 2130968645;

        public static final int ease_layout_emojicon_menu = 2130968646;

        public static final int ease_row_big_expression = 2130968647;

        public static final int ease_row_chat_history = 2130968648;

        public static final int ease_row_contact = 2130968649;

        public static final int ease_row_expression = 2130968650;

        public static final int ease_row_received_bigexpression = 2130968651;

        public static final int ease_row_received_file = 2130968652;

        public static final int ease_row_received_location = 2130968653;

        public static final int ease_row_received_message = 2130968654;

        public static final int ease_row_received_picture = 2130968655;

        public static final int ease_row_received_video = 2130968656;

        public static final int ease_row_received_video_call = 2130968657;

        public static final int ease_row_received_voice = 2130968658;

        public static final int ease_row_received_voice_call = 2130968659;

        public static final int ease_row_sent_bigexpression = 2130968660;

        public static final int ease_row_sent_file = 2130968661;

        public static final int ease_row_sent_location = 2130968662;

        public static final int ease_row_sent_message = 2130968663;

        public static final int ease_row_sent_picture = 2130968664;

        public static final int ease_row_sent_video = 2130968665;

        public static final int ease_row_sent_video_call = 2130968666;

        public static final int ease_row_sent_voice = 2130968667;

        public static final int ease_row_sent_voice_call = 2130968668;

        public static final int ease_scroll_tab_item = 2130968669;

        public static final int ease_search_bar = 2130968670;

        public static final int ease_search_bar_with_padding = 2130968671;

        public static final int ease_showvideo_activity = 2130968672;

        public static final int ease_widget_chat_input_menu = 2130968673;

        public static final int ease_widget_chat_primary_menu = 2130968674;

        public static final int ease_widget_contact_list = 2130968675;

        public static final int ease_widget_emojicon = 2130968676;

        public static final int ease_widget_emojicon_tab_bar = 2130968677;

        public static final int ease_widget_switch_button = 2130968678;

        public static final int ease_widget_title_bar = 2130968679;

        public static final int ease_widget_voice_recorder = 2130968680;

        public static final int em_activity_add_contact = 2130968681;

        public static final int em_activity_black_list = 2130968682;

        public static final int em_activity_chat = 2130968683;

        public static final int em_activity_choosevideoactivity = 2130968684;

        public static final int em_activity_diagnose = 2130968685;

        public static final int em_activity_edit = 2130968686;

        public static final int em_activity_group_blacklist = 2130968687;

        public static final int em_activity_group_details = 2130968688;

        public static final int em_activity_group_pick_contacts = 2130968689;

        public static final int em_activity_group_search_message = 2130968690;

        public static final int em_activity_group_simle_details = 2130968691;

        public static final int em_activity_login = 2130968692;

        public static final int em_activity_main = 2130968693;

        public static final int em_activity_new_friends_msg = 2130968694;

        public static final int em_activity_new_group = 2130968695;

        public static final int em_activity_offline_push = 2130968696;

        public static final int em_activity_pick_contact_no_checkbox = 2130968697;

        public static final int em_activity_public_groups = 2130968698;

        public static final int em_activity_public_groups_search = 2130968699;

        public static final int em_activity_register = 2130968700;

        public static final int em_activity_show_file = 2130968701;

        public static final int em_activity_splash = 2130968702;

        public static final int em_activity_user_profile = 2130968703;

        public static final int em_activity_video_call = 2130968704;

        public static final int em_activity_voice_call = 2130968705;

        public static final int em_chat_neterror_item = 2130968706;

        public static final int em_choose_griditem = 2130968707;

        public static final int em_contacts_header = 2130968708;

        public static final int em_context_menu_for_image = 2130968709;

        public static final int em_context_menu_for_location = 2130968710;

        public static final int em_context_menu_for_text = 2130968711;

        public static final int em_context_menu_for_video = 2130968712;

        public static final int em_context_menu_for_voice = 2130968713;

        public static final int em_fragment_chat = 2130968714;

        public static final int em_fragment_chatroom = 2130968715;

        public static final int em_fragment_contact_list = 2130968716;

        public static final int em_fragment_conversation_list = 2130968717;

        public static final int em_fragment_conversation_settings = 2130968718;

        public static final int em_fragment_groups = 2130968719;

        public static final int em_fragment_robots = 2130968720;

        public static final int em_grid = 2130968721;

        public static final int em_image_grid_fragment = 2130968722;

        public static final int em_layout_loading_data = 2130968723;

        public static final int em_listview_footer_view = 2130968724;

        public static final int em_logout_actionsheet = 2130968725;

        public static final int em_main_botton_tab = 2130968726;

        public static final int em_main_init_view = 2130968727;

        public static final int em_recorder_activity = 2130968728;

        public static final int em_row_add_group = 2130968729;

        public static final int em_row_contact_with_checkbox = 2130968730;

        public static final int em_row_group = 2130968731;

        public static final int em_row_invite_msg = 2130968732;

        public static final int em_row_robots = 2130968733;

        public static final int em_row_search_message = 2130968734;

        public static final int em_search_bar_with_padding = 2130968735;

        public static final int em_widget_contact_item = 2130968736;

        public static final int fragment_layout_guide = 2130968737;

        public static final int fragment_layout_guide_1 = 2130968738;

        public static final int fragment_layout_guide_2 = 2130968739;

        public static final int fragment_layout_guide_3 = 2130968740;

        public static final int fragment_layout_home = 2130968741;

        public static final int fragment_layout_me = 2130968742;

        public static final int fragment_layout_near = 2130968743;

        public static final int fragment_msg_tab1 = 2130968744;

        public static final int fragment_msg_tab2 = 2130968745;

        public static final int home_layout_tab = 2130968746;

        public static final int list_item_child_near = 2130968747;

        public static final int list_item_comment_grid_image_list = 2130968748;

        public static final int list_item_comment_list = 2130968749;

        public static final int list_item_exchage_near = 2130968750;

        public static final int list_item_exchange_comment_list = 2130968751;

        public static final int list_item_grid_image_list = 2130968752;

        public static final int list_item_group_list = 2130968753;

        public static final int list_item_group_topic = 2130968754;

        public static final int list_item_home_list = 2130968755;

        public static final int list_item_invit_user_list = 2130968756;

        public static final int list_item_lables_list = 2130968757;

        public static final int list_item_lables_user_list = 2130968758;

        public static final int list_item_me_list = 2130968759;

        public static final int list_item_member_tab1 = 2130968760;

        public static final int list_item_my_comment_list = 2130968761;

        public static final int list_item_recive_exchange_msg_list = 2130968762;

        public static final int list_item_recive_group_list = 2130968763;

        public static final int list_item_search_type_list = 2130968764;

        public static final int list_item_user_child_layout = 2130968765;

        public static final int list_item_user_list = 2130968766;

        public static final int list_item_where_to_go_near_list = 2130968767;

        public static final int locationpois_item = 2130968768;

        public static final int poisearch_item = 2130968769;

        public static final int pop_function = 2130968770;

        public static final int pull_to_refresh_header = 2130968771;

        public static final int pull_to_refresh_header_horizontal = 2130968772;

        public static final int pull_to_refresh_header_vertical = 2130968773;

        public static final int tb_munion_aditem = 2130968774;

        public static final int tb_munion_adview = 2130968775;

        public static final int titlebar_layout = 2130968776;

        public static final int umeng_common_download_notification = 2130968777;

        public static final int umeng_socialize_base_alert_dialog = 2130968778;

        public static final int umeng_socialize_base_alert_dialog_button = 2130968779;

        public static final int umeng_socialize_failed_load_page = 2130968780;

        public static final int umeng_socialize_full_alert_dialog = 2130968781;

        public static final int umeng_socialize_full_alert_dialog_item = 2130968782;

        public static final int umeng_socialize_full_curtain = 2130968783;

        public static final int umeng_socialize_oauth_dialog = 2130968784;

        public static final int umeng_socialize_post_share = 2130968785;

        public static final int umeng_socialize_shareboard_item = 2130968786;

        public static final int umeng_socialize_simple_spinner_item = 2130968787;

        public static final int umeng_socialize_titile_bar = 2130968788;

        public static final int umeng_update_dialog = 2130968789;
    }

    public static final class menu {
        public static final int em_context_contact_list = 2131492864;
        public static final int em_context_tab_contact = 2131492865;
        public static final int em_delete_contact = 2131492866;
        public static final int em_delete_message = 2131492867;
        public static final int em_remove_from_blacklist = 2131492868;
        public static final int menu_main = 2131492869;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
        public static final int icon = 2130903041;
    }

    public static final class raw {
        public static final int em_outgoing = 2131099648;
    }

    public static final class string {
        public static final int Add_a_button_was_clicked = 2131230831;
        public static final int Add_a_friend = 2131230832;
        public static final int Add_group_members_fail = 2131230833;
        public static final int Agree_with_failure = 2131230834;
        public static final int Agreed_to_your_group_chat_application = 2131230835;
        public static final int Application_and_notify = 2131230720;
        public static final int Apply_to_the_group_of = 2131230836;
        public static final int Are_agree_with = 2131230837;
        public static final int Are_connected_to_each_other = 2131230838;
        public static final int Are_logged_out = 2131230839;
        public static final int Are_moving_to_blacklist = 2131230840;
        public static final int Are_refuse_with = 2131231020;
        public static final int Are_removed = 2131230841;
        public static final int Cant_chat_with_yourself = 2131230842;
        public static final int Change_the_group_name = 2131230843;
        public static final int Confirm_password_cannot_be_empty = 2131230844;
        public static final int Connection_failure = 2131230845;
        public static final int Current_version = 2131230721;
        public static final int Delete_failed = 2131230846;
        public static final int Delete_the_contact = 2131230847;
        public static final int Did_not_download = 2131230848;
        public static final int Dissolve_group_chat_tofail = 2131230849;
        public static final int Download_the_pictures = 2131230850;
        public static final int Download_the_pictures_new = 2131230851;
        public static final int Empty_the_chat_record = 2131230722;
        public static final int Exit_the_group_chat = 2131230723;
        public static final int Exit_the_group_chat_failure = 2131230852;
        public static final int Failed_to_create_groups = 2131230853;
        public static final int Failed_to_download_file = 2131230854;
        public static final int Failed_to_get_group_chat_information = 2131230855;
        public static final int Failed_to_join_the_group_chat = 2131230856;
        public static final int File_does_not_exist = 2131230857;
        public static final int Group_chat = 2131230724;
        public static final int Group_chat_information = 2131230725;
        public static final int Group_chat_profile = 2131230726;
        public static final int Group_name_cannot_be_empty = 2131230858;
        public static final int Group_of_Lord = 2131230727;
        public static final int Hands_free = 2131230728;
        public static final int Has_agreed_to = 2131230859;
        public static final int Has_agreed_to_your_friend_request = 2131230860;
        public static final int Has_been_cancelled = 2131230861;
        public static final int Has_refused_to = 2131230862;
        public static final int Have_downloaded = 2131230863;
        public static final int In_the_call = 2131230864;
        public static final int Into_the_blacklist = 2131230865;
        public static final int Introduction = 2131230729;
        public static final int Invite_you_to_join_a_group_chat = 2131230866;
        public static final int Is_download_voice_click_later = 2131230867;
        public static final int Is_landing = 2131230868;
        public static final int Is_moved_into_blacklist = 2131230869;
        public static final int Is_not_yet_connected_to_the_server = 2131230870;
        public static final int Is_sending_a_request = 2131230871;
        public static final int Is_the_registered = 2131230872;
        public static final int Is_to_create_a_group_chat = 2131230873;
        public static final int Is_unblock = 2131230874;
        public static final int Join_the_group_chat = 2131230875;
        public static final int Log_Upload_failed = 2131230876;
        public static final int Log_uploaded_successfully = 2131230877;
        public static final int Login_failed = 2131230878;
        public static final int Logoff_notification = 2131230879;
        public static final int Making_sure_your_location = 2131230880;
        public static final int Modify_the_group_name_successful = 2131230881;
        public static final int Move_into_blacklist_failure = 2131230882;
        public static final int Move_into_blacklist_success = 2131230883;
        public static final int Move_into_the_blacklist_new = 2131230884;
        public static final int Network_error = 2131230885;
        public static final int Not_Set = 2131230730;
        public static final int Open_group_chat = 2131230731;
        public static final int Open_group_members_invited = 2131230732;
        public static final int Open_the_equipment_failure = 2131230886;
        public static final int Password_cannot_be_empty = 2131230887;
        public static final int Please_enter_a_username = 2131230733;
        public static final int Recording_without_permission = 2131230888;
        public static final int Refuse_with_failure = 2131231021;
        public static final int Refused = 2131230889;
        public static final int Registered_successfully = 2131230890;
        public static final int Registration_failed = 2131230891;
        public static final int Remove_the_notification = 2131230892;
        public static final int Removed_from_the_failure = 2131230893;
        public static final int Request_add_buddy_failure = 2131230894;
        public static final int Request_to_add_you_as_a_friend = 2131230895;
        public static final int Request_to_join = 2131230896;
        public static final int Select_the_contact = 2131230734;
        public static final int Send_the_following_pictures = 2131230897;
        public static final int Send_voice_need_sdcard_support = 2131230898;
        public static final int Shielding_of_the_message = 2131230735;
        public static final int Sync_Groups_From_Server = 2131230899;
        public static final int The_delete_button_is_clicked = 2131230900;
        public static final int The_file_is_not_greater_than_10_m = 2131230901;
        public static final int The_new_group_chat = 2131230736;
        public static final int The_other_is_hang_up = 2131230902;
        public static final int The_other_is_not_online = 2131230903;
        public static final int The_other_is_on_the_phone = 2131230904;
        public static final int The_other_is_on_the_phone_please = 2131230905;
        public static final int The_other_party_did_not_answer = 2131230906;
        public static final int The_other_party_did_not_answer_new = 2131230907;
        public static final int The_other_party_has_refused_to = 2131230908;
        public static final int The_other_party_is_not_online = 2131230909;
        public static final int The_other_party_refused_to_accept = 2131230910;
        public static final int The_recording_time_is_too_short = 2131230911;
        public static final int The_video_to_start = 2131230912;
        public static final int This_user_is_already_your_friend = 2131230913;
        public static final int To_join_the_chat = 2131230737;
        public static final int Two_input_password = 2131230914;
        public static final int UMAppUpdate = 2131231022;
        public static final int UMBreak_Network = 2131231023;
        public static final int UMDialog_InstallAPK = 2131231024;
        public static final int UMGprsCondition = 2131231025;
        public static final int UMIgnore = 2131231026;
        public static final int UMNewVersion = 2131231027;
        public static final int UMNotNow = 2131231028;
        public static final int UMTargetSize = 2131231029;
        public static final int UMToast_IsUpdating = 2131231030;
        public static final int UMUpdateCheck = 2131231031;
        public static final int UMUpdateContent = 2131231032;
        public static final int UMUpdateNow = 2131231033;
        public static final int UMUpdateSize = 2131231034;
        public static final int UMUpdateTitle = 2131231035;
        public static final int Upload_the_log = 2131230738;
        public static final int User_already_exists = 2131230915;
        public static final int User_name_cannot_be_empty = 2131230916;
        public static final int Version_number_is_wrong = 2131230917;
        public static final int Video_footage = 2131230918;
        public static final int Whether_the_public = 2131230739;
        public static final int Whether_to_empty_all_chats = 2131230919;
        public static final int Whether_to_send = 2131230920;
        public static final int accept_join_group = 2131231036;
        public static final int action_settings = 2131231037;
        public static final int adaptive_video_encode = 2131231038;
        public static final int add_friend = 2131230740;
        public static final int add_public_chat_room = 2131230921;
        public static final int add_public_group_chat = 2131230922;
        public static final int address_book = 2131230741;
        public static final int agree = 2131230742;
        public static final int answer = 2131230743;
        public static final int app_name = 2131231039;
        public static final int app_slogon = 2131231040;
        public static final int are_empty_group_of_news = 2131230923;
        public static final int attach_file = 2131230744;
        public static final int attach_location = 2131230745;
        public static final int attach_picture = 2131230746;
        public static final int attach_smile = 2131230747;
        public static final int attach_take_pic = 2131230748;
        public static final int attach_video = 2131230924;
        public static final int attach_video_call = 2131230925;
        public static final int attach_voice_call = 2131230749;
        public static final int auto_accept_group_invitation = 2131231041;
        public static final int back = 2131230750;
        public static final int be_removing = 2131230926;
        public static final int being_added = 2131230927;
        public static final int black_item = 2131230751;
        public static final int blacklist = 2131230752;
        public static final int book_black = 2131230753;
        public static final int button_add = 2131230754;
        public static final int button_cancel = 2131230755;
        public static final int button_logout = 2131230756;
        public static final int button_pushtotalk = 2131230757;
        public static final int button_save = 2131230758;
        public static final int button_search = 2131230759;
        public static final int button_send = 2131230760;
        public static final int button_uploadlog = 2131230761;
        public static final int call_duration = 2131230928;
        public static final int call_version_inconsistent = 2131231042;
        public static final int can_not_connect_chat_server_connection = 2131230929;
        public static final int cancel = 2131230762;
        public static final int cant_find_pictures = 2131230930;
        public static final int change_the_group_name_failed_please = 2131230931;
        public static final int chat_room = 2131230932;
        public static final int chatroom_allow_owner_leave = 2131230933;
        public static final int chatset = 2131230763;
        public static final int chatting_is_dissolution = 2131230934;
        public static final int clear_all_records = 2131230764;
        public static final int clear_records = 2131230765;
        public static final int confirm_forward_to = 2131230766;
        public static final int confirm_resend = 2131230767;
        public static final int confirm_the_members = 2131230935;
        public static final int confirmpassword = 2131230768;
        public static final int connect_conflict = 2131230769;
        public static final int connect_failuer_toast = 2131230770;
        public static final int copy = 2131230771;
        public static final int copy_message = 2131230772;
        public static final int delete = 2131230773;
        public static final int delete_conversation = 2131230936;
        public static final int delete_conversation_messages = 2131230937;
        public static final int delete_message = 2131230774;
        public static final int delete_msg_when_exit_group = 2131231043;
        public static final int delete_video = 2131230775;
        public static final int delete_voice = 2131230776;
        public static final int deleting = 2131230938;
        public static final int diagnose = 2131230777;
        public static final int did_not_answer = 2131230939;
        public static final int direct_call = 2131230940;
        public static final int dismiss_group = 2131230778;
        public static final int dissolution_group_hint = 2131230779;
        public static final int dl_cancel = 2131230941;
        public static final int dl_msg_local_upload = 2131230942;
        public static final int dl_msg_take_photo = 2131230943;
        public static final int dl_ok = 2131230944;
        public static final int dl_title_upload_photo = 2131230945;
        public static final int dl_update_nick = 2131230946;
        public static final int dl_update_photo = 2131230947;
        public static final int dl_waiting = 2131230948;
        public static final int downwaiting = 2131230780;
        public static final int dynamic_expression = 2131230949;
        public static final int ease_user_remove = 2131230781;
        public static final int em_user_remove = 2131231044;
        public static final int error_send_invalid_content = 2131230950;
        public static final int error_send_not_in_the_group = 2131230951;
        public static final int exit_group = 2131230782;
        public static final int exit_group_hint = 2131230783;
        public static final int expression = 2131230952;
        public static final int failed_to_load_data = 2131230953;
        public static final int failed_to_move_into = 2131230954;
        public static final int file = 2131230784;
        public static final int forward = 2131230785;
        public static final int get_failed_please_check = 2131230955;
        public static final int gorup_not_found = 2131230956;
        public static final int group_chat = 2131230786;
        public static final int group_id = 2131230957;
        public static final int group_is_blocked = 2131230958;
        public static final int group_name = 2131230787;
        public static final int group_nick = 2131231045;
        public static final int group_not_existed = 2131230959;
        public static final int group_not_found = 2131231046;
        public static final int group_of_shielding = 2131230960;
        public static final int group_owner = 2131231047;
        public static final int group_search_failed = 2131230961;
        public static final int hang_up = 2131230788;
        public static final int hanging_up = 2131230962;
        public static final int have_connected_with = 2131230963;
        public static final int have_you_removed = 2131230964;
        public static final int illegal_user_name = 2131230965;
        public static final int input_new_nick_hint = 2131230966;
        public static final int invite_join_group = 2131231048;
        public static final int is_down_please_wait = 2131230789;
        public static final int is_modify_the_group_name = 2131230967;
        public static final int is_quit_the_group_chat = 2131230968;
        public static final int join_need_owner_approval = 2131231049;
        public static final int join_public_group = 2131231050;
        public static final int list_is_for = 2131230969;
        public static final int location_message = 2131230790;
        public static final int location_prefix = 2131230791;
        public static final int location_recv = 2131230792;
        public static final int login = 2131230793;
        public static final int login_failure_failed = 2131230970;
        public static final int logout = 2131230794;
        public static final int logout_hint = 2131230795;
        public static final int messages_are_empty = 2131231051;
        public static final int move_out_backlist = 2131230971;
        public static final int move_up_to_cancel = 2131230796;
        public static final int mute = 2131230797;
        public static final int network_anomalies = 2131230972;
        public static final int network_isnot_available = 2131230798;
        public static final int network_unavailable = 2131230799;
        public static final int network_unstable = 2131231052;
        public static final int newchat = 2131230800;
        public static final int newnotify = 2131230801;
        public static final int nickname = 2131230973;
        public static final int nickname_description = 2131230974;
        public static final int no_call_data = 2131231053;
        public static final int no_more_messages = 2131230975;
        public static final int not_add_myself = 2131230976;
        public static final int not_connect_to_server = 2131230977;
        public static final int not_delete_myself = 2131230978;
        public static final int not_download = 2131230802;
        public static final int notify = 2131230803;
        public static final int now_refresh_list = 2131230804;
        public static final int ok = 2131230979;
        public static final int password = 2131230805;
        public static final int people = 2131230980;
        public static final int picture = 2131230806;
        public static final int please_check = 2131230981;
        public static final int please_set_the_current = 2131230982;
        public static final int prompt = 2131230807;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131231054;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131231055;
        public static final int pull_to_refresh_from_bottom_release_label = 2131231056;
        public static final int pull_to_refresh_pull_label = 2131231057;
        public static final int pull_to_refresh_refreshing_label = 2131231058;
        public static final int pull_to_refresh_release_label = 2131231059;
        public static final int pull_to_refresh_tap_label = 2131231060;
        public static final int push_nick = 2131230983;
        public static final int receive_the_passthrough = 2131230984;
        public static final int recoding_fail = 2131230808;
        public static final int record_finish_toast = 2131231061;
        public static final int recording_video = 2131230809;
        public static final int refreshing_group_list = 2131230985;
        public static final int refuse = 2131231062;
        public static final int refuse_join_group = 2131231063;
        public static final int register = 2131230810;
        public static final int registration_failed_without_permission = 2131230986;
        public static final int relay_call = 2131230987;
        public static final int release_to_cancel = 2131230811;
        public static final int remove_group_of = 2131230988;
        public static final int resend = 2131230812;
        public static final int robot_chat = 2131230989;
        public static final int save = 2131230813;
        public static final int save_new_nickname = 2131230990;
        public static final int sd_card_does_not_exist = 2131230991;
        public static final int search = 2131230814;
        public static final int search_header = 2131230815;
        public static final int search_new = 2131230992;
        public static final int search_pubic_group = 2131230993;
        public static final int searching = 2131230994;
        public static final int select_contacts = 2131230816;
        public static final int send_fail = 2131230817;
        public static final int send_failure_please = 2131230995;
        public static final int send_successful = 2131230996;
        public static final int send_the_request_is = 2131230997;
        public static final int serach_group_message = 2131231064;
        public static final int session = 2131230818;
        public static final int set = 2131230819;
        public static final int setting = 2131230820;
        public static final int setting_nickname = 2131230998;
        public static final int shake = 2131230821;
        public static final int stop_record = 2131231065;
        public static final int sure_to_empty_this = 2131230999;
        public static final int switch_camera = 2131231066;
        public static final int tb_munion_tip_download_prefix = 2131231067;
        public static final int temporary_does_not = 2131231000;
        public static final int text_ack_msg = 2131230822;
        public static final int text_delivered_msg = 2131230823;
        public static final int the_current_group = 2131231001;
        public static final int the_current_network = 2131231002;
        public static final int title_user_profile = 2131231003;
        public static final int toast_nick_not_isnull = 2131231004;
        public static final int toast_no_support = 2131231005;
        public static final int toast_updatenick_fail = 2131231006;
        public static final int toast_updatenick_success = 2131231007;
        public static final int toast_updatephoto_fail = 2131231008;
        public static final int toast_updatephoto_success = 2131231009;
        public static final int umeng_common_action_cancel = 2131231068;
        public static final int umeng_common_action_continue = 2131231069;
        public static final int umeng_common_action_info_exist = 2131231070;
        public static final int umeng_common_action_pause = 2131231071;
        public static final int umeng_common_download_failed = 2131231072;
        public static final int umeng_common_download_finish = 2131231073;
        public static final int umeng_common_download_notification_prefix = 2131231074;
        public static final int umeng_common_icon = 2131231075;
        public static final int umeng_common_info_interrupt = 2131231076;
        public static final int umeng_common_network_break_alert = 2131231077;
        public static final int umeng_common_patch_finish = 2131231078;
        public static final int umeng_common_pause_notification_prefix = 2131231079;
        public static final int umeng_common_silent_download_finish = 2131231080;
        public static final int umeng_common_start_download_notification = 2131231081;
        public static final int umeng_common_start_patch_notification = 2131231082;
        public static final int umeng_example_home_btn_plus = 2131231083;
        public static final int umeng_socialize_back = 2131231084;
        public static final int umeng_socialize_cancel_btn_str = 2131231085;
        public static final int umeng_socialize_comment = 2131231086;
        public static final int umeng_socialize_comment_detail = 2131231087;
        public static final int umeng_socialize_content_hint = 2131231088;
        public static final int umeng_socialize_friends = 2131231089;
        public static final int umeng_socialize_img_des = 2131231090;
        public static final int umeng_socialize_login = 2131231091;
        public static final int umeng_socialize_login_qq = 2131231092;
        public static final int umeng_socialize_mail = 2131231093;
        public static final int umeng_socialize_msg_hor = 2131231094;
        public static final int umeng_socialize_msg_min = 2131231095;
        public static final int umeng_socialize_msg_sec = 2131231096;
        public static final int umeng_socialize_near_At = 2131231097;
        public static final int umeng_socialize_network_break_alert = 2131231098;
        public static final int umeng_socialize_send = 2131231099;
        public static final int umeng_socialize_send_btn_str = 2131231100;
        public static final int umeng_socialize_share = 2131231101;
        public static final int umeng_socialize_share_content = 2131231102;
        public static final int umeng_socialize_sina = 2131231103;
        public static final int umeng_socialize_sms = 2131231104;
        public static final int umeng_socialize_text_add_custom_platform = 2131231105;
        public static final int umeng_socialize_text_alipay_key = 2131231106;
        public static final int umeng_socialize_text_authorize = 2131231107;
        public static final int umeng_socialize_text_choose_account = 2131231108;
        public static final int umeng_socialize_text_comment_hint = 2131231109;
        public static final int umeng_socialize_text_douban_key = 2131231110;
        public static final int umeng_socialize_text_evernote_key = 2131231111;
        public static final int umeng_socialize_text_facebook_key = 2131231112;
        public static final int umeng_socialize_text_flickr_key = 2131231113;
        public static final int umeng_socialize_text_foursquare_key = 2131231114;
        public static final int umeng_socialize_text_friend_list = 2131231115;
        public static final int umeng_socialize_text_googleplus_key = 2131231116;
        public static final int umeng_socialize_text_instagram_key = 2131231117;
        public static final int umeng_socialize_text_kakao_key = 2131231118;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131231119;
        public static final int umeng_socialize_text_line_key = 2131231120;
        public static final int umeng_socialize_text_linkedin_key = 2131231121;
        public static final int umeng_socialize_text_loading_message = 2131231122;
        public static final int umeng_socialize_text_login_fail = 2131231123;
        public static final int umeng_socialize_text_pinterest_key = 2131231124;
        public static final int umeng_socialize_text_pocket_key = 2131231125;
        public static final int umeng_socialize_text_qq_key = 2131231126;
        public static final int umeng_socialize_text_qq_zone_key = 2131231127;
        public static final int umeng_socialize_text_renren_key = 2131231128;
        public static final int umeng_socialize_text_sina_key = 2131231129;
        public static final int umeng_socialize_text_tencent_key = 2131231130;
        public static final int umeng_socialize_text_tencent_no_connection = 2131231131;
        public static final int umeng_socialize_text_tencent_no_install = 2131231132;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131231133;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131231134;
        public static final int umeng_socialize_text_tumblr_key = 2131231135;
        public static final int umeng_socialize_text_twitter_key = 2131231136;
        public static final int umeng_socialize_text_ucenter = 2131231137;
        public static final int umeng_socialize_text_unauthorize = 2131231138;
        public static final int umeng_socialize_text_visitor = 2131231139;
        public static final int umeng_socialize_text_waitting = 2131231140;
        public static final int umeng_socialize_text_waitting_message = 2131231141;
        public static final int umeng_socialize_text_waitting_qq = 2131231142;
        public static final int umeng_socialize_text_waitting_qzone = 2131231143;
        public static final int umeng_socialize_text_waitting_redirect = 2131231144;
        public static final int umeng_socialize_text_waitting_share = 2131231145;
        public static final int umeng_socialize_text_waitting_weixin = 2131231146;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131231147;
        public static final int umeng_socialize_text_waitting_yixin = 2131231148;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131231149;
        public static final int umeng_socialize_text_weixin_circle_key = 2131231150;
        public static final int umeng_socialize_text_weixin_fav_key = 2131231151;
        public static final int umeng_socialize_text_weixin_key = 2131231152;
        public static final int umeng_socialize_text_wenxin_fav = 2131231153;
        public static final int umeng_socialize_text_whatsapp_key = 2131231154;
        public static final int umeng_socialize_text_ydnote_key = 2131231155;
        public static final int umeng_socialize_text_yixin_key = 2131231156;
        public static final int umeng_socialize_text_yixincircle_key = 2131231157;
        public static final int umeng_socialize_tip_blacklist = 2131231158;
        public static final int umeng_socialize_tip_loginfailed = 2131231159;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131231160;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131231161;
        public static final int unable_to_connect = 2131230824;
        public static final int unable_to_get_loaction = 2131231010;
        public static final int update_black_list = 2131231011;
        public static final int update_black_list_failed = 2131231012;
        public static final int update_contact_list = 2131231013;
        public static final int update_contact_list_failed = 2131231014;
        public static final int update_groups = 2131231015;
        public static final int update_groups_failed = 2131231016;
        public static final int user_already_in_contactlist = 2131231162;
        public static final int user_card = 2131230825;
        public static final int user_name = 2131230826;
        public static final int user_removed_from_group = 2131231163;
        public static final int video = 2131230827;
        public static final int video_call = 2131231017;
        public static final int voice = 2131230828;
        public static final int voice_call = 2131230829;
        public static final int voice_prefix = 2131231018;
        public static final int yangshengqi = 2131230830;
        public static final int you_are_group = 2131231019;
    }

    public static final class style {
        public static final int ACPLDialog = 2131296259;
        public static final int ActionSheetStyleIOS7 = 2131296260;
        public static final int AnimBottom = 2131296261;
        public static final int AnimFade = 2131296262;
        public static final int AnimFade2 = 2131296263;
        public static final int AnimHead = 2131296264;
        public static final int AnimTop = 2131296265;
        public static final int AnimTop2 = 2131296266;
        public static final int Anim_style = 2131296267;
        public static final int Anim_style2 = 2131296256;
        public static final int AppTheme = 2131296268;
        public static final int HeadScale = 2131296269;
        public static final int MyAlertDialog = 2131296270;
        public static final int MyDialogStyle = 2131296271;
        public static final int MyDialogStyleBottom = 2131296272;
        public static final int MyDialogStyleTop = 2131296273;
        public static final int Theme_UMDefault = 2131296274;
        public static final int Theme_UMDialog = 2131296275;
        public static final int bottom_line_edit_text_style = 2131296276;
        public static final int chat_content_date_style = 2131296277;
        public static final int chat_text_date_style = 2131296278;
        public static final int chat_text_name_style = 2131296279;
        public static final int devide_line_eee = 2131296280;
        public static final int horizontal_slide = 2131296257;
        public static final int loading_dialog = 2131296281;
        public static final int nornal_style = 2131296258;
        public static final int umeng_socialize_action_bar_item_im = 2131296282;
        public static final int umeng_socialize_action_bar_item_tv = 2131296283;
        public static final int umeng_socialize_action_bar_itemlayout = 2131296284;
        public static final int umeng_socialize_dialog_anim_fade = 2131296285;
        public static final int umeng_socialize_dialog_animations = 2131296286;
        public static final int umeng_socialize_divider = 2131296287;
        public static final int umeng_socialize_edit_padding = 2131296288;
        public static final int umeng_socialize_list_item = 2131296289;
        public static final int umeng_socialize_popup_dialog = 2131296290;
        public static final int umeng_socialize_popup_dialog_anim = 2131296291;
        public static final int umeng_socialize_shareboard_animation = 2131296292;
    }

    public static final class styleable {

        public static final int ActionSheet_actionSheetBackground = 0;
        public static final int ActionSheet_actionSheetPadding = 8;
        public static final int ActionSheet_actionSheetTextSize = 11;
        public static final int ActionSheet_cancelButtonBackground = 1;
        public static final int ActionSheet_cancelButtonMarginTop = 10;
        public static final int ActionSheet_cancelButtonTextColor = 6;
        public static final int ActionSheet_otherButtonBottomBackground = 4;
        public static final int ActionSheet_otherButtonMiddleBackground = 3;
        public static final int ActionSheet_otherButtonSingleBackground = 5;
        public static final int ActionSheet_otherButtonSpacing = 9;
        public static final int ActionSheet_otherButtonTextColor = 7;
        public static final int ActionSheet_otherButtonTopBackground = 2;
        public static final int ActionSheets_actionSheetStyle = 0;
        public static final int CircularProgress_circular_progress_border_width = 2;
        public static final int CircularProgress_circular_progress_color = 0;
        public static final int CircularProgress_circular_progress_duration = 5;
        public static final int CircularProgress_circular_progress_indeterminate = 3;
        public static final int CircularProgress_circular_progress_max = 4;
        public static final int CircularProgress_circular_progress_size = 1;
        public static final int ContactItemView_contactItemImage = 0;
        public static final int ContactItemView_contactItemName = 1;
        public static final int EaseChatExtendMenu_numColumns = 0;
        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
        public static final int EaseChatMessageList_msgListShowUserNick = 3;
        public static final int EaseContactList_ctsListInitialLetterBg = 3;
        public static final int EaseContactList_ctsListInitialLetterColor = 4;
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;
        public static final int EaseContactList_ctsListPrimaryTextSize = 1;
        public static final int EaseContactList_ctsListShowSiderBar = 2;
        public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
        public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
        public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
        public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
        public static final int EaseConversationList_cvsListTimeTextColor = 2;
        public static final int EaseConversationList_cvsListTimeTextSize = 5;
        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
        public static final int EaseEmojiconMenu_emojiconColumns = 1;
        public static final int EaseSwitchButton_switchCloseImage = 1;
        public static final int EaseSwitchButton_switchOpenImage = 0;
        public static final int EaseSwitchButton_switchStatus = 2;
        public static final int EaseTitleBar_titleBarBackground = 3;
        public static final int EaseTitleBar_titleBarLeftImage = 1;
        public static final int EaseTitleBar_titleBarRightImage = 2;
        public static final int EaseTitleBar_titleBarTitle = 0;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

        public static final int[] ActionSheet = { com.velderio.app.R.attr.actionSheetBackground,//0
                com.velderio.app.R.attr.cancelButtonBackground,//1
                com.velderio.app.R.attr.otherButtonTopBackground,//2
                com.velderio.app.R.attr.otherButtonMiddleBackground,//3
                com.velderio.app.R.attr.otherButtonBottomBackground,//4
                com.velderio.app.R.attr.otherButtonSingleBackground,//5
                com.velderio.app.R.attr.cancelButtonTextColor,//6
                com.velderio.app.R.attr.otherButtonTextColor,//7
                com.velderio.app.R.attr.actionSheetPadding,//8
                com.velderio.app.R.attr.otherButtonSpacing,//9
                com.velderio.app.R.attr.cancelButtonMarginTop, com.velderio.app.R.attr.actionSheetTextSize};
        public static final int[] ActionSheets = { com.velderio.app.R.attr.actionSheetStyle };

        public static final int[] CircularProgress = { com.velderio.app.R.attr.circular_progress_color,//0
                com.velderio.app.R.attr.circular_progress_size,//1
                com.velderio.app.R.attr.circular_progress_border_width,//2
                com.velderio.app.R.attr.circular_progress_indeterminate,//3
                com.velderio.app.R.attr.circular_progress_max, com.velderio.app.R.attr.circular_progress_duration };
        public static final int[] ContactItemView = { com.velderio.app.R.attr.contactItemImage,//0
                com.velderio.app.R.attr.contactItemName };

        /** declare custom view chat menu attributes */
        public static final int[] EaseChatExtendMenu = { com.velderio.app.R.attr.numColumns };

        /** declare custom view chat message list attributes */
        public static final int[] EaseChatMessageList = {
                com.velderio.app.R.attr.msgListMyBubbleBackground,//0
                com.velderio.app.R.attr.msgListOtherBubbleBackground,//1
                com.velderio.app.R.attr.msgListShowUserAvatar,//2
                com.velderio.app.R.attr.msgListShowUserNick };

        /** declare custom view contact list widget attributes */
        public static final int[] EaseContactList = {
                com.velderio.app.R.attr.ctsListPrimaryTextColor,//0
                com.velderio.app.R.attr.ctsListPrimaryTextSize,//1
                com.velderio.app.R.attr.ctsListShowSiderBar,//2
                com.velderio.app.R.attr.ctsListInitialLetterBg,//3
                com.velderio.app.R.attr.ctsListInitialLetterColor };

        /** declare custom view conversation list widget attributes */
        public static final int[] EaseConversationList = {
                com.velderio.app.R.attr.cvsListPrimaryTextColor,//0
                com.velderio.app.R.attr.cvsListSecondaryTextColor,//1
                com.velderio.app.R.attr.cvsListTimeTextColor,//2
                com.velderio.app.R.attr.cvsListPrimaryTextSize,//3
                com.velderio.app.R.attr.cvsListSecondaryTextSize,//4
                com.velderio.app.R.attr.cvsListTimeTextSize };

        /** declare custom view emojicon input attributes */
        public static final int[] EaseEmojiconMenu = {
                com.velderio.app.R.attr.bigEmojiconRows,//0
                com.velderio.app.R.attr.emojiconColumns };

        /** declare switch button attributes */
        public static final int[] EaseSwitchButton = {
                com.velderio.app.R.attr.switchOpenImage,//0
                com.velderio.app.R.attr.switchCloseImage,//1
                com.velderio.app.R.attr.switchStatus };

        /** declare custom view title bar attributes */
        public static final int[] EaseTitleBar = {
                com.velderio.app.R.attr.titleBarTitle,//0
                com.velderio.app.R.attr.titleBarLeftImage,//1
                com.velderio.app.R.attr.titleBarRightImage,//2
                com.velderio.app.R.attr.titleBarBackground };

        /** declare custom view attributes */
        public static final int[] PullToRefresh = { com.velderio.app.R.attr.ptrRefreshableViewBackground,//0
                com.velderio.app.R.attr.ptrHeaderBackground,//1
                com.velderio.app.R.attr.ptrHeaderTextColor,//2
                com.velderio.app.R.attr.ptrHeaderSubTextColor,//3
                com.velderio.app.R.attr.ptrMode,//4
                com.velderio.app.R.attr.ptrShowIndicator,//5
                com.velderio.app.R.attr.ptrDrawable,//6
                com.velderio.app.R.attr.ptrDrawableStart,//7
                com.velderio.app.R.attr.ptrDrawableEnd,//8
                com.velderio.app.R.attr.ptrOverScroll,//9
                com.velderio.app.R.attr.ptrHeaderTextAppearance,//10
                com.velderio.app.R.attr.ptrSubHeaderTextAppearance,//11
                com.velderio.app.R.attr.ptrAnimationStyle,//12
                com.velderio.app.R.attr.ptrScrollingWhileRefreshingEnabled,//13
                com.velderio.app.R.attr.ptrListViewExtrasEnabled,//14
                com.velderio.app.R.attr.ptrRotateDrawableWhilePulling,//15
                com.velderio.app.R.attr.ptrAdapterViewBackground,//16
                com.velderio.app.R.attr.ptrDrawableTop,//17
                com.velderio.app.R.attr.ptrDrawableBottom };
    }
}
