// Stand-in for the "more apps" server that MainActivity reads newfirstscreenad.xml from: a small
// HTTP server on 127.0.0.1 serving that list, built from stubs/moreapps/apps.txt, and a plain
// round icon in each app's colour. Point MainActivity at it with the system property
// moreapps.url = start(0) + "newfirstscreenad.xml".
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class MoreAppsServer {
    public static final File DATA = new File("stubs/moreapps/apps.txt");
    private static HttpServer server;

    /** Starts the server (port 0: any free port) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            String type = "image/png";
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<applications>\n");
            for (String line : Files.readAllLines(DATA.toPath(), StandardCharsets.UTF_8)) {
                String[] app = line.split("\\|");
                if (line.startsWith("#") || app.length < 3) {
                    continue;
                }
                xml.append("  <application>\n    <apkid>").append(escape(app[0]))
                        .append("</apkid>\n    <appname>").append(escape(app[1]))
                        .append("</appname>\n    <imageurl>").append(base).append("icons/").append(escape(app[0]))
                        .append(".png</imageurl>\n  </application>\n");
                if (path.equals("/icons/" + app[0] + ".png")) {
                    body = icon(Integer.parseInt(app[2].substring(1), 16));
                }
            }
            if (path.equals("/newfirstscreenad.xml")) {
                body = xml.append("</applications>\n").toString().getBytes(StandardCharsets.UTF_8);
                type = "text/xml";
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("MoreAppsServer at " + base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 96 x 96 PNG: a filled circle of the colour on transparency. */
    private static byte[] icon(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                if ((x - 47.5) * (x - 47.5) + (y - 47.5) * (y - 47.5) <= 46 * 46) {
                    image.setRGB(x, y, 0xFF000000 | rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
