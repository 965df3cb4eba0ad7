/*
 * Stand-in game server: the mini games.
 */
package standin;

class MiniGameEvents {

    static void register(GameServer server) {
    }
}
