/*
 * Stand-in game server: leagues, events, weekly winners, live tables, knockout and tournaments.
 */
package standin;

class EventsEvents {

    static void register(GameServer server) {
    }
}
