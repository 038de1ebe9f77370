package com.example.ddxf_flutter_module;

public final class R {

    public static final class id {
        public static final int accessibility_action_clickable_span =
                com.elroro.ddxf.R.id.accessibility_action_clickable_span;
        public static final int accessibility_custom_action_0 =
                com.elroro.ddxf.R.id.accessibility_custom_action_0;
        public static final int accessibility_custom_action_1 =
                com.elroro.ddxf.R.id.accessibility_custom_action_1;
        public static final int accessibility_custom_action_10 =
                com.elroro.ddxf.R.id.accessibility_custom_action_10;
        public static final int accessibility_custom_action_11 =
                com.elroro.ddxf.R.id.accessibility_custom_action_11;
        public static final int accessibility_custom_action_12 =
                com.elroro.ddxf.R.id.accessibility_custom_action_12;
        public static final int accessibility_custom_action_13 =
                com.elroro.ddxf.R.id.accessibility_custom_action_13;
        public static final int accessibility_custom_action_14 =
                com.elroro.ddxf.R.id.accessibility_custom_action_14;
        public static final int accessibility_custom_action_15 =
                com.elroro.ddxf.R.id.accessibility_custom_action_15;
        public static final int accessibility_custom_action_16 =
                com.elroro.ddxf.R.id.accessibility_custom_action_16;
        public static final int accessibility_custom_action_17 =
                com.elroro.ddxf.R.id.accessibility_custom_action_17;
        public static final int accessibility_custom_action_18 =
                com.elroro.ddxf.R.id.accessibility_custom_action_18;
        public static final int accessibility_custom_action_19 =
                com.elroro.ddxf.R.id.accessibility_custom_action_19;
        public static final int accessibility_custom_action_2 =
                com.elroro.ddxf.R.id.accessibility_custom_action_2;
        public static final int accessibility_custom_action_20 =
                com.elroro.ddxf.R.id.accessibility_custom_action_20;
        public static final int accessibility_custom_action_21 =
                com.elroro.ddxf.R.id.accessibility_custom_action_21;
        public static final int accessibility_custom_action_22 =
                com.elroro.ddxf.R.id.accessibility_custom_action_22;
        public static final int accessibility_custom_action_23 =
                com.elroro.ddxf.R.id.accessibility_custom_action_23;
        public static final int accessibility_custom_action_24 =
                com.elroro.ddxf.R.id.accessibility_custom_action_24;
        public static final int accessibility_custom_action_25 =
                com.elroro.ddxf.R.id.accessibility_custom_action_25;
        public static final int accessibility_custom_action_26 =
                com.elroro.ddxf.R.id.accessibility_custom_action_26;
        public static final int accessibility_custom_action_27 =
                com.elroro.ddxf.R.id.accessibility_custom_action_27;
        public static final int accessibility_custom_action_28 =
                com.elroro.ddxf.R.id.accessibility_custom_action_28;
        public static final int accessibility_custom_action_29 =
                com.elroro.ddxf.R.id.accessibility_custom_action_29;
        public static final int accessibility_custom_action_3 =
                com.elroro.ddxf.R.id.accessibility_custom_action_3;
        public static final int accessibility_custom_action_30 =
                com.elroro.ddxf.R.id.accessibility_custom_action_30;
        public static final int accessibility_custom_action_31 =
                com.elroro.ddxf.R.id.accessibility_custom_action_31;
        public static final int accessibility_custom_action_4 =
                com.elroro.ddxf.R.id.accessibility_custom_action_4;
        public static final int accessibility_custom_action_5 =
                com.elroro.ddxf.R.id.accessibility_custom_action_5;
        public static final int accessibility_custom_action_6 =
                com.elroro.ddxf.R.id.accessibility_custom_action_6;
        public static final int accessibility_custom_action_7 =
                com.elroro.ddxf.R.id.accessibility_custom_action_7;
        public static final int accessibility_custom_action_8 =
                com.elroro.ddxf.R.id.accessibility_custom_action_8;
        public static final int accessibility_custom_action_9 =
                com.elroro.ddxf.R.id.accessibility_custom_action_9;
        public static final int action_bar = com.elroro.ddxf.R.id.action_bar;
        public static final int action_bar_activity_content =
                com.elroro.ddxf.R.id.action_bar_activity_content;
        public static final int action_bar_container =
                com.elroro.ddxf.R.id.action_bar_container;
        public static final int action_bar_root = com.elroro.ddxf.R.id.action_bar_root;
        public static final int action_bar_spinner = com.elroro.ddxf.R.id.action_bar_spinner;
        public static final int action_bar_subtitle = com.elroro.ddxf.R.id.action_bar_subtitle;
        public static final int action_bar_title = com.elroro.ddxf.R.id.action_bar_title;
        public static final int action_container = com.elroro.ddxf.R.id.action_container;
        public static final int action_context_bar = com.elroro.ddxf.R.id.action_context_bar;
        public static final int action_divider = com.elroro.ddxf.R.id.action_divider;
        public static final int action_image = com.elroro.ddxf.R.id.action_image;
        public static final int action_menu_divider = com.elroro.ddxf.R.id.action_menu_divider;
        public static final int action_menu_presenter =
                com.elroro.ddxf.R.id.action_menu_presenter;
        public static final int action_mode_bar = com.elroro.ddxf.R.id.action_mode_bar;
        public static final int action_mode_bar_stub =
                com.elroro.ddxf.R.id.action_mode_bar_stub;
        public static final int action_mode_close_button =
                com.elroro.ddxf.R.id.action_mode_close_button;
        public static final int action_text = com.elroro.ddxf.R.id.action_text;
        public static final int actions = com.elroro.ddxf.R.id.actions;
        public static final int activity_chooser_view_content =
                com.elroro.ddxf.R.id.activity_chooser_view_content;
        public static final int add = com.elroro.ddxf.R.id.add;
        public static final int alertTitle = com.elroro.ddxf.R.id.alertTitle;
        public static final int async = com.elroro.ddxf.R.id.async;
        public static final int blocking = com.elroro.ddxf.R.id.blocking;
        public static final int bottom = com.elroro.ddxf.R.id.bottom;
        public static final int bridgeWebView = com.elroro.ddxf.R.id.bridgeWebView;
        public static final int buttonPanel = com.elroro.ddxf.R.id.buttonPanel;
        public static final int checkbox = com.elroro.ddxf.R.id.checkbox;
        public static final int checked = com.elroro.ddxf.R.id.checked;
        public static final int chronometer = com.elroro.ddxf.R.id.chronometer;
        public static final int content = com.elroro.ddxf.R.id.content;
        public static final int contentPanel = com.elroro.ddxf.R.id.contentPanel;
        public static final int custom = com.elroro.ddxf.R.id.custom;
        public static final int customPanel = com.elroro.ddxf.R.id.customPanel;
        public static final int decor_content_parent =
                com.elroro.ddxf.R.id.decor_content_parent;
        public static final int default_activity_button =
                com.elroro.ddxf.R.id.default_activity_button;
        public static final int dialog_button = com.elroro.ddxf.R.id.dialog_button;
        public static final int edit_query = com.elroro.ddxf.R.id.edit_query;
        public static final int end = com.elroro.ddxf.R.id.end;
        public static final int expand_activities_button =
                com.elroro.ddxf.R.id.expand_activities_button;
        public static final int expanded_menu = com.elroro.ddxf.R.id.expanded_menu;
        public static final int forever = com.elroro.ddxf.R.id.forever;
        public static final int group_divider = com.elroro.ddxf.R.id.group_divider;
        public static final int home = com.elroro.ddxf.R.id.home;
        public static final int icon = com.elroro.ddxf.R.id.icon;
        public static final int icon_group = com.elroro.ddxf.R.id.icon_group;
        public static final int image = com.elroro.ddxf.R.id.image;
        public static final int info = com.elroro.ddxf.R.id.info;
        public static final int italic = com.elroro.ddxf.R.id.italic;
        public static final int left = com.elroro.ddxf.R.id.left;
        public static final int line1 = com.elroro.ddxf.R.id.line1;
        public static final int line3 = com.elroro.ddxf.R.id.line3;
        public static final int listMode = com.elroro.ddxf.R.id.listMode;
        public static final int list_item = com.elroro.ddxf.R.id.list_item;
        public static final int message = com.elroro.ddxf.R.id.message;
        public static final int multiply = com.elroro.ddxf.R.id.multiply;
        public static final int none = com.elroro.ddxf.R.id.none;
        public static final int normal = com.elroro.ddxf.R.id.normal;
        public static final int notification_background =
                com.elroro.ddxf.R.id.notification_background;
        public static final int notification_main_column =
                com.elroro.ddxf.R.id.notification_main_column;
        public static final int notification_main_column_container =
                com.elroro.ddxf.R.id.notification_main_column_container;
        public static final int off = com.elroro.ddxf.R.id.off;
        public static final int on = com.elroro.ddxf.R.id.on;
        public static final int parentPanel = com.elroro.ddxf.R.id.parentPanel;
        public static final int progress_circular = com.elroro.ddxf.R.id.progress_circular;
        public static final int progress_horizontal =
                com.elroro.ddxf.R.id.progress_horizontal;
        public static final int radio = com.elroro.ddxf.R.id.radio;
        public static final int right = com.elroro.ddxf.R.id.right;
        public static final int right_icon = com.elroro.ddxf.R.id.right_icon;
        public static final int right_side = com.elroro.ddxf.R.id.right_side;
        public static final int screen = com.elroro.ddxf.R.id.screen;
        public static final int scrollIndicatorDown =
                com.elroro.ddxf.R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = com.elroro.ddxf.R.id.scrollIndicatorUp;
        public static final int scrollView = com.elroro.ddxf.R.id.scrollView;
        public static final int search_badge = com.elroro.ddxf.R.id.search_badge;
        public static final int search_bar = com.elroro.ddxf.R.id.search_bar;
        public static final int search_button = com.elroro.ddxf.R.id.search_button;
        public static final int search_close_btn = com.elroro.ddxf.R.id.search_close_btn;
        public static final int search_edit_frame = com.elroro.ddxf.R.id.search_edit_frame;
        public static final int search_go_btn = com.elroro.ddxf.R.id.search_go_btn;
        public static final int search_mag_icon = com.elroro.ddxf.R.id.search_mag_icon;
        public static final int search_plate = com.elroro.ddxf.R.id.search_plate;
        public static final int search_src_text = com.elroro.ddxf.R.id.search_src_text;
        public static final int search_voice_btn = com.elroro.ddxf.R.id.search_voice_btn;
        public static final int select_dialog_listview =
                com.elroro.ddxf.R.id.select_dialog_listview;
        public static final int shortcut = com.elroro.ddxf.R.id.shortcut;
        public static final int spacer = com.elroro.ddxf.R.id.spacer;
        public static final int split_action_bar = com.elroro.ddxf.R.id.split_action_bar;
        public static final int src_atop = com.elroro.ddxf.R.id.src_atop;
        public static final int src_in = com.elroro.ddxf.R.id.src_in;
        public static final int src_over = com.elroro.ddxf.R.id.src_over;
        public static final int start = com.elroro.ddxf.R.id.start;
        public static final int submenuarrow = com.elroro.ddxf.R.id.submenuarrow;
        public static final int submit_area = com.elroro.ddxf.R.id.submit_area;
        public static final int tabMode = com.elroro.ddxf.R.id.tabMode;
        public static final int tag_accessibility_actions =
                com.elroro.ddxf.R.id.tag_accessibility_actions;
        public static final int tag_accessibility_clickable_spans =
                com.elroro.ddxf.R.id.tag_accessibility_clickable_spans;
        public static final int tag_accessibility_heading =
                com.elroro.ddxf.R.id.tag_accessibility_heading;
        public static final int tag_accessibility_pane_title =
                com.elroro.ddxf.R.id.tag_accessibility_pane_title;
        public static final int tag_screen_reader_focusable =
                com.elroro.ddxf.R.id.tag_screen_reader_focusable;
        public static final int tag_transition_group = com.elroro.ddxf.R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager =
                com.elroro.ddxf.R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners =
                com.elroro.ddxf.R.id.tag_unhandled_key_listeners;
        public static final int text = com.elroro.ddxf.R.id.text;
        public static final int text2 = com.elroro.ddxf.R.id.text2;
        public static final int textSpacerNoButtons =
                com.elroro.ddxf.R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = com.elroro.ddxf.R.id.textSpacerNoTitle;
        public static final int time = com.elroro.ddxf.R.id.time;
        public static final int title = com.elroro.ddxf.R.id.title;
        public static final int titleDividerNoCustom =
                com.elroro.ddxf.R.id.titleDividerNoCustom;
        public static final int title_template = com.elroro.ddxf.R.id.title_template;
        public static final int top = com.elroro.ddxf.R.id.top;
        public static final int topPanel = com.elroro.ddxf.R.id.topPanel;
        public static final int unchecked = com.elroro.ddxf.R.id.unchecked;
        public static final int uniform = com.elroro.ddxf.R.id.uniform;
        public static final int up = com.elroro.ddxf.R.id.up;
        public static final int wrap_content = com.elroro.ddxf.R.id.wrap_content;
    }

