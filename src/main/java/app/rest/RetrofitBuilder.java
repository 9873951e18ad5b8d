// Builds a retrofit2.Retrofit from a call factory, converter factories and a base URL.
package app.rest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitBuilder {
    public Call.Factory callFactory;
    public final List<Converter.Factory> converterFactories = new ArrayList<>();
    private String baseUrl;

    public RetrofitBuilder baseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public Retrofit build() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).callFactory(callFactory);
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }
}
