package com.zalranor.solar.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A push deep link ("bussinesspro://host/path?key=value") taken apart for the JS side: the
 * link itself, its host, path and query parameters.
 */
public class DeepLinkSchema implements Serializable {
    private final String url;
    private final String host;
    private final String path;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    private DeepLinkSchema(String url, String host, String path) {
        this.url = url;
        this.host = host;
        this.path = path;
    }

    /** Throws IllegalArgumentException when the text is no URI with a scheme. */
    public static DeepLinkSchema parse(String schema) {
        if (TextUtils.isEmpty(schema)) {
            throw new IllegalArgumentException("empty schema");
        }
        Uri uri = Uri.parse(schema);
        if (TextUtils.isEmpty(uri.getScheme())) {
            throw new IllegalArgumentException("no scheme: " + schema);
        }
        DeepLinkSchema deepLinkSchema = new DeepLinkSchema(schema, uri.getHost(), uri.getPath());
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                deepLinkSchema.params.put(name, uri.getQueryParameter(name));
            }
        }
        return deepLinkSchema;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
