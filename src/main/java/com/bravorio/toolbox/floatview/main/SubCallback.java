/*
 * Declares the callback a loading view fires when its progress finishes.
 */
package com.bravorio.toolbox.floatview.main;

public class SubCallback {
	


	public interface ScriptLoadingFinishCallback {
		public void onFinish(Object... objects);
	}
}
