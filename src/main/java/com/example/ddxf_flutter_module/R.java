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
}
