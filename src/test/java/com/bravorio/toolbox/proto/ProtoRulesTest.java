/*
 * Pins down, under Robolectric, the behaviour the protocol layer rests on. The XXTea test
 * round-trips payloads of several lengths between the app's cipher and the stub server's
 * ProtoEndpoints encode/decode, so both ends agree on the Base64-wrapped wire format. The
 * converter test wraps bodies in CommonPkg envelopes and checks two things: the cmd chooses the
 * body type, and each kind of failure surfaces as its own exception. The two DAO tests empty their
 * tables first, then check insertion order, time filters, deletes and ordering by update time.
 */
package com.bravorio.toolbox.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.TALLEDOR.Proto.PBUtility.PBBuilder;
import com.TALLEDOR.Proto.PBUtility.PBConverter;
import com.TALLEDOR.Proto.PBUtility.XXTea;
import com.TALLEDOR.Proto.XXBaseAPI;
import com.TALLEDOR.Proto.XXDataReport;
import com.TALLEDOR.Proto.XXGameAssistant;
import com.TALLEDOR.Proto.XXPBBase;
import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.toolbox.db.DataReportDao;
import com.bravorio.toolbox.db.UserPluginDao;
import com.bravorio.toolbox.exception.NetworkException;
import com.bravorio.toolbox.exception.NotLoginException;
import com.bravorio.toolbox.exception.ProtoErrorException;
import com.bravorio.toolbox.exception.ProtoParseException;
import com.bravorio.toolbox.http.HttpManager;
import com.bravorio.toolbox.model.DataReport;
import com.bravorio.toolbox.model.UserPlugin;
import com.google.protobuf.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the protocol code rests on: the wire cipher, the package converter, the DAOs. */
@RunWith(RobolectricTestRunner.class)
public class ProtoRulesTest {

