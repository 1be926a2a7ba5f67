/*
 * Maps style names to int IDs, all but one as compile-time constants that the Java compiler copies
 * into each class reading them. The IDs fall into six separate numeric blocks, each consecutive
 * within itself, and the blocks are declared out of numeric order.
 * TextAppearance_Compat_Notification at 2132083385 is the lowest and
 * Widget_Support_CoordinatorLayout at 2132084206 the highest.
 * TextAppearance_Leanback_SearchTextEdit is the single blank final, set by the static block at the
 * end, so only reading it initializes this class.
 */
package app.resource.ids;

/**
 * Contains compiled style resource IDs.
 */
public final class StyleResources {

    /**
     * The eleven Theme_ IDs run 2132083531 through 2132083541 with no gap, one apart in
     * declaration order. These are compile-time constants, so if one of them changes, a caller
     * compiled earlier keeps the old number until that caller is recompiled.
     */
    public static final int Theme_Leanback = 2132083531;
    public static final int Theme_Leanback_Browse = 2132083532;
    public static final int Theme_Leanback_Details = 2132083533;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2132083534;
    public static final int Theme_Leanback_GuidedStep = 2132083535;
    public static final int Theme_Leanback_GuidedStep_Half = 2132083536;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2132083537;
    public static final int Theme_Leanback_GuidedStepBase = 2132083538;
    public static final int Theme_Leanback_Onboarding = 2132083539;
    public static final int Theme_Leanback_VerticalGrid = 2132083540;
    public static final int Theme_LeanbackBase = 2132083541;
    /**
     * The TextAppearance_Leanback block holds twenty-four consecutive IDs, 2132083406 to
     * 2132083429, in declaration order. The value 2132083427 belongs to
     * TextAppearance_Leanback_SearchTextEdit, which is declared in place but gets its value from
     * the static block. This block is declared after the Theme_ block yet sits below it
     * numerically.
     */
    public static final int TextAppearance_Leanback = 2132083406;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2132083407;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2132083408;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132083409;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2132083410;
    public static final int TextAppearance_Leanback_ErrorMessage = 2132083411;
    public static final int TextAppearance_Leanback_Header = 2132083412;
    public static final int TextAppearance_Leanback_Header_Section = 2132083413;
    public static final int TextAppearance_Leanback_ImageCardView = 2132083414;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2132083415;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2132083416;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2132083417;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2132083418;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132083419;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2132083420;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132083421;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132083422;
    public static final int TextAppearance_Leanback_Row_Header = 2132083423;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2132083424;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2132083425;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2132083426;
    /**
     * Blank final with no initializer, so the Java compiler rejects the class unless the static
     * block assigns it exactly once. As a non-constant it cannot be a switch case label, and
     * callers read it from this class at run time. A new value here therefore reaches them without
     * recompiling them, and reading it initializes the class.
     */
    public static final int TextAppearance_Leanback_SearchTextEdit;
    public static final int TextAppearance_Leanback_Title = 2132083428;
    public static final int TextAppearance_LeanbackBase = 2132083429;
    /**
     * The Widget_Leanback block holds seventy-six IDs from 2132083826 to 2132083901, each one
     * above the field declared before it, and ends at Widget_LeanbackBase. No block overlaps
     * another, so no two names in this class share an ID.
     */
    public static final int Widget_Leanback = 2132083826;
    public static final int Widget_Leanback_BaseCardViewStyle = 2132083827;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2132083828;
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2132083829;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2132083830;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132083831;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2132083832;
    public static final int Widget_Leanback_ErrorMessageStyle = 2132083833;
    public static final int Widget_Leanback_GridItems = 2132083834;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2132083835;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2132083836;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2132083837;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2132083838;
    public static final int Widget_Leanback_GuidanceIconStyle = 2132083839;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2132083840;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132083841;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2132083842;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2132083843;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2132083844;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132083845;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2132083846;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2132083847;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2132083848;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2132083849;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2132083850;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2132083851;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2132083852;
    public static final int Widget_Leanback_Header = 2132083853;
    public static final int Widget_Leanback_Header_Section = 2132083854;
    public static final int Widget_Leanback_Headers = 2132083855;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2132083856;
    public static final int Widget_Leanback_ImageCardView = 2132083857;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2132083858;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2132083859;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2132083860;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132083861;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2132083862;
    public static final int Widget_Leanback_ImageCardViewStyle = 2132083863;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2132083864;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2132083865;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2132083866;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2132083867;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132083868;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2132083869;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2132083870;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2132083871;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2132083872;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2132083873;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132083874;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2132083875;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2132083876;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132083877;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132083878;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2132083879;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132083880;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132083881;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2132083882;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132083883;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132083884;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132083885;
    public static final int Widget_Leanback_PlaybackRow = 2132083886;
    public static final int Widget_Leanback_Row = 2132083887;
    public static final int Widget_Leanback_Row_Header = 2132083888;
    public static final int Widget_Leanback_Row_Header_Description = 2132083889;
    public static final int Widget_Leanback_Row_HeaderDock = 2132083890;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2132083891;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2132083892;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2132083893;
    public static final int Widget_Leanback_Rows = 2132083894;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2132083895;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2132083896;
    public static final int Widget_Leanback_Title = 2132083897;
    public static final int Widget_Leanback_Title_Icon = 2132083898;
    public static final int Widget_Leanback_Title_Text = 2132083899;
    public static final int Widget_Leanback_TitleView = 2132083900;
    public static final int Widget_LeanbackBase = 2132083901;
    /**
     * Widget_Compat_NotificationActionContainer (2132083813) and
     * Widget_Compat_NotificationActionText (2132083814) are declared after the Widget_Leanback
     * block but sit just below it numerically, which leaves 2132083815 to 2132083825 undeclared
     * here.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2132083813;
    public static final int Widget_Compat_NotificationActionText = 2132083814;
    /**
     * The ten TextAppearance_Compat_Notification IDs, 2132083385 to 2132083394, are the lowest
     * values in the class and end twelve below TextAppearance_Leanback at 2132083406, even though
     * they are declared near the bottom.
     */
    public static final int TextAppearance_Compat_Notification = 2132083385;
    public static final int TextAppearance_Compat_Notification_Info = 2132083386;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132083387;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083388;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132083389;
    public static final int TextAppearance_Compat_Notification_Media = 2132083390;
    public static final int TextAppearance_Compat_Notification_Time = 2132083391;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132083392;
    public static final int TextAppearance_Compat_Notification_Title = 2132083393;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132083394;
    /**
     * This is the highest ID in the class: 2132084206 is 305 above Widget_LeanbackBase
     * (2132083901), the next highest value.
     */
    public static final int Widget_Support_CoordinatorLayout = 2132084206;

    // Assigned at class initialization rather than as a compile-time constant.
    static {
        // The value 2132083427 closes the only gap in the TextAppearance_Leanback run, between
        // TextAppearance_Leanback_Row_HoverCardTitle (2132083426) and
        // TextAppearance_Leanback_Title (2132083428).
        TextAppearance_Leanback_SearchTextEdit = 2132083427;
    }
}
