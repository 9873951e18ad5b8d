/*
 * Answers OkHttp authentication challenges by refreshing the stored access token and retrying with
 * the newest one. authenticate is synchronized, so challenges on one instance run one after
 * another; it starts a refresh only when the failed request carried the token still stored, so a
 * request sent before another thread refreshed is just retried. refreshToken posts the access and
 * refresh tokens through the repository's UserApi synchronously and either commits the new token
 * to preferences or runs AuthSuspendBlock through Coroutines.runBlocking. AuthRepository is
 * resolved lazily under a lock via the global Koin context.
 */
package app.auth;

import android.content.SharedPreferences;

import app.auth2.AuthRepository;

import common.AppGlobals;

import org.koin.core.component.KoinComponent;

import java.io.IOException;
import java.util.Map;

import com.squareup.moshi.Moshi;

import k8.Coroutines;

import org.koin.core.Koin;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import nu.veldezo.sportid.data.model.AuthToken;
import nu.veldezo.sportid.data.model.UserToken;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import timber.log.Timber;

public final class TokenAuthenticator implements Authenticator, KoinComponent {
    public final Lazy authRepository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ln.KoinLookup(this, null, 2));

    /**
     * Refreshes the stored token; logs out when the refresh fails.
     */
    public final void refreshToken() throws IOException {
        SharedPreferences preferences = AppGlobals.defaultPreferences;
        String tokenJson = preferences.getString("token", null);
        AuthToken token;
        if (tokenJson != null) {
            Moshi moshi = AppGlobals.moshi;
            token = (AuthToken) moshi.adapter(AuthToken.class, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).fromJson(tokenJson);
        } else {
            token = null;
        }
        if (token != null) {
            AuthRepository repository = (AuthRepository) authRepository.getValue();

            // Refresh the token
            Map map = kotlin.collections.MapsKt.mapOf(new Pair("token", token.accessToken), new Pair("refresh_token", token.refreshToken));
            // execute blocks the calling thread for the whole request; a network failure throws
            // IOException out of refreshToken and authenticate.
            retrofit2.Response refreshResult = repository.userApi.refreshToken(map).execute();

            // Handle result
            boolean successful = refreshResult.raw().isSuccessful();
            // Success means any 2xx status of the raw response.
            if (successful) {
                Timber.d("AUTHENTICATOR: Refresh succeeded");
                UserToken body = (UserToken) refreshResult.body();
                AuthToken newToken = body != null ? body.authToken : null;
                SharedPreferences editablePreferences = AppGlobals.defaultPreferences;
                // Passing true makes the edit use commit, so the token is written synchronously
                // before this method returns.
                androidx.core.content.SharedPreferencesKt.edit(editablePreferences, true, new zn.TokenPreferenceEdit(newToken, 0));
            } else {
                if (successful) {
                    throw new NoWhenBranchMatchedException();
                }
                Timber.d("AUTHENTICATOR: Refresh failed, logging out");
                Coroutines.runBlocking(new AuthSuspendBlock(2, null));
            }
        }
    }

    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    @Override
    public final synchronized Request authenticate(Route route, Response response) throws IOException {
        SharedPreferences preferences = AppGlobals.defaultPreferences;
        Request request = null;
        String accessToken = null;

        // Check if we are logged in with a SportID
        String tokenJson = preferences.getString("token", null);
        AuthToken token;
        if (tokenJson != null) {
            Moshi moshi = AppGlobals.moshi;
            token = (AuthToken) moshi.adapter(AuthToken.class, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).nullSafe().fromJson(tokenJson);
        } else {
            token = null;
        }
        if (token != null) {
            // Refresh token if needed
            Request responseRequest = response.request();
            String header = responseRequest.header("Authorization");
            String responseToken;
            if (header != null) {
                // For a header "Bearer abc123" removePrefix leaves " abc123" and trim gives
                // "abc123"; a header without the prefix is kept as is.
                responseToken = kotlin.text.StringsKt.removePrefix(header, (CharSequence) "Bearer").trim();
            } else {
                responseToken = null;
            }
            if (responseToken != null) {
                AuthToken currentToken = AppGlobals.currentToken();
                if (currentToken != null) {
                    accessToken = currentToken.accessToken;
                }
                // Differing values mean the token was replaced after this request was sent, so no
                // refresh is made and the request is just resent with the current token.
                if (AppGlobals.areEqual(responseToken, accessToken)) {
                    Timber.d("AUTHENTICATOR: Tokens match, start refresh");
                    refreshToken();
                }
            }

            // Always use the updated token
            Request.Builder builder = responseRequest.newBuilder();
            AuthToken latestToken = AppGlobals.currentToken();
            if (latestToken != null) {
                // header replaces the failed Authorization value instead of adding a second one;
                // with no token left the old header is kept.
                builder.header("Authorization", "Bearer " + latestToken.accessToken);
            }
            request = builder.build();
        } else {
            // No SportID login
            Timber.d("AUTHENTICATOR: Not logged in with SportID");
        }
        // A null result tells OkHttp to stop and hand the challenge response to the caller.
        return request;
    }
}
