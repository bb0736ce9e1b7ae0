/*
 * The single callback through which IXXPlugin.init reports one of three outcomes.
 */
package com.alnoVo.DanMuKu.plugin.apk;

/**
 * 插件初始化结果回调
 */
public interface XXPluginInitObsv {

	enum InitResult {
		InitFail,           // 初始化失败
		InitSuccShowView,   // 成功, 显示插件界面
		InitSuccShowToast   // 成功, 只提示一句话
	}

	void onInitFinish(InitResult initResult);
}
