/*
 * fromJson never fails on missing fields: an absent name or image becomes an empty string, price
 * becomes 0 and hours becomes 24.
 */
package store;

import org.json.JSONObject;

/** One thing sold in the VIP store: its name, image path (under the store's baseUrl) and price. */
public final class StoreItem {
    public String name;
    public String image;
    public long price;
    public int hours;

    public static StoreItem fromJson(JSONObject json) {
        StoreItem item = new StoreItem();
        item.name = json.optString("name");
        item.image = json.optString("image");
        // optLong also accepts a numeric string such as "500".
        item.price = json.optLong("price");
        item.hours = json.optInt("hours", 24);
        return item;
    }
}
