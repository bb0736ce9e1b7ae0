// Stand-in for the card data server (card_db_info.php, data.zip, card_win_rate.php, kpAna.php), computed from the invented card table stubs/data/card/cards.txt.
package com.bravorio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Card endpoints of URLS: the data version and data.zip (cardinfo/cardmatch/cardtype json and
 * placeholder pictures), the card_win_rate.php types (one_cards, one_cards_rank, eight_cards_rank,
 * two_cards, yushe) and the deck analysis kpAna.php. Every figure is derived from the card table.
 */
public class CardEndpoints {

    static final String TABLE = "stubs/data/card/cards.txt";
    static final String ZIP_URL = "http://toolbox.vendortwo.example/hszz/data.zip";
    static final String[] LEVELS = {"普通", "稀有", "史诗", "传奇"};
    static final String[] TYPES = {"部队", "法术", "建筑"};
    static final int[] MAX_LEVEL = {13, 11, 8, 5};
    /** stage 9 stands for "all" */
    static final int ALL = 9;

    static class Card {
        int id, ss, stage;
        String name, kz, xyd, desc;
        String[] skills, attrs;
        int[] match, bear;

        int maxLevel() {
            return MAX_LEVEL[List.of(LEVELS).indexOf(xyd)];
        }

        int minLevel() {
            return 14 - maxLevel();
        }

        boolean at(int s) {
            return s == ALL || Math.max(stage, 1) <= s;
        }
    }

    static String version;
    static List<Card> cards;

    public static void register(HttpServer server) {
        server.createContext("/hszz/card_db_info.php", ex -> {
            load();
            json(ex, "{\"version\":" + q(version) + ",\"url\":" + q(ZIP_URL) + "}");
        });
        server.createContext("/hszz/data.zip", ex -> StubServer.send(ex, 200, dataZip()));
        server.createContext("/hszz/card_win_rate.php", ex -> {
            String type = params(ex, "type").isEmpty() ? "" : params(ex, "type").get(0);
            load();
            switch (type) {
                case "one_cards": json(ex, oneCards()); break;
                case "one_cards_rank": json(ex, oneCardsRank()); break;
                case "eight_cards_rank": json(ex, eightCardsRank()); break;
                case "two_cards": json(ex, twoCards()); break;
                case "yushe": json(ex, yushe()); break;
                default: StubServer.send(ex, 404, new byte[0]);
            }
        });
        server.createContext("/hszz/kpAna.php", ex -> {
            load();
            json(ex, analyse(params(ex, "ids[]")));
        });
    }

