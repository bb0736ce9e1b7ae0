/*
 * Sends user feedback text with contact details, device model and user info to the base API. The
 * outcome reaches the caller's Handler as an empty message whose what field carries a result code.
 * The request is wrapped into a common package and posted on a new thread by AsyncNetRunner. The
 * Handler receives the server's result, 1999 for parse, protocol or login errors, or
 * NetworkException.CODE for network failures.
 */
package com.bravorio.toolbox.http;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.TALLEDOR.Proto.PBUtility.PBBuilder;
import com.TALLEDOR.Proto.PBUtility.PBConverter;
import com.TALLEDOR.Proto.PBUtility.UserInfoTool;
import com.TALLEDOR.Proto.XXBaseAPI;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.exception.NetworkException;
import com.bravorio.toolbox.exception.NotLoginException;
import com.bravorio.toolbox.exception.ProtoErrorException;
import com.bravorio.toolbox.exception.ProtoParseException;

import java.io.IOException;

public class FeedbackRequest {


    public static void sendFeedback(String content, String phone, String qq, String email, final Handler handler) {

        // Nothing is sent and no message is posted when content is empty or there is no handler to
        // report to.
        if (TextUtils.isEmpty(content) || handler == null) {
            return;
        }
        XXBaseAPI.XXBaseAPIReq req = XXBaseAPI.XXBaseAPIReq
                .newBuilder()
                .setDetails(content)
                .setPhoneNumber(phone)
                .setQqNumber(qq)
                .setEmailAddress(email)
                .setUserInfo(UserInfoTool.get())
                .setDeviceName(Build.MODEL)
                .build();

        XXBaseAPI.XXBaseAPIProto.Builder builder = XXBaseAPI.XXBaseAPIProto
                .newBuilder()
                .setResult(0)
                .setSubcmd(5)
                .setBaseapiReq(req);
        byte[] datas = PBBuilder.buildCommonPkg(PBConverter.CMD_BASE_API, builder.build().toByteString()).toByteArray();


        AsyncNetRunner.requst(URLS.REQUEST_BASE_API, datas, new HttpRequestListener() {

            @Override
            public void onIOException(IOException exception) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete(byte[] result) {
                try {
                    // A null result is also handed to convert. onIOException and onError post
                    // nothing, so every message the Handler gets comes from here.
                    XXBaseAPI.XXBaseAPIProto proto = (XXBaseAPI.XXBaseAPIProto) PBConverter.convert(result);
                    handler.sendEmptyMessage(proto.getResult());
                } catch (ProtoParseException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1999);
                } catch (ProtoErrorException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1999);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(NetworkException.CODE);
                } catch (NotLoginException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1999);
                }
            }
        });
    }
}
