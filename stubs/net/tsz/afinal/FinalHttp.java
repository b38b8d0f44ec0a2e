/*
 * Stand-in for the afinal HTTP client (net.tsz.afinal), which no registry serves: post() sends a
 * form-encoded POST over HttpURLConnection on a thread of its own and answers on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class FinalHttp {
    /** The answer body reaches onSuccess as a String; any error, HTTP ones included, onFailure. */
    @SuppressWarnings("unchecked")
    public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(params.toString().getBytes("UTF-8"));
                    }
                    try (InputStream in = connection.getInputStream()) {
                        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                        final String body = scanner.hasNext() ? scanner.next() : "";
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess((T) body, url);
                            }
                        });
                    }
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.toString(), url);
                        }
                    });
                }
            }
        }).start();
    }
}
