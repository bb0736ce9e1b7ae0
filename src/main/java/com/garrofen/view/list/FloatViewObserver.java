/*
 * Contract an observer implements to redraw its UI for each message type.
 */
package com.garrofen.view.list;

/**
 * 浮窗界面刷新观察者, 由 FloatViewSubject 按消息类型在主线程回调
 */
public interface FloatViewObserver {

	void refreshUI(int type, Object... objects);
}
