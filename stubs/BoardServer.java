// Stand-in for a 2ch-style bulletin-board server, for running and testing the app on this machine.
// Run: java stubs/BoardServer.java PORT DIR. From the files under DIR it serves the board menu page
// (/bbsmenu.html, from DIR/boards.txt, lines "CATEGORY<>TAG<>NAME"), each board's subject.txt and
// dat/KEY.dat (from DIR/TAG/dat/KEY.dat), and posts to /test/bbs.cgi. A board whose folder holds a
// file MOVED answers its subject.txt with a redirect to the URL in that file. Text is Shift_JIS.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BoardServer {
    static final Charset SJIS = Charset.forName("Shift_JIS");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, dir));
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, File dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String[] parts = path.substring(1).split("/");
        File moved = new File(dir, parts[0] + "/MOVED"), dat = new File(dir, parts[0] + "/dat");
        boolean subject = parts.length == 2 && parts[1].equals("subject.txt");
        if (path.equals("/bbsmenu.html")) {
            send(exchange, 200, menu(dir, host));
        } else if (path.equals("/test/bbs.cgi") && exchange.getRequestMethod().equals("POST")) {
            send(exchange, 200, post(dir, form(new String(exchange.getRequestBody().readAllBytes(), SJIS)),
                    exchange.getRemoteAddress().getAddress().getHostAddress()));
        } else if (subject && moved.exists()) {
            exchange.getResponseHeaders().add("Location", Files.readString(moved.toPath()).trim());
            send(exchange, 302, "");
        } else if (subject && dat.isDirectory()) {
            send(exchange, 200, subject(dat));
        } else if (parts.length == 3 && parts[1].equals("dat") && new File(dir, path).isFile()) {
            send(exchange, 200, new String(Files.readAllBytes(new File(dir, path).toPath()), SJIS));
        } else {
            send(exchange, 404, "Not Found");
        }
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(SJIS);
        exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=Shift_JIS");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static List<String> lines(File file) throws IOException {
        return Arrays.asList(new String(Files.readAllBytes(file.toPath()), SJIS).split("\n"));
    }

    /** Categories in file order, each with its boards' links on this server. */
    static String menu(File dir, String host) throws IOException {
        StringBuilder html = new StringBuilder("<HTML><HEAD><TITLE>BBS MENU</TITLE></HEAD><BODY>\n");
        String category = null;
        for (String line : lines(new File(dir, "boards.txt"))) {
            String[] f = line.split("<>");
            if (!f[0].equals(category)) {
                category = f[0];
                html.append("<BR><BR><B>").append(category).append("</B><BR>\n");
            }
            html.append("<A HREF=http://").append(host).append('/').append(f[1]).append("/>").append(f[2]).append("</A><br>\n");
        }
        return html.append("</BODY></HTML>\n").toString();
    }

    /** "KEY.dat<>TITLE (COUNT)", the thread with the newest post first. */
    static String subject(File datDir) throws IOException {
        Map<File, List<String>> threads = new HashMap<>();
        for (File file : datDir.listFiles((d, name) -> name.endsWith(".dat"))) {
            threads.put(file, lines(file));
        }
        List<File> files = new ArrayList<>(threads.keySet());
        // Threads are ordered by the date field of their last line, so every new reply moves its
        // thread to the top. On 2ch-style servers, a reply with "sage" in the mail field does not
        // raise its thread; this server ignores the mail field here.
        files.sort(Comparator.comparing((File f) -> lastDate(threads.get(f))).thenComparing(File::getName).reversed());
        StringBuilder text = new StringBuilder();
        for (File file : files) {
            List<String> lines = threads.get(file);
            text.append(file.getName()).append("<>").append(lines.get(0).split("<>", -1)[4]).append(" (")
                    .append(lines.size()).append(")\n");
        }
        return text.toString();
    }

    static String lastDate(List<String> lines) {
        return lines.get(lines.size() - 1).split("<>", -1)[2];
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), SJIS));
            }
        }
        return form;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\r", "").replace("\n", " <br> ");
    }

    static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body>" + text + "</body></html>\n";
    }

    static String error(String text) {
        return page("ＥＲＲＯＲ！", "ＥＲＲＯＲ：" + text);
    }

    /** Appends a reply to thread "key", or makes a new thread when the form has a subject instead. */
    static synchronized String post(File dir, Map<String, String> form, String address) throws IOException {
        String message = form.getOrDefault("MESSAGE", "").trim();
        String subject = form.getOrDefault("subject", "").trim();
        File datDir = new File(dir, form.getOrDefault("bbs", "") + "/dat");
        if (message.isEmpty()) {
            return error("本文がありません！");
        }
        File dat = new File(datDir, form.getOrDefault("key", "") + ".dat");
        if (!datDir.isDirectory() || (form.get("key") == null ? subject.isEmpty() : !dat.isFile())) {
            return error("スレッドがありません！");
        }
        String date = new SimpleDateFormat("yyyy/MM/dd(E) HH:mm:ss.SS", Locale.JAPAN).format(new Date());
        String id = Integer.toHexString((address + date.substring(0, 10)).hashCode());
        String line = escape(form.getOrDefault("FROM", "")) + "<>" + escape(form.getOrDefault("mail", "")) + "<>" + date
                + " ID:" + id + "<> " + escape(message) + " <>";
        if (form.get("key") == null) {
            long key = System.currentTimeMillis() / 1000;
            while (new File(datDir, key + ".dat").exists()) {
                key++;
            }
            dat = new File(datDir, key + ".dat");
            line += escape(subject);
        }
        Files.write(dat.toPath(), (line + "\n").getBytes(SJIS), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return page("書きこみました。", "書きこみが終わりました。");
    }
}
