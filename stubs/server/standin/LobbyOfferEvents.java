/*
 * Stand-in game server: the lobby's table, shop and offer dialogs. A private table (CPT) is a table
 * as PLAYGAME seats it, its table id (GTI "_id") the join code; a code (JTOFC) seats the player at that
 * table beside its creator, as JTOF seats a buddy; an unknown code is an error. The exit offer (EO) is a pack sized
 * to the player's wallet: the most-sale pack (with notes) below level 5, else the ten-times pack.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LobbyOfferEvents {

    /** Each open private table's boot and mode (the CPT data), by its join code. */
    public static final Map<String, JSONObject> privateTables = new HashMap<>();

    static void register(GameServer server) {
        server.on("EO", req -> {
            boolean mostSale = req.player.level < 5;
            long gold = Math.max(10000, req.player.gold * 2);
            String pack = mostSale ? "mostsalepack" : "tenpack";
            req.reply(PurchaseEvents.offered(req.player, new JSONObject().put("_id", PurchaseEvents.product(pack, "4.99")).put("packname", pack).put("gold", gold)
                    .put("gems", Math.max(10, req.player.gems)).put("notes", mostSale ? 20 : 0).put("off", "40%")
                    .put("price", "4.99").put("prices", new JSONArray().put("$ 8.32"))));
        });
        server.on("CPT", req -> {
            server.handlers.get("PLAYGAME").handle(req);
            privateTables.put(TableEvents.tables.get(req.player.id).id, req.data);
        });
        server.on("JTOFC", req -> {
            String code = req.data.optString("code");
            TableEvents.Table table = null;
            for (TableEvents.Table t : TableEvents.tables.values()) {
                table = t.id.equals(code) ? t : table;
            }
            if (table == null || !privateTables.containsKey(code)) {
                req.error(1001, "No table has this code.");
                return;
            }
            // seated at the code's table beside its creator, as a buddy joins one (JTOF)
            req.data.put("s", table.player.id).put("tbid", code);
            server.handlers.get("JTOF").handle(req);
        });
    }
}
