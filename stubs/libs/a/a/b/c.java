// Stand-in for the download manager's download block type.
package a.a.b;

public interface c {
}
