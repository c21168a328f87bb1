/*
 * Parses the store's "resource" object into one list per section, each built by items from its
 * JSON array through StoreItem.fromJson.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import store.StoreItem;

/** The store's sections and the address its images are under. */
public final class StoreResource {
    public String baseUrl;
    public List<StoreItem> avatars, badges, cards, tables, backgrounds;

    public static StoreResource fromJson(JSONObject json) {
        StoreResource resource = new StoreResource();
        // optString returns a default for a missing key, so has() is checked first to keep an
        // absent baseUrl null.
        resource.baseUrl = json.has("baseUrl") ? json.optString("baseUrl") : null;
        resource.avatars = items(json.optJSONArray("avatars"));
        resource.badges = items(json.optJSONArray("badges"));
        resource.cards = items(json.optJSONArray("cards"));
        resource.tables = items(json.optJSONArray("tables"));
        resource.backgrounds = items(json.optJSONArray("backgrounds"));
        return resource;
    }

    static List<StoreItem> items(JSONArray array) {
        // A missing or non-array section gives null rather than an empty list, so readers must
        // tell an absent section from an empty one.
        if (array == null) {
            return null;
        }
        List<StoreItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped, so the list can be shorter than the array:
            // [{...}, 5, {...}] gives two items.
            if (item != null) {
                list.add(StoreItem.fromJson(item));
            }
        }
        return list;
    }
}
