// Stand-in for the download manager's default downloader type (the stand-in downloads in a.a.a.a.d).
package a.a.b;

public class e_2 {
}
