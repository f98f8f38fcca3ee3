/*
 * Rebuilds each request from a copy of the original before passing it on. The language header is
 * set on every call. The header list is then scanned, and only when no Authorization entry is
 * found is UserRepository looked up in the global Koin root scope to supply a token.
 */
package app.network;

import com.pelleto.app.domain.models.MTAccessToken;
import com.pelleto.app.domain.repositories.user.UserRepository;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import org.koin.core.context.GlobalContext;

// Adds the device language and, unless already present, the user's bearer token to each request.
public final class AuthHeaderInterceptor implements Interceptor {
    /**
     * Shared instance; the interceptor keeps no per-request state, so one object can serve every
     * client.
     */
    public static final AuthHeaderInterceptor instance = new AuthHeaderInterceptor();

    @Override
    final public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        String language = Locale.getDefault().getLanguage();
        // header() replaces any Accept-Language the caller set instead of adding a second one.
        builder.header("Accept-Language", language);

        boolean containsAuthHeader = false;
        Iterator<Pair<String, String>> headerIterator = request.headers().iterator();
        while (true) {
            if (headerIterator.hasNext()) {
                // Names are compared exactly, so matching is case-sensitive.
                if (Objects.equals(headerIterator.next().getFirst(), "Authorization")) {
                    containsAuthHeader = true;
                    break;
                }
            } else {
                break;
            }
        }

        if (!containsAuthHeader) {
            UserRepository userRepository = (UserRepository) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
            MTAccessToken accessToken = userRepository.getAccessToken();
            // With no token, the request goes out without Authorization.
            if (accessToken != null) {
                // For example, token "abc" gives "Bearer abc".
                builder.header("Authorization", "Bearer " + accessToken.getAccessToken());
            }
        }

        // The rebuilt request is sent, not the original.
        return chain.proceed(builder.build());
    }
}
