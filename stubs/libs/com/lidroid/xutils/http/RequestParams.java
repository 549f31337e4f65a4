/*
 * Stand-in for lidroid xUtils' http.RequestParams (the library is not served by any registry):
 * query-string parameters and file body parameters, sent by the HttpUtils stand-in.
 */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, File> files = new LinkedHashMap<>();

    public void addQueryStringParameter(String name, String value) {
        // A repeated name replaces the earlier value here; xUtils keeps every pair in a list.
        query.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public List<NameValuePair> getQueryStringParams() {
        List<NameValuePair> out = new ArrayList<>();
        for (Map.Entry<String, String> e : query.entrySet()) {
            out.add(new BasicNameValuePair(e.getKey(), e.getValue()));
        }
        return out;
    }
}
