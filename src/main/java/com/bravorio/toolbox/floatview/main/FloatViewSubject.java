/*
 * A process-wide singleton that keeps observer lists per message type. Registration and list reads
 * are synchronized on the instance. notifyUI always delivers on the main thread: it calls
 * observers directly when already there and posts otherwise.
 */
package com.bravorio.toolbox.floatview.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrofen.view.list.FloatViewObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 浮窗消息中心: 观察者按消息类型(SubType)注册, notifyUI 在主线程回调该类型的所有观察者
 */
public class FloatViewSubject {

	private static FloatViewSubject sInstance;

	/**
	 * Each type's list is created on first registration, and an observer appears at most once per
	 * type.
	 */
	private final HashMap<Integer, List<FloatViewObserver>> mObservers = new HashMap<>();
	private Handler mHandler;

	public static synchronized FloatViewSubject getInstance() {
		if (sInstance == null) {
			sInstance = new FloatViewSubject();
		}
		return sInstance;
	}

	/**
	 * Optional, because notifyUI builds a main-looper handler itself if init was never called.
	 */
	public void init(Context context) {
		if (mHandler == null) {
			mHandler = new Handler(context.getMainLooper());
		}
	}

	public synchronized void registerSubject(int type, FloatViewObserver observer) {
		List<FloatViewObserver> list = mObservers.get(type);
		if (list == null) {
			list = new ArrayList<>();
			mObservers.put(type, list);
		}
		if (!list.contains(observer)) {
			list.add(observer);
		}
	}

	public synchronized void unRegisterSubject(int type, FloatViewObserver observer) {
		List<FloatViewObserver> list = mObservers.get(type);
		if (list != null) {
			list.remove(observer);
		}
	}

	public void notifyUI(final int type, final Object... objects) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			dispatch(type, objects);
		} else {
			if (mHandler == null) {
				mHandler = new Handler(Looper.getMainLooper());
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					dispatch(type, objects);
				}
			});
		}
	}

	private void dispatch(int type, Object... objects) {
		List<FloatViewObserver> copy;
		synchronized (this) {
			List<FloatViewObserver> list = mObservers.get(type);
			if (list == null) {
				return;
			}
			// 回调中可能注销自己, 先复制
			copy = new ArrayList<>(list);
		}
		// Callbacks run outside the lock, so an observer can register or unregister inside
		// refreshUI without deadlock or concurrent modification.
		for (FloatViewObserver observer : copy) {
			observer.refreshUI(type, objects);
		}
	}
}
