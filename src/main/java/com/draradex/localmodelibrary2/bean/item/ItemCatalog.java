/*
 * Reads a JSON array from an app asset and turns each object into an Item with its registers,
 * value info and ranges. Any read or parse error is wrapped in an IllegalStateException that
 * carries the asset name, so callers get either the whole list or an exception.
 */
package com.draradex.localmodelibrary2.bean.item;

import android.content.Context;
import android.util.SparseArray;

import com.draradex.localmodelibrary2.bean.item.range.InputRange;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;
import com.draradex.localmodelibrary2.bean.item.range.Range;
import com.draradex.localmodelibrary2.bean.item.value.Register;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * A device's parameter list from an asset.
 */
public final class ItemCatalog {

    private ItemCatalog() {
    }

    /**
     * Items from a JSON array: title, addresses, interaction, rule, ratio, unit, min/max or options.
     */
    public static List<Item> load(Context context, String asset) {
        List<Item> list = new ArrayList<>();
        try (InputStream in = context.getAssets().open(asset)) {
            // The "\A" delimiter matches only at the start of the input, so next() returns the
            // whole stream as one string. An empty asset makes next() throw, and the catch wraps
            // that.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Item item = new Item(json.getString("title"));
                JSONArray addresses = json.getJSONArray("addresses");
                for (int a = 0; a < addresses.length(); a++) {
                    item.getRegisters().add(new Register(addresses.getInt(a)));
                }
                // "title", "addresses" and "interaction" are required, and a missing one makes the
                // getter throw. The value of "rule" defaults to 1 and "ratio" defaults to 1.
                item.getValueInfo().setInteractionType(json.getInt("interaction"));
                item.getValueInfo().setParserRule(json.optInt("rule", 1));
                item.getValueInfo().setRatio(json.optDouble("ratio", 1));
                item.getValueInfo().setUnit(json.optString("unit"));
                List<Range> ranges = new ArrayList<>();
                // Only the presence of "min" is checked, so an object with "min" must also have
                // "max", or getDouble throws.
                if (json.has("min")) {
                    ranges.add(new InputRange(json.getDouble("min"), json.getDouble("max")));
                }
                JSONObject options = json.optJSONObject("options");
                if (options != null) {
                    SparseArray<String> map = new SparseArray<>();
                    for (Iterator<String> keys = options.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // JSON keys are strings and are parsed as integers here. Example:
                        // {"0":"Off","1":"On"} gives keys 0 and 1. A key that is not a number
                        // fails the whole load.
                        map.put(Integer.parseInt(key), options.getString(key));
                    }
                    ranges.add(new OptionRange(map));
                }
                // An item ends up with no range, one range, or both: the input range first, then
                // the option range.
                item.getValueInfo().setRanges(ranges);
                list.add(item);
            }
        } catch (Exception e) {
            throw new IllegalStateException(asset, e);
        }
        return list;
    }

}
