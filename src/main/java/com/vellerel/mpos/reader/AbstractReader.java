/*
 * Base class for a card-reader driver that runs all device I/O on one background HandlerThread and
 * hands every outcome back on the Android main thread. Public calls such as openDevice,
 * closeDevice, send, request and updateFirmware only build a Message and queue it to
 * CommunicationWithDeviceHandler, which calls the communication manager on the worker thread. Each
 * operation's listener is kept in a field and read when its message is handled, so the most recent
 * listener is the one that gets the result. Replies from the device arrive through
 * CommunicationCallBackImp, which posts them to the main handler and calls the five abstract
 * processResultOn hooks that subclasses implement. init must run before any call that queues a
 * message, because it creates both handlers; uninit stops the worker thread and drops them again.
 */
package com.vellerel.mpos.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vellerel.mpos.reader.BasicReaderListeners.AudioAdapterListener;
import com.vellerel.mpos.reader.BasicReaderListeners.CancelTradeListener;
import com.vellerel.mpos.reader.BasicReaderListeners.CloseDeviceListener;
import com.vellerel.mpos.reader.BasicReaderListeners.DestroyDeviceListener;
import com.vellerel.mpos.reader.BasicReaderListeners.OpenDeviceListener;
import com.vellerel.mpos.reader.BasicReaderListeners.SendListener;
import com.vellerel.mpos.reader.model.MPosContext;
import com.vellerel.mpos.reader.model.MPosResultCode;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.landiMposAduioCheck.GetConfigAdapter;
import com.landicorp.liu.comm.api.BluetoothLog;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.adapter.CommParameter.CommParamType;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.setting.AudioCommParam;
import com.landicorp.robert.comm.setting.CommParamLoader;
import com.landicorp.sdcard.SDCard;
import com.landicorp.system.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private and abstract: subclasses supply the packer and the result hooks. This class
 * supplies threading, device open and close, data exchange and firmware download.
 */
abstract class AbstractReader {
	
	private static final String DEBUG_TAG = "AbstractReader";
	
	
	// CommunicationWithDeviceThread与设备的IO通信线程类
	private HandlerThread mCommunicationHandlerThread = null;
	// CommunicationWithDeviceThread线程中的handler，收到消息后去执行与设备IO有关的操作
	private Handler mCommunicationHandler = null;
	// 运行在UI线程中的handler，收到消息后更新用户操作界面
	private Handler mMainHandler = null;

	// 通信操作类
	private CommunicationManagerBase mCommunicationManager;
	// Communication操作的回调
	private CommunicationCallBackImp mCommunicationCallback;
	// 所属上下文
	private Context mContext;
	
	/**
	 * Sentinel for "no command in flight". initModules writes it back into mCommandId on every
	 * init; other code reads and sets the id through the protected accessors.
	 */
	protected static final long COMMAND_NONE = 0L;
	protected long mCommandId = COMMAND_NONE;

	/**
	 * Timeout that the single-argument request passes on to exchangeData. It goes out as msg.arg1
	 * and reaches the manager's exchangeData unchanged.
	 */
	private static int DEFAULT_TIMEOUT = 20000;

