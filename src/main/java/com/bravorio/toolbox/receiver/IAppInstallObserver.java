package com.bravorio.toolbox.receiver;

/**
 * 应用监听观察者
 */
public interface IAppInstallObserver {
    /**
     * install is sent for ACTION_PACKAGE_ADDED and uninstall for ACTION_PACKAGE_REMOVED.
     */
    public static enum INSTALL_TYPE{
        install,//安装
        uninstall //卸载

    }

    /**
     * 安装广播回调
     * @param packageName：应用包名
     */
    public void onAppInstallChange(INSTALL_TYPE type, String packageName);
}
