// Stand-in for retrofit2.Retrofit.Builder under its shortened name: d = call factory, f = converter factories.
package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class u2_2 {
    public Call.Factory d;
    public final List<Converter.Factory> f = new ArrayList<>();
    private String baseUrl;

    public u2_2 a(String url) {
        baseUrl = url;
        return this;
    }

    public Retrofit c() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).callFactory(d);
        for (Converter.Factory factory : f) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }
}
