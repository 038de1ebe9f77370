package com.example.ddxf_flutter_module;

// Nested style and string resource ids, each taken over from com.elroro.ddxf.R.
public final class R {

    public static final class string {

        public static final int abc_action_bar_home_description = com.elroro.ddxf.R.string.abc_action_bar_home_description;

        public static final int abc_action_bar_up_description = com.elroro.ddxf.R.string.abc_action_bar_up_description;

        public static final int abc_action_menu_overflow_description = com.elroro.ddxf.R.string.abc_action_menu_overflow_description;

        public static final int abc_action_mode_done = com.elroro.ddxf.R.string.abc_action_mode_done;

        public static final int abc_activity_chooser_view_see_all = com.elroro.ddxf.R.string.abc_activity_chooser_view_see_all;

        public static final int abc_activitychooserview_choose_application = com.elroro.ddxf.R.string.abc_activitychooserview_choose_application;

        public static final int abc_capital_off = com.elroro.ddxf.R.string.abc_capital_off;

        public static final int abc_capital_on = com.elroro.ddxf.R.string.abc_capital_on;

        public static final int abc_font_family_body_1_material = com.elroro.ddxf.R.string.abc_font_family_body_1_material;

        public static final int abc_font_family_body_2_material = com.elroro.ddxf.R.string.abc_font_family_body_2_material;

        public static final int abc_font_family_button_material = com.elroro.ddxf.R.string.abc_font_family_button_material;

        public static final int abc_font_family_caption_material = com.elroro.ddxf.R.string.abc_font_family_caption_material;

        public static final int abc_font_family_display_1_material = com.elroro.ddxf.R.string.abc_font_family_display_1_material;

        public static final int abc_font_family_display_2_material = com.elroro.ddxf.R.string.abc_font_family_display_2_material;

        public static final int abc_font_family_display_3_material = com.elroro.ddxf.R.string.abc_font_family_display_3_material;

        public static final int abc_font_family_display_4_material = com.elroro.ddxf.R.string.abc_font_family_display_4_material;

        public static final int abc_font_family_headline_material = com.elroro.ddxf.R.string.abc_font_family_headline_material;

        public static final int abc_font_family_menu_material = com.elroro.ddxf.R.string.abc_font_family_menu_material;

        public static final int abc_font_family_subhead_material = com.elroro.ddxf.R.string.abc_font_family_subhead_material;

        public static final int abc_font_family_title_material = com.elroro.ddxf.R.string.abc_font_family_title_material;

        public static final int abc_menu_alt_shortcut_label = com.elroro.ddxf.R.string.abc_menu_alt_shortcut_label;

        public static final int abc_menu_ctrl_shortcut_label = com.elroro.ddxf.R.string.abc_menu_ctrl_shortcut_label;

        public static final int abc_menu_delete_shortcut_label = com.elroro.ddxf.R.string.abc_menu_delete_shortcut_label;

        public static final int abc_menu_enter_shortcut_label = com.elroro.ddxf.R.string.abc_menu_enter_shortcut_label;

        public static final int abc_menu_function_shortcut_label = com.elroro.ddxf.R.string.abc_menu_function_shortcut_label;

        public static final int abc_menu_meta_shortcut_label = com.elroro.ddxf.R.string.abc_menu_meta_shortcut_label;

        public static final int abc_menu_shift_shortcut_label = com.elroro.ddxf.R.string.abc_menu_shift_shortcut_label;

        public static final int abc_menu_space_shortcut_label = com.elroro.ddxf.R.string.abc_menu_space_shortcut_label;

        public static final int abc_menu_sym_shortcut_label = com.elroro.ddxf.R.string.abc_menu_sym_shortcut_label;

        public static final int abc_prepend_shortcut_label = com.elroro.ddxf.R.string.abc_prepend_shortcut_label;

        public static final int abc_search_hint = com.elroro.ddxf.R.string.abc_search_hint;

        public static final int abc_searchview_description_clear = com.elroro.ddxf.R.string.abc_searchview_description_clear;

        public static final int abc_searchview_description_query = com.elroro.ddxf.R.string.abc_searchview_description_query;

        public static final int abc_searchview_description_search = com.elroro.ddxf.R.string.abc_searchview_description_search;

        public static final int abc_searchview_description_submit = com.elroro.ddxf.R.string.abc_searchview_description_submit;

        public static final int abc_searchview_description_voice = com.elroro.ddxf.R.string.abc_searchview_description_voice;

        public static final int abc_shareactionprovider_share_with = com.elroro.ddxf.R.string.abc_shareactionprovider_share_with;

