package app.ui.user.edit.listeners;

import com.pelleto.app.ui.user.edit.EditProfileFragment;

import i.e.a.e.l.s;

import java.util.Date;

public final class BirthdayObserver implements s {

    public final EditProfileFragment profileFragment;

    public BirthdayObserver(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void a(Object o) {
        EditProfileFragment fragment = this.profileFragment;
        // The picked date arrives as epoch milliseconds; a null value throws on unboxing before
        // setBirthday runs.
        Long time = (Long) o;
        long longValue = time;
        fragment.setBirthday(new Date(longValue));
    }

}
