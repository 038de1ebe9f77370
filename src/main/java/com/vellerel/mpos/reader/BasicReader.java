/*
 * Drives a reader device through a command-and-reply exchange. A public method records the
 * outstanding command in mCommandId, fills that command's listener field and sends either a packet
 * from mInstructionPacker or raw bytes through exchangeData. Replies arrive through
 * processResultOnReceive, which unpacks them with the same packer and passes them to
 * processRespPacket. That method treats status word 0x9000 as success and parses the TLV data for
 * the command named by mCommandId. Other status words, parse failures, link errors and timeouts go
 * to processError, which uses the same id to choose that command's onError.
 */
package com.vellerel.mpos.reader;
import com.vellerel.mpos.reader.model.MPosTerminalInfo;
import com.vellerel.mpos.reader.model.UserData;
import java.util.List;
import com.vellerel.mpos.reader.model.DOLType;
import com.vellerel.mpos.reader.model.LoadKeyParameter;
import com.vellerel.mpos.reader.model.MPosAID;
import com.vellerel.mpos.reader.model.MPosAddPublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosCandidateAID;
import com.vellerel.mpos.reader.model.MPosCardHolderValidResult;
import com.vellerel.mpos.reader.model.MPosDeleteAIDParameter;
import com.vellerel.mpos.reader.model.MPosDeletePublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosEMVStartParameter;
import com.vellerel.mpos.reader.model.MPosPBOCOnlineData;
import com.vellerel.mpos.reader.model.MPosPrintLine;
import com.vellerel.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.vellerel.mpos.reader.model.MPosScreenLine;
import com.vellerel.mpos.util.BERTLV;
import java.util.ArrayList;
import com.vellerel.mpos.reader.model.EncryptPinData;
import com.vellerel.mpos.reader.model.M1CardAuthModel;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.landicorp.liu.comm.api.DownloadCallback;
import android.util.Log;
import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.reader.model.MPosDeviceInfo;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;
import com.vellerel.mpos.reader.model.MPosKeyBoardData;
import com.vellerel.mpos.reader.model.MPosQpbocReadFlowResult;
import com.vellerel.mpos.reader.model.MPosResultCode;
import com.vellerel.mpos.reader.model.MPosSelectApplicationResult;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.StringUtil;
import com.vellerel.mpos.util.TlvUtils;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Dictionary;
import com.vellerel.mpos.reader.model.MPosCapability;
import com.vellerel.mpos.reader.model.MposTrackData;

/**
 * Each request method follows the same order: store its listener, record the command id in
 * mCommandId, then build the packet with mInstructionPacker and send it. These are single fields,
 * so a later call overwrites what an earlier call stored.
 *
 * Every call follows the same steps: store its listener in a field, set mCommandId, pack one
 * command and send it. The listener is stored and the id set before request runs. Each listener
 * slot is a single field, so a second call of the same kind replaces the first caller's listener.
 * synchronized keeps one call's listener, id and send from interleaving with another call on this
 * object, but it holds the lock only for the length of the method.
 *
 * Each command method here follows one pattern: store the caller's listener in its field, set
 * mCommandId, build a packet with mInstructionPacker and send it. Most of these methods are
 * synchronized on this instance, so two of them cannot interleave their writes to mCommandId with
 * the send. enterFirmwareUpdateMode, updateFirmwareInner, sendData and encryptPin are not
 * synchronized and do not take that lock. mInstructionPacker is filled by a field initializer that
 * calls the overridable createInstructionPacker(), so an override runs while BasicReader is being
 * constructed.
 *
 * Turns device reply packets into listener callbacks. The callback is chosen by mCommandId and
 * reaches listener fields inherited from AbstractReader.
 *
 * Routes reader responses, errors and progress notifications to the listener registered for the
 * command in progress, chosen by mCommandId.
 *
 * Turns TLV-encoded reader responses into listener callbacks. A missing or undecodable required
 * tag is reported as error 19.
 */
public class BasicReader extends AbstractReader {
	
	private static final String DEBUG_TAG = "BasicReader";

	/**
	 * Command ids. A sender stores one of these in mCommandId, and processRespPacket and
	 * processError compare mCommandId against them with == to pick a branch. Values therefore only
	 * need to differ between commands whose replies must be told apart. Some methods share an id
	 * and so share a reply branch: GET_MPOS_BASICPARAM serves getTraceNO, getTaximeterData and
	 * getTerminalData; INPUT_PIN serves the three PIN entry methods; ADD_PUBLIC_KEY serves the
	 * three addPubKey overloads; and PRINT_DATA serves print and printBitMap.
	 */
	public static final long ACQUIRE_KEY_LOAD_REQUEST_DATA = 1097548890112L;
	public static final long ACQUIRE_TERMINAL_AUTHENTICATION_DATA = 1097548759040L;
	protected static final long ACTIVE_M1CARD_CODE = 1095485095936L;
	public static final long ADD_AID = 1097380921344L;
	public static final long ADD_AID_VERSION = 1097381576704L;
	protected static final long ADD_M1CARD_CODE = 1095485358080L;
	public static final long ADD_PUBLIC_KEY = 1097381052416L;
	public static final long ADD_PUBLIC_KEY_VERSION = 1097381642240L;
	protected static final long AUTH_M1CARD_CODE = 1095485161472L;
	public static final long BACKLIGHT_OFF = 1095283769856L;
	public static final long BACKLIGHT_ON = 1095283770112L;
	public static final long BEEP = 1095384432640L;
	public static final long CAL_MAC = 1097532047360L;
	public static final long CHECK_ICCARD_ON = 1095233437696L;
	public static final long CIPHER_DATA_COMMAND = 280968271233024L;
	public static final long CLEAR_AIDS = 1097380986880L;
	public static final long CLEAR_PUBLIC_KEY = 1097381183488L;
	public static final long CLEAR_REVERSAL = 1095468449792L;
	public static final long CLEAR_SCREEN = 1095283770368L;
	public static final long CLEAR_SCREEN_BACKLIGHT_OFF = 1095283769344L;
	public static final long CONFIG_DOL = 1097381380096L;
	public static final long CONFIG_USER_INTERFACE_OPTION = 1097381314560L;
	protected static final long COPY_M1CARD_CODE = 1095485489152L;
	public static final long COUNT_QPBOC_OFFLINEFLOW = 1097383215104L;
	public static final long CREATE_KEYPAIR_CODE = 280976794058752L;
	public static final long CREATE_QRCODE_IMAGE = 4287430912L;
	/**
	 * Equal to the literal -7731711L that decrypeDataByMpos stores in mCommandId and that
	 * processRespPacket and processError test. Those places use the literal rather than this name,
	 * so any change to the id must be made at all of them together, or the reply will find no
	 * branch.
	 */
	private static final long DECRYPT_DATA_MPOS = -7731711L;
	public static final long DELETE_AID = 1097381511168L;
	public static final long DELETE_ALLQPBOC_OFFLINEFLOW = 1097383280640L;
	public static final long DELETE_PUBLIC_KEY = 1097381117952L;
	public static final long DELETE_QPBOC_OFFLINEFLOW = 1097383149568L;
	public static final long DISPATCH_SERVER_AUTHENTICATION_DATA = 1097548824576L;
	public static final long DISPLAY_FORMAT = 1095300547072L;
	public static final long DISPLAY_LINE = 1095300546560L;
	public static final long EMV_COMPLETE = 1097382232064L;
	public static final long EMV_CONTINUE_PROCESS = 1097382166528L;
	public static final long EMV_FINAL_SELECT_APPLICATION = 1097382035456L;
	public static final long EMV_PROCESS = 1097382100992L;
	public static final long EMV_START = 1097381969920L;
	public static final long EMV_STOP = 1097382297600L;
	/**
	 * Equal to the literal -7731712L that encrypeDataByMpos stores and that both dispatchers test.
	 * Those sites write the number directly instead of this name, so the constant and the literals
	 * must be kept equal by hand.
	 */
	private static final long ENCRYPE_DATA_MPOS = -7731712L;
	protected static final long ENCRYPT_PIN = 1097532506112L;
	/**
	 * -255L is also written as a bare literal in enterFirmwareUpdateMode and in the -255L branches
	 * of processRespPacket and processError. This constant and those literals must stay equal for
	 * the firmware-mode reply and its errors to reach enterFirmwareUpdateModeListener.
	 */
	public static final long ENTERFIRMWAREUPDATEMODE = -255L;
	public static final long GET_DATE_TIME = 1095216857088L;
	public static final long GET_DEVICE_CAPABILITY = 1095216791552L;
	public static final long GET_DEVICE_ELECTRICITY = 1095384563712L;
	public static final long GET_DEVICE_INFO = 1095216922624L;
	public static final long GET_DOL_DATA = 1097381445632L;
	public static final long GET_KEYBOARD_KEY = 1095367655424L;
	public static final long GET_MPOS_BASICPARAM = 1095216988416L;
	public static final long GET_PAN_CIPHER = 1097532244224L;
	public static final long GET_PAN_PLAIN = 1097532243968L;
	public static final long GET_PRINTER_STATE = 1095401275392L;
	protected static final long GET_RANDOM_CODE = 1097532440576L;
	public static final long GET_RSA_PIN = 1097565536256L;
	protected static final long GET_SIGNATURE_DATA = 1095501873152L;
	public static final long GET_SIGN_DATA = 4279304192L;
	public static final long GET_TRACKDATA_CIPHER = 1097532178688L;
	public static final long GET_TRACKDATA_CIPHER_PUBKEY = 1097532375040L;
	public static final long GET_TRACKDATA_PLAIN = 1097532178432L;
	public static final long INIT_TRANS = 1090921693184L;
	public static final long INPUT_PIN = 1097532112896L;
	public static final long LIGHT_OFF = 1095384498177L;
	public static final long LIGHT_ON = 1095384498176L;
	public static final long LOAD_MAC_KEY = 1097531982592L;
	public static final long LOAD_MASTERTKEY = 1097532043008L;
	public static final long LOAD_PIN_KEY = 1097531982336L;
	public static final long LOAD_QRCODE_PUBKEY = 4287430656L;
	public static final long LOAD_REMOTE_KEY = 1090938470400L;
	public static final long LOAD_SESSION_KEY = 1097531982593L;
	public static final long LOAD_TRACK_KEY = 1097531982080L;
	public static final long LOAD_X509_CERT = 1097565470720L;
	protected static final long PACK_AND_ECN_DATA = 1097532964864L;
	public static final long POWER_DOWN_ICCARD = 1095250214912L;
	protected static final long POWER_DOWN_M1CARD_CODE = 1095485554688L;
	public static final long POWER_UP_ICCARD = 1095250280448L;
	public static final long PRINT_BITMAP = 1095401472000L;
	public static final long PRINT_DATA = 1095401406464L;
	public static final long QPBOC_START = 1097383018496L;
	public static final long QUERRY_KEY_INFO = 1097548693504L;
	public static final long READ_ICCARD_DOL = 280929666859008L;
	protected static final long READ_M1CARD_CODE = 1095485227008L;
	public static final long READ_QPBOC_OFFLINEFLOW = 1097383084032L;
	public static final long READ_REVERSAL = 1095468318720L;
	public static final long READ_X509_CERT = 1097565470976L;
	public static final long RESET = 1095216660480L;
	public static final long RESET_PRINTER = 1095401209856L;
	protected static final long SECURE_READ_M1CARD_DATA = 1095486144512L;
	protected static final long SECURE_WRITE_M1CARD_DATA = 1095486210048L;
	public static final long SEND_APDU = 1095267057664L;
	public static final long SEND_APDU_ARRAY = 1095267123200L;
	/**
	 * sendData and the -1L branches of both dispatchers use -1L directly rather than this name.
	 * The id marks a raw command sent through exchangeData; its reply data is hex-encoded for
	 * sendCommandListnener instead of being parsed as TLV.
	 */
	public static final long SEND_COMMAND = -1L;
	public static final long SET_BACKLIGHT_LEVEL = 1095283769600L;
	public static final long SET_DATE_TIME = 1095216857344L;
	public static final long SET_MPOS_BASICPARAM = 1095216988160L;
	public static final long SET_PRINTER_FORMAT = 1095401340928L;
	public static final long SET_TERMINAL_INFO = 1095216922625L;
	public static final long SET_TLV = 1097381249024L;
	protected static final long SUB_M1CARD_CODE = 1095485423616L;
	public static final long TEST_COMM_LINK = 1095217053696L;
	public static final long TJ_ABC_ETC = 1095267188736L;
	public static final long UPDATE_MASTERKEY = 1097548955648L;
	public static final long UPDATE_MASTER_KEY128 = 280976794124288L;
	public static final long WAITING_CARD = 1095233503232L;
	public static final long WAITING_CARD_UNPLUG = 1095233568768L;
	public static final long WAIT_INPUT_DATA = 280414153342976L;
	protected static final long WRITE_M1CARD_CODE = 1095485292544L;
	public static final long WRITE_REVERSAL = 1095468384256L;

	/**
	 * Written by getDeviceInfo from its argument. Because it is static, it holds the last value
	 * passed by any instance. It is separate from the manufacturerCode field that
	 * processResult_onGetDeviceInfo fills on MPosDeviceInfo from tag FF1C.
	 */
	private static byte manufacturerCode;

	/**
	 * Static and changed through setCharset, so one call alters what getCharset returns for every
	 * caller in the process; it starts as GBK. The reply parsing in this class names its charset
	 * at each decoding call instead.
	 */
	static private String mCharsetName = "GBK";
	
	public static void setCharset(String charsetName) {
		mCharsetName = charsetName;
	}

	public static String getCharset() {
		return mCharsetName;
	}

	@Override
	public void setShowLog(boolean showLog) {
		super.setShowLog(showLog);
	}

	public static String getLibVersion() {
		return VERSION;
	}

	private static final String VERSION = "1.1.7";

	/**
	 * Public and non-final, so code outside getInstance can replace or clear the shared reader.
	 * getInstance creates a new reader only when it finds this field null.
	 */
	public static BasicReader mBasicReader;

	/**
	 * Lazily creates one shared reader. The method is static synchronized, so it locks the
	 * BasicReader class rather than an instance, and two threads cannot both see null and each
	 * construct a reader.
	 */
	public static synchronized BasicReader getInstance() {
		if (mBasicReader != null)
			return mBasicReader;
		// If construction throws, the exception is swallowed and null is stored and returned. The
		// next call tries to construct again, so a failure does not stick.
		try {
			mBasicReader = new BasicReader();
		} catch (Exception e) {
			mBasicReader = null;
		}
		return mBasicReader;
	}

    /**
     * Field initializers run only after the AbstractReader constructor has returned, so this field
     * is still null while that constructor runs.
     */
    // 指令组包器
	// 命令构造器
	public BasicPacker mInstructionPacker = createInstructionPacker();
	
