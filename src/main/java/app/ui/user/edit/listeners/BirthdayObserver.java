package app.ui.user.edit.listeners;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.pelleto.app.ui.user.edit.EditProfileFragment;

import java.util.Date;

public final class BirthdayObserver implements MaterialPickerOnPositiveButtonClickListener {

    public final EditProfileFragment profileFragment;

    public BirthdayObserver(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onPositiveButtonClick(Object o) {
        EditProfileFragment fragment = this.profileFragment;
        // The picked date arrives as epoch milliseconds; a null value throws on unboxing before
        // setBirthday runs.
        Long time = (Long) o;
        long longValue = time;
        fragment.setBirthday(new Date(longValue));
    }

}
