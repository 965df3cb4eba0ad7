/*
 * Stand-in game server: the lobby and its dialogs.
 */
package standin;

class LobbyEvents {

    static void register(GameServer server) {
    }
}
