/* Stand-in for the embedded media player's data source (not served by any registry). */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
    /** Opens the data at uri, starting at the given byte position. */
    InputStream open(Uri uri, long position) throws IOException;
}
