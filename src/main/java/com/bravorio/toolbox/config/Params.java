/*
 * Holds shared numeric constants and a path template; CHANNEL_ID is the only field here that is
 * not final, so it can change at run time.
 */
package com.bravorio.toolbox.config;

import android.annotation.SuppressLint;

/**
 * 程序可能用到的常量数据
 */
@SuppressLint("SdCardPath")
public class Params {

    /** 推广渠道号ID */
	public static int CHANNEL_ID = 100;
	public final static int REQUEST_ID = 101;
	public final static int SERVER_ID = 1;
    public final static int LIST_DATA_SIZE = 15;
    // 当前apk运行目录 /data/data/####/xx-filter
    public final static String NATIVE_CONFIGDIR_PATH = "/data/data/%s/xx-filter";

}
