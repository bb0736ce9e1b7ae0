/*
 * Integer message types that float views use as keys when they register with the subject, and that
 * they receive back in refreshUI calls.
 */
package com.bravorio.toolbox.floatview.main;

public class SubType {
	

	/**
	 * Each constant is one more than the one before, so this block runs from 1001 through 1013.
	 * Inserting a constant in the middle shifts every later value by one.
	 */
	public static final int REFRESH_TIME = 1001;
	public static final int REFRESH_BATTERY = REFRESH_TIME + 1;
	public static final int REFRESH_BE_KICK_GUILD = REFRESH_BATTERY + 1;
	public static final int REFRESH_UI_addGroupChatItem = REFRESH_BE_KICK_GUILD + 1;
	public static final int REFRESH_UI_addGuildChatItem = REFRESH_UI_addGroupChatItem + 1;
	public static final int REFRESH_UI_cleanInputText = REFRESH_UI_addGuildChatItem + 1;
	public static final int REFRESH_UI_stopAllSendingMsg = REFRESH_UI_cleanInputText + 1;
	public static final int REFRESH_UI_LOADING_LAYOUT = REFRESH_UI_stopAllSendingMsg
			+ 1;
	public static final int REFRESH_UI_SETTING_VIEW = REFRESH_UI_LOADING_LAYOUT + 1;
	public static final int REFRESH_UI_LOAD_URL = REFRESH_UI_SETTING_VIEW + 1;
	public static final int REFRESH_UI_HIDE_UNREAD_TIP = REFRESH_UI_LOAD_URL + 1;
	public static final int REFRESH_GUILD_LIST = REFRESH_UI_HIDE_UNREAD_TIP + 1;
	public static final int REFRESH_UI_SCRIPT_CENTER = REFRESH_GUILD_LIST + 1;
	
	/**
	 * A second block, 1101 through 1106, for script loading stages. The first block must stay
	 * below 1101, or codes from the two blocks would collide.
	 */
	public static final int REFRESH_UI_SCRIPT_LOADING_GANT_ROOT_START = 1101;
	public static final int REFRESH_UI_SCRIPT_LOADING_CHECK_UPDATE =   REFRESH_UI_SCRIPT_LOADING_GANT_ROOT_START+1;
	public static final int REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_START = REFRESH_UI_SCRIPT_LOADING_CHECK_UPDATE+1;
	public static final int REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_FINISH = REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_START+1;
	public static final int REFRESH_UI_SCRIPT_LOADING_FINISHING=REFRESH_UI_SCRIPT_LOADING_DOWNLOAD_UPDATE_FINISH+1;
	public static final int REFRESH_UI_SCRIPT_PLUGIN_LOADING = REFRESH_UI_SCRIPT_LOADING_FINISHING+1;
	
}
