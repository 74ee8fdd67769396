package com.necer.view;

import com.necer.enumeration.CalendarType;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 日历代理
 *
 **/
public interface CalendarDelegate {


    /**
     * No behaviour is fixed here; each implementing view defines how dates map to positions.
     */
    int getPositionOfDate(LocalDate localDate);

    LocalDate getFirstDate();

    LocalDate getPivotDate();

    int getPivotDistanceFromTop();

    void refresh();

    void setCurrentPosition(int currentPosition);

    List<LocalDate> getCurrentDateList();

    CalendarType getCalendarType();

    LocalDate getPagerInitialDate();

    LocalDate getMiddleLocalDate();

    List<LocalDate> getCurrentSelectDateList();
}
