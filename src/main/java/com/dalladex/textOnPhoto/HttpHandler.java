/*
 * Downloads a URL with a plain GET and returns the whole body as one string. fetch opens the
 * connection and hands the buffered stream to readStream, which reads it line by line and closes
 * it. Each failure is logged and turns into a null result, so callers must check for null.
 */
package com.dalladex.textOnPhoto;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpHandler {
    private static final String logTag = HttpHandler.class.getSimpleName();

    /**
     * readLine drops each line ending and a '\n' is added back, so two CRLF lines return with LF
     * endings and a trailing newline. A read error keeps the text read so far.
     */
    private String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally, so the stream is closed after success and after a read error
                // alike.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public String fetch(String url) {
        try {
            // The request runs on the calling thread and blocks it until the body is read.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // getInputStream throws for HTTP statuses of 400 and up, so those end in the
            // IOException branch.
            InputStream responseStream = new BufferedInputStream(connection.getInputStream());
            return readStream(responseStream);
        } catch (MalformedURLException e) {
            Log.e(logTag, "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e(logTag, "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e(logTag, "IOException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(logTag, "Exception: " + e.getMessage());
        }
        return null;
    }
}
