package app.ui.user.edit.listeners;

import android.os.Bundle;
import android.view.View;

import com.pelleto.app.ui.user.edit.EditProfileFragment;

import i.e.a.e.l.a0;
import i.e.a.e.l.d0;
import i.e.a.e.l.q_2;
import i.e.a.e.l.u;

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
        a0 selector = new a0();
        Date birthday = fragment.birthday;
        Long selectedDate;
        // With no birthday, nothing is preselected.
        if ((birthday == null ? null : Long.valueOf(birthday.getTime())) != null) {
            // Move the birthday's calendar day to UTC
            Calendar calendar = Calendar.getInstance();
            Date birthday1 = fragment.birthday;
            calendar.setTime(birthday1);
            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Fields 1, 2 and 5 are year, month and day of month; only these are copied, so the
            // hour keeps the current UTC time.
            utcCalendar.set(calendar.get(1), calendar.get(2), calendar.get(5));
            selectedDate = utcCalendar.getTimeInMillis();
        } else {
            selectedDate = null;
        }
        long endDate = d0.f().getTimeInMillis();
        EditProfileFragment.DateValidator validator = new EditProfileFragment.DateValidator(d0.f().getTimeInMillis());
        i.e.a.e.l.a.b builder = new i.e.a.e.l.a.b();
        if (selectedDate == null) {
            selectedDate = null;
        }
        builder.f = validator;
        builder.d = endDate;
        i.e.a.e.l.a constraints = builder.a();
        // The selection is set only when a birthday existed.
        if (selectedDate != null) {
            selector.a(selectedDate);
        }
        // Pick the month to open at: the selection if in range, else today if in range, else the start
        if (constraints.s == null) {
            long start = constraints.p.u_2;
            long end = constraints.q.u_2;
            long longValue;
            u month;
            // Only the first selected value is checked, against start and end inclusive.
            if (!selector.q().isEmpty() && (longValue = (Long) selector.q().iterator().next()) >= start
                    && longValue <= end) {
                month = u.o(longValue);
            } else {
                long today = u.r().u_2;
                // E.g. with no selection and today outside the range, the picker opens at the
                // start month.
                month = u.o(start <= today && today <= end ? today : start);
            }
            constraints.s = month;
        }
        q_2 datePicker = new q_2<>();
        Bundle bundle = new Bundle();
        bundle.putInt("OVERRIDE_THEME_RES_ID", 0);
        bundle.putParcelable("DATE_SELECTOR_KEY", selector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
        bundle.putInt("TITLE_TEXT_RES_ID_KEY", 2131951903);
        bundle.putCharSequence("TITLE_TEXT_KEY", null);
        bundle.putInt("INPUT_MODE_KEY", 0);
        datePicker.A0(bundle);
        BirthdayObserver observer = new BirthdayObserver(fragment);
        // The observer is added before showing, so a confirmed pick reaches setBirthday.
        datePicker.C0.add(observer);
        datePicker.P0(fragment.k(), datePicker.N);
    }

}
