package com.alnoVo.DanMuKu.plugin.apk;

import android.content.Context;
import android.view.View;

/**
 * 插件 apk 的入口类实现的接口, 宿主用 DexClassLoader 加载入口类后经此调用插件
 */
public interface IXXPlugin {

	/**
	 * 初始化插件, 结果经 obsv 回调(可在任意线程)
	 *
	 * @param uid     插件uid
	 * @param gamePid 游戏进程号, 游戏未运行时为 -1
	 */
	void init(int uid, int gamePid, String gamePkgName, XXPluginInitObsv obsv);

	/** 插件界面, 点击空白处时回调 listener */
	View getView(Context context, float dp, IXXClickBlankListener listener);

	/** InitSuccShowToast 时要提示的文字 */
	String getToastStr();
}
