// Stand-in for the push notification SDK entry point; it does nothing visible.
package a.b;

import android.content.Context;

public class u3 {
    public static int g;
    public static int f_3;

    public static void B(Context context) {
    }

    public static void S(String appId) {
    }
}
