/*
 * Stand-in game server: the card table (a table with three bot seats).
 */
package standin;

class TableEvents {

    static void register(GameServer server) {
    }
}
