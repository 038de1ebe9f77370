package com.example.ddxf_flutter_module;

/** Resource references whose styleable constants mirror the values of the library module's resources. */
public final class R {
    public static final class styleable {
        public static final int GradientColor_android_tileMode =
                com.elroro.ddxf.R.styleable.GradientColor_android_tileMode;

        public static final int GradientColor_android_type =
                com.elroro.ddxf.R.styleable.GradientColor_android_type;

        public static final int[] GradientColorItem =
                com.elroro.ddxf.R.styleable.GradientColorItem;

        public static final int GradientColorItem_android_color =
                com.elroro.ddxf.R.styleable.GradientColorItem_android_color;

        public static final int GradientColorItem_android_offset =
                com.elroro.ddxf.R.styleable.GradientColorItem_android_offset;

        public static final int[] LinearLayoutCompat =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat;

        public static final int LinearLayoutCompat_android_baselineAligned =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_android_baselineAligned;

        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;

        public static final int LinearLayoutCompat_android_gravity =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_android_gravity;

        public static final int LinearLayoutCompat_android_orientation =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_android_orientation;

        public static final int LinearLayoutCompat_android_weightSum =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_android_weightSum;

        public static final int LinearLayoutCompat_divider =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_divider;

        public static final int LinearLayoutCompat_dividerPadding =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_dividerPadding;

        public static final int LinearLayoutCompat_measureWithLargestChild =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_measureWithLargestChild;

        public static final int LinearLayoutCompat_showDividers =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_showDividers;

        public static final int[] LinearLayoutCompat_Layout =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_Layout;

        public static final int LinearLayoutCompat_Layout_android_layout_gravity =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;

        public static final int LinearLayoutCompat_Layout_android_layout_height =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_Layout_android_layout_height;

        public static final int LinearLayoutCompat_Layout_android_layout_weight =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;

        public static final int LinearLayoutCompat_Layout_android_layout_width =
                com.elroro.ddxf.R.styleable.LinearLayoutCompat_Layout_android_layout_width;

        public static final int[] ListPopupWindow =
                com.elroro.ddxf.R.styleable.ListPopupWindow;

        public static final int ListPopupWindow_android_dropDownHorizontalOffset =
                com.elroro.ddxf.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;

        public static final int ListPopupWindow_android_dropDownVerticalOffset =
                com.elroro.ddxf.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;

        public static final int[] MenuGroup =
                com.elroro.ddxf.R.styleable.MenuGroup;

        public static final int MenuGroup_android_checkableBehavior =
                com.elroro.ddxf.R.styleable.MenuGroup_android_checkableBehavior;

        public static final int MenuGroup_android_enabled =
                com.elroro.ddxf.R.styleable.MenuGroup_android_enabled;

        public static final int MenuGroup_android_id =
                com.elroro.ddxf.R.styleable.MenuGroup_android_id;

        public static final int MenuGroup_android_menuCategory =
                com.elroro.ddxf.R.styleable.MenuGroup_android_menuCategory;

        public static final int MenuGroup_android_orderInCategory =
                com.elroro.ddxf.R.styleable.MenuGroup_android_orderInCategory;

        public static final int MenuGroup_android_visible =
                com.elroro.ddxf.R.styleable.MenuGroup_android_visible;

        public static final int[] MenuItem =
                com.elroro.ddxf.R.styleable.MenuItem;

        public static final int MenuItem_actionLayout =
                com.elroro.ddxf.R.styleable.MenuItem_actionLayout;

        public static final int MenuItem_actionProviderClass =
                com.elroro.ddxf.R.styleable.MenuItem_actionProviderClass;

        public static final int MenuItem_actionViewClass =
                com.elroro.ddxf.R.styleable.MenuItem_actionViewClass;

        public static final int MenuItem_alphabeticModifiers =
                com.elroro.ddxf.R.styleable.MenuItem_alphabeticModifiers;

        public static final int MenuItem_android_alphabeticShortcut =
                com.elroro.ddxf.R.styleable.MenuItem_android_alphabeticShortcut;

        public static final int MenuItem_android_checkable =
                com.elroro.ddxf.R.styleable.MenuItem_android_checkable;

        public static final int MenuItem_android_checked =
                com.elroro.ddxf.R.styleable.MenuItem_android_checked;

        public static final int MenuItem_android_enabled =
                com.elroro.ddxf.R.styleable.MenuItem_android_enabled;

        public static final int MenuItem_android_icon =
                com.elroro.ddxf.R.styleable.MenuItem_android_icon;

        public static final int MenuItem_android_id =
                com.elroro.ddxf.R.styleable.MenuItem_android_id;

        public static final int MenuItem_android_menuCategory =
                com.elroro.ddxf.R.styleable.MenuItem_android_menuCategory;

        public static final int MenuItem_android_numericShortcut =
                com.elroro.ddxf.R.styleable.MenuItem_android_numericShortcut;

        public static final int MenuItem_android_onClick =
                com.elroro.ddxf.R.styleable.MenuItem_android_onClick;

