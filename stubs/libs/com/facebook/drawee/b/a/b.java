// Stand-in for the drawee entry point that hands out controller builders.
package com.facebook.drawee.b.a;

public class b {
    public static d b() {
        return new d();
    }
}
