/*
 * JSON object with one userId entry; put with a null id leaves it empty.
 */
package app.report;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdPayload extends JSONObject {
    public UserIdPayload(String userId) throws JSONException {
        put("userId", userId);
    }
}