	// 各设备操作的回调接口
	protected BasicReaderListeners.AcquireKeyLoadRequestDataListener acquireKeyLoadRequestDataListener;
	/**
	 * Listener slots for subclasses to fill and call. Nothing in this class reads or writes any of
	 * them, so their lifetime and null handling are up to the subclass.
	 */
	protected BasicReaderListeners.AcquireTerminalAuthenDataListener acquireTerminalAuthenDataListener;
	protected BasicReaderListeners.ActiveM1CardListener activeM1CardListener;
	protected BasicReaderListeners.AddAidListener addAidListener;
	protected BasicReaderListeners.AddDataToM1CardListener addDataToM1CardListener;
	protected BasicReaderListeners.AddPubKeyCipherListener addPubKeyCipherListener;
	protected BasicReaderListeners.AddPubKeyListener addPubKeyListener;
	protected BasicReaderListeners.AuthM1CardListener authM1CardListener;
	protected BasicReaderListeners.BackLightOffListener backLightOffListener;
	protected BasicReaderListeners.BackLightOnListener backLightOnListener;
	protected BasicReaderListeners.BeepListener beepListener;
	protected BasicReaderListeners.CalcMacListener calcMacListener;
	protected BasicReaderListeners.CheckICCardOnListener checkICCardOnListener;
	protected BasicReaderListeners.ClearAidsListener clearAidsListener;
	protected BasicReaderListeners.ClearPubKeysListener clearPubKeysListener;
	protected BasicReaderListeners.ClearReversalListener clearReversalListener;
	protected BasicReaderListeners.ClearScreenAndBackLightOffListener clearScreenAndBackLightOffListener;
	protected BasicReaderListeners.ClearScreenListener clearScreenListener;
	protected BasicReaderListeners.ConfigDolListener configDolListener;
	protected BasicReaderListeners.CopyDataFromM1CardListener copyDataFromM1CardListener;
	protected BasicReaderListeners.CreateKeyPairListtener createKeyPairListtener;
	protected BasicReaderListeners.CreateQrCodeImageListener createQrCodeImageListener;
	protected BasicReaderListeners.DecryptDataByMposListener decryptDataByMposListener;
	protected BasicReaderListeners.DeleteAidListener deleteAidListener;
	protected BasicReaderListeners.DeleteAllOfflineFlowListener deleteAllOfflineFlow;
	protected BasicReaderListeners.DeleteOfflineFlowListener deleteOfflineFlowListener;
	protected BasicReaderListeners.DeletePubKeyListener deletePubKeyListener;
	protected BasicReaderListeners.DispatchServerAuthenDataListener dispatchServerAuthenDataListener;
	protected BasicReaderListeners.DisplayLinesListener displayLinesListener;
	protected BasicReaderListeners.EMVCompleteListener eMVCompleteListener;
	protected BasicReaderListeners.EMVContinueTradeListener eMVContinueTradeListener;
	protected BasicReaderListeners.EMVProcessListener eMVProcessListener;
	protected BasicReaderListeners.EMVStopListener eMVStopListener;
	protected BasicReaderListeners.EncryptPinDataListener encryptPinDataListener;
	protected BasicReaderListeners.EnctyprDataByMposListener enctyprDataByMposListener;
	protected BasicReaderListeners.EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener;
	protected BasicReaderListeners.FinalSelectListener finalSelectListener;
	protected BasicReaderListeners.GetCipherDataListener getCipherDataListener;
	protected BasicReaderListeners.GetDateTimeListener getDateTimeListener;
	protected BasicReaderListeners.GetDeviceCapabilityListener getDeviceCapabilityListener;
	protected BasicReaderListeners.GetDeviceElectricityListener getDeviceElectricityListener;
	protected BasicReaderListeners.GetDeviceInfoListener getDeviceInfoListener;
	protected BasicReaderListeners.GetDolDataListener getDolDataListener;
	protected BasicReaderListeners.GetOfflineFlowNumListener getOfflineFlowNum;
	protected BasicReaderListeners.GetPANCipherListener getPANCipherListener;
	protected BasicReaderListeners.GetPANListener getPANListener;
	protected BasicReaderListeners.GetPrintStateListener getPrintStateListener;
	protected BasicReaderListeners.GetRandomCodeListener getRandomCodeListener;
	protected BasicReaderListeners.GetSignImageListener getSignImageListener;
	protected BasicReaderListeners.GetSignatureDataListener getSignatureDataListener;
	protected BasicReaderListeners.GetTaximeterDataListener getTaximeterDataListener;
	protected BasicReaderListeners.GetUserDataListener getTraceNOListener;
	protected BasicReaderListeners.GetTrackDataCipherListener getTrackDataCipherListener;
	protected BasicReaderListeners.GetTrackDataListener getTrackDataListener;
	protected BasicReaderListeners.GetTrackDataPlainListener getTrackDataPlainListener;
	protected BasicReaderListeners.InputPinLengthListener inputPinLengthListener;
	protected BasicReaderListeners.InputPinListener inputPinListener;
	protected BasicReaderListeners.GetDeviceKeyBoardListener keyBoardInputListener;
	protected BasicReaderListeners.LightOffListener lightOffListener;
	protected BasicReaderListeners.LightOnListener lightOnListener;
	protected BasicReaderListeners.LoadMacKeyListener loadMacKeyListener;
	protected BasicReaderListeners.LoadMasterKeyListener loadMasterKeyListener;
	protected BasicReaderListeners.LoadPinKeyListener loadPinKeyListener;
	protected BasicReaderListeners.LoadQrCodePublicKeyListener loadQrCodePublicKeyListener;
	protected BasicReaderListeners.LoadSessionKeyListener loadSessionKeyListener;
	protected BasicReaderListeners.LoadTrackKeyListener loadTrackKeyListener;
	protected BasicReaderListeners.LoadX509CrtListener loadX509CrtListener;
	protected BasicReaderListeners.PackAndEncDataListener packAndEncDataListener;
	protected BasicReaderListeners.PowerDownICCardListener powerDownICCardListener;
	protected BasicReaderListeners.PowerOffW1CardListener powerOffW1CardListener;
	protected BasicReaderListeners.PowerUpICCardListener powerUpICCardListener;
	protected BasicReaderListeners.PrintListener printListener;
	protected BasicReaderListeners.QpbocStartListener qpbocStartListener;
	protected BasicReaderListeners.QuerryKeyInfoListener querryKeyInfoListener;
	protected BasicReaderListeners.ReadM1CardDataListener readM1CardDataListener;
	protected BasicReaderListeners.ReadOfflineFlowListener readOfflineFlowListener;
	protected BasicReaderListeners.ReadReversalListener readReversalListener;
	protected BasicReaderListeners.ReadX509CrtListener readX509CrtListener;
	protected BasicReaderListeners.RequestRSAPinListener requestRSAPinListener;
	protected BasicReaderListeners.ResetDeviceListener resetDeviceListener;
	protected BasicReaderListeners.SecureReadM1CardDataListener secureReadM1CardDataListener;
	protected BasicReaderListeners.SecureWriteM1CardDataListener secureWriteM1CardDataListener;
	protected BasicReaderListeners.SendAPDUListener sendAPDUListener;
	protected BasicReaderListeners.SendCommandListnener sendCommandListnener;
	protected BasicReaderListeners.SetAidVersionListener setAidVersionListener;
	protected BasicReaderListeners.SetBackLightLevelListener setBackLightLevelListener;
	protected BasicReaderListeners.SetDateTimeListener setDateTimeListener;
	protected BasicReaderListeners.SetPubKeyVersionListener setPubKeyVersionListener;
	protected BasicReaderListeners.SetTLVListener setTLVListener;
	protected BasicReaderListeners.SetTerminalInfoListener setTerminalInfoListener;
	protected BasicReaderListeners.SetUserDataListener setTraceNOListener;
	protected BasicReaderListeners.StartEmvTradeListener startEmvTradeListener;
	protected BasicReaderListeners.SubDataFromM1CardListener subDataFromM1CardListener;
	protected BasicReaderListeners.TestCommunicationLinkListener testCommunicationLinkListener;
	protected BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener;
	protected BasicReaderListeners.WaitForInputDataListener waitForInputDataListener;
	protected BasicReaderListeners.WaitingCardListener waitingCardListener;
	protected BasicReaderListeners.WaitingCardUnplugListener waitingCardUnplugListener;
	protected BasicReaderListeners.WriteM1CardDataListener writeM1CardDataListener;
	protected BasicReaderListeners.WriteReversalListener writeReversalListener;
	protected BasicReaderListeners.YJ_InputPinListener yjInputPinListener;
	
