/*
 * Sends commands to a payment card reader and turns each reply into a callback on the listener
 * registered for that command. The request methods store their listener, record the command ID in
 * mCommandId, have mInstructionPacker build the packet and pass it to request or exchangeData from
 * the parent class. Replies arrive in processResultOnReceive, which unpacks them for
 * processRespPacket; that method joins SW1 and SW2 into a status and either parses the TLV payload
 * for the command in mCommandId or hands the status to processError. processError, also reached
 * from transport errors and timeouts, uses the same mCommandId to pick the listener whose onError
 * runs, so a reply is always matched to whichever command was sent last.
 */
package com.landicorp.mpos.reader;

import com.vellerel.mpos.reader.AbstractPacket;
import android.util.Log;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.BasicReaderListeners.*;
import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.reader.model.DOLType;
import com.vellerel.mpos.reader.model.LoadKeyParameter;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosAID;
import com.landicorp.mpos.reader.model.MPosAddPublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosCandidateAID;
import com.vellerel.mpos.reader.model.MPosCapability;
import com.vellerel.mpos.reader.model.MPosCardHolderValidResult;
import com.vellerel.mpos.reader.model.MPosDeleteAIDParameter;
import com.vellerel.mpos.reader.model.MPosDeletePublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosDeviceInfo;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult.AC;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult.EMVContinueTradeOption;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult.CardHolderAuthentication;
import com.vellerel.mpos.reader.model.MPosEMVStartParameter;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosKeyBoardData;
import com.vellerel.mpos.reader.model.MPosPBOCOnlineData;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.vellerel.mpos.reader.model.MPosQpbocReadFlowResult;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.landicorp.mpos.reader.model.MPosScreenLine;
import com.vellerel.mpos.reader.model.MPosSelectApplicationResult;
import com.vellerel.mpos.reader.model.MPosTerminalInfo;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.vellerel.mpos.reader.model.UserData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds the command IDs, the two dispatch chains and one request method per device command.
 * getInstance keeps a shared instance in mBasicReader, while the static fields mCharsetName and
 * manufacturerCode are shared by every instance, however it was created.
 */
public class BasicReader extends AbstractReader {
	private static final String DEBUG_TAG = "BasicReader";
	/**
	 * Fixed library version string returned by getLibVersion; it says nothing about the firmware
	 * of the connected device, which getDeviceInfo reads instead.
	 */
	private static final String VERSION = "1.1.0";

	// 命令ID
	public static final long ACQUIRE_KEY_LOAD_REQUEST_DATA = 1097548890112L;
	/**
	 * Command IDs. processRespPacket and processError compare mCommandId against these with == in
	 * long if-else chains and take the first branch that matches, so each ID has to stay distinct
	 * from every other one. The values are opaque here: no code in this class builds them from
	 * parts or splits them.
	 */
	public static final long ACQUIRE_TERMINAL_AUTHENTICATION_DATA = 1097548759040L;
	public static final long ADD_AID = 1097380921344L;
	public static final long ADD_PUBLIC_KEY = 1097381052416L;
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
	public static final long COUNT_QPBOC_OFFLINEFLOW = 1097383215104L;
	public static final long CREATE_KEYPAIR_CODE = 280976794058752L;
	public static final long CREATE_QRCODE_IMAGE = 4287430912L;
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
	 * Set by enterFirmwareUpdateMode, which sends a fixed frame through exchangeData instead of a
	 * packet built by mInstructionPacker; both dispatch chains still have a branch for this ID.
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
	public static final long GET_RSA_PIN = 1097565536256L;
	/**
	 * Protected rather than public, yet set by the public getSignatureData and matched in both
	 * dispatch chains like the other IDs.
	 */
	protected static final long GET_SIGNATURE_DATA = 1095501873152L;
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
	public static final long POWER_DOWN_ICCARD = 1095250214912L;
	public static final long POWER_UP_ICCARD = 1095250280448L;
	public static final long PRINT_BITMAP = 1095401472000L;
	public static final long PRINT_DATA = 1095401406464L;
	public static final long QPBOC_START = 1097383018496L;
	public static final long QUERRY_KEY_INFO = 1097548693504L;
	public static final long READ_ICCARD_DOL = 280929666859008L;
	public static final long READ_QPBOC_OFFLINEFLOW = 1097383084032L;
	public static final long READ_REVERSAL = 1095468318720L;
	public static final long READ_X509_CERT = 1097565470976L;
	public static final long RESET = 1095216660480L;
	public static final long RESET_PRINTER = 1095401209856L;
	public static final long SEND_APDU = 1095267057664L;
	public static final long SET_BACKLIGHT_LEVEL = 1095283769600L;
	public static final long SET_DATE_TIME = 1095216857344L;
	public static final long SET_MPOS_BASICPARAM = 1095216988160L;
	public static final long SET_PRINTER_FORMAT = 1095401340928L;
	public static final long SET_TERMINAL_INFO = 1095216922625L;
	public static final long SET_TLV = 1097381249024L;
	public static final long TEST_COMM_LINK = 1095217053696L;
	public static final long UPDATE_MASTERKEY = 1097548955648L;
	public static final long UPDATE_MASTER_KEY128 = 280976794124288L;
	public static final long WAITING_CARD = 1095233503232L;
	public static final long WAITING_CARD_UNPLUG = 1095233568768L;
	public static final long WAIT_INPUT_DATA = 280414153342976L;
	public static final long WRITE_REVERSAL = 1095468384256L;

	/**
	 * Returns the constant VERSION; no request is sent to the device.
	 */
	public static String getLibVersion() {
		return VERSION;
	}

	/**
	 * Static, so a setCharset call is seen by every instance. Starts as GBK; within this class
	 * only getCharset reads it, and the reply parsers name their charsets as literals instead.
	 */
	private static String mCharsetName = "GBK";
	// 字符集
	public static void setCharset(String charsetName) {
		// The name is stored without checking that the runtime supports it.
		mCharsetName = charsetName;
	}

	public static String getCharset(){
        // Returns whatever setCharset stored last, or GBK if it was never called.
        return mCharsetName;
    }

	// singleton
	public static BasicReader mBasicReader;
	/**
	 * Manufacturer byte the caller expects, written by getDeviceInfo just before it sends and
	 * compared in the GET_DEVICE_INFO reply branch. Being static, the most recent getDeviceInfo
	 * call on any instance decides that comparison.
	 */
	private static byte manufacturerCode;

	/**
	 * Initialised through the overridable createInstructionPacker when the object is built.
	 * Request methods use it to build outgoing packets and processResultOnReceive uses it to
	 * unpack every reply, so both directions share one framing.
	 */
	public BasicPacker mInstructionPacker = createInstructionPacker();

	/**
	 * Lazy creation under the class lock, so two threads making the first call together still end
	 * up with one object. If the constructor throws, mBasicReader is set back to null and null is
	 * returned, and the next call tries again.
	 */
	public synchronized static BasicReader getInstance() {
		if (mBasicReader != null) {
			return mBasicReader;

		} else {
			try {
				mBasicReader = new BasicReader();// 创建
			} catch (Exception e) {
				mBasicReader = null;
			}
			return mBasicReader;
		}
	}

	/**
	 * Factory behind mInstructionPacker; a subclass may return a BasicPacker subclass to change
	 * how packets are built and unpacked.
	 */
	@Override
	public BasicPacker createInstructionPacker() {
		return new BasicPacker();
	}

