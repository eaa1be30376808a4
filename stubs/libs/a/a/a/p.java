// Stand-in for the download manager's priority sort type.
package a.a.a;

public class p {
}
