/*
 * Looks up app data for a package name with a protobuf request and reports through an
 * IHttpListener. It calls onSuccess with code 1 and the app object when the reply contains one,
 * and onFailure with code 0 and null when it does not. It calls onNetException for no reply or a
 * transport error. All callbacks run on the worker thread started by AsyncNetRunner.
 */
package com.bravorio.toolbox.http;

import com.TALLEDOR.Proto.PBUtility.UserInfoTool;
import com.TALLEDOR.Proto.XXGameCenter;
import com.TALLEDOR.Proto.XXPBBase;
import com.google.protobuf.InvalidProtocolBufferException;
import com.garrofen.view.list.Interface.IHttpListener;

import java.io.IOException;

public class HttpGetSoftDataByPkg {

    public static void get(String pkgName, final IHttpListener listener) {

        // Without a listener nothing is built or sent.
        if (listener != null) {
            // The request and server ids are fixed here rather than taken from the shared params.
            XXPBBase.RequestBase base = XXPBBase.RequestBase.newBuilder().setRequestID(101).setServerID(1)
                    .setRequestFunction("REQUEST_SOFTDATA_BYPKGNAME").build();

            XXPBBase.UserInfo userinfo = UserInfoTool.get();

            XXGameCenter.RequestSoftDataByPkgName req = XXGameCenter.RequestSoftDataByPkgName
                    .newBuilder().setRequestBase(base).setUserInfo(userinfo)
                    .setPkgName(pkgName).build();

            byte[] data = req.toByteArray();

            AsyncNetRunner.requst("http://toolbox.example/SoftDataByPkgName.php", data, new HttpRequestListener() {

                        @Override
                        public void onIOException(final IOException exception) {
                            listener.onNetException();
                        }

                        @Override
                        public void onComplete(byte[] result) {

                            try {
                                if (result == null) {
                                    listener.onNetException();
                                } else {
                                    XXGameCenter.ResponseSoftDataByPkgName response = XXGameCenter.ResponseSoftDataByPkgName.parseFrom(result);
                                    if (response.hasAppObject()) {
                                        listener.onSuccess(1,
                                                response.getAppObject());
                                    } else {
                                        listener.onFailure(0,
                                                null);
                                    }
                                }

                            } catch (InvalidProtocolBufferException e) {

                                // A reply that fails to parse triggers two callbacks in this
                                // order, so a listener must handle onNetException followed by
                                // onFailure for one request.
                                listener.onNetException();

                                listener.onFailure(0,
                                        null);
                            }

                        }

                        @Override
                        public void onError() {
                            listener.onNetException();
                        }
                    }
            );

        }

    }

}
