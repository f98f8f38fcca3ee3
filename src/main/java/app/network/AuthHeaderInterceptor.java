package app.network;

import com.pelleto.app.domain.models.MTAccessToken;
import com.pelleto.app.domain.repositories.user.UserRepository;

import d.a.a.a.v0.m.j1.c;
import d.k_2;
import d.y.c.i_2;
import d.y.c.v;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import m.b0;
import m.g0;
import m.l0;
import m.q0.h.g_2;
import m.z;

// Adds the device language and, unless already present, the user's bearer token to each request.
public final class AuthHeaderInterceptor implements b0 {
    public static final AuthHeaderInterceptor instance = new AuthHeaderInterceptor();

    @Override
    final public l0 a(b0.a it) {
        i_2.e(it, "it");
        g0 request = ((g_2)it).f;

        Objects.requireNonNull(request);
        g0.a builder = new g0.a(request);

        // Read on every request, so a change to the default locale applies from the next call.
        String language = Locale.getDefault().getLanguage();
        i_2.d(language, "getDefault().language");
        builder.b("Accept-Language", language);

        // If the request already has an Authorization header, it is kept and no token is looked
        // up.
        boolean containsAuthHeader = false;
        z headers = request.d_5;
        Iterator<k_2<String, String>> iterator = headers.iterator();
        while (true) {
            d.y.c.a<k_2<String, String>> headerIterator = (d.y.c.a) iterator;
            if (headerIterator.hasNext()) {
                if (i_2.a(headerIterator.next().p, "Authorization")) {
                    containsAuthHeader = true;
                    break;
                }
            } else {
                break;
            }
        }

        if (!containsAuthHeader) {
            // The repository is resolved and asked for a token on every request. With no token,
            // the request goes on without Authorization.
            UserRepository userRepository = (UserRepository) c.J().a.a().a(v.a(UserRepository.class), null, null);
            MTAccessToken accessToken = userRepository.getAccessToken();
            if (accessToken != null) {
                builder.b("Authorization", i_2.j("Bearer ", accessToken.accessToken));
            }
        }

        // Passes on the rebuilt request, not the original one.
        return ((g_2)it).b(builder.a());
    }
}
