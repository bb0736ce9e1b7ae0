/*
 * Wraps a command number and an already serialized body into one CommonPkg envelope for sending.
 */
package com.TALLEDOR.Proto.PBUtility;

import com.TALLEDOR.Proto.XXPBBase;
import com.google.protobuf.ByteString;

/**
 * 把某个命令的协议体包成通用包
 */
public class PBBuilder {

	public static XXPBBase.CommonPkg buildCommonPkg(int cmd, ByteString body) {
		return XXPBBase.CommonPkg.newBuilder().setCmd(cmd).setBody(body).build();
	}
}
