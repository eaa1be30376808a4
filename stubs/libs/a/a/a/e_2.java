// Stand-in for the download manager's fetch interface (shortened names as the app calls them).
package a.a.a;

public interface e_2 {
    void a(k_2 listener);

    /** Factory: each call gives a new fetch instance. */
    class a_2 {
        public static final a_2 a_5 = new a_2();

        public e_2 a(f_2 config) {
            return new a.a.a.a.d(config);
        }
    }
}