	// 复位设备
	public synchronized void resetDevice(BasicReaderListeners.ResetDeviceListener listener) {
		// A 0x9000 reply calls onResetDeviceSucc with no data. Any other status word reaches
		// resetDeviceListener.onError through the RESET branch of processError, with the combined
		// status word as the code.
		resetDeviceListener = listener;
		mCommandId = RESET;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetResetDeviceCmd();
			// The one-argument request form is used here. Senders that need a specific wait pass
			// it as a second argument, as waitingCard does with 1000 * 60 and startEMVTrade with
			// 60000.
			request(rqPacket);
		} catch (Exception e) {
			// A failure while packing or sending only prints a stack trace. Unlike getPrintState,
			// print and printBitMap, no processError call follows, so resetDeviceListener gets no
			// callback for this attempt. Most senders below use this same catch pattern and behave
			// the same way on failure.
			e.printStackTrace();
		}
	}

	// 获取设备性能参数
	public synchronized void getDeviceCapability(
			BasicReaderListeners.GetDeviceCapabilityListener listener) {
		// processRespPacket hands the reply data to processResult_onGetDeviceCapability. That
		// method requires tag FF2F and wraps its bytes in MPosCapability. Without FF2F the
		// listener receives PARSE_TERMINAL_RESPONSE_FAIL through processError.
		getDeviceCapabilityListener = listener;
		mCommandId = GET_DEVICE_CAPABILITY;
		try {
			AbstractPacket rqPacket = mInstructionPacker
			.packetGetDeviceCapabilityCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取密码键盘
	public synchronized void waitingDeviceKeyBoard(String amount,
			List<String> des,
			BasicReaderListeners.GetDeviceKeyBoardListener listener, int timeout) {
		// waitingDeviceKeyBoard and waitingDeviceSingleKeyBoard both store into
		// keyBoardInputListener under GET_KEYBOARD_KEY, so whichever ran last receives the reply.
		// The reply branch reads the first byte of tag FF31 and sets one flag on MPosKeyBoardData:
		// 0x0D sets inputConfirm, 0x1B sets inputCancle, and any other byte sets timeOut.
		keyBoardInputListener = listener;
		mCommandId = GET_KEYBOARD_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker
			.packetWaitingKeyboard(amount, des, timeout);
			// The same timeout is written into the packet and passed to request. The device's own
			// wait and the local wait for a reply therefore use one number supplied by the caller.
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void waitingDeviceSingleKeyBoard(String amount,
			List<String> des,
			BasicReaderListeners.GetDeviceKeyBoardListener listener, int timeout) {
		// Differs from waitingDeviceKeyBoard only in calling packetWaitingSingleKeyboard. The
		// reply comes back to the same GET_KEYBOARD_KEY branch, so the listener cannot tell from
		// the result which of the two requests produced it.
		keyBoardInputListener = listener;
		mCommandId = GET_KEYBOARD_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker
			.packetWaitingSingleKeyboard(amount, des, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置流水号
	public synchronized void setTraceNO(UserData userData,
			BasicReaderListeners.SetUserDataListener listener, int timeout) {
		// Success carries no data and calls onSetUserDataSucc. As in getTraceNO, the timeout is
		// both written into the packet and passed to request.
		setTraceNOListener = listener;
		mCommandId = SET_MPOS_BASICPARAM;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSetTraceNO(
					userData, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取流水号
	public synchronized void getTraceNO(int type, BasicReaderListeners.GetUserDataListener listener, int timeout) {
		// Shares GET_MPOS_BASICPARAM with getTaximeterData and getTerminalData. The reply branch
		// notifies getTaximeterDataListener when it is set and then getTraceNOListener. Neither
		// method clears the other's field, so a listener stored by an earlier call of the other
		// kind is notified by this reply as well.
		getTraceNOListener = listener;
		mCommandId = GET_MPOS_BASICPARAM;
		try {
			// type is passed straight to packetGetTraceNO. getTaximeterData and getTerminalData
			// call the same builder with 99, so all three differ only in this argument and in the
			// listener they fill.
			AbstractPacket rqPacket = mInstructionPacker.packetGetTraceNO(type, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//获取出租车计费数据
	public synchronized void getTaximeterData(BasicReaderListeners.GetTaximeterDataListener listener, int timeout) {
		// The reply branch builds a UserData from tags FF2D, FF02, FF51, FF52, FF53 and DF01. Each
		// tag is optional, and each absent tag leaves an empty string, or null for the DF01 bytes.
		// The UserData is passed to onGetTaximeterDataSucc.
		getTaximeterDataListener = listener;
		mCommandId = GET_MPOS_BASICPARAM;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetTraceNO(99, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//获取终端信息
	public synchronized void getTerminalData(BasicReaderListeners.GetTaximeterDataListener listener, int timeout) {
		// Sends the same packet under the same id and fills the same getTaximeterDataListener
		// field as getTaximeterData. Its reply therefore arrives as a UserData through
		// onGetTaximeterDataSucc, and errors arrive through that listener's onError.
		getTaximeterDataListener = listener;
		mCommandId = GET_MPOS_BASICPARAM;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetTraceNO(99, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取日期、时间
	public synchronized void getDateTime(
			BasicReaderListeners.GetDateTimeListener listener) {
		// The reply branch decodes the whole data field as US-ASCII and passes the text to
		// onGetDateTimeSucc without parsing it. The layout of the string is whatever the device
		// returns.
		getDateTimeListener = listener;
		mCommandId = GET_DATE_TIME;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDateTimeCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置日期、时间
	public synchronized void setDateTime(String dateTime,
			BasicReaderListeners.SetDateTimeListener listener) {
		// dateTime is handed to packetSetDateTimeCmd without any check here. Success returns no
		// data and calls onSetDateTimeSucc.
		setDateTimeListener = listener;
		mCommandId = SET_DATE_TIME;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetSetDateTimeCmd(dateTime);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取设备信息
	public synchronized void getDeviceInfo(
			BasicReaderListeners.GetDeviceInfoListener listener,
			byte manufacturerCode) {
		// The reply is parsed by processResult_onGetDeviceInfo, in which every tag is optional. A
		// reply lacking tags therefore still reaches onGetDeviceInfoSucc, with the corresponding
		// MPosDeviceInfo fields left at their defaults.
		getDeviceInfoListener = listener;
		// Stores the argument in the static field, so it is visible to every instance and is
		// overwritten by the next getDeviceInfo call from any of them.
		BasicReader.manufacturerCode = manufacturerCode;
		mCommandId = GET_DEVICE_INFO;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDeviceInfo();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化设备信息
	public synchronized void setTerminalInfo(MPosTerminalInfo terminalInfo,
			BasicReaderListeners.SetTerminalInfoListener listener) {
		// Success returns no data and calls onSetTerminalInfoSucc. The MPosTerminalInfo is
		// serialised entirely by packetSetTerminalInfo.
		setTerminalInfoListener = listener;
		mCommandId = SET_TERMINAL_INFO;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetSetTerminalInfo(terminalInfo);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 测试与POS通信是否成功
	public synchronized void testCommunicationLink(
			BasicReaderListeners.TestCommunicationLinkListener listener) {
		// Any 0x9000 reply counts as a successful link test, whatever data it carries. Any other
		// status word goes to onError.
		testCommunicationLinkListener = listener;
		mCommandId = TEST_COMM_LINK;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetTestCommLink();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 检查磁卡或者IC卡是否在读卡位置
	public synchronized void checkICCardOn(
			BasicReaderListeners.CheckICCardOnListener listener) {
		// Both outcomes arrive as onCheckICCardOnSucc: true on a 0x9000 reply, and false from
		// processError for any error code. This listener therefore never receives the error code
		// or its description.
		checkICCardOnListener = listener;
		mCommandId = CHECK_ICCARD_ON;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetCheckICCardOn();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 等待磁卡或者IC卡是否在读卡位置
	public synchronized void waitingCard(BasicReaderListeners.WaitCardType type, String amount, String displayData, int timout, BasicReaderListeners.WaitingCardListener listener) {
		// While mCommandId is WAITING_CARD, processResultOnProgress turns the device's progress
		// notices into prompt text for onProgressMsg; no other command receives progress. The
		// final reply is read from the single media byte in tag FF4E.
		waitingCardListener = listener;
		mCommandId = WAITING_CARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetWaitingCard(type, amount, displayData, timout);
			// timout is only written into the packet. The local wait passed to request is fixed at
			// 1000 * 60, whatever value the caller gives.
			request(rqPacket, 1000 * 60); //设置60s等待磁卡的超时
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 等待磁卡或者IC卡是否在读卡位置
	public synchronized void yj_waitingCard(BasicReaderListeners.WaitCardType type, String orderId, String flowNo,String amount, String displayData, int timout, BasicReaderListeners.WaitingCardListener listener) {
		// Shares WAITING_CARD and waitingCardListener with waitingCard, so replies and progress
		// notices are handled the same way. orderId and flowNo change only the packet content,
		// through a packetWaitingCard overload. As in waitingCard, the local wait is fixed at 1000
		// * 60.
		waitingCardListener = listener;
		mCommandId = WAITING_CARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetWaitingCard(type, orderId, flowNo, amount, displayData, timout);
			request(rqPacket, 1000 * 60); //设置60s等待磁卡的超时
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 等待磁卡或者IC卡拔出
	public synchronized void waitingCardUnplug(int timeout, BasicReaderListeners.WaitingCardUnplugListener listener) {
		// timeout travels only inside the packet, because the one-argument request is used.
		// Success carries no data and calls onWaitingCardUnplugSucc.
		waitingCardUnplugListener = listener;
		mCommandId = WAITING_CARD_UNPLUG;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetWaitingCardUnplug(timeout);
			request(rqPacket); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 对卡上电
	public synchronized void powerUpICCard(byte cardType, BasicReaderListeners.PowerUpICCardListener listener) {
		// The reply branch hex-encodes the value of tag FF4F for onPowerUpICCardSucc. When the
		// reply has no data field, it passes an empty string instead.
		powerUpICCardListener = listener;
		mCommandId = POWER_UP_ICCARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetPowerUpICCard(cardType);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 对卡下电
	public synchronized void powerDownICCard(byte cardType, BasicReaderListeners.PowerDownICCardListener listener) {
		// Success carries no data. cardType selects the card only within the packet.
		powerDownICCardListener = listener;
		mCommandId = POWER_DOWN_ICCARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetPowerDownICCard(cardType);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// APDU 传输
	public synchronized void sendAPDU(byte cardType, byte[] apdu, BasicReaderListeners.SendAPDUListener listener) {
		// The card's answer is returned as the raw value of tag FF4D. A 0x9000 reply with no data
		// goes to processError, which reaches sendAPDUListener.onError through the SEND_APDU
		// branch.
		sendAPDUListener = listener;
		mCommandId = SEND_APDU;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSendAPDU(cardType, apdu);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void tjAbcEtcSendAPDU(byte cardType, BasicReaderListeners.SendAPDUListener listener) {
		// Reuses sendAPDUListener but under its own id, TJ_ABC_ETC. Its reply branch reads tag
		// FF4D exactly as SEND_APDU does, and its error branch reaches the same listener, so
		// callers handle both commands with one listener type.
		sendAPDUListener = listener;
		mCommandId = TJ_ABC_ETC;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packTjEtccommand(cardType);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 关闭显示和背光，清除LCD显示内容
	public synchronized void clearScreenAndBackLightOff(BasicReaderListeners.ClearScreenAndBackLightOffListener listener) {
		clearScreenAndBackLightOffListener = listener;
		mCommandId = CLEAR_SCREEN_BACKLIGHT_OFF;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClearScreenAndBackLightOff();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 设置LCD背光的亮度
	public synchronized void setBackLightLevel(byte level, BasicReaderListeners.SetBackLightLevelListener listener) {
		// level is passed to the packer as a single byte with no range check here. Success calls
		// onSetBackLightLevelSucc with no data.
		setBackLightLevelListener = listener;
		mCommandId = SET_BACKLIGHT_LEVEL;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSetBackLightLevel(level);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 关闭LCD背光，不做任何显示
	public synchronized void BackLightOff(BasicReaderListeners.BackLightOffListener listener) {
		backLightOffListener = listener;
		mCommandId = BACKLIGHT_OFF;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetBackLightOffCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 打开LCD背光
	public synchronized void BackLightOn(BasicReaderListeners.BackLightOnListener listener) {
		backLightOnListener = listener;
		mCommandId = BACKLIGHT_ON;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetBackLightOnCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 清除屏幕
	public synchronized void clearScreen(BasicReaderListeners.ClearScreenListener listener) {
		// clearScreen has its own id, CLEAR_SCREEN, distinct from CLEAR_SCREEN_BACKLIGHT_OFF. Each
		// reply therefore goes to its own listener field even though both commands clear the
		// display.
		clearScreenListener = listener;
		mCommandId = CLEAR_SCREEN;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClsCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    public synchronized void displayLines(int showtype, int lineNumber, String text, boolean isWaitResponse, int timeout, BasicReaderListeners.DisplayLinesListener listener) {
        // displayLines and displayFormattedLines share displayLinesListener but each uses its own
        // id. Here the timeout travels only inside the packet, because the one-argument request is
        // used; displayFormattedLines also passes it to request.
        displayLinesListener = listener;
        mCommandId = DISPLAY_LINE;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDisplayCmd(showtype, lineNumber, text, isWaitResponse, timeout);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void displayFormattedLines(ArrayList<MPosScreenLine> lines, boolean isWaitResponse, int timeout, BasicReaderListeners.DisplayLinesListener listener) {
        displayLinesListener = listener;
        mCommandId = DISPLAY_FORMAT;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDisplayFormattedLines(lines, isWaitResponse, timeout);
            // The timeout is both written into the packet and passed to request. The
            // DISPLAY_FORMAT branches in both dispatchers treat the outcome exactly as
            // DISPLAY_LINE does.
            request(rqPacket, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void beep(int nRepeatCount, BasicReaderListeners.BeepListener listener) {
        // nRepeatCount is written into the packet unchanged. Success returns no data and calls
        // onBeepSucc.
        beepListener = listener;
        mCommandId = BEEP;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetBeepCmd(nRepeatCount);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void LightOn(BasicReaderListeners.LightOnListener listener) {
        // LightOn passes 1 and LightOff passes 0 to packetControlLightCmd. The two use different
        // ids, so each reply reaches its own listener field.
        lightOnListener = listener;
        mCommandId = LIGHT_ON;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetControlLightCmd(1);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void LightOff(BasicReaderListeners.LightOffListener listener) {
        lightOffListener = listener;
        mCommandId = LIGHT_OFF;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetControlLightCmd(0);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getDeviceElectricity(BasicReaderListeners.GetDeviceElectricityListener listener) {
        // The reply branch maps the single byte of tag FF54 to a DeviceElectricity value. The
        // bytes 0x00 through 0x05 map in order to BAD_BATTERY, NEED_CHARGE, LOW_BATTERY,
        // NORMAL_BATTERY, HIGH_BATTERY and FULL_BATTERY.
        getDeviceElectricityListener = listener;
        mCommandId = GET_DEVICE_ELECTRICITY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetGetDeviceElectricity();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getPrintState(BasicReaderListeners.GetPrintStateListener listener) {
        getPrintStateListener = listener;
        mCommandId = GET_PRINTER_STATE;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetGetPrintStateCmd();
            request(rqPacket);
        } catch (Exception e) {
            // mCommandId was set before the packet was built, so this processError call is routed
            // to getPrintStateListener.onError with OTHER_ERROR. print and printBitMap depend on
            // the same ordering for their failure reports.
            processError(MPosResultCode.OTHER_ERROR);
            e.printStackTrace();
        }
    }

    public synchronized void print(int PrintMode, ArrayList<MPosPrintLine> MPosPrintLine, int tagcode, BasicReaderListeners.PrintListener listener) {
        // print and printBitMap both use PRINT_DATA and printListener. Their replies and errors
        // are therefore handled by the same branches, and success calls onPrintSucc with no data.
        printListener = listener;
        mCommandId = PRINT_DATA;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetPrintCmd(PrintMode, MPosPrintLine);
            // tagcode is passed as the second argument to request, the position other senders use
            // for a wait time.
            request(rqPacket, tagcode);
        } catch (Exception e) {
            processError(MPosResultCode.OTHER_ERROR);
            e.printStackTrace();
        }
    }

    public synchronized void printBitMap(int PrintMode, ArrayList<MPosPrintLine> MPosPrintLine, int tagcode, BasicReaderListeners.PrintListener listener) {
        printListener = listener;
        mCommandId = PRINT_DATA;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetPrintCmd(PrintMode, MPosPrintLine);
            request(rqPacket, tagcode);
        } catch (Exception e) {
            processError(MPosResultCode.OTHER_ERROR);
            e.printStackTrace();
        }
    }

    public synchronized void loadX509Crt(byte certid, byte[] cert, BasicReaderListeners.LoadX509CrtListener listener) {
        // certid and the certificate bytes go into the packet through packLoadX509CertCmd. Success
        // carries no data.
        loadX509CrtListener = listener;
        mCommandId = LOAD_X509_CERT;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packLoadX509CertCmd(certid, cert);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void readX509Crt(byte certid, BasicReaderListeners.ReadX509CrtListener listener) {
        // The reply branch returns the raw value of tag FF47 through onReadX509CrtSucc.
        readX509CrtListener = listener;
        mCommandId = READ_X509_CERT;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packReadX509CertCmd(certid);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void requestRSAPin(byte certid, String amount, BasicReaderListeners.RequestRSAPinListener listener) {
        // The reply branch returns the value of tag FF48, together with a PIN length taken from
        // the first byte of tag FF78.
        requestRSAPinListener = listener;
        mCommandId = GET_RSA_PIN;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packReadX509PinCmd(certid);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void requestRSAPin(byte mPinFlag, byte certid, String accno, String expDate, BasicReaderListeners.RequestRSAPinListener listener) {
        // Uses the same id and listener as the other requestRSAPin. mPinFlag, accno and expDate
        // are added to the packet by a different packReadX509PinCmd overload.
        requestRSAPinListener = listener;
        mCommandId = GET_RSA_PIN;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packReadX509PinCmd(mPinFlag, certid, accno, expDate);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void readReversal(BasicReaderListeners.ReadReversalListener listener) {
        // processResult_onReadReversal requires tag FF5E and returns its raw value. Without FF5E,
        // the listener receives PARSE_TERMINAL_RESPONSE_FAIL.
        readReversalListener = listener;
        mCommandId = READ_REVERSAL;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetReadReversalCmd();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void writeReversal(byte[] list, BasicReaderListeners.WriteReversalListener listener) {
        // list is handed to packetWriteReversalCmd as given. Success calls onWriteReversalSucc
        // with no data.
        writeReversalListener = listener;
        mCommandId = WRITE_REVERSAL;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetWriteReversalCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearReversal(BasicReaderListeners.ClearReversalListener listener) {
        clearReversalListener = listener;
        mCommandId = CLEAR_REVERSAL;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetClearReversalCmd();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void AddAid(MPosAID AID, BasicReaderListeners.AddAidListener listener) {
        // The MPosAID and byte[] overloads of AddAid differ only in which packetAddAIDCmd overload
        // builds the packet. Both fill addAidListener under ADD_AID.
        addAidListener = listener;
        mCommandId = ADD_AID;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetAddAIDCmd(AID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setAidVersion(byte[] list, BasicReaderListeners.SetAidVersionListener listener) {
        // Uses ADD_AID_VERSION, which is separate from ADD_AID, so a version reply reaches
        // setAidVersionListener and not addAidListener.
        setAidVersionListener = listener;
        mCommandId = ADD_AID_VERSION;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetSetAIDVersionCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setPubkeyVersion(byte[] list, BasicReaderListeners.SetPubKeyVersionListener listener) {
        // Uses ADD_PUBLIC_KEY_VERSION, which is separate from ADD_PUBLIC_KEY, so the reply reaches
        // setPubKeyVersionListener and none of the addPubKey listeners.
        setPubKeyVersionListener = listener;
        mCommandId = ADD_PUBLIC_KEY_VERSION;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetSetPublicKeyVersionCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void AddAid(byte[] AID, BasicReaderListeners.AddAidListener listener) {
        addAidListener = listener;
        mCommandId = ADD_AID;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetAddAIDCmd(AID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearAids(BasicReaderListeners.ClearAidsListener listener) {
        clearAidsListener = listener;
        mCommandId = CLEAR_AIDS;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetClearAidCmd();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAid(MPosDeleteAIDParameter AID, BasicReaderListeners.DeleteAidListener listener) {
        // The MPosDeleteAIDParameter is serialised by packetDeleteAid. Success carries no data.
        deleteAidListener = listener;
        mCommandId = DELETE_AID;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDeleteAid(AID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addPubKey(MPosAddPublicKeyParameter PublicKey, BasicReaderListeners.AddPubKeyListener listener) {
        // Three addPubKey overloads share ADD_PUBLIC_KEY. This one and the byte[] form with
        // AddPubKeyListener fill addPubKeyListener; the AddPubKeyCipherListener form fills
        // addPubKeyCipherListener. None of them clears the other field, and both dispatchers check
        // addPubKeyListener first. Once a plain-listener call has been made, its listener
        // therefore takes precedence over any later cipher listener.
        addPubKeyListener = listener;
        mCommandId = ADD_PUBLIC_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(PublicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addPubKey(byte[] PublicKey, BasicReaderListeners.AddPubKeyListener listener) {
        addPubKeyListener = listener;
        mCommandId = ADD_PUBLIC_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(PublicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addPubKey(byte[] publicKey, BasicReaderListeners.AddPubKeyCipherListener listener) {
        // This overload and the one above differ only in the listener type. A bare null listener
        // argument is therefore ambiguous and needs a cast to compile.
        addPubKeyCipherListener = listener;
        mCommandId = ADD_PUBLIC_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(publicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deletePubKey(MPosDeletePublicKeyParameter publicKey, BasicReaderListeners.DeletePubKeyListener listener) {
        // Success carries no data and calls onDeletePubKeySucc.
        deletePubKeyListener = listener;
        mCommandId = DELETE_PUBLIC_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDeletePubKeyCmd(publicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearPubKey(byte type, BasicReaderListeners.ClearPubKeysListener listener) {
        // type is written into the packet as one byte. Success calls onClearPubKeysSucc.
        clearPubKeysListener = listener;
        mCommandId = CLEAR_PUBLIC_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetClearPubKeyCmd(type);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setTLVCmd(List<BERTLV> tlvs, BasicReaderListeners.SetTLVListener listener) {
        // The BERTLV list is encoded by packetSetTLVCmd. Success returns no data.
        setTLVListener = listener;
        mCommandId = SET_TLV;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetSetTLVCmd(tlvs);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void configDOL(DOLType type, List<String> tags, BasicReaderListeners.ConfigDolListener listener) {
        // type and the tag list go to packetConfigDOL. Success calls onConfigDolSucc with no data.
        configDolListener = listener;
        mCommandId = CONFIG_DOL;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetConfigDOL(type, tags);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getDOLData(DOLType type, BasicReaderListeners.GetDolDataListener listener) {
        // The reply branch passes the whole data field to onGetDolDataSucc without parsing it, so
        // the caller receives the bytes exactly as the device sent them.
        getDolDataListener = listener;
        mCommandId = GET_DOL_DATA;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetGetDOLPacket(type);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startEMVTrade(MPosEMVStartParameter param, BasicReaderListeners.StartEmvTradeListener listener) {
        // The reply is judged by the one-byte tag FF71. 0xA0 gives SELECT_COMPLETE plus any card
        // fields present; 0xFE gives IC_CARD_FALLBACK through the success callback; 0xFF gives
        // IC_TRADE_FAILED through processError. Any other value gives
        // PARSE_TERMINAL_RESPONSE_FAIL.
        startEmvTradeListener = listener;
        mCommandId = EMV_START;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetStartEMVTradeCmd(param);
            // 60000 is passed to request, the same span that waitingCard writes as 1000 * 60.
            request(rqPacket, 60000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void finalSelectCmd(MPosCandidateAID mPosCandidateAID, BasicReaderListeners.FinalSelectListener listener) {
        // The reply branch sets SELECT_COMPLETE when FF71 is the only tag in the reply, and
        // SELECT_MANUAL when any other tag is present. aids is set to null in both cases.
        finalSelectListener = listener;
        mCommandId = EMV_FINAL_SELECT_APPLICATION;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetFinalSelectCmd(mPosCandidateAID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVProcess(List<BERTLV> list, BasicReaderListeners.EMVProcessListener listener) {
        // A successful reply needs FF71 equal to 0xA0, a one-byte FF6C giving the cardholder
        // verification method, and FF03 holding the PAN. If FF6C or FF03 is absent, processError
        // reports PARSE_TERMINAL_RESPONSE_FAIL instead of calling onEMVProcessSucc.
        eMVProcessListener = listener;
        mCommandId = EMV_PROCESS;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVProcessCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVContinueTrade(MPosCardHolderValidResult result, BasicReaderListeners.EMVContinueTradeListener listener) {
        // The reply branch reads FF71. 0x00 gives APPROVE and 0x02 gives ONLINE_REQUEST, and both
        // require tag FF56. 0x01 gives DENIAL with no other tag. 0xA0 and any other value are
        // errors.
        eMVContinueTradeListener = listener;
        mCommandId = EMV_CONTINUE_PROCESS;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVContinueTradeCmd(result);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVComplete(MPosPBOCOnlineData pBOCOnlineData, BasicReaderListeners.EMVCompleteListener listener) {
        // The reply branch returns AC_APPROVE for FF71 0x00 and AC_DENIAL for 0x01, each with the
        // FF56 data. Any other one-byte FF71 value arrives through onEMVCompleteSucc as
        // IC_TRADE_FAILED rather than through onError.
        eMVCompleteListener = listener;
        mCommandId = EMV_COMPLETE;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVComplete(pBOCOnlineData);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVStop(BasicReaderListeners.EMVStopListener listener) {
        // Success carries no data and calls onEMVStopSucc.
        eMVStopListener = listener;
        mCommandId = EMV_STOP;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVStop();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void qpbocStartTrade(MPosQPBOCStartTradeParameter qpbocStartTradeParameter, BasicReaderListeners.QpbocStartListener listener) {
        // The reply branch turns the one-byte FF71 into a QpbocStartTrade value. It collects the
        // optional tags FF56, FF03, 57, FF24, 5F34 and 5F24 as strings for onQpbocStartSucc.
        qpbocStartListener = listener;
        mCommandId = QPBOC_START;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetQpbocStart(qpbocStartTradeParameter);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void readAOfflineFlow(int index, BasicReaderListeners.ReadOfflineFlowListener listener) {
        // The four offline-flow methods call packetOfflineFlow with different selector bytes. This
        // one passes 0x21 with index, deleteAOfflineFlow passes 0x22 with index, and
        // getOfflineFlowNum and deleteAllOffilineFlow pass 0x23 and 0x24 with index 0.
        readOfflineFlowListener = listener;
        mCommandId = READ_QPBOC_OFFLINEFLOW;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x21, index);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getOfflineFlowNum(BasicReaderListeners.GetOfflineFlowNumListener listener) {
        // The count comes from tag FF77. The reply branch converts it to text with byte2hex and
        // reads that text as a base-10 integer.
        getOfflineFlowNum = listener;
        mCommandId = COUNT_QPBOC_OFFLINEFLOW;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x23, 0);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAOfflineFlow(int index, BasicReaderListeners.DeleteOfflineFlowListener listener) {
        // Success calls onDeleteOfflineFlow with no data. index is the same position value that
        // readAOfflineFlow takes.
        deleteOfflineFlowListener = listener;
        mCommandId = DELETE_QPBOC_OFFLINEFLOW;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x22, index);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAllOffilineFlow(BasicReaderListeners.DeleteAllOfflineFlowListener listener) {
        deleteAllOfflineFlow = listener;
        mCommandId = DELETE_ALLQPBOC_OFFLINEFLOW;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x24, 0);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadTrackKey(LoadKeyParameter kp, BasicReaderListeners.LoadTrackKeyListener listener) {
        // The four key loaders differ only in packer call, id and listener field. Each success
        // carries no data and calls the matching onLoad...Succ.
        loadTrackKeyListener = listener;
        mCommandId = LOAD_TRACK_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadTrackKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadPinKey(LoadKeyParameter kp, BasicReaderListeners.LoadPinKeyListener listener) {
        loadPinKeyListener = listener;
        mCommandId = LOAD_PIN_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadPinKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadMacKey(LoadKeyParameter kp, BasicReaderListeners.LoadMacKeyListener listener) {
        loadMacKeyListener = listener;
        mCommandId = LOAD_MAC_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadMacKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadSessionKey(LoadKeyParameter kp, BasicReaderListeners.LoadSessionKeyListener listener) {
        loadSessionKeyListener = listener;
        mCommandId = LOAD_SESSION_KEY;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadSessionKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 计算获得数据的MAC
     * <p>说明:</p>
     * <p>如果加密算法选择了自定义算法则使用此接口</p>
     *
     * @param mPocCalculateMacDataIn 计算MAC外部提供的数据
     * @param listener               计算MAC异步回调监听
     */
    public synchronized void calculateMac(MPocCalculateMacDataIn mPocCalculateMacDataIn,
                                          BasicReaderListeners.CalcMacListener listener) {
        // The reply branch returns the value of tag FF0E. A reply with no data, or without FF0E,
        // reports PARSE_TERMINAL_RESPONSE_FAIL through processError.
        this.calcMacListener = listener;
        mCommandId = CAL_MAC;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.pakcetCalculateMacCmd(mPocCalculateMacDataIn);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 密码输入
     * <p>说明:</p>
     * <p>刷卡后调用此接口弹出密码输入界面</p>
     *
     * @param mPOSInputPinDataIn 弹出密码输入框外部提供的数据
     * @param listener           密码输入异步响应接口
     */
    public synchronized void inputPin(MPosInputPinDataIn mPOSInputPinDataIn, BasicReaderListeners.InputPinListener listener) {
        // Only inputPinListener is set here; the other two PIN listener fields keep whatever
        // earlier calls left. That does not take the result away from this listener, because the
        // INPUT_PIN success and error branches test inputPinListener first.
        this.inputPinListener = listener;
        // inputPin, inputPinLength and yj_inputPin all use this command id and packetInputPinCmd.
        // They differ in which listener field they fill; the latter two also clear the others.
        mCommandId = INPUT_PIN;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetInputPinCmd(mPOSInputPinDataIn);
            // 90000 is passed to request, the largest wait any sender in this class gives.
            request(mTSTPacket, 90000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	
    /**
     * 密码输入 有回调方法
     * <p>说明:</p>
     * <p>刷卡后调用此接口弹出密码输入界面</p>
     *
     * @param mPOSInputPinDataIn 弹出密码输入框外部提供的数据
     * @param listener           密码输入异步响应接口
     */
    public synchronized void inputPinLength(MPosInputPinDataIn mPOSInputPinDataIn,
                                         BasicReaderListeners.InputPinLengthListener listener) {
        // Clearing the other two fields is required. The reply and error branches prefer
        // inputPinListener, then yjInputPinListener, so either one left set would receive this
        // result instead of inputPinLengthListener.
        inputPinLengthListener = listener;
        this.inputPinListener = null;
        this.yjInputPinListener = null;
        mCommandId = INPUT_PIN;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetInputPinCmd(mPOSInputPinDataIn);
            // The PIN length comes from tag FF78 in the reply. FF07 alone, without FF78, produces
            // no callback for this listener.
            request(mTSTPacket, 90000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //输入密码回调方法
    public synchronized void yj_inputPin(MPosInputPinDataIn inputPinParameter,BasicReaderListeners.YJ_InputPinListener listener) {
        // The other two fields are cleared for the same precedence reason as in inputPinLength.
        // Here the reply must carry tag FF40 alongside FF07; FF07 without FF40 produces no
        // callback.
        this.yjInputPinListener = listener;
        this.inputPinListener = null;
        this.inputPinLengthListener = null;
        mCommandId = INPUT_PIN;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetInputPinCmd(inputPinParameter);
            request(mTSTPacket, 90000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取磁条数据,不提供RSA加密传输模式
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param mPosTrackParameter 获取磁条数据外部提供的数据
     * @param listener           磁条数据异步响应接口
     */
    public synchronized void getTrackDataCipher(MPosTrackParameter mPosTrackParameter,
                                                BasicReaderListeners.GetTrackDataCipherListener listener) {
        // Both getTrackDataCipher overloads use GET_TRACKDATA_CIPHER but fill different fields,
        // and neither clears the other. processResult_onGetTrackCipher prefers
        // getTrackDataListener whenever it is non-null. Once the overload below has run, its
        // listener keeps receiving these results.
        this.getTrackDataCipherListener = listener;
        mCommandId = GET_TRACKDATA_CIPHER;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataCipherCmd(mPosTrackParameter);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取磁条数据,有回调监听方法
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param mPosTrackParameter 获取磁条数据外部提供的数据
     * @param listener           磁条数据异步响应接口
     */
    public synchronized void getTrackDataCipher(MPosTrackParameter mPosTrackParameter,
                                                BasicReaderListeners.GetTrackDataListener listener) {
        // This overload's listener receives an MposTrackData that carries the expiry and the
        // random value from tag FF40, in addition to the three tracks.
        this.getTrackDataListener = listener;
        mCommandId = GET_TRACKDATA_CIPHER;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataCipherCmd(mPosTrackParameter);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取磁条数据,提供RSA加密传输模式
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param randomData 随机数
     * @param orderNum   订单号
     * @param listener   磁条数据异步响应接口
     */
    public synchronized void getTrackDataCipherPubKey(String randomData, String orderNum,
                                                            BasicReaderListeners.GetTrackDataCipherListener listener) {
        // Has its own id, but shares getTrackDataCipherListener and processResult_onGetTrackCipher
        // with getTrackDataCipher. The same tag rules and listener precedence therefore apply.
        this.getTrackDataCipherListener = listener;
        mCommandId = GET_TRACKDATA_CIPHER_PUBKEY;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataCipherForPubKeyCmd(randomData, orderNum);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取磁条数据明文接口
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param mPosTrackParameter    获取磁条数据外部提供的数据
     * @param getTrackDataPlainListener 磁条数据异步响应接口
     */
    public synchronized void getTrackDataPlain(MPosTrackParameter mPosTrackParameter,
                                                  BasicReaderListeners.GetTrackDataPlainListener getTrackDataPlainListener) {
        // processResult_onGetTrackPlain needs all three tags FF0B, FF0C and FF0D, decoded as
        // US-ASCII. The first one absent ends parsing with PARSE_TERMINAL_RESPONSE_FAIL.
        this.getTrackDataPlainListener = getTrackDataPlainListener;
        mCommandId = GET_TRACKDATA_PLAIN;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataPlainCmd(mPosTrackParameter);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取卡号 明文不带MAC模式
     *
     * @param panPar      后台下发数据
     * @param getPANListener 获取卡号监听回调
     */
    public synchronized void getPANPlain(PANParameter panPar, BasicReaderListeners.GetPANListener getPANListener) {
        // processResult_onGetPanPlain returns tag FF03 decoded as US-ASCII. Without FF03 the
        // listener receives PARSE_TERMINAL_RESPONSE_FAIL.
        this.getPANListener = getPANListener;
        mCommandId = GET_PAN_PLAIN;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetGetPANPlainCmd(panPar);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取卡号不带MAC，密文传输模式
     *
     * @param panPar       后台下发数据
     * @param getPANCipherListener 获取卡号监听回调
     */
    public synchronized void getPANCipher(PANParameter panPar, BasicReaderListeners.GetPANCipherListener getPANCipherListener) {
        // processResult_onGetPANCipher hex-encodes the full value of tag FF0F for the listener.
        this.getPANCipherListener = getPANCipherListener;
        mCommandId = GET_PAN_CIPHER;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetGetPANCipherCmd(panPar);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询密钥信息
     *
     * @param querryKeyInfoListener 成功回调监听
     */
    public synchronized void querryKeyInfo(BasicReaderListeners.QuerryKeyInfoListener querryKeyInfoListener) {
        // The reply branch reads the first data byte. 0xFF gives NO_MASTERKEY with null; any other
        // value gives HAS_MATERKEY with that byte. An empty reply is a parse error.
        this.querryKeyInfoListener = querryKeyInfoListener;
        mCommandId = QUERRY_KEY_INFO;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetQuerryKeyInfoCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送密钥同步请求
     *
     * @param acquireTerminalAuthenDataListener 成功回调监听
     */
    public synchronized void acquireTerminalAuthenticationData(BasicReaderListeners.AcquireTerminalAuthenDataListener acquireTerminalAuthenDataListener) {
        // The reply's data field is passed to onAcquireTerminalAuthenDataSucc unparsed.
        this.acquireTerminalAuthenDataListener = acquireTerminalAuthenDataListener;
        mCommandId = ACQUIRE_TERMINAL_AUTHENTICATION_DATA;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAcquireTerminalAuthenticationDataCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等待输入
     *
     * @param enterInfo             显示信息
     * @param coordinate            坐标
     * @param timeOut               超时时间
     * @param waitForInputDataListener 成功回调监听
     */
    public synchronized void waitForInputData(String enterInfo, byte coordinate, byte clearPolict,
                                              byte displayPolict, int timeOut, BasicReaderListeners.WaitForInputDataListener waitForInputDataListener) {
        // The reply branch decodes tag FF31 as US-ASCII. If FF31 is absent, the listener receives
        // an empty string rather than an error.
        this.waitForInputDataListener = waitForInputDataListener;
        mCommandId = WAIT_INPUT_DATA;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetWaitForInputCMD(enterInfo, coordinate, clearPolict, displayPolict, timeOut);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送服务器身份验证报文
     *
     * @param serverData                      服务器验证报文
     * @param dispatchServerAuthenDataListener 成功回调监听
     */
    public synchronized void dispatchServerAuthenticationData(byte[] serverData, BasicReaderListeners.DispatchServerAuthenDataListener dispatchServerAuthenDataListener) {
        // serverData is wrapped by the packer. Success carries no data.
        this.dispatchServerAuthenDataListener = dispatchServerAuthenDataListener;
        mCommandId = DISPATCH_SERVER_AUTHENTICATION_DATA;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetDispatchServerAuthenticationDataCMD(serverData);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取主密钥更新报文
     *
     * @param acquireKeyLoadRequestDataListener 成功回调监听
     */
    public synchronized void acquireKeyLoadRequestData(BasicReaderListeners.AcquireKeyLoadRequestDataListener acquireKeyLoadRequestDataListener) {
        // As with acquireTerminalAuthenticationData, the reply data is passed through unparsed.
        this.acquireKeyLoadRequestDataListener = acquireKeyLoadRequestDataListener;
        mCommandId = ACQUIRE_KEY_LOAD_REQUEST_DATA;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAcquireKeyLoadRequestDataCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送主密钥更新报文
     *
     * @param data 主密钥报文
     * @param updateMasterKeyListener 成功回调监听
     */
    public synchronized void updateMasterKey(byte[] data, BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener) {
        // updateMasterKey and updateMasterKey128 share updateMasterKeyListener but use separate
        // ids, UPDATE_MASTERKEY and UPDATE_MASTER_KEY128. Both reply branches call
        // onUpdateMasterKeySucc, so the listener cannot tell the two apart.
        this.updateMasterKeyListener = updateMasterKeyListener;
        mCommandId = UPDATE_MASTERKEY;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetUpdateMasterKeyCMD(data);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传统方式主密钥下载
     *
     * @param keyIdx                主密钥索引
     * @param keyData               主密钥数据
     * @param loadMasterKeyListener 成功回调监听
     */
    public synchronized void loadMasterKey(Byte keyIdx, byte[] keyData, BasicReaderListeners.LoadMasterKeyListener loadMasterKeyListener) {
        // onLoadMasterKeySucc is called only when the 0x9000 reply has a data field. A reply
        // without data produces no callback at all.
        this.loadMasterKeyListener = loadMasterKeyListener;
        mCommandId = LOAD_MASTERTKEY;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetLoadMasterKeyCMD(keyIdx, keyData);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入固件升级模式
     *
     * @param enterFirmwareUpdateModeListener 成功回调监听
     */
    public void enterFirmwareUpdateMode(BasicReaderListeners.EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener) {
        // Sends a fixed byte array through exchangeData, not a packet from mInstructionPacker, and
        // waits 20000. The outcome is matched by the -255L branches of processRespPacket and
        // processError.
        this.enterFirmwareUpdateModeListener = enterFirmwareUpdateModeListener;
        mCommandId = -255L;
        byte[] data = {(byte) 0xF6, 0x00, 0x07, 0x53, 0x44, (byte) 0xDD, 0x5A, (byte) 0xA5, 0x00, (byte) 0xFF, (byte) 0xCA, 0x03};
        exchangeData(data, 20000);
    }

    /**
     * 固件升级
     *
     * @param firmwareFilePath 固件文件路径
     * @param downloadCallback 下载回调
     */
    public void updateFirmwareInner(String firmwareFilePath, DownloadCallback downloadCallback) {
       // Only delegates to the inherited updateFirmware. mCommandId and the listener fields are
       // left as they were.
       super.updateFirmware(firmwareFilePath, downloadCallback);
    }


    /**
     * 产生密钥对
     *
     * @param createKeyPairListtener 回调监听
     */
    public synchronized void createKeyPair(BasicReaderListeners.CreateKeyPairListtener createKeyPairListtener) {
        // The reply branch hex-encodes tag FF78 for onCreateKeyPairListtener. The same tag number
        // carries a PIN length in the INPUT_PIN and GET_RSA_PIN replies, so its meaning depends on
        // mCommandId.
        this.createKeyPairListtener = createKeyPairListtener;
        mCommandId = CREATE_KEYPAIR_CODE;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetCreateKeyPairCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二维码公钥下载
     *
     * @param publickKeyData                二维码公钥数据
     * @param loadQrCodePublicKeyListener 回调监听
     */
    public synchronized void loadQrcodePubKey(byte[] publickKeyData, BasicReaderListeners.LoadQrCodePublicKeyListener loadQrCodePublicKeyListener) {
        // Success carries no data and calls onLoadQrCodePublicKeySucc.
        this.loadQrCodePublicKeyListener = loadQrCodePublicKeyListener;
        mCommandId = LOAD_QRCODE_PUBKEY;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.LoadQrCodePublicKeyListenerCMD(publickKeyData);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成二维码图片
     *
     * @param qrCodeInfo               二维码信息
     * @param timeOut                  超时时间
     * @param createQrCodeImageListener 回调监听
     */
    public synchronized void craeteQrcodImage(String qrCodeInfo, byte timeOut, BasicReaderListeners.CreateQrCodeImageListener createQrCodeImageListener) {
        // timeOut is a byte written into the packet. The request itself uses the one-argument
        // form, and success returns no data.
        this.createQrCodeImageListener = createQrCodeImageListener;
        mCommandId = CREATE_QRCODE_IMAGE;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.CreateQrCodeImageListenerCMD(qrCodeInfo, timeOut);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以密文、协商或者DUK方式进行主密钥更新
     *
     * @param keyIdx                  密钥索引
     * @param data                    下载数据
     * @param kcv                     KCV
     * @param updateMasterKeyListener 回调监听
     */
    public synchronized void updateMasterKey128(Byte keyIdx, String data, String kcv, BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener) {
        this.updateMasterKeyListener = updateMasterKeyListener;
        mCommandId = UPDATE_MASTER_KEY128;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetUpdateMasterKey128CMD(keyIdx, data, kcv);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用指定密键加密数据
     * @param keyId 密钥索引
     * @param plain 明文数据
     * @param algoType DES算法 0为ECB,1为CBC
     * @param type 密文数据模式 0为单倍长密钥,1为双倍长密钥,2为三倍长密钥
     * @param getCipherDataListener 回调监听
     */
    public synchronized void cipherData(byte keyId, byte[] plain, byte algoType, byte type, BasicReaderListeners.GetCipherDataListener getCipherDataListener) {
        // The packer takes the arguments in a different order: keyId, algoType, type, then plain.
        // The reply branch returns the value of tag FF73 and makes no callback when FF73 is
        // absent.
        this.getCipherDataListener = getCipherDataListener;
        mCommandId = CIPHER_DATA_COMMAND;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetDataCipherCMD(keyId, algoType, type, plain);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 用指定密键加密数据
     * @param cipherRandom 加密用随机数
     * @param plain 明文数据
     * @param getCipherDataListener 回调监听
     */
    public synchronized void cipherData(byte[] cipherRandom, byte[] plain, BasicReaderListeners.GetCipherDataListener getCipherDataListener) {
        // Shares CIPHER_DATA_COMMAND and getCipherDataListener with the overload above, so both
        // are answered from tag FF73. cipherRandom and plain are the only packet inputs.
        this.getCipherDataListener = getCipherDataListener;
        mCommandId = CIPHER_DATA_COMMAND;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetDataCipherCMD(cipherRandom, plain);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对二磁条或三磁条数据加密
     *
     * @param keyId              密钥索引
     * @param userData           用户数据
     * @param track2             二磁条
     * @param track3             三磁条
     * @param validDate          有效期
     * @param pinBlock           PinBlock
     * @param packAndEncListener 回调监听
     */
    public synchronized void packAndEncData(byte keyId, byte[] userData, byte[] track2, byte[] track3, byte[] validDate, byte[] pinBlock, BasicReaderListeners.PackAndEncDataListener packAndEncListener) {
        // The reply is read from tag FF73, the same tag that cipherData uses. Under
        // PACK_AND_ECN_DATA it goes to packAndEncDataListener.
        this.packAndEncDataListener = packAndEncListener;
        mCommandId = PACK_AND_ECN_DATA;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetPackAndEncDataCMD(keyId, userData, track2, track3, validDate, pinBlock);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对签收数据加密并输出图片信息
     *
     * @param data 数据
     * @param timeOut 超时时间
     * @param getSignImageListener 回调监听
     */
    public synchronized void getSignImage(byte[] data, byte timeOut, BasicReaderListeners.GetSignImageListener getSignImageListener) {
        // The reply branch passes the raw value of tag FF35. getSignatureData reads the same tag
        // but hex-encodes it.
        this.getSignImageListener = getSignImageListener;
        mCommandId = GET_SIGN_DATA;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSignImageCMD(data, timeOut);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据客户端回调
     *
     * @param data 数据
     * @param sendCommandListnerListnerImpl 回调监听
     */
    public void sendData(byte[] data, final int timeOut,BasicReaderListeners.SendCommandListnener sendCommandListnerListnerImpl) {
        // mCommandId is set before the listener here, the reverse of most senders; both are set
        // before exchangeData sends the raw bytes with the caller's timeOut. The -1L reply branch
        // hex-encodes the whole data field for onSendCommandSucc.
        this.mCommandId = -1L;
        this.sendCommandListnener = sendCommandListnerListnerImpl;
        super.exchangeData(data, timeOut);
    }

    /**
     * 获取后台返回的签名图片
     *
     * @param timeOut 超时时间
     * @param data 操作员编号等其它信息
     * @param getSignatureDataListener 回调监听
     */
    public synchronized void getSignatureData(int timeOut, byte[] data, BasicReaderListeners.GetSignatureDataListener getSignatureDataListener) {
        // processResult_onGetSignatureData needs tag FF35. An empty value is passed as an empty
        // string; otherwise the bytes are hex-encoded.
        this.mCommandId = GET_SIGNATURE_DATA;
        this.getSignatureDataListener = getSignatureDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetSignatureDataCMD(timeOut, data);
            // The packet gets timeOut as given, while request gets timeOut * 1000. A caller's 30
            // therefore becomes 30000, the same scale as waitingCard's 1000 * 60.
            request(mTSTPacket, timeOut * 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取随机数
     *
     * @param getRandomCodeListener 回调监听
     */
    public synchronized void getRandomCode(BasicReaderListeners.GetRandomCodeListener getRandomCodeListener) {
        // The reply branch hex-encodes tag FF40, or passes an empty string when FF40 is absent. A
        // reply with no data at all calls onError directly with PARSE_TERMINAL_RESPONSE_FAIL.
        this.mCommandId = GET_RANDOM_CODE;
        this.getRandomCodeListener = getRandomCodeListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetRandomCodeCMD();
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取随机数 
     *
     * @param random                随机因子
     * @param getRandomCodeListener 回调监听
     */
    public synchronized void getRandomCode(byte[] random, BasicReaderListeners.GetRandomCodeListener getRandomCodeListener) {
        // The random argument is only added to the packet. The id, listener and reply handling
        // match the overload above.
        this.mCommandId = GET_RANDOM_CODE;
        this.getRandomCodeListener = getRandomCodeListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetRandomCodeCMD(random);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 算法三：自定义算法加密或者DUKPT加密
     *
     * @param data        自定义算法加密,data = null;
     *                    DUKPT加密，data=dukkptInfo
     * @param encryptPinDataListener 回调监听
     */
    public void encryptPin(EncryptPinData data, BasicReaderListeners.EncryptPinDataListener encryptPinDataListener) {
        // The reply branch hex-encodes tag FF07, or passes an empty string when FF07 is absent. A
        // reply without data calls onError directly, not through processError.
        mCommandId = ENCRYPT_PIN;
        this.encryptPinDataListener = encryptPinDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetEnctyptPinCMD(data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 寻卡激活
     *
     * @param activeM1CardListener 回调监听
     */
    public synchronized void activeM1Card(BasicReaderListeners.ActiveM1CardListener activeM1CardListener) {
        // The reply branch hex-encodes tags DF30, DF31 and DF32 into atq, cardSerial and cardType.
        // Absent tags, or an absent data field, give empty strings.
        this.mCommandId = ACTIVE_M1CARD_CODE;
        this.activeM1CardListener = activeM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetActiveM1CardCMD();
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 卡认证
     *
     * @param m1CardAuthModel      卡认证参数
     * @param authM1CardListener 回调监听
     */
    public synchronized void authM1Card(M1CardAuthModel m1CardAuthModel, BasicReaderListeners.AuthM1CardListener authM1CardListener) {
        this.mCommandId = AUTH_M1CARD_CODE;
        this.authM1CardListener = authM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAuthM1CardCMD(m1CardAuthModel);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 读数据
     *
     * @param index                 块号
     * @param readM1CardDataListener 回调监听
     */
    public synchronized void readDataFormM1Card(int index, BasicReaderListeners.ReadM1CardDataListener readM1CardDataListener) {
        // The block comes back as hex text from tag DF38, or as an empty string when the tag is
        // absent.
        this.mCommandId = READ_M1CARD_CODE;
        this.readM1CardDataListener = readM1CardDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetReadM1CardCMD(index);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 写数据
     *
     * @param index                  块号
     * @param data                  数据
     * @param writeM1CardDataListener 回调监听
     */
    public synchronized void writeDataToM1Card(int index, byte[] data, BasicReaderListeners.WriteM1CardDataListener writeM1CardDataListener) {
        // index and data are framed by packetWriteW1CardCMD. Success carries no data.
        this.mCommandId = WRITE_M1CARD_CODE;
        this.writeM1CardDataListener = writeM1CardDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetWriteW1CardCMD(index, data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 写入增值数据
     *
     * @param index                   块号
     * @param data                   数据
     * @param addDataToM1CardListener 回调监听
     */
    public synchronized void addDataToM1Card(int index, byte[] data, BasicReaderListeners.AddDataToM1CardListener addDataToM1CardListener) {
        // Success carries no data and calls onAddDataToM1CardSucc.
        this.mCommandId = ADD_M1CARD_CODE;
        this.addDataToM1CardListener = addDataToM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAddW1CardCMD(index, data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 扣值数据
     *
     * @param index                   块号
     * @param data                   数据
     * @param subDataFromM1CardListener 回调监听
     */
    public synchronized void subDataFromM1Card(int index, byte[] data, BasicReaderListeners.SubDataFromM1CardListener subDataFromM1CardListener) {
        // This has its own command id, packet builder and listener field, separate from
        // addDataToM1Card.
        this.mCommandId = SUB_M1CARD_CODE;
        this.subDataFromM1CardListener = subDataFromM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSubW1CardCMD(index, data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 将源块钱包数据备份到目标块
     *
     * @param sourceBlock              源块
     * @param targetBlock              目标块
     * @param copyDataFromM1CardListener 回调监听
     */
    public synchronized void copyDataFromM1Card(int sourceBlock, int targetBlock, BasicReaderListeners.CopyDataFromM1CardListener copyDataFromM1CardListener) {
        // sourceBlock and targetBlock go into the packet in that order. Success carries no data.
        this.mCommandId = COPY_M1CARD_CODE;
        this.copyDataFromM1CardListener = copyDataFromM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetCopyW1CardCMD(sourceBlock, targetBlock);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 卡片下电
     *
     * @param powerOffW1CardListener 回调监听
     */
    public synchronized void powerDownM1Card(BasicReaderListeners.PowerOffW1CardListener powerOffW1CardListener) {
        // Unlike powerDownICCard, this takes no card type and uses its own id, so its reply
        // reaches powerOffW1CardListener.
        this.mCommandId = POWER_DOWN_M1CARD_CODE;
        this.powerOffW1CardListener = powerOffW1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetPowerDownM1CardCMD();
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 密文读取
     *
     * @param encryptedData                数据
     * @param blockCount                块号
     * @param encryptType			 加密类型
     * @param secureReadM1CardDataListener 回调监听
     */
    public synchronized void secureReadM1CardData(String encryptedData, int blockCount, byte encryptType,
                                                  BasicReaderListeners.SecureReadM1CardDataListener secureReadM1CardDataListener) {
        // The reply branch returns the raw value of tag DF38, or null when the tag or the data
        // field is absent. readDataFormM1Card, by contrast, returns hex text.
        this.mCommandId = SECURE_READ_M1CARD_DATA;
        this.secureReadM1CardDataListener = secureReadM1CardDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSecureReadM1CardCMD(encryptedData, blockCount, encryptType);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 密文写入
     *
     * @param encryptedData              数据
     * @param blockCount                 块号
     * @param encryptType			 加密类型
     * @param writeData                  写入数据
     * @param secureReadW1CardDataListener 回调监听
     */
    public synchronized void secureWriteM1CardData(String encryptedData, int blockCount, byte encryptType, String writeData,
                                                   BasicReaderListeners.SecureWriteM1CardDataListener secureReadW1CardDataListener) {
        // Success carries no data and calls onSecureWriteM1CardDataSucc.
        this.mCommandId = SECURE_WRITE_M1CARD_DATA;
        this.secureWriteM1CardDataListener = secureReadW1CardDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSecureWriteM1CardCMD(encryptedData, blockCount, encryptType, writeData);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * 交互指令 MPOS对黑屏数据进行加密
     */
    public synchronized void encrypeDataByMpos(
            BasicReaderListeners.EnctyprDataByMposListener enctyprDataByMposListener, byte[] plain) {
        // The literal -7731712L equals ENCRYPE_DATA_MPOS. The reply branch returns the raw value
        // of tag FF10, or null when FF10 is absent.
        mCommandId = -7731712L;
        this.enctyprDataByMposListener = enctyprDataByMposListener;
        try {
            final AbstractPacket instGetPANPacket = mInstructionPacker
                    .packetEncryptDataByMpos(plain);
            this.request(instGetPANPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交互指令 MPOS对黑屏数据进行解密
     */
    public synchronized void decrypeDataByMpos(
            BasicReaderListeners.DecryptDataByMposListener decryptDataByMposListener, byte[] plain) {
        // The literal -7731711L equals DECRYPT_DATA_MPOS. The reply is read from tag FF10 exactly
        // as for encryption.
        mCommandId = -7731711L;
        this.decryptDataByMposListener = decryptDataByMposListener;
        try {
            final AbstractPacket instGetPANPacket = mInstructionPacker
                    .packetDecryptDataByMpos(plain);
            this.request(instGetPANPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called once per instance from the mInstructionPacker initializer. The packer both builds
     * every request and unpacks every reply in processResultOnReceive, so a replacement must
     * handle both directions for the same protocol.
     */
    @Override
    public BasicPacker createInstructionPacker() {
        return new BasicPacker();
    }


    /**
     * Dispatches a response packet to the listener of the current command,
     * or reports the status word as an error when it is not 0x9000.
     */
    public void processRespPacket(BasicResponsePacket respPacket) {
        // Logs the two status bytes as unsigned hex. The & 0xff mask turns a negative byte such as
        // (byte) 0x90 into 144 before formatting.
        if (isShowLog)
            Log.e("BasicReader", "SW1:" + Integer.toHexString(respPacket.getSw1() & 0xff) + " SW2:"
                    + Integer.toHexString(respPacket.getSw2() & 0xff));
        // Combines the two status bytes into one unsigned value. SW1 0x90 and SW2 0x00 give 144 *
        // 256 + 0 = 36864, which is 0x9000. SW1 0x6A and SW2 0x82 give 106 * 256 + 130 = 27266,
        // which becomes the error code.
        int code = (respPacket.getSw1() & 0xff) * 256 + (respPacket.getSw2() & 0xff);
        if (code != 0x9000) {
            // A non-0x9000 status is passed on unchanged as the error code, so listeners receive
            // the combined status word itself in onError.
            processError(code);
        } else {
            if (isShowLog)
                Log.e("BasicReader", "mCommandId=" + mCommandId);
            // Each branch below notifies only the listener of the command recorded in mCommandId.
            // A reply for an id with no branch here is dropped without any callback.
            if (mCommandId == RESET) {// resetDevice
                if (resetDeviceListener != null) {
                    resetDeviceListener.onResetDeviceSucc();
                }
            } else if (mCommandId == GET_DEVICE_CAPABILITY) {// getDeviceCapability
                processResult_onGetDeviceCapability(respPacket.getData());

            } else if (mCommandId == GET_DATE_TIME) {// getDateTime
                if (getDateTimeListener != null) {
                    try {
                        String strDateTime = null;
                        strDateTime = new String(respPacket.getData(), "US-ASCII");
                        getDateTimeListener.onGetDateTimeSucc(strDateTime);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        getDateTimeListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL,
                                MPosResultCode.getDescription(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL));
                    }
                }
            } else if (mCommandId == SET_DATE_TIME) {// setDateTime
                if (setDateTimeListener != null) {
                    setDateTimeListener.onSetDateTimeSucc();
                }
            } else if (mCommandId == GET_DEVICE_INFO) {// getDeviceInfo
                if (getDeviceInfoListener != null) {
                    MPosDeviceInfo deviceInfo = processResult_onGetDeviceInfo(respPacket.getData());
                    getDeviceInfoListener.onGetDeviceInfoSucc(deviceInfo);
                }
            } else if (mCommandId == SET_TERMINAL_INFO) {// SetTerminalInfo
                if (setTerminalInfoListener != null) {
                    setTerminalInfoListener.onSetTerminalInfoSucc();
                }
            } else if (mCommandId == TEST_COMM_LINK) {// testCommunicateLink
                if (testCommunicationLinkListener != null) {
                    testCommunicationLinkListener.onTestCommunicationLinkSucc();
                }
            } else if (mCommandId == CHECK_ICCARD_ON) {// checkIC
                if (checkICCardOnListener != null) {
                    checkICCardOnListener.onCheckICCardOnSucc(true);
                }
            } else if (mCommandId == WAITING_CARD) {// watingCard
                if (waitingCardListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        // The FF4E value must be exactly one byte. A longer or empty value reports
                        // PARSE_TERMINAL_RESPONSE_FAIL to the listener.
                        BERTLV mediaBertlv = hashTable.get("FF4E");
                        if (mediaBertlv != null) {
                            if (mediaBertlv.getLength() != 1)
                                waitingCardListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL,
                                        MPosResultCode.getDescription(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL));
                            else {
                                // 0x02 maps to IC_CARD, 0x01 to MAGNETIC_CARD and 0x04 to RF_CARD.
                                // Any other byte reaches onError with the
                                // PARSE_TERMINAL_RESPONSE_FAIL code.
                                byte media = mediaBertlv.getValueBytes()[0];
                                if (media == 0x02)
                                    waitingCardListener.onWaitingCardSucc(BasicReaderListeners.CardType.IC_CARD);
                                else if (media == 0x01)
                                    waitingCardListener
                                            .onWaitingCardSucc(BasicReaderListeners.CardType.MAGNETIC_CARD);
                                else if (media == 0x04)
                                    waitingCardListener.onWaitingCardSucc(BasicReaderListeners.CardType.RF_CARD);
                                else
                                    waitingCardListener
                                            .onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL,
                                                    MPosResultCode
                                                            .getDescription(19));
                            }
                        } else {
                            waitingCardListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL,
                                    MPosResultCode.getDescription(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL));
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    } else {
                        // With no data field, the error goes through processError, whose
                        // WAITING_CARD branch reaches the same waitingCardListener.
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == WAITING_CARD_UNPLUG) {// WaitingCardUnplug
                if (waitingCardUnplugListener != null) {
                    waitingCardUnplugListener.onWaitingCardUnplugSucc();
                }
            } else if (mCommandId == POWER_UP_ICCARD) {// PowerUpICCard
                if (powerUpICCardListener != null) {
                    String atrMsg = "";
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        // The ATR text is the hex of tag FF4F's value. atrMsg stays empty when the
                        // reply carries no data.
                        atrMsg = ByteUtils.byte2hex(hashTable.get("FF4F").getValueBytes());
                    }
                    powerUpICCardListener.onPowerUpICCardSucc(atrMsg);
                }
            } else if (mCommandId == POWER_DOWN_ICCARD) {// PowerDownICCard
                if (powerDownICCardListener != null) {
                    powerDownICCardListener.onPowerDownICCardSucc();
                }
            } else if (mCommandId == SEND_APDU) {// SendAPDUICCard
                if (sendAPDUListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV apduTagtlv = hashTable.get("FF4D");
                        // The raw FF4D value is passed on, so the caller receives the card's
                        // response bytes exactly as the device returned them.
                        sendAPDUListener.onSendAPDUSucc(apduTagtlv.getValueBytes());
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == TJ_ABC_ETC) {// SendPbocAPDU
                if (sendAPDUListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV apduTagtlv = hashTable.get("FF4D");
                        sendAPDUListener.onSendAPDUSucc(apduTagtlv.getValueBytes());
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == CLEAR_SCREEN_BACKLIGHT_OFF) {// ClearScreenAndBackLightOff
                if (clearScreenAndBackLightOffListener != null) {
                    clearScreenAndBackLightOffListener.onClearScreenAndBackLightOffSucc();
                }
            } else if (mCommandId == SET_BACKLIGHT_LEVEL) {// SetBackLightLevel
                if (setBackLightLevelListener != null) {
                    setBackLightLevelListener.onSetBackLightLevelSucc();
                }
            } else if (mCommandId == BACKLIGHT_OFF) {// BackLightOff
                if (backLightOffListener != null) {
                    backLightOffListener.onBackLightOffSucc();
                }
            } else if (mCommandId == BACKLIGHT_ON) {// BackLightOn
                if (backLightOnListener != null) {
                    backLightOnListener.onBackLightOnSucc();
                }
            } else if (mCommandId == CLEAR_SCREEN) {// ClearScreen
                if (clearScreenListener != null) {
                    clearScreenListener.onClearScreenSucc();
                }
            } else if (mCommandId == DISPLAY_LINE) {// DisplayLines
                if (displayLinesListener != null) {
                    displayLinesListener.onDisplayLinesSucc();
                }
            } else if (mCommandId == DISPLAY_FORMAT) {// displayLine
                if (displayLinesListener != null) {
                    displayLinesListener.onDisplayLinesSucc();
                }
            } else if (mCommandId == BEEP) {// Beep
                if (beepListener != null) {
                    beepListener.onBeepSucc();
                }
            } else if (mCommandId == GET_KEYBOARD_KEY) {// GetKeyBoardData
                if (keyBoardInputListener != null) {
                    // keyboardData starts with every flag false. Exactly one of confirm, cancel or
                    // timeout is set from the first FF31 byte before the listener is called.
                    byte[] data = respPacket.getData();
                    MPosKeyBoardData keyboardData = new MPosKeyBoardData();
                    if (data != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV userDataTlv = hashTable.get("FF31");
                        // 0x0D and 0x1B are the ASCII carriage-return and escape codes. Every
                        // other first byte, not only a timeout code, is reported as timeOut.
                        if (userDataTlv.getValueBytes()[0] == 0x0D) {
                            // keyBoard confirm data listener
                            keyboardData.setInputConfirm(true);
                        } else if (userDataTlv.getValueBytes()[0] == 0x1B) {
                            // keyBoard input cancled
                            keyboardData.setInputCancle(true);
                        } else {
                            // keyBoard input time out
                            keyboardData.setTimeOut(true);
                        }
                        keyBoardInputListener.onGetDeviceKeyBoardSucc(keyboardData);

                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }

            } else if (mCommandId == SET_MPOS_BASICPARAM) { // SetTraceNo
                if (setTraceNOListener != null) {
                    setTraceNOListener.onSetUserDataSucc();
                }
            } else if (mCommandId == GET_MPOS_BASICPARAM) {// GetTraceNO
                // This branch serves getTraceNO, getTaximeterData and getTerminalData alike. The
                // try below covers parsing and both listener calls, and any exception is caught
                // and dropped with no onError, so a failure here gives the caller no callback.
                byte[] data = respPacket.getData();
                try {
                    String result = "";
                    String swifResult = "";
                    String batchResult = "";
                    String merchantName = "";
                    String merchantNo = "";
                    byte[] taximeterData = null;
                    String terminalSn = "";
                    if (data != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV swifTagtlv = hashTable.get("FF02");
                        BERTLV batchTagtlv = hashTable.get("FF2D");
                        BERTLV merChantNameTagtlv = hashTable.get("FF52"); // merChant
                                                                           // name
                        BERTLV merChantNoTagtlv = hashTable.get("FF51"); // merChant
                                                                         // No.
                        BERTLV terminalNoTagtlv = hashTable.get("FF53"); // Terminal
                                                                         // SN.
                        BERTLV taximeterDataTagtlv = hashTable.get("DF01"); // taximeter
                                                                            // data.
                        if (swifTagtlv != null) {
                            // Trace (FF02) and batch (FF2D) are both US-ASCII. result becomes
                            // batch followed by trace: FF2D 000001 and FF02 000123 give
                            // 000001000123. FF02 alone gives only the trace.
                            swifResult = new String(swifTagtlv.getValueBytes(), "US-ASCII");
                            result = swifResult;
                        }
                        if (batchTagtlv != null) {
                            batchResult = new String(batchTagtlv.getValueBytes(), "US-ASCII");
                            result = batchResult + swifResult;
                        }
                        if (merChantNameTagtlv != null) {
                            // The merchant name is decoded as GB2312, unlike the other text fields
                            // here, which are US-ASCII.
                            merchantName = new String(merChantNameTagtlv.getValueBytes(), "GB2312");
                        }
                        if (merChantNoTagtlv != null) {
                            merchantNo = new String(merChantNoTagtlv.getValueBytes(), "US-ASCII");
                        }
                        if (terminalNoTagtlv != null) {
                            terminalSn = new String(terminalNoTagtlv.getValueBytes(), "US-ASCII");
                        }
                        if (taximeterDataTagtlv != null) {
                            taximeterData = taximeterDataTagtlv.getValueBytes();
                        }
                        if (taximeterDataTagtlv != null) {
                            taximeterData = taximeterDataTagtlv.getValueBytes();
                        }
                        UserData userData = new UserData();
                        userData.setBatchNo(batchResult);
                        userData.setTraceNo(swifResult);
                        userData.setMerchantNo(merchantNo);
                        userData.setMerchantName(merchantName);
                        userData.setTaximeterData(taximeterData);
                        userData.setTerminalNo(terminalSn);
                        // getTaximeterDataListener is told first when it is set;
                        // getTraceNOListener is then given the combined batch-and-trace string.
                        if (getTaximeterDataListener != null) {
                            getTaximeterDataListener.onGetTaximeterDataSucc(userData);
                        }
                        getTraceNOListener.onGetUserDataSucc(result);
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                } catch (Exception e) {

                }
            } else if (mCommandId == LIGHT_ON) {// LightOn
                if (lightOnListener != null) {
                    lightOnListener.onLightOnSucc();
                }
            } else if (mCommandId == LIGHT_OFF) {// LightOff
                if (lightOffListener != null) {
                    lightOffListener.onLightOffSucc();
                }
            } else if (mCommandId == GET_DEVICE_ELECTRICITY) {// GetDeviceElectricity
                byte[] data = respPacket.getData();
                // Starts at BAD_BATTERY. The listener also receives BAD_BATTERY when the FF54 byte
                // lies outside 0x00 to 0x05.
                BasicReaderListeners.DeviceElectricity devElectricity = BasicReaderListeners.DeviceElectricity.BAD_BATTERY;
                if (data != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    BERTLV electricityBertlv = hashTable.get("FF54");
                    // FF54 must hold exactly one byte. Otherwise processError is called, and the
                    // listener call after this block still runs with the value held at that point.
                    if (electricityBertlv != null && electricityBertlv.getValueBytes() != null
                            && electricityBertlv.getValueBytes().length == 1) {
                        byte electricity = electricityBertlv.getValueBytes()[0];
                        if (electricity == 0x00)
                            devElectricity = BasicReaderListeners.DeviceElectricity.BAD_BATTERY;
                        else if (electricity == 0x01)
                            devElectricity = BasicReaderListeners.DeviceElectricity.NEED_CHARGE;
                        else if (electricity == 0x02)
                            devElectricity = BasicReaderListeners.DeviceElectricity.LOW_BATTERY;
                        else if (electricity == 0x03)
                            devElectricity = BasicReaderListeners.DeviceElectricity.NORMAL_BATTERY;
                        else if (electricity == 0x04)
                            devElectricity = BasicReaderListeners.DeviceElectricity.HIGH_BATTERY;
                        else if (electricity == 0x05)
                            devElectricity = BasicReaderListeners.DeviceElectricity.FULL_BATTERY;
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                } else {
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                }
                if (getDeviceElectricityListener != null) {
                    getDeviceElectricityListener.onGetDeviceElectricitySucc(devElectricity);
                }
            } else if (mCommandId == RESET_PRINTER) {
                // no listener is notified for this command
            } else if (mCommandId == LOAD_X509_CERT) {// LoadX509Crt
                if (loadX509CrtListener != null) {
                    loadX509CrtListener.onLoadX509CrtSucc();
                }
            } else if (mCommandId == READ_X509_CERT) {// ReadX509Crt
                // Needs tag FF47 in the reply. Its raw value is passed to onReadX509CrtSucc.
                Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                BERTLV emvTradeResult = hashTable.get("FF47");
                if (readX509CrtListener != null) {
                    readX509CrtListener.onReadX509CrtSucc(emvTradeResult.getValueBytes());
                }
            } else if (mCommandId == GET_RSA_PIN) {// RequestRSAPin
                Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                BERTLV emvTradeResult = hashTable.get("FF48");
                BERTLV pinLen = hashTable.get("FF78");
                if (requestRSAPinListener != null) {
                    // FF78's first byte is read as an ASCII digit: 0x36 minus 0x30 gives a PIN
                    // length of 6. One byte encoded this way can express only the lengths 0 to 9.
                    requestRSAPinListener.onRequestRSAPinSucc(emvTradeResult.getValueBytes(), pinLen
                            .getValueBytes()[0] - 0x30);
                }
            } else if (mCommandId == GET_PRINTER_STATE) {// PrintState
                byte[] data = respPacket.getData();
                // Defaults to PRINT_NORMAL, which the listener also gets for an FF37 byte outside
                // 0x00 to 0x06. 0x01 is OUT_OF_PAPER, 0x02 PRINT_BUSY, 0x03 NOT_RESPONSE, 0x04
                // PRINT_ERROR, 0x05 LOW_BATTERY and 0x06 NO_BATTERY.
                BasicReaderListeners.PrintState printState = BasicReaderListeners.PrintState.PRINT_NORMAL;
                if (data != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    BERTLV printStatetlv = hashTable.get("FF37");
                    if (printStatetlv != null && printStatetlv.getValueBytes() != null
                            && printStatetlv.getValueBytes().length == 1) {
                        byte state = printStatetlv.getValueBytes()[0];
                        if (state == 0x00)
                            printState = BasicReaderListeners.PrintState.PRINT_NORMAL;
                        else if (state == 0x01)
                            printState = BasicReaderListeners.PrintState.OUT_OF_PAPER;
                        else if (state == 0x02)
                            printState = BasicReaderListeners.PrintState.PRINT_BUSY;
                        else if (state == 0x03)
                            printState = BasicReaderListeners.PrintState.NOT_RESPONSE;
                        else if (state == 0x04)
                            printState = BasicReaderListeners.PrintState.PRINT_ERROR;
                        else if (state == 0x05)
                            printState = BasicReaderListeners.PrintState.LOW_BATTERY;
                        else if (state == 0x06)
                            printState = BasicReaderListeners.PrintState.NO_BATTERY;
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                } else {
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                }
                if (getPrintStateListener != null) {
                    getPrintStateListener.onGetPrintStateSucc(printState);
                }
            } else if (mCommandId == SET_PRINTER_FORMAT) {
                // no listener is notified for this command
            } else if (mCommandId == PRINT_DATA) {// Print
                if (printListener != null) {
                    printListener.onPrintSucc();
                }
            } else if (mCommandId == PRINT_BITMAP) {
                // no listener is notified for this command
            } else if (mCommandId == WRITE_REVERSAL) {// WriteUnionpayReversal
                if (writeReversalListener != null) {
                    writeReversalListener.onWriteReversalSucc();
                }
            } else if (mCommandId == READ_REVERSAL) {// readUnionpayReversal
                processResult_onReadReversal(respPacket.getData());
            } else if (mCommandId == CLEAR_REVERSAL) {// ClearUnionpayReversal
                if (clearReversalListener != null) {
                    clearReversalListener.onClearReversalSucc();
                }
            } else if (mCommandId == ADD_AID) {// AddAID
                if (addAidListener != null) {
                    addAidListener.onAddAidSucc();
                }
            } else if (mCommandId == ADD_AID_VERSION) {// SetAIDVersion
                if (setAidVersionListener != null) {
                    setAidVersionListener.onSetAidVersionSucc();
                }
            } else if (mCommandId == ADD_PUBLIC_KEY_VERSION) {// SetPublicKeyVersion
                if (setPubKeyVersionListener != null) {
                    setPubKeyVersionListener.onSetPubKeyVersionSucc();
                }
            } else if (mCommandId == CLEAR_AIDS) {// clearAID
                if (clearAidsListener != null) {
                    clearAidsListener.onClearAidsSucc();
                }
            } else if (mCommandId == DELETE_AID) {// DeleteAID
                if (deleteAidListener != null) {
                    deleteAidListener.onDeleteAidSucc();
                }
            } else if (mCommandId == ADD_PUBLIC_KEY) {// AddPublicKey
                // addPubKeyListener is checked first. The cipher listener is used only when the
                // plain one is null, and then it receives tag FF36's value, or null when FF36 is
                // absent.
                if (addPubKeyListener != null) {
                    addPubKeyListener.onAddPubKeySucc();
                } else if (addPubKeyCipherListener != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    BERTLV pubkeyResult = hashTable.get("FF36");
                    addPubKeyCipherListener.onAddPubKeyCipherSucc(pubkeyResult != null ? pubkeyResult
                            .getValueBytes() : null);
                }
            } else if (mCommandId == DELETE_PUBLIC_KEY) {// DeletePublicKey
                if (deletePubKeyListener != null) {
                    deletePubKeyListener.onDeletePubKeySucc();
                }
            } else if (mCommandId == CLEAR_PUBLIC_KEY) {// ClearPublicKeys
                if (clearPubKeysListener != null) {
                    clearPubKeysListener.onClearPubKeysSucc();
                }
            } else if (mCommandId == SET_TLV) {// setTlv
                if (setTLVListener != null) {
                    setTLVListener.onSetTLVSucc();
                }
            } else if (mCommandId == CONFIG_DOL) {// configDol
                if (configDolListener != null) {
                    configDolListener.onConfigDolSucc();
                }
            } else if (mCommandId == GET_DOL_DATA) {// getDolData
                if (getDolDataListener != null) {
                    getDolDataListener.onGetDolDataSucc(respPacket.getData());
                }
            } else if (mCommandId == DELETE_QPBOC_OFFLINEFLOW) {// 删除脱机流水
                deleteOfflineFlowListener.onDeleteOfflineFlow();
            } else if (mCommandId == DELETE_ALLQPBOC_OFFLINEFLOW) {// 删除全部脱机流水
                deleteAllOfflineFlow.onDeleteAllOfflineFlow();
            } else if (mCommandId == COUNT_QPBOC_OFFLINEFLOW) {// 获取脱机流水条数
                if (respPacket.getData() == null) {
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                } else {
                    // The FF77 text from byte2hex goes to Integer.parseInt in base 10. It must
                    // hold only decimal digits; otherwise parseInt throws NumberFormatException,
                    // and this branch does not catch it.
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    if (hashTable != null && hashTable.get("FF77") != null) {
                        String countStr = ByteUtils.byte2hex(hashTable.get("FF77")
                                .getValueBytes());
                        getOfflineFlowNum.onGetOfflineFlowNum(Integer.parseInt(countStr));
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == QPBOC_START) {// 开始快速借贷记类交易
                if (qpbocStartListener != null) {
                    if (respPacket.getData() == null) {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        // FF71 must be one byte. Bytes are signed here, so 0x00 gives
                        // OFFLINE_APPROVE, 0x01 OFFLINE_REFUSE, 0x02 TURN_ONLINE, 0xFD (-3)
                        // TURN_PAYOFF and 0xFF (-1) FAILURE.
                        BERTLV qpbocTradeResult = hashTable.get("FF71");
                        BERTLV dolTLV = hashTable.get("FF56");
                        BERTLV panTLV = hashTable.get("FF03");
                        BERTLV track2TLV = hashTable.get("57");
                        BERTLV track2EncTLV = hashTable.get("FF24");
                        BERTLV panserialResult = hashTable.get("5F34");
                        BERTLV expDataTLV = hashTable.get("5F24");
                        if (qpbocTradeResult != null && qpbocTradeResult.getValueBytes() != null
                                && qpbocTradeResult.getValueBytes().length == 1) {
                            BasicReaderListeners.QpbocStartTrade offlineTradeType = BasicReaderListeners.QpbocStartTrade.FAILURE;
                            if (qpbocTradeResult.getValueBytes()[0] == 0x0)
                                offlineTradeType = BasicReaderListeners.QpbocStartTrade.OFFLINE_APPROVE;
                            else if (qpbocTradeResult.getValueBytes()[0] == 0x1)
                                offlineTradeType = BasicReaderListeners.QpbocStartTrade.OFFLINE_REFUSE;
                            else if (qpbocTradeResult.getValueBytes()[0] == 2)
                                offlineTradeType = BasicReaderListeners.QpbocStartTrade.TURN_ONLINE;
                            else if (qpbocTradeResult.getValueBytes()[0] == -3)
                                offlineTradeType = BasicReaderListeners.QpbocStartTrade.TURN_PAYOFF;
                            else if (qpbocTradeResult.getValueBytes()[0] == -1)
                                offlineTradeType = BasicReaderListeners.QpbocStartTrade.FAILURE;
                            else if (qpbocTradeResult.getValueBytes()[0] == -1)
                                processError(MPosResultCode.IC_TRADE_FAILED);
                            else
                                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                            // Each optional field defaults to an empty string, except the PAN
                            // serial, which defaults to 000 when tag 5F34 is absent. qpbocDol is
                            // hex text; the other fields are decoded with the platform's default
                            // charset.
                            String qpbocDol = "", pan = "", track2 = "", panSer = "000", expData = "", track2Enc = "";
                            if (dolTLV != null && dolTLV.getValueBytes() != null) {
                                qpbocDol = ByteUtils.byte2hex(dolTLV.getValueBytes());
                            }
                            if (panTLV != null && panTLV.getValueBytes() != null) {
                                pan = new String(panTLV.getValueBytes());
                            }
                            if (track2TLV != null && track2TLV.getValueBytes() != null) {
                                track2 = new String(track2TLV.getValueBytes());
                            }
                            if (panserialResult != null && panserialResult.getValueBytes() != null) {
                                panSer = new String(panserialResult.getValueBytes());
                            }
                            if (expDataTLV != null && expDataTLV.getValueBytes() != null) {
                                expData = new String(expDataTLV.getValueBytes());
                            }
                            if (track2EncTLV != null && track2EncTLV.getValueBytes() != null) {
                                track2Enc = new String(track2EncTLV.getValueBytes());
                            }
                            qpbocStartListener.onQpbocStartSucc(offlineTradeType, qpbocDol, pan,
                                    track2, panSer, expData, track2Enc);
                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    }
                }
            } else if (mCommandId == READ_QPBOC_OFFLINEFLOW) {// 获取脱机流水
                if (respPacket.getData() == null) {
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                } else {
                    String moneyCode = "";
                    // Each tag below is optional. An absent tag leaves the matching
                    // MPosQpbocReadFlowResult field at its default, and the listener is still
                    // called.
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    if (hashTable != null) {
                        BERTLV qpbocOfflineFlowResult = hashTable.get("FF74");
                        BERTLV panResult = hashTable.get("FF03");
                        BERTLV expireDateResult = hashTable.get("5F24");
                        BERTLV amountResult = hashTable.get("9F02");
                        BERTLV panserialResult = hashTable.get("5F34");
                        BERTLV userDataResult = hashTable.get("DF03");
                        MPosQpbocReadFlowResult result = new MPosQpbocReadFlowResult();
                        if (qpbocOfflineFlowResult != null && qpbocOfflineFlowResult.getValueBytes() != null) {
                            Hashtable<String, BERTLV> hashTableFlow = TlvUtils.parseTLV(respPacket
                                    .getData());
                            result.setFlowData(qpbocOfflineFlowResult.getValueBytes());
                            // The FF74 value is itself TLV data. It is parsed again to pull 9A,
                            // 9F21 and 5F2A as hex text into postDate, postTime and moneyCode,
                            // which stay empty when absent.
                            Hashtable<String, BERTLV> hashTableFor55 = TlvUtils
                                    .parseTLV(hashTableFlow.get("FF74").getValueBytes());
                            String date = "", time = "";
                            if (hashTableFor55.containsKey("9A")
                                    && hashTableFor55.get("9A") != null
                                    && hashTableFor55.get("9A").getValueBytes() != null) {
                                date = ByteUtils.byte2hex(hashTableFor55.get("9A").getValueBytes());
                            }
                            if (hashTableFor55.containsKey("9F21")
                                    && hashTableFor55.get("9F21") != null
                                    && hashTableFor55.get("9F21").getValueBytes() != null) {
                                time = ByteUtils
                                        .byte2hex(hashTableFor55.get("9F21").getValueBytes());
                            }
                            if (hashTableFor55.containsKey("5F24")
                                    && hashTableFor55.get("5F24").getValueBytes() != null) {
                                ByteUtils.byte2hex(hashTableFor55.get("5F24").getValueBytes());
                            }
                            if (hashTableFor55.containsKey("5F2A")
                                    && hashTableFor55.get("5F2A").getValueBytes() != null) {
                                moneyCode = ByteUtils.byte2hex(hashTableFor55.get("5F2A")
                                        .getValueBytes());
                            }
                            result.setPostDate(date);
                            result.setPostTime(time);
                            result.setMoneyCode(moneyCode);
                        }
                        if (panResult != null && panResult.getValueBytes() != null) {
                            result.setPan(new String(panResult.getValueBytes()));
                        }
                        if (amountResult != null && amountResult.getValueBytes() != null) {
                            // The amount (9F02) and the expiry (5F24) are hex-encoded, while the
                            // PAN and the PAN serial are decoded as text.
                            result.setAmount(ByteUtils.byte2hex(amountResult.getValueBytes()));
                        }
                        if (expireDateResult != null && expireDateResult.getValueBytes() != null) {
                            String cardExpireDate = ByteUtils.byte2hex(expireDateResult
                                    .getValueBytes());
                            result.setCardExpireDate(cardExpireDate);
                        }
                        if (panserialResult != null && panserialResult.getValueBytes() != null) {
                            result.setPanSerial(new String(panserialResult.getValueBytes()));
                        }
                        if (userDataResult != null && userDataResult.getValueBytes() != null) {
                            result.setUserData(userDataResult.getValueBytes());
                        }
                        readOfflineFlowListener.onReadOfflineFlowSucc(result);
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == EMV_START) {// EMVStartSelect
                if (startEmvTradeListener != null) {
                    MPosSelectApplicationResult result = new MPosSelectApplicationResult();
                    if (respPacket.getData() == null) {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        // The EMV reply branches compare FF71 against signed byte values: -0x60 is
                        // 0xA0, -0x2 is 0xFE and -1 is 0xFF.
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            if (emvTradeResult.getValueBytes()[0] == -0x60) {
                                if ((hashTable.keySet().size() == 1)) {
                                    result
                                            .setResult(MPosSelectApplicationResult.SelectApplication.SELECT_COMPLETE);
                                    result.setAids(null);

                                } else {
                                    result
                                            .setResult(MPosSelectApplicationResult.SelectApplication.SELECT_COMPLETE);
                                    result.setAids(null);

                                }
                                // pan
                                BERTLV pan = hashTable.get("FF03");
                                // PAN, track 2, track 2 cipher, cardholder name and PAN serial are
                                // each decoded as GBK when present. A decoding failure is caught
                                // and leaves only that field unset; the remaining fields are still
                                // copied.
                                if (pan != null && pan.getValueBytes() != null) {
                                    try{
                                        String panStr = new String(pan.getValueBytes(),"gbk");
                                        result.setPan(panStr);
                                    }catch(Exception e){

                                    }
                                }

                                // track2
                                BERTLV track2Tlv = hashTable.get("57");
                                if (track2Tlv != null && track2Tlv.getValueBytes() != null) {
                                    try{
                                        String track2Str = new String(track2Tlv.getValueBytes(),"gbk");
                                        result.setTrack2(track2Str);
                                    }catch(Exception e){

                                    }
                                }

                                // track2 cipher
                                BERTLV track2EncTlv = hashTable.get("FF24"); // encrypt
                                // data
                                if (track2EncTlv != null && track2EncTlv.getValueBytes() != null) {
                                    try{
                                        String track2CipherStr = new String(track2EncTlv.getValueBytes(),"gbk");
                                        result.setTracke2Cipher(track2CipherStr);
                                    }catch(Exception e){

                                    }
                                }

                                // card holder name
                                BERTLV cardHolderName = hashTable.get("5F20");
                                if (cardHolderName != null
                                        && cardHolderName.getValueBytes() != null) {
                                    try{
                                        String name = new String(cardHolderName.getValueBytes(),"gbk");
                                        result.setCardHolderName(name);
                                    }catch(Exception e){

                                    }
                                }

                                // expire date: first 4 characters
                                BERTLV expireDataTlv = hashTable.get("5F24");
                                if (expireDataTlv != null && expireDataTlv.getValueBytes() != null) {
                                    try{
                                        String expireDataStr = null;
                                        expireDataStr = new String(expireDataTlv.getValueBytes(),"gbk");
                                        if(null != expireDataStr){
                                           // The expiry keeps its first four characters, so a
                                           // value of 251231 becomes 2512. A value shorter than
                                           // four characters makes substring throw; the
                                           // surrounding catch absorbs it and the expiry stays
                                           // unset.
                                           expireDataStr = expireDataStr.substring(0,4);
                                        }
                                        result.setExpireDate(expireDataStr);
                                    }catch(Exception e){

                                    }

                                }

                                // pan serial (5F34)
                                BERTLV panSerialDataTlv = hashTable.get("5F34");
                                if (panSerialDataTlv != null && panSerialDataTlv.getValueBytes() != null) {
                                    try{
                                        String panSerialDataStr = new String(panSerialDataTlv.getValueBytes(),"gbk");
                                        result.setPanSerial(panSerialDataStr);
                                    }catch(Exception e){

                                    }
                                }

                                // Random Data
                                BERTLV randomCode = hashTable.get("FF40");
                                if (randomCode != null && randomCode.getValueBytes() != null) {
                                    try{
                                        // The random value from FF40 becomes hex text covering its
                                        // full length.
                                        String randomCodeStr = StringUtil.bytesToHexString(randomCode.getValueBytes(),randomCode.getValueBytes().length);
                                        result.setRandomCode(randomCodeStr);
                                    }catch(Exception e){

                                    }
                                }

                                startEmvTradeListener.onStartEmvTradeSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -0x2) {
                                result
                                        .setResult(MPosSelectApplicationResult.SelectApplication.IC_CARD_FALLBACK);
                                result.setAids(null);
                                startEmvTradeListener.onStartEmvTradeSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -1) {
                                // 0xFF is the one FF71 value reported as IC_TRADE_FAILED. Every
                                // other unexpected value is reported as
                                // PARSE_TERMINAL_RESPONSE_FAIL.
                                processError(MPosResultCode.IC_TRADE_FAILED);
                            } else {
                                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                            }
                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    }
                }
            } else if (mCommandId == EMV_FINAL_SELECT_APPLICATION) { // EMVFinalSelect
                if (finalSelectListener != null) {
                    MPosSelectApplicationResult result = new MPosSelectApplicationResult();
                    if (respPacket.getData() == null) {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            if (emvTradeResult.getValueBytes()[0] == -0x60) {
                                // A reply holding only FF71 means selection finished. Any further
                                // tag yields SELECT_MANUAL.
                                if ((hashTable.keySet().size() == 1)) {
                                    result
                                            .setResult(MPosSelectApplicationResult.SelectApplication.SELECT_COMPLETE);
                                    result.setAids(null);

                                } else {
                                    result
                                            .setResult(MPosSelectApplicationResult.SelectApplication.SELECT_MANUAL);
                                    result.setAids(null);
                                }
                                finalSelectListener.onFinalSelectSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -0x2) {
                                result
                                        .setResult(MPosSelectApplicationResult.SelectApplication.IC_CARD_FALLBACK);
                                result.setAids(null);
                                finalSelectListener.onFinalSelectSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -1) {
                                processError(MPosResultCode.IC_TRADE_FAILED);
                            } else {
                                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                            }
                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    }
                }
            } else if (mCommandId == EMV_PROCESS) { // EMVProcess
                if (eMVProcessListener != null) {
                    MPosEMVProcessResult result = new MPosEMVProcessResult();
                    if (respPacket.getData() == null) {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            if (emvTradeResult.getValueBytes()[0] == -0x60) {
                                byte[] data = respPacket.getData();
                                MPosEMVProcessResult.CardHolderAuthentication way = null;
                                String pan = null;
                                if (data != null) {
                                    BERTLV authWayBertlv = hashTable.get("FF6C");
                                    // A missing or unknown FF6C value calls processError(19) and
                                    // stops this branch.
                                    if (authWayBertlv != null
                                            && authWayBertlv.getValueBytes() != null
                                            && authWayBertlv.getValueBytes().length == 1) {
                                        // A one-byte FF6C maps 0x00 to WITHOUT_ONLINE_PIN, 0x01 to
                                        // ONLINE_PIN_AUTH, 0x02 to OFFLINE_PIN_AUTH and 0x05 to
                                        // CREDENTIAL_AUTH.
                                        if (authWayBertlv.getValueBytes()[0] == 0x00)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.WITHOUT_ONLINE_PIN;
                                        else if (authWayBertlv.getValueBytes()[0] == 0x01)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.ONLINE_PIN_AUTH;
                                        else if (authWayBertlv.getValueBytes()[0] == 0x02)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.OFFLINE_PIN_AUTH;
                                        else if (authWayBertlv.getValueBytes()[0] == 0x05)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.CREDENTIAL_AUTH;
                                        else {
                                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                            return;
                                        }
                                    } else {
                                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                        return;
                                    }


                                    // pan
                                    BERTLV pan2 = hashTable.get("FF03");

                                    // track2
                                    BERTLV track2Tlv = hashTable.get("57");
                                    if (track2Tlv != null && track2Tlv.getValueBytes() != null) {
                                        try{
                                            // Track 2 is kept twice: as hex of the raw bytes in
                                            // tracke2Cipher, and as GBK text in track2.
                                            String track2CipherStr =
                                                    ByteUtils.byte2hex(track2Tlv.getValueBytes());
                                            String track2Str = new String(track2Tlv.getValueBytes(),"gbk");
                                            result.setTrack2(track2Str);
                                            result.setTracke2Cipher(track2CipherStr);
                                        }catch(Exception e){

                                        }
                                    }

                                    // card holder name
                                    BERTLV cardHolderName = hashTable.get("5F20");
                                    if (cardHolderName != null
                                            && cardHolderName.getValueBytes() != null) {
                                        try{
                                            String name = new String(cardHolderName.getValueBytes(),"gbk");
                                            result.setCardHolderName(name);
                                        }catch(Exception e){

                                        }
                                    }
                                    // expire date: first 4 characters
                                    BERTLV expireDataTlv = hashTable.get("5F24");
                                    if (expireDataTlv != null
                                            && expireDataTlv.getValueBytes() != null) {
                                        try{
                                            String expireDataStr = null;
                                            expireDataStr = new String(expireDataTlv.getValueBytes(),"gbk");
                                            if (null != expireDataStr) {
                                                // As in the EMV_START branch, only the first four
                                                // characters of 5F24 are kept, and a shorter value
                                                // leaves the expiry unset.
                                                expireDataStr = expireDataStr.substring(0, 4);
                                            }
                                            result.setExpireData(expireDataStr);
                                        }catch(Exception e){

                                        }

                                    }
                                    // pan serial (5F34)
                                    BERTLV panSerialDataTlv = hashTable.get("5F34");
                                    if (panSerialDataTlv != null && panSerialDataTlv.getValueBytes() != null) {
                                        try{
                                            String panSerialDataStr = new String(panSerialDataTlv.getValueBytes(),"gbk");
                                            result.setPanSerial(panSerialDataStr);
                                        }catch(Exception e){

                                        }
                                    }

                                    // A missing FF03 also returns before the listener is called.
                                    if (pan2 == null) {
                                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                        return;
                                    }
                                    try {
                                        // The PAN from FF03 is decoded as US-ASCII here, whereas
                                        // the EMV_START branch decodes it as GBK.
                                        pan = new String(pan2.getValueBytes(), "US-ASCII");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                    }

                                    //  Random data
                                    BERTLV randomCode = hashTable.get("FF40");
                                    if (randomCode != null && randomCode.getValueBytes() != null) {
                                        try{
                                            String randomCodeStr = StringUtil.bytesToHexString(randomCode.getValueBytes(),randomCode.getValueBytes().length);
                                            result.setRandomCode(randomCodeStr);
                                        }catch(Exception e){

                                        }
                                    }

                                    // way and pan are set last, after the optional fields, just
                                    // before the single success callback.
                                    result.setAuthentication(way);
                                    result.setPan(pan);
                                    eMVProcessListener.onEMVProcessSucc(result);
                                } else {
                                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                }
                            } else if (emvTradeResult.getValueBytes()[0] == -0x2) {
                                result
                                        .setAuthentication(MPosEMVProcessResult.CardHolderAuthentication.IC_FALL_BACK);
                                // At this step, 0xFE comes back as
                                // CardHolderAuthentication.IC_FALL_BACK through onEMVProcessSucc,
                                // with no other fields set.
                                eMVProcessListener.onEMVProcessSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -1) {
                                processError(MPosResultCode.IC_TRADE_FAILED);
                            } else {
                                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                            }
                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    }
                }
            } else if (mCommandId == EMV_CONTINUE_PROCESS) { // EMVContinueTrade
                if (eMVContinueTradeListener != null) {
                    MPosEMVContinueTradeResult result = new MPosEMVContinueTradeResult();
                    if (respPacket.getData() == null) {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            if (emvTradeResult.getValueBytes()[0] == 0x0) {
                                MPosEMVContinueTradeResult.EMVContinueTradeOption emvProcessOption = MPosEMVContinueTradeResult.EMVContinueTradeOption.APPROVE;
                                BERTLV dolTLV = hashTable.get("FF56");
                                if (dolTLV != null) {
                                    if (dolTLV.getValueBytes() != null) {
                                        // dol drops the first byte of the FF56 value, while
                                        // dolWithTag keeps all of it. A 5-byte value 01 AA BB CC
                                        // DD gives a dol of AA BB CC DD.
                                        byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
                                        System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0,
                                                dolTLV.getValueBytes().length - 1);
                                        result.setOption(emvProcessOption);
                                        result.setDolWithTag(dolTLV.getValueBytes());
                                        result.setDol(dol);
                                        eMVContinueTradeListener.onEMVContinueTradeSucc(result);
                                    } else {
                                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                    }
                                } else {
                                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                }
                            } else if (emvTradeResult.getValueBytes()[0] == 0x01) {
                                MPosEMVContinueTradeResult.EMVContinueTradeOption emvProcessOption = MPosEMVContinueTradeResult.EMVContinueTradeOption.DENIAL;
                                result.setOption(emvProcessOption);
                                eMVContinueTradeListener.onEMVContinueTradeSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == 0x02) {
                                MPosEMVContinueTradeResult.EMVContinueTradeOption emvProcessOption = MPosEMVContinueTradeResult.EMVContinueTradeOption.ONLINE_REQUEST;
                                BERTLV dolTLV = hashTable.get("FF56");
                                if (dolTLV != null) {
                                    if (dolTLV.getValueBytes() != null) {
                                        byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
                                        System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0,
                                                dolTLV.getValueBytes().length - 1);
                                        result.setOption(emvProcessOption);
                                        result.setDol(dol);
                                        result.setDolWithTag(dolTLV.getValueBytes());
                                        eMVContinueTradeListener.onEMVContinueTradeSucc(result);
                                    } else {
                                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                    }
                                } else {
                                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                }
                            } else if (emvTradeResult.getValueBytes()[0] == -0x60) {
                                // 0xA0, the success byte of the earlier EMV steps, is treated as a
                                // parse failure at this step.
                                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                            } else if (emvTradeResult.getValueBytes()[0] == -1) {
                                processError(MPosResultCode.IC_TRADE_FAILED);
                            } else {
                                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                            }
                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    }
                }
            } else if (mCommandId == EMV_COMPLETE) { // EMVComplete
                if (eMVCompleteListener != null) {
                    MPosEMVCompleteResult result = new MPosEMVCompleteResult();
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            MPosEMVCompleteResult.AC ac = null;
                            // Approve and denial both need FF56 and split it as the
                            // EMV_CONTINUE_PROCESS branch does: responDOL without the first byte,
                            // responDOLWithTag with it.
                            if (emvTradeResult.getValueBytes()[0] == 0x0) {
                                ac = MPosEMVCompleteResult.AC.AC_APPROVE;
                                BERTLV dolTLV = hashTable.get("FF56");
                                if (dolTLV != null && dolTLV.getValueBytes() != null) {
                                    byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
                                    System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0, dolTLV
                                            .getValueBytes().length - 1);
                                    result.setAc(ac);
                                    result.setResponDOL(dol);
                                    result.setResponDOLWithTag(dolTLV.getValueBytes());
                                    eMVCompleteListener.onEMVCompleteSucc(result);
                                } else {
                                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                }
                            } else if (emvTradeResult.getValueBytes()[0] == 0x01) {
                                ac = MPosEMVCompleteResult.AC.AC_DENIAL;
                                BERTLV dolTLV = hashTable.get("FF56");
                                if (dolTLV != null && dolTLV.getValueBytes() != null) {
                                    byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
                                    System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0, dolTLV
                                            .getValueBytes().length - 1);
                                    result.setAc(ac);
                                    result.setResponDOL(dol);
                                    result.setResponDOLWithTag(dolTLV.getValueBytes());
                                    eMVCompleteListener.onEMVCompleteSucc(result);
                                } else {
                                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                                }
                            } else {
                                // Any other FF71 byte, including 0xFF, is returned as
                                // AC.IC_TRADE_FAILED through onEMVCompleteSucc rather than through
                                // processError.
                                result.setAc(MPosEMVCompleteResult.AC.IC_TRADE_FAILED);
                                eMVCompleteListener.onEMVCompleteSucc(result);
                            }

                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == EMV_STOP) {// EMVStop
                if (eMVStopListener != null) {
                    eMVStopListener.onEMVStopSucc();
                }
            } else if (mCommandId == LOAD_TRACK_KEY) { // LoadTrackKey
                if (loadTrackKeyListener != null)
                    loadTrackKeyListener.onLoadTrackKeySucc();
            } else if (mCommandId == LOAD_PIN_KEY) {// LoadPinKey
                if (loadPinKeyListener != null)
                    loadPinKeyListener.onLoadPinKeySucc();
            } else if (mCommandId == LOAD_MAC_KEY) {// loadMacKey
                if (loadMacKeyListener != null)
                    loadMacKeyListener.onLoadMacKeySucc();
            } else if (mCommandId == LOAD_SESSION_KEY) {// loadSessionKey
                if (loadSessionKeyListener != null)
                    loadSessionKeyListener.onLoadSessionKeySucc();
            } else if (mCommandId == CAL_MAC) {// CalcMac
                if (calcMacListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV macBertlv = hashTable.get("FF0E");
                        if (macBertlv != null) {
                            calcMacListener.onCalcMacSucc(macBertlv.getValueBytes());
                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == INPUT_PIN) {// InputPin
                // Entered when any of the three PIN listeners is set. The checks below decide
                // which one gets the result, in the order inputPinListener, yjInputPinListener,
                // inputPinLengthListener.
                if (inputPinListener != null
                        || (yjInputPinListener != null || this.inputPinLengthListener != null)) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV pinBertlv = hashTable.get("FF07");
                        BERTLV pinRandomBertlv = hashTable.get("FF40");
                        BERTLV pinLengthBertlv = hashTable.get("FF78");
                        if (pinBertlv != null) {
                            // FF07 carries the PIN data for all three listeners. The yj listener
                            // additionally needs FF40, and the length listener needs FF78; if the
                            // extra tag for the set listener is absent, no callback is made.
                            if (this.inputPinListener != null) {
                                inputPinListener.onInputPinSucc(pinBertlv.getValueBytes());
                            } else if (pinRandomBertlv != null && yjInputPinListener != null) {
                                yjInputPinListener.onInputPinSucc(
                                        pinBertlv.getValueBytes(), pinRandomBertlv
                                                .getValueBytes());
                            } else if (pinLengthBertlv != null && this.inputPinLengthListener != null) {
                                // FF78 is decoded with the default charset and parsed in base 10,
                                // so the bytes of the text 06 give 6. Non-digit text makes
                                // parseInt throw.
                                String length = new String(pinLengthBertlv
                                        .getValueBytes());
                                inputPinLengthListener.onInputPinSucc(
                                        pinBertlv.getValueBytes(), Integer.parseInt(length));
                            }
                        } else {
                            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                        }
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }
                }
            } else if (mCommandId == GET_TRACKDATA_CIPHER) {// GetTrackCipher
                processResult_onGetTrackCipher(respPacket.getData());
            } else if (mCommandId == GET_TRACKDATA_CIPHER_PUBKEY) {// GetTrackCipher
                processResult_onGetTrackCipher(respPacket.getData());
            } else if (mCommandId == GET_TRACKDATA_PLAIN) {// GetTrackPlain
                processResult_onGetTrackPlain(respPacket.getData());
            } else if (mCommandId == GET_PAN_CIPHER) {// GetPANCipher
                processResult_onGetPANCipher(respPacket.getData());
            } else if (mCommandId == GET_PAN_PLAIN) {// GetPanPlain
                processResult_onGetPanPlain(respPacket.getData());
            } else if (mCommandId == GET_TRACKDATA_PLAIN) {// GetTrackPlain
                processResult_onGetTrackPlain(respPacket.getData());
            } else if (mCommandId == QUERRY_KEY_INFO) {// QuerryMasterKeyInfo
                if (querryKeyInfoListener != null) {
                    byte[] data = respPacket.getData();
                    if (data != null && data.length > 0) {
                        // The first byte is compared as a signed value. 0xFF (-1) means no master
                        // key; any other byte, such as 0x01, is passed on as the key information.
                        if (-1 != respPacket.getData()[0]) {
                            querryKeyInfoListener.onQuerryKeyInfoSucc(BasicReaderListeners.QuerryMasterKeyResult.HAS_MATERKEY,
                                    respPacket.getData()[0]);
                        } else {
                            querryKeyInfoListener.onQuerryKeyInfoSucc(BasicReaderListeners.QuerryMasterKeyResult.NO_MASTERKEY,
                                    null);
                        }
                    } else {
                        processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    }

                }
            } else if (mCommandId == ACQUIRE_TERMINAL_AUTHENTICATION_DATA) {// AcquireTerminalAuthenData
                if (acquireTerminalAuthenDataListener != null) {
                    acquireTerminalAuthenDataListener
                            .onAcquireTerminalAuthenDataSucc(respPacket.getData());
                }
            } else if (mCommandId == DISPATCH_SERVER_AUTHENTICATION_DATA) {// dispatchServerAuthenData
                if (dispatchServerAuthenDataListener != null) {
                    dispatchServerAuthenDataListener.onDispatchServerAuthenDataSucc();
                }
            } else if (mCommandId == ACQUIRE_KEY_LOAD_REQUEST_DATA) {// acquireKeyLoadRequestData
                if (acquireKeyLoadRequestDataListener != null) {
                    acquireKeyLoadRequestDataListener.onAcquireKeyLoadRequestDataSucc(respPacket
                            .getData());
                }
            } else if (mCommandId == UPDATE_MASTERKEY) {// UpdateMaterKey
                if (updateMasterKeyListener != null) {
                    updateMasterKeyListener.onUpdateMasterKeySucc();
                }
            } else if (mCommandId == UPDATE_MASTER_KEY128) {// UpdateMaterKey
                if (updateMasterKeyListener != null) {
                    updateMasterKeyListener.onUpdateMasterKeySucc();
                }
            } else if (mCommandId == LOAD_MASTERTKEY) {// LoadMaterKey
                if (loadMasterKeyListener != null) {
                    if (respPacket.getData() != null) {
                        // The parsed table is discarded. Only the presence of a data field decides
                        // whether onLoadMasterKeySucc is called.
                        TlvUtils.parseTLV(respPacket.getData());
                        loadMasterKeyListener.onLoadMasterKeySucc();
                    }
                }
            } else if (mCommandId == -255L) {// EnterFirmwareUpdateMode
                if (enterFirmwareUpdateModeListener != null) {
                    enterFirmwareUpdateModeListener.onEnterFirmwareUpdateModeSucc();
                }
            } else if (mCommandId == CREATE_KEYPAIR_CODE) { // Create Key Pair
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV publicKeyBertlv = hashTable.get("FF78");
                    createKeyPairListtener.onCreateKeyPairListtener(ByteUtils.byte2hex(publicKeyBertlv
                            .getValueBytes()));
                }
            } else if (mCommandId == CIPHER_DATA_COMMAND) { // GetCipherData
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV cipherData = hashTable.get("FF73");
                    if (cipherData != null) {
                        // When FF73 is absent, no callback is made at all, neither success nor
                        // error.
                        getCipherDataListener.onGetCipherData(cipherData.getValueBytes());
                    }
                }
            } else if (mCommandId == PACK_AND_ECN_DATA) {// PackAndEncData
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV cipherData = hashTable.get("FF73");
                    if (cipherData != null) {
                        packAndEncDataListener.onPackAndEncData(cipherData.getValueBytes());
                    }
                }
            } else if (mCommandId == WAIT_INPUT_DATA) {// WaitForUserInput
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV userData = hashTable.get("FF31");
                    String returnMsg = "";
                    if (userData != null) {
                        try {
                            returnMsg = new String(userData.getValueBytes(), "US-ASCII");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    waitForInputDataListener.onWaitForInputDataSucc(returnMsg);
                }
            } else if (mCommandId == LOAD_QRCODE_PUBKEY) {// LoadQrCodePublicKey
                if (loadQrCodePublicKeyListener != null) {
                    loadQrCodePublicKeyListener.onLoadQrCodePublicKeySucc();
                }
            } else if (mCommandId == CREATE_QRCODE_IMAGE) {// CreateQrCodeImage
                if (createQrCodeImageListener != null) {
                    createQrCodeImageListener.onCreateQrCodeImageSucc();
                }
            } else if (mCommandId == GET_SIGN_DATA) {// GetSignImage
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV signData = hashTable.get("FF35");
                    getSignImageListener.onGetSignImageSucc(signData.getValueBytes());
                }
            } else if (mCommandId == -1L) {// SendCommand
                if (respPacket.getData() != null) {
                    // The whole data field is hex-encoded. A 0x9000 reply with no data produces no
                    // callback.
                    sendCommandListnener.onSendCommandSucc(ByteUtils.byte2hex(respPacket
                            .getData()));
                }
            } else if (mCommandId == GET_SIGNATURE_DATA) {// GetSignDataState
                processResult_onGetSignatureData(respPacket.getData());
            } else if (mCommandId == GET_RANDOM_CODE) { // GetRandomCode
                if (getRandomCodeListener != null) {
                    if (null != respPacket.getData()) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        String random = "";
                        if (null != hashTable && hashTable.containsKey("FF40")) {
                            random = ByteUtils.byte2hex(hashTable.get("FF40").getValueBytes());
                        }
                        getRandomCodeListener.onGetRandomCodeSucc(random);
                    } else {
                        getRandomCodeListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL, "tlv解析错误");
                    }
                }
            } else if (mCommandId == ENCRYPT_PIN) { // EncryptPinData
                if (encryptPinDataListener != null) {
                    if (null != respPacket.getData()) {
                        String pinData = "";
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        if (null != hashTable && hashTable.containsKey("FF07")) {
                            pinData = ByteUtils.byte2hex(hashTable.get("FF07").getValueBytes());
                        }
                        encryptPinDataListener.onEncryptPinSucc(pinData);
                    } else {
                        encryptPinDataListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL, "tlv解析错误");
                    }
                }
            } else if (mCommandId == ACTIVE_M1CARD_CODE) { // activeM1
                if (activeM1CardListener != null) {
                    String atq = "", cardSerial = "", cardType = "";
                    if (null != respPacket.getData()) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        if (null != hashTable && hashTable.containsKey("DF30")) {
                            atq = ByteUtils.byte2hex(hashTable.get("DF30").getValueBytes());
                        }
                        if (null != hashTable && hashTable.containsKey("DF31")) {
                            cardSerial = ByteUtils.byte2hex(hashTable.get("DF31").getValueBytes());
                        }
                        if (null != hashTable && hashTable.containsKey("DF32")) {
                            cardType = ByteUtils.byte2hex(hashTable.get("DF32").getValueBytes());
                        }
                    }
                    activeM1CardListener.onActiveM1CardSucc(atq, cardSerial, cardType);
                }
            } else if (mCommandId == AUTH_M1CARD_CODE) {// AuthM1Card
                if (authM1CardListener != null) {
                    authM1CardListener.onAuthM1CardSucc();
                }
            } else if (mCommandId == READ_M1CARD_CODE) {// ReadM1CardData
                if (readM1CardDataListener != null) {
                    String blockData = "";
                    if (null != respPacket.getData()) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        if (null != hashTable && hashTable.containsKey("DF38")) {
                            blockData = ByteUtils.byte2hex(hashTable.get("DF38").getValueBytes());
                        }
                    }
                    readM1CardDataListener.onReadM1CardDataSucc(blockData);
                }
            } else if (mCommandId == WRITE_M1CARD_CODE) {// WriteM1CardData
                if (writeM1CardDataListener != null) {
                    writeM1CardDataListener.onWriteM1CardDataSucc();
                }
            } else if (mCommandId == ADD_M1CARD_CODE) {// AddDataToM1Card
                if (addDataToM1CardListener != null) {
                    addDataToM1CardListener.onAddDataToM1CardSucc();
                }
            } else if (mCommandId == SUB_M1CARD_CODE) {// DecreaseMICardData
                if (subDataFromM1CardListener != null) {
                    subDataFromM1CardListener.onSubDataFromM1CardSucc();
                }
            } else if (mCommandId == COPY_M1CARD_CODE) {// CopyDataFromM1Card
                if (copyDataFromM1CardListener != null) {
                    copyDataFromM1CardListener.onCopyDataFromM1CardSucc();
                }
            } else if (mCommandId == POWER_DOWN_M1CARD_CODE) {// PowerOffM1Card
                if (powerOffW1CardListener != null) {
                    powerOffW1CardListener.onPowerOffW1CardSucc();
                }
            } else if (mCommandId == SECURE_READ_M1CARD_DATA) {// SecureReadM1CardData
                if (secureReadM1CardDataListener != null) {
                    byte[] data = null;
                    if (null != respPacket.getData()) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        if (null != hashTable && hashTable.containsKey("DF38")) {
                            data = hashTable.get("DF38").getValueBytes();
                        }
                    }
                    secureReadM1CardDataListener.onSecureReadM1CardDataSucc(data);
                }
            } else if (mCommandId == SECURE_WRITE_M1CARD_DATA) {// SecureWriteM1CardData
                secureWriteM1CardDataListener.onSecureWriteM1CardDataSucc();
            } else if (mCommandId == -7731712L) {// EncryptDataByMpos
                if (enctyprDataByMposListener != null) {
                    byte[] data = null;
                    if (null != respPacket.getData()) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        if (null != hashTable && hashTable.containsKey("FF10")) {
                            data = hashTable.get("FF10").getValueBytes();
                        }
                    }
                    enctyprDataByMposListener.onEncryptDataByMposSucc(data);
                }
            } else if (mCommandId == -7731711L) {// DecryptDataByMpos
                byte[] data = null;
                if (decryptDataByMposListener != null) {
                    if (null != respPacket.getData()) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        if (null != hashTable && hashTable.containsKey("FF10")) {
                            data = hashTable.get("FF10").getValueBytes();
                        }
                    }
                    decryptDataByMposListener.onDecryptDataByMposSucc(data);
                }
            }
        }
    }


	/**
	 * 处理命令数据接收的回调结果
	 *
	 * @param returnData
	 *            返回的命令字节数组
	 */
	public void processResultOnReceive(byte[] returnData) {
		// returnData must be non-null, because its length is read first. The two-byte minimum
		// matches the SW1 and SW2 status bytes that processRespPacket combines.
		BasicResponsePacket respPacket;

		// 响应数据过短或无法解包时按错误码19处理
		if (returnData.length < 2) {
			processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
		}
		else {
			// A null result from unpacketCmd is treated the same as a too-short reply. A non-null
			// packet goes to processRespPacket, which decides success from its status word.
			respPacket = mInstructionPacker.unpacketCmd(returnData);
			if (null == respPacket) {
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
			}
			else {
				processRespPacket(respPacket);
			}
		}

	}

	/**
	 * 处理命令执行出错
	 *
	 * @param errorCode
	 *            错误码
	 */
	public void processError(int errorCode) {
		// Routes an error code to the outstanding command's listener by mCommandId, mirroring the
		// branches of processRespPacket. It is reached from non-0x9000 status words, from parse
		// failures inside the reply branches, from link errors through processResultOnError and
		// from timeouts through processResultOnTimeout.
		if (isShowLog)
			Log.e("BasicReader", "error mCommandId=" + mCommandId + "error code = " + errorCode);

		// The description is looked up once from MPosResultCode and passed to whichever onError is
		// chosen below.
		String errorInfo = MPosResultCode.getDescription(errorCode);
		// 错误码36369表示取消交易成功
		if (null != cancelListener && errorCode == MPosResultCode.MPOS_RET_USER_CANCEL) {
			// A user-cancel code goes to cancelListener whenever one is set, whatever command is
			// outstanding, and then the command's own listener is not told. Without a
			// cancelListener, the code falls through to the normal per-command branch.
			cancelListener.onCancelTradeSucc();
		}
		else if (mCommandId == RESET) {
			if (null != resetDeviceListener)
				resetDeviceListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_DEVICE_CAPABILITY) {
			if (null != getDeviceCapabilityListener)
				getDeviceCapabilityListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_DATE_TIME) {
			if (null != getDateTimeListener)
				getDateTimeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == SET_DATE_TIME) {
			if (null != setDateTimeListener)
				setDateTimeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_DEVICE_INFO) {
			if (null != getDeviceInfoListener)
				getDeviceInfoListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == SET_TERMINAL_INFO) {
			if (null != setTerminalInfoListener)
				setTerminalInfoListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == TEST_COMM_LINK) {
			if (null != testCommunicationLinkListener)
				testCommunicationLinkListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == CHECK_ICCARD_ON) {
			// CHECK_ICCARD_ON reports errors as onCheckICCardOnSucc(false) and discards the code.
			if (null != checkICCardOnListener)
				checkICCardOnListener.onCheckICCardOnSucc(false);
		}
		else if (mCommandId == WAITING_CARD) {
			if (null != waitingCardListener)
				waitingCardListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == WAITING_CARD_UNPLUG) {
			if (null != waitingCardUnplugListener)
				waitingCardUnplugListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == POWER_UP_ICCARD) {
			if (null != powerUpICCardListener)
				powerUpICCardListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == POWER_DOWN_ICCARD) {
			if (null != powerDownICCardListener)
				powerDownICCardListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == SEND_APDU) {
			if (null != sendAPDUListener)
				sendAPDUListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == TJ_ABC_ETC) {
			if (null != sendAPDUListener)
				sendAPDUListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == CLEAR_SCREEN_BACKLIGHT_OFF) {
			if (null != clearScreenAndBackLightOffListener)
				clearScreenAndBackLightOffListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == SET_BACKLIGHT_LEVEL) {
			if (null != setBackLightLevelListener)
				setBackLightLevelListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == BACKLIGHT_OFF) {
			if (null != backLightOffListener)
				backLightOffListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == BACKLIGHT_ON) {
			if (null != backLightOnListener)
				backLightOnListener.onError(errorCode, errorInfo);
		}
		// 清屏
		else if (mCommandId == CLEAR_SCREEN) {
			if (null != clearScreenListener)
				clearScreenListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == DISPLAY_LINE) {
			if (null != displayLinesListener)
				displayLinesListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == DISPLAY_FORMAT) {
			if (null != displayLinesListener)
				displayLinesListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == BEEP) {
			if (null != beepListener)
				beepListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == LIGHT_ON) {
			if (null != lightOnListener)
				lightOnListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == LIGHT_OFF) {
			if (null != lightOffListener)
				lightOffListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_DEVICE_ELECTRICITY) {
			if (null != getDeviceElectricityListener)
				getDeviceElectricityListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == RESET_PRINTER) {

		}
		else if (mCommandId == LOAD_X509_CERT) {
			if (null != loadX509CrtListener)
				loadX509CrtListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_RSA_PIN) {
			if (null != requestRSAPinListener)
				requestRSAPinListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_PRINTER_STATE) {
			if (null != getPrintStateListener)
				getPrintStateListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == SET_PRINTER_FORMAT) {

		}
		else if (mCommandId == PRINT_DATA) {
			if (null != printListener)
				printListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == PRINT_BITMAP) {

		}
		else if (mCommandId == WRITE_REVERSAL) {
			if (null != writeReversalListener)
				writeReversalListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == READ_REVERSAL) {
			if (null != readReversalListener)
				readReversalListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == CLEAR_REVERSAL) {
			if (null != clearReversalListener)
				clearReversalListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == ADD_AID) {
			if (null != addAidListener)
				addAidListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == ADD_AID_VERSION) {
			if (null != setAidVersionListener)
				setAidVersionListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == ADD_PUBLIC_KEY_VERSION) {
			if (null != setPubKeyVersionListener)
				setPubKeyVersionListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == CLEAR_AIDS) {
			if (null != clearAidsListener)
				clearAidsListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == DELETE_AID) {
			if (null != deleteAidListener)
				deleteAidListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == ADD_PUBLIC_KEY) {
			// Mirrors the success branch: addPubKeyListener takes precedence, and the cipher
			// listener is told only when the plain one is null.
			if (null != addPubKeyListener)
				addPubKeyListener.onError(errorCode, errorInfo);
			else if (null != addPubKeyCipherListener)
			addPubKeyCipherListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == DELETE_PUBLIC_KEY) {
			if (null != deletePubKeyListener)
				deletePubKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == CLEAR_PUBLIC_KEY) {
			if (null != clearPubKeysListener)
				clearPubKeysListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == SET_TLV) {
			if (null != setTLVListener)
				setTLVListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == CONFIG_DOL) {
			if (null != configDolListener)
				configDolListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_DOL_DATA) {
			if (null != getDolDataListener)
				getDolDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == EMV_START) {
			if (null != startEmvTradeListener)
				startEmvTradeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == EMV_FINAL_SELECT_APPLICATION) {
			if (null != finalSelectListener)
				finalSelectListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == EMV_PROCESS) {
			if (null != eMVProcessListener)
				eMVProcessListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == EMV_CONTINUE_PROCESS) {
			if (null != eMVContinueTradeListener)
				eMVContinueTradeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == EMV_COMPLETE) {
			if (null != eMVCompleteListener)
				eMVCompleteListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == EMV_STOP) {
			if (null != eMVStopListener)
				eMVStopListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == LOAD_TRACK_KEY) {
			if (null != loadTrackKeyListener)
				loadTrackKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == LOAD_PIN_KEY) {
			if (null != loadPinKeyListener)
				loadPinKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == LOAD_MAC_KEY) {
			if (null != loadMacKeyListener)
				loadMacKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == LOAD_SESSION_KEY) {
			if (null != loadSessionKeyListener)
				loadSessionKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == CAL_MAC) {
			if (null != calcMacListener)
				calcMacListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == INPUT_PIN) {
			// Uses the same precedence as the INPUT_PIN success branch. Only the first non-null
			// listener receives the error.
			if (null != inputPinListener)
				inputPinListener.onError(errorCode, errorInfo);
			else if (null != yjInputPinListener)
				yjInputPinListener.onError(errorCode, errorInfo);
			else if (null != inputPinLengthListener)
				inputPinLengthListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_TRACKDATA_CIPHER) {
			if (null != getTrackDataCipherListener)
				getTrackDataCipherListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_TRACKDATA_CIPHER_PUBKEY) {
			if (null != getTrackDataCipherListener)
				getTrackDataCipherListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_TRACKDATA_PLAIN) {
			if (null != getTrackDataPlainListener)
				getTrackDataPlainListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_PAN_CIPHER) {
			if (null != getPANCipherListener)
				getPANCipherListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_PAN_PLAIN) {
			if (null != getPANListener)
				getPANListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == QUERRY_KEY_INFO) {
			if (null != querryKeyInfoListener)
				querryKeyInfoListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == ACQUIRE_TERMINAL_AUTHENTICATION_DATA) {
			if (null != acquireTerminalAuthenDataListener)
				acquireTerminalAuthenDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == DISPATCH_SERVER_AUTHENTICATION_DATA) {
			if (null != dispatchServerAuthenDataListener)
				dispatchServerAuthenDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == ACQUIRE_KEY_LOAD_REQUEST_DATA) {
			if (null != acquireKeyLoadRequestDataListener)
				acquireKeyLoadRequestDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == UPDATE_MASTERKEY) {
			if (null != updateMasterKeyListener)
				updateMasterKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == LOAD_MASTERTKEY) {
			if (null != loadMasterKeyListener)
				loadMasterKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == -255L) {
			if (null != enterFirmwareUpdateModeListener) {
				enterFirmwareUpdateModeListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == GET_KEYBOARD_KEY) {
			if (null != keyBoardInputListener)
				keyBoardInputListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_KEYBOARD_KEY) {
			if (null != keyBoardInputListener)
			keyBoardInputListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == GET_MPOS_BASICPARAM) {
			// Both listeners share one command id; each that is set gets the error, as both may
			// get the success reply.
			if (null != (getTraceNOListener)) {
				getTraceNOListener.onError(errorCode, errorInfo);
			}
			if (null != (getTaximeterDataListener)) {
				getTaximeterDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == SET_MPOS_BASICPARAM)
		{
			if (null != (setTraceNOListener))
			{
				setTraceNOListener.onError(errorCode, errorInfo);
			}
		}
		// PBOC_START
		else if (mCommandId == QPBOC_START) {
			if (null != (qpbocStartListener)) {
				qpbocStartListener.onError(errorCode, errorInfo);
			}
		}
		// 获取离线扣款信息
		else if (mCommandId == READ_QPBOC_OFFLINEFLOW) {
			if (null != (readOfflineFlowListener)) {
				readOfflineFlowListener.onError(errorCode, errorInfo);
			}
		}
		// 清除离线扣款信息
		else if (mCommandId == DELETE_QPBOC_OFFLINEFLOW) {
			if (null != (deleteOfflineFlowListener)) {
				deleteOfflineFlowListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == DELETE_ALLQPBOC_OFFLINEFLOW) {
			if (null != (deleteAllOfflineFlow)) {
				deleteAllOfflineFlow.onError(errorCode, errorInfo);
			}
		}
		// 获取离线扣款笔数
		else if (mCommandId == COUNT_QPBOC_OFFLINEFLOW) {
			if (null != (getOfflineFlowNum)) {
				getOfflineFlowNum.onError(errorCode, errorInfo);
			}
		}
		// 生成RSA密钥对
		else if (mCommandId == CREATE_KEYPAIR_CODE) {
			if (null != createKeyPairListtener) {
				createKeyPairListtener.onError(errorCode, errorInfo);
			}
		}
		// 更新主密钥
		else if (mCommandId == UPDATE_MASTER_KEY128) {
			if (null != (updateMasterKeyListener)) {
				updateMasterKeyListener.onError(errorCode, errorInfo);
			}
		}
		// 获取密文数据
		else if (mCommandId == CIPHER_DATA_COMMAND) {
			if (null != (getCipherDataListener)) {
				getCipherDataListener.onError(errorCode, errorInfo);
			}
		}
		// 持续获取输入信息
		else if (mCommandId == WAIT_INPUT_DATA) {
			if (null != (waitForInputDataListener)) {
				waitForInputDataListener.onError(errorCode, errorInfo);
			}
		}
		// 发送自定义命令
		else if (mCommandId == -1L) {
			if(null != sendCommandListnener){
				sendCommandListnener.onError(errorCode, errorInfo);
			}

		}
		// 加载二维码公钥
		else if (mCommandId == LOAD_QRCODE_PUBKEY)
		{
			if (null != (loadQrCodePublicKeyListener))
			{
				loadQrCodePublicKeyListener.onError(errorCode, errorInfo);
			}
		}
		// 产生二维码
		else if (mCommandId == CREATE_QRCODE_IMAGE)
		{
			if (null != (createQrCodeImageListener))
			{
				createQrCodeImageListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == GET_SIGN_DATA)
		{
			if (null != (getSignImageListener))
			{
				getSignImageListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == GET_SIGNATURE_DATA)
		{
			if (null != getSignatureDataListener) {
				getSignatureDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == GET_RANDOM_CODE)
		{
			if (null != getRandomCodeListener) {
				getRandomCodeListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == ENCRYPT_PIN)
		{
			if (null != encryptPinDataListener) {
				encryptPinDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == ACTIVE_M1CARD_CODE)
		{
			if (null != activeM1CardListener) {
				activeM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == AUTH_M1CARD_CODE)
		{
			if (null != authM1CardListener) {
				authM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == READ_M1CARD_CODE)
		{
			if (null != readM1CardDataListener) {
				readM1CardDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == WRITE_M1CARD_CODE)
		{
			if (null != writeM1CardDataListener) {
				writeM1CardDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == ADD_M1CARD_CODE)
		{
			if (null != addDataToM1CardListener) {
				addDataToM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == SUB_M1CARD_CODE)
		{
			if (null != subDataFromM1CardListener) {
				subDataFromM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == COPY_M1CARD_CODE)
		{
			if (null != copyDataFromM1CardListener) {
				copyDataFromM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == POWER_DOWN_M1CARD_CODE)
		{
			if (null != powerOffW1CardListener) {
				powerOffW1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == READ_X509_CERT)
		{
			if (null != readX509CrtListener) {
				readX509CrtListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == SECURE_READ_M1CARD_DATA)
		{
			if (null != secureReadM1CardDataListener) {
				secureReadM1CardDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == -7731711L)
		{
			decryptDataByMposListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == SECURE_WRITE_M1CARD_DATA)
		{
			secureWriteM1CardDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == -7731712L)
		{
			enctyprDataByMposListener.onError(errorCode, errorInfo);
		}
	}

	/**
	 * 处理命令执行出错
	 *
	 * @param errorCode
	 *            错误码
	 * @param msg
	 *            错误信息
	 */
	public void processResultOnError(int errorCode, String msg) {
		// msg is not forwarded. The listener gets the text that MPosResultCode.getDescription
		// gives for errorCode, so every path into processError produces the same description for
		// the same code.
		processError(errorCode);
	}

	/**
	 * 处理命令执行过程中的进度通知
	 *
	 * @param b
	 *            进度数据，等待刷卡时为提示码
	 */
	public void processResultOnProgress(byte b[]) {
		// Progress is acted on only while WAITING_CARD is outstanding; during any other command it
		// is ignored. The lookup table is rebuilt on each call.
		if (mCommandId == WAITING_CARD) {
			// CE01：请刷卡;CE02：请确认卡号;CE03：请输入密码;CE04：不支持的指令;CE05：非法参数;CE06：Data域内容有误;CE07：Le不为0;CE08：用户操作超时;CE09：用户取消操作;CE0A：请重刷;CE10：请插卡;CE11：请刷卡或插入IC卡;CE12：请插入IC卡;CE13：请刷卡或插入IC卡,设备电量低,请及时充电!
			Dictionary<String, String> mapDictionary = new Hashtable<String, String>();
			mapDictionary.put("CE01", "请刷卡");
			mapDictionary.put("CE02", "请确认卡号");
			mapDictionary.put("CE03", "请输入密码");
			mapDictionary.put("CE04", "不支持的指令");
			mapDictionary.put("CE05", "非法参数");
			mapDictionary.put("CE06", "Data域内容有误");
			mapDictionary.put("CE07", "Le不为0");
			mapDictionary.put("CE08", "用户操作超时");
			mapDictionary.put("CE09", "用户取消操作");
			mapDictionary.put("CE0A", "请重刷");
			mapDictionary.put("CE10", "请插卡");
			mapDictionary.put("CE11", "请刷卡或插入IC卡");
			mapDictionary.put("CE12", "请插入IC卡");
			mapDictionary.put("CE13", "请刷卡或插入IC卡,设备电量低,请及时充电!");

			// b is turned into hex text and upper-cased before the lookup, so lower-case hex
			// output still matches keys such as CE01. A code not in the table makes Hashtable.get
			// return null, and onProgressMsg receives that null.
			waitingCardListener.onProgressMsg(
					mapDictionary.get(StringUtil.bytesToHexString(b, b.length).toUpperCase()));
		}
	}


    @Override
    public void processResultOnSendOK() {
        // Only logs. A successful send does not change mCommandId or notify any listener.
        if (isShowLog) {
            Log.d("BasicReader", "Send ok");
        }
    }

    @Override
    public void processResultOnTimeout() {
        // A timeout is reported like any other error, to the listener of the command held in
        // mCommandId at that moment.
        processError(MPosResultCode.TIMEOUT);
    }

    private void processResult_onGetDeviceCapability(byte[] in) {
        // Returns without parsing when no capability listener is set.
        if (getDeviceCapabilityListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

            BERTLV tlv = table.get("FF2F".toUpperCase());
            if (null == tlv) {
                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
            } else {
                MPosCapability capability = new MPosCapability(tlv.getValueBytes());
                getDeviceCapabilityListener.onGetDeviceCapabilitySucc(capability);
            }
        }
    }

    private void processResult_onReadReversal(byte[] in) {
        if (readReversalListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

            BERTLV tlv62 = table.get("FF5E".toUpperCase());
            if (null == tlv62) {
                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
            } else {
                readReversalListener.onReadReversalSucc(tlv62.getValueBytes());
            }
        }
    }

    /**
     * Builds an MPosDeviceInfo from optional tags. The result is a new object even for an empty
     * table, and absent tags leave their fields untouched.
     */
    private MPosDeviceInfo processResult_onGetDeviceInfo(byte[] in) {
        MPosDeviceInfo info = new MPosDeviceInfo();
        Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

        BERTLV tlvFF1C = table.get("FF1C".toUpperCase());
        // manufacturerCode is taken only when FF1C holds exactly one byte.
        if (tlvFF1C != null && tlvFF1C.getValueBytes() != null && tlvFF1C.getValueBytes().length == 1) {
            info.manufacturerCode = tlvFF1C.getValueBytes()[0];
        }

        BERTLV tlvFF21 = table.get("FF21".toUpperCase());
        if (tlvFF21 != null) {
            try {
                info.deviceSN = new String(tlvFF21.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        BERTLV tlvFF22 = table.get("FF22".toUpperCase());
        if (tlvFF22 != null) {
            try {
                info.pinpadSN = new String(tlvFF22.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        BERTLV tlvFF26 = table.get("FF26".toUpperCase());
        if (tlvFF26 != null) {
            try {
                if (tlvFF26.getValueBytes() != null)
                    info.userSoftVer = new String(tlvFF26.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF27 = table.get("FF27".toUpperCase());
        if (tlvFF27 != null) {
            try {
                info.ctrlSoftVer = new String(tlvFF27.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF28 = table.get("FF28".toUpperCase());
        if (tlvFF28 != null) {
            try {
                info.bootSoftVer = new String(tlvFF28.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF2A = table.get("FF2A".toUpperCase());
        if (tlvFF2A != null) {
            try {
                info.filesysSoftVer = new String(tlvFF2A.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF53 = table.get("FF53".toUpperCase());
        if (tlvFF53 != null) {
            try {
                // terminalSn is hex text of FF53, whereas the other serial numbers here are
                // decoded as US-ASCII.
                info.terminalSn = ByteUtils.byte2hex(tlvFF53.getValueBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BERTLV tlvFF76 = table.get("FF76".toUpperCase());
        if (tlvFF76 != null) {
            try {
                info.clientSN = new String(tlvFF76.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF29 = table.get("FF29".toUpperCase());
        if (tlvFF29 != null) {
            try {
                info.hardwareVer = new String(tlvFF29.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        BERTLV tlvFF1E = table.get("FF1E".toUpperCase());
        if (tlvFF1E != null) {
            try {
                info.hardwareSN = new String(tlvFF1E.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        BERTLV tlvFF69 = table.get("FF69");
        if (tlvFF69 != null) {
            info.emvParamVersion = tlvFF69.getValueBytes();
        }

        BERTLV tlvDF01 = table.get("DF01");
        BERTLV tlvDF37 = null;
        if (table.containsKey("DF37")){
            tlvDF37 = table.get("DF37");
        }
        if (tlvDF01 != null) {
            info.ksn = ByteUtils.byte2hex(tlvDF01.getValueBytes());
        }
        // DF37 is checked after DF01, so when both are present the ksn comes from DF37.
        if (tlvDF37 != null) {
            info.ksn = ByteUtils.byte2hex(tlvDF37.getValueBytes());
        }

        BERTLV tlvFF6A = table.get("FF6A");
        if (tlvFF6A != null) {
            info.publicKeyVersion = tlvFF6A.getValueBytes();
        }

        BERTLV tlvFF2F = table.get("FF2F".toUpperCase()); // 设备能力
        if (tlvFF2F != null && tlvFF2F.getValueBytes() != null && tlvFF2F.getValueBytes().length > 0) {
            // capability is built only when FF2F has at least one byte.
            info.capability = new MPosCapability(tlvFF2F.getValueBytes());
        }

        // 电量百分比
        BERTLV tlvFF30 = table.get("FF30".toUpperCase());
        if (tlvFF30 != null && tlvFF30.getValueBytes() != null && tlvFF30.getValueBytes().length > 0) {
            byte lo = tlvFF30.getValueBytes()[0];
            // String.valueOf on a byte is signed: 0x64 gives 100, while 0xC8 gives -56.
            info.electPercent = String.valueOf(lo);
        }
        //设置硬件型号
        BERTLV tlvFF1F = table.get("FF1F".toUpperCase());
        if (tlvFF1F != null) {
            try {
                String mHardType = new String(tlvFF1F.getValueBytes(), "US-ASCII");
                info.productModel = mHardType;
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        return info;
    }

    private BasicReaderListeners.CardType processResult_onWaitingCard(byte[] byteOutData) {

        if(byteOutData!=null&&byteOutData.length<1){
        }
        BasicReaderListeners.CardType ct = null;
        if (byteOutData[0] == 0x00) {
            ct = BasicReaderListeners.CardType.IC_CARD;
        } else if (byteOutData[0] == (byte) 0xFF) {
            ct = BasicReaderListeners.CardType.MAGNETIC_CARD;
        }
        return ct;
    }

    private BasicReaderListeners.DeviceElectricity processResult_onGetDeviceElectricity(byte[] byteOutData) {

        if(byteOutData!=null&&byteOutData.length<1){
        }
        BasicReaderListeners.DeviceElectricity de = null;
        if (byteOutData[0] == 0x00) {
            de =BasicReaderListeners.DeviceElectricity.BAD_BATTERY;
        } else if (byteOutData[0] == 0x01) {
            de =BasicReaderListeners.DeviceElectricity.NEED_CHARGE;
        } else if (byteOutData[0] == 0x02) {
            de =BasicReaderListeners.DeviceElectricity.LOW_BATTERY;
        } else if (byteOutData[0] == 0x03) {
            de =BasicReaderListeners.DeviceElectricity.NORMAL_BATTERY;
        } else if (byteOutData[0] == 0x04) {
            de =BasicReaderListeners.DeviceElectricity.HIGH_BATTERY;
        } else if (byteOutData[0] == 0x05) {
            de =BasicReaderListeners.DeviceElectricity.FULL_BATTERY;
        }
        return de;
    }

    /**
     * Tracks are read in the order FF0B, FF0C, FF0D. The first absent one stops parsing, so no
     * partial result reaches the listener.
     */
    private void processResult_onGetTrackPlain(byte[] in) {
        if (getTrackDataPlainListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);
            String sT1 = "";
            String sT2 = "";
            String sT3 = "";
            try {
                BERTLV tlvFF0B = table.get("FF0B".toUpperCase());
                if (tlvFF0B == null) {
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    return;
                }
                sT1 = new String(tlvFF0B.getValueBytes(), "US-ASCII");

                BERTLV tlvFF0C = table.get("FF0C".toUpperCase());
                if (tlvFF0C == null) {
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    return;
                }
                sT2 = new String(tlvFF0C.getValueBytes(), "US-ASCII");

                BERTLV tlvFF0D = table.get("FF0D".toUpperCase());
                if (tlvFF0D == null) {
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    return;
                }
                sT3 = new String(tlvFF0D.getValueBytes(), "US-ASCII");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                return;
            }

            getTrackDataPlainListener.onGetTrackDataPlainSucc(sT1, sT2, sT3);
        }
    }

    private void processResult_onGetTrackCipher(byte[] in) {
        // Runs when either track listener is set. Every output starts as null, so tags the reply
        // lacks are delivered as null rather than as empty strings.
        if (getTrackDataCipherListener != null || getTrackDataListener != null) {
            String sT1 = null;
            String sT2 = null;
            String sT3 = null;
            String sExpire = null;
            String vTickData = null;
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);
            try {

                BERTLV tlvTrackData = table.get("5F24".toUpperCase());
                if (tlvTrackData != null) {
                    sExpire = new String(tlvTrackData.getValueBytes(), "US-ASCII");
                }
                BERTLV tlvFF23 = table.get("FF23".toUpperCase()); // track1
                if (tlvFF23 != null) {
                    sT1 = StringUtil.bytesToHexString(tlvFF23.getValueBytes(), tlvFF23.getValueBytes().length);
                }

                BERTLV tlvFF24 = table.get("FF24".toUpperCase()); // track2
                if (tlvFF24 != null) {
                    sT2 = StringUtil.bytesToHexString(tlvFF24.getValueBytes(), tlvFF24.getValueBytes().length);
                }

                BERTLV tlvFF25 = table.get("FF25".toUpperCase()); // track3
                if (tlvFF25 != null) {
                    sT3 = StringUtil.bytesToHexString(tlvFF25.getValueBytes(), tlvFF25.getValueBytes().length);
                }

                // DF01, when present, replaces the FF23 value for track 1, because this later
                // assignment wins.
                BERTLV tlv01 = table.get("DF01");
                if (tlv01 != null) {
                    sT1 = ByteUtils.byte2hex(tlv01.getValueBytes());
                }

                BERTLV tlvTrackCipher = table.get("FF08".toUpperCase()); // 磁道数据密文
                // FF08 replaces whatever FF24 gave for track 2 and sets track 3 to an empty
                // string, so the null check below passes whenever FF08 is present.
                if (tlvTrackCipher != null) {
                    sT2 = StringUtil.bytesToHexString(tlvTrackCipher.getValueBytes(),
                            tlvTrackCipher.getValueBytes().length);
                    sT3 = "";

                }

                BERTLV tlvRandom = table.get("FF40".toUpperCase()); // 机具产生的随机数
                if (tlvRandom != null) {
                    vTickData = StringUtil.bytesToHexString(tlvRandom.getValueBytes(), tlvRandom.getValueBytes().length);
                }

                // Reports an error only when both track 2 and track 3 are still null. Track 1 and
                // the expiry may be absent.
                if(sT2==null&&sT3==null){
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                return;
            }

            // getTrackDataListener wins when both listener fields are set. Only that listener
            // receives the FF40 random value.
            if (getTrackDataListener != null) {
                MposTrackData mposTrackData = new MposTrackData();
                mposTrackData.setCardExpireData(sExpire);
                mposTrackData.setTrack1(sT1);
                mposTrackData.setTrack2(sT2);
                mposTrackData.setTrack3(sT3);
                mposTrackData.setTrackRandom(vTickData);

                getTrackDataListener.onGetTrackDataSucc(mposTrackData);

            } else {
                getTrackDataCipherListener.onGetTrackDataCipherSucc(sT1, sT2, sT3, sExpire);

            }
        }
    }

    private void processResult_onGetPANCipher(byte[] in) {
        if (getPANCipherListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

            BERTLV tlvFF0F = table.get("FF0F".toUpperCase());
            if (tlvFF0F == null) {
                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
            } else {
                String panCipher = StringUtil.bytesToHexString(tlvFF0F.getValueBytes(), tlvFF0F.getValueBytes().length);
                getPANCipherListener.onGetPANCipherSucc(panCipher);
            }
        }
    }

    private void processResult_onGetPanPlain(byte[] in) {
        if (getPANListener != null) {
            try{
                Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

                BERTLV tlvFF03Plain = table.get("FF03".toUpperCase()); // 明文卡号
                if(null==tlvFF03Plain){
                    processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                }else{
                    // FF03 is decoded as US-ASCII into the plain PAN. Only the charset exception
                    // triggers the catch below.
                    String pan = new String(tlvFF03Plain.getValueBytes(), "US-ASCII");
                    getPANListener.onGetPANSucc(pan);
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
                return;
            }
        }
    }

    private void processResult_onGetSignatureData(byte[] in) {

        // Unlike the other helpers, this one parses the data without first checking for a
        // listener.
        Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

        BERTLV tlvFF35 = table.get("FF35".toUpperCase());
        if (tlvFF35 == null) {
            processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
        } else {
            // An empty FF35 gives an empty string without calling the hex helper. Any other value
            // becomes hex text of its full length.
            if(tlvFF35.getValueBytes().length==0){
                getSignatureDataListener.onGetSignatureData("");
            }else{
                String signatureData = StringUtil
                        .bytesToHexString(tlvFF35.getValueBytes(), tlvFF35.getValueBytes().length);
                getSignatureDataListener.onGetSignatureData(signatureData);
            }
        }
    }
}
