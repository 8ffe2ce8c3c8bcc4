/*
 * Wraps an HttpURLConnection to turn a failed response into readable text and to disconnect it
 * when closed. errorMessage checks the status class first. It then builds a message from the URL,
 * the status code and every line of the error stream. close ends the connection, so it belongs
 * after errorMessage has finished reading.
 */
package app.cache;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorFetcher implements Closeable {

    public final HttpURLConnection connection;

    public HttpErrorFetcher(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    // Returns null for a 2xx response, otherwise a message with the status code and the error body.
    public final String errorMessage() {
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division groups codes by hundreds: 204 / 100 == 2 returns null, while 404 /
            // 100 == 4 goes on. If reading the code throws, the exception is dropped and the code
            // is requested again below.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException ignored) {
        }
        try {
            StringBuilder message = new StringBuilder().append("Unable to fetch ").append(httpURLConnection.getURL())
                    .append(". Failed with ").append(httpURLConnection.getResponseCode()).append("\n");
            InputStream errorStream = httpURLConnection.getErrorStream();
            // With no error stream, the message ends after the status line.
            if (errorStream == null) {
                return message.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder body = new StringBuilder();
            while (true) {
                try {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    body.append(readLine);
                    body.append('\n');
                } catch (Throwable error) {
                    try {
                        bufferedReader.close();
                    } catch (Exception ignored) {
                    }
                    throw error;
                }
            }
            try {
                bufferedReader.close();
            } catch (Exception ignored) {
            }
            return message.append(body.toString()).toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.connection.disconnect();
    }
}
