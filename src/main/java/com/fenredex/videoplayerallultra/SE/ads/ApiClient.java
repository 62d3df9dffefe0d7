package com.fenredex.videoplayerallultra.SE.ads;

import h.m;

public class ApiClient {
    public static m client;

    /**
     * Built on the first call and cached, so later calls return the same instance.
     */
    public static m getClient() {
        if (client == null) {
            m.b_2 builder = new m.b_2();
            builder.b("https://sdk.example/");
            builder.a(h.p.a.a_2.d());
            client = builder.d();
        }
        return client;
    }
}
