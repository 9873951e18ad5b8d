package app.auth;

import android.content.SharedPreferences;
import android.os.Build;

import common.Globals;

import component.KoinComponent;

import config.AppVersionInfo;

import io.RealInterceptorChain;

import java.io.IOException;
import java.util.Locale;

import json.Moshi;

import k8.h_2;

import koin.Koin;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import nu.veldezo.sportid.data.model.AuthToken;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import sg.m_2;

/**
 * Adds Accept, language, app version and OS headers plus Authorization to every outgoing request.
 */
public final class AuthHeaderInterceptor implements Interceptor, KoinComponent {
    public final Lazy appInfo = h_2.C(LazyThreadSafetyMode.SYNCHRONIZED, new ln.d_2(this, null, 3));

    public final m_2 headerPrefix;

    public AuthHeaderInterceptor() {
        il.a_2 prefixInitializer = new il.a_2(9, this);
        headerPrefix = new m_2(prefixInitializer);
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) throws IOException {
        Request request = chain.e;
        Request.Builder builder = request.b();
        builder.method(request.b, request.d);

        // Set common headers
        builder.a("Accept", "application/json");
        Lazy info = appInfo;
        // Read on every request, so a locale change applies from the next call.
        String language = Locale.getDefault().getLanguage();
        builder.a("Accept-Language", language);
        m_2 prefix = headerPrefix;
        // Header names embed the lazily computed prefix between "X-" and the suffix.
        builder.a(android.support.v4.media.session.a_2.l("X-", (String) prefix.getValue(), "-Version-Code"),
                String.valueOf(((AppVersionInfo) info.getValue()).versionCode));
        builder.a(android.support.v4.media.session.a_2.l("X-", (String) prefix.getValue(), "-Version-Name"),
                ((AppVersionInfo) info.getValue()).versionName);
        builder.a(android.support.v4.media.session.a_2.l("X-", (String) prefix.getValue(), "-Operating-System"),
                "Android (API level " + Build.VERSION.SDK_INT + ")");

        // Set authorization header
        SharedPreferences preferences = Globals.defaultPreferences;
        String string = preferences.getString("token", null);
        AuthToken token;
        if (string != null) {
            Moshi moshi = Globals.moshi;
            token = (AuthToken) moshi.adapter(AuthToken.class, ef.e_2.a, null).f().b(string);
        } else {
            token = null;
        }
        String identifier;
        // Falls back to the device's unique_identifier when not logged in or the token lacks an
        // access token; with neither, no Authorization header is sent.
        if (token == null || (identifier = token.accessToken) == null) {
            SharedPreferences backupPreferences = Globals.shouldBackupPreferences;
            identifier = backupPreferences.getString("unique_identifier", null);
        }
        if (identifier != null) {
            builder.a("Authorization", "Bearer ".concat(identifier));
        }
        return chain.proceed(builder.b());
    }

    @Override
    public final Koin getKoin() {
        return androidx.camera.extensions.internal.sessionprocessor.d_2.t();
    }
}
