/*
 * Holds one installed app's details for a listing: name, package, version, install time, play
 * time, and system and plugin flags. It implements IAppInfo, whose icon comes from the
 * PackageManager given to the constructor. The package name must be set before getIcon is called,
 * because the icon lookup uses it.
 */
package com.bravorio.toolbox.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bravorio.toolbox.R;
import com.multilaunch.IAppInfo;
import com.garrofen.utils.ContextFinder;

public class AppInfo implements IAppInfo {

    /**
     * The PackageManager passed here is kept only for getIcon, which uses it to look up the
     * package and load its icon.
     */
    public AppInfo(PackageManager packmanager) {
        super();
        this.packmanager = packmanager;
    }

    private long installTime = 0;
    public long getInstallTime() {
        return installTime;
    }
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    private String appname;

    private PackageManager packmanager;
    private String version;

    /**
     * A null version is replaced with "0.0.0" and stored, so callers never get null back, even if
     * setVersion(null) was called earlier.
     */
    public String getVersion() {
        if(version == null){
            version = "0.0.0";
        }
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String packname;
    private boolean isSystemApp;
    private int playtime;

    private boolean isloadPlugin;
    public boolean isIsloadPlugin() {
        return isloadPlugin;
    }
    public void setIsloadPlugin(boolean isloadPlugin) {
        this.isloadPlugin = isloadPlugin;
    }
    private Drawable icon;

    @Override
    public Drawable getIcon() {
        try {
            // The icon is loaded once and cached in the field, so later calls skip the
            // PackageManager lookup. It is not reloaded if packname changes afterwards.
            if (icon == null) {
                ApplicationInfo appInfo = packmanager.getApplicationInfo(packname, 0);
                icon = appInfo.loadIcon(packmanager);
            }

            return icon;

        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not installed, the app's launcher icon is returned instead. The
            // fallback is not cached, so each later call retries the lookup.
            return ContextFinder.getApplication().getResources().getDrawable(R.drawable.ic_launcher);
        }
    }



    public String getAppname() {
        return appname;
    }


    public void setAppname(String appname) {
        this.appname = appname;
    }


    public String getPackname() {
        return packname;
    }


    public void setPackname(String packname) {
        this.packname = packname;
    }


    public boolean isSystemApp() {
        return isSystemApp;
    }


    public void setSystemApp(boolean isSystemApp) {
        this.isSystemApp = isSystemApp;
    }


    public int getPlaytime() {
        return playtime;
    }


    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }


}
