/*
 * Shows a month-paged calendar from January 2020 through the current month, with weeks starting on
 * the locale's first day, a title and header for the selected date, and a mood icon on days that
 * have an MTMood. The day binder looks up each day's mood in moods and draws the highlight from
 * selectedDate. Tapping a current-month day moves selectedDate and redraws. MonthScrollListener
 * also moves the selection when months are paged. All calendar setup runs only outside edit mode,
 * so the layout preview shows no days.
 */
package com.pelleto.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelleto.app.R
import com.pelleto.app.databinding.ViewCalendarBinding
import com.pelleto.app.databinding.ViewCalendarDayBinding
import com.pelleto.app.domain.models.MTMood
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.ui.DayBinder
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale

class MTCalendarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  private val binding: ViewCalendarBinding =
    ViewCalendarBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Assigning a new list re-renders the title and header for the current selection and rebinds the
   * days so mood icons update.
   */
  var moods: List<MTMood> = ArrayList()
    set(value) {
      field = value
      setDate(selectedDate)
      binding.calendarView.notifyCalendarChanged()
    }
  /**
   * Stays null in edit mode; the binder compares it with each day's date by equality.
   */
  private var selectedDate: LocalDate? = null
  private val titleFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd")
  private val headerFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")
  /**
   * Assigned only outside edit mode.
   */
  private lateinit var currentMonth: YearMonth

  init {
    setBackgroundResource(R.drawable.background_rounded_white)
    if (!isInEditMode) {
      currentMonth = YearMonth.now()
      setSelectedDate(LocalDate.now())
      val daysOfWeek = DayOfWeek.values()

      // Set first day of week using locale specific value.
      val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
      // We want the first day to start with what we are configured in our locale.
      var swappedDays = daysOfWeek
      // Rotates the enum array to start at the locale's first day, e.g. SUNDAY (ordinal 6) gives
      // SUNDAY, MONDAY..SATURDAY; MONDAY already has ordinal 0, so no rotation is needed.
      if (firstDayOfWeek != DayOfWeek.MONDAY) {
        val ordinal = firstDayOfWeek.ordinal
        swappedDays = daysOfWeek.sliceArray(ordinal..daysOfWeek.indices.last) +
          daysOfWeek.sliceArray(0 until ordinal)
      }

      // The legend uses the same rotated order as the calendar columns, so labels line up.
      setLegend(swappedDays)

      val startMonth = YearMonth.of(2020, 1) // January 2020
      // The current month is the last month, so future months cannot be scrolled to.
      binding.calendarView.setup(startMonth, currentMonth, swappedDays.first())
      binding.calendarView.scrollToMonth(currentMonth)
      binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
        override fun create(view: View) = DayViewContainer(ViewCalendarDayBinding.bind(view))
        override fun bind(container: DayViewContainer, day: CalendarDay) {
          container.day = day
          val textView = container.binding.calendarDayText
          val containerView = container.binding.calendarDayContainer
          val moodContainer = container.binding.calendarDayMoodBackground
          val moodImage = container.binding.calendarDayImage
          val date = day.date

          // Each mood's Date is turned into a local date in the device time zone, so a late-night
          // timestamp can fall on a different day than in UTC. Only the first matching mood is
          // shown. The list is searched once per bound day.
          container.mood = moods.firstOrNull { mood ->
            val moodDate =
              Instant.ofEpochMilli(mood.date.time).atZone(ZoneId.systemDefault()).toLocalDate()
            moodDate.year == date.year && moodDate.dayOfYear == date.dayOfYear
          }

          val textStyle =
            if (day.owner == DayOwner.THIS_MONTH) R.style.MusicoTextAppearance_Calendar_CurrentMonth else {
              R.style.MusicoTextAppearance_Calendar_OtherMonth
            }
          TextViewCompat.setTextAppearance(textView, textStyle)

          textView.text = date.dayOfMonth.toString()
          containerView.setBackgroundResource(
            when (date) {
              // Null selectedDate never matches, so no day is highlighted.
              selectedDate -> R.drawable.bg_selected_day
              else -> R.drawable.bg_unselected_day
            }
          )
          moodContainer.visibility = if (container.mood != null) VISIBLE else GONE
          // A 0 resource id is only passed when there is no mood, and the image is hidden in that
          // case.
          moodImage.setImageResource(container.mood?.level?.image ?: 0)
          moodImage.visibility = if (container.mood != null) VISIBLE else GONE
        }
      }
    }

  }

  /**
   * A null date leaves the title and header unchanged; capitalize uppercases the first letter for
   * locales that write day and month names in lowercase.
   */
  private fun setDate(date: LocalDate?) {
    date?.let {
      val locale = Locale.getDefault()
      binding.calendarTitle.text = it.format(titleFormatter).capitalize(locale)
      binding.calendarHeader.text = it.format(headerFormatter).capitalize(locale)
    }
  }

  /**
   * Needs an array of at least seven days, one per legend slot, in display order.
   */
  private fun setLegend(daysOfWeek: Array<DayOfWeek>) {
    binding.legendDay1.text = daysOfWeek[0].getDisplayName(
      TextStyle.NARROW_STANDALONE,
      Locale.getDefault()
    )
    binding.legendDay2.text = daysOfWeek[1].getDisplayName(
      TextStyle.NARROW_STANDALONE,
      Locale.getDefault()
    )
    binding.legendDay3.text = daysOfWeek[2].getDisplayName(
      TextStyle.NARROW_STANDALONE,
      Locale.getDefault()
    )
    binding.legendDay4.text = daysOfWeek[3].getDisplayName(
      TextStyle.NARROW_STANDALONE,
      Locale.getDefault()
    )
    binding.legendDay5.text = daysOfWeek[4].getDisplayName(
      TextStyle.NARROW_STANDALONE,
      Locale.getDefault()
    )
    binding.legendDay6.text = daysOfWeek[5].getDisplayName(
      TextStyle.NARROW_STANDALONE,
      Locale.getDefault()
    )
    binding.legendDay7.text = daysOfWeek[6].getDisplayName(
      TextStyle.NARROW_STANDALONE,
      Locale.getDefault()
    )
  }

  private fun setSelectedDate(date: LocalDate?) {
    selectedDate = date
    setDate(date)
  }

  /**
   * Changes the title and selection but does not redraw the days; call notifyCalendarChanged to
   * move the highlight.
   */
  fun selectDate(date: LocalDate) {
    setSelectedDate(date)
  }

  /** Redraws the days (MTCalendarDayClickListener's way to the calendar). */
  fun notifyCalendarChanged() = binding.calendarView.notifyCalendarChanged()

  /** The callback gets a day of each month scrolled to, to load that month. */
  fun addScrollListener(callback: (Date) -> Unit) {
    // Replaces any listener set earlier.
    binding.calendarView.monthScrollListener = MonthScrollListener(this, callback)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // ViewGroup.setEnabled does not cascade to children, so the only visible effect is the
    // overlay.
    binding.calendarDisabledOverlay.visibility = if (enabled) GONE else VISIBLE
  }

  /**
   * Inner so the click handler can update the outer view's selection and redraw its calendar; day
   * is set on every bind before any click can reach it.
   */
  inner class DayViewContainer(val binding: ViewCalendarDayBinding) : ViewContainer(binding.root) {
    lateinit var day: CalendarDay
    var mood: MTMood? = null

    init {
      view.setOnClickListener {
        // Taps on days whose owner is not THIS_MONTH are ignored; otherwise the selection moves and
        // the calendar is redrawn.
        if (day.owner == DayOwner.THIS_MONTH) {
          setSelectedDate(day.date)
          this@MTCalendarView.binding.calendarView.notifyCalendarChanged()
        }
      }
    }
  }

  companion object
}
