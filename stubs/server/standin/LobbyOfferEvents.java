/*
 * Stand-in game server: the lobby's table, shop and offer dialogs.
 */
package standin;

class LobbyOfferEvents {

    static void register(GameServer server) {
    }
}