        public static final int MenuItem_android_orderInCategory =
                com.elroro.ddxf.R.styleable.MenuItem_android_orderInCategory;

        public static final int MenuItem_android_title =
                com.elroro.ddxf.R.styleable.MenuItem_android_title;

        public static final int MenuItem_android_titleCondensed =
                com.elroro.ddxf.R.styleable.MenuItem_android_titleCondensed;

        public static final int MenuItem_android_visible =
                com.elroro.ddxf.R.styleable.MenuItem_android_visible;

        public static final int MenuItem_contentDescription =
                com.elroro.ddxf.R.styleable.MenuItem_contentDescription;

        public static final int MenuItem_iconTint =
                com.elroro.ddxf.R.styleable.MenuItem_iconTint;

        public static final int MenuItem_iconTintMode =
                com.elroro.ddxf.R.styleable.MenuItem_iconTintMode;

        public static final int MenuItem_numericModifiers =
                com.elroro.ddxf.R.styleable.MenuItem_numericModifiers;

        public static final int MenuItem_showAsAction =
                com.elroro.ddxf.R.styleable.MenuItem_showAsAction;

        public static final int MenuItem_tooltipText =
                com.elroro.ddxf.R.styleable.MenuItem_tooltipText;

        public static final int[] MenuView =
                com.elroro.ddxf.R.styleable.MenuView;

        public static final int MenuView_android_headerBackground =
                com.elroro.ddxf.R.styleable.MenuView_android_headerBackground;

        public static final int MenuView_android_horizontalDivider =
                com.elroro.ddxf.R.styleable.MenuView_android_horizontalDivider;

        public static final int MenuView_android_itemBackground =
                com.elroro.ddxf.R.styleable.MenuView_android_itemBackground;

        public static final int MenuView_android_itemIconDisabledAlpha =
                com.elroro.ddxf.R.styleable.MenuView_android_itemIconDisabledAlpha;

        public static final int MenuView_android_itemTextAppearance =
                com.elroro.ddxf.R.styleable.MenuView_android_itemTextAppearance;

        public static final int MenuView_android_verticalDivider =
                com.elroro.ddxf.R.styleable.MenuView_android_verticalDivider;

        public static final int MenuView_android_windowAnimationStyle =
                com.elroro.ddxf.R.styleable.MenuView_android_windowAnimationStyle;

        public static final int MenuView_preserveIconSpacing =
                com.elroro.ddxf.R.styleable.MenuView_preserveIconSpacing;

        public static final int MenuView_subMenuArrow =
                com.elroro.ddxf.R.styleable.MenuView_subMenuArrow;

        public static final int[] PopupWindow =
                com.elroro.ddxf.R.styleable.PopupWindow;

        public static final int PopupWindow_android_popupAnimationStyle =
                com.elroro.ddxf.R.styleable.PopupWindow_android_popupAnimationStyle;

        public static final int PopupWindow_android_popupBackground =
                com.elroro.ddxf.R.styleable.PopupWindow_android_popupBackground;

        public static final int PopupWindow_overlapAnchor =
                com.elroro.ddxf.R.styleable.PopupWindow_overlapAnchor;

        public static final int[] PopupWindowBackgroundState =
                com.elroro.ddxf.R.styleable.PopupWindowBackgroundState;

        public static final int PopupWindowBackgroundState_state_above_anchor =
                com.elroro.ddxf.R.styleable.PopupWindowBackgroundState_state_above_anchor;

        public static final int[] RecycleListView =
                com.elroro.ddxf.R.styleable.RecycleListView;

        public static final int RecycleListView_paddingBottomNoButtons =
                com.elroro.ddxf.R.styleable.RecycleListView_paddingBottomNoButtons;

        public static final int RecycleListView_paddingTopNoTitle =
                com.elroro.ddxf.R.styleable.RecycleListView_paddingTopNoTitle;

        public static final int[] SearchView =
                com.elroro.ddxf.R.styleable.SearchView;

        public static final int SearchView_android_focusable =
                com.elroro.ddxf.R.styleable.SearchView_android_focusable;

        public static final int SearchView_android_imeOptions =
                com.elroro.ddxf.R.styleable.SearchView_android_imeOptions;

        public static final int SearchView_android_inputType =
                com.elroro.ddxf.R.styleable.SearchView_android_inputType;

        public static final int SearchView_android_maxWidth =
                com.elroro.ddxf.R.styleable.SearchView_android_maxWidth;

        public static final int SearchView_closeIcon =
                com.elroro.ddxf.R.styleable.SearchView_closeIcon;

        public static final int SearchView_commitIcon =
                com.elroro.ddxf.R.styleable.SearchView_commitIcon;

        public static final int SearchView_defaultQueryHint =
                com.elroro.ddxf.R.styleable.SearchView_defaultQueryHint;

        public static final int SearchView_goIcon =
                com.elroro.ddxf.R.styleable.SearchView_goIcon;

        public static final int SearchView_iconifiedByDefault =
                com.elroro.ddxf.R.styleable.SearchView_iconifiedByDefault;

        public static final int SearchView_layout =
                com.elroro.ddxf.R.styleable.SearchView_layout;

