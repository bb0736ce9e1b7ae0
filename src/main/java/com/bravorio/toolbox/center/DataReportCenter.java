/*
 * Records the app-start event and uploads stored events. uploadData reads every DataReport row up
 * to the current second and packs each row's event into one XXDataReportReq. That request is
 * wrapped in an XXDataReportProto and a CommonPkg, then posted. Only a success reply deletes rows,
 * so a failed upload leaves them for the next call.
 */
package com.bravorio.toolbox.center;

import android.content.Context;

import com.TALLEDOR.Proto.PBUtility.PBBuilder;
import com.TALLEDOR.Proto.PBUtility.PBConverter;
import com.TALLEDOR.Proto.PBUtility.UserInfoTool;
import com.TALLEDOR.Proto.XXDataReport;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.db.DataReportDao;
import com.bravorio.toolbox.http.AsyncNetRunner;
import com.bravorio.toolbox.http.HttpRequestListener;
import com.bravorio.toolbox.model.DataReport;
import com.bravorio.toolbox.utils.DataReportParams;
import com.bravorio.toolbox.utils.DataReportUtil;
import com.garrofen.utils.base.LogTool;

import java.io.IOException;
import java.util.List;

/**
 * 数据上报: 启动事件, 以及把库中存下的事件上报 (cmd 1211)
 */
public class DataReportCenter {

	private static final String TAG = "DataReportCenter";

	public static void XXDREID_App_Start(Context context) {
		DataReportUtil.insertData(context, DataReportParams.XXDREIDCRB0X_EVENTID_APP_Start);
	}

	/**
	 * 上报当前这一秒之前存下的事件; 服务端收下后删掉这些行
	 */
	public static void uploadData(Context context) {
		final DataReportDao dao = new DataReportDao(context);
		// The same second-resolution value bounds both the query and the later delete(now), which
		// ties the delete to this batch.
		final int now = (int) (System.currentTimeMillis() / 1000);
		List<DataReport> reports = dao.findAllMessageByTime(0, now);

		XXDataReport.XXDataReportReq.Builder req = XXDataReport.XXDataReportReq.newBuilder()
				.setUserInfo(UserInfoTool.get());
		// A row adds at most one event and prefers the common form. Rows with neither event are
		// skipped.
		for (DataReport report : reports) {
			if (report.getCommonEventObject() != null) {
				req.addCommonEvents(report.getCommonEventObject());
			} else if (report.getCommonEventObjectEx() != null) {
				req.addCommonExEvents(report.getCommonEventObjectEx());
			}
		}
		// With nothing to send, no network request is made.
		if (req.getCommonEventsCount() + req.getCommonExEventsCount() == 0) {
			return;
		}
		XXDataReport.XXDataReportProto proto = XXDataReport.XXDataReportProto.newBuilder()
				.setResult(XXDataReport.XXDataReportProtoErrorCode.XXDataReport_Err_None_VALUE)
				.setSubcmd(XXDataReport.XXSUBCMD_XXDataReportProto.SUBCMD_XXDataReportProto_REQ_VALUE)
				.setDataReportReq(req)
				.build();
		byte[] data = PBBuilder.buildCommonPkg(XXDataReport.XXDataReportProto_CMD.CMD_XXDataReportProto_VALUE,
				proto.toByteString()).toByteArray();

		AsyncNetRunner.requstByDataReport(URLS.URL_DATA_REPROT, data, new HttpRequestListener() {
			@Override
			public void onComplete(byte[] res) {
				try {
					// The cast expects the data-report reply. Any other reply, parse failure or
					// error result ends in the catch and is only logged, so the rows stay.
					XXDataReport.XXDataReportProto result = (XXDataReport.XXDataReportProto) PBConverter.convert(res);
					if (result.getResult() == XXDataReport.XXDataReportProtoErrorCode.XXDataReport_Err_None_VALUE) {
						dao.delete(now);
					}
				} catch (Exception e) {
					LogTool.w(TAG, "upload failed: " + e);
				}
			}

			// Network errors leave the rows in place for the next upload.
			@Override
			public void onError() {
			}

			@Override
			public void onIOException(IOException e) {
			}
		});
	}
}
