package com.necer.view;

import i.b.a.m;

import java.util.List;

/**
 * 日历代理
 *
 **/
public interface CalendarDelegate {


    /**
     * No behaviour is fixed here; each implementing view defines how dates map to positions.
     */
    int getPositionOfDate(m localDate);

    m getFirstDate();

    m getPivotDate();

    int getPivotDistanceFromTop();

    void refresh();

    void setCurrentPosition(int currentPosition);

    List<m> getCurrentDateList();

    f.e.f.c getCalendarType();

    m getPagerInitialDate();

    m getMiddleLocalDate();

    List<m> getCurrentSelectDateList();
}
