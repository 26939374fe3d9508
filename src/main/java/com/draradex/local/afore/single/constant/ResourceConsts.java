/*
 * Loads a JSON page description from the app's assets and turns the groups a password unlocks into
 * BaseItem objects. getResource4CheckAuthority reads the whole asset into memory and parses it as
 * one array. For each group whose password list holds the given password, it appends every item
 * that toItem builds. Groups are scanned in file order, so items keep the file's order, and an
 * item held by two matching groups is added twice.
 */
package com.draradex.local.afore.single.constant;

import android.content.Context;
import android.util.SparseArray;

import com.draradex.local.afore.single.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.base.model.bean.item.InputRange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Page resources: a JSON array of groups {"passwords": [...], "items": [...]}; a password opens the items of every
 * group that lists it. Item fields: title, block, functionCodeRead/Write, startAddress, endAddress, dataLen (bytes),
 * parserRule, ratio, offset, unit, interactionType, options {"value": "title"}, inputRanges [[min, max]].
 */
public final class ResourceConsts {

    private ResourceConsts() {
    }

    /** The items the password opens in the file; empty when it opens none, null when the file can't be read. */
    public static List<BaseItem> getResource4CheckAuthority(Context context, String file, String password) {
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStream in = context.getAssets().open(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read returns -1 at the end of the asset.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8. A top-level value that is not an array throws JSONException, which
            // ends in null.
            JSONArray groups = new JSONArray(out.toString("UTF-8"));
            List<BaseItem> items = new ArrayList<>();
            for (int g = 0; g < groups.length(); g++) {
                JSONObject group = groups.getJSONObject(g);
                // getJSONArray throws when a group lacks "passwords", so one such group makes the
                // whole call return null rather than being skipped.
                JSONArray passwords = group.getJSONArray("passwords");
                for (int p = 0; p < passwords.length(); p++) {
                    // An exact, case-sensitive match; a null password never matches, since
                    // equals(null) is false.
                    if (passwords.getString(p).equals(password)) {
                        JSONArray array = group.getJSONArray("items");
                        for (int i = 0; i < array.length(); i++) {
                            items.add(toItem(array.getJSONObject(i)));
                        }
                        // Stops at the first match, so a group that lists the same password twice
                        // is added once.
                        break;
                    }
                }
            }
            return items;
        } catch (Exception e) {
            // Any failure, from a missing asset to a bad option key, drops the items gathered so
            // far; callers must tell null apart from an empty list.
            return null;
        }
    }

    /**
     * Missing fields take the optX defaults: empty text, 0 for whole numbers, ratio and offset,
     * and "03" and "10" for the read and write function codes.
     */
    private static BaseItem toItem(JSONObject json) throws Exception {
        BaseItem item = new BaseItem();
        item.setTitle(json.optString("title"));
        item.setBlock(json.optString("block"));
        item.setFunctionCodeRead(json.optString("functionCodeRead", "03"));
        item.setFunctionCodeWrite(json.optString("functionCodeWrite", "10"));
        item.setStartAddress(json.optInt("startAddress"));
        item.setEndAddress(json.optInt("endAddress"));
        item.setDataLen(json.optInt("dataLen"));
        item.setParserRule(json.optInt("parserRule"));
        item.setRatio(json.optDouble("ratio", 0));
        item.setOffset(json.optDouble("offset", 0));
        item.setUnit(json.optString("unit"));
        item.setInteractionType(json.optInt("interactionType"));
        JSONObject options = json.optJSONObject("options");
        if (options != null) {
            SparseArray<String> optionRanges = new SparseArray<>();
            // Keys must be decimal integers: a key such as "A" makes Integer.parseInt throw, and
            // the whole load returns null. SparseArray keeps keys sorted, so options follow key
            // order, not file order.
            for (Iterator<String> keys = options.keys(); keys.hasNext(); ) {
                String key = keys.next();
                optionRanges.put(Integer.parseInt(key), options.getString(key));
            }
            item.setOptionRanges(optionRanges);
        }
        JSONArray ranges = json.optJSONArray("inputRanges");
        if (ranges != null) {
            List<InputRange> inputRanges = new ArrayList<>();
            for (int i = 0; i < ranges.length(); i++) {
                // Each range is a two-element array read as min then max; one with fewer than two
                // numbers throws JSONException.
                inputRanges.add(new InputRange(ranges.getJSONArray(i).getDouble(0), ranges.getJSONArray(i).getDouble(1)));
            }
            item.setInputRanges(inputRanges);
        }
        return item;
    }
}
