/*
 * Drives the feedback screen through its form and submit button, then checks the toast, the
 * loading view and whether the activity finishes. The tests run against the shared stub, a stopped
 * stub, and a local HTTP server that records each request. The recording test points the static
 * base API URL at its own server, so restore puts the value back after every test. JUnit builds a
 * new instance per test, so baseApi holds the URL as it was before that test ran.
 */
package com.bravorio.toolbox.main;

import static com.bravorio.toolbox.Await.await;
import static com.bravorio.toolbox.Await.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.EditText;

import com.TALLEDOR.Proto.XXBaseAPI;
import com.TALLEDOR.Proto.XXPBBase;
import com.bravorio.stub.ProtoEndpoints;
import com.bravorio.stub.StubServer;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.view.activtiy.FeedbackActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The feedback screen against the stub, and how it sorts the contact. */
@RunWith(RobolectricTestRunner.class)
public class MainFeedbackTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final String baseApi = URLS.REQUEST_BASE_API;

    @After
    public void restore() {
        URLS.REQUEST_BASE_API = baseApi;
    }

    private FeedbackActivity send(String content, String contact) {
        // setup takes the activity through create, start and resume, so its views exist and accept
        // clicks.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText(content);
        ((EditText) a.findViewById(R.id.et_contact)).setText(contact);
        clickText(a, R.string.submit);
        return a;
    }

    private void awaitToast(int resId) {
        String text = app.getString(resId);
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyTextToastsTheTipAndSendsNothing() {
        // Content made only of whitespace counts as empty, even when the contact is valid.
        FeedbackActivity a = send("   ", "13800138000");
        assertEquals(app.getString(R.string.feedback_empty_tip), ShadowToast.getTextOfLatestToast());
        // The loading view staying hidden shows that no request was begun.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.view_loading).getVisibility());
    }

    @Test
    public void textWithPhoneIsSentAndThanked() throws Exception {
        StubServer.start();
        FeedbackActivity a = send("卡组分析很好用", "13800138000");
        // The loading view appears as soon as submit is pressed, before any reply. After the
        // thank-you toast the activity closes itself.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.view_loading).getVisibility());
        awaitToast(R.string.feedback_success_tip);
        await(a::isFinishing);
    }

    @Test
    public void serverDownToastsTheNetworkError() {
        StubServer.stop();
        // An empty contact is accepted, so the failure toast here comes only from the server being
        // down.
        FeedbackActivity a = send("卡组分析很好用", "");
        awaitToast(R.string.net_exception_tip);
        assertFalse(a.isFinishing());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.view_loading).getVisibility());
    }

    @Test
    public void contactIsSortedIntoPhoneQqOrEmail() throws Exception {
        // a recording stand-in of the base API, answering like the stub
        List<XXBaseAPI.XXBaseAPIReq> got = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer rec = HttpServer.create(new InetSocketAddress("127.0.0.3", 0), 0);
        rec.createContext("/", ex -> {
            try {
                XXPBBase.CommonPkg pkg = XXPBBase.CommonPkg.parseFrom(ProtoEndpoints.decode(StubServer.readBody(ex)));
                // The handler runs on a server thread, so each request is added under the list's
                // lock.
                synchronized (got) {
                    got.add(XXBaseAPI.XXBaseAPIProto.parseFrom(pkg.getBody()).getBaseapiReq());
                }
                byte[] res = XXPBBase.CommonPkg.newBuilder().setCmd(1001).setResult(0).setBody(
                        XXBaseAPI.XXBaseAPIProto.newBuilder().setResult(0).setSubcmd(5).build().toByteString())
                        .build().toByteArray();
                StubServer.send(ex, 200, ProtoEndpoints.encode(res));
            } catch (Exception e) {
                // Any decoding or parsing failure is answered with 500 and an empty body instead
                // of the success reply.
                StubServer.send(ex, 500, new byte[0]);
            }
        });
        rec.start();
        try {
            URLS.REQUEST_BASE_API = "http://127.0.0.3:" + rec.getAddress().getPort() + "/XXBaseAPI.php";
            String[] contacts = {"13800138000", "12800138000", "10001", "me@example.com", ""};
            for (String c : contacts) {
                send("text", c);
                awaitToast(R.string.feedback_success_tip);
                // Clearing the latest toast makes the next wait match the next send's toast, not
                // the one just seen.
                ShadowToast.reset();
            }
        } finally {
            rec.stop(0);
        }
        StringBuilder sorted = new StringBuilder();
        for (XXBaseAPI.XXBaseAPIReq r : got) {
            sorted.append(r.getPhoneNumber()).append('|').append(r.getQqNumber()).append('|')
                    .append(r.getEmailAddress()).append(';');
        }
        // There is one group per send, in send order, because each send waits for its reply. The
        // 11-digit number starting 13 lands in phone. The one starting 12 and the five-digit 10001
        // land in QQ. The address with @ lands in email, and the empty contact in none of the
        // three.
        assertEquals("13800138000||;|12800138000|;|10001|;||me@example.com;||;", sorted.toString());
    }
}
