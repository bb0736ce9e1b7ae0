// Stand-in for the protobuf servers (client update, base API/feedback, soft data, data report) and the game download.
package com.bravorio.stub;

import com.TALLEDOR.Proto.XXBaseAPI;
import com.TALLEDOR.Proto.XXDataReport;
import com.TALLEDOR.Proto.XXGameAssistant;
import com.TALLEDOR.Proto.XXGameCenter;
import com.TALLEDOR.Proto.XXPBBase;
import com.bravorio.toolbox.http.HttpManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's protobuf servers (client update, base API/feedback, soft data by package name,
 * data report) and the game download: bodies are XXTea(key HttpManager.Key) + Base64 protobuf both ways.
 */
public class ProtoEndpoints {

    static final byte[] KEY = HttpManager.Key.getBytes(StandardCharsets.UTF_8);

    /** newest client release, and the oldest one still allowed to stay (older ones must update) */
    public static final String NEWEST_VERSION = "1.1";
    public static final String OLDEST_SUPPORTED = "0.9";
    public static final String CLIENT_APK_URL = "http://sapi.vendorone.example/download/toolbox.apk";

    /** the package name the plugin page asks for, and what it answers with */
    public static final String SOFT_KEY = "com.clashroyale.toolbox.guopan";
    public static final int ASSIST_UID = 301;
    public static final String ASSIST_NAME = "竞技场助手";
    public static final String ASSIST_VERSION = "2.3.0";
    public static final String ASSIST_SUPPORT = "3.0.0";
    public static final String ASSIST_ZIP_URL = "http://cdn.vendortwo.example/plugin/assist_301.zip";
    public static final String GAME_PKG = "com.cardarena.guopan";
    public static final String GAME_NAME = "卡牌竞技场";
    public static final String GAME_VERSION = "3.4.0";
    public static final String GUIDE_URL = "http://m.vendorone.example/hszz/guide.html";
    public static final long UPDATE_TIME = 1735689600L; // 2025-01-01

    /** events taken by the data report endpoint */
    public static final AtomicInteger reportedEvents = new AtomicInteger();

    interface Answer {
        byte[] answer(byte[] request) throws Exception;
    }

    static void register(HttpServer server) {
        server.createContext("/update.php", ex -> serve(ex, ProtoEndpoints::update));
        server.createContext("/XXBaseAPI.php", ex -> serve(ex, ProtoEndpoints::baseApi));
        server.createContext("/SoftDataByPkgName.php", ex -> serve(ex, ProtoEndpoints::softData));
        server.createContext("/crdatareport.php", ex -> serve(ex, ProtoEndpoints::dataReport));
        server.createContext("/game/", ProtoEndpoints::gameFile);
    }

    static void serve(HttpExchange ex, Answer answer) throws IOException {
        byte[] out;
        try {
            byte[] body = StubServer.readBody(ex);
            out = encode(answer.answer(decode(body)));
        } catch (Exception e) {
            StubServer.send(ex, 400, new byte[0]);
            return;
        }
        StubServer.send(ex, 200, out);
    }

    static byte[] update(byte[] req) throws Exception {
        XXGameAssistant.RequestUpdate request = XXGameAssistant.RequestUpdate.parseFrom(req);
        String client = request.getUserInfo().getVersion();
        XXGameAssistant.ResponseUpdate.Builder res = XXGameAssistant.ResponseUpdate.newBuilder();
        if (compareVersion(client, NEWEST_VERSION) >= 0) {
            return res.setUpdateControl(XXPBBase.UpdateControl.UPCTL_None).build().toByteArray();
        }
        res.setUpdateControl(compareVersion(client, OLDEST_SUPPORTED) < 0
                ? XXPBBase.UpdateControl.UPCTL_UserForce : XXPBBase.UpdateControl.UPCTL_UserOpt);
        return res.setVersion(NEWEST_VERSION)
                .setDescription("1. 卡组分析更快\n2. 修复已知问题")
                .setPackageFile(file(CLIENT_APK_URL))
                .build().toByteArray();
    }

