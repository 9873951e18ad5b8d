/*
 * Maps a numeric network status to a NetworkError carrying a string resource id for its message.
 */
package app.auth;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import com.squareup.moshi.Moshi;

import nu.veldezo.shared.data.model.NetworkError;

public final class NetworkErrorMapper {
    public static Moshi moshi;
    public static final NetworkErrorMapper INSTANCE = new NetworkErrorMapper();

    public static NetworkError toNetworkError(int code) {
        // Only 501 through 600 count as server busy: 503 maps there, while 500 and 601 fall
        // through to the generic message, as do all unlisted codes.
        int messageRes = code == -2 ? R.string.network_error_timeout
                : code == 0 ? R.string.network_error_no_connection
                : code == 401 ? R.string.network_error_unauthorized
                : code == 404 ? R.string.network_error_not_found
                : 501 <= code && code < 601 ? R.string.network_error_server_busy : R.string.network_error_generic;
        return new NetworkError(null, Integer.valueOf(messageRes), null, code);
    }
}
