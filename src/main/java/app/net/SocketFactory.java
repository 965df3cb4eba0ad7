package app.net;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Provides a factory for {@link Socket}.</p>
 *
 * <p>Depending on the uri a new {@link Manager} or an existing one can be provided.</p>
 *
 * <p>
 *     Optionally, {@link Manager} creation can be controlled like below:<br/>
 *     <code>
 *         SocketFactory.Options opts = new SocketFactory.Options();
 *
 *         // Disable multiplexing
 *         opts.multiplex = false;
 *
 *         // Always create a new {@link Manager}
 *         opts.forceNew = true;
 *     </code>
 * </p>
 *
 * <p>Calling {@link #socket(String, Options)}, the same parameter is passed to {@link Manager}'s
 * constructor.</p>
 */
public abstract class SocketFactory {
    private final static Logger log = Logger.getLogger(
            SocketFactory.class.getName());
    private final static ConcurrentHashMap<String, Manager> managers =
            new ConcurrentHashMap<String, Manager>();

    public static int maxConnections = 4;

    public static Socket socket(String url) throws URISyntaxException {
        return socket(url, null);
    }

    public static Socket socket(String url, Options options) throws URISyntaxException {
        return lookup(new URI(url), options);
    }

    /**
     * A null options falls back to defaults: multiplexing on, forceNew off.
     */
    public static Socket lookup(URI uri, Options options) {
        if (options == null) {
            options = new Options();
        }

        UrlParser.ParsedUrl parsed = UrlParser.parse(uri);
        URI source = parsed.uri;
        String id = parsed.id;

        // True when the cached Manager for this id already has a namespace at this path.
        boolean exists = managers.containsKey(id) &&
                managers.get(id).nsps.containsKey(source.getPath());
        // A second socket for a namespace already open on the cached Manager gets its own Manager
        // instead of reusing the cached one.
        boolean newConnection = options.forceNew || !options.multiplex || exists;

        Manager client;
        if (newConnection) {
            if (log.isLoggable(Level.FINE)) {
                log.fine(String.format("ignoring socket cache for %s", source));
            }
            // Managers made here are never put in the cache.
            client = new Manager(source, options);
        } else {
            if (!managers.containsKey(id)) {
                if (log.isLoggable(Level.FINE)) {
                    log.fine(String.format("new io instance for %s", source));
                }
                // putIfAbsent keeps the first Manager if two threads race; both then read the same
                // instance below.
                managers.putIfAbsent(id, new Manager(source, options));
            }
            client = managers.get(id);
        }

        String query = source.getQuery();
        // A query in the URL is used only when options carries none, so an explicit options.query
        // wins.
        if (query != null && (options.query == null || options.query.isEmpty())) {
            options.query = query;
        }


        return client.of(source.getPath(), options);
    }

    public static class Options extends Manager.SocketOptions {
        public boolean forceNew;
        public boolean multiplex = true;

        public Options() {
        }
    }
}
