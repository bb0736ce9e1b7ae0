package com.bravorio.toolbox.utils;

/**
 * 数据上传参数
 */
public class DataReportParams {
    
	/**
	 * Each value is the event id itself, so ids must stay unique: two constants with one value
	 * could not be told apart. Ids 1000 to 1009 cover the main screen and 1200 to 1212 the card
	 * analyzer. Declaration order does not follow id order, so check the whole list before taking
	 * a new id.
	 */
	public static final int XXDREIDCRB0X_EVENTID_APP_Start = 1000; // 启动了盒子
    
    //活动点击量
    public static final int CRB0X_EVENTID_APP_Click_ActivitySpeaker = 1007; // 点击 活动小喇叭
    //工具点击量
    public static final int CRB0X_EVENTID_APP_Click_CardAnalyzer = 1001; // 点击 卡牌分析器
    public static final int CRB0X_EVENTID_APP_Click_AuxiliaryTool = 1002; // 点击 辅助工具
    public static final int CRB0X_EVENTID_APP_Click_Video = 1004; // 点击 视频
    
    public static final int CRB0X_EVENTID_APP_Click_GameRaiders = 1003; // 点击 游戏攻略
    public static final int CRB0X_EVENTID_APP_Click_News = 1005; // 点击 新闻
    
    public static final int CRB0X_EVENTID_APP_Click_GuopanGame = 1006; // 点击 国盘赛
    public static final int CRB0X_EVENTID_APP_Click_AuxiliaryGame = 1008; // 点击 辅助游戏
    
    //更多
    public static final int CRB0X_EVENTID_APP_Click_More = 1009; // 点击 更多
    
    //**************************************卡牌分析器**************************************************
    	
    public static final int CRB0X_EVENTID_CardAnalyzer_Click_ShareMode = 1200; // 点击 随机匹配的 排名
    public static final int CRB0X_EVENTID_CardAnalyzer_Click_CardList = 1201; // 点击 卡牌排名
    public static final int CRB0X_EVENTID_CardAnalyzer_Click_Leaderboard = 1202; // 点击 卡组排名      
    
    public static final int CRB0X_EVENTID_CardAnalyzer_ShareMode_Click_ArenaCardGroupAnalysis = 1203; // 点击 竞技场卡组排名
    public static final int CRB0X_EVENTID_CardAnalyzer_ShareMode_Click_ComplexCardGroupAnalysis = 1204; // 点击 复杂卡组分析
    
    public static final int CRB0X_EVENTID_CardAnalyzer_Click_Card_Stage_Rank = 1205; // 点击   竞技场中的卡牌排名
    public static final int CRB0X_EVENTID_CardAnalyzer_CardRanking_Click_More = 1206; // 点击   卡牌排名的  更多
    
    public static final int CRB0X_EVENTID_CardAnalyzer_Click_Card_All_Rank = 1207; // 点击   全部竞技场中的卡牌排名 
    public static final int CRB0X_EVENTID_CardAnalyzer_Click_Comb_All_Rank = 1208; // 点击   全部竞技场中的卡组排名 
    
    public static final int CRB0X_EVENTID_CardAnalyzer_CardGroupRanking_Click_Detail = 1209; // 点击    卡组排名的     竞技场卡组排名
    public static final int CRB0X_EVENTID_CardAnalyzer_CardGroupRanking_Click_More = 1210; // 点击   卡组排名的  更多
    public static final int CRB0X_EVENTID_CardAnalyzer_More_Click_CheckUpdate = 1211; // 点击 更多的  检查更新
    public static final int CRB0X_EVENTID_CardAnalyzer_CardGroupRanking_Click_Feedback = 1212; // 点击 卡组排名的  反馈
    
}
