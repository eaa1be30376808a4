// Stand-in for the pipeline drawee controller builder (shortened names as the app calls them).
package com.facebook.drawee.b.a;

public class d extends com.facebook.drawee.d.b {
}
