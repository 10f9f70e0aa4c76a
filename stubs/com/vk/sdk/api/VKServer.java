// Stand-in for the VK social network's server (not rebuilt): a few users, and the API methods that
// the app calls, answered from them as {"response": ...} or as an error.
package com.vk.sdk.api;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VKServer {
    static final String USERS = "{'1':{id:1,first_name:Ivan,last_name:Petrov,sex:2,bdate:'12.4.1990',city:{id:1,title:Moscow},"
            + "photo_100:'https://example.org/1.jpg',friends:'2,3'},"
            + "'2':{id:2,first_name:Olga,last_name:Smirnova,sex:1,city:{id:2,title:Kazan},friends:1},"
            + "'3':{id:3,first_name:Pavel,last_name:Orlov,sex:2,friends:1}}";
    static int lastRequestId;

    static Object answer(VKRequest request) {
        VKAccessToken token = VKSdk.getAccessToken();
        if (token == null)
            return new VKError(request, 5, "no access token");
        try {
            JSONObject users = new JSONObject(USERS);
            Object response;
            switch (request.methodName) {
                case "users.get":
                    response = users(users, request.parameters.getOrDefault("user_ids", token.userId), request);
                    break;
                case "friends.get":
                    // Items here are always objects holding at least the id, while the real API
                    // lists bare ids when no fields are asked.
                    JSONArray items = users(users, users.has(token.userId) ? users.getJSONObject(token.userId).get("friends") : "", request);
                    response = new JSONObject().put("count", items.length()).put("items", items);
                    break;
                case "groups.join":
                    if (!request.parameters.containsKey("group_id"))
                        return new VKError(request, 100, "group_id missing");
                    response = 1;
                    break;
                case "apps.sendRequest":
                    if (!request.parameters.containsKey("user_id"))
                        return new VKError(request, 100, "user_id missing");
                    response = ++lastRequestId;
                    break;
                default:
                    return new VKError(request, 3, "Unknown method passed");
            }
            return new JSONObject().put("response", response);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The known users among the ids, each with its id and the asked fields. */
    static JSONArray users(JSONObject users, Object ids, VKRequest request) throws JSONException {
        Object fields = request.parameters.get("fields");
        JSONArray result = new JSONArray();
        for (String id : ids.toString().split(",")) {
            JSONObject user = users.optJSONObject(id.trim());
            if (user == null)
                continue;
            // The real API also returns first_name and last_name unasked, while this stub gives
            // only the id and the asked fields.
            JSONObject shown = new JSONObject().put("id", user.get("id"));
            for (String field : fields == null ? new String[0] : fields.toString().split(","))
                shown.putOpt(field, user.opt(field));
            result.put(shown);
        }
        return result;
    }
}
