/*
 * Entry point of store parsing: fromJson throws when the body is not a JSON object, and leaves
 * resource null when that object has no "resource" object.
 */
package model;

import org.json.JSONObject;

/** The VIP store's data as the store server sends it: {"resource": {...}}. */
public final class VipStoreData implements Cloneable {
    public StoreResource resource;

    public static VipStoreData fromJson(String body) throws Exception {
        VipStoreData data = new VipStoreData();
        JSONObject resource = new JSONObject(body).optJSONObject("resource");
        data.resource = resource == null ? null : StoreResource.fromJson(resource);
        return data;
    }

    @Override
    public VipStoreData clone() {
        try {
            // Shallow copy: the clone shares the same StoreResource, and its lists, with the
            // original.
            return (VipStoreData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
