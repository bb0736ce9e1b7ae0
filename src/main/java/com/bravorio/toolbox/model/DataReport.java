/*
 * Carries one report entry: an id, an int timestamp, a raw byte message, and up to two decoded
 * event objects of different types. All parts are set separately through setters, and nothing here
 * keeps them consistent with one another.
 */
package com.bravorio.toolbox.model;

import com.TALLEDOR.Proto.XXDataReport.CommonEventObject;
import com.TALLEDOR.Proto.XXDataReport.CommonEventObjectEx;

public class DataReport {
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getDatatime() {
		return datatime;
	}
	public void setDatatime(int datatime) {
		this.datatime = datatime;
	}
	/**
	 * Returns the stored array itself, so changes the caller makes to it also change this report's
	 * message.
	 */
	public byte[] getMessage() {
		return message;
	}
	public void setMessage(byte[] message) {
		this.message = message;
	}
	private int datatime;
	private byte[] message;
	

	private CommonEventObject commonEventObject;
	public CommonEventObject getCommonEventObject() {
		return commonEventObject;
	}
	public void setCommonEventObject(CommonEventObject commonEventObject) {
		this.commonEventObject = commonEventObject;
	}

	private CommonEventObjectEx commonEventObjectEx;

	public CommonEventObjectEx getCommonEventObjectEx() {
		return commonEventObjectEx;
	}
	public void setCommonEventObjectEx(CommonEventObjectEx commonEventObjectEx) {
		this.commonEventObjectEx = commonEventObjectEx;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Starts at 1 and keeps that value unless setType is called.
	 */
	private int type = 1;
	

}
