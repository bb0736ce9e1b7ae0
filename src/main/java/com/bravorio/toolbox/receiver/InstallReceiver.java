/*
 * Handles package-added and package-removed broadcasts. Each broadcast first refreshes the
 * installed-app cache held in AppInfoProvider's static fields. For an add or a remove it then
 * pulls out the package name and posts one notification per registered observer to the main
 * thread. Observers live in a static list that every receiver instance and the static
 * register/unregister methods share, so they outlast any single receiver object.
 */
package com.bravorio.toolbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.bravorio.toolbox.utils.AppInfoProvider;
import com.garrofen.utils.ContextFinder;
import com.garrofen.utils.base.LogTool;

import java.util.ArrayList;

/**
 * 应用安装接收
 */
public class InstallReceiver extends BroadcastReceiver {
    private static final String TAG = "InstallReceiver";
    /**
     * 监听观察者
     */
    private static ArrayList<IAppInstallObserver> mReceiverObservers;


    /**
     * Creates the shared list only when it is absent, so building another receiver never drops
     * observers that were already registered.
     */
    public InstallReceiver() {
        if (mReceiverObservers == null) {
            mReceiverObservers = new ArrayList<>();
        }
    }

    /**
     * 注册观察者
     * @param observer
     */
    public static void register(IAppInstallObserver observer){
        if (mReceiverObservers == null) {
            mReceiverObservers = new ArrayList<>();
        }
        // There is no duplicate check, so an observer registered twice is called twice per event.
        mReceiverObservers.add(observer);
    }

    /**
     * 解注销观察者
     * @param observer
     */
    public static void unregister(IAppInstallObserver observer){
        if (mReceiverObservers == null) {
            mReceiverObservers = new ArrayList<>();
        }
        // Creating the list first keeps remove off a null list. Removing an observer that was
        // never added leaves the list unchanged, and one call removes only one of any duplicate
        // entries.
        mReceiverObservers.remove(observer);
    }

    /**
     * 通知所有观察者
     */
    public static void notifyAllObserver(final boolean isInstall, final String packageName) {
        //必须把刷新UI的操作放到主线程中
        Handler handler = new Handler(ContextFinder.getApplication().getMainLooper());
        // The posted Runnable reads mReceiverObservers when it runs on the main looper, not at
        // post time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The isInstall flag true maps to install and false maps to uninstall.
                for (IAppInstallObserver observer : mReceiverObservers) {
                    //刷新UI
                    observer.onAppInstallChange(isInstall?IAppInstallObserver.INSTALL_TYPE.install:IAppInstallObserver.INSTALL_TYPE.uninstall,packageName);
                }
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogTool.i(TAG,"onReceive action:"+intent.getAction());
        // The cache is rebuilt before any notification, so an observer reading AppInfoProvider's
        // static collections inside its callback already sees the change.
        new AppInfoProvider(context).reloadAppsList();

        // The data string of these broadcasts is a package URI, and substring(8) drops the eight
        // characters of "package:", e.g. "package:com.example.app" becomes "com.example.app".
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            ///安装
            String packageName = intent.getDataString().substring(8);

            notifyAllObserver(true, packageName);
        }

        // This is a separate if, not an else. Any action other than these two only reloads the
        // cache and notifies nobody.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            //卸载
            String packageName = intent.getDataString().substring(8);
            notifyAllObserver(false, packageName);
        }
    }
}
