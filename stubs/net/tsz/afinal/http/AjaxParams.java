/*
 * Stand-in for the afinal HTTP client (net.tsz.afinal), which no registry serves: form fields,
 * sent form-encoded. A later put of the same key replaces the value; a null value is left out.
 */
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public String toString() {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return form.toString();
    }
}
