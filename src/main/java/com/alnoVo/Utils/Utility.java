/*
 * Runs shell commands under su for file work, plus one plain recursive delete. Each public Proxy
 * method builds double-quoted shell lines and hands them to runAsRootQuietly. That method finds su
 * in fixed directories, pipes the lines into one su process and returns true only on exit code 0.
 */
package com.alnoVo.Utils;

import android.util.Log;

import com.bravorio.toolbox.config.Params;
import com.garrofen.utils.ContextFinder;
import com.garrofen.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 需要 root 权限的文件操作, 命令经 su 执行, 输出由 StreamPrinter 读出写日志。
 * 没有 su 时只记日志并返回 false。
 */
public class Utility {
	public static final String TAG = "Utility";

	private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"};

	/** 以 root 执行命令, 返回是否全部成功; 没有 su 或执行失败时记日志并返回 false */
	private static boolean runAsRootQuietly(String... cmds) {
		try {
			return runAsRoot(cmds);
		} catch (IOException | InterruptedException e) {
			Log.w(TAG, "root command failed: " + e.getMessage());
			return false;
		}
	}

	private static boolean runAsRoot(String... cmds) throws IOException, InterruptedException {
		String su = null;
		for (String dir : SU_DIRS) {
			if (new File(dir + "su").exists()) {
				su = dir + "su";
				break;
			}
		}
		if (su == null) {
			throw new IOException("su not found");
		}
		Process process = Runtime.getRuntime().exec(su);
		// Both output streams are drained on their own threads, so a command with a lot of output
		// cannot fill a pipe and stall waitFor.
		new StreamPrinter(process.getInputStream(), "OUTPUT").start();
		new StreamPrinter(process.getErrorStream(), "ERROR").start();
		DataOutputStream os = new DataOutputStream(process.getOutputStream());
		for (String cmd : cmds) {
			Log.d(TAG, "su>" + cmd);
			os.writeBytes(cmd + "\n");
		}
		// exit plus closing the stream end the su shell so waitFor can return. The result is the
		// shell's exit status, not a per-command check.
		os.writeBytes("exit\n");
		os.flush();
		os.close();
		return process.waitFor() == 0;
	}

	/** 递归删除文件或目录(应用自己的文件, 不经 su) */
	public static void RemoveFile(String path) throws IOException {
		if (!FileUtils.deleteDirectory(path)) {
			throw new IOException("remove failed: " + path);
		}
	}

	public static boolean doMkdirProxy(String dir) {
		return runAsRootQuietly("mkdir -p \"" + dir + "\"", "chmod 777 \"" + dir + "\"");
	}

	public static boolean doRemoveFileProxy(String path) {
		return runAsRootQuietly("rm -f \"" + path + "\"");
	}

	/** 源文件放开读权限, 并在 link 处建立指向它的符号链接 */
	public static boolean doSymlinkAndChmodeProxy(String src, String link) {
		return runAsRootQuietly("chmod 644 \"" + src + "\"", "ln -sf \"" + src + "\" \"" + link + "\"");
	}

	/**
	 * 更新 native 层读取的已装辅助列表 xx-filter/assistant.json
	 *
	 * @param type 1 安装, 2 卸载, 3 更新
	 */
	public static boolean doUpdateAssistantJSONProxy(int type, int[] ucIds) {
		String path = String.format(Params.NATIVE_CONFIGDIR_PATH, ContextFinder.getApplication().getPackageName())
				+ "/assistant.json";
		// Merges rather than overwrites. Existing assist ids are kept unless they appear in ucIds,
		// and ucIds are appended for any type except 2. Example: a file with [1,2,3] and ucIds
		// [2,4] gives [1,3,2,4] for type 1 and [1,3] for type 2.
		try {
			JSONArray ids = new JSONArray();
			// A missing or unreadable file starts from an empty list. A file without an assist
			// array also yields an empty list, through the null check in the loop.
			StringBuilder old = new File(path).canRead() ? FileUtils.readFile(path, "UTF-8") : null;
			if (old != null) {
				ids = new JSONObject(old.toString()).optJSONArray("assist");
			}
			JSONArray result = new JSONArray();
			for (int i = 0; ids != null && i < ids.length(); i++) {
				if (!contains(ucIds, ids.getInt(i))) {
					result.put(ids.getInt(i));
				}
			}
			if (type != 2) {
				for (int id : ucIds) {
					result.put(id);
				}
			}
			String json = new JSONObject().put("assist", result).toString();
			// Written with echo inside single quotes under su, then set to 644. Any exception
			// along the way is logged and gives false.
			return runAsRootQuietly("echo '" + json + "' > \"" + path + "\"", "chmod 644 \"" + path + "\"");
		} catch (Exception e) {
			Log.w(TAG, "update assistant json failed: " + e);
			return false;
		}
	}

	private static boolean contains(int[] ids, int id) {
		for (int i : ids) {
			if (i == id) {
				return true;
			}
		}
		return false;
	}
}