    /** cmd 1001; subcmd 5 is feedback: result 0 when the text is not empty */
    static byte[] baseApi(byte[] req) throws Exception {
        XXPBBase.CommonPkg pkg = XXPBBase.CommonPkg.parseFrom(req);
        if (pkg.getCmd() != 1001) {
            throw new IllegalArgumentException("cmd " + pkg.getCmd());
        }
        XXBaseAPI.XXBaseAPIProto proto = XXBaseAPI.XXBaseAPIProto.parseFrom(pkg.getBody());
        boolean ok = proto.getSubcmd() == 5 && !proto.getBaseapiReq().getDetails().trim().isEmpty();
        XXBaseAPI.XXBaseAPIProto res = XXBaseAPI.XXBaseAPIProto.newBuilder()
                .setResult(ok ? 0 : 1999).setSubcmd(proto.getSubcmd()).build();
        return pkg(1001, res.toByteArray());
    }

    static byte[] softData(byte[] req) throws Exception {
        XXGameCenter.RequestSoftDataByPkgName request = XXGameCenter.RequestSoftDataByPkgName.parseFrom(req);
        XXGameCenter.ResponseSoftDataByPkgName.Builder res = XXGameCenter.ResponseSoftDataByPkgName.newBuilder();
        if (SOFT_KEY.equals(request.getPkgName())) {
            XXGameAssistant.SoftwareObject assist = soft(ASSIST_UID, ASSIST_NAME, "com.bravorio.toolbox.assist",
                    ASSIST_VERSION, ASSIST_SUPPORT, ASSIST_ZIP_URL)
                    .setAssistHelpUrl(GUIDE_URL)
                    .setDescription(lines("对战时显示对手的卡组与圣水", 5))
                    .setUpdateDetails(lines(ASSIST_VERSION + " 更新", 4))
                    .build();
            XXGameAssistant.SoftwareObject game = soft(0, GAME_NAME, GAME_PKG, GAME_VERSION, "",
                    "http://cdn.vendortwo.example/game/" + GAME_PKG + ".apk")
                    .setDescription(lines("卡牌对战游戏", 2))
                    .setThumbnail(file("http://cdn.vendortwo.example/game/" + GAME_PKG + ".png"))
                    .setSoftwareAd(XXGameAssistant.SoftwareAd.newBuilder().setTitle(GAME_NAME + " 新赛季"))
                    .build();
            res.setAppObject(XXGameCenter.XXSoftDataV2.newBuilder().setAssistObject(assist).setGameObject(game));
        }
        return res.build().toByteArray();
    }

    /** cmd 1211: counts the events and answers success */
    static byte[] dataReport(byte[] req) throws Exception {
        XXPBBase.CommonPkg pkg = XXPBBase.CommonPkg.parseFrom(req);
        if (pkg.getCmd() != 1211) {
            throw new IllegalArgumentException("cmd " + pkg.getCmd());
        }
        XXDataReport.XXDataReportReq report = XXDataReport.XXDataReportProto.parseFrom(pkg.getBody()).getDataReportReq();
        reportedEvents.addAndGet(report.getCommonEventsCount() + report.getCommonExEventsCount());
        XXDataReport.XXDataReportProto res = XXDataReport.XXDataReportProto.newBuilder()
                .setResult(0).setSubcmd(2)
                .setDataReportRes(XXDataReport.XXDataReportRes.getDefaultInstance()).build();
        return pkg(1211, res.toByteArray());
    }

