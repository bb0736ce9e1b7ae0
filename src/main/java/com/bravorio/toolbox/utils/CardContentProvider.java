/*
 * Keeps the card reference data in static caches, reads it from JSON files under
 * CRTApplication.DATA_DIRECT, and refreshes those files from the server. initData parses each file
 * into its cache only while that cache is still null, then sorts the cards into seven stage
 * buckets that the stage, type and level queries filter through. checkDataVersion runs on a
 * background thread, compares the stored data version with the server's answer and, when the
 * server's is newer, calls downloadAndUnzipCardData to fetch and unpack the archive. The other
 * fetch methods each start a thread that writes one response body to its file. A cache that is
 * already filled is not re-read, so new files reach memory only where the cache is still null.
 */
package com.bravorio.toolbox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.bravorio.toolbox.R;
import com.bravorio.toolbox.base.CRTApplication;
import com.bravorio.toolbox.config.SharedPerferenceFile;
import com.bravorio.toolbox.config.SharedPerferenceKey;
import com.bravorio.toolbox.config.URLS;
import com.bravorio.toolbox.module.CardData;
import com.bravorio.toolbox.module.CardLevelList;
import com.bravorio.toolbox.module.CardMatch;
import com.bravorio.toolbox.module.CardTypeList;
import com.bravorio.toolbox.module.CombRankDataList;
import com.garrofen.utils.FileUtils;
import com.garrofen.utils.ToastUtils;
import com.garrofen.utils.VersionComparer;
import com.garrofen.utils.io.ZipUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡牌内容提供
 */
public class CardContentProvider {

	/**
	 * Every card, parsed from cardinfo.json; null until initData succeeds, and a null here makes
	 * most lookups call initData again.
	 */
	private static ArrayList<CardData> sCardDatas;
	/**
	 * sCardTypeList and sCardLevelList are both parsed from cardtype.json; each entry pairs a name
	 * with the ids of the cards in it.
	 */
	private static ArrayList<CardTypeList> sCardTypeList;
	/**
	 * Rank and yushe data handed out unchanged by plain getters that never call initData, so they
	 * stay null until initData has parsed their files.
	 */
	private static ArrayList<ArrayList<String>> sCardOneCardRankList;
	private static CombRankDataList sCardCombRankData;
	private static ArrayList<CardLevelList> sCardLevelList;
	/**
	 * Counter data per card id, searched linearly by getCardMatch.
	 */
	private static ArrayList<CardMatch> sCardMatchList;
	private static ArrayList<String> yusheArrayList;

	/**
	 * The three core files: isDataFileExit tests these, and initData resets the stored data
	 * version when any of them is missing.
	 */
	private static final String CARD_INFO_JSON_PATH = CRTApplication.DATA_DIRECT + "cardinfo.json";
	private static final String CARD_MATCH_JSON_PATH = CRTApplication.DATA_DIRECT + "cardmatch.json";
	private static final String CARD_TYPE_JSON_PATH = CRTApplication.DATA_DIRECT + "cardtype.json";

	/**
	 * Stage buckets rebuilt on each initData call from each card's way2get; stageArrayList keeps
	 * them in order, position 0 holding stage 1.
	 */
	private static ArrayList<CardData> oneStageArrayList;
	private static ArrayList<CardData> twoStageArrayList;
	private static ArrayList<CardData> threeStageArrayList;
	private static ArrayList<CardData> fourStageArrayList;
	private static ArrayList<CardData> fineStageArrayList;
	private static ArrayList<CardData> sixStageArrayList;
	private static ArrayList<CardData> sevenStageArrayList;
	private static ArrayList<ArrayList<CardData>> stageArrayList;

	public static final String CARD_PICS_ATTR_PATH = CRTApplication.DATA_DIRECT + "pics/attrs/";
	public static final String CARD_PICS_CARDS_PATH = CRTApplication.DATA_DIRECT + "pics/cards/";

