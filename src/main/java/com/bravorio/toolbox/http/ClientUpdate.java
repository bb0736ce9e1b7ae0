/*
 * Asks the server whether a newer client exists and, depending on the update control in the reply,
 * shows a toast or opens the download dialog. checkClient is the automatic entry point: it caches
 * the settings preferences on its first call and sends a request only when isNeedUpdate allows it.
 * updateClient can also be called directly for a user-started check. The reply is handled on a
 * network worker thread, and toasts are posted back to the UI thread. Public statics record the
 * offered version and whether an automatic check found an optional update.
 */
package com.bravorio.toolbox.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.TALLEDOR.Proto.PBUtility.UserInfoTool;
import com.TALLEDOR.Proto.XXGameAssistant.RequestUpdate;
import com.TALLEDOR.Proto.XXGameAssistant.ResponseUpdate;
import com.TALLEDOR.Proto.XXPBBase.RequestBase;
import com.TALLEDOR.Proto.XXPBBase.RequestType;
import com.TALLEDOR.Proto.XXPBBase.UpdateControl;
import com.bravorio.toolbox.R;
import com.bravorio.toolbox.config.Params;
import com.bravorio.toolbox.config.SharedPerferenceFile;
import com.bravorio.toolbox.config.SharedPerferenceKey;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.view.dialog.CommonDownloadDialogActivity;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public class ClientUpdate {
    private static SharedPreferences mSp;
    private static final String SP_NAME_UPDATE_TIME = SharedPerferenceFile.SETTING;
    public static String lastUpdateVersion = "";
    public static boolean isShowUpdateTip = false;

    public static void checkClient(final Activity activity) {
        if (activity != null) {
            // Preferences are loaded once and kept static; isNeedUpdate returns false until this
            // has run.
            if (mSp == null) {
                mSp = activity.getSharedPreferences(SP_NAME_UPDATE_TIME, Context.MODE_PRIVATE);
            }
            if (isNeedUpdate()) {
                updateClient(activity, RequestType.RT_Auto);
            }
        }
    }

    /**
     * type decides the feedback. RT_User requests get toasts for no answer and for no update,
     * while RT_Auto requests stay silent in those cases.
     */
    public static void updateClient(final Activity activity, final RequestType type) {

        RequestBase requestBase = RequestBase.newBuilder().setRequestID(Params.REQUEST_ID)
                .setServerID(Params.SERVER_ID)
                .setRequestFunction("REQUEST_UPDATE")
                .setRequestType(type)
                .build();

        RequestUpdate request = RequestUpdate.newBuilder()
                .setRequestBase(requestBase)
                .setUserInfo(UserInfoTool.get())
                .build();

        // The listener's onIOException and onError are empty, so all handling happens in
        // onComplete, which receives null when no answer arrived.
        AsyncNetRunner.requst(URLS.URL_CLIENT_UPDATE, request.toByteArray(), new HttpRequestListener() {

            @Override
            public void onIOException(IOException exception) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete(byte[] result) {
                try {
                    if (result == null) {
                        if (type == RequestType.RT_User && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, activity.getString(R.string.net_exception_tip),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {

                        ResponseUpdate res = ResponseUpdate.parseFrom(result);
                        UpdateControl updateController = res.getUpdateControl();

                        String updateMsg = res.getDescription();
                        String updateVersion = res.getVersion();
                        String pkgUrl = res.getPackageFile().getUrl();
                        // The intent and its extras are built for every reply, even UPCTL_None,
                        // which never uses them.
                        Intent intent = new Intent(activity, CommonDownloadDialogActivity.class);
                        intent.putExtra("KEY_URL", pkgUrl);
                        intent.putExtra("KEY_TITLE", activity.getString(R.string.find_new_version) + updateVersion);
                        intent.putExtra("KEY_CONTENT", updateMsg);
                        intent.putExtra("KEY_CLIENT_UPDATE", true);

                        switch (updateController) {
                            case UPCTL_None:
                                if (type == RequestType.RT_User && activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, activity.getString(R.string.no_update),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                break;
                            // Forced and silent updates share one path: the dialog opens with
                            // KEY_IS_USER_OPT false, whatever the request type.
                            case UPCTL_UserForce:// 强制更新
                            case UPCTL_SlientUpdate:// 静默更新
                                intent.putExtra("KEY_IS_USER_OPT", false);
                                activity.startActivity(intent);
                                break;
                            case UPCTL_UserOpt:// 用户选择更新
                                // The tip flag is raised only for automatic checks. A user check
                                // still records the version and opens the dialog.
                                if (type == RequestType.RT_Auto) {
                                    isShowUpdateTip = true;
                                }
                                lastUpdateVersion = res.getVersion();
                                intent.putExtra("KEY_IS_USER_OPT", true);
                                activity.startActivity(intent);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    // Re-enters this method with null, so a user check shows the network toast and
                    // an automatic one stays silent.
                    onComplete(null); // a malformed answer is told like no answer
                }
            }
        });
    }

    /**
     * 最多五小时更新一次
     */
    public static boolean isNeedUpdate() {
        // Checks are limited to once per five hours (18,000,000 ms). The time is stored when a
        // check is allowed, before any reply arrives, so a failed request still uses up the
        // window.
        if (mSp != null) {
            try {
                // Returns false unless external storage is mounted.
                if (!"mounted".equals(Environment.getExternalStorageState())) {
                    return false;
                }
                long lastTime = mSp.getLong(SharedPerferenceKey.LAST_AUTO_CHECK_UPDATE_TIME,
                        -1);
                long nowTime = System.currentTimeMillis();
                // -1 means no check was ever recorded, so the current time is saved and a check
                // runs.
                if (lastTime == -1) {
                    mSp.edit()
                            .putLong(SharedPerferenceKey.LAST_AUTO_CHECK_UPDATE_TIME, nowTime)
                            .commit();
                    return true;
                } else if (nowTime - lastTime < 0
                        || nowTime - lastTime > 1000L * 60 * 60 * 5
                ) {
                    mSp.edit()
                            .putLong(SharedPerferenceKey.LAST_AUTO_CHECK_UPDATE_TIME, nowTime)
                            .commit();
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
