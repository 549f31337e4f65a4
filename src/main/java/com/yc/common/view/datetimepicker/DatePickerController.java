/*
 * Contract that a date picker's parts call back into: they report a chosen year or day, register
 * date-change listeners, and read the year bounds, the current selection, the week start and
 * vibration.
 */
package com.yc.common.view.datetimepicker;

interface DatePickerController {

    public abstract void onYearSelected(
            int year);

    public abstract void registerOnDateChangedListener(
            DatePickerDialog.OnDateChangedListener onDateChangedListener);

    public abstract int getMaxYear();

    public abstract int getMinYear();

    public abstract SimpleMonthAdapter.CalendarDay getSelectedDay();

    public abstract void onDayOfMonthSelected(
            int year, int month, int day);

    public abstract void tryVibrate();

    public abstract int getFirstDayOfWeek();

}