	/**
	 * Abstract factory for the subclass's command packer. Nothing in this class calls it.
	 */
	abstract protected BasicPacker createInstructionPacker();


	// 是否打印日志
	protected boolean isShowLog = false;

	/**
	 * The constructor does nothing, so init(Context) or openDevice(Context, ...) must run before
	 * any call that sends a message to mCommunicationHandler.
	 */
	public AbstractReader() {
	}

	/** 初始化类中需要的模块
	 * 
	 */
	private void initModules() {
		/**
		 * 开启新线程与硬件通信
		 */
		if (mCommunicationHandler != null) {
			// On re-init, the old worker's looper is captured and told to quit through a posted
			// Runnable. Messages already queued to the old handler still run first, and the thread
			// stops once it reaches this one.
			final Looper oldLooper = mCommunicationHandler.getLooper();
			mCommunicationHandler.post(new Runnable() {
				@Override
				public void run() {
					oldLooper.quit();
				}
			});
		}
		// A fresh worker thread is started on every init. It must be running before getLooper()
		// below, which waits for its looper to be ready.
		mCommunicationHandlerThread = new HandlerThread("CommunicationWithDeviceThread");
		mCommunicationHandlerThread.start();
		// 通信回调
		mCommunicationCallback = new CommunicationCallBackImp();
		// 与开启的线程绑定
		mCommunicationHandler = new CommunicationWithDeviceHandler(mCommunicationHandlerThread.getLooper());
		// main线程的handler，用于更新ui
		mMainHandler = new Handler(Looper.getMainLooper());
		// 重置当前命令ID
		mCommandId = COMMAND_NONE;

		// Logs the library version at error level, so it shows whatever the isShowLog setting is.
		Log.e(DEBUG_TAG, CommunicationManagerBase.getLibVersion());

		// Sets the library's debug level to 0 on every init, whatever setShowLog chose before.
		CommunicationManagerBase.getLogCtrl().setDebugLevel(0);
		
		// Publishes the context to the static MPosContext holder, which is why init stores
		// mContext before it calls initModules.
		MPosContext.setContext(mContext);
		
		// Loader for the "audio" parameter section. openAudioDevice uses it to read the audio-jack
		// settings from a file or the bundled resource.
		param = new CommParamLoader<AudioCommParam>("audio");
	}

	/**
	 * The five result hooks. CommunicationCallBackImp and the exchange branch of the handler
	 * always post them to mMainHandler, so subclasses run them on the main thread. The one
	 * exception is request(AbstractPacket), which calls processResultOnError directly on the
	 * caller's thread.
	 */
	protected abstract void processResultOnSendOK();

	protected abstract void processResultOnReceive(byte[] result);

	protected abstract void processResultOnError(int errorCode, String simpleMessage);

	protected abstract void processResultOnProgress(byte[] result);

	protected abstract void processResultOnTimeout();
	
	
	/**
	 * param is created in initModules. audioCommParam and cp are filled by openAudioDevice on the
	 * caller's thread and cp is read later on the worker thread when MESSAGE_TYPE_OPEN_AUDIO is
	 * handled.
	 */
	private CommParamLoader<AudioCommParam> param;
	private CommParameter cp;
	private AudioCommParam audioCommParam;

	/**
	 * Holds the most recent adapter so that stopAudioAdapter can stop it. It is null until
	 * audioAdapter(...) runs.
	 */
	private GetConfigAdapter audioAdapter;

