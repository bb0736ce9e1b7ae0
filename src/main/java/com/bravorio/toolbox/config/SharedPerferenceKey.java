/*
 * Holds preference keys that record the last opened version, the card data version and the
 * timestamps of the last automatic checks.
 */
package com.bravorio.toolbox.config;

public class SharedPerferenceKey {

	/** 上次打开的版本 */
	public static String LAST_OPEN_VERSION = "lastOpenVersion";
	/** 上次自动升级检测的时间时间戳 */
	public static String LAST_AUTO_CHECK_UPDATE_TIME = "lastAutoCheckUpdateTime";
	/** 游戏卡牌数据的版本号 */
	public static String CARD_DATA_VERSION = "CARD_DATA_VERSION";
	/** 上次自动拉取卡牌数据的时间时间戳 */
	public static String LAST_AUTO_CHECK_CARD_DATA_UPDATE_TIME = "lastAutoCheckCardDataUpdateTime";
}
