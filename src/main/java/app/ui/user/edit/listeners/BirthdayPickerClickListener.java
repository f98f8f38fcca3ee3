/*
 * Opens a Material date picker for the birthday on the edit profile screen. The stored local
 * birthday becomes a UTC day for the first selection. The range runs from 1 January 1900 to today
 * in UTC, and the month the picker opens at is the selection, today or the start, in that order. A
 * BirthdayObserver receives the confirmed date and turns it back into a local day for the
 * fragment.
 */
package app.ui.user.edit.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.pelleto.app.R;
import com.pelleto.app.ui.user.edit.EditProfileFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class BirthdayPickerClickListener implements View.OnClickListener {

    public final EditProfileFragment profileFragment;

    public BirthdayPickerClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment fragment = this.profileFragment;
        SingleDateSelector selector = new SingleDateSelector();
        Date birthday = fragment.birthday;
        Long selectedDate;
        // With no stored birthday the picker opens with nothing selected.
        if ((birthday == null ? null : Long.valueOf(birthday.getTime())) != null) {
            // Move the birthday's calendar day to UTC
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthday);
            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Only the year, month and day of month are copied, so the hour keeps the current UTC
            // time.
            utcCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            selectedDate = utcCalendar.getTimeInMillis();
        } else {
            selectedDate = null;
        }
        // todayInUtcMilliseconds gives the start of today in UTC, so no later day can be picked.
        long endDate = MaterialDatePicker.todayInUtcMilliseconds();
        EditProfileFragment.DateValidator validator = new EditProfileFragment.DateValidator(MaterialDatePicker.todayInUtcMilliseconds());
        CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
        builder.setValidator(validator);
        builder.setEnd(endDate);
        // Pick the month to open at: the selection if in range, else today if in range, else the start
        // (the range starts, as the picker's own default, in January 1900)
        Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clearing first makes the start exactly 1900-01-01T00:00Z, with no time of day left from
        // now.
        startCalendar.clear();
        startCalendar.set(1900, Calendar.JANUARY, 1);
        long start = startCalendar.getTimeInMillis();
        long end = endDate;
        builder.setStart(start);
        long longValue;
        // A birthday on today's date carries the current UTC time of day, so it is above end and
        // the picker opens at today instead.
        if (selectedDate != null && (longValue = selectedDate) >= start
                && longValue <= end) {
            builder.setOpenAt(longValue);
        } else {
            long today = MaterialDatePicker.todayInUtcMilliseconds();
            builder.setOpenAt(start <= today && today <= end ? today : start);
        }
        CalendarConstraints constraints = builder.build();
        // The selection is set even when it is outside the range, which only controls where the
        // picker opens.
        if (selectedDate != null) {
            selector.setSelection(selectedDate);
        }
        MaterialDatePicker datePicker = new MaterialDatePicker<>();
        Bundle bundle = new Bundle();
        // These are the argument keys MaterialDatePicker reads: theme 0 leaves the theme unchanged
        // and input mode 0 opens the calendar rather than text entry.
        bundle.putInt("OVERRIDE_THEME_RES_ID", 0);
        bundle.putParcelable("DATE_SELECTOR_KEY", selector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
        bundle.putInt("TITLE_TEXT_RES_ID_KEY", R.string.birthday_picker_title);
        bundle.putCharSequence("TITLE_TEXT_KEY", null);
        bundle.putInt("INPUT_MODE_KEY", 0);
        datePicker.setArguments(bundle);
        BirthdayObserver observer = new BirthdayObserver(fragment);
        datePicker.addOnPositiveButtonClickListener(observer);
        // Showing it with the child fragment manager ties the dialog to the edit profile fragment.
        datePicker.show(fragment.getChildFragmentManager(), datePicker.getTag());
    }

}
