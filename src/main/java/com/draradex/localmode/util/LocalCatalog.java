/*
 * Loads asset files as UTF-8 text and parses them with Gson into the requested type; language
 * picks one of the two catalog languages from the first configured locale.
 */
package com.draradex.localmode.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the JSON catalogs the local-mode packages ship in assets. */
public final class LocalCatalog {

    private LocalCatalog() {
    }

    /** "zh" when the app shows Chinese, else "en". */
    public static String language(Context context) {
        // getLocales requires Android API level 24 or later.
        String lan = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return "zh".equals(lan) ? "zh" : "en";
    }

    public static String read(Context context, String file) {
        try (InputStream in = context.getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop ends at end of stream, when read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A missing or unreadable asset yields the empty string instead of an exception, and
            // load passes that string on to Gson.
            return "";
        }
    }

    public static <T> T load(Context context, String file, Class<T> type) {
        return new Gson().fromJson(read(context, file), type);
    }
}