    public static final class interpolator {
        public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 =
                com.elroro.ddxf.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
        public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 =
                com.elroro.ddxf.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
        public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 =
                com.elroro.ddxf.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
        public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 =
                com.elroro.ddxf.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
        public static final int btn_radio_to_off_mtrl_animation_interpolator_0 =
                com.elroro.ddxf.R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
        public static final int btn_radio_to_on_mtrl_animation_interpolator_0 =
                com.elroro.ddxf.R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
        public static final int fast_out_slow_in = com.elroro.ddxf.R.interpolator.fast_out_slow_in;
    }

    public static final class integer {
        public static final int abc_config_activityDefaultDur =
                com.elroro.ddxf.R.integer.abc_config_activityDefaultDur;
        public static final int abc_config_activityShortDur =
                com.elroro.ddxf.R.integer.abc_config_activityShortDur;
        public static final int cancel_button_image_alpha =
                com.elroro.ddxf.R.integer.cancel_button_image_alpha;
        public static final int config_tooltipAnimTime =
                com.elroro.ddxf.R.integer.config_tooltipAnimTime;
        public static final int status_bar_notification_info_maxnum =
                com.elroro.ddxf.R.integer.status_bar_notification_info_maxnum;
    }

    public static final class layout {
        public static final int abc_action_bar_title_item =
                com.elroro.ddxf.R.layout.abc_action_bar_title_item;
        public static final int abc_action_bar_up_container =
                com.elroro.ddxf.R.layout.abc_action_bar_up_container;
        public static final int abc_action_menu_item_layout =
                com.elroro.ddxf.R.layout.abc_action_menu_item_layout;
        public static final int abc_action_menu_layout =
                com.elroro.ddxf.R.layout.abc_action_menu_layout;
        public static final int abc_action_mode_bar =
                com.elroro.ddxf.R.layout.abc_action_mode_bar;
        public static final int abc_action_mode_close_item_material =
                com.elroro.ddxf.R.layout.abc_action_mode_close_item_material;
        public static final int abc_activity_chooser_view =
                com.elroro.ddxf.R.layout.abc_activity_chooser_view;
        public static final int abc_activity_chooser_view_list_item =
                com.elroro.ddxf.R.layout.abc_activity_chooser_view_list_item;
        public static final int abc_alert_dialog_button_bar_material =
                com.elroro.ddxf.R.layout.abc_alert_dialog_button_bar_material;
        public static final int abc_alert_dialog_material =
                com.elroro.ddxf.R.layout.abc_alert_dialog_material;
        public static final int abc_alert_dialog_title_material =
                com.elroro.ddxf.R.layout.abc_alert_dialog_title_material;
        public static final int abc_cascading_menu_item_layout =
                com.elroro.ddxf.R.layout.abc_cascading_menu_item_layout;
        public static final int abc_dialog_title_material =
                com.elroro.ddxf.R.layout.abc_dialog_title_material;
        public static final int abc_expanded_menu_layout =
                com.elroro.ddxf.R.layout.abc_expanded_menu_layout;
        public static final int abc_list_menu_item_checkbox =
                com.elroro.ddxf.R.layout.abc_list_menu_item_checkbox;
        public static final int abc_list_menu_item_icon =
                com.elroro.ddxf.R.layout.abc_list_menu_item_icon;
        public static final int abc_list_menu_item_layout =
                com.elroro.ddxf.R.layout.abc_list_menu_item_layout;
        public static final int abc_list_menu_item_radio =
                com.elroro.ddxf.R.layout.abc_list_menu_item_radio;
        public static final int abc_popup_menu_header_item_layout =
                com.elroro.ddxf.R.layout.abc_popup_menu_header_item_layout;
        public static final int abc_popup_menu_item_layout =
                com.elroro.ddxf.R.layout.abc_popup_menu_item_layout;
        public static final int abc_screen_content_include =
                com.elroro.ddxf.R.layout.abc_screen_content_include;
        public static final int abc_screen_simple = com.elroro.ddxf.R.layout.abc_screen_simple;
        public static final int abc_screen_simple_overlay_action_mode =
                com.elroro.ddxf.R.layout.abc_screen_simple_overlay_action_mode;
        public static final int abc_screen_toolbar =
                com.elroro.ddxf.R.layout.abc_screen_toolbar;
        public static final int abc_search_dropdown_item_icons_2line =
                com.elroro.ddxf.R.layout.abc_search_dropdown_item_icons_2line;
        public static final int abc_search_view = com.elroro.ddxf.R.layout.abc_search_view;
        public static final int abc_select_dialog_material =
                com.elroro.ddxf.R.layout.abc_select_dialog_material;
        public static final int abc_tooltip = com.elroro.ddxf.R.layout.abc_tooltip;
        public static final int activity_fdd_web_jsbridge =
                com.elroro.ddxf.R.layout.activity_fdd_web_jsbridge;
        public static final int custom_dialog = com.elroro.ddxf.R.layout.custom_dialog;
        public static final int notification_action =
                com.elroro.ddxf.R.layout.notification_action;
        public static final int notification_action_tombstone =
                com.elroro.ddxf.R.layout.notification_action_tombstone;
        public static final int notification_template_custom_big =
                com.elroro.ddxf.R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group =
                com.elroro.ddxf.R.layout.notification_template_icon_group;
        public static final int notification_template_part_chronometer =
                com.elroro.ddxf.R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time =
                com.elroro.ddxf.R.layout.notification_template_part_time;
        public static final int select_dialog_item_material =
                com.elroro.ddxf.R.layout.select_dialog_item_material;
        public static final int select_dialog_multichoice_material =
                com.elroro.ddxf.R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice_material =
                com.elroro.ddxf.R.layout.select_dialog_singlechoice_material;
        public static final int support_simple_spinner_dropdown_item =
                com.elroro.ddxf.R.layout.support_simple_spinner_dropdown_item;
    }

}