    /** the game's package file (a small zip) and thumbnail, for the package the soft data names */
    static void gameFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.equals("/game/" + GAME_PKG + ".apk")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // Unlike a real game package, this .apk is a zip with one text entry and no
                // AndroidManifest.xml, so Android's package installer would not accept it.
                zip.putNextEntry(new ZipEntry("stand-in.txt"));
                zip.write((GAME_PKG + " " + GAME_VERSION + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/game/" + GAME_PKG + ".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, 0x3A6FD8);
            }
            ImageIO.write(img, "png", out);
        } else {
            StubServer.send(ex, 404, new byte[0]);
            return;
        }
        StubServer.send(ex, 200, out.toByteArray());
    }

    static XXGameAssistant.SoftwareObject.Builder soft(int uid, String name, String pkg, String version,
                                                       String supportMin, String url) {
        return XXGameAssistant.SoftwareObject.newBuilder().setUID(uid)
                .setSbInfo(XXGameAssistant.SoftwareBaseInfo.newBuilder().setName(name).setPackageName(pkg)
                        .setVersion(version).setSupportMin(supportMin).setUpdateTime(UPDATE_TIME)
                        .setPackageFile(file(url)));
    }

    static XXGameAssistant.FileObject file(String url) {
        return XXGameAssistant.FileObject.newBuilder().setUrl(url).build();
    }

    static String lines(String head, int count) {
        StringBuilder sb = new StringBuilder(head);
        for (int i = 1; i < count; i++) {
            sb.append("\n").append(i).append(". 第").append(i).append("项说明");
        }
        return sb.toString();
    }

    static byte[] pkg(int cmd, byte[] body) {
        return XXPBBase.CommonPkg.newBuilder().setCmd(cmd).setResult(0)
                .setBody(com.google.protobuf.ByteString.copyFrom(body)).build().toByteArray();
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- the wire: Base64 text of XXTEA (length in the last word, little-endian words; empty stays empty) ----

    public static byte[] decode(byte[] body) {
        if (body.length == 0) {
            return body;
        }
        int[] v = words(Base64.getMimeDecoder().decode(body));
        tea(v, words(Arrays.copyOf(KEY, 16)), false);
        int len = v[v.length - 1];
        if (v.length < 2 || len < 0 || len > (v.length - 1) * 4 || len <= (v.length - 2) * 4) {
            throw new IllegalArgumentException("bad XXTEA length " + len);
        }
        return Arrays.copyOf(bytes(v), len);
    }

    public static byte[] encode(byte[] plain) {
        if (plain.length == 0) {
            return plain;
        }
        int[] data = words(plain);
        int[] v = Arrays.copyOf(data, data.length + 1);
        v[data.length] = plain.length;
        tea(v, words(Arrays.copyOf(KEY, 16)), true);
        return Base64.getMimeEncoder().encode(bytes(v));
    }

    static int[] words(byte[] b) {
        ByteBuffer buf = ByteBuffer.wrap(Arrays.copyOf(b, (b.length + 3) / 4 * 4)).order(ByteOrder.LITTLE_ENDIAN);
        int[] v = new int[buf.remaining() / 4];
        buf.asIntBuffer().get(v);
        return v;
    }

    static byte[] bytes(int[] v) {
        ByteBuffer buf = ByteBuffer.allocate(v.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        buf.asIntBuffer().put(v);
        return buf.array();
    }

    static void tea(int[] v, int[] k, boolean encrypt) {
        int n = v.length;
        int rounds = 6 + 52 / n;
        int sum = encrypt ? 0 : rounds * 0x9E3779B9;
        for (int r = 0; r < rounds; r++) {
            if (encrypt) {
                sum += 0x9E3779B9;
            }
            int e = (sum >>> 2) & 3;
            if (encrypt) {
                for (int p = 0; p < n; p++) {
                    int y = v[(p + 1) % n], z = v[(p + n - 1) % n];
                    v[p] += mix(y, z, sum, k[(p & 3) ^ e]);
                }
            } else {
                for (int p = n - 1; p >= 0; p--) {
                    int y = v[(p + 1) % n], z = v[(p + n - 1) % n];
                    v[p] -= mix(y, z, sum, k[(p & 3) ^ e]);
                }
                sum -= 0x9E3779B9;
            }
        }
    }

    static int mix(int y, int z, int sum, int key) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (key ^ z));
    }
}