	/** 初始化
	 * @param context 上下文
	 * 
	 */
	public synchronized void init(Context context){
		// The context must be set before initModules, which passes it to MPosContext.
		mContext = context;	
		initModules();
	}
	
	public synchronized void uninit(){
		
		// Looper.quit ends the loop without running messages still queued. Unlike the posted quit
		// in initModules, any pending open, exchange or close requests are dropped here.
		if ((mCommunicationHandlerThread != null)
				&& (mCommunicationHandlerThread.getLooper() != null)) {
			// 关闭与硬件交互线程
			mCommunicationHandlerThread.getLooper().quit();
		}
		// After this, send, openDevice, closeDevice and exchangeData would dereference a null
		// handler. cancelExchange and updateFirmware check for null and quietly do nothing.
		mCommunicationHandler = null;
		mMainHandler = null;
		mContext = null;
	}
	
	/**
	 * The same flag also turns Bluetooth logging on or off in the communication library.
	 */
	public void setShowLog(boolean isShowLog) {
		this.isShowLog = isShowLog;
		BluetoothLog.setBluetoothLog(isShowLog);
	}
	
	
	/** 搜索设备，将搜索到的设备信息通过回调接口返回
	 * @param dsl 设备搜索回调接口
	 * @param isSearchAudioDevice 需要搜索音频设备
	 * @param isSearchBluetoothDevice 需要搜索蓝牙设备
	 * @param timeOut 搜索超时时间
	 * 
	 */
	public synchronized void startSearchDev(CommunicationManagerBase.DeviceSearchListener dsl, boolean isSearchAudioDevice,
			boolean isSearchBluetoothDevice, long timeOut) {	
		// A static library call that reports results through dsl. It uses mContext, so init should
		// come first, otherwise a null context is passed.
		CommunicationManagerBase.searchDevices(dsl, isSearchAudioDevice, isSearchBluetoothDevice, timeOut, mContext);
	}
	
	/**获得已绑定设备
	 * @return 已绑定设备
	 * 
	 */
	public ArrayList<DeviceInfo>  getBondedDevices() {
		// Always asks the Bluetooth-channel manager for paired devices, whatever channel
		// mCommunicationManager currently uses.
		CommunicationManagerBase commManager = CommunicationManagerBase.getInstance(DeviceCommunicationChannel.BLUETOOTH, mContext);
      return commManager.getBondedDevices();
   }

	
	/** 停止搜索设备
	 * 
	 */
	public synchronized void stopSearchDev(){
		// Static, so it stops any search started through startSearchDev, whatever this instance's
		// state.
		CommunicationManagerBase.stopSearchDevices();
	}
	
	/** 中断打开设备的过程
	 * 
	 */
	public void breakOpenProcess(){
		// Has an effect only after an openDevice call has picked a manager; before that it does
		// nothing.
		if(mCommunicationManager != null){
			mCommunicationManager.breakOpenProcess();
		}
	}
	
	/**
	 * 打开设备
	 * 
	 * @param addr 设备信息
	 * @param listener 打开设备回调接口
	 */
	protected OpenDeviceListener openDeviceListener;
	/**
	 * The manager is chosen here on the caller's thread and the identifier travels in msg.obj. If
	 * addr is null, the previous manager is kept and obj stays null. If there was no previous
	 * manager, the handler answers openFail.
	 */
	public synchronized void openDevice(DeviceInfo addr, OpenDeviceListener listener) {
		openDeviceListener = listener;
		
		Message m = Message.obtain();
		m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN;
		if(addr!=null){
			mCommunicationManager = CommunicationManagerBase.getInstance(addr.getDevChannel(), mContext);
			m.obj=addr.getIdentifier();
		}
		mCommunicationHandler.sendMessage(m);
	}
	
	
	/**
	 * Routes by channel and mode: an AUDIOJACK device goes to openAudioDevice, MODE_MASTERSLAVE
	 * queues MESSAGE_TYPE_OPEN (0) and MODE_DUPLEX queues MESSAGE_TYPE_OPEN_DUPLEX (5). For any
	 * other mode, what keeps the 0 that Message.obtain gives, so the plain open path runs.
	 */
	public synchronized void openDevice(CommunicationMode mode, DeviceInfo addr, OpenDeviceListener listener) {
		openDeviceListener = listener;
		
		mCommunicationManager = CommunicationManagerBase.getInstance(addr.getDevChannel(), mContext);
		Log.e(DEBUG_TAG, "openDevice channel = " + addr.getDevChannel());
		// Audio devices take their own path, which loads line parameters first and queues
		// MESSAGE_TYPE_OPEN_AUDIO instead.
		if(addr.getDevChannel()==DeviceCommunicationChannel.AUDIOJACK){
			openAudioDevice(addr, listener);
			return;
		}
		Message m = Message.obtain();
		
		if(CommunicationMode.MODE_MASTERSLAVE == mode){
			m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN;
		}else if(CommunicationMode.MODE_DUPLEX == mode){
			m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN_DUPLEX;
		}

		if(addr!=null){
			m.obj=addr.getIdentifier();
		}
		
		mCommunicationHandler.sendMessage(m);
	}
	
