package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a form query to a server over HTTP.
 */
public class QueryClient {

    public interface Callback {
        void onSuccess(int code, String body);

        void onFailure(int code, String body);
    }

    /**
     * Runs on a new thread and answers on it: the query goes after "?" in a GET, or as the form
     * body of a POST when post is true. A 2xx code goes to onSuccess with the body; any other code
     * to onFailure with the error body; no answer at all to onFailure with -1 and the message.
     */
    public static void sendQuery(final String url, final String query, final boolean post, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
                    if (post) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(query.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(code, read(connection.getInputStream()));
                    } else {
                        callback.onFailure(code, read(connection.getErrorStream()));
                    }
                } catch (IOException e) {
                    callback.onFailure(-1, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it; a null stream gives "".
     */
    public static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
