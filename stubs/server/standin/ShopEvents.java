/*
 * Stand-in game server: stores, themes, quests, lotto land, daily bonus and converters.
 */
package standin;

class ShopEvents {

    static void register(GameServer server) {
    }
}
