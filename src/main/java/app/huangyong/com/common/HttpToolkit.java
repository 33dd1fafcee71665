/*
 * Fetches a URL with a blocking HTTP GET that waits up to 10 seconds to connect and 10 seconds
 * between reads, and returns the whole body decoded as UTF-8.
 */
package app.huangyong.com.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpToolkit {

    /**
     * HTTP GET of the address; returns the answer's body as UTF-8 text.
     */
    public static String getResult(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream, so the
            // full body is held in memory.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on failure, including when getInputStream throws for an error
            // status, so the connection is always released.
            connection.disconnect();
        }
    }
}
