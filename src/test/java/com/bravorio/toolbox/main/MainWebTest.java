/*
 * Exercises CommonWebviewActivity opened with a KEY_URL extra and an optional KEY_TITLE: how the
 * title bar chooses between the given, default and page titles, the JS bridge's commands, the
 * no-network view and its retry, rewriting of the login address, and handing a chosen file back to
 * the page. No real browser runs. Page loads are simulated by calling the shadow's WebViewClient
 * and WebChromeClient callbacks directly. Bridge replies are read from
 * ShadowWebView.getLastLoadedUrl, because the bridge answers by loading a javascript: URL. The
 * last test checks UniversalViewStateWidget on its own, with views supplied by the caller.
 */
package com.bravorio.toolbox.main;

import static com.bravorio.toolbox.Await.componentOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.view.activtiy.CommonWebviewActivity;
import com.bravorio.toolbox.widget.ExWebView;
import com.bravorio.toolbox.widget.UniversalViewStateWidget;
import com.garrofen.view.list.Interface.OnStateViewClickListener;
import com.garrofen.widget.BaseWebViewJsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The web page, its title rules, its JS bridge and its no-network view. */
@RunWith(RobolectricTestRunner.class)
public class MainWebTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private CommonWebviewActivity open(String url, String title) {
        // KEY_TITLE is put only when a title is given, so passing null exercises the default-title
        // path.
        Intent intent = new Intent(app, CommonWebviewActivity.class).putExtra("KEY_URL", url);
        if (title != null) {
            intent.putExtra("KEY_TITLE", title);
        }
        return Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
    }

    private static String title(CommonWebviewActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The page at url finishes loading and reports its title (the shadow's title is its url). */
    private static void pageLoaded(ExWebView web, String url) {
        // loadUrl comes first so the shadow's last loaded URL matches the page. The finished
        // callback then runs before the title callback, and the url doubles as the title text.
        web.loadUrl(url);
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageFinished(web, url);
        shadow.getWebChromeClient().onReceivedTitle(web, url);
    }

    private static void js(ExWebView web, String cmd, String callback, String param) {
        ((BaseWebViewJsManager.JsInterface) shadowOf(web).getJavascriptInterface(
                BaseWebViewJsManager.JS_INTERFACE_NAME)).invoke(cmd, callback, param);
        // Bridge work is posted to the main looper; idling it runs that work before the caller
        // asserts on the reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void givenTitleHoldsOnItsUrlThenThePageTitleFollows() {
        CommonWebviewActivity a = open(URLS.URL_HOME_NEWS, "新闻");
        ExWebView web = a.mWebView;
        assertEquals(URLS.URL_HOME_NEWS, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The given title is shown as soon as the activity is set up, before any page callback.
        assertEquals("新闻", title(a));
        pageLoaded(web, URLS.URL_HOME_NEWS);
        // A page whose reported title is its own starting URL does not replace the given title.
        assertEquals("新闻", title(a));
        pageLoaded(web, "http://www.vendorone.example/news/1.html");
        // Once a different page loads, its reported title takes over the bar.
        assertEquals("http://www.vendorone.example/news/1.html", title(a));
        pageLoaded(web, "\u200E"); // an empty-looking title is not shown
        assertEquals("http://www.vendorone.example/news/1.html", title(a));
    }

    @Test
    public void withoutGivenTitleShowsDefaultUntilThePageSetsItsOwn() {
        CommonWebviewActivity a = open(URLS.URL_HOME_ACTIVITY, null);
        ExWebView web = a.mWebView;
        // With no KEY_TITLE the bar starts with a default title chosen for this URL.
        assertEquals("活动", title(a));
        pageLoaded(web, URLS.URL_HOME_ACTIVITY);
        // Without a given title, the first page's reported title replaces the default.
        assertEquals(URLS.URL_HOME_ACTIVITY, title(a));
        // setWebViewTitle takes its title from the parameter and needs no callback, so an empty
        // callback name is passed.
        js(web, "setWebViewTitle", "", "活动页");
        assertEquals("活动页", title(a));
        pageLoaded(web, "http://m.vendorone.example/hszz/2.html");
        assertEquals("活动页", title(a)); // after setWebViewTitle the page title no longer replaces it
    }

    @Test
    public void jsBridgeRunsOnlyItsCommands() {
        CommonWebviewActivity a = open(URLS.URL_HOME_STRATEGY, "攻略");
        ExWebView web = a.mWebView;
        js(web, "query", "cb", "");
        // The reply to query lists the six supported commands in this exact order, so adding or
        // reordering a command changes this string.
        assertEquals("javascript:cb([\"query\",\"copyToClipboard\",\"authorize\",\"openWebView\","
                + "\"setWebViewTitle\",\"getAuthentication\"])", shadowOf(web).getLastLoadedUrl());
        js(web, "authorize", "auth", "");
        // authorize replies through the named callback with an object whose params field is a
        // string; only the prefix is fixed.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:auth({\"params\":\""));
        js(web, "getAuthentication", "who", "");
        // getAuthentication replies with status 200, an empty login_Key and a uuid whose value
        // varies, so only this prefix is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("who(200,{login_Key:'',uuid:'"));
        js(web, "copyToClipboard", "", "卡组代码");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // copyToClipboard puts the parameter as the first item of the primary clip.
        assertEquals("卡组代码", cm.getPrimaryClip().getItemAt(0).getText().toString());
        js(web, "openWebView", "", "http://m.vendorone.example/hszz/3.html");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("CommonWebviewActivity", componentOf(next));
        // openWebView starts a new CommonWebviewActivity with the parameter as its KEY_URL, rather
        // than loading it in this view.
        assertEquals("http://m.vendorone.example/hszz/3.html", next.getStringExtra("KEY_URL"));
        String last = shadowOf(web).getLastLoadedUrl();
        js(web, "deleteAll", "cb", "");
        // An unknown command such as deleteAll loads nothing, so the last loaded URL is the one
        // from the openWebView step.
        assertEquals(last, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noNetworkShowsNoNetViewWhoseTapRetries() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline part.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is set before the activity is created, so the first load sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommonWebviewActivity a = open(URLS.URL_HOME_VIDEO, "视频");
        View noNet = a.findViewById(R.id.view_no_net);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, a.mWebView.getVisibility());

        // Connectivity is restored before the tap, so the retry finds a network.
        shadowOf(cm).setActiveNetworkInfo(online);
        // Loading about:blank first makes the later URL_HOME_VIDEO assertion prove that the tap
        // reloaded the page.
        a.mWebView.loadUrl("about:blank");
        noNet.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        assertEquals(URLS.URL_HOME_VIDEO, shadowOf(a.mWebView).getLastLoadedUrl());
        // After 500 ms of main-looper time the no-net view and progress bar must be gone and the
        // web view shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, a.mWebView.getVisibility());
    }

    @Test
    public void onlyTheLoginAddressItselfGetsTheUserId() {
        CommonWebviewActivity a = open(URLS.URL_HOME_NEWS, "新闻");
        ExWebView web = a.mWebView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        String login = "http://toolbox.example/user/login.php?from=bbs";
        client.shouldOverrideUrlLoading(web, "http://other.example/go?to=" + login);
        // A URL that only carries the login address inside its query is loaded unchanged.
        assertEquals("http://other.example/go?to=" + login, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, login);
        // The login address itself already has a query (?from=bbs), so the added parameter is
        // joined with & and not ?.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(login + "&xxuuid="));
    }

    @Test
    public void chosenFileReachesThePageThatAskedForIt() {
        CommonWebviewActivity a = open(URLS.URL_HOME_NEWS, "新闻");
        ExWebView web = a.mWebView;
        List<Uri[]> got = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, got::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        // The file chooser must be started for a result, so the activity's onActivityResult is
        // what routes the reply back.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, got.size());
        // An OK result carrying one data Uri must reach the callback exactly once, as a
        // one-element array.
        assertArrayEquals(new Uri[] {picked}, got.get(0));
    }

    @Test
    public void stateViewsSetByTheCallerShowTheirTextAndTellTheirTaps() {
        // The widget is built directly from the application context, with no activity, and only
        // knows views the caller hands it.
        UniversalViewStateWidget widget = new UniversalViewStateWidget(app);
        List<String> taps = new ArrayList<>();
        widget.setOnViewClickListener(new OnStateViewClickListener() {
            public void onNoNetViewClick() { taps.add("net"); }
            public void onNoDataViewClick() { taps.add("data"); }
        });
        // attachToRoot is false, so the views join the widget only through setNoNetView and
        // setNoDataView.
        View noNet = LayoutInflater.from(app).inflate(R.layout.view_no_net, widget, false);
        View noData = LayoutInflater.from(app).inflate(R.layout.view_no_data, widget, false);
        widget.setNoNetView(noNet);
        widget.setNoDataView(noData);
        widget.showNoNetView(R.string.net_exception_tip);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        // showNoNetView sets the given string resource on the no-net view's empty_text.
        assertEquals(app.getString(R.string.net_exception_tip),
                ((TextView) noNet.findViewById(R.id.empty_text)).getText().toString());
        widget.showNoDataView(R.string.feedback);
        // Showing the no-data view hides the no-net view, so at most one state view is visible at
        // a time.
        assertEquals(View.GONE, noNet.getVisibility());
        assertEquals(app.getString(R.string.feedback), ((TextView) noData.findViewById(R.id.tv_no_data)).getText().toString());
        noNet.performClick();
        noData.performClick();
        // Each view's tap reaches its own listener method, in the order tapped.
        assertEquals("[net, data]", taps.toString());
    }
}
