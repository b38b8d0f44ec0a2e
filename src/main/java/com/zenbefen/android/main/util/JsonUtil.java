/*
 * Turns a score answer, a JSON array of objects, into a list of ScoreBean.
 */
package com.zenbefen.android.main.util;

import com.zenbefen.android.main.bean.ScoreBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    /**
     * Reads a list of score entries; an entry that is not an object stays null. Null when the
     * answer is not a list.
     */
    public static List<ScoreBean> getScore(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<ScoreBean> list = new ArrayList<ScoreBean>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for a number or string entry, so "[1, {…}]" yields
                // [null, bean] and positions match the array's.
                JSONObject item = array.optJSONObject(i);
                list.add(item == null ? null
                        : new ScoreBean(item.optString("copywriting"), item.optString("copywriting_credit")));
            }
            return list;
        } catch (JSONException e) {
            // Anything that is not an array, "{}" for instance, ends here, so callers must check
            // for null.
            return null;
        }
    }
}
