/*
 * Builds a protobuf request for software data by package name and posts it asynchronously, then
 * logs the software ad title from the parsed reply.
 */
package com.bravorio.toolbox.http;

import android.util.Log;

import com.TALLEDOR.Proto.PBUtility.UserInfoTool;
import com.TALLEDOR.Proto.XXGameCenter;
import com.TALLEDOR.Proto.XXPBBase;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public class SoftDataRequest {
	public static void getSoftwareAD() {
		
	}
	public static void getByPkgName(String pkgName) {
		// The base header fixes request ID 101, server ID 1 and the function name
		// REQUEST_SOFTDATA_BYPKGNAME.
		XXPBBase.RequestBase reqbase = XXPBBase.RequestBase
				.newBuilder()
				.setRequestID(101)
				.setServerID(1)
				.setRequestFunction(
						"REQUEST_SOFTDATA_BYPKGNAME").build();
		// The message also carries the current user info from UserInfoTool.get() and the given
		// package name.
		XXGameCenter.RequestSoftDataByPkgName reqSoftDataByPkgName = XXGameCenter.RequestSoftDataByPkgName
				.newBuilder().setRequestBase(reqbase)
				.setUserInfo(UserInfoTool.get()).setPkgName(pkgName)
				.build();
		String url = "http://sapi.gamebox.example/SoftDataByPkgName.php";
		// AsyncNetRunner.requst receives the serialized message bytes and this listener.
		AsyncNetRunner.requst(url, reqSoftDataByPkgName.toByteArray(),
				new HttpRequestListener() {
					// Errors and IOExceptions are ignored, so failures leave no log.
					public void onIOException(IOException e) {
					}

					public void onError() {
					}

					public void onComplete(byte[] res) {
						if(res != null) {
							try {
								// A body that does not parse as ResponseSoftDataByPkgName is
								// dropped by the empty catch.
								XXGameCenter.ResponseSoftDataByPkgName resSoftDataByPkgName =  XXGameCenter.ResponseSoftDataByPkgName.parseFrom(res);
								// The title is logged at error level under tag "AD", followed by
								// "~~".
								Log.e("AD", resSoftDataByPkgName.getAppObject().getGameObject().getSoftwareAd().getTitle()+"~~");
							} catch (InvalidProtocolBufferException e) {
							}
						}
					}
				});
	}
}
