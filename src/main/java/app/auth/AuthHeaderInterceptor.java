/*
 * Rebuilds each outgoing OkHttp request with fixed client headers plus, when a value is found, a
 * Bearer Authorization header, then passes it down the chain. Three header names are built around
 * headerPrefix and filled from the AppVersionInfo in appInfo, both resolved lazily on first use.
 * The bearer value is the access token from the JSON under "token" in the default preferences,
 * else the backup preferences' "unique_identifier".
 */
package app.auth;

import android.os.Build;

import common.AppGlobals;

import org.koin.core.component.KoinComponent;

import config.AppVersionInfo;

import okhttp3.Interceptor.Chain;

import java.io.IOException;
import java.util.Locale;

import com.squareup.moshi.Moshi;

import kotlin.LazyKt;

import org.koin.core.Koin;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import nu.veldezo.sportid.data.model.AuthToken;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.content.SharedPreferences;

public final class AuthHeaderInterceptor implements Interceptor, KoinComponent {
    public final Lazy appInfo = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ln.KoinLookup(this, null, 3));

    public final Lazy headerPrefix;

    public AuthHeaderInterceptor() {
        il.HeaderPrefixInitializer prefixInitializer = new il.HeaderPrefixInitializer(9, this);
        headerPrefix = LazyKt.lazy(prefixInitializer);
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());

        // Set common headers
        builder.addHeader("Accept", "application/json");
        String language = Locale.getDefault().getLanguage();
        builder.addHeader("Accept-Language", language);
        // addHeader appends, so a header of the same name already on the request stays alongside
        // the new one.
        builder.addHeader(helpers.OutlinedCalls.concat("X-", (String) headerPrefix.getValue(), "-Version-Code"),
                String.valueOf(((AppVersionInfo) appInfo.getValue()).versionCode));
        builder.addHeader(helpers.OutlinedCalls.concat("X-", (String) headerPrefix.getValue(), "-Version-Name"),
                ((AppVersionInfo) appInfo.getValue()).versionName);
        // On a device at API level 34 the value reads "Android (API level 34)".
        builder.addHeader(helpers.OutlinedCalls.concat("X-", (String) headerPrefix.getValue(), "-Operating-System"),
                "Android (API level " + Build.VERSION.SDK_INT + ")");

        // Set authorization header
        SharedPreferences preferences = AppGlobals.defaultPreferences;
        String tokenJson = preferences.getString("token", null);
        AuthToken token;
        if (tokenJson != null) {
            Moshi moshi = AppGlobals.moshi;
            // nullSafe makes a stored JSON null give a null token; malformed JSON throws out of
            // intercept and the request is never sent.
            token = (AuthToken) moshi.adapter(AuthToken.class, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).nullSafe().fromJson(tokenJson);
        } else {
            token = null;
        }
        String identifier;
        // A missing token or a null accessToken both fall back to the backup identifier.
        if (token == null || (identifier = token.accessToken) == null) {
            SharedPreferences backupPreferences = AppGlobals.shouldBackupPreferences;
            identifier = backupPreferences.getString("unique_identifier", null);
        }
        // With neither value present the request goes out unauthenticated.
        if (identifier != null) {
            builder.addHeader("Authorization", "Bearer ".concat(identifier));
        }
        return chain.proceed(builder.build());
    }

    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
