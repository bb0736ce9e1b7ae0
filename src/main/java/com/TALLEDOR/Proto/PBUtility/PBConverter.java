/*
 * Turns a raw server response into the typed message for its command. The bytes are parsed as a
 * CommonPkg and the result code is checked first. Only a successful package has its body decoded,
 * and the cmd picks the message type. Every failure surfaces as one of four checked exceptions, so
 * callers cast the returned Object according to the cmd they sent.
 */
package com.TALLEDOR.Proto.PBUtility;

import com.TALLEDOR.Proto.XXBaseAPI;
import com.TALLEDOR.Proto.XXDataReport;
import com.TALLEDOR.Proto.XXPBBase;
import com.bravorio.toolbox.exception.NetworkException;
import com.bravorio.toolbox.exception.NotLoginException;
import com.bravorio.toolbox.exception.ProtoErrorException;
import com.bravorio.toolbox.exception.ProtoParseException;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 解析服务端返回的通用包, 按 cmd 取出协议体
 */
public class PBConverter {

	public static final int CMD_BASE_API = 1001;
	/** 通用包 result: 0成功, 未登录, 其余为出错 */
	public static final int RESULT_OK = 0;
	public static final int RESULT_NOT_LOGIN = 401;

	public static Object convert(byte[] bytes)
			throws NetworkException, ProtoParseException, ProtoErrorException, NotLoginException {
		if (bytes == null) {
			throw new NetworkException("no response");
		}
		try {
			XXPBBase.CommonPkg pkg = XXPBBase.CommonPkg.parseFrom(bytes);
			// Not-logged-in is tested before the general error check, so 401 gets its own
			// exception instead of ProtoErrorException.
			if (pkg.getResult() == RESULT_NOT_LOGIN) {
				throw new NotLoginException("cmd " + pkg.getCmd() + " not login");
			}
			if (pkg.getResult() != RESULT_OK) {
				throw new ProtoErrorException("cmd " + pkg.getCmd() + " result " + pkg.getResult());
			}
			switch (pkg.getCmd()) {
				case CMD_BASE_API:
					return XXBaseAPI.XXBaseAPIProto.parseFrom(pkg.getBody());
				case XXDataReport.XXDataReportProto_CMD.CMD_XXDataReportProto_VALUE:
					return XXDataReport.XXDataReportProto.parseFrom(pkg.getBody());
				default:
					throw new ProtoParseException("unknown cmd " + pkg.getCmd());
			}
		} catch (InvalidProtocolBufferException e) {
			// Corrupt envelope bytes and corrupt body bytes both end here, keeping only the
			// parser's message.
			throw new ProtoParseException(e.getMessage());
		}
	}
}
