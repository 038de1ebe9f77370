/*
 * Drives a card-reader device through an abstract base class. Public methods build Android
 * Messages and queue them on one background HandlerThread, where CommunicationWithDeviceHandler
 * calls the communication manager to open, close, exchange data, download firmware or cancel.
 * Results return through CommunicationCallBackImp and the open, close and send listeners, and
 * these are reposted to the main-thread handler so that the subclass's processResultOn hooks and
 * the listeners run there. init must run before the methods that queue messages, because it
 * creates both handlers; the context-taking openDevice calls it itself. The manager is chosen in
 * openDevice from the device channel, and a master-slave exchange reports through the callback
 * while a duplex exchange reports through sendListener.
 */
package com.landicorp.mpos.reader;

import com.vellerel.mpos.reader.AbstractPacket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.landicorp.liu.comm.api.BluetoothLog;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.vellerel.mpos.reader.model.MPosContext;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 对M35动作进行封装
 * M35可以进行以下动作：
 * 1.打开与关闭连接
 * 2.执行交易指令
 * 3.执行下载升级文件
 * 4.干预交易流程 如：取消交易
 * 
 * 	协议层对通信层面的回调进行统筹后再返回到UI上。
 * </pre>
 */


abstract class AbstractReader
{
	/**
	 * 单号
	 */
	protected static final long COMMAND_NONE = 0L;

	/**
	 * <pre>
	 * 交易回调
	 * </pre>
	 */
	private CommunicationCallBackImp mCommunicationCallback;
	/**
	 * <pre>
	 * 通信对象
	 * 对通信接口进行封装
	 * </pre>
	 */
	private CommunicationManagerBase mCommunicationManager;
	/**
	 * <pre>
	 * 上下文
	 * </pre>
	 */
	private Context mContext;
	/**
	 * <pre>
	 * 跟M35通信时候使用的Handler所对应Thread
	 * 对于耗时的操作如连接，下载放置在此thread
	 * </pre>
	 */
	private HandlerThread mCommunicationHandlerThread = null;
	/**
	 * <pre>
	 * 与M35设备进行通信的Handler
	 * </pre>
	 */
	private Handler mCommunicationHandler = null;
	/**
	 * <pre>
	 * Main Thread Handler
	 * </pre>
	 */
	private Handler mMainHandler = null;

	/**
	 * 默认指令交易超时时间。
	 */
	private static int DEFAULT_TIMEOUT = 20 * 1000;

	/**
	 * <pre>
	 * 调试的过滤标签。
	 * </pre>
	 */
	private static final String DEBUG_TAG = "AbstractReader";

	/**
	 * <pre>
	 * 命令的时间戳。
	 * </pre>
	 */
	protected long mCommandId = COMMAND_NONE;

	/**
	 * 打印日志
	 */
	protected boolean isShowLog=false;

	/**
	 * <pre>
	 * 与M35设备进行交互的Handler
	 * </pre>
	 */
	private class CommunicationWithDeviceHandler extends Handler
	{
		/**
		 * <pre>
		 * 打开设备
		 * </pre>
		 */
		public static final int MESSAGE_TYPE_OPEN = 0;
		/**
		 * <pre>
		 * 关闭设备
		 * </pre>
		 */
		public static final int MESSAGE_TYPE_CLOSE = 1;
		/**
		 * <pre>
		 * 交换数据
		 * </pre>
		 */
		public static final int MESSAGE_TYPE_EXCHANGE = 2;
		/**
		 * <pre>
		 * 下载升级文件
		 * </pre>
		 */
		public static final int MESSAGE_TYPE_DOWNLOAD = 3;
		/**
		 * <pre>
		 * 取消交易流程
		 * </pre>
		 */
		public static final int MESSAGE_TYPE_CANCELTRADE = 4;
		
		/**
		 * 打开设备，双工模式
		 */
		public static final int MESSAGE_TYPE_OPEN_DUPLEX = 5;
		
		/**
		 * 交换数据，双工模式
		 */
		public static final int MESSAGE_TYPE_EXCHANGE_DUPLEX = 6;