	/**
	 * Builds the parameter file path from the SD card root and the product model. For a model "X1"
	 * that is <sdcard>TestApp/X1/X1.xml.
	 */
	private synchronized void openAudioDevice(DeviceInfo addr, OpenDeviceListener listener) {
		openDeviceListener = listener;
		
		String CONFIG_NAME_XML = new SDCard().getSDCardPath() + "TestApp/" + ProductInfo.getModel() + "/"
	
				+ ProductInfo.getModel() + ".xml";
		
		// The file system is tried only when external storage is mounted. If the file gives null
		// or no card is mounted, the bundled resource is loaded instead.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			audioCommParam = param.LoadFromFileSystem(CONFIG_NAME_XML);
			if(audioCommParam == null){
				audioCommParam = param.LoadFromResource(M15_PATH_RESOURCE_STRING);
			}
		}else{
			Log.e(DEBUG_TAG, "no sdcard");
			audioCommParam = param.LoadFromResource(M15_PATH_RESOURCE_STRING);
		}
		
		// If both sources give null, cp keeps whatever it held from an earlier open, or null.
		if(audioCommParam != null){
			Log.e(DEBUG_TAG, "openAudioDevice audioCommParam != null");
			cp = new CommParameter(audioCommParam, CommParamType.TYPE_AUDIOJACK);
		}
		
		// This message carries no obj, so the handler passes a null identifier to openDevice for
		// audio.
		Message m = Message.obtain();
		m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_OPEN_AUDIO;

