/*
 * Backend stand-in handlers (see BackendStandIn): wallet, pay password, bank cards, withdraw, recharge (catalog/api.md §D).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.backend.BackendStandIn.*;

final class WalletApi {
    private WalletApi() { }

    static void register(BackendStandIn b) { }
    static void move(State st, JsonObject u, double avail, double freeze, String remark, String bussType, String orderNo) { }
    static void rechargePaid(State st, String payNo) { }
}
