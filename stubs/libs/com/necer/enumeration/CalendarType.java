// Stand-in for the calendar library's calendar type (library not served): a week or a month view in
// the library; the app only names the type (CalendarDelegate), so no constant is declared here.
package com.necer.enumeration;

public enum CalendarType {
}