		mCommunicationHandler.sendMessage(m);
	}
	
	/**
	 * Classpath resource used when no readable parameter file is found on external storage.
	 */
	private static final String M15_PATH_RESOURCE_STRING = "com/landicorp/robert/comm/setting/M15CommParams.xml";
	
	/** 启动音频适配
	 * @param context 上下文
	 * @param isUpLoad 是否上传音频文件
	 * @param listener 音频适配回调接口
	 */
	public synchronized void audioAdapter(final Context context, final boolean isUpLoad, final AudioAdapterListener listener){
		// Each adapter callback is re-posted to mMainHandler, so the listener runs on the main
		// thread. That handler only exists after init.
		audioAdapter = new GetConfigAdapter(context){
			public void showMessage(final String message){
				mMainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						listener.onAudioAdapterProgress(message);
					}
				});
			}
		
			public void onError(final int errorCode, final String errorDesc){
				mMainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						listener.onError(errorCode, errorDesc);
					}
				});
			}
			
			public void onSuccess(String message){
				mMainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						listener.onAduioAdapterSucc();
					}
				});
			};	
		};
		
		// Starts adaptation with the upload flag supplied by the caller. Progress, error and
		// success arrive through the three overrides above.
		audioAdapter.startAdapter(isUpLoad);
	}
	
	/**
	 * Stops only the most recently created adapter; before any audioAdapter call this does
	 * nothing.
	 */
	public synchronized void stopAudioAdapter(){
		if(audioAdapter != null){
			audioAdapter.stopAdapter();
		}
	}
	
	/**
	 * 打开设备
	 * @param context 上下文
	 * @param addr 设备信息
	 * @param listener 打开设备回调接口
	 */
	public synchronized void openDevice(Context context, DeviceInfo addr, OpenDeviceListener listener) {

		// Re-initialises, which starts a new worker thread and retires the old one, and then
		// queues a plain open on the new handler.
		init(context);
		openDevice(addr, listener);
	}
	
	
	/**
	 * 设备是否已连接
	 * @return true 设备已连接；false 设备未连接
	 */
	public boolean isConnected(){
		// Reports false until an openDevice call has chosen a manager; after that the manager
		// decides.
		return mCommunicationManager == null?false:mCommunicationManager.isConnected();
	}

	protected CloseDeviceListener closeDeviceListener;
	/** 关闭设备
	 * @param listener 关闭设备回调接口
	 */
	public synchronized void closeDevice(CloseDeviceListener listener) {
		// Stored in a field and read on the worker thread, so a later closeDevice call before the
		// message runs replaces the callback.
		closeDeviceListener = listener;
		
		Message m = Message.obtain();
		m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_CLOSE;
		mCommunicationHandler.sendMessage(m);
	}
	
	/** 销毁设备，关闭设备后销毁资源
	 * @param listener 销毁设备回调接口
	 */
	public synchronized void destroyDevice(final DestroyDeviceListener listener) {
		// Chains teardown onto close. Inside closeSucc, which runs on the main thread, the
		// caller's destroySucc is called before uninit, while the handlers still exist.
		closeDevice(new CloseDeviceListener() {
			
			@Override
			public void closeSucc() {
				if(listener != null){
					listener.destroySucc();
				}
				uninit();
			}
		});
	}

	
	/** 取消交易，中断与硬件交互
	 * 应该使用cancelTrade(CancelTradeListener listener)替换，支持取消交易的回调
	 */
	public synchronized void cancelExchange() {
		// Queued behind any messages already waiting on the worker thread. If init has not run or
		// uninit has, the request is dropped.
		Message m = Message.obtain();
		m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_CANCELTRADE;
		if(mCommunicationHandler != null){
			mCommunicationHandler.sendMessage(m);
		}
	}
	
	
	protected CancelTradeListener cancelListener;
	/** 取消交易，中断与硬件交互
	 * @param listener 取消交易回调接口
	 */
	public synchronized void cancelTrade(CancelTradeListener listener) {
		// The listener is only stored here; the cancel itself is the same message that
		// cancelExchange sends.
		cancelListener = listener;
		cancelExchange();
	}
	
	
	protected SendListener sendListener;
	/** 发送数据
	 * @param listener 发送数据回调接口
	 */
	public void send(byte[] data, SendListener listener){
		// Boxes the bytes into a List<Byte> for the manager's list API. For example, {0x01, 0x02}
		// becomes [1, 2].
		List<Byte> d = new ArrayList<Byte>();
		for(int i=0; i<data.length; i++){
			d.add(data[i]);
		}
		
		
		sendListener = listener;
		
		Message m = Message.obtain();
		m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_EXCHANGE_DUPLEX;
		m.obj = d;
		// arg1 is 1 here and is passed straight through as the second argument of the manager's
		// two-argument exchangeData; send takes no timeout parameter.
		m.arg1 = 1;
		mCommunicationHandler.sendMessage(m);
	}
	
	/** 更新固件
	 * @param filePath 固件所在路径
	 * @param cb 更新固件回调接口
	 */
	public void updateFirmware(String filePath, DownloadCallback cb) {
		
		// The callback goes in obj and the path in the bundle under the key "filepath", which the
		// DOWNLOAD branch reads back.
		Message m = Message.obtain();
		m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_DOWNLOAD;
		m.obj = cb;
		Bundle b = new Bundle();
		b.putString("filepath", filePath);
		m.setData(b);
		if(mCommunicationHandler != null){
			mCommunicationHandler.sendMessage(m);
		}
	}
	
	/**
     *	向设备发送数据，数据打包成基础数据包
     */
	protected void request(AbstractPacket rqPacket){
		// Any exception from packing or queuing is reported as REQUEST_EXCEPTION by calling
		// processResultOnError directly on the calling thread, not posted to main.
		try {
			request(rqPacket, DEFAULT_TIMEOUT);	
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(MPosResultCode.REQUEST_EXCEPTION, MPosResultCode.getDescription(MPosResultCode.REQUEST_EXCEPTION));
		}
	}
	/**
     *	向设备发送数据
     */
	protected void request(AbstractPacket rqPacket, int timeOut) throws Exception {
		// The packet is serialised on the caller's thread; only the byte list crosses to the
		// worker thread.
		byte[] command = rqPacket.toBytes();
		exchangeData(command, timeOut);
	}
	/**
     *	向设备发送数据
     */
	protected void exchangeData(byte[] data, int timeOut) {
		
		// Same boxing as in send. The list form is what the worker passes to the manager.
		List<Byte> d = new ArrayList<Byte>();
		for(int i=0; i<data.length; i++){
			d.add(data[i]);
		}
		exchangeData(d, timeOut);
	}
	
	/** 获得mCommunicationManager
	 * @return mCommunicationManager
	 */
	protected CommunicationManagerBase getmCommunicationManager() {
		return mCommunicationManager;
	}

	/** 设置mCommunicationManager
	 * @param mCommunicationManager
	 */
	protected void setmCommunicationManager(
			CommunicationManagerBase mCommunicationManager) {
		this.mCommunicationManager = mCommunicationManager;
	}

	/** 获得mCommunicationCallback
	 * @return mCommunicationCallback
	 */
	protected CommunicationCallBackImp getmCommunicationCallback() {
		return mCommunicationCallback;
	}

	/** 设置mCommunicationCallback
	 * @param mCommunicationCallback
	 */
	protected void setmCommunicationCallback(
			CommunicationCallBackImp mCommunicationCallback) {
		this.mCommunicationCallback = mCommunicationCallback;
	}

	/** 获得mContext
	 * @return mContext
	 */
	public Context getmContext() {
		return mContext;
	}

	/** 设置mContext
	 * @param mContext
	 */
	protected void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/** 获得mCommunicationHandlerThread
	 * @return mCommunicationHandlerThread
	 */
	protected HandlerThread getmCommunicationHandlerThread() {
		return mCommunicationHandlerThread;
	}

	/** 设置mCommunicationHandlerThread
	 * @param mCommunicationHandlerThread
	 */
	protected void setmCommunicationHandlerThread(
			HandlerThread mCommunicationHandlerThread) {
		this.mCommunicationHandlerThread = mCommunicationHandlerThread;
	}

	/** 获得mCommunicationHandler
	 * @return mCommunicationHandler
	 */
	protected Handler getmCommunicationHandler() {
		return mCommunicationHandler;
	}

	/** 设置mCommunicationHandler
	 * @param mCommunicationHandler
	 */
	protected void setmCommunicationHandler(Handler mCommunicationHandler) {
		// Replacing the handler sends every later queued message to the new handler, whatever
		// looper it is bound to.
		this.mCommunicationHandler = mCommunicationHandler;
	}

	/** 获得mMainHandler
	 * @return mMainHandler
	 */
	protected Handler getmMainHandler() {
		return mMainHandler;
	}

	/** 设置mMainHandler
	 * @param mMainHandler
	 */
	protected void setmMainHandler(Handler mMainHandler) {
		this.mMainHandler = mMainHandler;
	}

	/** 获得mCommandId
	 * @return mCommandId
	 */
	protected long getmCommandId() {
		return mCommandId;
	}

	/** 设置mCommandId
	 * @param mCommandId
	 */
	protected void setmCommandId(long mCommandId) {
		this.mCommandId = mCommandId;
	}

	/**
     *	向设备发送数据
     */
	private void exchangeData(List<Byte> data,int timeOut) {
		// The timeout travels in arg1. The answer comes back asynchronously through
		// mCommunicationCallback, not through a return value.
		Message m = Message.obtain();
		m.what = CommunicationWithDeviceHandler.MESSAGE_TYPE_EXCHANGE;
		m.obj = data;
		m.arg1 = timeOut;
 
		mCommunicationHandler.sendMessage(m);
		
	}
	
	/**
	 * Called by the communication library. Every result is posted to mMainHandler, so the abstract
	 * hooks run on the main thread in the order they were posted.
	 */
	private class CommunicationCallBackImp implements CommunicationCallBack{
		
		public void onError(final int errCode, final String errMsg) {
			
			// Logs only the numeric code, and only when logging is enabled.
			if(isShowLog)
				Log.e("arg0==",errCode+"");
			// 连接断开时广播设备关闭状态
			if(errCode==20 ||errCode==21){
				// Sends an app-wide broadcast with action com.landicorp.bleBroadcast and extra
				// deviceState="close", using mContext. The error is still forwarded to
				// processResultOnError afterwards.
				Intent intent = new Intent();
				intent.setAction("com.landicorp.bleBroadcast");
				intent.putExtra("deviceState", "close");
				
				mContext.sendBroadcast(intent);
			}
			
			// Codes 12 and 13 stop here and never reach processResultOnError. The broadcast above
			// does not apply to them.
			if((errCode == 12)||(errCode == 13)){
				return;
			}
			
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					processResultOnError(errCode, errMsg);
				}
			});
		}

		/**
		 * Progress data is handed over as received; the Runnable keeps the same array reference.
		 */
		public void onProgress(final byte[] data) {
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					processResultOnProgress(data);
				}
			});
		}

		public void onReceive(final byte[] data) {
			
			// Hex dump of the received frame, shown only when setShowLog(true) was called.
			if(isShowLog)
				Log.d(DEBUG_TAG, "Recv Data from M35:" + StringUtil.bytesToHexString(data, data.length));
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					processResultOnReceive(data);
				}
			});
		}

		/**
		 * A send-complete notice with no payload; subclasses decide whether to wait for a reply
		 * after it.
		 */
		public void onSendOK() {
			
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					processResultOnSendOK();
				}
			});
		}
		
		/**
		 * Timeouts arrive only for exchanges started with a timeout and the callback, that is
		 * through exchangeData or request.
		 */
		public void onTimeout() {
			
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					processResultOnTimeout();
				}
			});
		}
	}
	
	/**
	 * All cases run one after another on the worker thread, so library calls never overlap.
	 * Results are posted back to mMainHandler.
	 */
	private class CommunicationWithDeviceHandler extends Handler {
		/**
		 * 打开设备消息
		 */
		public static final int MESSAGE_TYPE_OPEN = 0;
		
		/**
		 * 打开音频设备消息
		 */
		public static final int MESSAGE_TYPE_OPEN_AUDIO = 7;

		/**
		 * 关闭设备消息
		 */
		public static final int MESSAGE_TYPE_CLOSE = 1;

		/**
		 * 数据交换消息
		 */
		public static final int MESSAGE_TYPE_EXCHANGE = 2;
		/**
		 * 支持双向数据交换消息
		 */
		public static final int MESSAGE_TYPE_EXCHANGE_DUPLEX = 6;
		
		/**
		 * 固件下载消息
		 */
		public static final int MESSAGE_TYPE_DOWNLOAD = 3;
		
		/**
		 * 取消交易消息
		 */
		public static final int MESSAGE_TYPE_CANCELTRADE = 4;

		/**
		 * 支持双向数据交换，打开设备消息
		 */
		public static final int MESSAGE_TYPE_OPEN_DUPLEX = 5;

		/**
		 * Bound to the worker looper that initModules passes in, so handleMessage runs on that
		 * thread.
		 */
		public CommunicationWithDeviceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Logs every message type at error level, whatever isShowLog says.
			Log.e(DEBUG_TAG, "msg.what = " + msg.what);
			
			switch (msg.what) {
			
			//打开设备消息
			case MESSAGE_TYPE_OPEN: {
				
				// With no manager selected, the open fails right away without touching the
				// library.
				if(mCommunicationManager == null){
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
					break;
				}
				
				// The plain open passes only the identifier. A return code of 0 means success; any
				// other value is reported as openFail.
				int retCode = mCommunicationManager
						.openDevice((String) msg.obj);				
			
				if (retCode == 0) {
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openSucc();
							}
						});
					}
				} else {
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
				}
				
				break;
			}
			
			//打开设备消息
			case MESSAGE_TYPE_OPEN_DUPLEX: {
				
				if(mCommunicationManager == null){
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
					break;
				}
				
				// Duplex open also registers mCommunicationCallback, so unsolicited data from the
				// device comes through onReceive.
				int retCode = mCommunicationManager
						.openDevice((String) msg.obj, mCommunicationCallback, CommunicationMode.MODE_DUPLEX);				
			
				if (retCode == 0) {
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openSucc();
							}
						});
					}
				} else {
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
				}
				
				break;
			}
			
			//打开音频设备消息
			case MESSAGE_TYPE_OPEN_AUDIO: {
				
				if(mCommunicationManager == null){
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
					break;
				}
				
				// Same as duplex open but adds cp, the audio line parameters loaded in
				// openAudioDevice; the identifier is null because that path sets no obj.
				int retCode = mCommunicationManager
						.openDevice((String) msg.obj, cp, mCommunicationCallback, CommunicationMode.MODE_DUPLEX);				
			
				if (retCode == 0) {
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openSucc();
							}
						});
					}
				} else {
					if(openDeviceListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
				}
				
				break;
			}
			//关闭设备消息
			case MESSAGE_TYPE_CLOSE: {
				
				// closeSucc is posted even when there was no manager to close, so destroyDevice
				// always goes on to uninit.
				if(mCommunicationManager != null){
					mCommunicationManager.closeDevice();
				}
				
				if(closeDeviceListener != null){
					mMainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							closeDeviceListener.closeSucc();
						}
					});
				}
				
				break;
			}
			//数据交换消息
			case MESSAGE_TYPE_EXCHANGE: {
				// The byte array is built only for the log line; the original List<Byte> is what
				// goes to the manager.
				byte[] data = com.landicorp.robert.comm.util.StringUtil.ByteList2byteArray((List<Byte>) msg.obj);//list转byte[]
				
				
				if(isShowLog)
					Log.d(DEBUG_TAG, "Send Data 2 M35:" + StringUtil.bytesToHexString(data, data.length));
				
				// Without a manager, the exchange fails at once with DEVICE_CLOSED and the library
				// is not called.
				if(mCommunicationManager == null){
					
					mMainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							processResultOnError(MPosResultCode.DEVICE_CLOSED,  MPosResultCode.getDescription(MPosResultCode.DEVICE_CLOSED));
						}
					});
					break;
				}
				
				// A nonzero return means the send was not accepted. It is reported as
				// SEND_DATA_FAIL, while a later reply or timeout still arrives through the
				// callback.
				if(mCommunicationManager != null && mCommunicationManager.exchangeData((List<Byte>) msg.obj, msg.arg1, mCommunicationCallback) != 0){
					mMainHandler.post(new Runnable() {
						
						@Override
						public void run() {
							processResultOnError(MPosResultCode.SEND_DATA_FAIL,  MPosResultCode.getDescription(MPosResultCode.SEND_DATA_FAIL));
						}
					});
				}
				

				break;
			}
			
			//数据交换消息
			case MESSAGE_TYPE_EXCHANGE_DUPLEX: {
				byte[] data = com.landicorp.robert.comm.util.StringUtil.ByteList2byteArray((List<Byte>) msg.obj);//list转byte[]
				if(isShowLog)
					Log.d(DEBUG_TAG, "Send Data 2 M35:" + StringUtil.bytesToHexString(data, data.length));
				
				// With no manager, the send listener gets sendFail(16) and nothing is sent.
				if(mCommunicationManager == null){
					if(sendListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								sendListener.sendFail(16);
							}
						});
					}
					break;
				}
				
				// The two-argument exchange registers no callback. A return of 0 gives sendSucc
				// and anything else gives sendFail(18).
				if(mCommunicationManager.exchangeData((List<Byte>) msg.obj, msg.arg1) == 0){
					if(sendListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								sendListener.sendSucc();
							}
						});
					}
				}else{
					if(sendListener != null){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								sendListener.sendFail(18);
							}
						});
					}
					
				}
				

				break;
			}
			//固件下载消息
			case MESSAGE_TYPE_DOWNLOAD: {
				

				// Reads the path that updateFirmware stored under the same "filepath" key.
				String filePath = msg.getData().getString("filepath");
				
				if(mCommunicationManager != null){
					// With no manager, the download is skipped and the DownloadCallback is never
					// called.
					mCommunicationManager.downLoad(filePath, (DownloadCallback)msg.obj);
				}
				
				break;
			}
			case MESSAGE_TYPE_CANCELTRADE: {

				if(mCommunicationManager != null){
					// Asks the manager to abort the current exchange. This runs only once earlier
					// queued messages on this thread have finished.
					mCommunicationManager.cancelExchange();
				}
				
				break;
			}
			// Unknown message types are ignored.
			default: {
				break;
			}
			}
		}
	}
}
