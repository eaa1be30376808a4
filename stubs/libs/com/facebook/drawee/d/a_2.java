// Stand-in for the drawee controller (shortened names as the app calls them).
package com.facebook.drawee.d;

import java.util.concurrent.atomic.AtomicInteger;

public class a_2 {
    private static final AtomicInteger ids = new AtomicInteger();

    public final String id = String.valueOf(ids.getAndIncrement());
    public final a.e.e.p.a_2 g;
    public final d i;
    public final boolean j;

    a_2(b builder) {
        g = builder.g;
        i = builder.i;
        j = builder.j;
    }
}