	/**
	 * Files written by the single-purpose fetch threads; each fetch replaces its file whole.
	 */
	public static final String CARD_WIN_RATE_JSON_PATH = CRTApplication.DATA_DIRECT + "onecardwinrate.json";
	public static final String ONE_CARD_RANK_JSON_PATH = CRTApplication.DATA_DIRECT + "onecardrank.json";
	public static final String EIGHT_CARD_RANK_JSON_PATH = CRTApplication.DATA_DIRECT + "eightcardrank.json";
	public static final String MATCH_CARD_APPEAR_RATE_JSON_PATH = CRTApplication.DATA_DIRECT + "matchapperrate.json";
	public static final String YUSHE_JSON_PATH = CRTApplication.DATA_DIRECT + "yushe.json";
	/**
	 * Stops downloadAndUnzipCardData from starting a second transfer while one runs; only that
	 * method sets and clears it.
	 */
	public static boolean isDownloading = false;

	public static void initData(Context context) {
		// Each file is read on its own: one that is missing or unreadable (a fetch not yet
		// arrived) leaves only its own dataset null, and the next call reads it again.
		try {
			if (sCardDatas == null) {
				sCardDatas = CardJsonParser.parseCardInfo(FileUtils.readFile(
						CARD_INFO_JSON_PATH, "UTF-8").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (sCardTypeList == null) {
				sCardTypeList = CardJsonParser.parseCardType(FileUtils
						.readFile(CARD_TYPE_JSON_PATH, "UTF-8").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (sCardLevelList == null) {
				sCardLevelList = CardJsonParser.parseCardLevel(FileUtils
						.readFile(CARD_TYPE_JSON_PATH, "UTF-8").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (sCardMatchList == null) {
				sCardMatchList = CardJsonParser.parseCardMatchList(FileUtils
						.readFile(CARD_MATCH_JSON_PATH, "UTF-8").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (sCardOneCardRankList == null) {
				sCardOneCardRankList = CardJsonParser.parseOneCardRankList(FileUtils
						.readFile(ONE_CARD_RANK_JSON_PATH, "UTF-8").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (sCardCombRankData == null) {
				sCardCombRankData = CardJsonParser.parseCombRankDataList(FileUtils
						.readFile(EIGHT_CARD_RANK_JSON_PATH, "UTF-8").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
				if (yusheArrayList == null) {
					yusheArrayList = CardJsonParser.parseYusheDataList(FileUtils
							.readFile(YUSHE_JSON_PATH, "UTF-8").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If any core file is missing, the stored version becomes "0.0.0": checkDataVersion then
		// skips the five-hour gate and downloads again as long as VersionComparer ranks "0.0.0"
		// below the server's version.
		File file = new File(CARD_INFO_JSON_PATH);
		if (!file.exists()) {
			SharedPreferences sp = context.getSharedPreferences(
					SharedPerferenceFile.SETTING, Context.MODE_PRIVATE);
			sp.edit().putString(SharedPerferenceKey.CARD_DATA_VERSION, "0.0.0")
					.commit();
		}

		file = new File(CARD_MATCH_JSON_PATH);
		if (!file.exists()) {
			SharedPreferences sp = context.getSharedPreferences(
					SharedPerferenceFile.SETTING, Context.MODE_PRIVATE);
			sp.edit().putString(SharedPerferenceKey.CARD_DATA_VERSION, "0.0.0")
					.commit();
		}

		file = new File(CARD_TYPE_JSON_PATH);
		if (!file.exists()) {
			SharedPreferences sp = context.getSharedPreferences(
					SharedPerferenceFile.SETTING, Context.MODE_PRIVATE);
			sp.edit().putString(SharedPerferenceKey.CARD_DATA_VERSION, "0.0.0")
					.commit();
		}

		// The buckets are recreated on each call, so repeated calls never add a card twice even
		// though the caches above are kept.
		oneStageArrayList = new ArrayList<CardData>();
		twoStageArrayList = new ArrayList<CardData>();
		threeStageArrayList = new ArrayList<CardData>();
		fourStageArrayList = new ArrayList<CardData>();
		fineStageArrayList = new ArrayList<CardData>();
		sixStageArrayList = new ArrayList<CardData>();
		sevenStageArrayList = new ArrayList<CardData>();

		// Arena names must match exactly; training-camp cards join stage 1, and any other way2get
		// value lands in no bucket, so stage queries never return that card.
		if (sCardDatas != null) {
			for (CardData cardData : sCardDatas) {
				String wayString = cardData.getWay2get();
				if (wayString.equals("1阶竞技场") || wayString.equals("训练营")) {
					oneStageArrayList.add(cardData);
				} else if (wayString.equals("2阶竞技场")) {
					twoStageArrayList.add(cardData);
				} else if (wayString.equals("3阶竞技场")) {
					threeStageArrayList.add(cardData);
				} else if (wayString.equals("4阶竞技场")) {
					fourStageArrayList.add(cardData);
				} else if (wayString.equals("5阶竞技场")) {
					fineStageArrayList.add(cardData);
				} else if (wayString.equals("6阶竞技场")) {
					sixStageArrayList.add(cardData);
				} else if (wayString.equals("7阶竞技场")) {
					sevenStageArrayList.add(cardData);
				}
			}
		}

		// This order fixes the index used by getCardInfoByStage: position i holds the cards of
		// stage i + 1.
		stageArrayList = new ArrayList<ArrayList<CardData>>();
		stageArrayList.add(oneStageArrayList);
		stageArrayList.add(twoStageArrayList);
		stageArrayList.add(threeStageArrayList);
		stageArrayList.add(fourStageArrayList);
		stageArrayList.add(fineStageArrayList);
		stageArrayList.add(sixStageArrayList);
		stageArrayList.add(sevenStageArrayList);
	}

	/**
	 * 判断卡牌相关的数据文件是否存在
	 * 
	 * @return
	 */
	public static boolean isDataFileExit() {
		// Only the three core files are checked; the rank, rate and yushe files may still be
		// missing when this returns true.
		boolean isExit = false;
		File file = new File(CARD_INFO_JSON_PATH);
		if (file.exists()) {
			file = new File(CARD_MATCH_JSON_PATH);
			if (file.exists()) {
				file = new File(CARD_TYPE_JSON_PATH);
				if (file.exists()) {
					isExit = true;
				}
			}
		}
		return isExit;
	}

	// 5小时轮询一次API，仅在外部存储已挂载时
	private static boolean isNeedCheckUpdate(Context context) {
		// Returns true at most once per five hours and records the check time as a side effect, so
		// calling it counts as the check itself.
		SharedPreferences mSp = context.getSharedPreferences(
				SharedPerferenceFile.SETTING, Context.MODE_PRIVATE);
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				long lastTime = mSp.getLong(
						SharedPerferenceKey.LAST_AUTO_CHECK_CARD_DATA_UPDATE_TIME,
						-1);
				long nowTime = System.currentTimeMillis();
				// First check ever: store the time and report that a check is due.
				if (lastTime == -1) {
					mSp.edit()
							.putLong(
									SharedPerferenceKey.LAST_AUTO_CHECK_CARD_DATA_UPDATE_TIME,
									nowTime).commit();
				} else {
					// 5 * 60 * 60 * 1000 is 18,000,000 ms; a gap of six hours (21,600,000) renews
					// the time and returns true, while a gap of three hours (10,800,000) returns
					// false.
					if (nowTime - lastTime > 5 * 60 * 60 * 1000) {
						mSp.edit()
								.putLong(
										SharedPerferenceKey.LAST_AUTO_CHECK_CARD_DATA_UPDATE_TIME,
										nowTime).commit();
					} else if (nowTime - lastTime < 0) {
						mSp.edit()
								.putLong(
										SharedPerferenceKey.LAST_AUTO_CHECK_CARD_DATA_UPDATE_TIME,
										nowTime).commit();
					} else {
						return false;
					}
				}
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 检查数据版本
	 * 
	 * @param context
	 */
	public static void checkDataVersion(final Context context) {
		// Network work runs off the calling thread: the method returns at once, and results show
		// only in the stored version and the unpacked files.
		Thread t = new Thread() {
			public void run() {
				SharedPreferences sp = context.getSharedPreferences(
						SharedPerferenceFile.SETTING, Context.MODE_PRIVATE);
				String oldVersion = sp.getString(
						SharedPerferenceKey.CARD_DATA_VERSION, null);
				// Sent as client_version when the package lookup fails.
				String clientVersion = "1.0.0";
				PackageManager manager = context.getPackageManager();
				try {
					PackageInfo info = manager.getPackageInfo(
							context.getPackageName(), 0);
					clientVersion = info.versionName;
				} catch (PackageManager.NameNotFoundException e) {
				}
				// Short-circuit order matters: a missing or reset version fetches at once without
				// touching the five-hour timestamp, which isNeedCheckUpdate reads and renews only
				// for a version already known.
				if (oldVersion == null || oldVersion.equals("0.0.0")
						|| isNeedCheckUpdate(context)) {

					HttpClient client = new DefaultHttpClient();
					StringBuilder builder = new StringBuilder();
					// Query parameters are appended straight onto URLS.URL_CARD_DATA with no
					// separator added here; with no stored version, db_version=1.0.0 is sent.
					String url = URLS.URL_CARD_DATA;
					if (oldVersion == null) {
						url += "db_version=1.0.0&";
					} else {
						url += "db_version=" + oldVersion + "&";
					}
					url += "client_version=" + clientVersion;
					Log.e("ljk", url);
					HttpGet myget = new HttpGet(url);
					try {
						HttpResponse response = client.execute(myget);
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(response.getEntity()
										.getContent()));
						String line = reader.readLine();
						while (line != null) {
							builder.append(line);
							line = reader.readLine();
						}
						JSONObject obj = new JSONObject(builder.toString());
						Log.e("ljk", obj.toString());
						// With no stored version, any url in the answer is downloaded without
						// comparing versions, and the version is stored only if download and
						// unpack both succeed.
						if (oldVersion == null) {
							if (obj.has("url")
									&& downloadAndUnzipCardData(
											obj.getString("url"), context)) {
								if (obj.has("version")) {
									sp.edit()
											.putString(
													SharedPerferenceKey.CARD_DATA_VERSION,
													obj.getString("version"))
											.commit();
								}
							}
						}

						// Skipped when oldVersion is null, so that case never downloads twice; for
						// a known version, including "0.0.0", the archive is fetched only when the
						// stored version ranks below the server's, and on failure the old version
						// stays stored for a later check.
						if (obj.has("version") && obj.has("url")) {
							if (oldVersion != null
									&& VersionComparer.compareTo(oldVersion,
											obj.getString("version")) < 0) {
								if (downloadAndUnzipCardData(
										obj.getString("url"), context)) {
									sp.edit()
											.putString(
													SharedPerferenceKey.CARD_DATA_VERSION,
													obj.getString("version"))
											.commit();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showShortToast(context,
								R.string.download_card_data_fail);
					} finally {
						// Each call builds its own client and shuts it down here, whether or not
						// the request worked.
						client.getConnectionManager().shutdown();
					}
				}
			}
		};
		t.start();
	}

	/**
	 *获取卡牌胜率数据
	 */
	public static void getCardWinRate() {
		Thread t = new Thread() {
			public void run() {
				// Each fetch method builds its own client and thread, so several fetches can run
				// at once; their errors are only printed.
				HttpClient client = new DefaultHttpClient();
				HttpGet myget = new HttpGet(URLS.URL_CARD_WIN_RATE_DATA);
				try {
					HttpResponse response = client.execute(myget);
					String result = EntityUtils.toString(response.getEntity(), "UTF-8");
					File file = new File(CARD_WIN_RATE_JSON_PATH);
					// Creates the parent directories on first run, as FileOutputStream cannot open
					// a file whose directory does not exist.
					if (!file.exists()) {
						File dir = new File(file.getParent());
						dir.mkdirs();// 这里创建的是目录
						file.createNewFile();// 这个是文件
					}
					// The raw body is written with no check of its content; opening the stream
					// truncates any older file first.
					FileOutputStream outStream = new FileOutputStream(file);
					try {
						outStream.write(result.getBytes("UTF-8"));
					} finally {
						outStream.close();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	/**
	 *获取单卡排名数据
	 */
	public static void getOneCardRankData() {
		Thread t = new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				// Same pattern as getCardWinRate; initData parses this file into
				// sCardOneCardRankList, but only while that cache is still null.
				HttpGet myget = new HttpGet(URLS.URL_ONE_CARD_RANK);
				try {
					HttpResponse response = client.execute(myget);
					String result = EntityUtils.toString(response.getEntity(), "UTF-8");
					File file = new File(ONE_CARD_RANK_JSON_PATH);
					if (!file.exists()) {
						File dir = new File(file.getParent());
						dir.mkdirs();// 这里创建的是目录
						file.createNewFile();// 这个是文件
					}
					FileOutputStream outStream = new FileOutputStream(file);
					try {
						outStream.write(result.getBytes("UTF-8"));
					} finally {
						outStream.close();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}


	/**
	 *获取yushe数据并保存
	 */
	public static void getYusheData() {
		Thread t = new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet myget = new HttpGet(URLS.URL_YUSHE);
				try {
					HttpResponse response = client.execute(myget);
					String result = EntityUtils.toString(response.getEntity(), "UTF-8");
					// The body is parsed as a JSONArray and written back re-serialized; a body
					// that is not an array throws before the file is opened, so the previous file
					// stays as it was.
					JSONArray  jsonArray = new  JSONArray(result);
					String strUTF8 =jsonArray.toString();
					File file = new File(YUSHE_JSON_PATH);
					if (!file.exists()) {
						File dir = new File(file.getParent());
						dir.mkdirs();// 这里创建的是目录
						file.createNewFile();// 这个是文件
					}
					FileOutputStream outStream = new FileOutputStream(file);
					try {
						outStream.write(strUTF8.getBytes("UTF-8"));
					} finally {
						outStream.close();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}  catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
	
	/**
	 *获取八卡组合排名数据
	 */
	public static void getEightCardRankData() {
		Thread t = new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				// initData parses this file into sCardCombRankData, again only while that cache is
				// null.
				HttpGet myget = new HttpGet(URLS.URL_EIGHT_CARD_RANK);
				try {
					HttpResponse response = client.execute(myget);
					String result = EntityUtils.toString(response.getEntity(), "UTF-8");
					File file = new File(EIGHT_CARD_RANK_JSON_PATH);
					if (!file.exists()) {
						File dir = new File(file.getParent());
						dir.mkdirs();// 这里创建的是目录
						file.createNewFile();// 这个是文件
					}
					FileOutputStream outStream = new FileOutputStream(file);
					try {
						outStream.write(result.getBytes("UTF-8"));
					} finally {
						outStream.close();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();

	}
	

	/**
	 *获取比赛使用率数据
	 */
	public static void getMatchCardAppearRateData() {
		Thread t = new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				// This file is never cached: getApperDataByID reads it again on every call.
				HttpGet myget = new HttpGet(URLS.URL_MATCH_CARD_APPEAR_RATE);
				try {
					HttpResponse response = client.execute(myget);
					String result = EntityUtils.toString(response.getEntity(), "UTF-8");
					File file = new File(MATCH_CARD_APPEAR_RATE_JSON_PATH);
					if (!file.exists()) {
						File dir = new File(file.getParent());
						dir.mkdirs();// 这里创建的是目录
						file.createNewFile();// 这个是文件
					}
					FileOutputStream outStream = new FileOutputStream(file);
					try {
						outStream.write(result.getBytes("UTF-8"));
					} finally {
						outStream.close();
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();

	}

	/**
	 * 下载并解压数据包
	 * 
	 * @param fileUrl
	 * @param context
	 * @return
	 */
	private static boolean downloadAndUnzipCardData(String fileUrl,
			Context context) {
		// Returns false at once while another transfer runs, which the caller treats like a
		// failure, so it keeps the old version.
		if (isDownloading) {
			return false;
		}
		isDownloading = true;
		URL url;
		String urlStr = fileUrl;
		String path = CRTApplication.DATA_DIRECT;
		String fileName = "data.zip";
		// set only when the whole archive arrived: a failed download unzips nothing
		boolean downloaded = false;
		try {
			url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The archive always lands at DATA_DIRECT + "data.zip", and any earlier copy is
			// removed before the transfer starts.
			path = path + fileName;
			File file = new File(path);
			file.getParentFile().mkdirs();
			if (file.exists()) {
				file.delete();
			}
			InputStream inputStream = null;
			FileOutputStream outputStream = null;// 写入到文件
			try {
				inputStream = conn.getInputStream();
				file.createNewFile();// 新建文件
				outputStream = new FileOutputStream(file);

				int byteread = 0;
				byte[] buffer = new byte[1024];
				// Copies in 1024-byte chunks; read returns -1 at end of stream and never 0 for
				// this non-empty buffer, so > 0 stops only at the end.
				while ((byteread = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, byteread);
				}
				inputStream.close();
				downloaded = true;
			} catch (Exception e) {
				ToastUtils.show(context, R.string.download_card_data_fail);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				conn.disconnect();
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (MalformedURLException e) {
			ToastUtils.show(context, R.string.download_card_data_fail);
			e.printStackTrace();
		} catch (IOException e) {
			ToastUtils.show(context, R.string.download_card_data_fail);
			e.printStackTrace();
		}
		// The flag covers only the transfer; it is cleared before the unzip below runs.
		isDownloading = false;
		// && skips the unzip when the transfer failed; true needs both steps to succeed, and only
		// true lets the caller store the new version.
		return downloaded && ZipUtil.unZip(CRTApplication.DATA_DIRECT + fileName,
				CRTApplication.DATA_DIRECT);
	}

	/**
	 * 获取所有卡牌信息
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<CardData> getAllCardInfo(Context context) {
		// Loads on first use; if the file still cannot be read, null is returned.
		if (sCardDatas == null) {
			initData(context);
		}
		return sCardDatas;
	}

	/**
	 * 获取卡牌类型
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<String> getCardTypeList(Context context) {
		if (sCardTypeList == null) {
			initData(context);
		}
		// An empty list, never null, is returned when the type data could not be loaded.
		ArrayList<String> list = new ArrayList<String>();
		if (sCardTypeList != null) {
			for (CardTypeList data : sCardTypeList) {
				list.add(data.getType());
			}
			return list;
		}
		return list;
	}

	/**
	 * 根据阶层获取卡牌信息
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<CardData> getCardInfoByStage(Context context,
			int index) {
		// stageArrayList exists only after initData has run, and this method does not call it;
		// buckets 0 to index-1 are joined, so 3 yields stages 1–3, 8 is clamped to 7 for all
		// stages, 0 or less gives an empty list, and 9 or more reads past the seven buckets and
		// throws.
		ArrayList<CardData> mArrayList = new ArrayList<CardData>();
		if (index == 8) {
			index = 7;
		}
		for (int i = 0; i < index; i++) {
			mArrayList.addAll(stageArrayList.get(i));
		}
		return mArrayList;
	}

	/**
	 * 获取卡牌等级
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<String> getCardLevelList(Context context) {
		if (sCardLevelList == null) {
			initData(context);
		}
		// As with types, an empty list rather than null is returned when the level data is
		// missing.
		ArrayList<String> list = new ArrayList<String>();
		if (sCardLevelList != null) {
			for (CardLevelList data : sCardLevelList) {
				list.add(data.getLevel());
			}
			return list;
		}
		return list;
	}

	/**
	 * 根据卡牌id获取卡牌信息
	 * 
	 * @param id
	 * @param context
	 * @return
	 */
	public static CardData getCardInfoById(String id, Context context) {
		// id must be non-null; an unknown id yields a new empty CardData rather than null, so
		// callers get an object either way.
		if (sCardDatas == null) {
			initData(context);
		}
		if (sCardDatas != null) {
			for (int i = 0; i < sCardDatas.size(); i++) {
				if (id.equals(sCardDatas.get(i).getId())) {
					return sCardDatas.get(i);
				}
			}
		}
		return new CardData();
	}

	/**
	 * 根据卡牌等级获取卡牌数据
	 * 
	 * @param level
	 * @param context
	 * @return
	 */
	public static ArrayList<CardData> getCardInfoByLevel(String level,
			int index, Context context) {
		if (sCardDatas == null || sCardLevelList == null) {
			initData(context);
		}
		// Cards are first limited to the chosen stages; the loops below follow the level's id
		// order and add a card once for each time its id appears there.
		ArrayList<CardData> currentStageDate = getCardInfoByStage(context,
				index);
		if (sCardDatas != null && sCardLevelList != null) {
			ArrayList<CardData> list = new ArrayList<CardData>();
			for (CardLevelList levelList : sCardLevelList) {
				if (levelList.getLevel().equals(level)) {
					for (String id : levelList.getIds()) {
						for (CardData data : currentStageDate) {
							if (data.getId().equals(id)) {
								list.add(data);
							}
						}
					}
					// Only the first matching level entry is used; an unknown level gives an empty
					// list, and null is returned only when the data failed to load.
					return list;
				}
			}
			return list;
		}
		return null;
	}

	public static ArrayList<ArrayList<String>> getOneCardRankList() {
		return sCardOneCardRankList;
	}
	
	public static CombRankDataList getCombRankDataList() {
		return sCardCombRankData;
	}

	public static ArrayList<String> getYusheDataList() {
		return yusheArrayList;
	}

	/**
	 * 根据卡牌类型获取卡牌信息
	 * 
	 * @param type
	 * @param context
	 */
	public static ArrayList<CardData> getCardInfoByType(String type, int index,
			Context context) {
		if (sCardDatas == null || sCardTypeList == null) {
			initData(context);
		}
		// Same scheme as getCardInfoByLevel, matched against the type groupings instead.
		ArrayList<CardData> currentStageDate = getCardInfoByStage(context,
				index);
		if (sCardDatas != null && sCardTypeList != null) {
			ArrayList<CardData> list = new ArrayList<CardData>();
			for (CardTypeList typeList : sCardTypeList) {
				if (typeList.getType().equals(type)) {
					for (String id : typeList.getIds()) {
						for (CardData data : currentStageDate) {
							if (data.getId().equals(id)) {
								list.add(data);
							}
						}
					}
					return list;
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * 根据卡牌类型、等级获取数据
	 * 
	 * @param type
	 * @param level
	 * @param context
	 * @return
	 */
	public static ArrayList<CardData> getCardInfoByTypeAndLevel(String type,
			String level, int index, Context context) {
		if (sCardDatas == null || sCardTypeList == null
				|| sCardLevelList == null) {
			initData(context);
		}
		ArrayList<CardData> currentStageDate = getCardInfoByStage(context,
				index);
		if (sCardDatas != null && sCardTypeList != null && sCardLevelList != null) {
			ArrayList<CardData> datas = new ArrayList<CardData>();
			// The type filter first narrows the stage cards into datas, then the level filter runs
			// over datas in the level's id order; e.g. type ids a,b and level ids b,c return only
			// b.
			for (CardTypeList typeList : sCardTypeList) {
				if (typeList.getType().equals(type)) {
					for (String id : typeList.getIds()) {
						for (CardData data : currentStageDate) {
							if (data.getId().equals(id)) {
								datas.add(data);
							}
						}
					}
					break;
				}
			}

			ArrayList<CardData> list = new ArrayList<CardData>();
			for (CardLevelList levelList : sCardLevelList) {
				if (levelList.getLevel().equals(level)) {
					for (String id : levelList.getIds()) {
						for (CardData data : datas) {
							if (data.getId().equals(id)) {
								list.add(data);
							}
						}
					}
					break;
				}
			}
			// An unknown type or level gives an empty list; null only when a dataset failed to
			// load.
			return list;
		}
		return null;
	}

	/**
	 * 根据ID获取卡牌反制数据
	 * 
	 * @param id
	 * @return
	 */
	public static CardMatch getCardMatch(String id, Context context) {
		// Returns null when the id has no entry or the match file failed to load.
		if (sCardMatchList == null) {
			initData(context);
		}
		if (sCardMatchList != null) {
			for (CardMatch card : sCardMatchList) {
				if (card.getId().equals(id)) {
					return card;
				}
			}
		}
		return null;
	}
	
	/**
	 * 根据ID查询当前对应比赛类型的使用率
	 * 
	 * @param mID
	 * @param matchID
	 */
	public static String getApperDataByID(String mID, String matchID)
			throws JSONException {
     // Reads and parses the file on every call; a missing mID or matchID key throws JSONException
     // to the caller.
     String jsonString = FileUtils.readFile(MATCH_CARD_APPEAR_RATE_JSON_PATH, "UTF-8").toString();
     JSONObject jsonObject = new JSONObject(jsonString);
     String appearRate = jsonObject.getJSONObject(mID).getJSONObject(matchID).getString("appear_rate");
     // appear_rate is read as a float, scaled by 100 and truncated: "0.1234" becomes 12.34, then
     // 12, giving "12%".
     return ((int)((Float.parseFloat(appearRate))*100)) + "%";
	}

}