        public static final int SearchView_queryBackground =
                com.elroro.ddxf.R.styleable.SearchView_queryBackground;

        public static final int SearchView_queryHint =
                com.elroro.ddxf.R.styleable.SearchView_queryHint;

        public static final int SearchView_searchHintIcon =
                com.elroro.ddxf.R.styleable.SearchView_searchHintIcon;

        public static final int SearchView_searchIcon =
                com.elroro.ddxf.R.styleable.SearchView_searchIcon;

        public static final int SearchView_submitBackground =
                com.elroro.ddxf.R.styleable.SearchView_submitBackground;

        public static final int SearchView_suggestionRowLayout =
                com.elroro.ddxf.R.styleable.SearchView_suggestionRowLayout;

        public static final int SearchView_voiceIcon =
                com.elroro.ddxf.R.styleable.SearchView_voiceIcon;

        public static final int[] Spinner =
                com.elroro.ddxf.R.styleable.Spinner;

        public static final int Spinner_android_dropDownWidth =
                com.elroro.ddxf.R.styleable.Spinner_android_dropDownWidth;

        public static final int Spinner_android_entries =
                com.elroro.ddxf.R.styleable.Spinner_android_entries;

        public static final int Spinner_android_popupBackground =
                com.elroro.ddxf.R.styleable.Spinner_android_popupBackground;

        public static final int Spinner_android_prompt =
                com.elroro.ddxf.R.styleable.Spinner_android_prompt;

        public static final int Spinner_popupTheme =
                com.elroro.ddxf.R.styleable.Spinner_popupTheme;

        public static final int[] StateListDrawable =
                com.elroro.ddxf.R.styleable.StateListDrawable;

        public static final int StateListDrawable_android_constantSize =
                com.elroro.ddxf.R.styleable.StateListDrawable_android_constantSize;

        public static final int StateListDrawable_android_dither =
                com.elroro.ddxf.R.styleable.StateListDrawable_android_dither;

        public static final int StateListDrawable_android_enterFadeDuration =
                com.elroro.ddxf.R.styleable.StateListDrawable_android_enterFadeDuration;

        public static final int StateListDrawable_android_exitFadeDuration =
                com.elroro.ddxf.R.styleable.StateListDrawable_android_exitFadeDuration;

        public static final int StateListDrawable_android_variablePadding =
                com.elroro.ddxf.R.styleable.StateListDrawable_android_variablePadding;

        public static final int StateListDrawable_android_visible =
                com.elroro.ddxf.R.styleable.StateListDrawable_android_visible;

        public static final int[] StateListDrawableItem =
                com.elroro.ddxf.R.styleable.StateListDrawableItem;

        public static final int StateListDrawableItem_android_drawable =
                com.elroro.ddxf.R.styleable.StateListDrawableItem_android_drawable;

        public static final int[] SwitchCompat =
                com.elroro.ddxf.R.styleable.SwitchCompat;

        public static final int SwitchCompat_showText =
                com.elroro.ddxf.R.styleable.SwitchCompat_showText;

        public static final int SwitchCompat_splitTrack =
                com.elroro.ddxf.R.styleable.SwitchCompat_splitTrack;

        public static final int SwitchCompat_switchMinWidth =
                com.elroro.ddxf.R.styleable.SwitchCompat_switchMinWidth;

        public static final int SwitchCompat_switchPadding =
                com.elroro.ddxf.R.styleable.SwitchCompat_switchPadding;

        public static final int SwitchCompat_switchTextAppearance =
                com.elroro.ddxf.R.styleable.SwitchCompat_switchTextAppearance;

        public static final int SwitchCompat_thumbTextPadding =
                com.elroro.ddxf.R.styleable.SwitchCompat_thumbTextPadding;

        public static final int SwitchCompat_thumbTint =
                com.elroro.ddxf.R.styleable.SwitchCompat_thumbTint;

        public static final int SwitchCompat_thumbTintMode =
                com.elroro.ddxf.R.styleable.SwitchCompat_thumbTintMode;

        public static final int SwitchCompat_android_textOff =
                com.elroro.ddxf.R.styleable.SwitchCompat_android_textOff;

        public static final int SwitchCompat_android_textOn =
                com.elroro.ddxf.R.styleable.SwitchCompat_android_textOn;

        public static final int SwitchCompat_android_thumb =
                com.elroro.ddxf.R.styleable.SwitchCompat_android_thumb;

        public static final int SwitchCompat_track =
                com.elroro.ddxf.R.styleable.SwitchCompat_track;

        public static final int SwitchCompat_trackTint =
                com.elroro.ddxf.R.styleable.SwitchCompat_trackTint;

        public static final int SwitchCompat_trackTintMode =
                com.elroro.ddxf.R.styleable.SwitchCompat_trackTintMode;

        public static final int[] TextAppearance =
                com.elroro.ddxf.R.styleable.TextAppearance;

        public static final int TextAppearance_android_fontFamily =
                com.elroro.ddxf.R.styleable.TextAppearance_android_fontFamily;

