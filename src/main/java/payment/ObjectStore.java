/*
 * Keeps arbitrary values in a HashMap keyed by string and returns only those that are JSONObjects.
 */
package payment;

import java.util.HashMap;

import org.json.JSONObject;

public final class ObjectStore implements StoreApi {
    private HashMap<String, Object> store;

    public ObjectStore() {
        super();
        store = new HashMap<String, Object>();
    }

    public final JSONObject getJsonObject(String key) {
        Object v0 = null;
        Object val;
        // A missing key and a value of another type both give null, so callers cannot tell the two
        // apart.
        if((val = this.store.get(key)) != null && val instanceof JSONObject) {
            v0 = val;
        }
        return (JSONObject) v0;
    }

    public final void putValue(String key, Object value) {
        // An existing key is overwritten; earlier values are not kept.
        this.store.put(key, value);
    }
}
