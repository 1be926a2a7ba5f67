/*
 * Maps transition names to eighteen int IDs, declared in numeric order and running 2132213760 to
 * 2132213777 with no gaps. Eleven are compile-time constants copied into callers by the Java
 * compiler. The other seven are blank finals that only the static block sets, and reading any of
 * those initializes this class.
 */
package app.resource.ids;

/**
 * Contains compiled transition resource IDs.
 */
public final class TransitionResources {
    public static final int lb_browse_enter_transition = 2132213760;
    /**
     * Blank final, so it must be assigned exactly once in the static block. Its 2132213761,
     * together with 2132213762 and 2132213763 for the two header fields, keeps the run unbroken.
     */
    public static final int lb_browse_entrance_transition;
    public static final int lb_browse_headers_in;
    public static final int lb_browse_headers_out;
    public static final int lb_browse_return_transition = 2132213764;
    public static final int lb_details_enter_transition;
    public static final int lb_details_return_transition = 2132213766;
    public static final int lb_enter_transition = 2132213767;
    public static final int lb_guidedstep_activity_enter = 2132213768;
    public static final int lb_guidedstep_activity_enter_bottom = 2132213769;
    public static final int lb_return_transition = 2132213770;
    public static final int lb_shared_element_enter_transition = 2132213771;
    public static final int lb_shared_element_return_transition = 2132213772;
    public static final int lb_title_in;
    public static final int lb_title_out;
    public static final int lb_vertical_grid_enter_transition = 2132213775;
    public static final int lb_vertical_grid_entrance_transition;
    public static final int lb_vertical_grid_return_transition = 2132213777;

    // These IDs are assigned at class initialization rather than as compile-time constants.
    static {
        // As non-constants these cannot be switch case labels, and callers see a changed value
        // here without being recompiled.
        lb_browse_entrance_transition = 2132213761;
        lb_browse_headers_in = 2132213762;
        lb_browse_headers_out = 2132213763;
        lb_details_enter_transition = 2132213765;
        lb_title_in = 2132213773;
        lb_title_out = 2132213774;
        lb_vertical_grid_entrance_transition = 2132213776;
    }
}
