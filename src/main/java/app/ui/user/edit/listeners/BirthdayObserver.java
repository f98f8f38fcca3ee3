/*
 * Receives the confirmed date from the birthday picker and rebuilds it as local midnight of the
 * same calendar day before storing it on the edit profile fragment.
 */
package app.ui.user.edit.listeners;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.pelleto.app.ui.user.edit.EditProfileFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class BirthdayObserver implements MaterialPickerOnPositiveButtonClickListener {

    public final EditProfileFragment profileFragment;

    public BirthdayObserver(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onPositiveButtonClick(Object o) {
        Long time = (Long) o;
        long longValue = time;
        // The picker gives the day at UTC midnight: the birthday is that calendar day here, as
        // BirthdayPickerClickListener moved it to UTC
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCalendar.setTimeInMillis(longValue);
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so the result is exactly local
        // midnight rather than carrying the current time.
        calendar.clear();
        // For 2000-03-15T00:00Z this reads year 2000, month 2 (zero-based March) and day 15,
        // giving 15 March local midnight even in UTC-5, where the raw instant falls on the evening
        // of 14 March.
        calendar.set(utcCalendar.get(Calendar.YEAR), utcCalendar.get(Calendar.MONTH), utcCalendar.get(Calendar.DAY_OF_MONTH));
        profileFragment.setBirthday(new Date(calendar.getTimeInMillis()));
    }

}
