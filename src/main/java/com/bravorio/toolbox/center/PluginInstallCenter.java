/*
 * Downloads a plugin package on one worker thread, unpacks it into a per-uid directory beside the
 * app cache, records it in the plugin database, and reports the result to a per-call listener and
 * to registered observers on the main thread. install checks for an emulator and for a network
 * connection, and then doInstall queues a task. That task shows the progress dialog, downloads to
 * a temporary file, calls doConfigPluginFile and deletes the temporary file. The shared
 * mLoadingDialog is created, updated and cleared only inside main-thread posts. uninstall runs
 * synchronously on the caller's thread: it removes the directory and the database row, then
 * notifies.
 */
package com.bravorio.toolbox.center;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.db.UserPluginDao;
import com.bravorio.toolbox.model.UserPlugin;
import com.bravorio.toolbox.utils.DialogFactory;
import com.alnoVo.Utils.Utility;
import com.garrofen.utils.ContextFinder;
import com.garrofen.utils.EmulatorDetector;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.MD5Helper;
import com.garrofen.utils.NetworkUtil;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.base.LogTool;
import com.garrofen.utils.io.UpZip;
import com.garrofen.utils.net.HttpGetUtil;
import com.garrofen.utils.net.HttpPostUtil;
import com.garrofen.widget.RoundProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 安装、卸载助手类
 */
public class PluginInstallCenter {

    /**
     * Each plugin is unpacked into a subdirectory named after its uid, so uid 7 ends up in the
     * cache directory's parent under "/app_plugin/7/". doUninstall and doConfigPluginFile both
     * build their paths from this prefix.
     */
    public static final String NATIVE_PLUGIN_PATH = ContextFinder.getApplication().getCacheDir().getParent() + "/app_plugin/";
    private static final String TAG = "PluginInstallCenter";

    private static PluginInstallCenter mInstance;

    public static PluginInstallCenter getInstance()
    {
        if(mInstance==null)
        {
            mInstance=new PluginInstallCenter();
        }
        return mInstance;
    }

    /**
     * Per-call callbacks. onInstalling is called directly on the download worker thread. Success
     * and failure are posted to the main thread one second after the dialog shows the result, and
     * onUninstallSuccess fires synchronously from uninstall.
     */
    public interface PluginInstallListener
    {
        public void onInstalling(UserPlugin product, int total, int cur);
        void onInstallSuccess(UserPlugin product);
        public void onInstallFailure(UserPlugin product);

        void onUninstallSuccess(UserPlugin product);
    }


    /**
     * Observers for notifyAll. The list is read on the main thread inside a posted runnable, and
     * register skips null entries and duplicates.
     */
    private List<IPluginInstallObserver>  mObserverList =new ArrayList();

    /**
     * With a single worker, a second install waits until the first task has finished, so only one
     * download and one dialog are active at a time.
     */
    private Executor                    mThreadPool =   Executors.newFixedThreadPool(1);
    /**
     * Main-looper handler used for every dialog change and for the delayed listener callbacks,
     * because the download runs off the UI thread.
     */
    private Handler                     mHandler    =   new Handler(ContextFinder.getApplication().getMainLooper());

    /**
     * Read by the worker thread in updateProgress and written by main-thread posts.
     * showLoadingDialog sets it and showLoadingSuccess clears it.
     */
    private PluginInstallDialog        mLoadingDialog;

    private UserPluginDao               mPluginDao  = new UserPluginDao(ContextFinder.getApplication());

    private PluginInstallCenter()
    {

    }


    /**
     * The emulator check comes first and shows an informational dialog. Without a network only a
     * toast is shown. In neither case is the listener called.
     */
    public void install(final Context context,final UserPlugin product, final  PluginInstallListener listener) {

        if (EmulatorDetector.isEmulator())
        {
            DialogFactory.showBaseDialog(context,
                    context.getString(R.string.tips),
                    context.getString(R.string.xx_simulator_env_ban_assist_content),
                    "我知道",
                    null,
                    null,
                    null,
                    true, false);

        }else {
            if (!NetworkUtil.isConnected(context)) {
                ToastUtils.show(context
                        .getString(R.string.dialog_install_script_net_error_content));

            } else {
                doInstall(context, product, listener);
            }
        }

    }

    /**
     * The toast and the listener callback happen even if no plugin files existed, because
     * doUninstall always deletes the database row and reports no failure.
     */
    public void uninstall(Context context,UserPlugin product,PluginInstallListener listener)
    {
        {
            doUninstall(context,product.getUid());
            ToastUtils.show(context, "卸载成功");
            notifyOutsideForChange(context, false, product);
            if(listener!=null)
            {
                listener.onUninstallSuccess(product);
            }
        }
    }

    public void register(IPluginInstallObserver observer)
    {
        if(observer!=null && !mObserverList.contains(observer))
        {
            mObserverList.add(observer);
        }
    }