        public static final int TextAppearance_android_shadowColor =
                com.elroro.ddxf.R.styleable.TextAppearance_android_shadowColor;

        public static final int TextAppearance_android_shadowDx =
                com.elroro.ddxf.R.styleable.TextAppearance_android_shadowDx;

        public static final int TextAppearance_android_shadowDy =
                com.elroro.ddxf.R.styleable.TextAppearance_android_shadowDy;

        public static final int TextAppearance_android_shadowRadius =
                com.elroro.ddxf.R.styleable.TextAppearance_android_shadowRadius;

        public static final int TextAppearance_android_textColor =
                com.elroro.ddxf.R.styleable.TextAppearance_android_textColor;

        public static final int TextAppearance_android_textColorHint =
                com.elroro.ddxf.R.styleable.TextAppearance_android_textColorHint;

        public static final int TextAppearance_android_textColorLink =
                com.elroro.ddxf.R.styleable.TextAppearance_android_textColorLink;

        public static final int TextAppearance_android_textFontWeight =
                com.elroro.ddxf.R.styleable.TextAppearance_android_textFontWeight;

        public static final int TextAppearance_android_textSize =
                com.elroro.ddxf.R.styleable.TextAppearance_android_textSize;

        public static final int TextAppearance_android_textStyle =
                com.elroro.ddxf.R.styleable.TextAppearance_android_textStyle;

        public static final int TextAppearance_android_typeface =
                com.elroro.ddxf.R.styleable.TextAppearance_android_typeface;

        public static final int TextAppearance_fontFamily =
                com.elroro.ddxf.R.styleable.TextAppearance_fontFamily;

        public static final int TextAppearance_fontVariationSettings =
                com.elroro.ddxf.R.styleable.TextAppearance_fontVariationSettings;

        public static final int TextAppearance_textAllCaps =
                com.elroro.ddxf.R.styleable.TextAppearance_textAllCaps;

        public static final int TextAppearance_textLocale =
                com.elroro.ddxf.R.styleable.TextAppearance_textLocale;

        public static final int[] Toolbar =
                com.elroro.ddxf.R.styleable.Toolbar;

        public static final int Toolbar_buttonGravity =
                com.elroro.ddxf.R.styleable.Toolbar_buttonGravity;

        public static final int Toolbar_collapseContentDescription =
                com.elroro.ddxf.R.styleable.Toolbar_collapseContentDescription;

        public static final int Toolbar_collapseIcon =
                com.elroro.ddxf.R.styleable.Toolbar_collapseIcon;

        public static final int Toolbar_contentInsetEnd =
                com.elroro.ddxf.R.styleable.Toolbar_contentInsetEnd;

        public static final int Toolbar_contentInsetEndWithActions =
                com.elroro.ddxf.R.styleable.Toolbar_contentInsetEndWithActions;

        public static final int Toolbar_contentInsetLeft =
                com.elroro.ddxf.R.styleable.Toolbar_contentInsetLeft;

        public static final int Toolbar_contentInsetRight =
                com.elroro.ddxf.R.styleable.Toolbar_contentInsetRight;

        public static final int Toolbar_contentInsetStart =
                com.elroro.ddxf.R.styleable.Toolbar_contentInsetStart;

        public static final int Toolbar_contentInsetStartWithNavigation =
                com.elroro.ddxf.R.styleable.Toolbar_contentInsetStartWithNavigation;

        public static final int Toolbar_logo =
                com.elroro.ddxf.R.styleable.Toolbar_logo;

        public static final int Toolbar_logoDescription =
                com.elroro.ddxf.R.styleable.Toolbar_logoDescription;

        public static final int Toolbar_maxButtonHeight =
                com.elroro.ddxf.R.styleable.Toolbar_maxButtonHeight;

        public static final int Toolbar_menu =
                com.elroro.ddxf.R.styleable.Toolbar_menu;

        public static final int Toolbar_navigationContentDescription =
                com.elroro.ddxf.R.styleable.Toolbar_navigationContentDescription;

        public static final int Toolbar_navigationIcon =
                com.elroro.ddxf.R.styleable.Toolbar_navigationIcon;

        public static final int Toolbar_popupTheme =
                com.elroro.ddxf.R.styleable.Toolbar_popupTheme;

        public static final int Toolbar_subtitle =
                com.elroro.ddxf.R.styleable.Toolbar_subtitle;

        public static final int Toolbar_subtitleTextAppearance =
                com.elroro.ddxf.R.styleable.Toolbar_subtitleTextAppearance;

        public static final int Toolbar_subtitleTextColor =
                com.elroro.ddxf.R.styleable.Toolbar_subtitleTextColor;

        public static final int Toolbar_title =
                com.elroro.ddxf.R.styleable.Toolbar_title;

        public static final int Toolbar_titleMargin =
                com.elroro.ddxf.R.styleable.Toolbar_titleMargin;

        public static final int Toolbar_titleMarginBottom =
                com.elroro.ddxf.R.styleable.Toolbar_titleMarginBottom;

        public static final int Toolbar_titleMarginEnd =
                com.elroro.ddxf.R.styleable.Toolbar_titleMarginEnd;

