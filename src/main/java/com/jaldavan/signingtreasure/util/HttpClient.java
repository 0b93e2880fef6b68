/*
 * Sends a form-encoded POST and returns the reply body as text, or throws IOException for any
 * status other than 200. toQueryString builds the body in the map's iteration order, so a HashMap
 * gives no fixed field order.
 */
package com.jaldavan.signingtreasure.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class HttpClient {

    /** URL-encoded "k=v&k=v"; "" for null or empty. */
    public static String toQueryString(Map params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // The separator goes only before the second and later pairs, so entries a=1 then
                // b="x y" give a=1&b=x+y.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                try {
                    sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    // Java always supports UTF-8, so this path is not expected to run.
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }

    /** Posts the fields form-encoded and returns the reply text. */
    public static String post(String url, Map fields) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(toQueryString(fields).getBytes("UTF-8"));
            out.close();
            // Other 2xx codes are rejected too, so callers never get a body for them.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return FileUtils.readStream(conn.getInputStream());
        } finally {
            // Runs on both success and failure, after the body has already been read for the
            // return.
            conn.disconnect();
        }
    }
}
