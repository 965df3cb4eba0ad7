/*
 * Stand-in game server: profiles, friends, messages, history, VIP and leaderboards.
 */
package standin;

class ProfileEvents {

    static void register(GameServer server) {
    }
}
