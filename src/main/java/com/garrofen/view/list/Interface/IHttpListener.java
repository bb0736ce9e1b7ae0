/*
 * Three outcomes a request reports; success and failure also carry the command and a result
 * object.
 */
package com.garrofen.view.list.Interface;

/**
 * 网络请求结果回调
 */
public interface IHttpListener {

	void onSuccess(int cmd, Object obj);

	void onNetException();

	void onFailure(int cmd, Object obj);
}
