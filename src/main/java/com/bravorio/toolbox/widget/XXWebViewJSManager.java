/*
 * Bridges JavaScript calls from a web page to the app. The base class is told the supported
 * commands through getSupportCmds and calls the jsCallback methods here. Authorization and
 * authentication answers are built from device and user data and sent back to the page's callback.
 * New pages open in CommonWebviewActivity, and titles set by the page go to the observer given at
 * construction.
 */
package com.bravorio.toolbox.widget;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.TALLEDOR.Proto.PBUtility.UserInfoTool;
import com.bravorio.toolbox.base.CRTApplication;
import com.bravorio.toolbox.config.Params;
import com.bravorio.toolbox.view.activtiy.CommonWebviewActivity;
import com.garrofen.utils.DeviceIDHelper;
import com.garrofen.utils.UrlUtils;
import com.garrofen.utils.base.LogTool;
import com.garrofen.widget.BaseWebViewJsManager;

import org.json.JSONObject;

public class XXWebViewJSManager extends BaseWebViewJsManager {
    private static final String TAG = "XXWebViewJSManager";
    private Context mContext;

    /**
     * Implemented by the host of the WebView to receive titles set by the page.
     */
    public interface WebViewJSManagerObsv {
        void notifyWebviewSetTitle(String title);
    }

    private WebViewJSManagerObsv mObsv;
    public XXWebViewJSManager(WebViewJSManagerObsv obsv, Context context) {
        mObsv = obsv;
        mContext = context;
    }
    @Override
    protected String[] getSupportCmds() {
        // Command names reported to the base class as supported.
        return new String[]{"query", "copyToClipboard", "authorize", "openWebView", "setWebViewTitle", "getAuthentication"};
    }
    @Override
    protected void jsCallback_authorize(WebView webview, String callback, String param) {
        callJSCallback(webview, callback, getEncryptParam());
    }

    /**
     * Wraps the signature from UrlUtils.getLoginStateByEncrypt, built from the login fields, the
     * stored IMEI, a fixed version code and the device ID, into a JSON object under "params". On a
     * JSON error the trace is only printed and "{}" is returned.
     */
    protected String getEncryptParam(){

        String login_key = "";
        String uin = "";

        String imei = CRTApplication.Imei;
        int versionCode = 122;

        final String signature = UrlUtils.getLoginStateByEncrypt(login_key, uin, imei, versionCode, DeviceIDHelper.getDeviceID(), false);

        JSONObject json = new JSONObject();
        try {
            json.put("params", signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    //通知网页参与者信息
    @Override
    protected void jsCallback_getAuthentication(WebView webview, String callback) {
        String login_key = "";
        String uin = "";
        String nick_name = "";
        String small_head_icon = "";

        // Builds a javascript: URL that calls the page's callback with 200 and an object of user
        // fields. callback is inserted as raw code and each value inside single quotes, so
        // callback cb gives cb(200,{login_Key:...}).
        String jsString = String.format("javascript:void((function(){%s(%s,{" +
                        "login_Key:'%s',uuid:'%s',uin:'%s'," +
                        "productID:'%s',version:'%s',platformType:'%s'," +
                        "packageName:'%s',channelID:'%s'," +
                        "nick_name:'%s',vip_level:'%s'," +
                        "small_head_icon:{" +
                        "thumbnail_url:'%s'" +
                        "}})" +
                        "})())",
                callback, "200", login_key, UserInfoTool.get().getUuid(), "" + uin,
                "" + UserInfoTool.get().getProductID().getNumber(),UserInfoTool.get().getVersion(),
                    "" + UserInfoTool.get().getPlatformType().getNumber(),"",
                    "" + Params.CHANNEL_ID,nick_name,"0",small_head_icon);
        runJSInvokeCallback(jsString, webview);
    }

    @Override
    protected void jsCallback_openNewWebview(String url) {
        // Opens the given URL in a new CommonWebviewActivity through mContext.
        Intent theIntent = new Intent(mContext, CommonWebviewActivity.class);
        theIntent.putExtra("KEY_URL", url);
        mContext.startActivity(theIntent);
    }

    @Override
    protected void jsCallback_setViewTitleFromWebview(String param) {
        LogTool.i(TAG + "_SimpleWebViewActivity", "setViewTitleFromWebview  " + System.currentTimeMillis());
        // Without an observer, the title sent by the page is dropped.
        if (null != mObsv)
            mObsv.notifyWebviewSetTitle(param);
    }
}