        public static final int Toolbar_titleMarginStart =
                com.elroro.ddxf.R.styleable.Toolbar_titleMarginStart;

        public static final int Toolbar_titleMarginTop =
                com.elroro.ddxf.R.styleable.Toolbar_titleMarginTop;

        public static final int Toolbar_titleMargins =
                com.elroro.ddxf.R.styleable.Toolbar_titleMargins;

        public static final int Toolbar_titleTextAppearance =
                com.elroro.ddxf.R.styleable.Toolbar_titleTextAppearance;

        public static final int Toolbar_android_gravity =
                com.elroro.ddxf.R.styleable.Toolbar_android_gravity;

        public static final int Toolbar_android_minHeight =
                com.elroro.ddxf.R.styleable.Toolbar_android_minHeight;
    }

    // Nested style and string resource ids, each taken over from com.elroro.ddxf.R.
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

    /**
     * Resource identifiers of the module. The nested classes color, bool and attr
     * mirror constants from the shared com.elroro.ddxf resource table.
     */
    public static final class attr {
        public static final int actionBarDivider                       = com.elroro.ddxf.R.attr.actionBarDivider;
        public static final int actionBarItemBackground                = com.elroro.ddxf.R.attr.actionBarItemBackground;
        public static final int actionBarPopupTheme                    = com.elroro.ddxf.R.attr.actionBarPopupTheme;
        public static final int actionBarSize                          = com.elroro.ddxf.R.attr.actionBarSize;
        public static final int actionBarSplitStyle                    = com.elroro.ddxf.R.attr.actionBarSplitStyle;
        public static final int actionBarStyle                         = com.elroro.ddxf.R.attr.actionBarStyle;
        public static final int actionBarTabBarStyle                   = com.elroro.ddxf.R.attr.actionBarTabBarStyle;
        public static final int actionBarTabStyle                      = com.elroro.ddxf.R.attr.actionBarTabStyle;
        public static final int actionBarTabTextStyle                  = com.elroro.ddxf.R.attr.actionBarTabTextStyle;
        public static final int actionBarTheme                         = com.elroro.ddxf.R.attr.actionBarTheme;
        public static final int actionBarWidgetTheme                   = com.elroro.ddxf.R.attr.actionBarWidgetTheme;
        public static final int actionButtonStyle                      = com.elroro.ddxf.R.attr.actionButtonStyle;
        public static final int actionDropDownStyle                    = com.elroro.ddxf.R.attr.actionDropDownStyle;
        public static final int actionLayout                           = com.elroro.ddxf.R.attr.actionLayout;
        public static final int actionMenuTextAppearance               = com.elroro.ddxf.R.attr.actionMenuTextAppearance;
        public static final int actionMenuTextColor                    = com.elroro.ddxf.R.attr.actionMenuTextColor;
        public static final int actionModeBackground                   = com.elroro.ddxf.R.attr.actionModeBackground;
        public static final int actionModeCloseButtonStyle             = com.elroro.ddxf.R.attr.actionModeCloseButtonStyle;
        public static final int actionModeCloseDrawable                = com.elroro.ddxf.R.attr.actionModeCloseDrawable;
        public static final int actionModeCopyDrawable                 = com.elroro.ddxf.R.attr.actionModeCopyDrawable;
        public static final int actionModeCutDrawable                  = com.elroro.ddxf.R.attr.actionModeCutDrawable;
        public static final int actionModeFindDrawable                 = com.elroro.ddxf.R.attr.actionModeFindDrawable;
        public static final int actionModePasteDrawable                = com.elroro.ddxf.R.attr.actionModePasteDrawable;
        public static final int actionModePopupWindowStyle             = com.elroro.ddxf.R.attr.actionModePopupWindowStyle;
        public static final int actionModeSelectAllDrawable            = com.elroro.ddxf.R.attr.actionModeSelectAllDrawable;
        public static final int actionModeShareDrawable                = com.elroro.ddxf.R.attr.actionModeShareDrawable;
        public static final int actionModeSplitBackground              = com.elroro.ddxf.R.attr.actionModeSplitBackground;
        public static final int actionModeStyle                        = com.elroro.ddxf.R.attr.actionModeStyle;
        public static final int actionModeWebSearchDrawable            = com.elroro.ddxf.R.attr.actionModeWebSearchDrawable;
        public static final int actionOverflowButtonStyle              = com.elroro.ddxf.R.attr.actionOverflowButtonStyle;
        public static final int actionOverflowMenuStyle                = com.elroro.ddxf.R.attr.actionOverflowMenuStyle;
        public static final int actionProviderClass                    = com.elroro.ddxf.R.attr.actionProviderClass;
        public static final int actionViewClass                        = com.elroro.ddxf.R.attr.actionViewClass;
        public static final int activityChooserViewStyle               = com.elroro.ddxf.R.attr.activityChooserViewStyle;
        public static final int alertDialogButtonGroupStyle            = com.elroro.ddxf.R.attr.alertDialogButtonGroupStyle;
        public static final int alertDialogCenterButtons               = com.elroro.ddxf.R.attr.alertDialogCenterButtons;
        public static final int alertDialogStyle                       = com.elroro.ddxf.R.attr.alertDialogStyle;
        public static final int alertDialogTheme                       = com.elroro.ddxf.R.attr.alertDialogTheme;
        public static final int allowStacking                          = com.elroro.ddxf.R.attr.allowStacking;
        public static final int alpha                                  = com.elroro.ddxf.R.attr.alpha;
        public static final int alphabeticModifiers                    = com.elroro.ddxf.R.attr.alphabeticModifiers;
        public static final int arrowHeadLength                        = com.elroro.ddxf.R.attr.arrowHeadLength;
        public static final int arrowShaftLength                       = com.elroro.ddxf.R.attr.arrowShaftLength;
        public static final int autoCompleteTextViewStyle              = com.elroro.ddxf.R.attr.autoCompleteTextViewStyle;
        public static final int autoSizeMaxTextSize                    = com.elroro.ddxf.R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize                    = com.elroro.ddxf.R.attr.autoSizeMinTextSize;
        public static final int autoSizePresetSizes                    = com.elroro.ddxf.R.attr.autoSizePresetSizes;
        public static final int autoSizeStepGranularity                = com.elroro.ddxf.R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType                       = com.elroro.ddxf.R.attr.autoSizeTextType;
        public static final int background                             = com.elroro.ddxf.R.attr.background;
        public static final int backgroundSplit                        = com.elroro.ddxf.R.attr.backgroundSplit;
        public static final int backgroundStacked                      = com.elroro.ddxf.R.attr.backgroundStacked;
        public static final int backgroundTint                         = com.elroro.ddxf.R.attr.backgroundTint;
        public static final int backgroundTintMode                     = com.elroro.ddxf.R.attr.backgroundTintMode;
        public static final int barLength                              = com.elroro.ddxf.R.attr.barLength;
        public static final int borderlessButtonStyle                  = com.elroro.ddxf.R.attr.borderlessButtonStyle;
        public static final int buttonBarButtonStyle                   = com.elroro.ddxf.R.attr.buttonBarButtonStyle;
        public static final int buttonBarNegativeButtonStyle           = com.elroro.ddxf.R.attr.buttonBarNegativeButtonStyle;
        public static final int buttonBarNeutralButtonStyle            = com.elroro.ddxf.R.attr.buttonBarNeutralButtonStyle;
        public static final int buttonBarPositiveButtonStyle           = com.elroro.ddxf.R.attr.buttonBarPositiveButtonStyle;
        public static final int buttonBarStyle                         = com.elroro.ddxf.R.attr.buttonBarStyle;
        public static final int buttonCompat                           = com.elroro.ddxf.R.attr.buttonCompat;
        public static final int buttonGravity                          = com.elroro.ddxf.R.attr.buttonGravity;
        public static final int buttonIconDimen                        = com.elroro.ddxf.R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout                  = com.elroro.ddxf.R.attr.buttonPanelSideLayout;
        public static final int buttonStyle                            = com.elroro.ddxf.R.attr.buttonStyle;
        public static final int buttonStyleSmall                       = com.elroro.ddxf.R.attr.buttonStyleSmall;
        public static final int buttonTint                             = com.elroro.ddxf.R.attr.buttonTint;
        public static final int buttonTintMode                         = com.elroro.ddxf.R.attr.buttonTintMode;
        public static final int checkboxStyle                          = com.elroro.ddxf.R.attr.checkboxStyle;
        public static final int checkedTextViewStyle                   = com.elroro.ddxf.R.attr.checkedTextViewStyle;
        public static final int closeIcon                              = com.elroro.ddxf.R.attr.closeIcon;
        public static final int closeItemLayout                        = com.elroro.ddxf.R.attr.closeItemLayout;
        public static final int collapseContentDescription             = com.elroro.ddxf.R.attr.collapseContentDescription;
        public static final int collapseIcon                           = com.elroro.ddxf.R.attr.collapseIcon;
        public static final int color                                  = com.elroro.ddxf.R.attr.color;
        public static final int colorAccent                            = com.elroro.ddxf.R.attr.colorAccent;
        public static final int colorBackgroundFloating                = com.elroro.ddxf.R.attr.colorBackgroundFloating;
        public static final int colorButtonNormal                      = com.elroro.ddxf.R.attr.colorButtonNormal;
        public static final int colorControlActivated                  = com.elroro.ddxf.R.attr.colorControlActivated;
        public static final int colorControlHighlight                  = com.elroro.ddxf.R.attr.colorControlHighlight;
        public static final int colorControlNormal                     = com.elroro.ddxf.R.attr.colorControlNormal;
        public static final int colorError                             = com.elroro.ddxf.R.attr.colorError;
        public static final int colorPrimary                           = com.elroro.ddxf.R.attr.colorPrimary;
        public static final int colorPrimaryDark                       = com.elroro.ddxf.R.attr.colorPrimaryDark;
        public static final int colorSwitchThumbNormal                 = com.elroro.ddxf.R.attr.colorSwitchThumbNormal;
        public static final int commitIcon                             = com.elroro.ddxf.R.attr.commitIcon;
        public static final int contentDescription                     = com.elroro.ddxf.R.attr.contentDescription;
        public static final int contentInsetEnd                        = com.elroro.ddxf.R.attr.contentInsetEnd;
        public static final int contentInsetEndWithActions             = com.elroro.ddxf.R.attr.contentInsetEndWithActions;
        public static final int contentInsetLeft                       = com.elroro.ddxf.R.attr.contentInsetLeft;
        public static final int contentInsetRight                      = com.elroro.ddxf.R.attr.contentInsetRight;
        public static final int contentInsetStart                      = com.elroro.ddxf.R.attr.contentInsetStart;
        public static final int contentInsetStartWithNavigation        = com.elroro.ddxf.R.attr.contentInsetStartWithNavigation;
        public static final int controlBackground                      = com.elroro.ddxf.R.attr.controlBackground;
        public static final int coordinatorLayoutStyle                 = com.elroro.ddxf.R.attr.coordinatorLayoutStyle;
        public static final int customNavigationLayout                 = com.elroro.ddxf.R.attr.customNavigationLayout;
        public static final int defaultQueryHint                       = com.elroro.ddxf.R.attr.defaultQueryHint;
        public static final int dialogCornerRadius                     = com.elroro.ddxf.R.attr.dialogCornerRadius;
        public static final int dialogPreferredPadding                 = com.elroro.ddxf.R.attr.dialogPreferredPadding;
        public static final int dialogTheme                            = com.elroro.ddxf.R.attr.dialogTheme;
        public static final int displayOptions                         = com.elroro.ddxf.R.attr.displayOptions;
        public static final int divider                                = com.elroro.ddxf.R.attr.divider;
        public static final int dividerHorizontal                      = com.elroro.ddxf.R.attr.dividerHorizontal;
        public static final int dividerPadding                         = com.elroro.ddxf.R.attr.dividerPadding;
        public static final int dividerVertical                        = com.elroro.ddxf.R.attr.dividerVertical;
        public static final int drawableBottomCompat                   = com.elroro.ddxf.R.attr.drawableBottomCompat;
        public static final int drawableEndCompat                      = com.elroro.ddxf.R.attr.drawableEndCompat;
        public static final int drawableLeftCompat                     = com.elroro.ddxf.R.attr.drawableLeftCompat;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs              = com.elroro.ddxf.R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar           = com.elroro.ddxf.R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps       = com.elroro.ddxf.R.bool.abc_config_actionMenuItemAllCaps;
    }

    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark       = com.elroro.ddxf.R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light      = com.elroro.ddxf.R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_btn_colored_borderless_text_material               = com.elroro.ddxf.R.color.abc_btn_colored_borderless_text_material;
        public static final int abc_btn_colored_text_material                          = com.elroro.ddxf.R.color.abc_btn_colored_text_material;
        public static final int abc_color_highlight_material                           = com.elroro.ddxf.R.color.abc_color_highlight_material;
        public static final int abc_decor_view_status_guard                            = com.elroro.ddxf.R.color.abc_decor_view_status_guard;
        public static final int abc_decor_view_status_guard_light                      = com.elroro.ddxf.R.color.abc_decor_view_status_guard_light;
        public static final int abc_hint_foreground_material_dark                      = com.elroro.ddxf.R.color.abc_hint_foreground_material_dark;
        public static final int abc_hint_foreground_material_light                     = com.elroro.ddxf.R.color.abc_hint_foreground_material_light;
        public static final int abc_input_method_navigation_guard                      = com.elroro.ddxf.R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark            = com.elroro.ddxf.R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light           = com.elroro.ddxf.R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark                         = com.elroro.ddxf.R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light                        = com.elroro.ddxf.R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text                                    = com.elroro.ddxf.R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal                             = com.elroro.ddxf.R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed                            = com.elroro.ddxf.R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected                           = com.elroro.ddxf.R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark                       = com.elroro.ddxf.R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light                      = com.elroro.ddxf.R.color.abc_secondary_text_material_light;
        public static final int abc_tint_btn_checkable                                 = com.elroro.ddxf.R.color.abc_tint_btn_checkable;
        public static final int abc_tint_default                                       = com.elroro.ddxf.R.color.abc_tint_default;
        public static final int abc_tint_edittext                                      = com.elroro.ddxf.R.color.abc_tint_edittext;
        public static final int abc_tint_seek_thumb                                    = com.elroro.ddxf.R.color.abc_tint_seek_thumb;
        public static final int abc_tint_spinner                                       = com.elroro.ddxf.R.color.abc_tint_spinner;
        public static final int abc_tint_switch_track                                  = com.elroro.ddxf.R.color.abc_tint_switch_track;
        public static final int accent_material_dark                                   = com.elroro.ddxf.R.color.accent_material_dark;
        public static final int accent_material_light                                  = com.elroro.ddxf.R.color.accent_material_light;
        public static final int androidx_core_ripple_material_light                    = com.elroro.ddxf.R.color.androidx_core_ripple_material_light;
        public static final int androidx_core_secondary_text_default_material_light    = com.elroro.ddxf.R.color.androidx_core_secondary_text_default_material_light;
        public static final int background_floating_material_dark                      = com.elroro.ddxf.R.color.background_floating_material_dark;
        public static final int background_floating_material_light                     = com.elroro.ddxf.R.color.background_floating_material_light;
        public static final int background_material_dark                               = com.elroro.ddxf.R.color.background_material_dark;
        public static final int background_material_light                              = com.elroro.ddxf.R.color.background_material_light;
        public static final int bright_foreground_disabled_material_dark               = com.elroro.ddxf.R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light              = com.elroro.ddxf.R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark                = com.elroro.ddxf.R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light               = com.elroro.ddxf.R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark                        = com.elroro.ddxf.R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light                       = com.elroro.ddxf.R.color.bright_foreground_material_light;
        public static final int button_material_dark                                   = com.elroro.ddxf.R.color.button_material_dark;
        public static final int button_material_light                                  = com.elroro.ddxf.R.color.button_material_light;
        public static final int dim_foreground_disabled_material_dark                  = com.elroro.ddxf.R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light                 = com.elroro.ddxf.R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark                           = com.elroro.ddxf.R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light                          = com.elroro.ddxf.R.color.dim_foreground_material_light;
        public static final int error_color_material_dark                              = com.elroro.ddxf.R.color.error_color_material_dark;
        public static final int error_color_material_light                             = com.elroro.ddxf.R.color.error_color_material_light;
        public static final int foreground_material_dark                               = com.elroro.ddxf.R.color.foreground_material_dark;
        public static final int foreground_material_light                              = com.elroro.ddxf.R.color.foreground_material_light;
        public static final int highlighted_text_material_dark                         = com.elroro.ddxf.R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light                        = com.elroro.ddxf.R.color.highlighted_text_material_light;
        public static final int material_blue_grey_800                                 = com.elroro.ddxf.R.color.material_blue_grey_800;
        public static final int material_blue_grey_900                                 = com.elroro.ddxf.R.color.material_blue_grey_900;
        public static final int material_blue_grey_950                                 = com.elroro.ddxf.R.color.material_blue_grey_950;
        public static final int material_deep_teal_200                                 = com.elroro.ddxf.R.color.material_deep_teal_200;
        public static final int material_deep_teal_500                                 = com.elroro.ddxf.R.color.material_deep_teal_500;
        public static final int material_grey_100                                      = com.elroro.ddxf.R.color.material_grey_100;
        public static final int material_grey_300                                      = com.elroro.ddxf.R.color.material_grey_300;
        public static final int material_grey_50                                       = com.elroro.ddxf.R.color.material_grey_50;
        public static final int material_grey_600                                      = com.elroro.ddxf.R.color.material_grey_600;
        public static final int material_grey_800                                      = com.elroro.ddxf.R.color.material_grey_800;
        public static final int material_grey_850                                      = com.elroro.ddxf.R.color.material_grey_850;
        public static final int material_grey_900                                      = com.elroro.ddxf.R.color.material_grey_900;
        public static final int notification_action_color_filter                       = com.elroro.ddxf.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color                             = com.elroro.ddxf.R.color.notification_icon_bg_color;
        public static final int primary_dark_material_dark                             = com.elroro.ddxf.R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light                            = com.elroro.ddxf.R.color.primary_dark_material_light;
        public static final int primary_material_dark                                  = com.elroro.ddxf.R.color.primary_material_dark;
        public static final int primary_material_light                                 = com.elroro.ddxf.R.color.primary_material_light;
        public static final int primary_text_default_material_dark                     = com.elroro.ddxf.R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light                    = com.elroro.ddxf.R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark                    = com.elroro.ddxf.R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light                   = com.elroro.ddxf.R.color.primary_text_disabled_material_light;
        public static final int ripple_material_dark                                   = com.elroro.ddxf.R.color.ripple_material_dark;
        public static final int ripple_material_light                                  = com.elroro.ddxf.R.color.ripple_material_light;
        public static final int secondary_text_default_material_dark                   = com.elroro.ddxf.R.color.secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light                  = com.elroro.ddxf.R.color.secondary_text_default_material_light;
        public static final int secondary_text_disabled_material_dark                  = com.elroro.ddxf.R.color.secondary_text_disabled_material_dark;
        public static final int secondary_text_disabled_material_light                 = com.elroro.ddxf.R.color.secondary_text_disabled_material_light;
        public static final int switch_thumb_disabled_material_dark                    = com.elroro.ddxf.R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light                   = com.elroro.ddxf.R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark                             = com.elroro.ddxf.R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light                            = com.elroro.ddxf.R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark                      = com.elroro.ddxf.R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light                     = com.elroro.ddxf.R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark                                = com.elroro.ddxf.R.color.tooltip_background_dark;
        public static final int tooltip_background_light                               = com.elroro.ddxf.R.color.tooltip_background_light;
    }
}
