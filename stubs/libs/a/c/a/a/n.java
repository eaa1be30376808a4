// Stand-in for the billing client's fixed results (shortened names as the app calls them).
package a.c.a.a;

/**
 * Fixed billing results, each pairing a response code with a debug message.
 */
public final class n {
    public static final f_2 g = r(-2, "Client does not support extra params.");
    public static final f_2 h = r(-2, "Client does not support offer_id_token.");
    public static final f_2 k = r(0, "");
    public static final f_2 l = r(-1, "Service connection is disconnected.");
    public static final f_2 m = r(-3, "Timeout communicating with service.");
    public static final f_2 n = r(-2, "Client does not support subscriptions.");
    public static final f_2 o = r(-2, "Client does not support multi-item purchases.");

    private static f_2 r(int code, String message) {
        f_2 result = new f_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
