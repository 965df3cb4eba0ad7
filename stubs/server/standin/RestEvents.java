/*
 * Stand-in game server: the files the download helpers fetch besides the voice pack. banners/<name>.png
 * answers a small PNG for each banner name (its colour from the name), anything else under banners/ is
 * not found.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

class RestEvents {

    static void register(GameServer server) {
        server.route("banners", (path, query, body) -> {
            if (!path.endsWith(".png")) {
                return null;
            }
            BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, path.hashCode());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        });
        // the avatars (ProfileEvents.AVATARS) are pictures of the same kind
        server.route("avatars", server.routes.get("banners"));
    }
}
