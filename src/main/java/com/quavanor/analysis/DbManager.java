/*
 * Buffers analytics events ("dots") in the local database and sends them to a server in batches.
 * insert queues each event on a single-thread executor; InsertDots builds a DotVo from the stored
 * user and location fields plus device data, writes it, and checkUpload decides whether to queue
 * uploadDots on a second single-thread executor. uploadDots reads every stored dot, wraps them
 * with fixedData into one JSON body, posts it and, on success, clears rows through the last id
 * plus one. Setters on the shared singleton feed later inserts, while the time gaps and the count
 * threshold steer when uploads happen.
 */
package com.quavanor.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

class DbManager {

	private static final int DEFAULT_EXECUTE_NUMBER = 100;
	/**
	 * 5 * 60 * 1000 = 300000 ms, the upload interval timeToUpload uses when no custom gaps have
	 * been added.
	 */
	private static final long DEFAULT_EXECUTE_MILLI_SECONDS = 5 * 60 * 1000;

	private static final String FMT_YMD_en_HMS_en = "yyyy-MM-dd HH:mm:ss";

	private static final int HANDLER_DELETE_DB = 1;

	private static final int MAX_UPLOAD_COUNT = 2000;

	private static volatile DbManager dbManager = null;
	private ExecutorService executorService;

	private ExecutorService insertExecutorService;

	class UploadDotsThread implements Runnable {
		public void run() {
			uploadDots();
		}
	}

	class InsertThread implements Runnable {

		String eventUrl;

		Context context;

		String curPageName;
		
		String sourceId;

		Map<String, String> map;

		InsertThread(String eventUrl, Map<String, String> map, Context context,String curPageName,String sourceId) {
			this.eventUrl = eventUrl;
			this.map = map;
			this.context = context;
			this.curPageName = curPageName;
			this.sourceId = sourceId;
		}

		
		
		public void run() {
			InsertDots(eventUrl, map, context,curPageName,sourceId);
		}
	}

