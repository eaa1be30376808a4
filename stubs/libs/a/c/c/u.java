// Stand-in for the request library's HTTP error type.
package a.c.c;

public class u extends Exception {
    public u() {
    }

    public u(String message) {
        super(message);
    }

    public u(Throwable cause) {
        super(cause);
    }
}
