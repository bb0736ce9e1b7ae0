/*
 * Holds a user's plugin record: a uid, a display switch, an update time and a software message.
 * byteToMessage parses raw bytes into that message type but leaves the stored field unchanged.
 */
package com.bravorio.toolbox.model;

import com.TALLEDOR.Proto.XXGameAssistant;
import com.google.protobuf.InvalidProtocolBufferException;

public class UserPlugin {
	private int uid;
	/**
	 * PLUGIN_ON and PLUGIN_OFF are the intended values for Switch. setSwitch does not check its
	 * argument, so other ints are stored as given.
	 */
	public static final int PLUGIN_ON = 1;// 客户端显示插件
	public static final int PLUGIN_OFF = 0;// 客户端不显示插件
	private int Switch;
	private long updateTime;

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	private XXGameAssistant.SoftwareObject message;

	public int getSwitch() {
		return Switch;
	}

	public void setSwitch(int _switch) {

		this.Switch = _switch;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public XXGameAssistant.SoftwareObject getMessage() {
		return message;
	}

	public void setMessage(XXGameAssistant.SoftwareObject message) {
		this.message = message;
	}

	/**
	 * Returns null when the bytes fail to parse. The result is not stored, so the caller must pass
	 * it to setMessage if it should be kept.
	 */
	public XXGameAssistant.SoftwareObject byteToMessage(byte[] bytes) {
		XXGameAssistant.SoftwareObject  msg =null;
		try {
			msg = XXGameAssistant.SoftwareObject.parseFrom(bytes);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return msg;

	}

}
