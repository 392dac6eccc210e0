// Stand-in for Luban CompressionPredicate: which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
