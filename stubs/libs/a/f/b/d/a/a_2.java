// Stand-in for the mobile ads error passed when a full-screen ad fails to show.
package a.f.b.d.a;

public class a_2 {
}
