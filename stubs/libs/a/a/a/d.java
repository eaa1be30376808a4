// Stand-in for the download manager's error enum.
package a.a.a;

public enum d {
    NONE, UNKNOWN
}
