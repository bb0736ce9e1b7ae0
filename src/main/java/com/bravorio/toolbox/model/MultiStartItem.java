/*
 * Serializable entry for a multi-launch list, pairing a package name and category with a display
 * name, an icon and an optional software record. Every value comes from the caller. Nothing here
 * loads the icon or checks that the package name is set.
 */
package com.bravorio.toolbox.model;

import android.graphics.drawable.Drawable;

import com.TALLEDOR.Proto.XXGameAssistant;

import java.io.Serializable;

public class MultiStartItem implements Serializable  {


    /**
     * Leaves pkgName null, while appName and channel keep their "未知" defaults.
     */
    public MultiStartItem() {
    }
    /**
     * Sets only the package and category; appName stays "未知" until setAppName is called.
     */
    public MultiStartItem(String pkgName, String channel) {
        this.pkgName = pkgName;
        this.channel = channel;
    }

    /**
     * Software record attached by the caller; it stays null unless setSoftData is called.
     */
    private XXGameAssistant.SoftwareObject softData;

    public XXGameAssistant.SoftwareObject getSoftData() {
        return softData;
    }

    public void setSoftData(XXGameAssistant.SoftwareObject softData) {
        this.softData = softData;
    }

    /**
     * 软件名
     */
    private String appName = "未知";
    /**
     * 包名
     */
    private String pkgName;
    /**
     * 分类
     */
    private String channel = "未知";

    /**
     * Never loaded here: the icon stays null until setIconDrawable is called.
     */
    private Drawable iconDrawable;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }


    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }


}
