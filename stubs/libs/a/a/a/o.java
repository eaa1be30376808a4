// Stand-in for the download manager's priority enum.
package a.a.a;

public enum o {
    HIGH
}