    /**
     * Repeatable payload where byte i is i*37+11 cut to a byte. The first three bytes are 11, 48
     * and 85, so each length gives a fixed, non-uniform pattern.
     */
    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (i * 37 + 11);
        }
        return b;
    }

    @Test
    public void xxteaMatchesTheStubsOwnDecodingBothWays() {
        byte[] key = HttpManager.Key.getBytes();
        // Lengths cover empty input, sizes below, at and past multiples of four, and a long
        // buffer.
        for (int n : new int[]{0, 1, 3, 4, 5, 8, 77, 1000}) {
            byte[] plain = bytes(n);
            // Client to server: the app encrypts and Base64-wraps, and the stub's decode must give
            // back the original bytes.
            byte[] sent = Base64.encode(XXTea.XXTeaEncrypt(plain, n, key), Base64.DEFAULT);
            assertArrayEquals("length " + n, plain, ProtoEndpoints.decode(sent));

            // Server to client: the stub's encode yields Base64 text that the app unwraps and
            // decrypts.
            byte[] answer = Base64.decode(ProtoEndpoints.encode(plain), Base64.DEFAULT);
            assertArrayEquals("length " + n, plain, XXTea.XXTeaDecrypt(answer, answer.length, key));
        }
        byte[] sealed = XXTea.XXTeaEncrypt(bytes(40), 40, key);
        // Decryption reports failure as null in two cases: a wrong key, and 6 plain bytes that
        // were never encrypted.
        assertNull(XXTea.XXTeaDecrypt(sealed, sealed.length, "another-key-1234".getBytes()));
        assertNull(XXTea.XXTeaDecrypt(bytes(6), 6, key));
    }

    /**
     * Builds the envelope by hand, so a test can also choose the result code.
     */
    private static byte[] pkg(int cmd, int result, byte[] body) {
        return XXPBBase.CommonPkg.newBuilder().setCmd(cmd).setResult(result)
                .setBody(ByteString.copyFrom(body)).build().toByteArray();
    }

    /**
     * Passes only when convert throws exactly the expected class, because a subclass fails the
     * equality check. The AssertionError from fail() is an Error, not an Exception, so it escapes
     * the catch and fails the test.
     */
    private static void convertFails(byte[] bytes, Class<? extends Exception> expected) {
        try {
            PBConverter.convert(bytes);
            fail("expected " + expected.getSimpleName());
        } catch (Exception e) {
            assertEquals(expected, e.getClass());
        }
    }

    @Test
    public void converterPicksTheBodyByCmdAndTurnsFailuresIntoTheirExceptions() throws Exception {
        byte[] api = XXBaseAPI.XXBaseAPIProto.newBuilder().setResult(1999).setSubcmd(5).build().toByteArray();
        byte[] report = XXDataReport.XXDataReportProto.newBuilder().setResult(0).setSubcmd(2).build().toByteArray();

        // cmd 1001 carries an XXBaseAPIProto body. Its own result of 1999 comes back intact, so a
        // non-zero result inside the body does not make conversion fail.
        Object feedback = PBConverter.convert(PBBuilder.buildCommonPkg(1001, ByteString.copyFrom(api)).toByteArray());
        assertEquals(1999, ((XXBaseAPI.XXBaseAPIProto) feedback).getResult());
        assertTrue(PBConverter.convert(pkg(1211, 0, report)) instanceof XXDataReport.XXDataReportProto);

        // A null input counts as a network failure. Thirty bytes that are no envelope, a body
        // missing a required field and the unknown cmd 4242 all count as parse failures.
        convertFails(null, NetworkException.class);
        convertFails(bytes(30), ProtoParseException.class);
        convertFails(pkg(1001, 0, new byte[]{8}), ProtoParseException.class);   // body misses a required field
        convertFails(pkg(4242, 0, api), ProtoParseException.class);
        // The envelope's result decides errors: RESULT_NOT_LOGIN gets its own exception, and 1999
        // gives ProtoErrorException.
        convertFails(pkg(1001, PBConverter.RESULT_NOT_LOGIN, api), NotLoginException.class);
        convertFails(pkg(1211, 1999, report), ProtoErrorException.class);
    }

    private static List<Integer> times(List<DataReport> reports) {
        List<Integer> t = new ArrayList<>();
        for (DataReport r : reports) {
            t.add(r.getDatatime());
        }
        return t;
    }

    @Test
    public void dataReportDaoTimeFiltersAndDeletes() {
        DataReportDao dao = new DataReportDao(RuntimeEnvironment.getApplication());
        dao.deleteAll();
        // Rows go in out of time order (30, 10, 20, 40, then 25 with a non-event payload), so the
        // asserts can tell insertion order from time order. Each event key is its time's offset
        // from base.
        int base = 1700000000;
        for (int t : new int[]{base + 30, base + 10, base + 20, base + 40}) {
            byte[] event = XXDataReport.CommonEventObject.newBuilder().setTimeStamp(t).setEventKey(t - base).build().toByteArray();
            dao.add(t, 1, event);
        }
        dao.add(base + 25, 3, new byte[]{1, 2});

        List<DataReport> all = dao.findAllMessage();
        // findAllMessage keeps insertion order. The row stored with a two-byte payload has no
        // parsable event, so its event object is null.
        assertEquals(List.of(base + 30, base + 10, base + 20, base + 40, base + 25), times(all));
        assertEquals(30, all.get(0).getCommonEventObject().getEventKey());
        assertNull(all.get(4).getCommonEventObject());

        // The range includes base+10 and leaves out base+40, so from is inclusive and to
        // exclusive. The one-argument form called with base returns all five rows, all of which
        // lie after base.
        assertEquals(List.of(base + 30, base + 10, base + 20, base + 25),
                times(dao.findAllMessageByTime(base + 10, base + 40)));
        assertEquals(5, dao.findAllMessageByTime(base).size());

        // Removes 30 and 25 but keeps 20 and 40, so both bounds are exclusive. The next
        // delete(base+20) then removes only 10, the rows strictly before the time.
        dao.delete(base + 20, base + 40);
        assertEquals(List.of(base + 10, base + 20, base + 40), times(dao.findAllMessage()));
        dao.delete(base + 20);
        assertEquals(List.of(base + 20, base + 40), times(dao.findAllMessage()));
    }

    private static XXGameAssistant.SoftwareObject plugin(int uid, String version) {
        return XXGameAssistant.SoftwareObject.newBuilder().setUID(uid)
                .setSbInfo(XXGameAssistant.SoftwareBaseInfo.newBuilder().setVersion(version)).build();
    }

    private static List<Integer> uids(List<UserPlugin> plugins) {
        List<Integer> u = new ArrayList<>();
        for (UserPlugin p : plugins) {
            u.add(p.getUid());
        }
        return u;
    }

    @Test
    public void userPluginDaoOrdersByUpdateTime() throws Exception {
        UserPluginDao dao = new UserPluginDao(RuntimeEnvironment.getApplication());
        // Empties the table so only the three rows added below count.
        for (UserPlugin p : dao.findAll()) {
            dao.delete(p.getUid());
        }
        for (int uid = 1; uid <= 3; uid++) {
            dao.add(plugin(uid, "1.0"));
            // The pause gives each row a distinct update time, so the ordering asserts are stable.
            Thread.sleep(5);
        }
        assertTrue(dao.update(plugin(1, "1.1")));

        // findAll sorts by update time, oldest first, so updating uid 1 moves it to the end.
        // findAllByOrder(false) gives the reverse order.
        assertEquals(List.of(2, 3, 1), uids(dao.findAll()));
        assertEquals(List.of(1, 3, 2), uids(dao.findAllByOrder(false)));
        assertEquals("1.1", dao.find(1).getMessage().getSbInfo().getVersion());
        dao.delete(2);
        assertEquals(List.of(3, 1), uids(dao.findAll()));
    }
}
