/*
 * Lazily builds one shared Retrofit instance with a Gson converter. The base URL comes from the
 * ads.baseUrl system property when it is set, and otherwise from a built-in default.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit client;

    public static Retrofit getClient() {
        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The property is read only when the client is first built; later changes to it have
            // no effect on the cached client.
            builder.baseUrl(System.getProperty("ads.baseUrl", "https://sdk.example/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            client = builder.build();
        }
        return client;
    }
}
