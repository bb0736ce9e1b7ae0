/*
 * Two callbacks, one for each clickable state view: no network and no data.
 */
package com.garrofen.view.list.Interface;

/** 状态视图(无网络/无数据)的点击回调 */
public interface OnStateViewClickListener {

    void onNoNetViewClick();

    void onNoDataViewClick();
}
