/*
 * Builds network endpoint addresses by joining three private base hosts with script paths, so each
 * public field is a full endpoint; several card endpoints share one script and differ only by the
 * type query value. Fields declared without final can be reassigned at run time, so code that
 * reads them sees whatever value was last set.
 */
package com.bravorio.toolbox.config;

/**
 * 程序可能用到的网络接口
 *
 */
public class URLS {

    /**
     * The base hosts stay private, so callers only see the joined endpoint strings; each path
     * starts with a slash, so a base must not end with one.
     */
    private static final String XXBaseUrl = "http://sapi.vendorone.example";
    private static final String BaseUrl2 = "http://api2.vendorone.example";
    private static final String BaseUrl3 = "http://toolbox.vendortwo.example";

    /**
     * Not final, unlike the English variant below, so this endpoint can be replaced at run time
     * while the English one stays fixed.
     */
    public static String REQUEST_BASE_API = BaseUrl2 + "/XXBaseAPI.php";
    /**
     * A fixed full address on its own host, not built from the base hosts above.
     */
    public static final String REQUEST_BASE_API_EN = "http://api.vendorthree.example/XXBaseAPI.php";

    /** 客户端更新接口 */
    public static String URL_CLIENT_UPDATE = XXBaseUrl + "/update.php";

    /** 客户端更新接口(英文) */
    public static final String URL_CLIENT_UPDATE_EN = "http://developer.vendorthree.example/developer/developerAssistantUpdate.php";

    /** 云端开关配置 */
    public static final String URL_CLOUD_SWITCH = BaseUrl3 + "/hszz/switch.htm";
    
    /** 游戏包名配置 */
    public static final String URL_CR_PKG_CONFIG = "http://cdn.vendortwo.example/hszz_pkg.json";
    
    /** 游戏数据上传接口 */
    public static final String URL_DATA_REPROT = "http://dr.app.vendorone.example/crdatareport.php";
    /** 通过包名获取游戏数据接口V2 */
    public static final String URL_GET_SOFTDATAV2_BY_PKG = BaseUrl3 + "/SoftDataByPkgName.php";
    /** 主页 ,活动*/
    public static final String URL_HOME_ACTIVITY = "http://m.vendorone.example/hszz/";
    /** 攻略*/
    public static final String URL_HOME_STRATEGY = "http://www.vendorone.example/vendoroneh5/sdk/strategyType.html?game=hszz";
    /** 视频*/
    public static final String URL_HOME_VIDEO = "http://www.vendorone.example/vendoroneh5/gpStore/videoList.html?game=hszz";
    /** 新闻*/
    public static final String URL_HOME_NEWS = "http://www.vendorone.example/vendoroneh5/gpStore/newsList.html?game=hszz";

    /** 用户协议 */
    public static final String URL_USER_AGGREMENT_ZH = "http://dev.vendortwo.example/notice/protocol.html";

    /** 预设卡组数据 */
    public static String URL_YUSHE = BaseUrl3 + "/hszz/card_win_rate.php?type=yushe";

    /** 一键分析 */
    public static String URL_ANALYTICS = BaseUrl3 + "/hszz/kpAna.php?";

    /** 卡牌数据 */
    public static String URL_CARD_DATA = BaseUrl3 + "/hszz/card_db_info.php?";

    /** 单卡胜率数据 */
    public static String URL_CARD_WIN_RATE_DATA = BaseUrl3 + "/hszz/card_win_rate.php?type=one_cards";
    
    /** 卡牌排名数据 */
    public static String URL_ONE_CARD_RANK = BaseUrl3 + "/hszz/card_win_rate.php?type=one_cards_rank";
    
  /** 八卡卡组排名接口 */
    public static String URL_EIGHT_CARD_RANK = BaseUrl3 + "/hszz/card_win_rate.php?type=eight_cards_rank";
    /** 卡牌搭配出现率接口 */
    public static String URL_MATCH_CARD_APPEAR_RATE = BaseUrl3 + "/hszz/card_win_rate.php?type=two_cards";
}
