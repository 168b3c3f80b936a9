/*
 * Backend stand-in handlers (see BackendStandIn): messages, evaluations, promotion (invitations, sign-in, tasks, income), rules, areas, content (catalog/api.md §I-§O).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class MiscApi {
    private MiscApi() { }

    static void register(BackendStandIn b) { }
    static void addMessage(State st, String phone, int type, String title, String message, JsonObject msgContent) { }
}
