package app.ui.splash.listeners;

import com.pelleto.app.databinding.ActivitySplashBinding;
import com.pelleto.app.ui.splash.SplashActivity;

import g.p.s;

import i.b.a.o.t.k_2;

public final class SplashLogoObserver implements s {

    public final SplashActivity splashActivity;

    public SplashLogoObserver(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void a(Object o) {
        SplashActivity activity = this.splashActivity;
        Boolean enabled = (Boolean) o;
        // A null delivery throws on unboxing; true picks the first drawable, false the second.
        int drawableRes = enabled.booleanValue() ? 2131231076 : 2131231078;
        i.b.a.i_2 request = (i.b.a.i_2) ((i.b.a.i_2) i.b.a.b.b(activity).w.h(activity).n(drawableRes).i(k_2.a_4)).N(i.b.a.o.v.e.c.c()).c();
        ActivitySplashBinding binding = activity.binding;
        // The binding is read at delivery time, not when the observer was built.
        request.G(binding.splashImage);
    }

}
