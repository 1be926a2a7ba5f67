/*
 * Maps 124 style names to int identifiers through public static final fields of a final class,
 * with no methods and no mutable state. All but one field are constant variables whose values are
 * copied into callers at compile time. TextAppearance_Leanback_SearchTextEdit alone is a blank
 * final assigned in the static initializer. The 124 values are distinct and run from 2132083394 to
 * 2132084220. Declaration order does not follow numeric order, so a field's neighbour in the
 * source need not hold the adjacent value.
 */
package o0;

public final class StyleResources {
    /**
     * The ten Compat notification text appearances take consecutive values 2132083394 through
     * 2132083403, in the same order as their declarations.
     */
    public static final int TextAppearance_Compat_Notification = 2132083394;
    public static final int TextAppearance_Compat_Notification_Info = 2132083395;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132083396;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083397;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132083398;
    public static final int TextAppearance_Compat_Notification_Media = 2132083399;
    public static final int TextAppearance_Compat_Notification_Time = 2132083400;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132083401;
    public static final int TextAppearance_Compat_Notification_Title = 2132083402;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132083403;
    /**
     * TextAppearance_Leanback holds 2132083415, yet the next declaration jumps to 2132083438. The
     * Leanback children below fill 2132083416 through 2132083435 and Title takes 2132083437. The
     * number 2132083436 goes to SearchTextEdit, which is set in the static initializer.
     */
    public static final int TextAppearance_Leanback = 2132083415;
    public static final int TextAppearance_LeanbackBase = 2132083438;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2132083416;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2132083417;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132083418;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2132083419;
    public static final int TextAppearance_Leanback_ErrorMessage = 2132083420;
    public static final int TextAppearance_Leanback_Header = 2132083421;
    public static final int TextAppearance_Leanback_Header_Section = 2132083422;
    public static final int TextAppearance_Leanback_ImageCardView = 2132083423;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2132083424;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2132083425;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2132083426;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2132083427;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132083428;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2132083429;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132083430;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132083431;
    public static final int TextAppearance_Leanback_Row_Header = 2132083432;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2132083433;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2132083434;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2132083435;
    public static final int TextAppearance_Leanback_Title = 2132083437;
    /**
     * Theme values start at 2132083540 for Theme_Leanback. Theme_LeanbackBase sits out of order at
     * 2132083550, above every Theme_Leanback_ entry. 2132083543 belongs to the
     * NoSharedElementTransition field declared near the end of the class.
     */
    public static final int Theme_Leanback = 2132083540;
    public static final int Theme_LeanbackBase = 2132083550;
    public static final int Theme_Leanback_Browse = 2132083541;
    public static final int Theme_Leanback_Details = 2132083542;
    /**
     * GuidedStep is 2132083544, but GuidedStepBase is 2132083547, after both Half variants at
     * 2132083545 and 2132083546. The numbers here do not follow the order in which the fields are
     * declared.
     */
    public static final int Theme_Leanback_GuidedStep = 2132083544;
    public static final int Theme_Leanback_GuidedStepBase = 2132083547;
    public static final int Theme_Leanback_GuidedStep_Half = 2132083545;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2132083546;
    public static final int Theme_Leanback_Onboarding = 2132083548;
    public static final int Theme_Leanback_VerticalGrid = 2132083549;
    /**
     * The two Compat notification widget styles at 2132083825 and 2132083826 are separated from
     * Widget_Leanback at 2132083838 by eleven numbers that no field in this class uses.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2132083825;
    public static final int Widget_Compat_NotificationActionText = 2132083826;
    /**
     * Widget_LeanbackBase, at 2132083913, is declared second in this block but holds its highest
     * value, one past Widget_Leanback_TitleView at 2132083912.
     */
    public static final int Widget_Leanback = 2132083838;
    public static final int Widget_LeanbackBase = 2132083913;
    public static final int Widget_Leanback_BaseCardViewStyle = 2132083839;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2132083840;
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2132083841;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2132083842;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132083843;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2132083844;
    public static final int Widget_Leanback_ErrorMessageStyle = 2132083845;
    public static final int Widget_Leanback_GridItems = 2132083846;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2132083847;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2132083848;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2132083849;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2132083850;
    public static final int Widget_Leanback_GuidanceIconStyle = 2132083851;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2132083852;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132083853;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2132083854;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2132083855;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2132083856;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132083857;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2132083858;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2132083859;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2132083860;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2132083861;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2132083862;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2132083863;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2132083864;
    public static final int Widget_Leanback_Header = 2132083865;
    public static final int Widget_Leanback_Header_Section = 2132083866;
    public static final int Widget_Leanback_Headers = 2132083867;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2132083868;
    public static final int Widget_Leanback_ImageCardView = 2132083869;
    /**
     * ImageCardViewStyle is 2132083875, yet it is declared before the ImageCardView_ sub-styles,
     * which hold 2132083870 through 2132083874.
     */
    public static final int Widget_Leanback_ImageCardViewStyle = 2132083875;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2132083870;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2132083871;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2132083872;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132083873;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2132083874;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2132083876;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2132083877;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2132083878;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2132083879;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132083880;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2132083881;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2132083882;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2132083883;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2132083884;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2132083885;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132083886;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2132083887;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2132083888;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132083889;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132083890;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2132083891;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132083892;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132083893;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2132083894;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132083895;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132083896;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132083897;
    public static final int Widget_Leanback_PlaybackRow = 2132083898;
    public static final int Widget_Leanback_Row = 2132083899;
    /**
     * In the Row header group the fields are declared as Header, HeaderDock, Header_Description,
     * but their values are 2132083900, 2132083902 and 2132083901.
     */
    public static final int Widget_Leanback_Row_Header = 2132083900;
    public static final int Widget_Leanback_Row_HeaderDock = 2132083902;
    public static final int Widget_Leanback_Row_Header_Description = 2132083901;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2132083903;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2132083904;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2132083905;
    public static final int Widget_Leanback_Rows = 2132083906;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2132083907;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2132083908;
    /**
     * Title is 2132083909 and its Icon and Text sub-styles are 2132083910 and 2132083911.
     * TitleView, declared between Title and Icon, is 2132083912.
     */
    public static final int Widget_Leanback_Title = 2132083909;
    public static final int Widget_Leanback_TitleView = 2132083912;
    public static final int Widget_Leanback_Title_Icon = 2132083910;
    public static final int Widget_Leanback_Title_Text = 2132083911;
    /**
     * At 2132084220 this value lies far above the Leanback widget block, which ends at 2132083913,
     * so the class's values do not form one contiguous range.
     */
    public static final int Widget_Support_CoordinatorLayout = 2132084220;
    /**
     * Declared after the 2132084220 entry, although its value 2132083543 falls between
     * Theme_Leanback_Details and Theme_Leanback_GuidedStep.
     */
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2132083543;
    /**
     * The only blank final in this class, so it cannot be a switch case label or an annotation
     * value. Callers read it at run time, so a change to its value reaches them without
     * recompiling them.
     */
    public static final int TextAppearance_Leanback_SearchTextEdit;

    // Assigned here so this value is not inlined as a compile-time constant.
    static {
        // Runs once during class initialization, which the first read of SearchTextEdit triggers
        // if it has not already happened. Reading any other field does not trigger it, because
        // their values are inlined.
        TextAppearance_Leanback_SearchTextEdit = 2132083436;
    }
}
