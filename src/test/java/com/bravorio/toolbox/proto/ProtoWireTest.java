/*
 * Drives three network paths of the app end to end against the in-process stub server, which is
 * started before each test and reached through the hosts file: feedback posts, soft data lookup by
 * package name, and upload of stored data-report events. Feedback results arrive on a main-looper
 * Handler, so the test pumps the Robolectric looper while it waits. Soft data answers arrive on a
 * listener and reach the test through a blocking queue. Uploads are observed through the DAO rows
 * and the stub's reportedEvents counter. Tests that stop the stub check the failure paths.
 */
package com.bravorio.toolbox.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.TALLEDOR.Proto.XXGameCenter;
import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.center.DataReportCenter;
import com.bravorio.toolbox.db.DataReportDao;
import com.bravorio.toolbox.http.FeedbackRequest;
import com.bravorio.toolbox.http.HttpGetSoftDataByPkg;
import com.bravorio.toolbox.utils.DataReportUtil;
import com.garrofen.view.list.Interface.IHttpListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Feedback, soft data and data report over the wire, against the stub server through the hosts file. */
@RunWith(RobolectricTestRunner.class)
public class ProtoWireTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StubServer.start();
    }

    /** Posts the feedback and runs the main looper until the handler hears back. */
    private int feedback(String text) throws InterruptedException {
        // One-element array so the anonymous handler can store the reply; -1 means no reply yet.
        final int[] what = {-1};
        FeedbackRequest.sendFeedback(text, "13800000000", "", "", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                what[0] = msg.what;
            }
        });
        // Waits at most 200 rounds of 50 ms, about ten seconds. The main looper is idled by hand
        // each round so the posted reply gets handled. On timeout the method returns -1.
        for (int i = 0; i < 200 && what[0] == -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return what[0];
    }

    @Test
    public void feedbackGetsResultZeroAnd408WhenTheServerIsDown() throws Exception {
        // With the stub up the handler receives what 0. Once the stub is stopped, the same request
        // ends in 408.
        assertEquals(0, feedback("卡组分析很好用"));
        StubServer.stop();
        assertEquals(408, feedback("卡组分析很好用"));
    }

    @Test
    public void softDataByPackageNameForAKnownAndAnUnknownPackage() throws Exception {
        // Capacity two, one answer for each lookup.
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);
        IHttpListener listener = new IHttpListener() {
            public void onSuccess(int cmd, Object obj) {
                answers.add(obj);
            }

            public void onNetException() {
                answers.add("net");
            }

            public void onFailure(int cmd, Object obj) {
                answers.add("failure");
            }
        };
        HttpGetSoftDataByPkg.get(ProtoEndpoints.SOFT_KEY, listener);
        // poll gives null after ten seconds without an answer, and the next assert catches that. A
        // network error would queue "net" and break the cast.
        XXGameCenter.XXSoftDataV2 data = (XXGameCenter.XXSoftDataV2) answers.poll(10, TimeUnit.SECONDS);
        assertNotNull(data);
        XXGameAssistant.SoftwareObject assist = data.getAssistObject();
        assertEquals(ProtoEndpoints.ASSIST_NAME, assist.getSbInfo().getName());
        assertEquals(ProtoEndpoints.ASSIST_VERSION, assist.getSbInfo().getVersion());
        assertEquals(ProtoEndpoints.ASSIST_UID, assist.getUID());
        assertTrue(data.hasGameObject());
        assertEquals(ProtoEndpoints.GAME_PKG, data.getGameObject().getSbInfo().getPackageName());

        // An unknown package ends in onFailure, not in a network error.
        HttpGetSoftDataByPkg.get("com.example.unknown", listener);
        assertEquals("failure", answers.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void storedEventsAreUploadedAndTheirRowsRemoved() throws Exception {
        DataReportDao dao = new DataReportDao(context);
        dao.deleteAll();
        // Stores two events: the app-start event and the one from insertData.
        DataReportCenter.XXDREID_App_Start(context);
        DataReportUtil.insertData(context, 1001);
        assertEquals(2, dao.findAllMessage().size());
        // the upload takes the events stored before the current second
        long next = (System.currentTimeMillis() / 1000 + 1) * 1000;
        Thread.sleep(next - System.currentTimeMillis() + 20);

        // Reading the counter first lets the test expect exactly two new events, whatever earlier
        // tests reported.
        int before = ProtoEndpoints.reportedEvents.get();
        DataReportCenter.uploadData(context);
        // The upload runs asynchronously, so this polls up to about ten seconds for the rows to be
        // deleted.
        for (int i = 0; i < 200 && !dao.findAllMessage().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(dao.findAllMessage().isEmpty());
        assertEquals(before + 2, ProtoEndpoints.reportedEvents.get());
    }

    @Test
    public void eventsStayStoredWhenTheUploadFails() throws Exception {
        DataReportDao dao = new DataReportDao(context);
        dao.deleteAll();
        DataReportUtil.insertData(context, 1002);
        // Waiting over a second puts the event before the current second, making it eligible for
        // upload. The stub is then stopped so the upload fails.
        Thread.sleep(1100);
        StubServer.stop();
        DataReportCenter.uploadData(context);
        // Gives the failed upload a second to finish before checking that no row was deleted.
        Thread.sleep(1000);
        assertFalse(dao.findAllMessage().isEmpty());
    }
}
