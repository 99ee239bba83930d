/*
 * Sends a blocking form-encoded POST to the server_url resource plus a path and parses the body as
 * a ViewResult. Exceptions do not escape: each becomes a ViewResult built from -1 and the
 * exception message, and a null parse becomes -1 with the HTTP status.
 */
package com.braralix.tfive.net;

import com.braralix.guo.R;
import com.braralix.tfive.MCApplication;
import com.braralix.tfive.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpClient {

    public static ViewResult post(String path, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // Keys and values are encoded as UTF-8, and a null value is sent empty:
                    // {nick=a b, x=null} gives nick=a+b&x=, in the map's order.
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            String base = MCApplication.getInstance().getString(R.string.server_url);
            // Joined with no separator, so the resource must end with a slash when paths like
            // banner/list start without one.
            conn = (HttpURLConnection) new URL(base + path).openConnection();
            // Ten seconds each for connect and read; a timeout is caught and returned as a -1
            // result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Status 400 and above reads the error stream, which can be null; the loop then reads
            // nothing.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (in != null && (n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            ViewResult result = JsonUtil.Json2T(bytes.toString("UTF-8"), ViewResult.class);
            // When parsing yields null, the status goes into the message, e.g. HTTP 502.
            return result != null ? result : new ViewResult(-1, "HTTP " + conn.getResponseCode());
        } catch (Exception e) {
            return new ViewResult(-1, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
