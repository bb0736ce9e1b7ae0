package com.bravorio.toolbox.config;

/**
 * intent通信用的key,若作用范围有限,请不要放在这里。
 */
public class IntentKey {

    /** Splash的网页的路径 */
    public static final String SPLASH_URL = "SPLASH_URL";

    /** Splash的网页的标题 */
    public static final String SPLASH_TITLE = "SPLASH_TITLE";

    /** 当前Tab所在Activity */
    public static final String MainActivityTab = "MainActivityTab";
    /** 当前Tab=1,商城页面Tab */
    public static final int MainActivityTab_GameMarket = 1;

    /** 待安装的app path */
    public static final String INSTALL_PATH = "INSTALL_PATH";

    /** 下载服务当前总下载速度大小 */
    public static final String DOWNLOAD_SPEED = "DOWNLOAD_SPEED";

    /** 正在下载的服务总数 */
    public static final String DOWNLOAD_ING = "DOWNLOAD_ING";
    
    /** 分类数据的类型 */
    public static final String CATEGORY_DATA_TYPE = "CATEGORY_DATA_TYPE";
    
    /** 游戏分类 */
    public static final String GAME_CATEGORY_OBJECT = "Classify";
    
    /** 下载服务已下载文件大小 */
    public static final String DOWNLOAD_DATA = "DOWNLOAD_DATA";

    /** 下载服务文件总大小 */
    public static final String DOWNLOAD_TOTAL_SIZE = "DOWNLOAD_TOTAL_SIZE";
    
    /** 游戏名称 */
    public static final String Service_GameAppName = "GameAppName";

    /** Service悬浮窗控制 */
    public static final String Service_GameFloatViewControl = "GameFloatViewControl";

    /** 游戏包名 */
    public static final String Service_GamePkgName = "GamePkgName";
    
    /** 插件最新版本 */
    public static final String Service_GamePluginNewestVersion = "GamePluginVersion";
    
    /** 用于标志当前打开的游戏是否是脚本. */
    public static final String Service_IsFromScript = "IsFromScript";
    
    /** 用于标志当前打开的游戏是否是多开. */
    public static final String Service_IsMultiLaunchApp = "IsMultiLaunchApp";
    
    /** 插件UID */
    public static final String Service_GamePluginUid = "GamePluginUid";
    
    /** SoftData v2版本 */
    public static final String Service_GameSoftDataV2 = "GameSoftDataV2";
    
    /** 游戏加速的广告语 */
    public static final String Service_GameSpeedWording = "GameSpeedWording";
    
    /** 收到message线程信息 */
    public static final String MESSAGE_THREAD_DATA = "MESSAGE_THREAD_DATA";

}