    static synchronized List<Card> load() throws IOException {
        if (cards != null) {
            return cards;
        }
        List<Card> list = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(TABLE), StandardCharsets.UTF_8)) {
            if (line.startsWith("version=")) {
                version = line.substring(8).trim();
            } else if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] f = line.split("\\|");
                Card c = new Card();
                c.id = Integer.parseInt(f[0]);
                c.name = f[1];
                c.kz = f[2];
                c.xyd = f[3];
                c.ss = Integer.parseInt(f[4]);
                c.stage = Integer.parseInt(f[5]);
                c.desc = f[6];
                c.skills = f[7].split(";");
                c.attrs = f[8].split(";");
                c.match = ints(f[9]);
                c.bear = ints(f[10]);
                list.add(c);
            }
        }
        cards = list;
        return cards;
    }

    // ---------- data.zip ----------

    static byte[] dataZip() throws IOException {
        load();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        put(zip, "cardinfo.json", cardInfo().getBytes(StandardCharsets.UTF_8));
        put(zip, "cardmatch.json", cardMatch().getBytes(StandardCharsets.UTF_8));
        put(zip, "cardtype.json", cardType().getBytes(StandardCharsets.UTF_8));
        Set<String> pics = new LinkedHashSet<>();
        for (Card c : cards) {
            int t = List.of(TYPES).indexOf(c.kz), l = List.of(LEVELS).indexOf(c.xyd);
            int[] base = {0x3D7BD9, 0x8E44AD, 0xA0522D};
            put(zip, "pics/cards/" + c.id + ".png", png(60, 72, shade(base[t], 40 * l - 60 + c.id * 3)));
            for (String a : c.attrs) {
                pics.add(a.split("=")[1]);
            }
        }
        for (String p : pics) {
            put(zip, "pics/attrs/" + p + ".png", png(24, 24, 0x607080));
        }
        zip.close();
        return bytes.toByteArray();
    }

    static String cardInfo() {
        StringBuilder b = new StringBuilder("{");
        for (Card c : cards) {
            b.append(c.id == 1 ? "" : ",").append(q("" + c.id)).append(":{\"name\":").append(q(c.name))
                    .append(",\"ss\":").append(c.ss).append(",\"icon\":").append(q(c.id + ".png"))
                    .append(",\"xyd\":").append(q(c.xyd)).append(",\"kz\":").append(q(c.kz))
                    .append(",\"isaoe\":").append(List.of(c.skills).contains("范围伤害"))
                    .append(",\"way2get\":").append(q(way2get(c))).append(",\"description\":").append(q(c.desc))
                    .append(",\"min_level\":").append(c.minLevel()).append(",\"max_level\":").append(c.maxLevel())
                    .append(",\"skill\":[");
            for (int i = 0; i < c.skills.length; i++) {
                b.append(i == 0 ? "" : ",").append(q(c.skills[i]));
            }
            b.append("],\"attribute\":{");
            for (int i = 0; i < c.attrs.length; i++) {
                String[] a = c.attrs[i].split("=");
                b.append(i == 0 ? "" : ",").append(q(a[0])).append(":{\"pic\":").append(q(a[1] + ".png"));
                if (a.length > 3) {
                    b.append(",\"uint\":").append(q(a[3]));
                }
                if (a[2].startsWith("'")) {
                    b.append(",\"value\":").append(q(a[2].substring(1)));
                } else if (a[2].contains("~")) {
                    String[] r = a[2].split("~");
                    b.append(",\"value_min\":").append(r[0]).append(",\"value_max\":").append(r[1]);
                } else {
                    // one value per level, max_level of them
                    String[] r = a[2].split("\\+");
                    b.append(",\"value\":[");
                    for (int l = 0; l < c.maxLevel(); l++) {
                        b.append(l == 0 ? "" : ",");
                        if (a[2].contains(".")) {
                            b.append(q(String.format(Locale.ROOT, "%.1f",
                                    Double.parseDouble(r[0]) + l * Double.parseDouble(r[1]))));
                        } else {
                            b.append(q("" + (Integer.parseInt(r[0]) + l * Integer.parseInt(r[1]))));
                        }
                    }
                    b.append("]");
                }
                b.append("}");
            }
            b.append("}}");
        }
        return b.append("}").toString();
    }

    static String way2get(Card c) {
        return c.stage == 0 ? "训练营" : c.stage + "阶竞技场";
    }

    static String cardMatch() {
        StringBuilder b = new StringBuilder("{");
        for (Card c : cards) {
            b.append(c.id == 1 ? "" : ",").append(q("" + c.id)).append(":{\"for_match\":{");
            for (int i = 0; i < c.match.length; i++) {
                Card o = card(c.match[i]);
                b.append(i == 0 ? "" : ",").append(q("" + o.id)).append(":").append(q(matchReason(c, o)));
            }
            b.append("},\"for_bear\":{");
            for (int i = 0; i < c.bear.length; i++) {
                Card o = card(c.bear[i]);
                b.append(i == 0 ? "" : ",").append(q("" + o.id)).append(":")
                        .append(q(o.name + "（" + o.kz + "）能有效克制" + c.name));
            }
            b.append("}}");
        }
        return b.append("}").toString();
    }

    static String matchReason(Card c, Card o) {
        if (c.kz.equals(o.kz)) {
            return "与" + o.name + "同为" + c.kz + "，前后呼应";
        }
        return o.kz.equals("法术") || c.kz.equals("法术") ? "与" + o.name + "配合，法术清场后推进"
                : "与" + o.name + "配合，" + (o.kz.equals("建筑") ? o.name : c.name) + "牵制后反击";
    }

    static String cardType() {
        StringBuilder b = new StringBuilder("{\"kz\":{");
        for (int i = 0; i < TYPES.length; i++) {
            b.append(i == 0 ? "" : ",").append(q(TYPES[i])).append(":").append(idsWhere(TYPES[i], true));
        }
        b.append("},\"xyd\":{");
        for (int i = 0; i < LEVELS.length; i++) {
            b.append(i == 0 ? "" : ",").append(q(LEVELS[i])).append(":").append(idsWhere(LEVELS[i], false));
        }
        return b.append("}}").toString();
    }

    static String idsWhere(String v, boolean type) {
        StringBuilder b = new StringBuilder("[");
        for (Card c : cards) {
            if (v.equals(type ? c.kz : c.xyd)) {
                b.append(b.length() == 1 ? "" : ",").append(c.id);
            }
        }
        return b.append("]").toString();
    }

    // ---------- card_win_rate.php ----------

    static double win(Card c, int s) {
        return 0.40 + ((c.id * 37 + s * 11) % 21) / 100.0;
    }

    static double appear(Card c, int s) {
        return 0.05 + ((c.id * 13 + s * 7) % 30) / 100.0;
    }

    static String stageName(int s) {
        return s == ALL ? "all" : "A" + s;
    }

    /** rates of a card or a deck: appear, win, draw and the three star win rates */
    static String rates(double win, double appear, double draw) {
        return "\"appear_rate\":" + f(appear) + ",\"win_rate\":" + f(win) + ",\"draw_rate\":" + f(draw)
                + ",\"1star_win_rate\":" + f(win - 0.06) + ",\"2star_win_rate\":" + f(win + 0.04)
                + ",\"3star_win_rate\":" + f(Math.min(0.95, win + 0.12));
    }

    static String oneCards() {
        StringBuilder b = new StringBuilder("{");
        for (Card c : cards) {
            b.append(c.id == 1 ? "" : ",").append(q("" + c.id)).append(":{");
            boolean first = true;
            for (int s = 1; s <= ALL; s++) {
                if (c.at(s)) {
                    b.append(first ? "" : ",").append(q(stageName(s))).append(":{")
                            .append(rates(win(c, s), appear(c, s), 0.02 + (c.id + s) % 5 / 100.0))
                            .append(",\"top_level\":").append(q("" + c.maxLevel())).append(",\"ave_level\":")
                            .append(q(String.format(Locale.ROOT, "%.1f", (c.minLevel() + c.maxLevel()) / 2.0)))
                            .append("}");
                    first = false;
                }
            }
            b.append("}");
        }
        return b.append("}").toString();
    }

    /** cards of a stage, best win rate first */
    static List<Card> ranked(int s) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.at(s)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingDouble((Card c) -> -win(c, s)).thenComparingInt(c -> c.id));
        return list;
    }

    static String oneCardsRank() {
        StringBuilder b = new StringBuilder("{");
        for (int s = 1; s <= ALL; s++) {
            b.append(s == 1 ? "" : ",").append(q(stageName(s))).append(":[");
            List<Card> list = ranked(s);
            for (int i = 0; i < list.size(); i++) {
                b.append(i == 0 ? "" : ",").append("{\"card\":").append(q("" + list.get(i).id))
                        .append(",\"win_rate\":").append(f(win(list.get(i), s))).append("}");
            }
            b.append("]");
        }
        return b.append("}").toString();
    }

    static class Deck {
        List<Card> list = new ArrayList<>();
        double win, appear, draw;
        int stage;

        String ids() {
            StringBuilder b = new StringBuilder();
            for (Card c : list) {
                b.append(b.length() == 0 ? "" : " ").append(c.id);
            }
            return b.toString();
        }
    }

    /** ten eight-card decks of a stage (its cards taken in rank order, rotated), best first */
    static List<Deck> decks(int s) {
        List<Card> pool = ranked(s);
        List<Deck> decks = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            Deck d = new Deck();
            d.stage = s;
            double sum = 0;
            for (int j = 0; j < 8; j++) {
                Card c = pool.get((k + j) % pool.size());
                d.list.add(c);
                sum += win(c, s);
            }
            d.win = Math.min(0.9, sum / 8 + 0.01 * pairs(d.list));
            d.appear = 0.01 + ((k * 7 + s * 3) % 9) / 100.0;
            d.draw = 0.02 + (k + s) % 4 / 100.0;
            decks.add(d);
        }
        decks.sort(Comparator.comparingDouble((Deck d) -> -d.win));
        return decks;
    }

    /** match pairs inside a deck */
    static int pairs(List<Card> deck) {
        int n = 0;
        for (Card c : deck) {
            for (int m : c.match) {
                n += deck.contains(card(m)) ? 1 : 0;
            }
        }
        return n;
    }

    static String eightCardsRank() {
        StringBuilder b = new StringBuilder("[");
        for (int s = 1; s <= 8; s++) {
            b.append(s == 1 ? "[" : ",[");
            List<Deck> decks = decks(s);
            for (int i = 0; i < decks.size(); i++) {
                b.append(i == 0 ? "" : ",").append(deckJson(decks.get(i)));
            }
            b.append("]");
        }
        return b.append("]").toString();
    }

    static String deckJson(Deck d) {
        return "{\"cards\":" + q(d.ids()) + ",\"arena\":" + q("A" + d.stage) + "," + rates(d.win, d.appear, d.draw) + "}";
    }

    static String twoCards() {
        StringBuilder b = new StringBuilder("{");
        for (Card c : cards) {
            b.append(c.id == 1 ? "" : ",").append(q("" + c.id)).append(":{");
            int[] others = {c.match[0], c.match[1], c.bear[0], c.bear[1]};
            for (int i = 0; i < others.length; i++) {
                b.append(i == 0 ? "" : ",").append(q("" + others[i])).append(":{\"appear_rate\":")
                        .append(f(0.10 + ((c.id * 7 + others[i] * 3) % 40) / 100.0)).append("}");
            }
            b.append("}");
        }
        return b.append("}").toString();
    }

    /** presets: five decks for A1~3 (taken at A3) and for each of A4..A8 */
    static String yushe() {
        StringBuilder b = new StringBuilder("[");
        for (int s = 3; s <= 8; s++) {
            List<Deck> decks = decks(s);
            for (int i = 0; i < 5; i++) {
                Deck d = decks.get(i);
                // the deck's best card at its stage leads the name
                Card core = d.list.get(0);
                double cost = 0;
                for (Card c : d.list) {
                    cost += c.ss / 8.0;
                }
                b.append(b.length() == 1 ? "{" : ",{").append("\"name\":")
                        .append(q(core.name + (cost < 3.6 ? "快攻" : cost < 4.2 ? "控制" : "重装")));
                for (int j = 0; j < 8; j++) {
                    b.append(",\"id").append(j + 1).append("\":").append(q("" + d.list.get(j).id));
                }
                b.append(",\"dafasilu\":").append(q("以" + core.name + "为核心推进，平均消耗"
                        + String.format(Locale.ROOT, "%.1f", cost) + "，" + typeCounts(d.list) + "。"))
                        .append(",\"cards\":").append(q(d.ids())).append(",\"cards_win_data\":").append(deckJson(d))
                        .append("}");
            }
        }
        return b.append("]").toString();
    }

    static String typeCounts(List<Card> deck) {
        int[] n = new int[3];
        for (Card c : deck) {
            n[List.of(TYPES).indexOf(c.kz)]++;
        }
        return "部队" + n[0] + "张、法术" + n[1] + "张、建筑" + n[2] + "张";
    }

    // ---------- kpAna.php ----------

    /**
     * force: deck cards with a match partner in the deck; suppressed: other cards the deck
     * counters; weak: deck cards without partner and below the deck's average win rate;
     * replaced: for each weak card the best other card of its type. kpbh = card id.
     */
    static String analyse(List<String> ids) {
        List<Card> deck = new ArrayList<>();
        for (String id : ids) {
            Card c = card(Integer.parseInt(id.trim()));
            if (c != null && !deck.contains(c)) {
                deck.add(c);
            }
        }
        if (deck.size() != 8) {
            return "{\"code\":1,\"msg\":\"need eight cards\"}";
        }
        double avgWin = 0, cost = 0;
        for (Card c : deck) {
            avgWin += win(c, ALL) / 8;
            cost += c.ss / 8.0;
        }
        List<Card> force = new ArrayList<>(), suppressed = new ArrayList<>(), weak = new ArrayList<>(),
                replaced = new ArrayList<>();
        for (Card c : deck) {
            if (partner(c, deck) != c && force.size() < 4) {
                force.add(c);
            } else if (win(c, ALL) < avgWin && weak.size() < 4) {
                weak.add(c);
            }
        }
        for (Card o : cards) {
            for (int b : o.bear) {
                if (!deck.contains(o) && deck.contains(card(b)) && !suppressed.contains(o) && suppressed.size() < 4) {
                    suppressed.add(o);
                }
            }
        }
        for (Card w : weak) {
            Card best = null;
            for (Card o : cards) {
                if (!deck.contains(o) && !replaced.contains(o) && o.kz.equals(w.kz) && win(o, ALL) > win(w, ALL)
                        && (best == null || win(o, ALL) > win(best, ALL))) {
                    best = o;
                }
            }
            if (best != null) {
                replaced.add(best);
            }
        }
        String eval = "卡组平均消耗" + String.format(Locale.ROOT, "%.1f", cost)
                + (cost < 3.5 ? "，节奏偏快" : cost > 4.3 ? "，节奏偏慢" : "，节奏适中") + "；" + typeCounts(deck) + "。"
                + (typeCounts(deck).contains("法术0") ? "缺少法术，难以清理密集部队。" : "")
                + (typeCounts(deck).contains("建筑0") ? "没有建筑，防守时容易被直接推进。" : "")
                + "卡组内有" + pairs(deck) + "组默契搭配，" + weak.size() + "张卡作用较弱。";
        return "{\"code\":0,\"data\":{\"evaluation\":" + q(eval) + ",\"suppressed\":" + kpbh(suppressed)
                + ",\"force\":" + kpbh(force) + ",\"weak\":" + kpbh(weak) + ",\"replaced\":" + kpbh(replaced) + "}}";
    }

    /** the first match partner of c inside the deck, or c itself */
    static Card partner(Card c, List<Card> deck) {
        for (int m : c.match) {
            if (deck.contains(card(m))) {
                return card(m);
            }
        }
        return c;
    }

    static String kpbh(List<Card> list) {
        StringBuilder b = new StringBuilder("[");
        for (Card c : list) {
            b.append(b.length() == 1 ? "" : ",").append("{\"kpbh\":").append(c.id).append(",\"name\":")
                    .append(q(c.name)).append("}");
        }
        return b.append("]").toString();
    }

    // ---------- helpers ----------

    static Card card(int id) {
        for (Card c : cards) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    static int[] ints(String s) {
        String[] p = s.split(",");
        int[] r = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            r[i] = Integer.parseInt(p[i].trim());
        }
        return r;
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String f(double v) {
        return q(String.format(Locale.ROOT, "%.3f", v));
    }

    static List<String> params(HttpExchange ex, String name) throws IOException {
        List<String> values = new ArrayList<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String p : query == null ? new String[0] : query.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0 && URLDecoder.decode(p.substring(0, eq), "UTF-8").equals(name)) {
                values.add(URLDecoder.decode(p.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    static void json(HttpExchange ex, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        StubServer.send(ex, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    static int shade(int rgb, int d) {
        int r = Math.max(0, Math.min(255, (rgb >> 16 & 255) + d));
        int g = Math.max(0, Math.min(255, (rgb >> 8 & 255) + d));
        int b = Math.max(0, Math.min(255, (rgb & 255) + d));
        return r << 16 | g << 8 | b;
    }

    /** a plain one-colour PNG */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }
}
