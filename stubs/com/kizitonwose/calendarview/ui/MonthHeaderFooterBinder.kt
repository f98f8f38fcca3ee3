/*
 * Part of the stand-in for the calendar library's v1 view (com.kizitonwose.calendarview, not served):
 * the type of a month's header and footer binders, which the app sets none of.
 */
package com.kizitonwose.calendarview.ui

interface MonthHeaderFooterBinder<T : ViewContainer>
