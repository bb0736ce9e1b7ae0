/*
 * Names the shared preferences file that holds system setting values.
 */
package com.bravorio.toolbox.config;

public class SharedPerferenceFile {
	/** 系统设置相关配置 */
	public static String SETTING = "SETTING";

}
