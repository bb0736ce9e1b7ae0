/*
 * XXPluginManager sets mXXPlugin only together with code 200.
 */
package com.garrofen.utils.xxPlugin;

import com.alnoVo.DanMuKu.plugin.apk.IXXPlugin;

/**
 * 加载插件的结果: mErrCode 200 成功, 404 没有插件 apk, 500 加载入口类失败
 */
public class LoadXXPluginResult {
	public int mErrCode;
	public IXXPlugin mXXPlugin;
}
