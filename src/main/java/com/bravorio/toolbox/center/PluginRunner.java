/*
 * Opens a plugin for a game package. runPlugin stores the id and the package name, shows a
 * floating loading view, loads the plugin APK, and starts its initialisation on a new thread with
 * the game's process id. The init callback turns each result into a handler message, which is
 * processed on the main thread. There the loading view is hidden, and then the plugin's view is
 * added to the floating window, its toast is shown, or an error toast is shown. mIsOnInitPlugin
 * stops a second init from starting while one is pending.
 */
package com.bravorio.toolbox.center;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.floatview.main.FloatViewFactory;
import com.bravorio.toolbox.floatview.main.FloatViewManager;
import com.bravorio.toolbox.floatview.main.FloatViewSubject;
import com.bravorio.toolbox.floatview.main.SubType;
import com.alnoVo.DanMuKu.plugin.apk.IXXClickBlankListener;
import com.alnoVo.DanMuKu.plugin.apk.XXPluginInitObsv;
import com.garrofen.utils.ContextFinder;
import com.garrofen.utils.ScreenUtils;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.base.LogTool;
import com.garrofen.utils.xxPlugin.LoadXXPluginResult;
import com.garrofen.utils.xxPlugin.XXPluginManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class PluginRunner {

    private static final String TAG = "PluginRunner";

    private static PluginRunner mInstance;
    public static PluginRunner getInstance() {
        if (mInstance == null) {
            mInstance = new PluginRunner();
        }
        return mInstance;
    }

    /**
     * Message codes sent from the init callback or the load check to mHandler. Codes 1, 4 and 5
     * share the error branch.
     */
    private static final int HANDLER_MSG_SPEED_INIT_SUCC_VIEW = 1;
    private static final int HANDLER_MSG_SPEED_INIT_FAIL = 2;
    private static final int HANDLER_MSG_PLUGIN_INIT_SUCC_VIEW = 3;
    private static final int HANDLER_MSG_PLUGIN_INIT_FAIL = 4;
    private static final int HANDLER_MSG_PLUGIN_LOAD_APK_FAIL = 5;
    private static final int HANDLER_MSG_PLUGIN_INIT_SUCC_TOAST =6;
    private static final boolean NO_ROOT_RUN_ENABLE    = false;


    protected Context mContext;
    private int mAId;
    /**
     * Set by compareAndSet on the worker thread, and reset on the main thread once a result
     * message is handled, or in the callback for an unlisted result.
     */
    private final AtomicBoolean mIsOnInitPlugin = new AtomicBoolean();
    /**
     * Bound to the main looper because floating views and toasts are touched in every branch.
     */
    private Handler mHandler = new Handler(ContextFinder.getApplication().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_PLUGIN_INIT_SUCC_VIEW:
                    hideAssistLoading();
                    // Asks the loaded plugin for its view, passing the screen density and a
                    // blank-click listener that returns the floating window to the small float
                    // view.
                    View assistView = XXPluginManager.getInstance().getAssistPlugin(mAId).mXXPlugin.getView(ContextFinder.getApplication(),
                            ScreenUtils.getDp(),
                            new IXXClickBlankListener(){
                                @Override
                                public void onClickBlank(){
                                    FloatViewManager.backToViewByTag(FloatViewFactory.FLOAT_SMALL_FLOAT_VIEW);
                                }
                            }
                            );
                    // A null view leads to an error toast and a log line. Otherwise the view is
                    // added under the assist parent float view.
                    if(assistView == null){
                        ToastUtils.show(ContextFinder.getApplication(), ContextFinder.getApplication().getResources().getText(R.string.assist_run_error), true);
                        LogTool.e(TAG, "assistCtrl.getAssistView is null");
                    }else {
                        FloatViewManager.addView(FloatViewFactory.FLOAT_ASSIST_PARENT, assistView);
                    }
                    mIsOnInitPlugin.set(false);
                    break;
                case HANDLER_MSG_PLUGIN_INIT_SUCC_TOAST:
                    hideAssistLoading();
                    String toastStr = XXPluginManager.getInstance().getAssistPlugin(mAId).mXXPlugin.getToastStr();
                    ToastUtils.show(ContextFinder.getApplication(), toastStr,true);
                    mIsOnInitPlugin.set(false);
                    break;

                case HANDLER_MSG_SPEED_INIT_SUCC_VIEW:
                case HANDLER_MSG_PLUGIN_INIT_FAIL:
                case HANDLER_MSG_PLUGIN_LOAD_APK_FAIL:
                    hideAssistLoading();
                    LogTool.i(TAG,"msg.what is "+msg.what);
                    // Only an APK load failure appends "(load fail)" to the error text. Init
                    // failures, and code 1, show the bare text.
                    String loadFailAppend = msg.what==HANDLER_MSG_PLUGIN_LOAD_APK_FAIL?"(load fail)":"";
                    ToastUtils.show(ContextFinder.getApplication(),
                            ContextFinder.getApplication().getResources().getText(R.string.assist_run_error)+loadFailAppend,
                            true);
                    mIsOnInitPlugin.set(false);
                    break;

            }
        }
    };

    private String mPkgName;

    /**
     * Overwrites the fields on every call. The handler reads mAId when its messages arrive, not
     * when they were sent.
     */
    public void runPlugin(Context context, int aId, String pkgName) {
        mContext = context;
        mAId = aId;
        mPkgName = pkgName;

        doOpenAssistWithRoot();
    }

    /**
     * Loads the plugin from the APK path registered for mAId. An error code other than 200 sends
     * the load-failure message without touching mIsOnInitPlugin. Otherwise a new thread looks up
     * the game's process id and runs init.
     */
    private void doOpenAssistFromApk() {
        showAssistLoading();
        String apkpath = XXPluginManager.getInstance().getGameAssistUiApkPath(mAId);
        XXPluginManager.getInstance().setAssistApkPath(apkpath);
        final LoadXXPluginResult xxPluginResult = XXPluginManager.getInstance().getAssistPlugin(mAId);
        if (xxPluginResult.mErrCode != 200) {
            mHandler.sendEmptyMessage(HANDLER_MSG_PLUGIN_LOAD_APK_FAIL);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int pid = XXPluginManager.getInstance().getGamePid(mPkgName);
                    // If an init is already pending, nothing more happens here. The loading view
                    // shown above is then hidden only when the pending init's result is handled.
                    if(mIsOnInitPlugin.compareAndSet(false, true)) {
                        xxPluginResult.mXXPlugin.init(mAId, pid, mPkgName, new XXPluginInitObsv() {
                            @Override
                            public void onInitFinish(XXPluginInitObsv.InitResult initResult) {
                                if (initResult != null) {
                                    switch (initResult) {
                                        case InitFail:
                                            mHandler.sendEmptyMessage(HANDLER_MSG_PLUGIN_INIT_FAIL);
                                            break;
                                        case InitSuccShowView:
                                            LogTool.e(TAG,"InitSuccShowView");
                                            mHandler.sendEmptyMessage(HANDLER_MSG_PLUGIN_INIT_SUCC_VIEW);
                                            break;
                                        case InitSuccShowToast:
                                            mHandler.sendEmptyMessage(HANDLER_MSG_PLUGIN_INIT_SUCC_TOAST);
                                            break;
                                        // Any other result clears the flag without sending a
                                        // message, so the loading view stays up.
                                        default:
                                            mIsOnInitPlugin.set(false);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    private void doOpenAssistWithRoot() {
        doOpenAssistFromApk();
    }

    /**
     * Creates the script loading float view, then tells the float view subject to refresh its
     * plugin-loading UI.
     */
    private void showAssistLoading() {
        FloatViewManager.createScriptLoadingView();
        FloatViewSubject.getInstance().notifyUI(SubType.REFRESH_UI_SCRIPT_PLUGIN_LOADING);
    }

    /**
     * 隐藏加载界面
     */
    private void hideAssistLoading(){
        FloatViewManager.removeScriptLoadingView();
    }
}
