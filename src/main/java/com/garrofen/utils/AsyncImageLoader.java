/*
 * Loads bitmaps from a file path or an http/https address on a three-thread pool, caches them in
 * memory by path, and applies them on the main thread as a background or as image content. Each
 * call records the path as the view's latest request. A result that arrives after the view has
 * been asked for another path is dropped, so recycled list rows don't show stale images. Cache
 * hits are applied at once on the calling thread.
 */
package com.garrofen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片：本地文件路径或http地址，加载完成前显示占位图。
 * setItemPicAsync 设置为背景，setItemSrcAsync 设置为图片内容。
 */
public class AsyncImageLoader {

	private static AsyncImageLoader sInstance;

	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Capacity counts entries, not bytes, because sizeOf isn't overridden: the 65th distinct path
	 * evicts the least recently used bitmap.
	 */
	private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(64);
	// 每个ImageView最后一次请求的地址，列表复用时丢弃过期的结果
	private final Map<ImageView, String> mRequests = new WeakHashMap<ImageView, String>();

	public static synchronized AsyncImageLoader getInstance() {
		if (sInstance == null) {
			sInstance = new AsyncImageLoader();
		}
		return sInstance;
	}

	public void setItemPicAsync(String path, ImageView view, int defaultRes) {
		load(path, view, view.getResources().getDrawable(defaultRes), false);
	}

	public void setItemPicAsync(String path, ImageView view, Drawable defaultDrawable) {
		load(path, view, defaultDrawable, false);
	}

	public void setItemSrcAsync(String path, ImageView view, int defaultRes) {
		load(path, view, view.getResources().getDrawable(defaultRes), true);
	}

	private void load(final String path, final ImageView view, Drawable placeholder, final boolean src) {
		// Recorded first, so that even a null path or a cache hit supersedes a load still pending
		// for this view.
		mRequests.put(view, path);
		Bitmap cached = path == null ? null : mCache.get(path);
		if (cached != null) {
			show(view, cached, src);
			return;
		}
		// The placeholder goes into the same slot the result will use; a null placeholder leaves
		// the old picture until the load ends.
		if (placeholder != null) {
			if (src) {
				view.setImageDrawable(placeholder);
			} else {
				view.setBackgroundDrawable(placeholder);
			}
		}
		if (path == null) {
			return;
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// A failed decode or download leaves the placeholder and caches nothing, so the
				// next call tries again.
				final Bitmap bitmap = decode(path);
				if (bitmap == null) {
					return;
				}
				// Cached even if the view has moved on, so a later request for this path is a hit.
				mCache.put(path, bitmap);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked on the main thread against the view's latest path.
						if (path.equals(mRequests.get(view))) {
							show(view, bitmap, src);
						}
					}
				});
			}
		});
	}

	private void show(ImageView view, Bitmap bitmap, boolean src) {
		if (src) {
			view.setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	private static Bitmap decode(String path) {
		if (!path.startsWith("http://") && !path.startsWith("https://")) {
			return BitmapFactory.decodeFile(path);
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
