/*
 * Callback a plugin view fires when its empty area is tapped.
 */
package com.alnoVo.DanMuKu.plugin.apk;

/**
 * 插件界面点击空白处的回调, 宿主据此关闭插件界面
 */
public interface IXXClickBlankListener {

	void onClickBlank();
}
