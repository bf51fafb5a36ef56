/* Stand-in for the embedded media player's loader callback (not served by any registry). */
package unnamed;

public interface LoaderCallback {
    void onLoadCanceled(ExtractingLoadable loadable, boolean released);
}
