/*
 * Backend stand-in handlers (see BackendStandIn): home, tenders, follows, quoting, transfer orders, my bids and orders, deposits (catalog/api.md §B, §C).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class OrderApi {
    private OrderApi() { }

    static void register(BackendStandIn b) { }
    static void win(State st, String quoteNo, boolean paid) { }
    static void lose(State st, String quoteNo) { }
    static String copyTender(State st, String from, String name) { return null; }
    static void seedHistory(State st, JsonObject u, JsonObject h) { }
}
