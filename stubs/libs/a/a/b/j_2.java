// Stand-in for the download manager's file server downloader type.
package a.a.b;

public class j_2 {
}