        public static final int abc_shareactionprovider_share_with_application = com.elroro.ddxf.R.string.abc_shareactionprovider_share_with_application;

        public static final int abc_toolbar_collapse_description = com.elroro.ddxf.R.string.abc_toolbar_collapse_description;

        public static final int app_name = com.elroro.ddxf.R.string.app_name;

        public static final int search_menu_title = com.elroro.ddxf.R.string.search_menu_title;

        public static final int status_bar_notification_info_overflow = com.elroro.ddxf.R.string.status_bar_notification_info_overflow;

    }

    public static final class style {

        public static final int ThemeOverlay_AppCompat_ActionBar = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_ActionBar;

        public static final int ThemeOverlay_AppCompat_Dark = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_Dark;

        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_Dark_ActionBar;

        public static final int ThemeOverlay_AppCompat_DayNight = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_DayNight;

        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_DayNight_ActionBar;

        public static final int ThemeOverlay_AppCompat_Dialog = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_Dialog;

        public static final int ThemeOverlay_AppCompat_Dialog_Alert = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_Dialog_Alert;

        public static final int ThemeOverlay_AppCompat_Light = com.elroro.ddxf.R.style.ThemeOverlay_AppCompat_Light;

        public static final int Theme_AppCompat = com.elroro.ddxf.R.style.Theme_AppCompat;

        public static final int Theme_AppCompat_CompactMenu = com.elroro.ddxf.R.style.Theme_AppCompat_CompactMenu;

        public static final int Theme_AppCompat_DayNight = com.elroro.ddxf.R.style.Theme_AppCompat_DayNight;

        public static final int Theme_AppCompat_DayNight_DarkActionBar = com.elroro.ddxf.R.style.Theme_AppCompat_DayNight_DarkActionBar;

        public static final int Theme_AppCompat_DayNight_Dialog = com.elroro.ddxf.R.style.Theme_AppCompat_DayNight_Dialog;

        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = com.elroro.ddxf.R.style.Theme_AppCompat_DayNight_DialogWhenLarge;

        public static final int Theme_AppCompat_DayNight_Dialog_Alert = com.elroro.ddxf.R.style.Theme_AppCompat_DayNight_Dialog_Alert;

        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = com.elroro.ddxf.R.style.Theme_AppCompat_DayNight_Dialog_MinWidth;

        public static final int Theme_AppCompat_DayNight_NoActionBar = com.elroro.ddxf.R.style.Theme_AppCompat_DayNight_NoActionBar;

        public static final int Theme_AppCompat_Dialog = com.elroro.ddxf.R.style.Theme_AppCompat_Dialog;

        public static final int Theme_AppCompat_DialogWhenLarge = com.elroro.ddxf.R.style.Theme_AppCompat_DialogWhenLarge;

        public static final int Theme_AppCompat_Dialog_Alert = com.elroro.ddxf.R.style.Theme_AppCompat_Dialog_Alert;

        public static final int Theme_AppCompat_Dialog_MinWidth = com.elroro.ddxf.R.style.Theme_AppCompat_Dialog_MinWidth;

        public static final int Theme_AppCompat_Empty = com.elroro.ddxf.R.style.Theme_AppCompat_Empty;

        public static final int Theme_AppCompat_Light = com.elroro.ddxf.R.style.Theme_AppCompat_Light;

        public static final int Theme_AppCompat_Light_DarkActionBar = com.elroro.ddxf.R.style.Theme_AppCompat_Light_DarkActionBar;

        public static final int Theme_AppCompat_Light_Dialog = com.elroro.ddxf.R.style.Theme_AppCompat_Light_Dialog;

        public static final int Theme_AppCompat_Light_DialogWhenLarge = com.elroro.ddxf.R.style.Theme_AppCompat_Light_DialogWhenLarge;

        public static final int Theme_AppCompat_Light_Dialog_Alert = com.elroro.ddxf.R.style.Theme_AppCompat_Light_Dialog_Alert;

        public static final int Theme_AppCompat_Light_Dialog_MinWidth = com.elroro.ddxf.R.style.Theme_AppCompat_Light_Dialog_MinWidth;

        public static final int Theme_AppCompat_Light_NoActionBar = com.elroro.ddxf.R.style.Theme_AppCompat_Light_NoActionBar;

        public static final int Theme_AppCompat_NoActionBar = com.elroro.ddxf.R.style.Theme_AppCompat_NoActionBar;

        public static final int Widget_AppCompat_ActionBar = com.elroro.ddxf.R.style.Widget_AppCompat_ActionBar;

        public static final int Widget_AppCompat_ActionBar_Solid = com.elroro.ddxf.R.style.Widget_AppCompat_ActionBar_Solid;

