// Stand-in for the calendar library's calendar type (library not served): a week or a month view.
package f.e.f;

public enum c {
    WEEK,
    MONTH
}