		/**
		 * 构造函数
		 * 
		 * @param looper
		 */
		public CommunicationWithDeviceHandler(Looper looper)
		{
			// Binds the handler to the looper it is given; init passes the background thread's
			// looper, so every case of handleMessage runs there, one message at a time, in the
			// order sent.
			super(looper);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg)
		{
			// Each case reads its own payload: open cases take the device identifier string in
			// obj, exchange cases take a List<Byte> in obj and an int in arg1, and download takes
			// a DownloadCallback in obj with the path in the data Bundle. Unknown codes fall to
			// default and are ignored.
			switch (msg.what)
			{
			// 与设备进行通信
			case MESSAGE_TYPE_OPEN:
				// 打开设备
				if (mCommunicationManager == null)
				{
					// Failed when initialize.
					if (openDeviceListener != null)
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								// Reached when no manager exists, for example when openDevice was
								// given a null DeviceInfo and no earlier call had set one; the
								// listener is still told, on the main thread.
								openDeviceListener.openFail();
							}
						});
				}
				else if (mCommunicationManager.openDevice((String) msg.obj) == 0)
				{
					// A return of 0 from openDevice counts as success; any other value takes the
					// else branch and reports openFail.
					if (openDeviceListener != null)
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								openDeviceListener.openSucc();
							}
						});
				}
				else
				{
					if (openDeviceListener != null)
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								openDeviceListener.openFail();
							}
						});
				}

				break;
			// Close reports closeSucc whether or not a manager existed, and this path has no
			// failure callback.
			case MESSAGE_TYPE_CLOSE:
				// 关闭设备
				if (mCommunicationManager != null)
				{
					mCommunicationManager.closeDevice();
				}
				
				if (closeDeviceListener != null)
					mMainHandler.post(new Runnable()
					{
						public void run()
						{
							closeDeviceListener.closeSucc();
						}
					});
				
				break;
			// Master-slave exchange: a 0 return only means the request was accepted; the reply,
			// timeout or error arrives later through mCommunicationCallback, whose methods feed
			// the processResultOn hooks.
			case MESSAGE_TYPE_EXCHANGE:
				// 交换数据
				byte[] data = com.landicorp.robert.comm.util.StringUtil.ByteList2byteArray((List<Byte>) msg.obj);
				// The list is turned into an array even when logging is off; the array is used
				// only for the hex dump.
				if (isShowLog)
					Log.d(DEBUG_TAG, "Send Data 2 M35:" + StringUtil.bytesToHexString(data, data.length));
				if (mCommunicationManager == null)
				{
					mMainHandler.post(new Runnable()
					{
						public void run()
						{
							// With no manager there is nothing to send to, so the subclass gets
							// DEVICE_CLOSED through the same error hook that protocol errors use.
							processResultOnError(MPosResultCode.DEVICE_CLOSED, MPosResultCode.getDescription(MPosResultCode.DEVICE_CLOSED));
						}
					});
				}
				else if (mCommunicationManager != null && mCommunicationManager.exchangeData((List<Byte>) msg.obj, msg.arg1, mCommunicationCallback) != 0)
				{
					// Any non-zero return from exchangeData is reported to the subclass as
					// SEND_DATA_FAIL.
					mMainHandler.post(new Runnable()
					{
						public void run()
						{
							processResultOnError(MPosResultCode.SEND_DATA_FAIL, MPosResultCode.getDescription(MPosResultCode.SEND_DATA_FAIL));
						}
					});
				}

				break;
			// The path travels in the message's Bundle under the key "filepath", matching
			// updateFirmware. The DownloadCallback goes to the manager as it is, so download
			// progress does not pass through mMainHandler here.
			case MESSAGE_TYPE_DOWNLOAD:
				// 升级
				String filePath = (String) msg.getData().get("filepath");
				// With no manager the message is dropped and the DownloadCallback is never called.
				if (mCommunicationManager != null)
				{
					mCommunicationManager.downLoad(filePath, (DownloadCallback) msg.obj);
				}

				break;
			case MESSAGE_TYPE_CANCELTRADE:
				// 取消交易
				if (mCommunicationManager != null)
				{
					// The manager's cancelExchange runs here, only after every message queued
					// ahead of the cancel has been handled.
					mCommunicationManager.cancelExchange();
				}

				break;
			// Duplex open registers mCommunicationCallback once, at open time, whereas the
			// master-slave path hands it over with every exchange.
			case MESSAGE_TYPE_OPEN_DUPLEX:
				// 打开连接并使用双工模式
				if (mCommunicationManager == null)
				{
					// Failed when initialize.
					if (openDeviceListener != null)
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								openDeviceListener.openFail();
							}
						});
				}
				else if (mCommunicationManager.openDevice((String)msg.obj, mCommunicationCallback,CommunicationManagerBase.CommunicationMode.MODE_DUPLEX) == 0)
				{
					if (openDeviceListener != null)
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								openDeviceListener.openSucc();
							}
						});
				}
				else
				{
					if (openDeviceListener != null)
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								openDeviceListener.openFail();
							}
						});
				}

				break;
			// Duplex exchange passes no callback; the outcome goes to sendListener instead:
			// sendSucc for a 0 return, sendFail(16) when no manager exists, and sendFail(18) for a
			// non-zero return.
			case MESSAGE_TYPE_EXCHANGE_DUPLEX:
				// 交换数据,使用双工直接返回结果模式
				byte[] daatDuplex = com.landicorp.robert.comm.util.StringUtil.ByteList2byteArray((List<Byte>) msg.obj);
				if (isShowLog)
					Log.d(DEBUG_TAG, "Send Data 2 M35:" + StringUtil.bytesToHexString(daatDuplex, daatDuplex.length));
				if (mCommunicationManager == null)
				{
					// Failed when initialize.
					if (sendListener != null)
					{
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								sendListener.sendFail(16);
							}
						});
					}

				}
				else if (mCommunicationManager.exchangeData((List<Byte>) msg.obj, msg.arg1) == 0)
				{
					if (sendListener != null)
					{
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								sendListener.sendSucc();
							}
						});
					}

				}
				else
				{
					if (sendListener != null)
					{
						mMainHandler.post(new Runnable()
						{
							public void run()
							{
								sendListener.sendFail(18);
							}
						});
					}

				}

				break;
			default:
				break;
			}
		}

	}

	/**
	 * <pre>
	 * M35通信组件回调
	 * 为协议层提供状态跟踪
	 * 
	 * 协议层为UI层提供了最终结果统筹
	 * </pre>
	 */
	private class CommunicationCallBackImp implements CommunicationCallBack
	{
		/**
		 * 当协议层出现失败情况时候回调本接口
		 */
		@Override
		public void onError(final int errCode, final String errMsg)
		{
			// The error code is logged even for the codes filtered out below.
			if(isShowLog)
				Log.e("arg0==",errCode+"");
			// 错误码12、13不向上层回调
			if(errCode!=12&&errCode!=13)
			{
				// Codes 12 and 13 stop here; every other code is passed with its message to
				// processResultOnError on the main thread.
				mMainHandler.post(new Runnable()
				{
					public void run()
					{
						processResultOnError(errCode, errMsg);
					}
				});
			}			
		}

		/**
		 * 请求进行中\等待返回中如果有额外信息，通过本接口返回
		 */
		@Override
		public void onProgress(final byte[] data)
		{
			// Each callback method only reposts to mMainHandler, so the processResultOn hooks run
			// on the main thread whatever thread the manager calls from; the data array is handed
			// on as received.
			mMainHandler.post(new Runnable()
			{
				public void run()
				{
					processResultOnProgress(data);
				}
			});
		}

		/**
		 * 当协议层收到返回的数据后，此接口会被回调
		 */
		@Override
		public void onReceive(final byte[] data)
		{
			// The hex dump reads data.length, so this log line needs a non-null array.
			if(isShowLog)
				Log.d(DEBUG_TAG, "Recv Data from M35:" + StringUtil.bytesToHexString(data, data.length));
			mMainHandler.post(new Runnable()
			{
				public void run()
				{
					processResultOnReceive(data);
				}
			});
		}

		/**
		 * 当请求发送成功后，本接口会被回调
		 */
		@Override
		public void onSendOK()
		{
			mMainHandler.post(new Runnable()
			{
				public void run()
				{
					processResultOnSendOK();
				}
			});

		}

		/**
		 * 本次操作超时
		 */
		@Override
		public void onTimeout()
		{
			mMainHandler.post(new Runnable()
			{
				public void run()
				{
					processResultOnTimeout();
				}
			});
		}

	}

	/**
	 * <pre>
	 * 针对交易错误情况,提供通用处理
	 * </pre>
	 * 
	 * @param errCode
	 * @param errMsg
	 */
	protected abstract void processResultOnError(int errCode, String errMsg);

	/**
	 * <pre>
	 * 等待返回时候，进度反馈提供。
	 * </pre>
	 * 
	 * @param data
	 */
	protected abstract void processResultOnProgress(byte[] data);

	/**
	 * <pre>
	 * 处理收到返回的数据。
	 * </pre>
	 * 
	 * @param data
	 */
	protected abstract void processResultOnReceive(byte[] data);

	/**
	 * <pre>
	 * 当发送指令成功后，回调本接口
	 * </pre>
	 */
	protected abstract void processResultOnSendOK();

	/**
	 * <pre>
	 * 当发送指令到M35，等待返回超时时，回调本接口
	 * </pre>
	 */
	protected abstract void processResultOnTimeout();

	/**
	 * <pre>
	 * 每个协议中需要维护相应的指令类对象，获取的时需要根据协议类型以及相应的通讯类型进行构造
	 * </pre>
	 * 
	 * @return
	 */
	protected abstract BasicPacker createInstructionPacker();





	/**
	 * <pre>
	 * EMV开始交易监听器
	 * </pre>
	 */
	protected BasicReaderListeners.StartEmvTradeListener startEmvTradeListener;
	/**
	 * <pre>
	 * 取消交易监听器
	 * </pre>
	 */
	protected BasicReaderListeners.CancelTradeListener cancelListener;

	/**
	 * Set by closeDevice and called on the main thread once the close message has run.
	 */
	protected BasicReaderListeners.CloseDeviceListener closeDeviceListener;

	/**
	 * Shared by both open paths. The posted runnables read the field when they run, so if
	 * openDevice is called again before the first open finishes, both results go to the newer
	 * listener.
	 */
	protected BasicReaderListeners.OpenDeviceListener openDeviceListener;

	/**
	 * Set by send and used only by the duplex exchange case.
	 */
	protected BasicReaderListeners.SendListener sendListener;	
	
	/**
	 * From here down, no listener field is read or written in this class; protected access leaves
	 * them to subclasses.
	 */
	protected BasicReaderListeners.EMVProcessListener eMVProcessListener;
	protected BasicReaderListeners.WaitingCardUnplugListener waitingCardUnplugListener;
	protected BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener;
	protected BasicReaderListeners.SetTLVListener setTLVListener;
	protected BasicReaderListeners.SetTerminalInfoListener setTerminalInfoListener;
	protected BasicReaderListeners.SetUserDataListener setTraceNOListener;
	protected BasicReaderListeners.SetDateTimeListener setDateTimeListener;
	protected BasicReaderListeners.SetBackLightLevelListener setBackLightLevelListener;
	protected BasicReaderListeners.SendCommandListnener sendCommandListnener;
	protected BasicReaderListeners.SendAPDUListener sendAPDUListener;
	
	protected BasicReaderListeners.ResetDeviceListener resetDeviceListener;
	
	protected BasicReaderListeners.RequestRSAPinListener requestRSAPinListener;
	
	protected BasicReaderListeners.ReadReversalListener readReversalListener;
	protected BasicReaderListeners.ReadOfflineFlowListener readOfflineFlowListener;
	protected BasicReaderListeners.PrintListener printListener;
	protected BasicReaderListeners.PowerUpICCardListener powerUpICCardListener;
	protected BasicReaderListeners.PowerDownICCardListener powerDownICCardListener;
	
	protected BasicReaderListeners.LoadSessionKeyListener loadSessionKeyListener;
	protected BasicReaderListeners.LoadPinKeyListener loadPinKeyListener;
	protected BasicReaderListeners.LoadMasterKeyListener loadMasterKeyListener;
	protected BasicReaderListeners.LoadMacKeyListener loadMacKeyListener;
	protected BasicReaderListeners.LoadTrackKeyListener loadTrackKeyListener;
	protected BasicReaderListeners.InputPinListener inputPinListener;
	protected BasicReaderListeners.GetTaximeterDataListener getTaximeterDataListener;
	protected BasicReaderListeners.GetUserDataListener getTraceNOListener;
	protected BasicReaderListeners.GetSignatureDataListener getSignatureDataListener;
	protected BasicReaderListeners.GetPANListener getPANListener;
	protected BasicReaderListeners.GetCipherDataListener getCipherDataListener;
	protected BasicReaderListeners.GetDeviceElectricityListener getDeviceElectricityListener;
	protected BasicReaderListeners.GetDeviceInfoListener getDeviceInfoListener;
	protected BasicReaderListeners.GetDeviceCapabilityListener getDeviceCapabilityListener;
	protected BasicReaderListeners.GetDateTimeListener getDateTimeListener;
	protected BasicReaderListeners.FinalSelectListener finalSelectListener;
	protected BasicReaderListeners.EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener;
	protected BasicReaderListeners.DispatchServerAuthenDataListener dispatchServerAuthenDataListener;
	protected BasicReaderListeners.DisplayLinesListener displayLinesListener;
	protected BasicReaderListeners.DeleteAllOfflineFlowListener deleteAllOfflineFlow;
	protected BasicReaderListeners.DeleteOfflineFlowListener deleteOfflineFlowListener;
	protected BasicReaderListeners.CheckICCardOnListener checkICCardOnListener;
	protected BasicReaderListeners.ClearScreenAndBackLightOffListener clearScreenAndBackLightOffListener;
	protected BasicReaderListeners.ClearScreenListener clearScreenListener;
	
	protected BasicReaderListeners.CreateQrCodeImageListener createQrCodeImageListener;
	protected BasicReaderListeners.LoadQrCodePublicKeyListener loadQrCodePublicKeyListener;
	
	protected BasicReaderListeners.ClearPubKeysListener clearPubKeysListener;
	protected BasicReaderListeners.ClearAidsListener clearAidsListener;
	protected BasicReaderListeners.AddPubKeyListener addPubKeyListener;
	protected BasicReaderListeners.DeletePubKeyListener deletePubKeyListener;
	protected BasicReaderListeners.LightOffListener lightOffListener;
	protected BasicReaderListeners.BackLightOffListener backLightOffListener;
	protected BasicReaderListeners.BackLightOnListener backLightOnListener;
	protected BasicReaderListeners.LightOnListener lightOnListener;
	protected BasicReaderListeners.BeepListener beepListener;
	protected BasicReaderListeners.CalcMacListener calcMacListener;
	protected BasicReaderListeners.GetOfflineFlowNumListener getOfflineFlowNum;
	protected BasicReaderListeners.CreateKeyPairListtener createKeyPairListtener;
	protected BasicReaderListeners.WriteReversalListener writeReversalListener;
	protected BasicReaderListeners.QuerryKeyInfoListener querryKeyInfoListener;
	protected BasicReaderListeners.QpbocStartListener qpbocStartListener;
	protected BasicReaderListeners.ConfigDolListener configDolListener;
	protected BasicReaderListeners.GetDolDataListener getDolDataListener;
	protected BasicReaderListeners.LoadX509CrtListener loadX509CrtListener;
	protected BasicReaderListeners.GetPANCipherListener getPANCipherListener;
	protected BasicReaderListeners.GetTrackDataPlainListener getTrackDataPlainListener;
	protected BasicReaderListeners.GetTrackDataCipherListener getTrackDataCipherListener;
	protected BasicReaderListeners.GetDeviceKeyBoardListener keyBoardInputListener;
	protected BasicReaderListeners.TestCommunicationLinkListener testCommunicationLinkListener;
	protected BasicReaderListeners.DeleteAidListener deleteAidListener;
	protected BasicReaderListeners.ClearReversalListener clearReversalListener;
	protected BasicReaderListeners.AcquireKeyLoadRequestDataListener acquireKeyLoadRequestDataListener;
	protected BasicReaderListeners.AcquireTerminalAuthenDataListener acquireTerminalAuthenDataListener;	
	protected BasicReaderListeners.EMVStopListener eMVStopListener;
	protected BasicReaderListeners.EMVCompleteListener eMVCompleteListener;
	protected BasicReaderListeners.EMVContinueTradeListener eMVContinueTradeListener;
	protected BasicReaderListeners.AddAidListener addAidListener;
	protected BasicReaderListeners.WaitForInputDataListener waitForInputDataListener;
	protected BasicReaderListeners.WaitingCardListener waitingCardListener;

	/**
	 * <pre>
	 * 构造
	 * </pre>
	 */
	public AbstractReader()
	{
	}

	/**
	 * <pre>
	 * 初始化函数
	 * 创建通信线程及其Handler
	 * 以及主线程的Handler
	 * 注意正确的传入了上下文
	 * </pre>
	 * 
	 * @param context
	 *            上下文
	 */
	public synchronized void init(Context context)
	{

		// The context is stored first so that startSearchDev and openDevice can pass it to the
		// communication layer.
		mContext = context;
		// On a repeat init the old looper is quit from inside a posted task, so messages already
		// queued on the old thread still run before that thread stops.
		if (mCommunicationHandler != null) {
			final Looper oldLooper = mCommunicationHandler.getLooper();
			mCommunicationHandler.post(new Runnable() {
				@Override
				public void run() {
					oldLooper.quit();
				}
			});
		}
		// 创建一个线程。并对workhandler进行初始化
		mCommunicationHandlerThread = new HandlerThread("CommunicationWithDeviceThread");
		// start must come before getLooper below, which returns null for a thread that is not
		// alive.
		mCommunicationHandlerThread.start();
		// A fresh callback object is made on each init; later exchanges and duplex opens hand this
		// one to the manager.
		mCommunicationCallback = new CommunicationCallBackImp();
		mCommunicationHandler = new CommunicationWithDeviceHandler(mCommunicationHandlerThread.getLooper());
		// Main-thread handler through which the background thread and the callback deliver
		// listener calls and hook calls.
		mMainHandler = new Handler(Looper.getMainLooper());

		// 初始化后，指令需要重设单号
		mCommandId=COMMAND_NONE;
		//初始化上下文
		MPosContext.setContext(context);
	}

	/**
	 * <pre>
	 * 释放函数
	 * 杀掉通信线程
	 * 正确的清理资源
	 * </pre>
	 */
	public synchronized void uninit()
	{

		// Looper.quit drops messages still pending, so queued opens, exchanges or closes that have
		// not started are lost. The manager is neither closed nor cleared here, so isConnected
		// keeps asking it.
		mCommunicationHandlerThread.getLooper().quit();
		// After this, openDevice, closeDevice, send and exchangeData need init again, because they
		// send to mCommunicationHandler without a null check; cancelExchange and updateFirmware
		// check and then do nothing.
		mCommunicationHandler = null;
		mMainHandler = null;
		mContext = null;
	}

	public void setShowLog(boolean isShow)
	{
		// Switches both this class's hex dumps of sent and received bytes and the BluetoothLog
		// setting of the communication library.
		this.isShowLog = isShow;
		BluetoothLog.setBluetoothLog(isShow);
	}

	/**
	 * <pre>
	 * 用于搜索设备，搜索结果和搜索结束均是用DeviceSearchListener中的方法回调
	 * </pre>
	 *
	 * @param dsl
	 *            监听器
	 * @param detectAudioDevice
	 *            是否搜索音频设备
	 * @param detectBluetoothDevice
	 *            是否搜索蓝牙设备
	 * @param establishTimeout
	 *            设置搜索超时时长
	 */
	public synchronized void startSearchDev(CommunicationManagerBase.DeviceSearchListener dsl, boolean detectAudioDevice, boolean detectBluetoothDevice, long establishTimeout)
	{
		// mContext comes from init, so init must run first for the search to receive a context.
		CommunicationManagerBase.searchDevices(dsl, detectAudioDevice, detectBluetoothDevice, establishTimeout, mContext);
	}

	/**
	 * <pre>
	 * 停止搜索设备
	 * 此接口用于主动结束搜索。
	 * </pre>
	 */
	public synchronized void stopSearchDev()
	{
		CommunicationManagerBase.stopSearchDevices();
	}

	/**
	 * Calls the manager directly on the caller's thread instead of queueing a message, so it does
	 * not wait behind an open that occupies the background thread. It does nothing when no manager
	 * exists yet.
	 */
	public void breakOpenProcess()
	{
		if (mCommunicationManager != null)
		{
			mCommunicationManager.breakOpenProcess();
		}
	}

	/**
	 * <pre>
	 *  打开本地设备，创建通道。
	 *  退出程序时，必须调用closeDevice进行其他SDK资源回收
	 * </pre>
	 * 
	 * @param devInfo
	 *            设备信息
	 * @param listener
	 *            监听器
	 */
	public synchronized void openDevice(DeviceInfo devInfo, BasicReaderListeners.OpenDeviceListener listener)
	{
		// The listener is stored before the message is sent, since the handler reads the field
		// only when the open runs.
		this.openDeviceListener = listener;
		// 在Handler中调用打开设备
		Message openMessage = Message.obtain();
		openMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN;

		// With a null DeviceInfo the manager stays as an earlier call set it and obj stays null,
		// so the handler either opens with a null identifier or reports openFail if no manager
		// exists.
		if (devInfo != null)
		{
			// The manager is chosen here on the caller's thread from the device's channel, before
			// the open is queued, so isConnected and breakOpenProcess see it at once.
			mCommunicationManager = CommunicationManagerBase.getInstance(devInfo.getDevChannel(), mContext);
			openMessage.obj = devInfo.getIdentifier();
		}
		// Send the message to special thread.
		mCommunicationHandler.sendMessage(openMessage);
	}

	/**
	 * <pre>
	 * 打开本地设备，创建通道。
	 * 退出程序时，必须调用closeDevice进行其他SDK资源回收
	 * </pre>
	 * 
	 * @param communicationMode
	 *            通信模式
	 * @param devInfo
	 *            设备信息
	 * @param listener
	 *            监听器
	 */
	public synchronized void openDevice(CommunicationManagerBase.CommunicationMode communicationMode, DeviceInfo devInfo, BasicReaderListeners.OpenDeviceListener listener)
	{
		this.openDeviceListener = listener;
		// 在Handler中调用打开设备
		Message openMessage = Message.obtain();
		// Message.obtain gives what = 0, which equals MESSAGE_TYPE_OPEN, so a mode that matches
		// neither branch, such as null, falls back to the master-slave open.
		if (CommunicationManagerBase.CommunicationMode.MODE_MASTERSLAVE == communicationMode)
			openMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN;
		else if (CommunicationManagerBase.CommunicationMode.MODE_DUPLEX == communicationMode)
		{
			openMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN_DUPLEX;
		}

		if (devInfo != null)
		{
			mCommunicationManager = CommunicationManagerBase.getInstance(devInfo.getDevChannel(), mContext);
			openMessage.obj = devInfo.getIdentifier();
		}

		// Send the message to special thread.
		mCommunicationHandler.sendMessage(openMessage);
	}

	/**
	 * <pre>
	 * 打开本地设备，创建通道。
	 * 退出程序时，必须调用closeDevice进行其他SDK资源回收
	 * 使用该形式api接口时，API自身进行了初始化操作。
	 * </pre>
	 * 
	 * @param context
	 *            上下文
	 * @param devInfo
	 *            设备信息
	 * @param listener
	 *            监听器
	 */
	public synchronized void openDevice(Context context, DeviceInfo devInfo, BasicReaderListeners.OpenDeviceListener listener)
	{
		// 需要进行init操作，保证上下文环境，线程等对象正常创建 否则后续将出现NULLPOINTER异常
		init(context);
		// 调用标准的打开连接函数
		openDevice(devInfo, listener);
	}

	/**
	 * 判断当前设备是否已经打开 如果已经打开，那么问一下M35设备，返回值视为设备连接状态 如果没有打开，那么返回false
	 * 
	 * @return 如果已经打开，那么问一下M35设备，返回值视为设备连接状态;如果没有打开，那么返回false
	 */
	public boolean isConnected()
	{
		// Asked directly rather than queued, so it can run while an open or close is still waiting
		// on the background thread.
		return (mCommunicationManager == null) ? false : mCommunicationManager.isConnected();
	}

	/**
	 * <pre>
	 * 关闭设备
	 * 退出程序时，必须调用closeDevice,关闭连接资源并且对SDK资源回收
	 * </pre>
	 * 
	 * @param listener
	 *            监听器
	 */
	public synchronized void closeDevice(BasicReaderListeners.CloseDeviceListener listener)
	{
		this.closeDeviceListener = listener;

		// Send message to special thread
		Message closeDeviceMessage = Message.obtain();
		closeDeviceMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_CLOSE;
		// Close goes through the same queue, so it runs only after any open or exchange sent
		// before it.
		mCommunicationHandler.sendMessage(closeDeviceMessage);
	}

	/**
	 * <pre>
	 * 取消当前的数据交换
	 * 在通信线程中异步执行
	 * </pre>
	 */
	public synchronized void cancelExchange()
	{
		Message closeDeviceMessage = Message.obtain();
		closeDeviceMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_CANCELTRADE;
		// The cancel is queued behind earlier messages rather than run at once; with no handler,
		// before init or after uninit, nothing happens.
		if (mCommunicationHandler != null)
		{
			mCommunicationHandler.sendMessage(closeDeviceMessage);
		}

	}

	/**
	 * <pre>
	 * 取消交易
	 * 保存监听器后调用cancelExchange
	 * </pre>
	 * 
	 * @param listener
	 *            监听器
	 */
	public synchronized void cancelTrade(BasicReaderListeners.CancelTradeListener listener)
	{
		// cancelListener is stored here but is not called anywhere in this class.
		this.cancelListener = listener;
		this.cancelExchange();
	}

	/**
	 * Duplex send: the bytes are boxed one by one into a list, so a 4-byte buffer becomes a
	 * 4-element List<Byte>; a null buffer throws before anything is queued.
	 */
	public void send(byte[] buffer, BasicReaderListeners.SendListener listener)
	{
		List<Byte> d = new ArrayList<Byte>();
		for (int i = 0; i < buffer.length; i++)
		{
			d.add(Byte.valueOf(buffer[i]));
		}
		this.sendListener= listener;
		// Send message to special thread
		Message exchangeDataMessage = Message.obtain();
		exchangeDataMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_EXCHANGE_DUPLEX;
		exchangeDataMessage.obj = d;
		// arg1 = 1 is passed unchanged as the second argument of the manager's two-argument
		// exchangeData in the duplex case.
		exchangeDataMessage.arg1 = 1;
		mCommunicationHandler.sendMessage(exchangeDataMessage);
	}

	/**
	 * <pre>
	 * 升级接口
	 * 
	 * M35支持在线升级固件。
	 * 
	 * </pre>
	 * 
	 * @param filePath
	 *            路径
	 * @param deviceUpdateListener
	 *            升级监听器
	 */
	public void updateFirmware(String filePath, DownloadCallback deviceUpdateListener)
	{
		// Send message to special thread
		Message exchangeDataMessage = Message.obtain();
		exchangeDataMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_DOWNLOAD;
		// obj carries the callback and the Bundle carries the path, which the download case reads
		// back under the same "filepath" key.
		exchangeDataMessage.obj = deviceUpdateListener;
		Bundle bundle = new Bundle();
		bundle.putString("filepath", filePath);
		exchangeDataMessage.setData(bundle);
		// Send the message to special thread.
		if (mCommunicationHandler != null)
		{
			// Without a handler the request is dropped and the callback is never called.
			mCommunicationHandler.sendMessage(exchangeDataMessage);
		}

	}

	/*
	 * 构造交易请求报文包
	 * 
	 * @param rqPacket 各种交易类型的报文包
	 */
	protected void request(AbstractPacket rqPacket)
	{
		// Exceptions from packing or queueing are reported through processResultOnError with
		// REQUEST_EXCEPTION, directly on the caller's thread rather than through mMainHandler.
		try
		{
			// DEFAULT_TIMEOUT is 20 * 1000 = 20000, sent as arg1 of the exchange message.
			request(rqPacket, DEFAULT_TIMEOUT);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			processResultOnError(MPosResultCode.REQUEST_EXCEPTION, MPosResultCode.getDescription(MPosResultCode.REQUEST_EXCEPTION));
		}
	}

	/**
	 * 构造交易请求报文包
	 * 
	 * @param rqPacket
	 *            各种交易类型的报文包
	 * @param timeout
	 *            交易时限
	 * @throws Exception
	 */
	protected void request(AbstractPacket rqPacket, int timeout) throws Exception
	{
		// toBytes runs on the caller's thread; any exception it throws goes to the caller, and the
		// one-argument request catches it.
		byte[] command = rqPacket.toBytes();
		exchangeData(command, timeout);

	}

	/**
	 * 构造交易请求报文包
	 * 
	 * @param data
	 *            请求的报文包
	 * @param timeOut
	 *            交易时限
	 */
	protected void exchangeData(byte[] data, int timeOut)
	{
		// Boxes each byte because the exchange message and the manager's exchangeData take a
		// List<Byte>; an empty array gives an empty list, which is still queued.
		List<Byte> d = new ArrayList<Byte>();
		for (int i = 0; i < data.length; i++)
		{
			d.add(Byte.valueOf(data[i]));
		}
		this.exchangeData(d, timeOut);
	}

	/**
	 * 底层与M35数据交换的接口
	 * 
	 * @param data
	 *            数据
	 * @param timeOut
	 *            超时时间
	 */
	private void exchangeData(List<Byte> data, int timeOut)
	{
		// Send message to special thread
		Message exchangeDataMessage = Message.obtain();
		// The timeout rides in arg1 and reaches the manager together with mCommunicationCallback
		// when the message is handled.
		exchangeDataMessage.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_EXCHANGE;
		exchangeDataMessage.obj = data;
		exchangeDataMessage.arg1 = timeOut;
		// Send the message to special thread.
		mCommunicationHandler.sendMessage(exchangeDataMessage);
	}

	/**
	 * Gives subclasses the same manager that the handler and isConnected use.
	 */
	protected CommunicationManagerBase getmCommunicationManager()
	{
		return mCommunicationManager;
	}

	/**
	 * The handler reads this field when each message runs, not when it was sent, so a replacement
	 * also affects messages already queued.
	 */
	protected void setmCommunicationManager(CommunicationManagerBase mCommunicationManager)
	{
		this.mCommunicationManager = mCommunicationManager;
	}

	protected CommunicationCallBackImp getmCommunicationCallback()
	{
		return mCommunicationCallback;
	}

	/**
	 * The replacement is what later exchanges and duplex opens hand to the manager.
	 */
	protected void setmCommunicationCallback(CommunicationCallBackImp mCommunicationCallback)
	{
		this.mCommunicationCallback = mCommunicationCallback;
	}

	public Context getmContext()
	{
		return mContext;
	}

	protected void setmContext(Context mContext)
	{
		this.mContext = mContext;
	}

	protected HandlerThread getmCommunicationHandlerThread()
	{
		return mCommunicationHandlerThread;
	}

	protected void setmCommunicationHandlerThread(HandlerThread mCommunicationHandlerThread)
	{
		this.mCommunicationHandlerThread = mCommunicationHandlerThread;
	}

	protected Handler getmCommunicationHandler()
	{
		return mCommunicationHandler;
	}

	/**
	 * Every queued operation goes to whatever handler is set here; init overwrites it and uninit
	 * clears it.
	 */
	protected void setmCommunicationHandler(Handler mCommunicationHandler)
	{
		this.mCommunicationHandler = mCommunicationHandler;
	}

	protected Handler getmMainHandler()
	{
		return mMainHandler;
	}

	/**
	 * init overwrites this handler and uninit sets it to null.
	 */
	protected void setmMainHandler(Handler mMainHandler)
	{
		this.mMainHandler = mMainHandler;
	}

	protected long getmCommandId()
	{
		return mCommandId;
	}

	/**
	 * init resets this to COMMAND_NONE.
	 */
	protected void setmCommandId(long mCommandId)
	{
		this.mCommandId = mCommandId;
	}
}
