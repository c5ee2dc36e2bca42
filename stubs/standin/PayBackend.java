package standin;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in server (see StandInServer): the GM99 payment server (pay-api.example):
 * third-party payment status, the orders it issues and their delivery, once per order. Each call
 * needs a session (AccountBackend.session).
 */
final class PayBackend {
    /** The currencies the third-party recharge page takes. */
    private static final String[] THIRD_PARTY_CURRENCIES = {"TWD", "HKD"};
    /** The orders issued, by order id: userId, productId, delivered. */
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ORDER = new AtomicInteger();

    static void register() {
        session("third_payment_status", (req, user) -> {
            for (String currency : THIRD_PARTY_CURRENCIES) {
                if (currency.equals(req.param("tagCurrency"))) {
                    return StandInServer.ok(new JSONObject().put("open", 1));
                }
            }
            return StandInServer.fail(20071, "third-party payment is closed for " + req.param("tagCurrency"));
        });
        session("order", (req, user) -> {
            if (req.param("serverId").isEmpty() || req.param("roleId").isEmpty() || req.param("productId").isEmpty()) {
                return StandInServer.fail(20011, "order refused: no role or product");
            }
            String orderId = "GM99" + NEXT_ORDER.incrementAndGet();
            ORDERS.put(orderId, new JSONObject().put("userId", req.param("userId")).put("productId", req.param("productId"))
                    .put("delivered", false));
            return StandInServer.ok(new JSONObject().put("orderId", orderId));
        });
        session("deliver/google_play", (req, user) -> {
            JSONObject order = ORDERS.get(req.param("orderId"));
            if (order == null || !order.getString("userId").equals(req.param("userId"))) {
                return StandInServer.fail(20021, "delivery refused: unknown order");
            }
            if (!order.getString("productId").equals(req.param("productId")) || req.param("purchaseToken").isEmpty()) {
                return StandInServer.fail(20022, "delivery refused: the purchase does not match the order");
            }
            synchronized (order) {
                if (order.getBoolean("delivered")) {
                    return StandInServer.fail(20023, "delivery refused: order already delivered");
                }
                order.put("delivered", true);
            }
            return StandInServer.ok(new JSONObject().put("orderId", req.param("orderId")).put("productId", req.param("productId")));
        });
    }

    private interface SessionRoute {
        Object handle(StandInServer.Request request, JSONObject user) throws Exception;
    }

    private static void session(String path, SessionRoute route) {
        StandInServer.route("pay-api.example/" + path, req -> {
            JSONObject user = AccountBackend.session(req.param("userId"), req.param("token"));
            return user == null ? StandInServer.fail(40001, "please log in again") : route.handle(req, user);
        });
    }
}
