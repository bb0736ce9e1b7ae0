/*
 * Callback that tells observers which plugin was installed, updated or uninstalled.
 */
package com.bravorio.toolbox.center;

import com.bravorio.toolbox.model.UserPlugin;

/**
 * 插件安装/卸载观察者, 经 PluginInstallCenter.register 注册, 在主线程回调
 */
public interface IPluginInstallObserver {

	enum InstallType {
		IT_INSTALL,   // 安装或更新
		IT_UNINSTALL  // 卸载
	}

	void onPluginChange(InstallType type, UserPlugin product);
}