        public static final int Widget_AppCompat_ActionBar_TabBar = com.elroro.ddxf.R.style.Widget_AppCompat_ActionBar_TabBar;

        public static final int Widget_AppCompat_ActionBar_TabText = com.elroro.ddxf.R.style.Widget_AppCompat_ActionBar_TabText;

        public static final int Widget_AppCompat_ActionBar_TabView = com.elroro.ddxf.R.style.Widget_AppCompat_ActionBar_TabView;

        public static final int Widget_AppCompat_ActionButton = com.elroro.ddxf.R.style.Widget_AppCompat_ActionButton;

        public static final int Widget_AppCompat_ActionButton_CloseMode = com.elroro.ddxf.R.style.Widget_AppCompat_ActionButton_CloseMode;

        public static final int Widget_AppCompat_ActionButton_Overflow = com.elroro.ddxf.R.style.Widget_AppCompat_ActionButton_Overflow;

        public static final int Widget_AppCompat_ActionMode = com.elroro.ddxf.R.style.Widget_AppCompat_ActionMode;

        public static final int Widget_AppCompat_ActivityChooserView = com.elroro.ddxf.R.style.Widget_AppCompat_ActivityChooserView;

        public static final int Widget_AppCompat_AutoCompleteTextView = com.elroro.ddxf.R.style.Widget_AppCompat_AutoCompleteTextView;

        public static final int Widget_AppCompat_Button = com.elroro.ddxf.R.style.Widget_AppCompat_Button;

        public static final int Widget_AppCompat_ButtonBar = com.elroro.ddxf.R.style.Widget_AppCompat_ButtonBar;

        public static final int Widget_AppCompat_ButtonBar_AlertDialog = com.elroro.ddxf.R.style.Widget_AppCompat_ButtonBar_AlertDialog;

        public static final int Widget_AppCompat_Button_Borderless = com.elroro.ddxf.R.style.Widget_AppCompat_Button_Borderless;

        public static final int Widget_AppCompat_Button_Borderless_Colored = com.elroro.ddxf.R.style.Widget_AppCompat_Button_Borderless_Colored;

        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = com.elroro.ddxf.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;

        public static final int Widget_AppCompat_Button_Colored = com.elroro.ddxf.R.style.Widget_AppCompat_Button_Colored;

        public static final int Widget_AppCompat_Button_Small = com.elroro.ddxf.R.style.Widget_AppCompat_Button_Small;

        public static final int Widget_AppCompat_CompoundButton_CheckBox = com.elroro.ddxf.R.style.Widget_AppCompat_CompoundButton_CheckBox;

        public static final int Widget_AppCompat_CompoundButton_RadioButton = com.elroro.ddxf.R.style.Widget_AppCompat_CompoundButton_RadioButton;

        public static final int Widget_AppCompat_CompoundButton_Switch = com.elroro.ddxf.R.style.Widget_AppCompat_CompoundButton_Switch;

        public static final int Widget_AppCompat_DrawerArrowToggle = com.elroro.ddxf.R.style.Widget_AppCompat_DrawerArrowToggle;

        public static final int Widget_AppCompat_DropDownItem_Spinner = com.elroro.ddxf.R.style.Widget_AppCompat_DropDownItem_Spinner;

        public static final int Widget_AppCompat_EditText = com.elroro.ddxf.R.style.Widget_AppCompat_EditText;

        public static final int Widget_AppCompat_ImageButton = com.elroro.ddxf.R.style.Widget_AppCompat_ImageButton;

        public static final int Widget_AppCompat_Light_ActionBar = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar;

        public static final int Widget_AppCompat_Light_ActionBar_Solid = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_Solid;

        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_TabBar;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;

        public static final int Widget_AppCompat_Light_ActionBar_TabText = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_TabText;

        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;

        public static final int Widget_AppCompat_Light_ActionBar_TabView = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_TabView;

        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;

        public static final int Widget_AppCompat_Light_ActionButton = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionButton;

        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionButton_CloseMode;

        public static final int Widget_AppCompat_Light_ActionButton_Overflow = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionButton_Overflow;

        public static final int Widget_AppCompat_Light_ActionMode_Inverse = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActionMode_Inverse;

        public static final int Widget_AppCompat_Light_ActivityChooserView = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ActivityChooserView;

        public static final int Widget_AppCompat_Light_AutoCompleteTextView = com.elroro.ddxf.R.style.Widget_AppCompat_Light_AutoCompleteTextView;

        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = com.elroro.ddxf.R.style.Widget_AppCompat_Light_DropDownItem_Spinner;

        public static final int Widget_AppCompat_Light_ListPopupWindow = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ListPopupWindow;

