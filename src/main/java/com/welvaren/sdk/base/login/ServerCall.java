/*
 * Serves as both halves of one request. The first run, on a worker thread, posts the fields as a
 * URL-encoded form and parses the JSON answer. It then posts itself to the main looper, and the
 * second run, seeing answered, hands code and answer to LoginManager.onAnswer. Any failure leaves
 * answer null.
 */
package com.welvaren.sdk.base.login;

import android.os.Handler;
import android.os.Looper;

import com.welvaren.sdk.SdkConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * One call to the account server: run first on a worker thread, where it posts the form and reads
 * the JSON answer, then again on the main thread, where it hands the answer to LoginManager.
 */
class ServerCall implements Runnable {
    final LoginManager owner;
    final int code;
    final String path;
    final String[] fields;
    private boolean answered;
    private JSONObject answer;

    ServerCall(LoginManager owner, int code, String path, String[] fields) {
        this.owner = owner;
        this.code = code;
        this.path = path;
        this.fields = fields;
    }

    @Override
    public void run() {
        if (answered) {
            owner.onAnswer(code, answer);
            return;
        }
        try {
            StringBuilder form = new StringBuilder();
            // fields holds name-value pairs, so its length must be even, and a null value is sent
            // as empty. Example: name and "a b" give name=a+b.
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(SdkConfig.baseUrl + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes next() return the whole response body as one token.
                answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        answered = true;
        // Reached even after an exception, so LoginManager always gets an answer, null on failure.
        new Handler(Looper.getMainLooper()).post(this);
    }
}
