/*
 * Stand-in game server (the game's own server can't be had). It listens on 127.0.0.1 and speaks what
 * the app speaks: the encrypted config over HTTP, the socket.io envelope ("req"/"reqack" in, "res" and
 * acks out, Base64 of AES both ways, PING/PONG), files and uploads over HTTP. Each player's state is
 * kept in memory and every request is answered from that state and the request's data. It is a plain
 * stand-in, not a rebuilt server: the areas add their events through on(...).
 */
package standin;

import android.util.Base64;

import app.socket.Crypto;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GameServer {

    /** Answers one request; runs with the server locked, so handlers share the state safely. */
    public interface Handler {
        void handle(Request request) throws Exception;
    }

    /** Answers one HTTP path below the server's base URL. */
    public interface Route {
        byte[] answer(String path, Map<String, List<String>> query, byte[] body) throws Exception;
    }

    /** One request from a client: its event, data and player, and the ways to answer it. */
    public class Request {
        public final String en;
        public final JSONObject data;
        public final SocketIOClient client;
        public Player player;
        final AckRequest ack;
        boolean answered;

        Request(String en, JSONObject data, SocketIOClient client, AckRequest ack) {
            this.en = en;
            this.data = data;
            this.client = client;
            this.ack = ack;
            this.player = sessions.get(client.getSessionId());
        }

        /** The answer to this request (a JSONObject or JSONArray): through the ack for "reqack", else on "res". */
        public void reply(String event, Object replyData) throws JSONException {
            JSONObject envelope = new JSONObject().put("en", event).put("data", replyData);
            System.out.println("[standin] -> " + event);
            if (ack != null && ack.isAckRequested() && !answered) {
                answered = true;
                ack.sendAckData(encrypt(envelope.toString()));
            } else {
                push(client, envelope);
            }
        }

        public void reply(Object replyData) throws JSONException {
            reply(en, replyData);
        }

        /** An error answer: the client's error path shows msg (or acts on errcode). */
        public void error(int errcode, String msg) throws JSONException {
            JSONObject envelope = new JSONObject().put("en", en).put("flag", true)
                    .put("errcode", errcode).put("msg", msg).put("data", new JSONObject());
            if (ack != null && ack.isAckRequested() && !answered) {
                answered = true;
                ack.sendAckData(encrypt(envelope.toString()));
            } else {
                push(client, envelope);
            }
        }
    }

    static final byte[] KEY = new byte[32];   // the placeholder secret the app holds
    static final byte[] IV = new byte[16];

    final int port;
    final SocketIOServer io;
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Player> players = new ConcurrentHashMap<>();
    final Map<UUID, Player> sessions = new ConcurrentHashMap<>();
    /** The config the splash reads; tests may change values before the app starts. */
    public final JSONObject config;
    public final List<String> log = new ArrayList<>();

    public GameServer() throws Exception {
        this(freePort());
    }

    public GameServer(int port) throws Exception {
        this.port = port;
        Configuration cfg = new Configuration();
        cfg.setHostname("127.0.0.1");
        cfg.setPort(port);
        // no empty ack for a request no handler answered: the app reads args[0] of every ack
        cfg.setAckMode(AckMode.MANUAL);
        io = new SocketIOServer(cfg);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addAfter(HTTP_ENCODER, "standin-http", new HttpRoutes());
            }
        });
        io.addEventListener("req", String.class, (client, msg, ack) -> receive(client, msg, null));
        io.addEventListener("reqack", String.class, (client, msg, ack) -> receive(client, msg, ack));
        io.addEventListener("PING", Object.class, (client, msg, ack) -> onPing(client));
        io.addDisconnectListener(client -> sessions.remove(client.getSessionId()));
        config = defaultConfig();
        LoginEvents.register(this);
        LobbyEvents.register(this);
        LobbyOfferEvents.register(this);
        TableEvents.register(this);
        ProfileEvents.register(this);
        EventsEvents.register(this);
        ShopEvents.register(this);
        MiniGameEvents.register(this);
        RestEvents.register(this);
        AdRewardEvents.register(this);
        PurchaseEvents.register(this);
        ChestEvents.register(this);
        routes.put("", (path, query, body) -> encrypt(config.toString()).getBytes(StandardCharsets.UTF_8));
        routes.put("files", (path, query, body) -> file(path));
        routes.put("EXEInsert", (path, query, body) -> logged("exception report", body));
        routes.put("trackingpurchase", (path, query, body) -> logged("purchase tracking", body));
    }

    /** True once every client has moved from long polling to its websocket (the tests log in on the websocket). */
    public boolean upgraded() {
        for (SocketIOClient client : io.getAllClients()) {
            if (client.getTransport() != Transport.WEBSOCKET) {
                return false;
            }
        }
        return true;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void start() {
        io.start();
    }

    public void stop() {
        io.stop();
    }

    public void on(String en, Handler handler) {
        handlers.put(en, handler);
    }

    public void route(String firstSegment, Route route) {
        routes.put(firstSegment, route);
    }

    public synchronized Player player(String id) {
        return players.get(id);
    }

    public synchronized List<Player> players() {
        return new ArrayList<>(players.values());
    }

    public synchronized Player newPlayer(String name, String loginType, long gold) {
        Player p = new Player(Long.toString(100000 + players.size() + 1), name, loginType, gold);
        players.put(p.id, p);
        return p;
    }

    /** Sends an event on "res" to a player who is online; false when the player is not. */
    public boolean send(Player player, String event, JSONObject data) throws JSONException {
        for (Map.Entry<UUID, Player> e : sessions.entrySet()) {
            if (e.getValue() == player) {
                SocketIOClient client = io.getClient(e.getKey());
                if (client != null) {
                    push(client, new JSONObject().put("en", event).put("data", data));
                    return true;
                }
            }
        }
        return false;
    }

    void bind(SocketIOClient client, Player player) {
        sessions.put(client.getSessionId(), player);
    }

    void push(SocketIOClient client, JSONObject envelope) {
        client.sendEvent("res", encrypt(envelope.toString()));
    }

    private void receive(SocketIOClient client, String msg, AckRequest ack) {
        String en = "?";
        try {
            JSONObject envelope = new JSONObject(decrypt(msg));
            en = envelope.getString("en");
            JSONObject data = envelope.optJSONObject("data");
            Request request = new Request(en, data == null ? new JSONObject() : data, client, ack);
            System.out.println("[standin] <- " + en);
            synchronized (this) {
                log.add(en);
                Handler handler = handlers.get(en);
                if (handler == null) {
                    System.out.println("[standin] no handler for " + envelope);
                    return;
                }
                if (request.player == null && !en.equals("SP")) {
                    request.error(3007, "Please login again");
                    return;
                }
                JSONObject c = config.getJSONObject("config");
                if (request.player != null && c.optLong("StartAfterTimer") == 0 && c.optLong("RemoveAfterTimer") > 0) {
                    // the config announces maintenance (as the splash reads it): the request is refused and MM sent
                    request.error(5000, "The game is under maintenance.");
                    send(request.player, "MM", new JSONObject().put("time", c.getLong("RemoveAfterTimer")));
                    return;
                }
                handler.handle(request);
            }
        } catch (Exception e) {
            System.out.println("[standin] " + en + " failed: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** The client pings on every connect and answers each PONG; the server pongs back after a pause. */
    private void onPing(SocketIOClient client) {
        new Thread(() -> {
            try {
                Thread.sleep(10000);
                if (client.isChannelOpen()) {
                    push(client, new JSONObject().put("en", "PONG").put("data", ""));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }

    static String encrypt(String text) {
        try {
            return Base64.encodeToString(Crypto.encrypt(IV, KEY, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text) throws Exception {
        return new String(Crypto.decrypt(IV, KEY, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] logged(String what, byte[] body) {
        System.out.println("[standin] " + what + ": " + new String(body, StandardCharsets.UTF_8));
        return "{\"status\":true}".getBytes(StandardCharsets.UTF_8);
    }

    /**
     * files/audio.zip: the voice pack, one short clip per VOICECOUNT; files/Museum.zip: the central museum's pieces
     * (five a shelf of LobbyEvents.SHELVES), held (Enable) and not (Disable), as small pictures, each folder before its files.
     */
    private byte[] file(String path) throws Exception {
        if (path.equals("files/Museum.zip")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("Museum/"));
                for (int shelf = 1; shelf <= LobbyEvents.SHELVES.length; shelf++) {
                    zip.putNextEntry(new ZipEntry("Museum/" + shelf + "/"));
                    for (String state : new String[]{"Enable", "Disable"}) {
                        String dir = "Museum/" + shelf + "/" + state + "/";
                        zip.putNextEntry(new ZipEntry(dir));
                        for (int piece = 1; piece <= 5; piece++) {
                            zip.putNextEntry(new ZipEntry(dir + piece + ".png"));
                            zip.write(routes.get("banners").answer("banners/" + dir + piece + ".png", null, null));
                        }
                    }
                }
            }
            return out.toByteArray();
        }
        if (path.equals("files/audio.zip")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (int i = 1; i <= config.getJSONObject("config").getInt("VOICECOUNT"); i++) {
                    zip.putNextEntry(new ZipEntry("voice" + i + ".wav"));
                    zip.write(silentWav());
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        }
        return null;
    }

    static byte[] silentWav() {
        int samples = 800;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] header = {0x46464952, 36 + samples * 2, 0x45564157, 0x20746d66, 16, 0x00010001, 8000, 16000, 0x00100002,
                0x61746164, samples * 2};
        for (int v : header) {
            out.write(v);
            out.write(v >> 8);
            out.write(v >> 16);
            out.write(v >> 24);
        }
        out.write(new byte[samples * 2], 0, samples * 2);
        return out.toByteArray();
    }

    /** One of the video bonus' five rewards (newspinner), as StoreData.Card: its name and amount. */
    private static JSONObject reward(String name, long amount) throws JSONException {
        return new JSONObject().put("name", name).put("gold", amount);
    }

    private JSONObject defaultConfig() throws JSONException {
        JSONObject c = new JSONObject()
                .put("GUEST_GOLD", 5000).put("FB_GOLD", 10000)
                .put("ISTournament", true).put("ISLIVETABLE", true).put("ISNEWLOTTOLAND", true).put("ISRATE", true)
                .put("isSplashAds", false).put("IsFacebookFull", false).put("isFacebookReward", false)
                .put("isRemoveAds", false)
                .put("FacebookSplash", "fb-splash").put("FacebookFull", "fb-full").put("FacebookReward", "fb-reward")
                .put("full_add_id_splash", "admob-splash")
                .put("Reward", new JSONArray().put("admob-reward")).put("FullAd", new JSONArray().put("admob-full"))
                .put("EXTRAOFFER", false).put("BU", url() + "/")
                .put("SOCKETIDEAL", 3600)
                .put("TABLE_SLOT", new JSONArray().put(500).put(1000).put(5000))
                .put("FC", new JSONArray().put(100).put(200).put(300))
                .put("FC_b", new JSONArray().put(1).put(2).put(3))
                .put("day_b", new JSONArray().put(100).put(200).put(300).put(400).put(500).put(600).put(700))
                .put("newspinner", new JSONArray().put(reward("gold", 500)).put(reward("gems", 5)).put(reward("gold", 1000))
                        .put(reward("notes", 10)).put(reward("gold", 2000)))
                .put("ADSCOUNT", 3)
                .put("APPUPDATE", new JSONObject().put("isforce", false).put("vcode", 1).put("msg", "A new version is out."))
                .put("IB", 3600).put("RB", 3600).put("TT", 30)
                .put("SCR", new JSONArray().put(500).put(1000).put(2000))
                .put("PML", new JSONArray().put("Well played!").put("Hurry up!"))
                .put("PML_Sound", new JSONArray().put("Well played").put("Hurry up"))
                .put("MOREGAME", url() + "/more")
                .put("UPDATEAPP", new JSONObject().put("NVCODE", 1).put("DISC", "Update available"))
                .put("RGB", new JSONArray().put(255).put(193).put(7))
                .put("WAITTIME", 30).put("TOTALFREEMINI", 3).put("joinnotes", 10)
                .put("unlock", new JSONObject().put("HOL", new JSONObject().put("level", 5).put("gold", 2000))
                        .put("Museum", new JSONObject().put("level", 7).put("gold", 3000))
                        .put("Theme", new JSONObject().put("level", Player.THEME_LEVEL))
                        .put("DailyWinner", new JSONObject().put("level", 3))
                        .put("Chest", new JSONObject().put("level", 1))
                        .put("WeeklyWinner", new JSONObject().put("level", Player.WEEKLY_WINNER_LEVEL)))
                .put("MuseumNewFile", 1)
                .put("extra15per", new JSONArray().put(15))
                .put("popupforxp", 1).put("extraper", 10).put("AdsPlacement", 1)
                .put("IsShowWinReward", true)
                .put("GF", new JSONObject().put("notes", 10).put("day", 1))
                .put("AllThemeName", new JSONArray().put("classic"))
                .put("VOICENOTES", "files/audio.zip").put("VOICECOUNT", 3)
                .put("PRIVACY", url() + "/privacy").put("TEAMS", url() + "/terms")
                .put("ISUNLOCK", false)
                .put("LB", new JSONObject().put("SILVER", 5).put("GOLD", 10))
                .put("ISWEEKLYWINNER", true)
                .put("logintype", new JSONArray().put("facebook").put("google").put("guest"))
                .put("zipurl", url() + "/files/").put("isBannerAds", false).put("isOtherScreenads", false)
                .put("OpenAds", "admob-open").put("DELETEURL", url() + "/delete").put("isAppOpenAds", false)
                .put("AdsVersion", 1);
        return new JSONObject().put("proto", "http").put("host", "127.0.0.1").put("port", Integer.toString(port))
                .put("config", c);
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** When each session opened its websocket probe. */
    final Map<String, Long> probes = new ConcurrentHashMap<>();

    /**
     * While a client moves to its websocket, engine.io answers each of its polls with a noop, so the client can
     * pause polling and finish the upgrade. netty-socketio sends one noop only: a poll sent after it was left
     * unanswered, and the upgrade stalled until the client gave up. Answers such a poll with the noop; true when
     * it did.
     */
    private boolean upgradePoll(ChannelHandlerContext ctx, FullHttpRequest request, QueryStringDecoder uri) {
        List<String> sid = uri.parameters().get("sid");
        List<String> transport = uri.parameters().get("transport");
        if (sid == null || transport == null) {
            return false;
        }
        if (transport.get(0).equals("websocket")) {
            probes.put(sid.get(0), System.currentTimeMillis());
            return false;
        }
        Long probed = probes.get(sid.get(0));
        SocketIOClient client = io.getClient(UUID.fromString(sid.get(0)));
        if (probed == null || System.currentTimeMillis() - probed > 10000 || !request.method().name().equals("GET")
                || client == null || client.getTransport() != Transport.POLLING) {
            return false;
        }
        request.release();
        byte[] noop = "6".getBytes(StandardCharsets.UTF_8);
        DefaultFullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK,
                Unpooled.wrappedBuffer(noop));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "text/plain; charset=UTF-8");
        response.headers().set(HttpHeaderNames.CONTENT_LENGTH, noop.length);
        response.headers().set(HttpHeaderNames.CONNECTION, "close");
        ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        return true;
    }

    /** Serves the HTTP paths below the base URL; socket.io's own path goes on to socket.io. */
    private class HttpRoutes extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            QueryStringDecoder uri = new QueryStringDecoder(request.uri());
            String path = uri.path().replaceAll("^/+", "");
            if (path.startsWith("socket.io")) {
                if (!upgradePoll(ctx, request, uri)) {
                    ctx.fireChannelRead(msg);
                }
                return;
            }
            byte[] answer;
            try {
                byte[] body = new byte[request.content().readableBytes()];
                request.content().readBytes(body);
                Route route = routes.get(path.contains("/") ? path.substring(0, path.indexOf('/')) : path);
                synchronized (GameServer.this) {
                    answer = route == null ? null : route.answer(path, uri.parameters(), body);
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
                answer = null;
            } finally {
                request.release();
            }
            DefaultFullHttpResponse response = answer == null
                    ? new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.NOT_FOUND)
                    : new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(answer));
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, answer == null ? 0 : answer.length);
            response.headers().set(HttpHeaderNames.CONNECTION, "close");
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        }
    }
}
