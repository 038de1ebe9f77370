package com.vellerel.mpos.reader;
import com.vellerel.mpos.reader.model.MPosTerminalInfo;
import com.vellerel.mpos.reader.model.UserData;
import java.util.List;

/**
 * Each request method follows the same order: store its listener, record the command id in
 * mCommandId, then build the packet with mInstructionPacker and send it. These are single fields,
 * so a later call overwrites what an earlier call stored.
 */
public class BasicReader extends AbstractReader {
	
	private static final String DEBUG_TAG = "BasicReader";

	/**
	 * Command ids recorded in mCommandId. Some ids are shared: GET_KEYBOARD_KEY by both keyboard
	 * methods, GET_MPOS_BASICPARAM by getTraceNO, getTaximeterData and getTerminalData, and
	 * WAITING_CARD by both card-wait methods. The id alone therefore does not tell which of those
	 * methods made the request.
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
	private static final long ENCRYPE_DATA_MPOS = -7731712L;
	protected static final long ENCRYPT_PIN = 1097532506112L;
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
	 * This field is static, so every instance shares it. getDeviceInfo overwrites it on each call,
	 * and the code from the most recent call is the one held.
	 */
	private static byte manufacturerCode;

	/**
	 * Charset name shared by all instances; it starts as "GBK".
	 */
	static private String mCharsetName = "GBK";
	
	public static void setCharset(String charsetName) {
		// The name is stored as given, with no check. An unsupported name, or null, is kept
		// unchanged.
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

	public static BasicReader mBasicReader;

	/**
	 * Returns the cached instance once one exists. If construction throws, including from
	 * createInstructionPacker in the field initializer, the exception is swallowed and null is
	 * returned. The next call then tries again. Because the method is synchronized on the class,
	 * concurrent first calls do not each build an instance.
	 */
	public static synchronized BasicReader getInstance() {
		if (mBasicReader != null)
			return mBasicReader;
		try {
			mBasicReader = new BasicReader();
		} catch (Exception e) {
			mBasicReader = null;
		}
		return mBasicReader;
	}

	/**
	 * Each instance builds its packer once, during construction and before the constructor body
	 * runs.
	 */
	public BasicPacker mInstructionPacker = createInstructionPacker();
	
	// 复位设备
	public synchronized void resetDevice(BasicReaderListeners.ResetDeviceListener listener) {
		// The listener and command id are stored before the packet is built, so they stay replaced
		// even when packing or sending throws. Any exception is only printed; nothing here reports
		// it to the listener. The same holds for every request method below.
		resetDeviceListener = listener;
		mCommandId = RESET;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetResetDeviceCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取设备性能参数
	public synchronized void getDeviceCapability(
			BasicReaderListeners.GetDeviceCapabilityListener listener) {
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
		keyBoardInputListener = listener;
		mCommandId = GET_KEYBOARD_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker
			.packetWaitingKeyboard(amount, des, timeout);
			// The same timeout is passed into the packet and to request.
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void waitingDeviceSingleKeyBoard(String amount,
			List<String> des,
			BasicReaderListeners.GetDeviceKeyBoardListener listener, int timeout) {
		// Same listener field and command id as waitingDeviceKeyBoard; only the packet builder
		// differs.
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
		// Shares GET_MPOS_BASICPARAM with getTaximeterData and getTerminalData, but stores its own
		// listener field.
		getTraceNOListener = listener;
		mCommandId = GET_MPOS_BASICPARAM;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetTraceNO(type, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//获取出租车计费数据
	public synchronized void getTaximeterData(BasicReaderListeners.GetTaximeterDataListener listener, int timeout) {
		getTaximeterDataListener = listener;
		mCommandId = GET_MPOS_BASICPARAM;
		try {
			// The type is fixed at 99 and goes to the same packet builder that getTraceNO uses.
			// The caller has no type parameter here.
			AbstractPacket rqPacket = mInstructionPacker.packetGetTraceNO(99, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//获取终端信息
	public synchronized void getTerminalData(BasicReaderListeners.GetTaximeterDataListener listener, int timeout) {
		// Same listener field, command id and type 99 packet as getTaximeterData, so a pending
		// taximeter listener is replaced.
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
		getDeviceInfoListener = listener;
		// The code is saved in the static field before the packet is built, because
		// packetGetDeviceInfo takes no parameter.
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
		waitingCardListener = listener;
		mCommandId = WAITING_CARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetWaitingCard(type, amount, displayData, timout);
			// The request timeout is always 60000 ms (1000 * 60), whatever timout holds. timout
			// only goes into the packet, so the two waits can differ.
			request(rqPacket, 1000 * 60); //设置60s等待磁卡的超时
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 等待磁卡或者IC卡是否在读卡位置
	public synchronized void yj_waitingCard(BasicReaderListeners.WaitCardType type, String orderId, String flowNo,String amount, String displayData, int timout, BasicReaderListeners.WaitingCardListener listener) {
		waitingCardListener = listener;
		mCommandId = WAITING_CARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetWaitingCard(type, orderId, flowNo, amount, displayData, timout);
			// This uses the same fixed 60000 ms request timeout as waitingCard. orderId and flowNo
			// change only the packet, not the wait or the command id.
			request(rqPacket, 1000 * 60); //设置60s等待磁卡的超时
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 等待磁卡或者IC卡拔出
	public synchronized void waitingCardUnplug(int timeout, BasicReaderListeners.WaitingCardUnplugListener listener) {
		waitingCardUnplugListener = listener;
		mCommandId = WAITING_CARD_UNPLUG;
		try {
			// timeout goes only into the packet. request is called without it, unlike the keyboard
			// and trace number methods, which pass their timeout to both.
			AbstractPacket rqPacket = mInstructionPacker.packetWaitingCardUnplug(timeout);
			request(rqPacket); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 对卡上电
	public synchronized void powerUpICCard(byte cardType, BasicReaderListeners.PowerUpICCardListener listener) {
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
		// Reuses sendAPDUListener, so the listener of a pending sendAPDU is replaced. The command
		// id is TJ_ABC_ETC, not SEND_APDU.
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
		clearScreenListener = listener;
		mCommandId = CLEAR_SCREEN;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClsCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