    public void unregister(IPluginInstallObserver observer)
    {
        if(observer!=null && mObserverList.contains(observer))
        {
            mObserverList.remove(observer);
        }
    }

    /**
     * Posts to the main thread so observers are always called there. The boolean is mapped to
     * IT_INSTALL or IT_UNINSTALL.
     */
    private void notifyAll(final boolean isInstall,final UserPlugin product)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for(IPluginInstallObserver observer : mObserverList)
                {
                    if(observer!=null)
                    {
                        observer.onPluginChange(isInstall? IPluginInstallObserver.InstallType.IT_INSTALL: IPluginInstallObserver.InstallType.IT_UNINSTALL,product);
                    }
                }
            }
        });
    }

    private void doUninstall(Context context, int id) {

        // File.delete removes only files or empty directories, so a populated plugin directory
        // falls through to Utility.RemoveFile.
        File file = new File(NATIVE_PLUGIN_PATH + id);

        if (file.exists()) {
            if (!file.delete()) {
                // plain delete failed, fall back to recursive removal
                try {
                    Utility.RemoveFile(file.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The proxy update with code 2 runs only when the directory existed.
            // doConfigPluginFile uses codes 1 and 3 for the same call.
            int[] ucIds = {id};
            Utility.doUpdateAssistantJSONProxy(2, ucIds);
        }
        // The row is deleted even when no directory exists, so a record without files is still
        // cleared.
        mPluginDao.delete(id);
    }

    /**
     * A null context or product returns silently, with no dialog and no listener callback.
     */
    private void doInstall(final Context context, final UserPlugin product,
                           final PluginInstallListener listener) {

        if(context==null || product==null)
        {
            return;
        }

        // Posted one second after showLoadingSuccess, so the listener runs at about the time the
        // dialog's own timer dismisses it.
        Runnable installEndRunnable=new Runnable() {
            @Override
            public void run() {

                if(listener!=null)
                {
                    listener.onInstallSuccess(product);
                }
            }


        };

        Runnable installTask = new Runnable() {
            public void run() {
                // shown when this install starts: installs run one at a time, each with its dialog
                showLoadingDialog(context);

                // The temporary name is per uid, for example "7_plugin_tmp" in the cache
                // directory. It is deleted at the end of the task whether the install succeeded or
                // not.
                File file = new File(context.getCacheDir(),
                        product.getUid() + "_plugin_tmp");
                FileUtils.createDir(file.getParent());

                // A blocking download on the worker thread. Progress arrives on this thread, which
                // is why updateProgress posts to the main thread while onInstalling is called
                // directly.
                boolean ret = HttpGetUtil.downloadFile(
                        product.getMessage().getSbInfo().getPackageFile().getUrl(),
                        file.getAbsolutePath(), new HttpPostUtil.HttpPostListener() {
                            @Override
                            public void onProgress(int total, int cur, Object... userdata) {

                                updateProgress(total,cur);

                                if(listener!=null)
                                {
                                    listener.onInstalling(product,total,cur);
                                }
                            }
                        });

                // The && short-circuit keeps a failed download from being unpacked or recorded.
                if (ret && doConfigPluginFile(context, product, file))
                {
                    // Observers hear of the install before the dialog switches to its success
                    // state.
                    notifyOutsideForChange(context,true,product);
                    showLoadingSuccess(context);
                    mHandler.postDelayed(installEndRunnable, 1000);
                } else {

                    showLoadingFailed(context);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null)
                            {
                                listener.onInstallFailure(product);
                            }
                        }
                    }, 1000);
                }
                FileUtils.deleteFile(file);
            }
        };

        // Queues the task and returns at once, so install never blocks the caller.
        mThreadPool.execute(installTask);

    }

    private void notifyOutsideForChange(Context context,boolean isInstall,UserPlugin product)
    {
        notifyAll(isInstall,product);
    }

    /**
     * Clears any old plugin directory, unzips the download into it, then adds or updates the
     * database record. It returns false only when the delete or the unzip throws, and in that case
     * the database is left untouched.
     */
    private boolean doConfigPluginFile(Context context,UserPlugin product,
                                       File assistZip) {

        boolean result = true;

        String assistDir = NATIVE_PLUGIN_PATH + product.getUid() + "/";


        try {
            FileUtils.deleteDirectory(assistDir);
            UpZip.unAssistZipFiles(product.getUid(), assistZip, context,
                    assistDir);
        } catch (Exception e) {
            // The log carries the exception message plus either a null marker or the file's MD5,
            // so a missing download can be told apart from a damaged one.
            String fileErrorMsg = null;
            if (assistZip == null) {
                fileErrorMsg = "\n" + e.getMessage() + "\n(file is null)";
            } else {
                fileErrorMsg = "\n" + e.getMessage() + "\n"
                        + MD5Helper.getFileMD5(assistZip);
            }
            LogTool.i(TAG, "doConfigPluginFile " + fileErrorMsg);

            result = false;
            return result;
        }


        // With no existing row, a delete runs before the add and the proxy is told with code 1. An
        // existing row is updated in place and reported with code 3.
        if (!mPluginDao.exist(product.getUid())) {
            mPluginDao.delete(product.getUid());
            mPluginDao.add(product.getMessage());
            int[] ucIds = {product.getUid()};
            Utility.doUpdateAssistantJSONProxy(1, ucIds);
        } else {
            mPluginDao.update(product.getMessage());
            int[] ucIds = {product.getUid()};
            Utility.doUpdateAssistantJSONProxy(3, ucIds);
        }

        return result;
    }

    /**
     * The dialog is built inside the post, so mLoadingDialog is still null until this runs.
     * Progress callbacks that arrive earlier are skipped by updateProgress.
     */
    private void showLoadingDialog(final Context context)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog = new PluginInstallDialog(context);
                mLoadingDialog.show();
            }
        });
    }

    /**
     * The null check runs on the worker thread, and the dialog update itself runs later on the
     * main thread.
     */
    private void updateProgress(final int total,final int cur) {
        if (mLoadingDialog != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mLoadingDialog.updateProgress(total, cur);
                }
            });
        }
    }

    /**
     * Unlike success, this leaves mLoadingDialog set. The dialog dismisses itself after one
     * second, and the next install's showLoadingDialog replaces the field.
     */
    private void showLoadingFailed(final Context context) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.showLoadingFailed(context
                        .getString(R.string.plugin_install_failed));
            }
        });
    }

    /**
     * Formats the success string with an empty name and lets the dialog's one-second timer dismiss
     * it. The field is cleared at once so later progress updates are skipped.
     */
    private void showLoadingSuccess(final Context context) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.showLoadingSuccess("");
                mLoadingDialog.dismissDialog();
                mLoadingDialog = null;
            }
        });
    }

    /**
     * Install dialog with installing, success and failure text states and a round progress bar.
     * Only the one-argument constructor calls initWidget, so the other constructors leave the
     * views null.
     */
    public static class PluginInstallDialog extends Dialog {
        TextView mInstallSuccTv;
        TextView mInstallFailTv;
        TextView mInstallingTv;
        RoundProgressBar mInstallingPb;

        public PluginInstallDialog(Context context) {
            super(context);
            initWidget();
        }

        public PluginInstallDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        public PluginInstallDialog(Context context, boolean cancelable,
                                   DialogInterface.OnCancelListener listener) {
            super(context, cancelable, listener);
        }

        private void initWidget() {
            this.setCancelable(false);
            setCanceledOnTouchOutside(false);

            getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // requestFeature must come before setContentView, or Android throws.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.view_plugin_install_loading);

            mInstallingTv = (TextView) findViewById(R.id.tv_installing);
            mInstallSuccTv = (TextView) findViewById(R.id.tv_install_succ);
            mInstallFailTv = (TextView) findViewById(R.id.tv_install_failed);
            mInstallingPb = (RoundProgressBar) findViewById(R.id.pb_loading);
            // A maximum of 1 with progress 0 shows an empty bar until the first download callback
            // sets the real total and current values.
            mInstallingPb.setMax(1);
            mInstallingPb.setProgress(0);
        }

        public void updateProgress(final int total, final int cur) {
            mInstallingPb.setMax(total);
            mInstallingPb.setProgress(cur);
        }

        /**
         * Shows only the failure text, shows the dialog if it was hidden, and schedules its own
         * dismissal, just as showLoadingSuccess does.
         */
        public void showLoadingFailed(final String content) {
            mInstallFailTv.setVisibility(View.VISIBLE);
            mInstallFailTv.setText(content);

            mInstallingPb.setVisibility(View.GONE);
            mInstallingTv.setVisibility(View.GONE);
            mInstallSuccTv.setVisibility(View.GONE);
            if (!isShowing()) {
                this.show();
            }
            dismissDialog();
        }

        public void showLoadingSuccess(String name) {
            mInstallSuccTv.setVisibility(View.VISIBLE);
            mInstallSuccTv.setText(String.format(getContext().getString(
                    R.string.plugin_install_succ), name));

            mInstallingPb.setVisibility(View.GONE);
            mInstallingTv.setVisibility(View.GONE);
            mInstallFailTv.setVisibility(View.GONE);
            if (!isShowing()) {
                this.show();
            }
            dismissDialog();
        }

        /**
         * Uses a fresh main-looper handler to dismiss the dialog one second later, matching the
         * delay of the listener callbacks.
         */
        private void dismissDialog() {
            new Handler(getContext().getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 1000);
        }
    }

}