        public static final int Widget_AppCompat_Light_ListView_DropDown = com.elroro.ddxf.R.style.Widget_AppCompat_Light_ListView_DropDown;

        public static final int Widget_AppCompat_Light_PopupMenu = com.elroro.ddxf.R.style.Widget_AppCompat_Light_PopupMenu;

        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = com.elroro.ddxf.R.style.Widget_AppCompat_Light_PopupMenu_Overflow;

        public static final int Widget_AppCompat_Light_SearchView = com.elroro.ddxf.R.style.Widget_AppCompat_Light_SearchView;

        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = com.elroro.ddxf.R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;

        public static final int Widget_AppCompat_ListMenuView = com.elroro.ddxf.R.style.Widget_AppCompat_ListMenuView;

        public static final int Widget_AppCompat_ListPopupWindow = com.elroro.ddxf.R.style.Widget_AppCompat_ListPopupWindow;

        public static final int Widget_AppCompat_ListView = com.elroro.ddxf.R.style.Widget_AppCompat_ListView;

        public static final int Widget_AppCompat_ListView_DropDown = com.elroro.ddxf.R.style.Widget_AppCompat_ListView_DropDown;

        public static final int Widget_AppCompat_ListView_Menu = com.elroro.ddxf.R.style.Widget_AppCompat_ListView_Menu;

        public static final int Widget_AppCompat_PopupMenu = com.elroro.ddxf.R.style.Widget_AppCompat_PopupMenu;

        public static final int Widget_AppCompat_PopupMenu_Overflow = com.elroro.ddxf.R.style.Widget_AppCompat_PopupMenu_Overflow;

        public static final int Widget_AppCompat_PopupWindow = com.elroro.ddxf.R.style.Widget_AppCompat_PopupWindow;

        public static final int Widget_AppCompat_ProgressBar = com.elroro.ddxf.R.style.Widget_AppCompat_ProgressBar;

        public static final int Widget_AppCompat_ProgressBar_Horizontal = com.elroro.ddxf.R.style.Widget_AppCompat_ProgressBar_Horizontal;

        public static final int Widget_AppCompat_RatingBar = com.elroro.ddxf.R.style.Widget_AppCompat_RatingBar;

        public static final int Widget_AppCompat_RatingBar_Indicator = com.elroro.ddxf.R.style.Widget_AppCompat_RatingBar_Indicator;

        public static final int Widget_AppCompat_RatingBar_Small = com.elroro.ddxf.R.style.Widget_AppCompat_RatingBar_Small;

        public static final int Widget_AppCompat_SearchView = com.elroro.ddxf.R.style.Widget_AppCompat_SearchView;

        public static final int Widget_AppCompat_SearchView_ActionBar = com.elroro.ddxf.R.style.Widget_AppCompat_SearchView_ActionBar;

        public static final int Widget_AppCompat_SeekBar = com.elroro.ddxf.R.style.Widget_AppCompat_SeekBar;

        public static final int Widget_AppCompat_SeekBar_Discrete = com.elroro.ddxf.R.style.Widget_AppCompat_SeekBar_Discrete;

        public static final int Widget_AppCompat_Spinner = com.elroro.ddxf.R.style.Widget_AppCompat_Spinner;

        public static final int Widget_AppCompat_Spinner_DropDown = com.elroro.ddxf.R.style.Widget_AppCompat_Spinner_DropDown;

        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = com.elroro.ddxf.R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;

        public static final int Widget_AppCompat_Spinner_Underlined = com.elroro.ddxf.R.style.Widget_AppCompat_Spinner_Underlined;

        public static final int Widget_AppCompat_TextView = com.elroro.ddxf.R.style.Widget_AppCompat_TextView;

        public static final int Widget_AppCompat_TextView_SpinnerItem = com.elroro.ddxf.R.style.Widget_AppCompat_TextView_SpinnerItem;

        public static final int Widget_AppCompat_Toolbar = com.elroro.ddxf.R.style.Widget_AppCompat_Toolbar;

        public static final int Widget_AppCompat_Toolbar_Button_Navigation = com.elroro.ddxf.R.style.Widget_AppCompat_Toolbar_Button_Navigation;

        public static final int Widget_Compat_NotificationActionContainer = com.elroro.ddxf.R.style.Widget_Compat_NotificationActionContainer;

        public static final int Widget_Compat_NotificationActionText = com.elroro.ddxf.R.style.Widget_Compat_NotificationActionText;

        public static final int Widget_Support_CoordinatorLayout = com.elroro.ddxf.R.style.Widget_Support_CoordinatorLayout;

    }
}
