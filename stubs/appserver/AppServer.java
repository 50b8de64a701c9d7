/*
 * Replacement for the app's server, which cannot be had. A small working HTTP server (JDK
 * HttpServer + Gson) that answers every endpoint of com.sollaren.mobskin.config.ApiService with
 * JSON shaped as the app's models parse it. State is in memory: it starts from data.json beside
 * this file and changes with each call. Errors answer with an HTTP
 * error status and a bare integer body, the form ErrorHandler.getErrorCode reads.
 *
 * In-process: AppServer s = AppServer.start(0); s.baseUrl();
 * Command line: java -cp CLASSES:GSON_JAR appserver.AppServer 8080   (binds 127.0.0.1)
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

public final class AppServer {

    // Result and error codes, as the app's screens read them.
    static final int OK = 1;
    static final int NOT_REGISTERED = 0, SESSION_EXPIRED = 2, ALREADY_REGISTERED = 3;        // login / register errors
    static final int REGISTERED = 4, REGISTERED_INVITE_OK = 5, INVITE_NOT_FOUND = 12;        // register results
    static final int MAX_REGISTRATIONS = 22, BANNED = 23, MAX_IP = 24, REGISTER_BANNED = 25; // login / register errors
    static final int ALREADY_CHECKED_IN = 7;                                                  // daily check-in error
    static final int EX_NO_POINTS = 8, EX_NOT_AVAILABLE = 9, NO_EARNING = 39;                // items/exchange errors
    static final int REFUNDED = 26, REFUND_FAILED = 27, REFUND_PENDING = 272;                // refund results
    static final int RW_NO_POINTS = 29, RW_FULL = 30, RW_ERROR = 31, RW_JOINED = 34,          // roulette join results
            RW_NO_EARNING = 36, RW_NO_PARTICIPATIONS = 37;
    static final int GA_ERROR = 38, GA_NO_EARNING = 39, GA_NO_POINTS = 40, GA_JOINED = 41;   // giveaway join results
    static final int BAD_KEY = 401, NOT_FOUND = 404;

    static final String API_KEY = "YOUR_API_KEY", SESSION_COOKIE = "MOBSKIN_SESSION";
    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;

    // ---- state (the field names of Item, Earning, Transaction are the app's JSON names) ----
    static class Config { long version, startPoints, startParticipations, dailyReward, maxAccountsPerDevice, maxAccountsPerIp, listSize; }
    static class Earning { long value, time; String provider; Long ageMinutes; }
    static class Transaction {
        long id, cost, date; int status; String message, itemExternalId = "", user = "", tradeUrl = "", itemImage = "", itemName = "", bot = "";
        boolean refundAvailable = true; Long ageMinutes;
    }
    static class Item {
        long id, cost, tradeLockExpiration, dateAdded, serverTime; int appId; boolean tradable, deal, available = true;
        String grade, externalId = "", name = "", imageUrl = "", imageUrlLarge = "", bot = "", nameColor = "", descriptions = "";
        Long ageMinutes, lockMinutes;
    }
    static class Account {
        long id, points, totalEarned, lastCheckIn, totalInvited, rouletteParticipations;
        String email, googleId, displayName, photoUrl, inviteCode, ip, country;
        boolean hideData, emailSubscription, banned, vpnBlocked, appTour, canWithdrawItems = true;
        Set<String> devices = new HashSet<>();
        List<Earning> earnings = new ArrayList<>();
        List<Transaction> transactions = new ArrayList<>();
    }
    static class Giveaway { long id, entryBet, endsAt; Long endsInMinutes; Item item; List<String> participants = new ArrayList<>(); String winner; }
    static class Roulette {
        long id, entryBet, maxParticipants, durationInMinutes, createdAt, returnPercentage; Long ageMinutes;
        List<String> participants = new ArrayList<>(); String winner;
    }
    static class Participant { String name, photo, invitationCode; }
    static class EarningUser { String name, photo; long points; }
    static class TransactionUser { String name, photo, itemName, itemImage; long itemPoints, time; }
    static class Data {
        Config config; JsonArray values, messages; List<Item> items; List<Giveaway> giveaways; List<Roulette> roulettes; List<Account> accounts;
    }

    static class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code) { super(null, null, false, false); this.status = status; this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer http;
    private final String base;
    private final Data data;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private long nextAccountId = 1, nextTransactionId = 1;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (Reader r = new InputStreamReader(openData(), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, Data.class);
        }
        long now = now();
        for (Item i : data.items) settle(i, now);
        for (Giveaway g : data.giveaways) {
            g.endsAt = now + g.endsInMinutes * MINUTE; g.endsInMinutes = null; settle(g.item, now);
        }
        for (Roulette r : data.roulettes) { r.createdAt = now - r.ageMinutes * MINUTE; r.ageMinutes = null; }
        for (Account a : data.accounts) {
            a.photoUrl = url(a.photoUrl);
            for (Earning e : a.earnings) {
                e.time = now - e.ageMinutes * MINUTE; e.ageMinutes = null;
                if ("daily_reward".equals(e.provider)) a.lastCheckIn = Math.max(a.lastCheckIn, e.time);
            }
            for (Transaction t : a.transactions) {
                t.date = now - t.ageMinutes * MINUTE; t.ageMinutes = null; t.id = nextTransactionId++;
                t.itemImage = url(t.itemImage); t.user = a.displayName;
            }
            Collections.sort(a.transactions, (x, y) -> Long.compare(y.date, x.date));
            accounts.put(a.id, a);
            nextAccountId = Math.max(nextAccountId, a.id + 1);
        }
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) throws IOException {
        AppServer s = new AppServer(port);
        s.http.start();
        return s;
    }

    /** Base URL with a trailing slash, as Retrofit wants it. */
    public String baseUrl() { return base + "/"; }

    /** What the server holds for an account (null when there is none), for runs and tests to read. */
    public synchronized JsonObject account(String email) {
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email)) return gson.toJsonTree(a).getAsJsonObject();
        return null;
    }

    public static void main(String[] args) throws IOException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server replacement listening on " + s.baseUrl());
    }

    private static InputStream openData() throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("/appserver/data.json");
        return in != null ? in : new FileInputStream(new File("stubs/appserver/data.json"));
    }

    private static long now() { return System.currentTimeMillis(); }

    private String url(String u) { return u != null && u.startsWith("/") ? base + u : u; }

    // ---- HTTP plumbing ----
    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                body = image(path);
                type = "image/png";
            } else {
                Map<String, String> p = params(ex);
                synchronized (this) {
                    body = gson.toJson(route(ex, ex.getRequestMethod() + " " + path, p)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            status = f.status;
            body = String.valueOf(f.code).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = "500".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String form = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0x404040 | (path.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Object route(HttpExchange ex, String call, Map<String, String> p) {
        if (!API_KEY.equals(ex.getRequestHeaders().getFirst("MobSkin-Auth"))) throw new Fail(401, BAD_KEY);
        String google = ex.getRequestHeaders().getFirst("Google-OAuth");
        switch (call) {
            case "GET version": return data.config.version;
            case "POST register": return register(google, p);
            case "POST login": return login(ex, google, p);
        }
        Account a = session(ex);
        switch (call) {
            case "GET user/info": return userJson(a);
            case "GET user/values": return data.values;
            case "GET messages": return data.messages;
            case "GET vpn": return a.vpnBlocked;
            case "GET user/app_tour": return a.appTour;
            case "POST user/app_tour": return a.appTour = true;
            case "GET user/earnings": return newestFirst(a.earnings);
            case "GET user/transactions": return a.transactions;
            case "POST user/transactions/refund": return refund(a, p.get("id"));
            case "GET user/daily_check_in": return checkIn(a);
            case "POST user/email_subscription": a.emailSubscription = flag(p, "subscribe"); return a.emailSubscription ? 1 : 0;
            case "POST user/hide_data": a.hideData = flag(p, "hide"); return a.hideData ? 1 : 0;
            case "POST delete_account":
                accounts.remove(a.id);
                sessions.values().removeIf(id -> id == a.id);
                return "account_deleted";
            case "GET items": return items();
            case "POST items/exchange": return exchange(a, p.get("tradeUrl"), p.get("itemId"));
            case "GET top/today": return top(DAY);
            case "GET top/week": return top(7 * DAY);
            case "GET transactions": return feed();
            case "GET giveaway/available":
            case "GET giveaway/my": {
                JsonArray out = new JsonArray();
                for (Giveaway g : data.giveaways) {
                    settle(g);
                    boolean mine = g.participants.contains(a.inviteCode);
                    if (call.endsWith("my") ? mine : g.endsAt > now()) out.add(giveawayJson(g));
                }
                return out;
            }
            case "GET giveaway/info": return giveawayJson(settle(giveaway(p.get("giveawayId"), 404, NOT_FOUND)));
            case "POST giveaway/join": return joinGiveaway(a, p.get("giveawayId"), p.get("tradeUrl"));
            case "GET game/roulette/available":
            case "GET game/roulette/my": {
                JsonArray out = new JsonArray();
                for (Roulette r : data.roulettes) {
                    settle(r);
                    boolean mine = r.participants.contains(a.inviteCode);
                    if (call.endsWith("my") ? mine : r.winner == null && !ended(r)) out.add(rouletteJson(r));
                }
                return out;
            }
            case "POST game/roulette/info": return rouletteJson(settle(roulette(p.get("rouletteId"), 404, NOT_FOUND)));
            case "POST game/roulette/join": return joinRoulette(a, p.get("rouletteId"));
        }
        throw new Fail(404, NOT_FOUND);
    }

    // ---- accounts and sessions ----
    private Object register(String google, Map<String, String> p) {
        String email = p.get("email"), device = p.get("deviceId");
        if (google == null || google.isEmpty() || email == null) throw new Fail(400, SESSION_EXPIRED);
        if (byEmail(email) != null) throw new Fail(409, ALREADY_REGISTERED);
        int onDevice = 0;
        for (Account o : accounts.values()) {
            if (device == null || !o.devices.contains(device)) continue;
            if (o.banned) throw new Fail(403, REGISTER_BANNED);
            onDevice++;
        }
        if (onDevice >= data.config.maxAccountsPerDevice) throw new Fail(403, MAX_REGISTRATIONS);
        Account a = new Account();
        a.id = nextAccountId++;
        a.email = email;
        a.googleId = google;
        a.displayName = p.get("name");
        a.points = data.config.startPoints;
        a.rouletteParticipations = data.config.startParticipations;
        if (device != null) a.devices.add(device);
        do a.inviteCode = Long.toString(60466176L + random.nextInt(2_000_000_000), 36).toUpperCase(); while (byCode(a.inviteCode) != null);
        accounts.put(a.id, a);
        String invite = p.get("invitationCode");
        if (invite == null || invite.isEmpty()) return REGISTERED;
        Account inviter = byCode(invite);
        if (inviter == null || inviter == a) return INVITE_NOT_FOUND;
        inviter.totalInvited++;
        earn(inviter, "invite", value("invite"));
        return REGISTERED_INVITE_OK;
    }

    private Object login(HttpExchange ex, String google, Map<String, String> p) {
        Account a = byEmail(p.get("email"));
        if (a == null) throw new Fail(404, NOT_REGISTERED);
        if (google == null || !google.equals(a.googleId)) throw new Fail(401, SESSION_EXPIRED);
        if (a.banned) throw new Fail(403, BANNED);
        String ip = ex.getRemoteAddress().getAddress().getHostAddress(), device = p.get("deviceId");
        int sameIp = 0, sameDevice = 0;
        for (Account o : accounts.values()) {
            if (o == a) continue;
            if (ip.equals(o.ip)) sameIp++;
            if (device != null && o.devices.contains(device)) sameDevice++;
        }
        if (sameIp >= data.config.maxAccountsPerIp) throw new Fail(403, MAX_IP);
        if (sameDevice >= data.config.maxAccountsPerDevice) throw new Fail(403, MAX_REGISTRATIONS);
        a.ip = ip;
        if (device != null) a.devices.add(device);
        if (p.get("name") != null) a.displayName = p.get("name");
        if (p.get("photoUrl") != null) a.photoUrl = p.get("photoUrl");
        if (p.get("countryCode") != null) a.country = p.get("countryCode");
        String token = UUID.randomUUID().toString();
        sessions.put(token, a.id);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
        return userJson(a);
    }

    /** The app sends each saved Set-Cookie line back whole ("name=value; Path=/; HttpOnly"). */
    private Account session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) for (String line : cookies) for (String c : line.split(";")) {
            c = c.trim();
            if (c.startsWith(SESSION_COOKIE + "=")) {
                Long id = sessions.get(c.substring(SESSION_COOKIE.length() + 1));
                if (id != null && accounts.containsKey(id)) return accounts.get(id);
            }
        }
        throw new Fail(401, SESSION_EXPIRED);
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(String.valueOf(email))) return a;
        return null;
    }

    private Account byCode(String code) {
        for (Account a : accounts.values()) if (a.inviteCode.equals(code)) return a;
        return null;
    }

    private JsonObject userJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("points", a.points);
        o.addProperty("totalEarned", a.totalEarned);
        o.addProperty("lastCheckIn", a.lastCheckIn);
        o.addProperty("displayName", a.displayName);
        o.addProperty("email", a.email);
        o.addProperty("photoUrl", a.photoUrl);
        o.addProperty("inviteCode", a.inviteCode);
        o.addProperty("totalInvited", a.totalInvited);
        o.addProperty("hideData", a.hideData);
        o.addProperty("canWithdrawItems", a.canWithdrawItems);
        o.addProperty("hasValidEarning", !a.earnings.isEmpty());
        o.addProperty("rouletteParticipations", a.rouletteParticipations);
        o.addProperty("emailSubscription", a.emailSubscription);
        o.addProperty("canRateApp", true);
        o.addProperty("country", a.country);
        o.addProperty("transactionsCount", a.transactions.size());
        o.addProperty("rewardsCount", a.earnings.size());
        return o;
    }

    private long value(String id) {
        for (JsonElement v : data.values) if (id.equals(v.getAsJsonObject().get("id").getAsString())) return v.getAsJsonObject().get("value").getAsLong();
        return 0;
    }

    private static boolean flag(Map<String, String> p, String name) { return !"0".equals(p.get(name)); }

    private void earn(Account a, String provider, long value) {
        Earning e = new Earning();
        e.provider = provider; e.value = value; e.time = now();
        a.earnings.add(e);
        a.points += value;
        a.totalEarned += value;
    }

    private static List<Earning> newestFirst(List<Earning> earnings) {
        List<Earning> out = new ArrayList<>(earnings);
        Collections.sort(out, (x, y) -> Long.compare(y.time, x.time));
        return out;
    }

    private Object checkIn(Account a) {
        if (a.lastCheckIn + DAY >= now()) throw new Fail(400, ALREADY_CHECKED_IN);
        earn(a, "daily_reward", data.config.dailyReward);
        a.lastCheckIn = now();
        return data.config.dailyReward;
    }

    // ---- items, transactions, public lists ----
    private void settle(Item i, long now) {
        i.imageUrl = url(i.imageUrl);
        i.imageUrlLarge = url(i.imageUrlLarge);
        if (i.ageMinutes != null) i.dateAdded = now - i.ageMinutes * MINUTE;
        if (i.lockMinutes != null) i.tradeLockExpiration = i.lockMinutes > 0 ? now + i.lockMinutes * MINUTE : 0;
        i.ageMinutes = i.lockMinutes = null;
    }

    private List<Item> items() {
        for (Item i : data.items) {
            i.serverTime = now();
            i.tradable = i.tradeLockExpiration <= i.serverTime;
        }
        return data.items;
    }

    private static boolean validTradeUrl(String u) {
        return u != null && u.matches("https?://steamcommunity\\.com/tradeoffer/new/\\?.*partner=.*&token=.*");
    }

    private Object exchange(Account a, String tradeUrl, String itemId) {
        if (!validTradeUrl(tradeUrl) || !a.canWithdrawItems) throw new Fail(400, GA_ERROR);
        Item item = null;
        for (Item i : items()) if (String.valueOf(i.id).equals(itemId)) item = i;
        if (item == null || !item.available || !item.tradable) throw new Fail(400, EX_NOT_AVAILABLE);
        if (a.earnings.isEmpty()) throw new Fail(400, NO_EARNING);
        if (a.points < item.cost) throw new Fail(400, EX_NO_POINTS);
        a.points -= item.cost;
        data.items.remove(item);
        Transaction t = new Transaction();
        t.id = nextTransactionId++;
        t.cost = item.cost; t.date = now(); t.status = 0;
        t.itemExternalId = item.externalId; t.itemName = item.name; t.itemImage = item.imageUrl; t.bot = item.bot;
        t.user = a.displayName; t.tradeUrl = tradeUrl;
        a.transactions.add(0, t);
        return OK;
    }

    /** A finished trade (the one the app offers a refund for) gives the points back; suspicious ones wait for review. */
    private Object refund(Account a, String id) {
        for (Transaction t : a.transactions) {
            if (!String.valueOf(t.id).equals(id)) continue;
            if (!t.refundAvailable) return REFUND_FAILED;
            if (t.status == 4) return REFUND_PENDING;
            if (t.status != 1) return REFUND_FAILED;
            t.status = 3;
            t.refundAvailable = false;
            a.points += t.cost;
            return REFUNDED;
        }
        throw new Fail(404, NOT_FOUND);
    }

    private List<EarningUser> top(long window) {
        long since = now() - window;
        List<EarningUser> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.hideData) continue;
            EarningUser u = new EarningUser();
            u.name = a.displayName; u.photo = a.photoUrl;
            for (Earning e : a.earnings) if (e.time >= since) u.points += e.value;
            if (u.points > 0) out.add(u);
        }
        Collections.sort(out, (x, y) -> Long.compare(y.points, x.points));
        return out.subList(0, (int) Math.min(out.size(), data.config.listSize));
    }

    /** Items withdrawn by users who don't hide their data, newest first; refunded or canceled ones are left out. */
    private List<TransactionUser> feed() {
        List<TransactionUser> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.hideData) continue;
            for (Transaction t : a.transactions) {
                if (t.status == 2 || t.status == 3) continue;
                TransactionUser u = new TransactionUser();
                u.name = a.displayName; u.photo = a.photoUrl;
                u.itemName = t.itemName; u.itemImage = t.itemImage; u.itemPoints = t.cost; u.time = t.date;
                out.add(u);
            }
        }
        Collections.sort(out, (x, y) -> Long.compare(y.time, x.time));
        return out.subList(0, (int) Math.min(out.size(), data.config.listSize));
    }

    // ---- giveaways and random-winner games ----
    private List<Participant> participants(List<String> codes) {
        List<Participant> out = new ArrayList<>();
        for (String code : codes) {
            Account a = byCode(code);
            if (a == null) continue;
            Participant p = new Participant();
            p.name = a.displayName; p.photo = a.photoUrl; p.invitationCode = a.inviteCode;
            out.add(p);
        }
        return out;
    }

    private Giveaway giveaway(String id, int status, int code) {
        for (Giveaway g : data.giveaways) if (String.valueOf(g.id).equals(id)) return g;
        throw new Fail(status, code);
    }

    /** An ended giveaway draws its winner among the participants. */
    private Giveaway settle(Giveaway g) {
        if (g.winner == null && g.endsAt <= now() && !g.participants.isEmpty()) g.winner = g.participants.get(random.nextInt(g.participants.size()));
        return g;
    }

    private JsonObject giveawayJson(Giveaway g) {
        List<Participant> ps = participants(g.participants);
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        List<Participant> winner = participants(g.winner == null ? Collections.<String>emptyList() : Collections.singletonList(g.winner));
        if (!winner.isEmpty()) o.addProperty("winner", gson.toJson(winner.get(0)));
        o.addProperty("participantsCount", ps.size());
        o.addProperty("participants", gson.toJson(ps));
        o.addProperty("endsAt", g.endsAt);
        o.addProperty("itemJson", gson.toJson(g.item));
        o.addProperty("entryBet", g.entryBet);
        o.addProperty("available", g.endsAt > now());
        return o;
    }

    private Object joinGiveaway(Account a, String id, String tradeUrl) {
        Giveaway g = settle(giveaway(id, 200, GA_ERROR));
        if (g.endsAt <= now() || !validTradeUrl(tradeUrl)) return GA_ERROR;
        if (g.participants.contains(a.inviteCode)) return GA_JOINED;
        if (a.earnings.isEmpty()) return GA_NO_EARNING;
        if (a.points < g.entryBet) return GA_NO_POINTS;
        a.points -= g.entryBet;
        g.participants.add(a.inviteCode);
        return OK;
    }

    private Roulette roulette(String id, int status, int code) {
        for (Roulette r : data.roulettes) if (String.valueOf(r.id).equals(id)) return r;
        throw new Fail(status, code);
    }

    private static boolean ended(Roulette r) {
        return r.maxParticipants > 0 && r.participants.size() >= r.maxParticipants || r.createdAt + r.durationInMinutes * MINUTE <= now();
    }

    /**
     * A full or timed-out game draws its winner, who gets the pool less the commission that
     * user/values names; the others get back their entry's return percentage.
     */
    private Roulette settle(Roulette r) {
        if (r.winner != null || !ended(r) || r.participants.isEmpty()) return r;
        r.winner = r.participants.get(random.nextInt(r.participants.size()));
        for (String code : r.participants) {
            Account a = byCode(code);
            if (a == null) continue;
            if (code.equals(r.winner)) earn(a, "roulette", pool(r) * (100 - value("random_winner_comission_percentage")) / 100);
            else a.points += r.entryBet * r.returnPercentage / 100;
        }
        return r;
    }

    private static long pool(Roulette r) { return r.entryBet * r.participants.size(); }

    private JsonObject rouletteJson(Roulette r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        if (r.winner != null) o.addProperty("winner", r.winner);
        o.addProperty("maxParticipants", r.maxParticipants);
        o.addProperty("participants", gson.toJson(participants(r.participants)));
        o.addProperty("entryBet", r.entryBet);
        o.addProperty("durationInMinutes", r.durationInMinutes);
        o.addProperty("createdAt", r.createdAt);
        o.addProperty("available", r.winner == null && !ended(r));
        o.addProperty("currentPool", pool(r));
        o.addProperty("returnPercentage", r.returnPercentage);
        return o;
    }

    private Object joinRoulette(Account a, String id) {
        Roulette r = settle(roulette(id, 200, RW_ERROR));
        if (r.participants.contains(a.inviteCode)) return RW_JOINED;
        if (r.maxParticipants > 0 && r.participants.size() >= r.maxParticipants) return RW_FULL;
        if (ended(r)) return RW_ERROR;
        if (a.earnings.isEmpty()) return RW_NO_EARNING;
        if (a.rouletteParticipations <= 0) return RW_NO_PARTICIPATIONS;
        if (a.points < r.entryBet) return RW_NO_POINTS;
        a.points -= r.entryBet;
        a.rouletteParticipations--;
        r.participants.add(a.inviteCode);
        settle(r);
        return OK;
    }
}
