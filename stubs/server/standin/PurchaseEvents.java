/*
 * Stand-in game server: paid purchases (HPG, HPGEMS, HPNOTES, HPLEAF, PAYTHEME). A purchase's packid names a pack
 * the stand-in offered the player (the store's packs, event and exit offers, the lobby's deals, the inbox's offers:
 * each kept here as it is sent, under its _id, id, inapp and name) or a theme's buytheme packid. With a receipt, the
 * pack's gold, gems, notes and leaves go to the wallet (a theme is owned for its days) and the answer carries what
 * the screens read; an order (orderId) is credited once.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class PurchaseEvents {

    /** The packs offered, by player id, then by each id that names the pack. */
    static final Map<String, Map<String, JSONObject>> offered = new ConcurrentHashMap<>();
    static final Set<String> orders = ConcurrentHashMap.newKeySet();

    /** A pack's product id for Play billing: its name and price (e.g. mindi.notespack1_5.99), whose details give that price. */
    static String product(String name, String price) {
        return name + "_" + price.replaceAll("[^0-9.]", "");
    }

    /** Keeps the pack as one the player may buy, and returns it. */
    static JSONObject offered(Player p, JSONObject pack) {
        Map<String, JSONObject> packs = offered.computeIfAbsent(p.id, k -> new ConcurrentHashMap<>());
        for (String key : new String[]{"_id", "id", "inapp", "name"}) {
            if (pack.has(key)) {
                packs.put(pack.optString(key), pack);
            }
        }
        return pack;
    }

    /** False (and an error answer) without a receipt or for an order already credited. */
    static boolean newOrder(GameServer.Request req) throws Exception {
        if (req.data.optString("receiptData").isEmpty() || !orders.add(req.data.optString("orderId"))) {
            req.error(1, "This purchase can't be credited");
            return false;
        }
        return true;
    }

    /**
     * The pack the request names, its gold, gems, notes and leaves in the wallet and its price in cents as VIP points;
     * null (and an error answer) for none.
     */
    static JSONObject credit(GameServer server, GameServer.Request req) throws Exception {
        JSONObject pack = offered.getOrDefault(req.player.id, Collections.emptyMap()).get(req.data.optString("packid"));
        if (pack == null) {
            req.error(1, "No such pack");
            return null;
        }
        if (!newOrder(req)) {
            return null;
        }
        Player p = req.player;
        p.gold += pack.optLong("gold");
        p.gems += pack.optLong("gems");
        p.notes += pack.optLong("notes");
        p.leaves += pack.optLong("leaf");
        String price = pack.optString("price").replaceAll("[^0-9.]", "");
        ProfileEvents.addVipPoints(server, p, price.isEmpty() ? 0 : Math.round(Double.parseDouble(price) * 100));
        return pack;
    }

    static void register(GameServer server) {
        // Gold and gems are answered as HPG: the purchase summary (the pack's gold, gems and notes, no VIP or promo
        // part) with the wallet; the lobby's labels get UG, UGE and UUN.
        GameServer.Handler pack = req -> {
            JSONObject bought = credit(server, req);
            if (bought == null) {
                return;
            }
            Player p = req.player;
            long gold = bought.optLong("gold");
            long gems = bought.optLong("gems");
            long notes = bought.optLong("notes");
            req.reply("HPG", new JSONObject().put("initgold", gold).put("VIPGold", 0).put("promogold", 0).put("totoalgold", gold)
                    .put("initgems", gems).put("VIPGems", 0).put("totolgems", gems)
                    .put("initnotes", notes).put("VIPNotes", 0).put("totalnotes", notes)
                    .put("card", new JSONArray()).put("isoffer", bought.optInt("isoffer")).put("isremove", 0)
                    .put("gold", p.gold).put("gems", p.gems).put("notes", p.notes));
            server.send(p, "UG", new JSONObject().put("gold", p.gold));
            server.send(p, "UGE", new JSONObject().put("gems", p.gems).put("gemsAdded", gems));
            server.send(p, "UUN", ShopEvents.notesUpdate(p, notes));
        };
        server.on("HPG", pack);
        server.on("HPGEMS", pack);
        server.on("HPNOTES", req -> {
            JSONObject bought = credit(server, req);
            if (bought != null) {
                req.reply(new JSONObject().put("notes", req.player.notes).put("totalnotes", bought.optLong("notes"))
                        .put("isremove", 0).put("gold", req.player.gold).put("gems", req.player.gems));
                server.send(req.player, "UUN", ShopEvents.notesUpdate(req.player, bought.optLong("notes")));
            }
        });
        server.on("HPLEAF", req -> {
            JSONObject bought = credit(server, req);
            if (bought != null) {
                req.reply(new JSONObject().put("leaf", req.player.leaves).put("totalleaf", bought.optLong("leaf")));
            }
        });
        // PAYTHEME: the theme whose buytheme packid is named is owned for its days; the answer is the theme, which
        // the shop downloads and then selects (PTHEME).
        server.on("PAYTHEME", req -> {
            ShopEvents.State s = ShopEvents.state(req.player);
            for (int code = 0; code < ShopEvents.THEMES.length; code++) {
                String name = (String) ShopEvents.THEMES[code][0];
                if (("pack_" + name).equals(req.data.optString("packid"))) {
                    if (newOrder(req)) {
                        s.themeUntil.put(name, System.currentTimeMillis() + ShopEvents.THEME_DAYS * 86400000L);
                        req.reply(ShopEvents.theme(server, s, code));
                    }
                    return;
                }
            }
            req.error(1, "No such theme");
        });
    }
}
