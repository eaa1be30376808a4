// Stand-in for the download manager's network type enum.
package a.a.a;

public enum n {
    ALL, GLOBAL_OFF
}
