package app.http;

import okhttp3.OkHttpClient;

/** The app's OkHttpClient, built from an {@link HttpClientBuilder}. */
public class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttp());
    }
}
