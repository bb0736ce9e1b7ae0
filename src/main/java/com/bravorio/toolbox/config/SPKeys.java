/*
 * Holds the key names for values kept in shared preferences, such as flags for guides and tips
 * already shown, installed state, and the last app version and start time.
 */
package com.bravorio.toolbox.config;

public class SPKeys {
    
    /** 喇叭开关 */
    public static final String CR_TOOL_HORN_SWITCH = "cr_tool_horn_switch";

    /**
     * Unlike the lower-case horn switch key, this key string matches the constant's name exactly,
     * in upper case.
     */
    public static final String IS_GUOPAN_FLOAT_SHOWING = "IS_GUOPAN_FLOAT_SHOWING";
    
    /** 是否已经安装了XX */
    public static final String HAS_INSTALL_XX_2 = "HAS_INSTALL_XX_2";
    
    /** 是否已显示悬浮窗权限提示 */
    public static final String IS_SHOWED_FLOAT_PERMISSION_TIP_SHOWED = "IS_SHOWED_FLOAT_PERMISSION_TIP_SHOWED";
    
    /** 上次启动的最后时间 */
    public static final String LAST_SHOW_OPEN_STAT_TIME = "LAST_SHOW_OPEN_STAT_TIME";
    
    /** 记录上个appVersion */
    public static final String LAST_APP_VERSION = "LAST_APP_VERSION";
    
    /** 判断是否是miui重启 */
    public static final String IS_MIUI_RESTART = "is_MIUI_restart";
    
    /** 判断是否是第一次显示权限引导页 */
    public static final String IS_FIRST_SHOW_PERMISSION_GUIDE = "IS_FIRST_SHOW_PERMISSION_GUIDE";
    
    

}