	/**
	 * Handles a reply that has been unpacked into SW1, SW2 and data. A status other than 0x9000
	 * goes straight to processError; on 0x9000 the branch for the current mCommandId parses the
	 * data and calls that command's listener. An ID with no branch here, or with an empty branch
	 * such as RESET_PRINTER or PRINT_BITMAP, gets no callback at all.
	 */
	public void processRespPacket(BasicResponsePacket respPacket) {
		if (isShowLog) {
			// Each status byte is masked to 0..255 before printing so a negative Java byte shows
			// as two hex digits: (byte) 0x90 prints as 90 rather than ffffff90.
			Log.e(DEBUG_TAG, "SW1:" + Integer.toHexString((int) respPacket.getSw1() & 0xff) + " SW2:" + Integer.toHexString((int) respPacket.getSw2() & 0xff));
		}
		// Builds the unsigned 16-bit status word. Example: SW1 0x90 and SW2 0x00 give 144 * 256 +
		// 0 = 0x9000, the success value; SW1 0x6A and SW2 0x82 give 0x6A82, which processError
		// receives as its code and looks up in MPosResultCode.
		int code = (respPacket.getSw1() & 0xff) * 256 + (respPacket.getSw2() & 0xff);

		if (code != 0x9000) {
			processError(code);
		} else {// 9000 succ
			if (isShowLog) {
				Log.e(DEBUG_TAG, "mCommandId=" + mCommandId);
			}

			// Like many branches below, a status-only reply: the 9000 status is the whole answer
			// and the data is not read.
			if (mCommandId == BasicReader.RESET) {

				if (resetDeviceListener != null) {
					resetDeviceListener.onResetDeviceSucc();
				}
			} else if (mCommandId == BasicReader.GET_DEVICE_CAPABILITY) {
				// The helper checks getDeviceCapabilityListener itself and reads the capability
				// bytes from tag FF2F.
				processResult_onGetDeviceCapability(respPacket.getData());
			} else if (mCommandId == BasicReader.GET_DATE_TIME) {
				if (getDateTimeListener != null) {
					try {
						// The data is passed on as ASCII text without splitting it into date or
						// time fields. Java requires every runtime to support US-ASCII, so the
						// catch below is a formality.
						String strDateTime = new String(respPacket.getData(), "US-ASCII");
						// Logged on every successful reply, whether or not isShowLog is on.
						Log.e("BasicReader", "strDateTime" + strDateTime);
						getDateTimeListener.onGetDateTimeSucc(strDateTime);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						getDateTimeListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL, MPosResultCode.getDescription(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL));
					}
				}
			} else if (mCommandId == BasicReader.SET_DATE_TIME) {
				if (setDateTimeListener != null) {
					setDateTimeListener.onSetDateTimeSucc();
				}
			} else if (mCommandId == BasicReader.GET_DEVICE_INFO) {
				if (getDeviceInfoListener != null) {
					// All known device-info tags are parsed first; only then is the manufacturer
					// byte checked against the value given to getDeviceInfo.
					MPosDeviceInfo deviceInfo = processResult_onGetDeviceInfo(respPacket.getData());
					// A missing FF1C, or one not exactly one byte long, leaves manufacturerCode
					// null and the info is accepted unchecked. Otherwise the bytes must match: an
					// expected 0x05 with a reported 0x05 succeeds, while a reported 0x07 gives
					// onError with code 2 and the message string below.
					if (deviceInfo.manufacturerCode == null) {
						getDeviceInfoListener.onGetDeviceInfoSucc(deviceInfo);
					} else if (deviceInfo.manufacturerCode != null && deviceInfo.manufacturerCode.byteValue() == manufacturerCode) {
						getDeviceInfoListener.onGetDeviceInfoSucc(deviceInfo);
					} else {
						getDeviceInfoListener.onError(2, "厂商代码错");
					}
				}
			} else if (mCommandId == BasicReader.SET_TERMINAL_INFO) {
				if (setTerminalInfoListener != null) {
					setTerminalInfoListener.onSetTerminalInfoSucc();
				}
			} else if (mCommandId == BasicReader.TEST_COMM_LINK) {
				if (testCommunicationLinkListener != null) {
					testCommunicationLinkListener.onTestCommunicationLinkSucc();
				}
			} else if (mCommandId == BasicReader.CHECK_ICCARD_ON) {
				if (checkICCardOnListener != null) {
					// A 9000 status means the check passed; on any error status processError
					// reports false through this same success callback instead of calling onError.
					checkICCardOnListener.onCheckICCardOnSucc(true);
				}
			} else if (mCommandId == BasicReader.WAITING_CARD) {
				if (waitingCardListener != null) {

					if (respPacket.getData() != null) {
						// The card type sits in tag FF4E, whose value must be exactly one byte.
						// That byte is a code: 0x02 gives IC_CARD, 0x01 MAGNETIC_CARD and 0x04
						// RF_CARD. Any other value, a longer value or a missing tag is reported as
						// PARSE_TERMINAL_RESPONSE_FAIL.
						Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
						BERTLV mediaBertlv = hashTable.get("FF4E");
						if (mediaBertlv != null) {
							if (mediaBertlv.getLength() != 1) {
								waitingCardListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL, MPosResultCode.getDescription(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL));
							} else {
								byte media = mediaBertlv.getValueBytes()[0];
								if (media == 0x02) {
									waitingCardListener.onWaitingCardSucc(CardType.IC_CARD);
								} else if (media == 0x01) {
									waitingCardListener.onWaitingCardSucc(CardType.MAGNETIC_CARD);
								} else if (media == 0x04) {
									waitingCardListener.onWaitingCardSucc(CardType.RF_CARD);
								} else {
									waitingCardListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL, MPosResultCode.getDescription(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL));
								}
							}
						} else {
							waitingCardListener.onError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL, MPosResultCode.getDescription(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL));
							processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						}

					} else {
						// A 9000 reply with no data carries no card type, so it is reported as a
						// parse failure through processError, which reaches waitingCardListener
						// through the same WAITING_CARD ID.
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);

					}

				}
			} else if (mCommandId == BasicReader.WAITING_CARD_UNPLUG) {
				if (waitingCardUnplugListener != null) {
					waitingCardUnplugListener.onWaitingCardUnplugSucc();
				}
			} else if (mCommandId == BasicReader.POWER_UP_ICCARD) {
				if (powerUpICCardListener != null) {
					powerUpICCardListener.onPowerUpICCardSucc();
				}
			} else if (mCommandId == BasicReader.POWER_DOWN_ICCARD) {
				if (powerDownICCardListener != null) {
					powerDownICCardListener.onPowerDownICCardSucc();
				}
			} else if (mCommandId == BasicReader.SEND_APDU) {
				if (sendAPDUListener != null) {
					if (respPacket.getData() != null) {
						// The card's response APDU is carried as the value of tag FF4D; only those
						// bytes reach the listener and any other tags in the reply are dropped.
						Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
						BERTLV apduTagtlv = hashTable.get("FF4D");

						sendAPDUListener.onSendAPDUSucc(apduTagtlv.getValueBytes());
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);

					}
				}
			} else if (mCommandId == BasicReader.CLEAR_SCREEN_BACKLIGHT_OFF) {
				if (clearScreenAndBackLightOffListener != null) {
					clearScreenAndBackLightOffListener.onClearScreenAndBackLightOffSucc();
				}
			} else if (mCommandId == BasicReader.SET_BACKLIGHT_LEVEL) {
				if (setBackLightLevelListener != null) {
					setBackLightLevelListener.onSetBackLightLevelSucc();
				}
			} else if (mCommandId == BasicReader.BACKLIGHT_OFF) {
				if (backLightOffListener != null) {
					backLightOffListener.onBackLightOffSucc();
				}
			} else if (mCommandId == BasicReader.BACKLIGHT_ON) {
				if (backLightOnListener != null) {
					backLightOnListener.onBackLightOnSucc();
				}
			} else if (mCommandId == BasicReader.CLEAR_SCREEN) {
				if (clearScreenListener != null) {
					clearScreenListener.onClearScreenSucc();
				}
			} else if (mCommandId == BasicReader.DISPLAY_LINE) {
				if (displayLinesListener != null) {
					displayLinesListener.onDisplayLinesSucc();
				}
			} else if (mCommandId == BasicReader.DISPLAY_FORMAT) {
				// displayFormattedLines stores its listener in the same displayLinesListener field
				// as displayLines, so both commands finish through onDisplayLinesSucc.
				if (displayLinesListener != null) {
					displayLinesListener.onDisplayLinesSucc();
				}
			} else if (mCommandId == BasicReader.BEEP) {
				if (beepListener != null) {
					beepListener.onBeepSucc();
				}
			} else if (mCommandId == BasicReader.GET_KEYBOARD_KEY) {
				if (keyBoardInputListener != null) {
					// Only the first data byte is examined: a carriage return marks confirm, 0x1B
					// (the ASCII escape code) marks cancel, and any other byte is reported as a
					// timeout. Exactly one of the three flags is set on the MPosKeyBoardData
					// passed on.
					byte[] data = respPacket.getData();
					MPosKeyBoardData keyboardData = new MPosKeyBoardData();
					if (data != null) {
						if (data[0] == '\r') {
							keyboardData.setInputConfirm(true);
						} else if (data[0] == 0x1B) {
							keyboardData.setInputCancle(true);

						} else {
							keyboardData.setTimeOut(true);
						}
						keyBoardInputListener.onGetDeviceKeyBoardSucc(keyboardData);
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}
				}
			} else if (mCommandId == BasicReader.SET_MPOS_BASICPARAM) {
				if (setTraceNOListener != null) {
					setTraceNOListener.onSetUserDataSucc();
				}
			} else if (mCommandId == BasicReader.GET_MPOS_BASICPARAM) {
				// Reply shared by getTraceNO and getTaximeterData, which send the same command ID.
				// Each tag is optional: FF02 and FF2D form the string result, FF52 and FF51 fill
				// the merchant fields, all read as ASCII, and DF01 is kept as raw bytes. An
				// exception anywhere in this branch is swallowed by the empty catch at its end and
				// no callback follows.
				byte[] data = respPacket.getData();
				String result = "";
				String swifResult = "";
				String batchResult = "";
				String merchantName = "";
				String merchantNo = "";
				byte[] taximeterData = null;
				try {
					if (data != null) {
						Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
						BERTLV swifTagtlv = hashTable.get("FF02");
						BERTLV batchTagtlv = hashTable.get("FF2D");
						BERTLV merChantNameTagtlv = hashTable.get("FF52");
						BERTLV merChantNoTagtlv = hashTable.get("FF51");
						BERTLV taximeterDataTagtlv = hashTable.get("DF01");
						// result first holds FF02 alone, then is replaced by FF2D followed by FF02
						// when FF2D is present. Example: FF2D "000001" and FF02 "000123" give
						// "000001000123"; FF2D alone gives "000001"; neither tag gives an empty
						// string.
						if (swifTagtlv != null) {
							swifResult = new String(swifTagtlv.getValueBytes(), "US-ASCII");
							result = swifResult;
						}

						if (batchTagtlv != null) {
							batchResult = new String(batchTagtlv.getValueBytes(), "US-ASCII");
							result = batchResult + swifResult;
						}
						if (merChantNameTagtlv != null) {
							merchantName = new String(merChantNameTagtlv.getValueBytes(), "US-ASCII");
						}
						if (merChantNoTagtlv != null) {
							merchantNo = new String(merChantNoTagtlv.getValueBytes(), "US-ASCII");
						}
						if(taximeterDataTagtlv != null ){
							taximeterData = taximeterDataTagtlv.getValueBytes();
						}
						// UserData carries each field separately: empty strings for missing text
						// tags and null taximeter bytes when DF01 is absent.
						UserData userData = new UserData();
						userData.setBatchNo(batchResult);
						userData.setTraceNo(swifResult);
						userData.setMerchantNo(merchantNo);
						userData.setMerchantName(merchantName);
						userData.setTaximeterData(taximeterData);
						// One reply serves both listeners: getTaximeterDataListener when it is
						// set, then getTraceNOListener with the joined string. Either field may
						// hold a listener from an earlier call, since each request method sets
						// only its own field.
						if (getTaximeterDataListener != null) {
							getTaximeterDataListener.onGetTaximeterDataSucc(userData);
						}
						getTraceNOListener.onGetUserDataSucc(result);

					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}
				} catch (Exception e) {
				}
			} else if (mCommandId == BasicReader.LIGHT_ON) {
				if (lightOnListener != null) {
					lightOnListener.onLightOnSucc();
				}
			} else if (mCommandId == BasicReader.LIGHT_OFF) {
				if (lightOffListener != null) {
					lightOffListener.onLightOffSucc();
				}
			} else if (mCommandId == BasicReader.GET_DEVICE_ELECTRICITY) {
				// Starts at BAD_BATTERY. FF54 must hold exactly one byte; 0x00 to 0x05 map in
				// rising order to BAD_BATTERY, NEED_CHARGE, LOW_BATTERY, NORMAL_BATTERY,
				// HIGH_BATTERY and FULL_BATTERY, and a byte above 0x05 keeps the starting value.
				// Example: 0x03 gives NORMAL_BATTERY.
				byte[] data = respPacket.getData();
				DeviceElectricity devElectricity = DeviceElectricity.BAD_BATTERY;
				if (data != null) {
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV electricityBertlv = hashTable.get("FF54");
					if (electricityBertlv != null && electricityBertlv.getValueBytes() != null && electricityBertlv.getValueBytes().length == 1) {
						byte electricity = electricityBertlv.getValueBytes()[0];
						if (electricity == 0x00) {
							devElectricity = DeviceElectricity.BAD_BATTERY;
						} else if (electricity == 0x01) {
							devElectricity = DeviceElectricity.NEED_CHARGE;

						} else if (electricity == 0x02) {
							devElectricity = DeviceElectricity.LOW_BATTERY;

						} else if (electricity == 0x03) {
							devElectricity = DeviceElectricity.NORMAL_BATTERY;

						} else if (electricity == 0x04) {
							devElectricity = DeviceElectricity.HIGH_BATTERY;

						} else if (electricity == 0x05) {
							devElectricity = DeviceElectricity.FULL_BATTERY;

						}
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}

				} else {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);

				}

				// Reached in every case, including after processError has reported missing data or
				// a malformed FF54, and then carries BAD_BATTERY.
				if (getDeviceElectricityListener != null) {
					getDeviceElectricityListener.onGetDeviceElectricitySucc(devElectricity);
				}
			} else if (mCommandId == BasicReader.RESET_PRINTER) {

			} else if (mCommandId == BasicReader.SET_PRINTER_FORMAT) {

			} else if (mCommandId == BasicReader.PRINT_DATA) {
				// print and printBitMap both set PRINT_DATA, so both finish here; the PRINT_BITMAP
				// ID itself has an empty branch.
				if (printListener != null) {
					printListener.onPrintSucc();
				}

			} else if (mCommandId == BasicReader.PRINT_BITMAP) {

			}
			else if (mCommandId == BasicReader.LOAD_X509_CERT) {
				if (loadX509CrtListener != null) {
					loadX509CrtListener.onLoadX509CrtSucc();

				}
			} else if (mCommandId == BasicReader.GET_RSA_PIN) {
				// FF48 is looked up before the listener check; its value bytes go unchanged to
				// onRequestRSAPinSucc.
				Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
				BERTLV emvTradeResult = hashTable.get("FF48");

				if (requestRSAPinListener != null) {

					requestRSAPinListener.onRequestRSAPinSucc(emvTradeResult.getValueBytes());

				}
			} else if (mCommandId == BasicReader.GET_PRINTER_STATE) {

			} else if (mCommandId == BasicReader.WRITE_REVERSAL) {
				if (writeReversalListener != null) {
					writeReversalListener.onWriteReversalSucc();
				}
			} else if (mCommandId == BasicReader.READ_REVERSAL) {
				// The helper checks readReversalListener itself and reads the reversal bytes from
				// FF5E.
				processResult_onReadReversal(respPacket.getData());
			} else if (mCommandId == BasicReader.CLEAR_REVERSAL) {

				if (clearReversalListener != null) {
					clearReversalListener.onClearReversalSucc();
				}
			} else if (mCommandId == BasicReader.ADD_AID) {
				if (addAidListener != null) {
					addAidListener.onAddAidSucc();
				}
			} else if (mCommandId == BasicReader.CLEAR_AIDS) {
				if (clearAidsListener != null) {
					clearAidsListener.onClearAidsSucc();
				}
			} else if (mCommandId == BasicReader.DELETE_AID) {
				if (deleteAidListener != null) {
					deleteAidListener.onDeleteAidSucc();
				}
			} else if (mCommandId == BasicReader.ADD_PUBLIC_KEY) {
				if (addPubKeyListener != null) {
					addPubKeyListener.onAddPubKeySucc();
				}
			} else if (mCommandId == BasicReader.DELETE_PUBLIC_KEY) {
				if (deletePubKeyListener != null) {
					deletePubKeyListener.onDeletePubKeySucc();
				}
			} else if (mCommandId == BasicReader.CLEAR_PUBLIC_KEY) {
				if (clearPubKeysListener != null) {
					clearPubKeysListener.onClearPubKeysSucc();
				}
			} else if (mCommandId == BasicReader.SET_TLV) {
				if (setTLVListener != null) {
					setTLVListener.onSetTLVSucc();
				}
			} else if (mCommandId == BasicReader.CONFIG_DOL) {
				if (configDolListener != null) {
					configDolListener.onConfigDolSucc();
				}
			} else if (mCommandId == BasicReader.GET_DOL_DATA) {
				if (getDolDataListener != null) {
					// The whole data block is passed on without TLV parsing, so decoding the DOL
					// values is left to the listener.
					getDolDataListener.onGetDolDataSucc(respPacket.getData());
				}
			} else if (mCommandId == BasicReader.DELETE_QPBOC_OFFLINEFLOW) {
				deleteOfflineFlowListener.onDeleteOfflineFlow();
			} else if (mCommandId == BasicReader.DELETE_ALLQPBOC_OFFLINEFLOW) {
				deleteAllOfflineFlow.onDeleteAllOfflineFlow();
			} else if (mCommandId == BasicReader.COUNT_QPBOC_OFFLINEFLOW) {
				if (respPacket.getData() == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				}
				// The count in FF77 is turned into hex text and then read as a decimal number, so
				// its bytes act as packed decimal digits: 0x01 0x23 becomes "0123" and then 123,
				// and a single 0x07 becomes 7.
				Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
				if (hashTable == null || hashTable.get("FF77") == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				}
				BERTLV bertlv = hashTable.get("FF77");
				String countStr = ByteUtils.byte2hex(bertlv.getValueBytes());
				getOfflineFlowNum.onGetOfflineFlowNum(Integer.parseInt(countStr));

			} else if (mCommandId == BasicReader.QPBOC_START) {
				if (qpbocStartListener != null) {
					if (respPacket.getData() == null) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						return;
					}
					// FF71 must be a single byte: 0x00 OFFLINE_APPROVE, 0x01 OFFLINE_REFUSE, 0x02
					// TURN_ONLINE, 0xFD TURN_PAYOFF, 0xFF FAILURE, all reported through the
					// success callback. A missing, empty or longer FF71, or any other value, goes
					// to processError as a parse failure.
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV qpbocTradeResult = hashTable.get("FF71");
					if (qpbocTradeResult == null || qpbocTradeResult.getValueBytes() == null || qpbocTradeResult.getValueBytes().length != 1) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						return;
					}
					if (qpbocTradeResult.getValueBytes()[0] == (byte) 0x00) {
						qpbocStartListener.onQpbocStartSucc(QpbocStartTrade.OFFLINE_APPROVE);
					} else if (qpbocTradeResult.getValueBytes()[0] == (byte) 0x01) {
						qpbocStartListener.onQpbocStartSucc(QpbocStartTrade.OFFLINE_REFUSE);
					} else if (qpbocTradeResult.getValueBytes()[0] == (byte) 0x02) {
						qpbocStartListener.onQpbocStartSucc(QpbocStartTrade.TURN_ONLINE);
					} else if (qpbocTradeResult.getValueBytes()[0] == (byte) 0xFD) {
						qpbocStartListener.onQpbocStartSucc(QpbocStartTrade.TURN_PAYOFF);
					} else if (qpbocTradeResult.getValueBytes()[0] == (byte) 0xFF) {
						qpbocStartListener.onQpbocStartSucc(QpbocStartTrade.FAILURE);
					} else if (qpbocTradeResult.getValueBytes()[0] == (byte) 0xFF) {
						processError(MPosResultCode.IC_TRADE_FAILED);
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}  
				}
			} else if (mCommandId == BasicReader.READ_QPBOC_OFFLINEFLOW) {
				if (respPacket.getData() == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				}
				String cardExpireDate = "";
				String moneyCode = "";
				// Fields come from two levels. The outer reply gives the PAN (FF03), the amount
				// (9F02) and the PAN serial (5F34); FF74 holds the stored flow record, which is
				// kept whole as flow data and is also parsed as TLV in its own right for the inner
				// tags.
				Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
				if (hashTable == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				}
				BERTLV qpbocOfflineFlowResult = hashTable.get("FF74");
				BERTLV panResult = hashTable.get("FF03");
				BERTLV bertlv = hashTable.get("5F24");
				BERTLV amountResult = hashTable.get("9F02");
				BERTLV panserialResult = hashTable.get("5F34");
				MPosQpbocReadFlowResult result = new MPosQpbocReadFlowResult();
				if (qpbocOfflineFlowResult != null && qpbocOfflineFlowResult.getValueBytes() != null) {
					Hashtable<String, BERTLV> tHashTable = TlvUtils.parseTLV(respPacket.getData());
					result.setFlowData(qpbocOfflineFlowResult.getValueBytes());
					// Inner tags: 9A and 9F21 are read without a presence check and become the
					// post date and time as hex text, so bytes 0x12 0x34 0x56 give "123456". 5F24
					// and 5F2A are optional and stay empty strings when absent.
					Hashtable<String, BERTLV> t2HashTable = TlvUtils.parseTLV(tHashTable.get("FF74").getValueBytes());
					String date = ByteUtils.byte2hex(t2HashTable.get("9A").getValueBytes());
					String time = ByteUtils.byte2hex(t2HashTable.get("9F21").getValueBytes());
					if (t2HashTable.containsKey("5F24") && t2HashTable.get("5F24").getValueBytes() != null) {
						cardExpireDate = ByteUtils.byte2hex(t2HashTable.get("5F24").getValueBytes());
					}
					if (t2HashTable.containsKey("5F2A") && t2HashTable.get("5F2A").getValueBytes() != null) {
						moneyCode = ByteUtils.byte2hex(t2HashTable.get("5F2A").getValueBytes());
					}
					result.setPostDate(date);
					result.setPostTime(time);
					result.setCardExpireDate(cardExpireDate);
					result.setMoneyCode(moneyCode);
				}
				if (panResult != null && panResult.getValueBytes() != null) {
					// Decoded with the platform default charset, unlike the named ASCII and GBK
					// conversions elsewhere in this class.
					result.setPan(new String(panResult.getValueBytes()));
				}
				if (amountResult != null && amountResult.getValueBytes() != null) {
					// Amount bytes become hex text, so packed decimal digits read straight
					// through: 0x00 0x00 0x00 0x01 0x00 0x00 gives "000000010000".
					result.setAmount(ByteUtils.byte2hex(amountResult.getValueBytes()));
				}
				if (panserialResult != null && panserialResult.getValueBytes() != null) {
					result.setPanSerial(new String(panserialResult.getValueBytes()));
				}
				readOfflineFlowListener.onReadOfflineFlowSucc(result);

			} else if (mCommandId == BasicReader.EMV_START) {
				if (startEmvTradeListener != null) {
					// FF71 is a one-byte outcome code. 0xA0 means selection has finished: with
					// FF71 as the only tag in the reply the result is SELECT_COMPLETE, with any
					// other tag beside it SELECT_MANUAL. 0xFE gives IC_CARD_FALLBACK, 0xFF goes to
					// processError as IC_TRADE_FAILED, anything else is a parse failure. The AID
					// list is set to null in each success case.
					MPosSelectApplicationResult result = new MPosSelectApplicationResult();
					if (respPacket.getData() == null) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						return;
					}
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV emvTradeResult = hashTable.get("FF71");
					if (emvTradeResult == null || emvTradeResult.getValueBytes() == null || emvTradeResult.getValueBytes().length != 1) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						return;
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xA0) {
						// Counts distinct tag keys in the parsed table: a reply holding FF71 plus
						// one other tag gives 2 and therefore SELECT_MANUAL.
						if (hashTable.keySet().size() == 1) {
							result.setResult(MPosSelectApplicationResult.SelectApplication.SELECT_COMPLETE);
							result.setAids(null);
						} else {
							result.setResult(MPosSelectApplicationResult.SelectApplication.SELECT_MANUAL);
							result.setAids(null);
						}
						startEmvTradeListener.onStartEmvTradeSucc(result);
					}

					else if (emvTradeResult.getValueBytes()[0] == (byte) 0xFE) {
						result.setResult(MPosSelectApplicationResult.SelectApplication.IC_CARD_FALLBACK);
						result.setAids(null);
						startEmvTradeListener.onStartEmvTradeSucc(result);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xFF) {
						processError(MPosResultCode.IC_TRADE_FAILED);
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}
				}
			} else if (mCommandId == BasicReader.EMV_FINAL_SELECT_APPLICATION) {
				// Decodes FF71 the same way as the EMV_START branch and reports through
				// finalSelectListener, so SELECT_MANUAL can come back from this step as well.
				if (finalSelectListener != null) {
					MPosSelectApplicationResult result = new MPosSelectApplicationResult();
					if (respPacket.getData() == null) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						return;
					}
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV emvTradeResult = hashTable.get("FF71");
					if (emvTradeResult == null || emvTradeResult.getValueBytes() == null || emvTradeResult.getValueBytes().length != 1) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xA0) {
						if (hashTable.keySet().size() == 1) {
							result.setResult(MPosSelectApplicationResult.SelectApplication.SELECT_COMPLETE);
							result.setAids(null);
						} else {
							result.setResult(MPosSelectApplicationResult.SelectApplication.SELECT_MANUAL);
							result.setAids(null);
						}
						finalSelectListener.onFinalSelectSucc(result);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xFE) {
						result.setResult(MPosSelectApplicationResult.SelectApplication.IC_CARD_FALLBACK);
						result.setAids(null);
						finalSelectListener.onFinalSelectSucc(result);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xFF) {
						processError(MPosResultCode.IC_TRADE_FAILED);
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}

				}
			} else if (mCommandId == BasicReader.EMV_PROCESS) {
				if (eMVProcessListener != null) {
					// On FF71 0xA0 the reply describes the card and how the cardholder is to be
					// verified; 0xFE reports fallback, 0xFF goes to processError as
					// IC_TRADE_FAILED and any other value is a parse failure.
					MPosEMVProcessResult result = new MPosEMVProcessResult();
					if (respPacket.getData() == null) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						return;
					}
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV emvTradeResult = hashTable.get("FF71");
					if (emvTradeResult == null || emvTradeResult.getValueBytes() == null || emvTradeResult.getValueBytes().length != 1) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xA0) {
						byte[] data = respPacket.getData();
						CardHolderAuthentication way = null;
						String pan = null;
						if (data != null) {
							// FF6C must be one byte: 0x01 ONLINE_PIN_AUTH, 0x02 OFFLINE_PIN_AUTH,
							// 0x05 CREDENTIAL_AUTH. Any other value, 0x03 and 0x04 included, ends
							// with a parse failure before the card fields are read.
							BERTLV authWayBertlv = hashTable.get("FF6C");
							if (authWayBertlv == null || authWayBertlv.getValueBytes() == null || authWayBertlv.getValueBytes().length != 1) {
								processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
								return;
							} else if (authWayBertlv.getValueBytes()[0] == 0x01) {
								way = CardHolderAuthentication.ONLINE_PIN_AUTH;
							} else if (authWayBertlv.getValueBytes()[0] == 0x02) {
								way = CardHolderAuthentication.OFFLINE_PIN_AUTH;
							} else if (authWayBertlv.getValueBytes()[0] == 0x05) {
								way = CardHolderAuthentication.CREDENTIAL_AUTH;
							} else {
								processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
								return;
							}
							BERTLV panBertlv = hashTable.get("FF03");

							// Tags 57, 5F20, 5F24 and 5F34 are optional and each is decoded as GBK
							// text; if a decoding step throws, its empty catch leaves that field
							// unset and the step still succeeds.
							BERTLV track2Tlv = hashTable.get("57");
							if (track2Tlv != null && track2Tlv.getValueBytes() != null) {
								String track2Str;
								try {
									track2Str = new String(track2Tlv.getValueBytes(), "gbk");
									 result.setTrack2(track2Str);

								} catch (Exception e) {

								}
							}
							BERTLV cardHolderName = hashTable.get("5F20");
							if (cardHolderName != null && cardHolderName.getValueBytes() != null) {
								String name;
								try {
									name = new String(cardHolderName.getValueBytes(), "gbk");
									 result.setCardHolderName(name);

								} catch (Exception e) {

								}

							}
							BERTLV expireDataTlv = hashTable.get("5F24");
							if (expireDataTlv != null && expireDataTlv.getValueBytes() != null) {
								String expireDataStr;
								try {
									expireDataStr = new String(expireDataTlv.getValueBytes(), "gbk");
									if (expireDataStr != null) {
										// Keeps the first four characters, so "251231" becomes
										// "2512". A value shorter than four characters throws
										// inside the try and the expiry is left unset.
										expireDataStr = expireDataStr.substring(0, 4);
									}

									 result.setExpireData(expireDataStr);

								} catch (Exception e) {

								}

							}

							BERTLV panSerialDataTlv = hashTable.get("5F34");
							if (panSerialDataTlv != null && panSerialDataTlv.getValueBytes() != null) {

								try {
									String panSerialDataStr = new String(panSerialDataTlv.getValueBytes(), "gbk");
									 result.setPanSerial(panSerialDataStr);

								} catch (Exception e) {

								}

							}

							// FF03 is mandatory along with FF6C; without it the step fails even
							// when every optional field was found.
							if (panBertlv == null) {
								processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
								return;
							}
							try {
								pan = new String(panBertlv.getValueBytes(), "US-ASCII");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
								processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
							}
							result.setAuthentication(way);
							result.setPan(pan);

							eMVProcessListener.onEMVProcessSucc(result);
						} else {
							processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						}
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xFE) {
						// Fallback result: only the authentication field is set, to IC_FALL_BACK,
						// while PAN, track and name stay unset.
						result.setAuthentication(CardHolderAuthentication.IC_FALL_BACK);
						eMVProcessListener.onEMVProcessSucc(result);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xFF) {
						processError(MPosResultCode.IC_TRADE_FAILED);
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}
				}
			} else if (mCommandId == BasicReader.EMV_CONTINUE_PROCESS) {
				if (eMVContinueTradeListener != null) {
					// FF71 picks the outcome: 0x00 APPROVE and 0x02 ONLINE_REQUEST carry a DOL in
					// FF56, 0x01 DENIAL carries none, 0xA0 is not accepted at this step and is a
					// parse failure, and 0xFF goes to processError as IC_TRADE_FAILED.
					MPosEMVContinueTradeResult result = new MPosEMVContinueTradeResult();
					if (respPacket.getData() == null) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						return;
					}
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV emvTradeResult = hashTable.get("FF71");
					if (emvTradeResult == null || emvTradeResult.getValueBytes() == null || emvTradeResult.getValueBytes().length != 1) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0x00) {
						EMVContinueTradeOption emvProcessOption = EMVContinueTradeOption.APPROVE;
						BERTLV dolTLV = hashTable.get("FF56");
						if (dolTLV == null || dolTLV.getValueBytes() == null) {
							processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						} else {
							// The first byte of the FF56 value is dropped and the rest becomes the
							// DOL. Example: a value of 0x02 0xAA 0xBB 0xCC gives a dol of 0xAA
							// 0xBB 0xCC.
							byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
							System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0, dolTLV.getValueBytes().length - 1);
							result.setOption(emvProcessOption);
							result.setDol(dol);
							eMVContinueTradeListener.onEMVContinueTradeSucc(result);
						}

					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0x01) {
						EMVContinueTradeOption emvProcessOption = EMVContinueTradeOption.DENIAL;
						result.setOption(emvProcessOption);

						eMVContinueTradeListener.onEMVContinueTradeSucc(result);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0x02) {
						EMVContinueTradeOption emvProcessOption = EMVContinueTradeOption.ONLINE_REQUEST;
						BERTLV dolTLV = hashTable.get("FF56");
						if (dolTLV == null || dolTLV.getValueBytes() == null) {
							processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						} else {
							// Same one-byte strip as in the APPROVE case above.
							byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
							System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0, dolTLV.getValueBytes().length - 1);
							result.setOption(emvProcessOption);
							result.setDol(dol);
							eMVContinueTradeListener.onEMVContinueTradeSucc(result);
						}
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xA0) {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					} else if (emvTradeResult.getValueBytes()[0] == (byte) 0xFF) {
						processError(MPosResultCode.IC_TRADE_FAILED);
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}
				}
			} else if (mCommandId == BasicReader.EMV_COMPLETE) {
				if (eMVCompleteListener != null) {
					// 0x00 AC_APPROVE and 0x01 AC_DENIAL both need FF56, whose first value byte is
					// dropped as in the continue step. Any other FF71 value, 0xFF included, is
					// still reported through onEMVCompleteSucc with AC.IC_TRADE_FAILED and no DOL,
					// not through processError as in the earlier EMV steps.
					MPosEMVCompleteResult result = new MPosEMVCompleteResult();
					if (respPacket.getData() != null) {
						Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
						BERTLV emvTradeResult = hashTable.get("FF71");
						if (emvTradeResult == null || emvTradeResult.getValueBytes() == null || emvTradeResult.getValueBytes().length != 1) {
							processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						} else if (emvTradeResult.getValueBytes()[0] == (byte) 0x00) {
							AC ac = AC.AC_APPROVE;
							BERTLV dolTLV = hashTable.get("FF56");
							if (dolTLV == null || dolTLV.getValueBytes() == null) {
								processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
							} else {
								byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
								System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0, dolTLV.getValueBytes().length - 1);
								result.setAc(ac);
								result.setResponDOL(dol);
								eMVCompleteListener.onEMVCompleteSucc(result);
							}

						} else if (emvTradeResult.getValueBytes()[0] == (byte) 0x01) {
							AC ac = AC.AC_DENIAL;
							BERTLV dolTLV = hashTable.get("FF56");
							if (dolTLV == null || dolTLV.getValueBytes() == null) {
								processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
							} else {
								byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
								System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0, dolTLV.getValueBytes().length - 1);
								result.setAc(ac);
								result.setResponDOL(dol);
								eMVCompleteListener.onEMVCompleteSucc(result);
							}
						} else {
							result.setAc(AC.IC_TRADE_FAILED);
							eMVCompleteListener.onEMVCompleteSucc(result);
						}
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);

					}
				}
			} else if (mCommandId == BasicReader.EMV_STOP) {
				if (eMVStopListener != null) {
					eMVStopListener.onEMVStopSucc();

				}
			} else if (mCommandId == BasicReader.LOAD_TRACK_KEY) {
				// The key-loading replies here and below are status only: the 9000 status is the
				// success signal and the data is not read.
				if (loadTrackKeyListener != null) {
					loadTrackKeyListener.onLoadTrackKeySucc();
				}
			} else if (mCommandId == BasicReader.LOAD_PIN_KEY) {
				if (loadPinKeyListener != null) {
					loadPinKeyListener.onLoadPinKeySucc();
				}
			} else if (mCommandId == BasicReader.LOAD_MAC_KEY) {
				if (loadMacKeyListener != null) {
					loadMacKeyListener.onLoadMacKeySucc();
				}
			} else if (mCommandId == BasicReader.LOAD_SESSION_KEY) {
				if (loadSessionKeyListener != null) {
					loadSessionKeyListener.onLoadSessionKeySucc();
				}
			} else if (mCommandId == BasicReader.CAL_MAC) {
				if (calcMacListener != null) {

					// The computed MAC is the value of FF0E, passed on as raw bytes; a missing tag
					// or a reply without data is a parse failure.
					if (respPacket.getData() != null) {
						Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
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
			} else if (mCommandId == BasicReader.INPUT_PIN) {
				if (inputPinListener != null) {

					// The PIN result bytes from FF07 are passed on unconverted; a missing tag or a
					// reply without data is a parse failure.
					if (respPacket.getData() != null) {
						Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
						BERTLV pinBertlv = hashTable.get("FF07");
						if (pinBertlv != null) {
							inputPinListener.onInputPinSucc(pinBertlv.getValueBytes());
						} else {
							processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
						}
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}
				}
			} else if (mCommandId == BasicReader.GET_TRACKDATA_CIPHER) {
				// The symmetric and public-key track commands share this parser and
				// getTrackDataCipherListener; processError groups the two IDs the same way.
				processResult_onGetTrackCipher(respPacket.getData());

			} else if (mCommandId == BasicReader.GET_TRACKDATA_CIPHER_PUBKEY) {
				processResult_onGetTrackCipher(respPacket.getData());

			} else if (mCommandId == BasicReader.GET_TRACKDATA_PLAIN) {
				processResult_onGetTrackPlain(respPacket.getData());

			} else if (mCommandId == BasicReader.GET_PAN_CIPHER) {
				// The PAN cipher comes from FF0F as hex text and the plain PAN from FF03 as ASCII;
				// each helper checks its own listener.
				processResult_onGetPANCipher(respPacket.getData());
			} else if (mCommandId == BasicReader.GET_PAN_PLAIN) {
				processResult_onGetPanPlain(respPacket.getData());

			} else if (mCommandId == BasicReader.GET_TRACKDATA_PLAIN) {
				processResult_onGetTrackPlain(respPacket.getData());

			} else if (mCommandId == BasicReader.QUERRY_KEY_INFO) {
				if (querryKeyInfoListener != null) {
					// The first data byte decides: 0xFF reports NO_MASTERKEY with a null second
					// argument, and any other byte reports HAS_MATERKEY and passes that byte on.
					// An empty data block is a parse failure.
					byte[] data = respPacket.getData();
					if (data.length > 0) {
						if (((byte) 0xFF) == respPacket.getData()[0]) {
							querryKeyInfoListener.onQuerryKeyInfoSucc(QuerryMasterKeyResult.NO_MASTERKEY, null);

						} else {
							querryKeyInfoListener.onQuerryKeyInfoSucc(QuerryMasterKeyResult.HAS_MATERKEY, respPacket
									.getData()[0]);

						}
					} else {
						processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					}
				}
			} else if (mCommandId == BasicReader.ACQUIRE_TERMINAL_AUTHENTICATION_DATA) {
				if (acquireTerminalAuthenDataListener != null) {
					// The device's authentication data is the whole data block, passed on without
					// TLV parsing.
					acquireTerminalAuthenDataListener.onAcquireTerminalAuthenDataSucc(respPacket.getData());
				}
			} else if (mCommandId == BasicReader.DISPATCH_SERVER_AUTHENTICATION_DATA) {
				if (dispatchServerAuthenDataListener != null) {
					dispatchServerAuthenDataListener.onDispatchServerAuthenDataSucc();
				}
			} else if (mCommandId == BasicReader.ACQUIRE_KEY_LOAD_REQUEST_DATA) {
				if (acquireKeyLoadRequestDataListener != null) {
					// Passed on whole and unparsed, as with the authentication data above.
					acquireKeyLoadRequestDataListener.onAcquireKeyLoadRequestDataSucc(respPacket.getData());
				}
			} else if (mCommandId == BasicReader.UPDATE_MASTERKEY) {
				if (updateMasterKeyListener != null) {
					updateMasterKeyListener.onUpdateMasterKeySucc();
				}
			} else if (mCommandId == BasicReader.UPDATE_MASTER_KEY128) {
				// updateMasterKey128 reuses updateMasterKeyListener, so either update command
				// reports through onUpdateMasterKeySucc.
				if (updateMasterKeyListener != null) {
					updateMasterKeyListener.onUpdateMasterKeySucc();
				}
			} else if (mCommandId == BasicReader.LOAD_MASTERTKEY) {

				if (loadMasterKeyListener != null) {
					// Success is reported only when the reply carries data; a 9000 reply without
					// data produces no callback.
					if (respPacket.getData() != null) {
						Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
						loadMasterKeyListener.onLoadMasterKeySucc();
					}

				}
			} else if (mCommandId == BasicReader.ENTERFIRMWAREUPDATEMODE) {
				if (enterFirmwareUpdateModeListener != null) {
					enterFirmwareUpdateModeListener.onEnterFirmwareUpdateModeSucc();
				}
			} else if (mCommandId == BasicReader.CREATE_KEYPAIR_CODE) {
				// The new public key is the value of FF78, given to the listener as hex text; a
				// reply without data produces no callback.
				if (respPacket.getData() != null) {
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV publicKeyBertlv = hashTable.get("FF78");
					createKeyPairListtener.onCreateKeyPairListtener(ByteUtils.byte2hex(publicKeyBertlv
							.getValueBytes()));
				}
			}

			else if (mCommandId == BasicReader.CIPHER_DATA_COMMAND) {
				if (respPacket.getData() != null) {
					// The encrypted result is the value of FF73, passed on as raw bytes; without
					// data or without FF73 no callback is made.
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
					BERTLV cipherData = hashTable.get("FF73");
					if (cipherData != null) {
						getCipherDataListener.onGetCipherData(cipherData.getValueBytes());
					}
				}
			} else if (mCommandId == BasicReader.WAIT_INPUT_DATA) {
				if (respPacket.getData() != null) {
					// The entered text is FF31 read as ASCII; a reply without FF31 yields an empty
					// string through the success callback instead of an error.
					Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());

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
			} else if (mCommandId == BasicReader.LOAD_QRCODE_PUBKEY) {
				if (loadQrCodePublicKeyListener != null) {
					loadQrCodePublicKeyListener.onLoadQrCodePublicKeySucc();
				}
			} else if (mCommandId == BasicReader.CREATE_QRCODE_IMAGE) {
				if (createQrCodeImageListener != null) {
					createQrCodeImageListener.onCreateQrCodeImageSucc();
				}
			} else if (mCommandId == BasicReader.SEND_COMMAND) {
				// For frames sent raw by sendData: the unpacked data is returned whole as hex
				// text, with no tag lookup.
				if (respPacket.getData() != null) {
					sendCommandListnener.onSendCommandSucc((ByteUtils.byte2hex(respPacket.getData())));
				}
			} else if (mCommandId == BasicReader.GET_SIGNATURE_DATA) {
				// The helper reads FF35 and reports it as hex text.
				processResult_onGetSignatureData(respPacket.getData());
			}
		}
	}

	/**
	 * Only logs, and only when isShowLog is on; the command's result comes later through
	 * processResultOnReceive, processResultOnError or processResultOnTimeout.
	 */
	@Override
	public void processResultOnSendOK() {
		if (isShowLog)
			Log.d(DEBUG_TAG, "Send ok");
	}

	/**
	 * Progress data is dropped; no listener in this class receives it.
	 */
	@Override
	public void processResultOnProgress(byte[] content) {
	}

	/**
	 * Frames under two bytes are rejected before unpacking, and a frame the packer returns as null
	 * is rejected as well. Both count as PARSE_TERMINAL_RESPONSE_FAIL and are routed by the
	 * current mCommandId like any other error.
	 */
	@Override
	public void processResultOnReceive(byte[] content) {
		if (content.length < 2) {
			processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
		} else {
			BasicResponsePacket respPacket = mInstructionPacker.unpacketCmd(content);
			if (respPacket == null) {
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
			} else {
				processRespPacket(respPacket);
			}
		}
	}

	/**
	 * The transport's message text is dropped; the listener gets the description MPosResultCode
	 * holds for code instead.
	 */
	@Override
	public void processResultOnError(int code, String message) {
		processError(code);
	}

	/**
	 * A timeout becomes MPosResultCode.TIMEOUT for whichever command mCommandId holds.
	 */
	@Override
	public void processResultOnTimeout() {
		processError(MPosResultCode.TIMEOUT);
	}

	/**
	 * Delivers code and its MPosResultCode description to the listener of the command in
	 * mCommandId. A user-cancel code goes to cancelListener instead, whatever command was running,
	 * but only when cancelListener is set; otherwise it falls through to the per-command onError
	 * like any other code. Called from the transport callbacks above and from reply branches that
	 * find a bad payload.
	 */
	public void processError(int code) {
		if (isShowLog) {
			Log.e(DEBUG_TAG, "error mCommandId=" + mCommandId);
		}
		// Looked up once here and passed to every branch, so every listener reached through
		// processError sees MPosResultCode's text rather than the transport message.
		String errorInfo = MPosResultCode.getDescription(code);
		if (cancelListener != null && MPosResultCode.MPOS_RET_USER_CANCEL == code) {
			cancelListener.onCancelTradeSucc();
		} else {
			if (mCommandId == BasicReader.RESET) {
				if (resetDeviceListener != null) {
					resetDeviceListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.GET_DEVICE_CAPABILITY) {
				if (getDeviceCapabilityListener != null) {
					getDeviceCapabilityListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.GET_DATE_TIME) {
				if (getDateTimeListener != null) {
					getDateTimeListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.SET_DATE_TIME) {
				if (setDateTimeListener != null) {
					setDateTimeListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.GET_DEVICE_INFO) {
				if (getDeviceInfoListener != null) {
					getDeviceInfoListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.SET_TERMINAL_INFO) {
				if (setTerminalInfoListener != null) {
					setTerminalInfoListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.TEST_COMM_LINK) {
				if (testCommunicationLinkListener != null) {
					testCommunicationLinkListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.CHECK_ICCARD_ON) {
				if (checkICCardOnListener != null) {
					// A failure of this command is reported as false through the success callback;
					// the code and description are not passed on.
					checkICCardOnListener.onCheckICCardOnSucc(false);
				}
			} else if (mCommandId == BasicReader.WAITING_CARD) {
				if (waitingCardListener != null) {
					waitingCardListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.WAITING_CARD_UNPLUG) {

				if (waitingCardUnplugListener != null) {
					waitingCardUnplugListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.POWER_UP_ICCARD) {
				if (powerUpICCardListener != null) {
					powerUpICCardListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.POWER_DOWN_ICCARD) {
				if (powerDownICCardListener != null) {
					powerDownICCardListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.SEND_APDU) {
				if (sendAPDUListener != null) {
					sendAPDUListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.CLEAR_SCREEN_BACKLIGHT_OFF) {
				if (clearScreenAndBackLightOffListener != null) {
					clearScreenAndBackLightOffListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.SET_BACKLIGHT_LEVEL) {

				if (setBackLightLevelListener != null) {
					setBackLightLevelListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.BACKLIGHT_OFF) {
				if (backLightOffListener != null) {
					backLightOffListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.BACKLIGHT_ON) {
				if (backLightOnListener != null) {
					backLightOnListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.CLEAR_SCREEN) {
				if (clearScreenListener != null) {
					clearScreenListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.DISPLAY_LINE) {
				if (displayLinesListener != null) {
					displayLinesListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.DISPLAY_FORMAT) {
				if (displayLinesListener != null) {
					displayLinesListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.BEEP) {
				if (beepListener != null) {
					beepListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.LIGHT_ON) {
				if (lightOnListener != null) {
					lightOnListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.LIGHT_OFF) {
				if (lightOffListener != null) {
					lightOffListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.GET_DEVICE_ELECTRICITY) {
				if (getDeviceElectricityListener != null) {
					getDeviceElectricityListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.RESET_PRINTER) {

			} else if (mCommandId == BasicReader.SET_PRINTER_FORMAT) {

			} else if (mCommandId == BasicReader.PRINT_DATA) {
				if (printListener != null) {
					printListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.PRINT_BITMAP) {

			}
			else if (mCommandId == BasicReader.LOAD_X509_CERT) {
				if (loadX509CrtListener != null) {
					loadX509CrtListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.GET_RSA_PIN) {

				if (requestRSAPinListener != null) {

					requestRSAPinListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.GET_PRINTER_STATE) {

			} else if (mCommandId == BasicReader.WRITE_REVERSAL) {
				if (writeReversalListener != null) {
					writeReversalListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.READ_REVERSAL) {
				if (readReversalListener != null) {
					readReversalListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.CLEAR_REVERSAL) {
				if (clearReversalListener != null) {
					clearReversalListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.ADD_AID) {
				if (addAidListener != null) {
					addAidListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.CLEAR_AIDS) {
				if (clearAidsListener != null) {
					clearAidsListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.DELETE_AID) {
				if (deleteAidListener != null) {
					deleteAidListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.ADD_PUBLIC_KEY) {
				if (addPubKeyListener != null) {
					addPubKeyListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.DELETE_PUBLIC_KEY) {
				if (deletePubKeyListener != null) {
					deletePubKeyListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.CLEAR_PUBLIC_KEY) {

				if (clearPubKeysListener != null) {
					clearPubKeysListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.SET_TLV) {
				if (setTLVListener != null) {
					setTLVListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.CONFIG_DOL) {
				if (configDolListener != null) {
					configDolListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.GET_DOL_DATA) {
				if (getDolDataListener != null) {
					getDolDataListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.EMV_START) {
				if (startEmvTradeListener != null) {
					startEmvTradeListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.EMV_FINAL_SELECT_APPLICATION) {
				if (finalSelectListener != null) {
					finalSelectListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.EMV_PROCESS) {
				if (eMVProcessListener != null) {
					eMVProcessListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.EMV_CONTINUE_PROCESS) {
				if (eMVContinueTradeListener != null) {
					eMVContinueTradeListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.EMV_COMPLETE) {
				if (eMVCompleteListener != null) {
					eMVCompleteListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.EMV_STOP) {
				if (eMVStopListener != null) {
					eMVStopListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.LOAD_TRACK_KEY) {
				if (loadTrackKeyListener != null) {
					loadTrackKeyListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.LOAD_PIN_KEY) {
				if (loadPinKeyListener != null) {
					loadPinKeyListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.LOAD_MAC_KEY) {
				if (loadMacKeyListener != null) {
					loadMacKeyListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.LOAD_SESSION_KEY) {
				if (loadSessionKeyListener != null) {
					loadSessionKeyListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.CAL_MAC) {
				if (calcMacListener != null) {
					calcMacListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.INPUT_PIN) {
				if (inputPinListener != null) {
					inputPinListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.GET_TRACKDATA_CIPHER || mCommandId == BasicReader.GET_TRACKDATA_CIPHER_PUBKEY) {
				if (getTrackDataCipherListener != null) {
					getTrackDataCipherListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.GET_TRACKDATA_PLAIN) {
				if (getTrackDataPlainListener != null) {
					getTrackDataPlainListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.GET_PAN_CIPHER) {
				if (getPANCipherListener != null) {
					getPANCipherListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.GET_PAN_PLAIN) {
				if (getPANListener != null) {
					getPANListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.QUERRY_KEY_INFO) {
				if (querryKeyInfoListener != null) {
					querryKeyInfoListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.ACQUIRE_TERMINAL_AUTHENTICATION_DATA) {
				if (acquireTerminalAuthenDataListener != null) {
					acquireTerminalAuthenDataListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.DISPATCH_SERVER_AUTHENTICATION_DATA) {
				if (dispatchServerAuthenDataListener != null) {
					dispatchServerAuthenDataListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.ACQUIRE_KEY_LOAD_REQUEST_DATA) {
				if (acquireKeyLoadRequestDataListener != null) {
					acquireKeyLoadRequestDataListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.UPDATE_MASTERKEY) {
				if (updateMasterKeyListener != null) {
					updateMasterKeyListener.onError(code, errorInfo);
				}
			} else if (mCommandId == BasicReader.LOAD_MASTERTKEY) {
				if (loadMasterKeyListener != null) {
					loadMasterKeyListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.ENTERFIRMWAREUPDATEMODE) {
				if (enterFirmwareUpdateModeListener != null) {
					enterFirmwareUpdateModeListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.GET_KEYBOARD_KEY) {
				if (keyBoardInputListener != null) {
					keyBoardInputListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.GET_KEYBOARD_KEY) {
				if (keyBoardInputListener != null) {
					keyBoardInputListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.GET_MPOS_BASICPARAM) {
				// Each listener that is set gets the error, as both may get the success reply.
				if (getTraceNOListener != null) {
					getTraceNOListener.onError(code, errorInfo);
				}
				if (getTaximeterDataListener != null) {
					getTaximeterDataListener.onError(code, errorInfo);
				}

			} else if (mCommandId == BasicReader.SET_MPOS_BASICPARAM) {
				if (setTraceNOListener != null) {
					setTraceNOListener.onError(code, errorInfo);

				}

			} else if (mCommandId == BasicReader.QPBOC_START) {
				if (qpbocStartListener != null) {
					qpbocStartListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.READ_QPBOC_OFFLINEFLOW) {
				if (readOfflineFlowListener != null) {
					readOfflineFlowListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.DELETE_QPBOC_OFFLINEFLOW) {
				if (deleteOfflineFlowListener != null) {
					deleteOfflineFlowListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.DELETE_ALLQPBOC_OFFLINEFLOW) {
				if (deleteAllOfflineFlow != null) {
					deleteAllOfflineFlow.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.COUNT_QPBOC_OFFLINEFLOW) {
				if (getOfflineFlowNum != null) {
					getOfflineFlowNum.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.CREATE_KEYPAIR_CODE) {
				if (createKeyPairListtener != null) {
					createKeyPairListtener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.UPDATE_MASTER_KEY128) {
				if (updateMasterKeyListener != null) {
					updateMasterKeyListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.CIPHER_DATA_COMMAND) {
				if (getCipherDataListener != null) {
					getCipherDataListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.WAIT_INPUT_DATA) {
				if (waitForInputDataListener != null) {
					waitForInputDataListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.SEND_COMMAND) {
				if (sendCommandListnener != null) {
					sendCommandListnener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.LOAD_QRCODE_PUBKEY) {
				if (loadQrCodePublicKeyListener != null) {
					loadQrCodePublicKeyListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.CREATE_QRCODE_IMAGE) {
				if (createQrCodeImageListener != null) {
					createQrCodeImageListener.onError(code, errorInfo);

				}
			} else if (mCommandId == BasicReader.GET_SIGNATURE_DATA) {
				if (getSignatureDataListener != null) {
					getSignatureDataListener.onError(code, errorInfo);

				}
			}
		}
	}

	/************************************************************** 发送指令的方法 ****************** */
	/************************************* 设备管理 ****************************************************** */

	/******
	 * <interfacename>reset</interfacename>
	 */
	public synchronized void resetDevice(ResetDeviceListener listener) {
		// The request methods below follow one order: store the listener, set mCommandId, build
		// the packet, send. The first two must come before sending, because the reply, an error or
		// a timeout is routed only through mCommandId and the listener fields. Most of them are
		// synchronized on this instance, so two callers cannot interleave these steps; in most of
		// them an exception while building or sending is only printed and the listener then gets
		// no callback.
		resetDeviceListener = listener;
		mCommandId = BasicReader.RESET;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetResetDeviceCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/****** <interfacename>getDeviceCapability</interfacename> */
	public synchronized void getDeviceCapability(GetDeviceCapabilityListener listener) {
		// The reply is decoded by processResult_onGetDeviceCapability from tag FF2F.
		getDeviceCapabilityListener = listener;
		mCommandId = BasicReader.GET_DEVICE_CAPABILITY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDeviceCapabilityCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/******
	 * <interfacename>waitingDeviceKeyBoard(等待读卡器的键盘输入) </interfacename>
	 */
	public synchronized void waitingDeviceKeyBoard(String amount, List<String> des,
			GetDeviceKeyBoardListener GetDeviceKeyBoardListener, int timeout) {
		// timeout goes both into the packet and to request. The GET_KEYBOARD_KEY branch turns the
		// reply's first byte into confirm, cancel or timeout.
		keyBoardInputListener = GetDeviceKeyBoardListener;
		mCommandId = BasicReader.GET_KEYBOARD_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetWaitingKeyboard(amount, des, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/******
	 * <interfacename>set trace no(设置流水号)</interfacename>
	 * <params>
	 * 
	 * @param userData
	 *            用户数据
	 * @param timeout
	 *            超时时间 </params>
	 */
	public synchronized void setTraceNO(UserData userData, SetUserDataListener setTraceNOListener, int timeout) {
		// userData is handed to packetSetTraceNO and timeout goes both into the packet and to
		// request; the reply is status only.
		this.setTraceNOListener = setTraceNOListener;
		mCommandId = BasicReader.SET_MPOS_BASICPARAM;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSetTraceNO(userData, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 获取流水号 */
	public synchronized void getTraceNO(int type, GetUserDataListener traceNO, int timeout) {
		// type is handed unchanged to packetGetTraceNO; the GET_MPOS_BASICPARAM branch returns the
		// batch and trace text through getTraceNOListener.
		this.getTraceNOListener = traceNO;
		mCommandId = BasicReader.GET_MPOS_BASICPARAM;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetTraceNO(type, timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 获取计价数据 */
	public synchronized void getTaximeterData(GetTaximeterDataListener listener, int timeout){
		// Sends the same GET_MPOS_BASICPARAM command as getTraceNO, with type 99, so the reply
		// branch also calls getTraceNOListener, whatever an earlier getTraceNO call left there.
		this.getTaximeterDataListener = listener;
		mCommandId = BasicReader.GET_MPOS_BASICPARAM;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetTraceNO(99,
					timeout);
			request(rqPacket, timeout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>获取读卡器时间（get date time）</interfacename>
	 */
	public synchronized void getDateTime(GetDateTimeListener listener) {
		// The GET_DATE_TIME branch passes the reply on as ASCII text.
		getDateTimeListener = listener;
		mCommandId = BasicReader.GET_DATE_TIME;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDateTimeCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>set date time</interfacename>
	 */
	public synchronized void setDateTime(String params, SetDateTimeListener listener) {
		// params goes to packetSetDateTimeCmd unchanged; no format check is made here.
		setDateTimeListener = listener;
		mCommandId = BasicReader.SET_DATE_TIME;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSetDateTimeCmd(params);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>get device info</interfacename>
	 */
	public synchronized void getDeviceInfo(GetDeviceInfoListener listener, byte manufacturerCode) {
		getDeviceInfoListener = listener;
		// Stored in the static field before sending, so the GET_DEVICE_INFO branch can compare it
		// with the byte in FF1C.
		BasicReader.manufacturerCode = manufacturerCode;
		mCommandId = BasicReader.GET_DEVICE_INFO;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDeviceInfo();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>set terminal info 设置终端信息</interfacename>
	 */
	public synchronized void setTerminalInfo(MPosTerminalInfo terminalInfo, SetTerminalInfoListener linstener) {
		this.setTerminalInfoListener = linstener;
		mCommandId = BasicReader.SET_TERMINAL_INFO;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSetTerminalInfo(terminalInfo);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>test_communication link</interfacename>
	 */
	public synchronized void testCommunicationLink(TestCommunicationLinkListener testCommunicationLinkListener) {
		// A 9000 reply is the whole test; no data is read from it.
		this.testCommunicationLinkListener = testCommunicationLinkListener;
		mCommandId = BasicReader.TEST_COMM_LINK;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetTestCommLink();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************************* ICCard Operater ****************************************************** */

	/******
	 * <interfacename>check_iccard_on</interfacename>
	 */
	public synchronized void checkICCardOn(CheckICCardOnListener listener) {
		// Success reports true; any error reports false through the same callback.
		checkICCardOnListener = listener;
		mCommandId = BasicReader.CHECK_ICCARD_ON;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetCheckICCardOn();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename> waiting card 等待读卡</interfacename>
	 */
	public synchronized void waitingCard(WaitCardType waitCardTypeList, String amount, String recordNumber, int timeOut,
			WaitingCardListener waitingCardListener) {
		// timeOut only goes into the packet; the wait passed to request is fixed at 60000 whatever
		// timeOut is. The reply's FF4E byte tells IC, magnetic or RF card.
		this.waitingCardListener = waitingCardListener;
		mCommandId = BasicReader.WAITING_CARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetWaitingCard(waitCardTypeList, amount, recordNumber,
					timeOut);
			request(rqPacket, 60000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>waiting card unplug</interfacename>
	 */
	public synchronized void waitingCardUnplug(int timeout, WaitingCardUnplugListener waitingCardUnplugListener) {
		// timeout only goes into the packet; request is called without one.
		this.waitingCardUnplugListener = waitingCardUnplugListener;
		mCommandId = BasicReader.WAITING_CARD_UNPLUG;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetWaitingCardUnplug(timeout);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>power up iccard</interfacename>
	 */
	public synchronized void powerUpICCard(byte slot, PowerUpICCardListener powerUpICCardListener) {
		// slot is handed to the packer unchanged; the reply is status only, as is the reply to
		// powerDownICCard below.
		this.powerUpICCardListener = powerUpICCardListener;
		mCommandId = BasicReader.POWER_UP_ICCARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetPowerUpICCard(slot);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>power down iccard</interfacename>
	 */
	public synchronized void powerDownICCard(byte slot, PowerDownICCardListener powerDownICCardListener) {
		this.powerDownICCardListener = powerDownICCardListener;
		mCommandId = BasicReader.POWER_DOWN_ICCARD;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetPowerDownICCard(slot);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>send apdu</interfacename>
	 */
	public synchronized void sendAPDU(byte slot, byte[] apdu, SendAPDUListener sendAPDUListener) {
		// slot and apdu go to packetSendAPDU; the reply's FF4D value comes back as the card's
		// response bytes.
		this.sendAPDUListener = sendAPDUListener;
		mCommandId = BasicReader.SEND_APDU;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSendAPDU(slot, apdu);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************************* 显示操作 ****************************************************** */

	/******
	 * <interfacename>clear screen and backlight off</interfacename>
	 */
	public synchronized void clearScreenAndBackLightOff(ClearScreenAndBackLightOffListener listener) {
		this.clearScreenAndBackLightOffListener = listener;
		mCommandId = BasicReader.CLEAR_SCREEN_BACKLIGHT_OFF;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClearScreenAndBackLightOff();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>set backlight level</interfacename>
	 */
	public synchronized void setBackLightLevel(byte level, SetBackLightLevelListener listener) {
		// level is passed to the packer without a range check.
		this.setBackLightLevelListener = listener;
		mCommandId = BasicReader.SET_BACKLIGHT_LEVEL;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSetBackLightLevel(level);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>Backlight Off</interfacename>
	 */
	public synchronized void BackLightOff(BackLightOffListener listener) {
		backLightOffListener = listener;
		mCommandId = BasicReader.BACKLIGHT_OFF;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetBackLightOffCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>backlighton</interfacename>
	 */
	public synchronized void BackLightOn(BackLightOnListener listener) {
		backLightOnListener = listener;
		mCommandId = BasicReader.BACKLIGHT_ON;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetBackLightOnCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>clear screen</interfacename>
	 */
	public synchronized void clearScreen(ClearScreenListener listener) {
		this.clearScreenListener = listener;
		mCommandId = BasicReader.CLEAR_SCREEN;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClsCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>display lines</interfacename>
	 */
	public synchronized void displayLines(int row, int col, String str, boolean isKeep, int timeOut,
			DisplayLinesListener listener) {
		// Unlike displayFormattedLines, timeOut only goes into the packet and request is called
		// without one.
		this.displayLinesListener = listener;
		mCommandId = BasicReader.DISPLAY_LINE;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetDisplayCmd(row, col, str, isKeep, timeOut);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示格式
	 * */
	public synchronized void displayFormattedLines(ArrayList<MPosScreenLine> lines, boolean isKeep, int timeOut,
			DisplayLinesListener listener) {
		// timeOut goes both into the packet and to request; shares displayLinesListener with
		// displayLines.
		this.displayLinesListener = listener;
		mCommandId = BasicReader.DISPLAY_FORMAT;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetDisplayFormattedLines(lines, isKeep, timeOut);
			request(rqPacket, timeOut);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>beep timeout</interfacename>
	 */
	public synchronized void beep(int totalTime, BeepListener listener) {
		// totalTime only goes into the packet; request is called without a timeout.
		this.beepListener = listener;
		mCommandId = BasicReader.BEEP;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetBeepCmd(totalTime);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>开灯</interfacename>
	 */
	public synchronized void LightOn(LightOnListener listener) {
		// LightOn and LightOff use the same packet builder with 0x01 and 0x00 and differ only in
		// the command ID that routes the reply.
		lightOnListener = listener;
		mCommandId = BasicReader.LIGHT_ON;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetControlLightCmd(0x01);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>关灯</interfacename>
	 */
	public synchronized void LightOff(LightOffListener listener) {
		lightOffListener = listener;
		mCommandId = BasicReader.LIGHT_OFF;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetControlLightCmd(0x00);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/******
	 * <interfacename>get device electricity</interfacename>
	 */
	public synchronized void getDeviceElectricity(GetDeviceElectricityListener listener) {
		// The reply's FF54 byte is mapped to a DeviceElectricity level.
		this.getDeviceElectricityListener = listener;
		mCommandId = BasicReader.GET_DEVICE_ELECTRICITY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDeviceElectricity();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>打印</interfacename>
	 */
	public synchronized void print(int fontNum, ArrayList<MPosPrintLine> data, int startPos, PrintListener listener) {
		// fontNum and data go to the packer, while startPos is passed to request in its timeout
		// position. Unlike most senders, an exception here reports OTHER_ERROR to printListener
		// through processError.
		this.printListener = listener;
		mCommandId = BasicReader.PRINT_DATA;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetPrintCmd(fontNum, data);
			request(rqPacket, startPos);
		} catch (Exception e) {
			processError(MPosResultCode.OTHER_ERROR);
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>打印位图</interfacename>
	 */
	public synchronized void printBitMap(int pageCount, ArrayList<MPosPrintLine> data, int timeout,
			PrintListener listener) {
		// Builds the packet with packetPrintCmd, the same builder print uses, with pageCount in
		// its first argument, and routes the reply as PRINT_DATA; timeout goes to request.
		this.printListener = listener;
		mCommandId = BasicReader.PRINT_DATA;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetPrintCmd(pageCount, data);
			request(rqPacket, timeout);
		} catch (Exception e) {
			processError(MPosResultCode.OTHER_ERROR);
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>load x509certification </interfacename>
	 */
	public synchronized void loadX509Crt(byte keyIndex, byte[] cert, LoadX509CrtListener listener) {
		// keyIndex and the certificate bytes go to the packer; the reply is status only.
		loadX509CrtListener = listener;
		mCommandId = BasicReader.LOAD_X509_CERT;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packLoadX509CertCmd(keyIndex, cert);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>rsa pin</interfacename>
	 */
	public synchronized void requestRSAPin(byte keyIndex, String pan, RequestRSAPinListener listener) {
		// keyIndex goes to packReadX509PinCmd; the reply's FF48 value is passed to
		// onRequestRSAPinSucc.
		requestRSAPinListener = listener;
		mCommandId = BasicReader.GET_RSA_PIN;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packReadX509PinCmd(keyIndex);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>write reversal</interfacename>
	 */
	public synchronized void writeReversal(byte[] reversalData, WriteReversalListener listener) {
		// reversalData goes to the packer unchanged; the reply is status only.
		writeReversalListener = listener;
		mCommandId = BasicReader.WRITE_REVERSAL;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetWriteReversalCmd(reversalData);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>read reversal</interfacename>
	 */
	public synchronized void readReversal(ReadReversalListener listener) {
		// The reply's FF5E value is returned by processResult_onReadReversal.
		readReversalListener = listener;
		mCommandId = BasicReader.READ_REVERSAL;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetReadReversalCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>clear reversal</interfacename>
	 */
	public synchronized void clearReversal(ClearReversalListener listener) {
		this.clearReversalListener = listener;
		mCommandId = BasicReader.CLEAR_REVERSAL;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClearReversalCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************************* EMV IC卡操作 ****************************************************** */

	/******
	 * <interfacename>add aid(add_aids)</interfacename>
	 */
	public synchronized void AddAid(MPosAID mPosAID, AddAidListener listener) {
		// Builds the AID record from an MPosAID; the overload below passes raw bytes to the packer
		// instead. Both report through addAidListener.
		this.addAidListener = listener;
		mCommandId = BasicReader.ADD_AID;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetAddAIDCmd(mPosAID);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 增加aid 接口
	 * */
	public synchronized void AddAid(byte[] params, AddAidListener listener) {
		this.addAidListener = listener;
		mCommandId = BasicReader.ADD_AID;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetAddAIDCmd(params);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>clear aids</interfacename>
	 */
	public synchronized void clearAids(ClearAidsListener listener) {
		this.clearAidsListener = listener;
		mCommandId = BasicReader.CLEAR_AIDS;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClearAidCmd();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>delete aid</interfacename>
	 */
	public synchronized void deleteAid(MPosDeleteAIDParameter aidData, DeleteAidListener listener) {
		this.deleteAidListener = listener;
		mCommandId = BasicReader.DELETE_AID;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetDeleteAid(aidData);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>add public key</interfacename>
	 */
	public synchronized void addPubKey(MPosAddPublicKeyParameter keyData, AddPubKeyListener listener) {
		// Builds the key from an MPosAddPublicKeyParameter; the overload below passes raw bytes
		// instead. Both report through addPubKeyListener.
		addPubKeyListener = listener;
		mCommandId = BasicReader.ADD_PUBLIC_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(keyData);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void addPubKey(byte[] params, AddPubKeyListener addPubKeyListener) {
		this.addPubKeyListener = addPubKeyListener;
		mCommandId = BasicReader.ADD_PUBLIC_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(params);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>delete pub key</interfacename>
	 */
	public synchronized void deletePubKey(MPosDeletePublicKeyParameter keyData, DeletePubKeyListener listener) {
		deletePubKeyListener = listener;
		mCommandId = BasicReader.DELETE_PUBLIC_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetDeletePubKeyCmd(keyData);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>clear public key</interfacename>
	 */
	public synchronized void clearPubKey(byte zero, ClearPubKeysListener listener) {
		// zero is passed to packetClearPubKeyCmd unchanged.
		clearPubKeysListener = listener;
		mCommandId = BasicReader.CLEAR_PUBLIC_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetClearPubKeyCmd(zero);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>set tlv</interfacename>
	 */
	public synchronized void setTLVCmd(List<BERTLV> tlvList, SetTLVListener listener) {
		// tlvList is packed by packetSetTLVCmd; the reply is status only.
		setTLVListener = listener;
		mCommandId = BasicReader.SET_TLV;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetSetTLVCmd(tlvList);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>config dol</interfacename>
	 */
	public synchronized void configDOL(DOLType domType, List<String> conDOLs, ConfigDolListener listener) {
		// domType and the tag list go to packetConfigDOL; getDOLData returns the raw data block
		// for a DOLType.
		configDolListener = listener;
		mCommandId = BasicReader.CONFIG_DOL;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetConfigDOL(domType, conDOLs);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>get dol data</interfacename>
	 */
	public synchronized void getDOLData(DOLType domType, GetDolDataListener listener) {
		getDolDataListener = listener;
		mCommandId = BasicReader.GET_DOL_DATA;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDOLPacket(domType);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>start emv trade</interfacename>
	 */
	public synchronized void startEMVTrade(MPosEMVStartParameter params, StartEmvTradeListener listener) {
		// Waits a fixed 60000 on request; the reply's FF71 byte decides SELECT_COMPLETE,
		// SELECT_MANUAL or IC_CARD_FALLBACK.
		startEmvTradeListener = listener;
		mCommandId = BasicReader.EMV_START;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetStartEMVTradeCmd(params);
			request(rqPacket, 60000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>final select</interfacename>
	 */
	public synchronized void finalSelectCmd(MPosCandidateAID params, FinalSelectListener listener) {
		// Sends the chosen candidate; the reply is decoded the same way as startEMVTrade's.
		finalSelectListener = listener;
		mCommandId = BasicReader.EMV_FINAL_SELECT_APPLICATION;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetFinalSelectCmd(params);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>emv process</interfacename>
	 */
	public synchronized void EMVProcess(List<BERTLV> tlvs, EMVProcessListener listener) {
		// tlvs is packed by packetEMVProcessCmd; a successful reply gives the cardholder
		// verification method, the PAN and optional card fields.
		eMVProcessListener = listener;
		mCommandId = BasicReader.EMV_PROCESS;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetEMVProcessCmd(tlvs);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>emv continue trade</interfacename>
	 */
	public synchronized void EMVContinueTrade(MPosCardHolderValidResult result, EMVContinueTradeListener listener) {
		// The validation result is packed by packetEMVContinueTradeCmd; the reply gives APPROVE,
		// DENIAL or ONLINE_REQUEST, with a DOL for the first and last.
		eMVContinueTradeListener = listener;
		mCommandId = BasicReader.EMV_CONTINUE_PROCESS;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetEMVContinueTradeCmd(result);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>emv complete</interfacename>
	 */
	public synchronized void EMVComplete(MPosPBOCOnlineData onlineResult, EMVCompleteListener listener) {
		// onlineResult is packed by packetEMVComplete; the reply's FF71 and FF56 give the AC
		// outcome and the response DOL.
		eMVCompleteListener = listener;
		mCommandId = BasicReader.EMV_COMPLETE;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetEMVComplete(onlineResult);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>stop emv</interfacename>
	 */
	public synchronized void EMVStop(EMVStopListener listener) {
		this.eMVStopListener = listener;
		mCommandId = BasicReader.EMV_STOP;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetEMVStop();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * params is packed by packetQpbocStart; the reply's one-byte FF71 gives the QpbocStartTrade
	 * outcome.
	 */
	public synchronized void qpbocStartTrade(MPosQPBOCStartTradeParameter params, QpbocStartListener listener) {
		this.qpbocStartListener = listener;
		mCommandId = BasicReader.QPBOC_START;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetQpbocStart(params);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The offline-flow commands share packetOfflineFlow and differ by its first argument: 33 here,
	 * 34 to delete one record, 35 to count, 36 to delete all. nIndex picks the record; the count
	 * and delete-all calls pass 0.
	 */
	public synchronized void readAOfflineFlow(int nIndex, ReadOfflineFlowListener listener) {
		this.readOfflineFlowListener = listener;
		mCommandId = BasicReader.READ_QPBOC_OFFLINEFLOW;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetOfflineFlow((byte) 33, nIndex);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sub-command 35 with index 0; the reply's FF77 value is read as decimal digits.
	 */
	public synchronized void getOfflineFlowNum(GetOfflineFlowNumListener listener) {
		this.getOfflineFlowNum = listener;
		mCommandId = BasicReader.COUNT_QPBOC_OFFLINEFLOW;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetOfflineFlow((byte) 35, 0);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sub-command 34 with the record index; the reply is status only.
	 */
	public synchronized void deleteAOfflineFlow(int nIndex, DeleteOfflineFlowListener listener) {
		this.deleteOfflineFlowListener = listener;
		mCommandId = BasicReader.DELETE_QPBOC_OFFLINEFLOW;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 34,
					nIndex);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Clear All Offline Flow */
	public synchronized void deleteAllOffilineFlow(DeleteAllOfflineFlowListener listener) {
		// Sub-command 36 with index 0; the reply is status only.
		this.deleteAllOfflineFlow = listener;
		mCommandId = BasicReader.DELETE_ALLQPBOC_OFFLINEFLOW;
		try {
			AbstractPacket rqPacket = mInstructionPacker
					.packetOfflineFlow((byte) 36, 0);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>load track key</interfacename>
	 */
	public synchronized void loadTrackKey(LoadKeyParameter data, LoadTrackKeyListener listener) {
		// The four key loaders here and below each pass a LoadKeyParameter to their own packer
		// method and get status-only replies.
		this.loadTrackKeyListener = listener;
		mCommandId = BasicReader.LOAD_TRACK_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetLoadTrackKeyCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>加载PIN key</interfacename>
	 * <for>loadPinKey</for>
	 */
	public synchronized void loadPinKey(LoadKeyParameter data, LoadPinKeyListener listener) {
		this.loadPinKeyListener = listener;
		mCommandId = BasicReader.LOAD_PIN_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetLoadPinKeyCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>加载Mac Key</interfacename>
	 * <for> loadMacKey</for>
	 */
	public synchronized void loadMacKey(LoadKeyParameter data, LoadMacKeyListener listener) {
		this.loadMacKeyListener = listener;
		mCommandId = BasicReader.LOAD_MAC_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetLoadMacKeyCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>load session key</interfacename>
	 */
	public synchronized void loadSessionKey(LoadKeyParameter data, LoadSessionKeyListener listener) {
		this.loadSessionKeyListener = listener;
		mCommandId = BasicReader.LOAD_SESSION_KEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetLoadSessionKeyCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>calculate mac</interfacename>
	 */
	public synchronized void calculateMac(MPocCalculateMacDataIn data, CalcMacListener listener) {
		// The MAC comes back in FF0E of the reply.
		this.calcMacListener = listener;
		mCommandId = BasicReader.CAL_MAC;
		try {
			AbstractPacket rqPacket = mInstructionPacker.pakcetCalculateMacCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>input pin</interfacename>
	 */
	public synchronized void inputPin(MPosInputPinDataIn data, InputPinListener listener) {
		this.inputPinListener = listener;
		mCommandId = BasicReader.INPUT_PIN;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetInputPinCmd(data);
			// A fixed 90000 wait, longer than the other fixed waits in this class; the result
			// comes back in FF07.
			request(rqPacket, 90000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>get track data cipher</interfacename>
	 */
	public synchronized void getTrackDataCipher(MPosTrackParameter data, GetTrackDataCipherListener listener) {
		// Encrypted tracks come back as hex text; processResult_onGetTrackCipher holds the tag
		// rules.
		this.getTrackDataCipherListener = listener;
		mCommandId = BasicReader.GET_TRACKDATA_CIPHER;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetTrackDataCipherCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>get track data cipher pub key</interfacename>
	 */
	public synchronized void getTrackDataCipherPubKey(String pan, String orderNum, GetTrackDataCipherListener listener) {
		// pan and orderNum go to the public-key packet builder; the reply uses the same parser and
		// listener as getTrackDataCipher.
		this.getTrackDataCipherListener = listener;
		mCommandId = BasicReader.GET_TRACKDATA_CIPHER_PUBKEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetTrackDataCipherForPubKeyCmd(pan, orderNum);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>get track data plain</interfacename>
	 */
	public synchronized void getTrackDataPlain(MPosTrackParameter data, GetTrackDataPlainListener listener) {
		// All three plain tracks must be present in the reply.
		this.getTrackDataPlainListener = listener;
		mCommandId = BasicReader.GET_TRACKDATA_PLAIN;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetTrackDataPlainCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>get pan</interfacename>
	 */
	public synchronized void getPANPlain(PANParameter data, GetPANListener listener) {
		// The plain PAN comes back from FF03 as ASCII.
		this.getPANListener = listener;
		mCommandId = BasicReader.GET_PAN_PLAIN;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetPANPlainCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>get pan cipher</interfacename>
	 */
	public synchronized void getPANCipher(PANParameter data, GetPANCipherListener listener) {
		// The PAN cipher comes back from FF0F as hex text.
		this.getPANCipherListener = listener;
		mCommandId = BasicReader.GET_PAN_CIPHER;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetPANCipherCmd(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************** 安全支付接口封装 start ************/

	/******
	 * <interfacename>querryKeyInfo</interfacename>
	 */
	public synchronized void querryKeyInfo(QuerryKeyInfoListener listener) {
		// The first reply byte tells whether a master key exists.
		this.querryKeyInfoListener = listener;
		mCommandId = BasicReader.QUERRY_KEY_INFO;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetQuerryKeyInfoCMD();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>acquire terminal authentication data</interfacename>
	 */
	public synchronized void acquireTerminalAuthenticationData(AcquireTerminalAuthenDataListener listener) {
		// The raw reply data is returned without parsing.
		this.acquireTerminalAuthenDataListener = listener;
		mCommandId = BasicReader.ACQUIRE_TERMINAL_AUTHENTICATION_DATA;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetAcquireTerminalAuthenticationDataCMD();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * display, line, modeFlag, format and timeout all go into the packet, and request is called
	 * without a timeout. The entered text comes back in FF31.
	 */
	public synchronized void waitForInputData(String display, byte line, byte modeFlag, byte format, int timeout, WaitForInputDataListener listener) {
		this.waitForInputDataListener = listener;
		mCommandId = BasicReader.WAIT_INPUT_DATA;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetWaitForInputCMD(display, line, modeFlag, format,timeout);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <interfacename>dispatchServerAuthenticationData</interfacename> 下发服务器认证数据
	 */
	public synchronized void dispatchServerAuthenticationData(byte[] data, DispatchServerAuthenDataListener listener) {
		// data is passed to the packer as given; the reply is status only.
		this.dispatchServerAuthenDataListener = listener;
		mCommandId = BasicReader.DISPATCH_SERVER_AUTHENTICATION_DATA;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetDispatchServerAuthenticationDataCMD(data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>acquireKeyLoadRequestData(获取密钥下载请求数据)</interfacename>
	 */
	public synchronized void acquireKeyLoadRequestData(AcquireKeyLoadRequestDataListener listener) {
		// The raw reply data is returned for the key-load request.
		this.acquireKeyLoadRequestDataListener = listener;
		mCommandId = BasicReader.ACQUIRE_KEY_LOAD_REQUEST_DATA;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetAcquireKeyLoadRequestDataCMD();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******
	 * <interfacename>updateMasterKey(更新主密钥)</interfacename>
	 */
	public synchronized void updateMasterKey(byte[] params, UpdateMasterKeyListener listener) {
		// params go to packetUpdateMasterKeyCMD; reports through the listener shared with
		// updateMasterKey128.
		this.updateMasterKeyListener = listener;
		mCommandId = BasicReader.UPDATE_MASTERKEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetUpdateMasterKeyCMD(params);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************** 安全支付接口封装 end ************/

	public static final long SEND_COMMAND = 0xFFFFFFFFFFFFFFFFL;

	/**
	 * Bypasses mInstructionPacker on the way out: serverData goes to exchangeData as is. A reply
	 * matched to SEND_COMMAND is returned whole as hex text.
	 */
	public void sendData(byte[] serverData, int timeout, SendCommandListnener listener) {
		mCommandId = SEND_COMMAND;
		this.sendCommandListnener = listener;
		super.exchangeData(serverData, timeout);
	}

	/**
	 * keyIndex is a boxed Byte passed to the packer as is; success is reported only for a reply
	 * with data.
	 */
	public synchronized void loadMasterKey(Byte keyIndex, byte[] params, LoadMasterKeyListener listener) {
		this.loadMasterKeyListener = listener;
		mCommandId = BasicReader.LOAD_MASTERTKEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetLoadMasterKeyCMD(keyIndex, params);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <interfacename>enterFirmwareUpdateMode(进入固件更新模式)</interfacename>
	 */
	public void enterFirmwareUpdateMode(EnterFirmwareUpdateModeListener listener) {
		this.enterFirmwareUpdateModeListener = listener;
		mCommandId = BasicReader.ENTERFIRMWAREUPDATEMODE;
		// A fixed twelve-byte frame sent raw through exchangeData, bypassing the packer; none of
		// its bytes come from a parameter.
		byte[] params = new byte[] { (byte) 0xF6, (byte) 0x00, (byte) 0x07, (byte) 0x53, (byte) 0x44, (byte) 0xDD,
				(byte) 0x5A, (byte) 0xA5, (byte) 0x00, (byte) 0xFF, (byte) 0xCA, (byte) 0x03 };
		// 1000 * 20 = 20000, passed as the exchangeData timeout.
		int timeout = 1000 * 20;
		super.exchangeData(params, timeout);
	}

	/**
	 * Hands the file path to the parent's updateFirmware; progress and result go to callback
	 * rather than to any listener here, and mCommandId is left unchanged.
	 */
	public void updateFirmwareInner(String filePath, DownloadCallback callback) {
		super.updateFirmware(filePath, callback);
	}

	/**
	 * 生成公私钥对
	 * **/
	public synchronized void createKeyPair(CreateKeyPairListtener listener) {
		// The reply's FF78 value comes back as hex text.
		this.createKeyPairListtener = listener;
		mCommandId = BasicReader.CREATE_KEYPAIR_CODE;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetCreateKeyPairCMD();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载云公钥
	 * **/
	public synchronized void loadQrcodePubKey(byte[] keyData, LoadQrCodePublicKeyListener loadQrCodePublicKeyListener) {
		// keyData goes to LoadQrCodePublicKeyListenerCMD; the reply is status only.
		this.loadQrCodePublicKeyListener = loadQrCodePublicKeyListener;
		mCommandId = BasicReader.LOAD_QRCODE_PUBKEY;
		try {
			AbstractPacket rqPacket = mInstructionPacker.LoadQrCodePublicKeyListenerCMD(keyData);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 生成二维码图片
	 * **/
	public synchronized void craeteQrcodImage(String data, byte timeLimite,
			CreateQrCodeImageListener createQrCodeImageListener) {
		// data and timeLimite go to the packer; the reply is status only.
		this.createQrCodeImageListener = createQrCodeImageListener;
		mCommandId = BasicReader.CREATE_QRCODE_IMAGE;
		try {
			AbstractPacket rqPacket = mInstructionPacker.CreateQrCodeImageListenerCMD(data, timeLimite);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新主密钥
	 * **/
	public synchronized void updateMasterKey128(Byte keyIndex, String encryptedMasterKey, String KCV,
			UpdateMasterKeyListener updateMasterKeyListener) {
		// Sets UPDATE_MASTER_KEY128 but shares updateMasterKeyListener with updateMasterKey;
		// keyIndex, encryptedMasterKey and KCV go to the packer as given.
		this.updateMasterKeyListener = updateMasterKeyListener;
		mCommandId = BasicReader.UPDATE_MASTER_KEY128;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetUpdateMasterKey128CMD(keyIndex, encryptedMasterKey, KCV);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 工作密钥加密
	 * **/
	public synchronized void cipherData(byte keyIndex, byte[] data, GetCipherDataListener getCipherDataListener) {
		// keyIndex and data go to the packer; the result comes back in FF73.
		this.getCipherDataListener = getCipherDataListener;
		mCommandId = BasicReader.CIPHER_DATA_COMMAND;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetDataCipherCMD(keyIndex, data);
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * timeout_s goes into the packet and, multiplied by 1000, to request: 30 becomes 30000.
	 */
	public synchronized void getSignatureData(int timeout_s, byte[] signatureAttributes, GetSignatureDataListener getSignatureDataListener) {
		this.mCommandId = GET_SIGNATURE_DATA;
		this.getSignatureDataListener = getSignatureDataListener;
		try {
			AbstractPacket rqPacket = mInstructionPacker.packetGetSignatureDataCMD(timeout_s, signatureAttributes);
			request(rqPacket, timeout_s * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs FF2F in the reply; its raw bytes go to the MPosCapability constructor.
	 */
	private void processResult_onGetDeviceCapability(byte[] data) {
		if (getDeviceCapabilityListener != null) {
			Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);
			BERTLV hardwareSNTlv = tlvHashTable.get("FF2F".toUpperCase());
			if (hardwareSNTlv == null) {
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
			} else {
				MPosCapability capability = new MPosCapability(hardwareSNTlv.getValueBytes());
				getDeviceCapabilityListener.onGetDeviceCapabilitySucc(capability);
			}
		}
	}

	/**
	 * Needs FF5E; its value bytes go to the listener unchanged.
	 */
	private void processResult_onReadReversal(byte[] data) {
		if (readReversalListener != null) {
			Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);
			BERTLV reversalTlv = tlvHashTable.get("FF5E".toUpperCase());
			if (reversalTlv == null) {
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
			} else {
				readReversalListener.onReadReversalSucc(reversalTlv.getValueBytes());
			}
		}
	}

	/**
	 * Fills an MPosDeviceInfo from whichever tags are present; a missing tag leaves its field at
	 * the object's default and is not an error here. Text fields are read as US-ASCII, FF69 and
	 * FF6A are kept as raw bytes, and DF01 becomes hex text.
	 */
	private MPosDeviceInfo processResult_onGetDeviceInfo(byte[] data) {
		MPosDeviceInfo deviceInfo = new MPosDeviceInfo();

		Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);

		BERTLV manufacturerCodeTLV = tlvHashTable.get("FF1C".toUpperCase());
		// FF1C is taken only when exactly one byte long; otherwise manufacturerCode stays null and
		// the GET_DEVICE_INFO branch skips its manufacturer check.
		if (manufacturerCodeTLV != null && manufacturerCodeTLV.getValueBytes() != null && manufacturerCodeTLV.getValueBytes().length == 1) {
			deviceInfo.manufacturerCode = manufacturerCodeTLV.getValueBytes()[0];
		}

		BERTLV productSNTlv = tlvHashTable.get("FF21".toUpperCase());
		if (productSNTlv != null) {
			try {
				deviceInfo.deviceSN = new String(productSNTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV pinpadSNTLV = tlvHashTable.get("FF22".toUpperCase());
		if (pinpadSNTLV != null) {
			try {
				deviceInfo.pinpadSN = new String(pinpadSNTLV.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		BERTLV userVerTlv = tlvHashTable.get("FF26".toUpperCase());
		if (userVerTlv != null) {
			try {
				if (userVerTlv.getValueBytes() != null) {
					deviceInfo.userSoftVer = new String(userVerTlv.getValueBytes(), "US-ASCII");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		BERTLV ctrlVerTlv = tlvHashTable.get("FF27".toUpperCase());
		if (ctrlVerTlv != null) {
			try {
				deviceInfo.ctrlSoftVer = new String(ctrlVerTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		BERTLV bootVerTlv = tlvHashTable.get("FF28".toUpperCase());
		if (bootVerTlv != null) {
			try {
				deviceInfo.bootSoftVer = new String(bootVerTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV filesysVerTlv = tlvHashTable.get("FF2A".toUpperCase());
		if (filesysVerTlv != null) {
			try {
				deviceInfo.filesysSoftVer = new String(filesysVerTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// CLIENT_SN
		BERTLV clientSNTlv = tlvHashTable.get("FF76".toUpperCase());
		if (clientSNTlv != null) {
			try {
				deviceInfo.clientSN = new String(clientSNTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV hardwareTlv = tlvHashTable.get("FF29".toUpperCase());
		if (hardwareTlv != null) {
			try {
				deviceInfo.hardwareVer = new String(hardwareTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV hardwareSNTLV = tlvHashTable.get("FF1E".toUpperCase());
		if (hardwareSNTLV != null) {
			try {
				deviceInfo.hardwareSN = new String(hardwareSNTLV.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		BERTLV emvParamVersionTLV = tlvHashTable.get("FF69");
		if (emvParamVersionTLV != null) {
			deviceInfo.emvParamVersion = emvParamVersionTLV.getValueBytes();
		}

		BERTLV ksnTLV = tlvHashTable.get("DF01");
		if (ksnTLV != null) {
			deviceInfo.ksn = ByteUtils.byte2hex(ksnTLV.getValueBytes());
		}

		BERTLV publicKeyTLV = tlvHashTable.get("FF6A");
		if (publicKeyTLV != null) {
			deviceInfo.publicKeyVersion = publicKeyTLV.getValueBytes();
		}

		// The same FF2F tag that getDeviceCapability reads; an empty value leaves capability
		// unset.
		BERTLV abilityTLV = tlvHashTable.get("FF2F".toUpperCase());
		if (abilityTLV != null && abilityTLV.getValueBytes() != null && abilityTLV.getValueBytes().length > 0) {

			deviceInfo.capability = new MPosCapability(abilityTLV.getValueBytes());

		}

		BERTLV electPercentTLV = tlvHashTable.get("FF30".toUpperCase());
		if (electPercentTLV != null && electPercentTLV.getValueBytes() != null && electPercentTLV.getValueBytes().length > 0) {

			// Only the first byte is used, formatted with String.valueOf on a signed Java byte:
			// 0x64 gives "100", while 0xC8 gives "-56".
			byte electByte = electPercentTLV.getValueBytes()[0];
			deviceInfo.electPercent = String.valueOf(electByte);

		}

		BERTLV hardWareTypeTlv = tlvHashTable.get("FF1F".toUpperCase());
		if (hardWareTypeTlv != null) {
			try {
				String mHardType = new String(hardWareTypeTlv.getValueBytes(), "US-ASCII");
				deviceInfo.productModel = mHardType;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return deviceInfo;
	}

	private CardType processResult_onWaitingCard(byte[] data) {
		CardType cardType = null;
		if (data != null) {
			int length = data.length;
		}
		if (data[0] == 0x00) {
			cardType = CardType.IC_CARD;
		} else if (data[0] == (byte) 0xFF) {
			cardType = CardType.MAGNETIC_CARD;
		}
		return cardType;

	}

	private DeviceElectricity processResult_onGetDeviceElectricity(byte[] data) {
		if (data != null) {
			if (data.length < 1) {

			}
		}
		DeviceElectricity deviceElectricity = null;
		if (data[0] == 0x00) {
			deviceElectricity = DeviceElectricity.BAD_BATTERY;
		} else if (data[1] == 0x01) {
			deviceElectricity = DeviceElectricity.NEED_CHARGE;
		} else if (data[2] == 0x02) {
			deviceElectricity = DeviceElectricity.LOW_BATTERY;
		} else if (data[3] == 0x03) {
			deviceElectricity = DeviceElectricity.NORMAL_BATTERY;
		} else if (data[4] == 0x04) {
			deviceElectricity = DeviceElectricity.HIGH_BATTERY;
		} else if (data[5] == 0x05) {
			deviceElectricity = DeviceElectricity.FULL_BATTERY;
		}

		return deviceElectricity;

	}

	/**
	 * FF0B, FF0C and FF0D are all required and read as ASCII; the first one missing ends with a
	 * parse failure and no success call. An empty value is still accepted as an empty string.
	 */
	private void processResult_onGetTrackPlain(byte[] data) {
		if (getTrackDataPlainListener != null) {
			String track1;
			String track2;
			String track3;
			Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);
			try {
				BERTLV track1Tlv = tlvHashTable.get("FF0B".toUpperCase());
				if (track1Tlv == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				} else {
					track1 = new String(track1Tlv.getValueBytes(), "US-ASCII");
				}

				BERTLV track2Tlv = tlvHashTable.get("FF0C".toUpperCase());
				if (track2Tlv == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				} else {
					track2 = new String(track2Tlv.getValueBytes(), "US-ASCII");
				}

				BERTLV track3Tlv = tlvHashTable.get("FF0D".toUpperCase());
				if (track3Tlv == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				} else {
					track3 = new String(track3Tlv.getValueBytes(), "US-ASCII");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
				return;
			}
			getTrackDataPlainListener.onGetTrackDataPlainSucc(track1, track2, track3);
		}

	}

	/**
	 * Every tag is optional here. FF23, FF24 and FF25 become hex text for tracks one to three, and
	 * 5F24 is read as ASCII.
	 */
	private void processResult_onGetTrackCipher(byte[] data) {
		if (getTrackDataCipherListener != null) {
			String track1 = null;
			String track2 = null;
			String track3 = null;
			String cardExpireData = null;
			Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);

			try {
				BERTLV cardExpireDataTlv = tlvHashTable.get("5F24".toUpperCase());
				if (cardExpireDataTlv != null) {
					cardExpireData = new String(cardExpireDataTlv.getValueBytes(), "US-ASCII");
				}

				BERTLV track1Tlv = tlvHashTable.get("FF23".toUpperCase());
				if (track1Tlv != null) {
					track1 = StringUtil.bytesToHexString(track1Tlv.getValueBytes(), track1Tlv.getValueBytes().length);
				}

				BERTLV track2Tlv = tlvHashTable.get("FF24".toUpperCase());
				if (track2Tlv != null) {
					track2 = StringUtil.bytesToHexString(track2Tlv.getValueBytes(), track2Tlv.getValueBytes().length);
				}

				BERTLV track3Tlv = tlvHashTable.get("FF25".toUpperCase());
				if (track3Tlv != null) {
					track3 = StringUtil.bytesToHexString(track3Tlv.getValueBytes(), track3Tlv.getValueBytes().length);
				}

				// When DF01 is present its hex text replaces the track1 value, so the listener's
				// first argument then holds DF01 rather than FF23.
				BERTLV ksnTLV = tlvHashTable.get("DF01");
				if (ksnTLV != null) {
					track1 = ByteUtils.byte2hex(ksnTLV.getValueBytes());
				}

				// 磁道二加密信息存放在FF08时，以其为准
				BERTLV trackCipherTlv = tlvHashTable.get("FF08".toUpperCase());
				if (trackCipherTlv != null) {
					track2 = StringUtil.bytesToHexString(trackCipherTlv.getValueBytes(), trackCipherTlv.getValueBytes().length);
					track3 = "";
				}

				// At least one of track2 or track3 must be set by now. Example: a reply with only
				// FF23 and DF01 fails, while one with only FF08 succeeds with track3 empty.
				if (track2 == null && track3 == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
				return;
			}
			getTrackDataCipherListener.onGetTrackDataCipherSucc(track1, track2, track3, cardExpireData);
		}
	}

	/**
	 * Needs FF0F; the value is passed on as hex text.
	 */
	private void processResult_onGetPANCipher(byte[] data) {
		if (getPANCipherListener != null) {
			String panCipher = null;
			Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);
			BERTLV panTlv = tlvHashTable.get("FF0F".toUpperCase());
			if (panTlv == null) {
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
				return;
			} else {
				panCipher = StringUtil.bytesToHexString(panTlv.getValueBytes(), panTlv.getValueBytes().length);
				getPANCipherListener.onGetPANCipherSucc(panCipher);
			}
		}
	}

	/**
	 * Needs FF03; the value is read as ASCII.
	 */
	private void processResult_onGetPanPlain(byte[] data) {
		if (getPANListener != null) {
			String pan = null;
			try {
				Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);
				BERTLV panTlv = tlvHashTable.get("FF03".toUpperCase());
				if (panTlv == null) {
					processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
					return;
				} else {
					pan = new String(panTlv.getValueBytes(), "US-ASCII");
					getPANListener.onGetPANSucc(pan);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
				return;
			}
		}
	}

	/**
	 * Needs FF35. An empty value gives an empty string; otherwise the bytes become hex text.
	 */
	private void processResult_onGetSignatureData(byte[] data) {
		Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);
		BERTLV tlv = tlvHashTable.get("FF35".toUpperCase());

		if (tlv == null) {
			processError(MPosResultCode.PARSE_TERMINAL_RESPONSE_FAIL);
		} else if (tlv.getValueBytes().length == 0) {
			getSignatureDataListener.onGetSignatureData("");
		} else {
			String signatureData = StringUtil.bytesToHexString(tlv.getValueBytes(), tlv.getValueBytes().length);
			getSignatureDataListener.onGetSignatureData(signatureData);
		}
	}

}
