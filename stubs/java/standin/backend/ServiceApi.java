/*
 * Backend stand-in handlers (see BackendStandIn): in service: work orders, plans, reports, acceptance, postpone, task calendar (catalog/api.md §E, §F).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class ServiceApi {
    private ServiceApi() { }

    static void register(BackendStandIn b) { }
    static void judge(State st, String orderNo, String detailNo, boolean ok, String reason) { }
    static void finish(State st, String orderNo) { }
}
