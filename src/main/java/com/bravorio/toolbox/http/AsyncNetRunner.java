/*
 * Runs HTTP requests off the calling thread and hands the raw response bytes to the listener's
 * onComplete on that worker thread. Report uploads share one cached thread pool created on first
 * use. Ordinary requests each start a new thread, optionally after a delay.
 */
package com.bravorio.toolbox.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncNetRunner {

    /**
     * 线程池
     */
    private static ExecutorService cachedThreadPool = null;

    /**
     * 如果是日志上报，单独创建线程池执行
     */
    public static void requstByDataReport(final String path, final byte[] message, final HttpRequestListener httpListener) {

        if (cachedThreadPool == null)
            cachedThreadPool = Executors.newCachedThreadPool();

        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                byte[] result = HttpManager.openUrlByDataReport(path, message);
                httpListener.onComplete(result);
            }
        });
    }

    public static void requst(final String path, final byte[] message, final HttpRequestListener httpListener) {
        new Thread() {
            @Override
            public void run() {
                byte[] result = HttpManager.openUrl(path, message);
                httpListener.onComplete(result);
            }
        }.start();
    }

    /**
     * timeout is a delay in milliseconds before sending, not a limit on the request. If the sleep
     * is interrupted, the trace is printed and the request goes out at once.
     */
    public static void requst(final String path, final byte[] message, final HttpRequestListener httpListener, final int timeout) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                byte[] result = HttpManager.openUrl(path, message);
                httpListener.onComplete(result);
            }
        }.start();
    }
}