	class AnalysisHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The message object must be a Long row id; rows are cleared through id + 1, the same
			// way as after a successful upload, and any failure is ignored.
			if (msg.what == HANDLER_DELETE_DB) {
				long id = (Long) msg.obj;
				try {
					DotDb db = new DotDb(mContext);
					db.clearAllData(id + 1);
				} catch (Exception exception) {

				}

			}
		}
	}

	private Context mContext;

	/**
	 * A Handler built without a Looper binds to the looper of the thread constructing the
	 * DbManager, so that thread must have one.
	 */
	private Handler mHandler = new AnalysisHandler();

	public List<String> mPageList = new ArrayList<String>();
	private List<String> mPauseList = new ArrayList<String>();
	/**
	 * Row count at or above which checkUpload starts an upload, 100 unless set.
	 */
	private int mExecuteNumber = DEFAULT_EXECUTE_NUMBER;
	/**
	 * Custom upload gaps in ms; timeToUpload expects ascending order, as sortUploadTimeGap leaves
	 * it, and removes entries once they are used.
	 */
	private List<Long> mExecuteMilliSeconds;
	/**
	 * Time the last upload was queued; it starts at 0, so the first time check sees a huge
	 * interval and reports an upload as due.
	 */
	private long mCurrentTime;
	private int mCount;
	private boolean mIsScheduled;

	private DbManager(Context context) {
		super();
		this.mContext = context.getApplicationContext();
	}

	/**
	 * Double-checked locking; dbManager is volatile so other threads see a fully built instance.
	 */
	public static DbManager getDbManager(Context context) {
		if (dbManager == null) {
			synchronized (DbManager.class) {
				if (dbManager == null) {
					dbManager = new DbManager(context);
				}
			}
		}
		return dbManager;
	}

	protected void sortUploadTimeGap() {
		try {

			if (mExecuteMilliSeconds != null && mExecuteMilliSeconds.size() > 1) {
				Collections.sort(mExecuteMilliSeconds, new Comparator<Long>() {

					@Override
					public int compare(Long lhs, Long rhs) {
						// Returns the sign of the long difference instead of casting it to int,
						// which could overflow for values far apart.
						long times = lhs - rhs;
						if (times > 0) {
							return 1;
						} else if (times < 0) {
							return -1;
						} else {
							return 0;
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void addUploadTimeGap(long interval) {
		if (mExecuteMilliSeconds == null) {
			mExecuteMilliSeconds = new ArrayList<Long>();
		}
		// Duplicates are ignored; new gaps are appended unsorted until sortUploadTimeGap runs.
		if (!mExecuteMilliSeconds.contains(interval)) {
			mExecuteMilliSeconds.add(interval);
		}
	}

	private boolean appPauseUploadEnable = false;
	private boolean appResumeUploadEnable = false;

	/**
	 * Starts as the string "null", which is also what getPrePage returns when no previous page is
	 * known.
	 */
	private volatile String curPage = "null";
	private volatile String prePage = "null";

	private volatile String curPageUrl = "null";
	private volatile String prePageUrl = "null";

	/**
	 * 用户的经纬度和城市编号
	 */
	private String longitude;
	private String latitude;
	private String cityId;
	private String userId;

	private String fixedData;// 固定数据

	private String schema;

	/**
	 * The channel name. If this field is not set, the Umeng channel name is used.
	 */
	private String channelName;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	private ScheduledExecutorService scheduledExecutorService;
	private static final int PERIOD = 180;
	private static final int INIT_DELAY = 10;

	public void InsertDots(String event,
			Map<String, String> map, Context context,String curPageName,String sourceId) {

		DotVo vo;
		try {
			vo = new DotVo();
			vo.setUserId(userId);
			vo.setSourceId(sourceId);      	
			
			vo.setCityId(cityId);
		
			vo.setLongitude(longitude);
			vo.setLatitude(latitude);
			vo.setSchema(schema);
			vo.setActionTime(getStringFromDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
			vo.setEvent(event);


			String prePageName = getPrePage();
			// Entries curPageName and prePageName in the map override the parameters and are
			// removed from that same map, so the caller's map changes; the rest become the
			// additional JSON, e.g. {curPageName=A, k=v} sets the page to A and additional to
			// {"k":"v"}.
			if (map != null && !map.isEmpty()) {
				if(map.get("curPageName")!=null)
				{
					curPageName = map.get("curPageName");
					map.remove("curPageName");
				}
				if(map.get("prePageName")!=null)
				{
					prePageName = map.get("prePageName");
					map.remove("prePageName");
				}
				if (map.size() > 0)
					vo.setAdditional(new JSONObject(map).toString());

			}
			vo.setDeviceVersion(AndroidUtils.getDeviceVersion(context));
			
			// An explicit channelName wins; a null or empty one falls back to the AndroidUtils
			// lookup.
			vo.setAppChannel(TextUtils.isEmpty(channelName) ? AndroidUtils.getCurrentUmengChannelName(context) : channelName);
			vo.setAppVersion(AndroidUtils.getAppVersion(context));
			vo.setIp(AndroidUtils.getIp(context));
			vo.setMacAddrOrCellID(AndroidUtils.getMacAddrOrCellID(context));
			vo.setNetworkOperator(AndroidUtils.getNetworkOperator(context));
			vo.setNetworkType(AndroidUtils.getNetworkState(context));
			vo.setPrePageName(prePageName);
			vo.setCurPageName(curPageName);

			DotDb db = new DotDb(context);

			db.insertDots(vo);

			// The upload check runs only after a successful insert; if building or writing the row
			// throws, the event is not stored and no error is reported.
			checkUpload(event);
		} catch (Exception evt) {
		}
		LogUtils.debug("dbm_insert_eventUrl:" + event + "_prePageUrl:"
				+ getPrePage());

	}

	/**
	 * Synchronized lazy creation of one single-thread executor, so inserts run one at a time in
	 * submission order and off the caller's thread.
	 */
	public synchronized void insert(String event,
			 Map<String, String> map, Context context,String curPageName,String sourceId) {
		if (insertExecutorService == null) {
			insertExecutorService = Executors.newSingleThreadExecutor();
		}
		insertExecutorService.execute(new InsertThread(event, map, context,curPageName,sourceId));
	}
	private void checkUpload(String event) {
		// Checks run in this order and stop at the first that fires: home page display and
		// open_app always upload, pause_app and resume_app only when enabled, then the
		// elapsed-time rule, then the stored-row count against mExecuteNumber.
		if ("10_homePage_Page_display".equals(event)) {
			executorUpload();
		} else if ("open_app".equals(event)) {
			executorUpload();
		} else if ("pause_app".equals(event) && appPauseUploadEnable) {
			executorUpload();
		} else if ("resume_app".equals(event) && appResumeUploadEnable) {
			executorUpload();
		} else if (timeToUpload()) {
			LogUtils.debug("dbm_insert_if_time");
			executorUpload();
		} else {
			int total = 0;
			try {
				DotDb dotDb = new DotDb(mContext);
				total = dotDb.findDotsCount();
				if (total >= mExecuteNumber) {
					LogUtils.debug("dbm_insert_total:" + total);
					executorUpload();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private boolean timeToUpload() {

		boolean timeFlag = false;
		try {
			long now = System.currentTimeMillis();
			timeFlag = true;
			long interval = (now - mCurrentTime);
			if (mExecuteMilliSeconds != null && mExecuteMilliSeconds.size() > 0) {
				// With a single gap, an upload is due once at least that much time has passed
				// since mCurrentTime.
				if (mExecuteMilliSeconds.size() == 1) {
					if (interval >= mExecuteMilliSeconds.get(0)) {
						timeFlag = true;
					} else {
						timeFlag = false;
					}

				} else {
					boolean matchTime = false;
					int mRemoveCount = mExecuteMilliSeconds.size() - 1;
					// Find the largest gap that has already elapsed
					for (; mRemoveCount >= 0; mRemoveCount--) {
						if (interval >= mExecuteMilliSeconds.get(mRemoveCount)) {
							matchTime = true;
							break;
						}
					}
					// Gaps at and below the matched index are removed so smaller gaps are not
					// reused; if the largest gap matched, it is kept and only the smaller ones go.
					// Example: gaps [60000, 120000, 300000] with 130000 elapsed match index 1 and
					// leave [300000]; 400000 elapsed match index 2 and also leave [300000].
					if (matchTime) {
						timeFlag = true;
						if (mRemoveCount >= 0 && mRemoveCount < mExecuteMilliSeconds.size()) {
							if (mRemoveCount == mExecuteMilliSeconds.size() - 1) {
								mRemoveCount--;
								for (int i = mRemoveCount; i >= 0; i--) {
									mExecuteMilliSeconds.remove(i);
								}
							} else {
								for (int i = mRemoveCount; i >= 0; i--) {
									mExecuteMilliSeconds.remove(i);
								}
							}
						}

					} else {
						timeFlag = false;
					}
				}

			} else {
				if (interval >= DEFAULT_EXECUTE_MILLI_SECONDS) {
					timeFlag = true;
				} else {
					timeFlag = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while checking counts as due, so errors lead to an upload.
			return true;
		}
		return timeFlag;

	}

	/**
	 * 批量上传
	 * 
	 */
	public synchronized void executorUpload() {
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
		// Set before queuing, so the interval restarts whenever an upload is requested, whether or
		// not the post later succeeds.
		mCurrentTime = System.currentTimeMillis();
		executorService.execute(new UploadDotsThread());
	}

	/**
	 * If this value is true,the App will upload data when it is opened
	 * immediately. This method is suggest using in
	 * <b>onCreate(Bundle savedInstanceState)</b> method.
	 * 
	 * @param appResumeUploadEnable
	 */
	public void setAppResumeUploadEnable(boolean appResumeUploadEnable) {
		this.appResumeUploadEnable = appResumeUploadEnable;
	}

	/**
	 * If this value is true,the App will upload data when cursor is on other
	 * [example:home_key] applications.This method is suggest using in
	 * <b>onCreate(Bundle savedInstanceState)</b> method.
	 * 
	 * @param appPauseUploadEnable
	 */
	public void setAppPauseUploadEnable(boolean appPauseUploadEnable) {
		this.appPauseUploadEnable = appPauseUploadEnable;
	}

	/**
	 * set execute number. This method is suggest using in
	 * <b>onCreate(Bundle savedInstanceState)</b> method.
	 * 
	 * @param number
	 */
	public void setScheduleNumber(int number) {
		this.mExecuteNumber = number;
	}

	public void setPauseString(String PauseString) {
		if (mPauseList.size() > 0) {
			if (!mPauseList.get(mPauseList.size() - 1).equals(PauseString)) {
				mPauseList.add(PauseString);
			}
		}
	}

	/**
	 * prePage moves only when the page changes, so repeating the same url keeps the earlier
	 * previous page; null is ignored.
	 */
	public void setCurPage(String url) {
		if (url != null) {
			if (!curPage.equals(url)) {
				prePage = curPage;
				curPage = url;
			}
		}
	}

	public String getPrePage() {
		if (prePage == null) {
			return "null";
		} else {

			return prePage;
		}

	}

	private void uploadDots() {

		long threadID = Thread.currentThread().getId();
		String threadName = Thread.currentThread().getName();
		DotDb db = new DotDb(mContext);
		List<DotVo> list = null;
		list = db.findAllDots();
		if (list != null)
			LogUtils.debug("dbm_uploadDots_list.size():" + list.size());
		else
			LogUtils.debug("dbm_uploadDots_list==null");
		// The last row's id marks the batch; only a successful post clears rows, passing id + 1 to
		// clearAllData.
		if ((list != null) && (list.size() >= 1)) {
			long id = list.get(list.size() - 1).getId();
			
			String logData = getStringFromDotVoList(list);

			LogUtils.debug("uploadDots_s:" + logData + "_id:" + id + "_size:" + list.size());
			
			StringBuilder builder = new StringBuilder();
			// fixedData is appended as raw text, so it must already be valid JSON; a null value
			// becomes the literal null.
			builder.append("{\"fixedLogData\":");
			builder.append(fixedData);
			builder.append(",\"unfixedLogDatas\":");
			builder.append(logData);
			builder.append("}");
			
			LogUtils.debug("uploadDots_builder:" + builder.toString());
			
			boolean ifSend = NetworkManager.post(mContext, builder.toString(), id);

			if (ifSend) {
				try {
					long deleteId = id + 1;
					db.clearAllData(deleteId);
				} catch (Exception e) {
				}

			}

		}
	}

	/**
	 * Get the String data converted from DotVo List.
	 * 
	 * @param list
	 * @return
	 */
	public String getStringFromDotVoList(List<DotVo> list) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		if (list != null && (list.size() >= 1)) {

			for (int i = 0; i < list.size(); i++) {

				builder.append(getJsonFromDotVo(list.get(i)));
				builder.append(",");
			}
			// Removes the trailing comma; an empty or null list yields "[]".
			builder.delete(builder.length() - 1, builder.length());
		}

		builder.append("]");

		return builder.toString();
	}

	public String getJsonFromDotVo(DotVo VO) {
		return new JSONObject(getMapFromDotVo(VO)).toString();
	}

	public Map getMapFromDotVo(DotVo sa) {

		Map<String, Object> map = new HashMap<String, Object>();

		try {

			// Reflects over public getters, including inherited ones. The JSON string from
			// getAdditional is parsed and its keys merged at top level; getClass and getId are
			// skipped, null values left out, and the rest keyed by dropping "get" and lowercasing
			// the next letter, e.g. getUserId gives userId. If an additional key equals a getter
			// field, which value wins depends on the unspecified order getMethods returns.
			Class<?> tem = Class.forName(sa.getClass().getName());

			Method[] ms = tem.getMethods();

			for (int i = 0; i < ms.length; i++) {

				String methodName = ms[i].getName();
				if (methodName.startsWith("get") && methodName.equals("getAdditional")) {
					try {
						Object addObj = ms[i].invoke(sa);
						if (addObj != null) {
							
								String additional = (String) addObj;
								Map<String,Object> additionalMap = getMapFromJson(additional);
								if (additionalMap != null)
									map.putAll(additionalMap);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (methodName.startsWith("get") && (!methodName.equals("getClass") && !methodName.equals("getId"))) {

					try {

						Object o = ms[i].invoke(sa);

						if (o != null) {

							String field = methodName.substring(3);
							String  head = String.valueOf(field.charAt(0)).toLowerCase();
							field = head	+ field.substring(1);
							map.put(field, o);
							
						
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return map;
	}

	public Map<String, Object> getMapFromJson(String JsonStr) {

		Map<String, Object> mapObj = null;
		String key = "";
		Object value = null;
		try {

			// Values keep their JSON types, so nested objects stay JSONObject; a parse failure
			// returns null and the caller skips the merge.
			JSONObject jsonObj = new JSONObject(JsonStr);

			Iterator it = jsonObj.keys();
			mapObj = new HashMap<String, Object>();

			while (it.hasNext()) {

				key = (String) it.next();
				value = jsonObj.get(key);				
				mapObj.put(key, value);

			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mapObj;
	}

	private String getStringFromDate(Date date, String format) {
		try {
			SimpleDateFormat sFmt = new SimpleDateFormat(format);
			return sFmt.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			// A formatting failure gives an empty action time instead of an exception.
			return "";
		}
	}

	public void setFixedData(String fixedData) {
		this.fixedData = fixedData;
	}

	public String getFixedData() {
		return fixedData;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

}
