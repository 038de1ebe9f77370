/*
 * Adapts a general card-reader base class to an AIP-specific API of listeners and model classes.
 * Most public methods convert the AIP parameter objects through MposLibUtils, call the matching
 * BasicReader method, and pass an anonymous base listener whose callbacks forward to the caller's
 * AIP listener, converting result objects where the types differ. Device-info requests are the
 * exception: they are packed and sent here, and the inherited mCommandId field sends their reply
 * through this class's processRespPacket and processError instead of the base class. Session keys
 * are also installed locally into AIPPacker before the load command goes out. Firmware updates
 * chain two steps: first enter update mode, then download, with download callbacks posted to the
 * Android main thread.
 */
package com.landicorp.mpos.allinpay.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddAIDParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddPublicKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPBERTLV;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCalculateMacDataIn;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCandidateAID;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCardHolderValidResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDOLType;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeleteAIDParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeletePublicKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVStartParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPGetPANParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPInputPinDataIn;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPLoadKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQPBOCStartTradeParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQpbocReadFlowResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPTrackParameter;
import com.landicorp.mpos.allinpay.reader.util.MposLibUtils;
import com.vellerel.mpos.reader.AbstractPacket;
import com.landicorp.mpos.reader.BasicPacker;
import com.landicorp.mpos.reader.BasicReader;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosCapability;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.vellerel.mpos.reader.model.MPosQpbocReadFlowResult;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.vellerel.mpos.reader.model.MPosSelectApplicationResult;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.landicorp.mpos.util.DESedeCoder;
import com.landicorp.mpos.util.TlvUtils;
import com.landicorp.robert.comm.api.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The only instance field of its own is the device-info listener. Command tracking, packet
 * transport and response dispatch come from BasicReader, and this class overrides only the
 * device-info path and the packer factory.
 */
public class AIPReader extends BasicReader implements AIPReaderInterface {
	private static final String DEBUG_TAG ="AIPReader";
	/**
	 * Set by getDeviceInfo and read when the reply or error arrives. It is only consulted while
	 * mCommandId equals GET_DEVICE_INFO, so a second getDeviceInfo call replaces the listener that
	 * will receive the pending reply.
	 */
	private AIPReaderListeners.GetDeviceInfoListener mAIPGetDeviceInfoListener = null;
	private static final byte manufacturerCode = 0x01;
	private static final String version = "1.0.0";
	public AIPReader() throws Exception{

	}

	/**
	 * 获取当前库版本
	 */
	public String getVersion() {
		// Returns the library's own constant, not anything read from the reader. The device's
		// software version is built separately in processResult_onGetDeviceInfo.
		return version;
	}

	@Override
	public void setAIPSessionKey(byte[] key){
		// The key goes through a hex round trip: bytes to hex, DESedeCoder.convertTDesKey on the
		// hex text, then back to bytes. The result is handed to AIPPacker through a static call,
		// not to the instance returned by createInstructionPacker.
		AIPPacker.setMacKey(ByteUtils.hex2byte(DESedeCoder.convertTDesKey(ByteUtils.byte2hex(key))));
	}
	
	@Override
	public BasicPacker createInstructionPacker() {
		// Each call returns a new AIPPacker. The MAC key is configured through the static
		// AIPPacker.setMacKey rather than on this instance.
		return new AIPPacker();
	}

	@Override
	public void processRespPacket(BasicResponsePacket respPacket) {
		// 获取设备信息指令
		if(mCommandId == GET_DEVICE_INFO){
			// Combines the two status bytes into one 16-bit code, masking each to 0..255 so that
			// negative Java bytes do not sign-extend. For example, sw1 0x90 and sw2 0x00 give
			// 0x9000, and sw1 0x6A and sw2 0x82 give 0x6A82.
			int statusCode = 256*(0xff & respPacket.getSw1()) + (0x00ff & respPacket.getSw2());
			// Any status other than 0x9000 is routed to processError, and the response data is not
			// parsed at all.
			if(statusCode != 0x9000){
				processError(statusCode);
			}else{
				// The parsed model goes straight to the listener stored by getDeviceInfo, within
				// this same call.
				MPosAIPDeviceInfo aipDeviceInfo = processResult_onGetDeviceInfo(respPacket.getData());
				mAIPGetDeviceInfoListener.onGetDeviceInfoSucc(aipDeviceInfo);
			}
		}else{
			// Every other command keeps the base class behaviour, which dispatches to the
			// listeners registered through the wrapping methods below.
			super.processRespPacket(respPacket);
		}
	}

	@Override
	public void processError(int statusCode){
		String description = null;
		// The device-info error is reported here because the base class does not hold the AIP
		// device-info listener. The description text comes from the shared MPosResultCode table.
		if(mCommandId == GET_DEVICE_INFO){
			description = MPosResultCode.getDescription(statusCode);
			if(mAIPGetDeviceInfoListener != null){
				mAIPGetDeviceInfoListener.onError(statusCode, description);
			}
		} else {
			// Errors for all other commands go to the base class, which reaches the AIP listeners
			// through the forwarding wrappers.
			super.processError(statusCode);
		}
	}
	
	/**
	 * 统一处理获取设备信息响应结果
	 */
	private MPosAIPDeviceInfo processResult_onGetDeviceInfo(byte[] data) {
		// Parses the data once into a tag-to-TLV table and copies each known tag that is present
		// into the model. An absent tag leaves its field unset. An encoding failure while decoding
		// ASCII text is printed, and that field is skipped.
		MPosAIPDeviceInfo deviceInfo = new MPosAIPDeviceInfo();


		//1.解析器具sn
		Hashtable<String, BERTLV> tlvHashTable = TlvUtils.parseTLV(data);
		// Tags are looked up by their upper-case hex string; toUpperCase leaves these literals as
		// they are. FF69 and FF6A below are looked up without it, with the same effect.
		BERTLV productSNTlv = tlvHashTable.get("FF21".toUpperCase());
		if(productSNTlv != null){
			try {
				// The serial number bytes are read as US-ASCII text, one character per byte, with
				// no trimming.
				deviceInfo.setDeviceSN(new String(productSNTlv.getValueBytes(), "US-ASCII"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		//2.解析器具类型
		BERTLV productTypeTlv = tlvHashTable.get("FF1F".toUpperCase());
		if(productTypeTlv != null){
			try {
				deviceInfo.setProductType(new String(productTypeTlv.getValueBytes(),"US-ASCII"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		//3.解析器具硬件版本Hardware SN
		BERTLV hardwareSNTLV = tlvHashTable.get("FF1E".toUpperCase());
		if(hardwareSNTLV != null){
			try {
				deviceInfo.setHardwareSN(new String(hardwareSNTLV.getValueBytes(), "US-ASCII"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		//4.解析器具软件版本
		String userSoftVer = null;
		// The four version parts start as null and are each filled only when their tag is present.
		// Together they decide the format of the software version string below.
		String ctrlSoftVer = null;
		Byte hardwarVerHost = null;
		Byte hardwarVerSub = null;
		BERTLV userVerTlv = tlvHashTable.get("FF26".toUpperCase());
		if(userVerTlv != null){
			try {
				userSoftVer = new String(userVerTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		BERTLV ctrlVerTlv = tlvHashTable.get("FF27".toUpperCase());
		if(ctrlVerTlv != null){
			try {
				ctrlSoftVer = new String(ctrlVerTlv.getValueBytes(), "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		BERTLV hardwarVerHostTLV = tlvHashTable.get("DF01".toUpperCase());
		// A hardware version byte is accepted only when its value is exactly one byte long. Any
		// other length counts as absent, which selects the plain concatenation format below.
		if(hardwarVerHostTLV != null && hardwarVerHostTLV.getValueBytes() != null && hardwarVerHostTLV.getValueBytes().length == 1){
			hardwarVerHost = hardwarVerHostTLV.getValueBytes()[0];
		}
		BERTLV hardwarVerSubTLV = tlvHashTable.get("DF02".toUpperCase());
		if(hardwarVerSubTLV != null && hardwarVerSubTLV.getValueBytes() != null && hardwarVerSubTLV.getValueBytes().length == 1){
			hardwarVerSub = hardwarVerSubTLV.getValueBytes()[0];
		}
		//4.a解析软件版本号
		StringBuilder versionBuilder = new StringBuilder();
		// The V-prefixed format is used only when both hardware bytes were found. If either is
		// missing, the control and user software versions are joined with no separator.
		if(hardwarVerHost == null || hardwarVerSub == null){
			//为空时直接拼接控制软件版本与用户软件版本
			versionBuilder.append(ctrlSoftVer).append(userSoftVer);
		}else{
			//有值时按照Vxx.xx.控制软件版本用户软件版本格式返回
			versionBuilder.append('V');
			// %02x turns a Byte into two lower-case hex digits, for example 0x0a becomes "0a". So
			// host 0x01, sub 0x0a, control "C1" and user "U2" give "V01.0a.C1U2".
			versionBuilder.append(String.format("%02x", hardwarVerHost)).append('.');
			versionBuilder.append(String.format("%02x", hardwarVerSub)).append('.');
			versionBuilder.append(ctrlSoftVer).append(userSoftVer);
		}
		deviceInfo.setDeviceSoftVer(versionBuilder.toString());


		// 获取EMV参数版本号
		BERTLV emvParamVersionTLV = tlvHashTable.get("FF69");
		if(emvParamVersionTLV != null){
			// The EMV parameter version and the public key version are kept as raw bytes, with no
			// text decoding, unlike the tags above.
			deviceInfo.setEmvParamVersion(emvParamVersionTLV.getValueBytes());
		}

		// 获取EMV公钥版本号
		BERTLV publicKeyTLV = tlvHashTable.get("FF6A");
		if(publicKeyTLV != null){
			deviceInfo.setPublicKeyVersion(publicKeyTLV.getValueBytes());
		}

		//5.获得器具能力
		BERTLV abilityTLV = tlvHashTable.get("FF2F".toUpperCase());
		// The capability is built only for a non-empty value. It is converted from the base
		// MPosCapability into the AIP model by the same MposLibUtils call that getDeviceCapability
		// uses.
		if(abilityTLV != null && abilityTLV.getValueBytes() != null && abilityTLV.getValueBytes().length > 0){
			deviceInfo.setCapability(MposLibUtils.createMPosAIPDeviceCapability(new MPosCapability(abilityTLV.getValueBytes())));
		}
		return deviceInfo;
	}
	
	@Override
	public void processResultOnReceive(byte[] orinalData){
		super.processResultOnReceive(orinalData);
	}
	
	@Override
	public void openDevice(Context context, AIPDeviceInfo devInfo,
			final AIPReaderListeners.OpenDeviceListener listener) {
		// Converts the AIP device description into the base DeviceInfo that BasicReader opens. The
		// wrapper listener below only forwards success or failure.
		DeviceInfo deviceInfo = MposLibUtils.createDeviceInfo(devInfo);
		super.openDevice(context, deviceInfo, new com.landicorp.mpos.reader.BasicReaderListeners.OpenDeviceListener() {
			

			@Override
			public void openSucc() {
				listener.openSucc();
			}

			@Override
			public void openFail() {
				listener.openFail();
			}
		});
	}

	@Override
	public void closeDevice(final AIPReaderListeners.CloseDeviceListener listener) {
		super.closeDevice(new com.landicorp.mpos.reader.BasicReaderListeners.CloseDeviceListener() {
			

			@Override
			public void closeSucc() {
				listener.closeSucc();
			}
		});
	}

	@Override
	public void resetDevice(final AIPReaderListeners.ResetDeviceListener listener) {
		super.resetDevice(new com.landicorp.mpos.reader.BasicReaderListeners.ResetDeviceListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onResetDeviceSucc() {
				listener.onResetDeviceSucc();
			}
		});
	}

	@Override
	public void getDeviceCapability(final AIPReaderListeners.GetDeviceCapabilityListener listener) {
		// The base capability result is converted into the AIP capability model before it reaches
		// the caller; errors pass through unchanged.
		super.getDeviceCapability(new com.landicorp.mpos.reader.BasicReaderListeners.GetDeviceCapabilityListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onGetDeviceCapabilitySucc(MPosCapability capability) {
				listener.onGetDeviceCapabilitySucc(MposLibUtils.createMPosAIPDeviceCapability(capability));
			}
		});
	}

	@Override
	public void getDateTime(final AIPReaderListeners.GetDateTimeListener listener) {
		super.getDateTime(new com.landicorp.mpos.reader.BasicReaderListeners.GetDateTimeListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onGetDateTimeSucc(String dateTime) {
				listener.onGetDateTimeSucc(dateTime);
			}
		});
	}

	@Override
	public void setDateTime(String dateTime, final AIPReaderListeners.SetDateTimeListener listener) {
		super.setDateTime(dateTime, new com.landicorp.mpos.reader.BasicReaderListeners.SetDateTimeListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onSetDateTimeSucc() {
				listener.onSetDateTimeSucc();
			}
		});
	}

	@Override
	public void getDeviceElectricity(final AIPReaderListeners.GetDeviceElectricityListener listener) {
		super.getDeviceElectricity(new com.landicorp.mpos.reader.BasicReaderListeners.GetDeviceElectricityListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onGetDeviceElectricitySucc(
					com.landicorp.mpos.reader.BasicReaderListeners.DeviceElectricity electricity) {
				// The base electricity value is mapped to the AIP DeviceElectricity type by
				// MposLibUtils, so callers never see the base listener's nested type.
				AIPReaderListeners.DeviceElectricity aipDeviceElectricity = MposLibUtils
						.createMPosAIPDeviceElectricity(electricity);
				listener.onGetDeviceElectricitySucc(aipDeviceElectricity);
			}
		});
	}

	@Override
	public void getDeviceInfo(final AIPReaderListeners.GetDeviceInfoListener listener) {
		// The listener and the command id must both be set before the request is sent. The reply
		// handlers use mCommandId to decide whether this class or the base class handles the
		// response.
		mAIPGetDeviceInfoListener = listener;
		mCommandId = GET_DEVICE_INFO;
		try {
			// The packet is built by the inherited instruction packer and sent with the inherited
			// request method. The reply comes back through processRespPacket above.
			AbstractPacket rqPacket = mInstructionPacker.packetGetDeviceInfo();
			request(rqPacket);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void waitingCard(AIPReaderListeners.WaitCardType type, String amount, int timeout,
			final AIPReaderListeners.WaitingCardListener listener) {
		com.landicorp.mpos.reader.BasicReaderListeners.WaitCardType mposWaitCardType = null;
		// The AIP wait type is mapped to the base enum. The base call receives null for the
		// argument between amount and timeout.
		mposWaitCardType = MposLibUtils.createMPosWaitCardType(type);
		super.waitingCard(mposWaitCardType, amount, null, timeout,
				new com.landicorp.mpos.reader.BasicReaderListeners.WaitingCardListener() {
					

					@Override
					public void onError(int statusCode, String description) {
						listener.onError(statusCode, description);
						
					}

					@Override
					public void onWaitingCardSucc(com.landicorp.mpos.reader.BasicReaderListeners.CardType cardType) {
						// The card type reported by the base reader is converted back to the AIP
						// enum before forwarding.
						listener.onWaitingCardSucc(MposLibUtils.createMPosAIPCardType(cardType));
					}
				});
	}

	@Override
	public void displayLines(int row, int col, String text,
			boolean isClearScreen, int displayTimeout, final AIPReaderListeners.DisplayLinesListener listener) {
		super.displayLines(row, col, text, isClearScreen, displayTimeout, new com.landicorp.mpos.reader.BasicReaderListeners.DisplayLinesListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onDisplayLinesSucc() {
				listener.onDisplayLinesSucc();
			}
		});
	}

	@Override
	public void beep(int time, final AIPReaderListeners.BeepListener listener) {
		super.beep(time, new com.landicorp.mpos.reader.BasicReaderListeners.BeepListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onBeepSucc() {
				listener.onBeepSucc();
			}
		});
	}

	@Override
	public void AddAid(MPosAIPAddAIDParameter aid, final AIPReaderListeners.AddAidListener listener) {
		// The AID parameter is converted to the base model first. The callbacks forward status
		// codes and descriptions unchanged, as in the other wrapper methods.
		super.AddAid(MposLibUtils.createMPosAID(aid),
				new com.landicorp.mpos.reader.BasicReaderListeners.AddAidListener() {

					

					@Override
					public void onError(int statusCode, String description) {
						listener.onError(statusCode, description);
					}

					@Override
					public void onAddAidSucc() {
						listener.onAddAidSucc();
					}
				});
	}

	@Override
	public void clearAids(final AIPReaderListeners.ClearAidsListener listener) {
		super.clearAids(new com.landicorp.mpos.reader.BasicReaderListeners.ClearAidsListener() {

			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onClearAidsSucc() {
				listener.onClearAidsSucc();
			}
		});
	}

	@Override
	public void deleteAid(MPosAIPDeleteAIDParameter aid,
			final AIPReaderListeners.DeleteAidListener listener) {
		// Deleting an AID converts its own parameter type, and adding or deleting a public key
		// below follows the same pattern through MposLibUtils.
		super.deleteAid(MposLibUtils.createMPosDeleteAIDParameter(aid), new com.landicorp.mpos.reader.BasicReaderListeners.DeleteAidListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onDeleteAidSucc() {
				listener.onDeleteAidSucc();
			}
		});
	}

	@Override
	public void addPubKey(MPosAIPAddPublicKeyParameter publicKey,
			final AIPReaderListeners.AddPubKeyListener listener) {
		super.addPubKey(MposLibUtils.createMPosAddPublicKey(publicKey), new com.landicorp.mpos.reader.BasicReaderListeners.AddPubKeyListener() {

			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onAddPubKeySucc() {
				listener.onAddPubKeySucc();
			}
		});
	}

	@Override
	public void deletePubKey(MPosAIPDeletePublicKeyParameter publicKey,
			final AIPReaderListeners.DeletePubKeyListener listener) {
		super.deletePubKey(MposLibUtils.createMPosDeletePublicKeyParameter(publicKey), new com.landicorp.mpos.reader.BasicReaderListeners.DeletePubKeyListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onDeletePubKeySucc() {
				listener.onDeletePubKeySucc();
			}
		});
	}

	@Override
	public void clearPubKey(byte type, final AIPReaderListeners.ClearPubKeysListener listener) {
		super.clearPubKey(type, new com.landicorp.mpos.reader.BasicReaderListeners.ClearPubKeysListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onClearPubKeysSucc() {
				listener.onClearPubKeysSucc();
			}
		});
	}

	@Override
	public void setTLVCmd(List<MPosAIPBERTLV> tlvs,
			final AIPReaderListeners.SetTLVListener listener) {
		// The AIP TLV list is converted to base BERTLV objects. EMVProcess uses the same
		// conversion.
		super.setTLVCmd(MposLibUtils.createBERTLVList(tlvs), new com.landicorp.mpos.reader.BasicReaderListeners.SetTLVListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onSetTLVSucc() {
				listener.onSetTLVSucc();
			}
		});
	}

	/**
	 * The settings go to the reader as the value of tag DF8F01 through the TLV command.
	 */
	@Override
	public void setQPSData(String reserved, final AIPReaderListeners.SetQPSListener listener) {
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		// The reserved argument is read as a hex string and becomes the value of a single TLV. A
		// string that is not valid hex fails inside ByteUtils before anything is sent.
		tlvs.add(new BERTLV("DF8F01", ByteUtils.hexString2ByteArray(reserved)));
		// Reuses the base TLV command. Its success callback is reported to the caller as
		// onSetQPSSucc.
		super.setTLVCmd(tlvs, new com.landicorp.mpos.reader.BasicReaderListeners.SetTLVListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onSetTLVSucc() {
				listener.onSetQPSSucc();
			}
		});
	}

	@Override
	public void configDOL(MPosAIPDOLType type, List<String> dols,
			final AIPReaderListeners.ConfigDolListener listener) {
		// Only the DOL type is converted; the list of DOL strings is passed to the base reader
		// unchanged.
		super.configDOL(MposLibUtils.createMPosDOLType(type), dols, new com.landicorp.mpos.reader.BasicReaderListeners.ConfigDolListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onConfigDolSucc() {
				listener.onConfigDolSucc();
			}
		});
	}

	@Override
	public void startEMVTrade(
			MPosAIPEMVStartParameter startEMVParameter,
			final AIPReaderListeners.StartEmvTradeListener listener) {
		// Starts the contact EMV flow with the converted start parameter. The
		// application-selection result is converted back to the AIP model.
		super.startEMVTrade(MposLibUtils.createMPosEMVStartParameter(startEMVParameter), new com.landicorp.mpos.reader.BasicReaderListeners.StartEmvTradeListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onStartEmvTradeSucc(
					MPosSelectApplicationResult result) {
				listener.onStartEmvTradeSucc(MposLibUtils.createMPosAIPSelectApplicationResult(result));
			}
		});
	}

	@Override
	public void finalSelectCmd(MPosAIPCandidateAID candidateAID,
			final AIPReaderListeners.FinalSelectListener listener) {
		// Final select takes the caller's chosen candidate AID and reports the same kind of
		// selection result as startEMVTrade.
		super.finalSelectCmd(MposLibUtils.createMPosCandidateAID(candidateAID), new com.landicorp.mpos.reader.BasicReaderListeners.FinalSelectListener() {

			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onFinalSelectSucc(MPosSelectApplicationResult result) {
				listener.onFinalSelectSucc(MposLibUtils.createMPosAIPSelectApplicationResult(result));
			}
		});
	}

	@Override
	public void EMVProcess(List<MPosAIPBERTLV> bertlvs,
			final AIPReaderListeners.EMVProcessListener listener) {
		// The TLV list for EMV processing is converted the same way as in setTLVCmd, and the
		// process result is mapped back to the AIP model.
		super.EMVProcess(MposLibUtils.createBERTLVList(bertlvs), new com.landicorp.mpos.reader.BasicReaderListeners.EMVProcessListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onEMVProcessSucc(MPosEMVProcessResult result) {
				listener.onEMVProcessSucc(MposLibUtils.createMPosAIPEMVProcessResult(result));
			}
		});
	}


	@Override
	public void EMVContinueTrade(
			MPosAIPCardHolderValidResult result,
			final AIPReaderListeners.EMVContinueTradeListener listener) {
		// Passes the converted cardholder verification result to the base reader. The
		// continue-trade result is converted before forwarding.
		super.EMVContinueTrade(MposLibUtils.createMPosCardHolderValidResult(result), new com.landicorp.mpos.reader.BasicReaderListeners.EMVContinueTradeListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onEMVContinueTradeSucc(MPosEMVContinueTradeResult result) {
				listener.onEMVContinueTradeSucc(MposLibUtils.createMPosAIPEMVContinueTradeResult(result));
			}
		});
	}

	@Override
	public void EMVComplete(MPosAIPPBOCOnlineData onlineData,
			final AIPReaderListeners.EMVCompleteListener listener) {
		// The online response data is converted to the base PBOC model. The completion result is
		// mapped back to the AIP model.
		super.EMVComplete(MposLibUtils.createMPosPBOCOnlineData(onlineData), new com.landicorp.mpos.reader.BasicReaderListeners.EMVCompleteListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onEMVCompleteSucc(MPosEMVCompleteResult result) {
				listener.onEMVCompleteSucc(MposLibUtils.createMPosAIPEMVCompleteResult(result));
			}
		});
	}

	@Override
	public void EMVStop(final AIPReaderListeners.EMVStopListener listener) {
		super.EMVStop(new com.landicorp.mpos.reader.BasicReaderListeners.EMVStopListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onEMVStopSucc() {
				listener.onEMVStopSucc();
			}
		});
	}

	@Override
	public void loadPinKey(MPosAIPLoadKeyParameter keyParameter,
			final AIPReaderListeners.LoadPinKeyListener listener) {
		// All four key-loading methods share MposLibUtils.createLoadKeyParameter, so the same AIP
		// key parameter type serves PIN, track, MAC and session keys.
		super.loadPinKey(MposLibUtils.createLoadKeyParameter(keyParameter), new com.landicorp.mpos.reader.BasicReaderListeners.LoadPinKeyListener() {

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onLoadPinKeySucc() {
				listener.onLoadPinKeySucc();
				
			}
		});
	}

	@Override
	public void loadTrackKey(MPosAIPLoadKeyParameter keyParameter,
			final AIPReaderListeners.LoadTrackKeyListener listener) {
		super.loadTrackKey(MposLibUtils.createLoadKeyParameter(keyParameter), new com.landicorp.mpos.reader.BasicReaderListeners.LoadTrackKeyListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onLoadTrackKeySucc() {
				listener.onLoadTrackKeySucc();
			}
		});
	}

	@Override
	public void loadMacKey(MPosAIPLoadKeyParameter keyParameter,
			final AIPReaderListeners.LoadMacKeyListener listener) {
		super.loadMacKey(MposLibUtils.createLoadKeyParameter(keyParameter), new com.landicorp.mpos.reader.BasicReaderListeners.LoadMacKeyListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onLoadMacKeySucc() {
				listener.onLoadMacKeySucc();
			}
		});
	}

	@Override
	public void loadSessionKey(MPosAIPLoadKeyParameter keyParameter, byte[] keyPlain,
			final AIPReaderListeners.LoadSessionKeyListener listener) {
		// The plain session key is installed in AIPPacker before the load command is sent. An
		// error reply from the device does not undo it.
		AIPReader.this.setAIPSessionKey(keyPlain);
		super.loadSessionKey(MposLibUtils.createLoadKeyParameter(keyParameter), new com.landicorp.mpos.reader.BasicReaderListeners.LoadSessionKeyListener() {


			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onLoadSessionKeySucc() {
				listener.onLoadSessionKeySucc();
			}
		});
	}

	@Override
	public void inputPin(
			MPosAIPInputPinDataIn inputPinParameter,
			final AIPReaderListeners.InputPinListener listener) {
		// Builds the base PIN request from four fields of the AIP parameter and a fixed leading
		// byte of 1. The PIN block from the device is forwarded as raw bytes.
		MPosInputPinDataIn mposInputPinParameter = MposLibUtils.createMPosInputPinDataIn((byte) 1,
				inputPinParameter.getPinKeyIndex(), inputPinParameter.getTimeout(),
				inputPinParameter.getAmount(), inputPinParameter.getCardNO());
		super.inputPin(mposInputPinParameter, new com.landicorp.mpos.reader.BasicReaderListeners.InputPinListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onInputPinSucc(byte[] pinblock) {
				listener.onInputPinSucc(pinblock);
			}
		});
	}

	@Override
	public void calculateMac(
			MPosAIPCalculateMacDataIn calculateMacParameter,
			final AIPReaderListeners.CalcMacListener listener) {
		// The base MAC request gets a fixed leading byte of 1, plus the caller's key index and
		// input data. The MAC is forwarded as raw bytes.
		MPocCalculateMacDataIn mposCalcMacDataParameter = MposLibUtils.createCalculateMacParam((byte) 1,
				calculateMacParameter.getMacKeyIndex(), calculateMacParameter.getMacDataIn());
		super.calculateMac(mposCalcMacDataParameter, new com.landicorp.mpos.reader.BasicReaderListeners.CalcMacListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onCalcMacSucc(byte[] mac) {
				listener.onCalcMacSucc(mac);
			}
		});
	}

	@Override
	public void getTrackDataCipher(
			MPosAIPTrackParameter getTrackParameter,
			final AIPReaderListeners.GetTrackDataCipherListener listener) {
		// Only the track key index comes from the caller, unboxed with byteValue. The other three
		// bytes are fixed at 1, 30 and 0.
		MPosTrackParameter mposTrackParameter = MposLibUtils.createMPosTrackParameter((byte) 1, getTrackParameter.getTrackKeyIndex().byteValue(),
				(byte) 30, (byte) 0);
		super.getTrackDataCipher(mposTrackParameter, new com.landicorp.mpos.reader.BasicReaderListeners.GetTrackDataCipherListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onGetTrackDataCipherSucc(String track1,
					String track2, String track3, String cardExpireData) {
				// The base callback also supplies card expiry data, which is not passed on. The
				// AIP listener receives only the three track strings.
				listener.onGetTrackDataCipherSucc(track1, track2, track3);
			}
		});
	}

	@Override
	public void getPANPlain(
			MPosAIPGetPANParameter getPanParameter,
			final AIPReaderListeners.GetPANListener listener) {
		byte forceSwipe;
		// A null or false forceSwipe becomes 0 and only true becomes 1. The base parameter also
		// gets a fixed leading byte of 1.
		if(getPanParameter.getForceSwipe() != null && getPanParameter.getForceSwipe() == true){
			forceSwipe = (byte) 1;
		}else{
			forceSwipe = (byte) 0;
		}
		PANParameter mposPanParameter = MposLibUtils.createPANPlainParameter((byte) 1, forceSwipe);
		super.getPANPlain(mposPanParameter, new com.landicorp.mpos.reader.BasicReaderListeners.GetPANListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onGetPANSucc(String PAN) {
				listener.onGetPANSucc(PAN);
			}
		});
	}

	@Override
	public void querryKeyInfo(final AIPReaderListeners.QuerryKeyInfoListener listener) {
		super.querryKeyInfo(new com.landicorp.mpos.reader.BasicReaderListeners.QuerryKeyInfoListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onQuerryKeyInfoSucc(
					com.landicorp.mpos.reader.BasicReaderListeners.QuerryMasterKeyResult result,
					Byte masterIndex) {
				// The master key query result is converted to the AIP model, while the master key
				// index is forwarded as it was received.
				listener.onQuerryKeyInfoSucc(MposLibUtils.createMPosAIPQuerryMasterKeyResult(result), masterIndex);
			}
		});
	}

	@Override
	public void acquireTerminalAuthenticationData(
			final AIPReaderListeners.AcquireTerminalAuthenDataListener listener) {
		super.acquireTerminalAuthenticationData(new com.landicorp.mpos.reader.BasicReaderListeners.AcquireTerminalAuthenDataListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onAcquireTerminalAuthenDataSucc(
					byte[] authenticationData) {
				// Terminal authentication data, server authentication data, key load request data
				// and master key data in the methods below all pass through as raw bytes, with no
				// conversion.
				listener.onAcquireTerminalAuthenDataSucc(authenticationData);
			}
		});
	}

	@Override
	public void dispatchServerAuthenticationData(
			byte[] serverAuthenticationData,
			final AIPReaderListeners.DispatchServerAuthenDataListener listener) {
		super.dispatchServerAuthenticationData(serverAuthenticationData, new com.landicorp.mpos.reader.BasicReaderListeners.DispatchServerAuthenDataListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onDispatchServerAuthenDataSucc() {
				listener.onDispatchServerAuthenDataSucc();
			}
		});
	}

	@Override
	public void acquireKeyLoadRequestData(
			final AIPReaderListeners.AcquireKeyLoadRequestDataListener listener) {
		super.acquireKeyLoadRequestData(new com.landicorp.mpos.reader.BasicReaderListeners.AcquireKeyLoadRequestDataListener() {

			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onAcquireKeyLoadRequestDataSucc(
					byte[] keyLoadRequestData) {
				listener.onAcquireKeyLoadRequestDataSucc(keyLoadRequestData);
			}
		});
	}

	@Override
	public void updateMasterKey(byte[] masterKeyData,
			final AIPReaderListeners.UpdateMasterKeyListener listener) {
		super.updateMasterKey(masterKeyData, new com.landicorp.mpos.reader.BasicReaderListeners.UpdateMasterKeyListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onUpdateMasterKeySucc() {
				listener.onUpdateMasterKeySucc();
			}
		});
	}

	@Override
	public void updateFirmware(final String filePath,
			final AIPReaderListeners.UpdateFirmwareListener listener) {
		// Firmware update takes two device steps: enter update mode first, then download the file.
		// The download is never started if entering the mode fails.
		AIPReader.super.enterFirmwareUpdateMode(new com.landicorp.mpos.reader.BasicReaderListeners.EnterFirmwareUpdateModeListener() {


			@Override
			public void onError(int statusCode, String description) {
				// The device's own description is replaced by a fixed message about failing to
				// enter firmware update mode. Only the status code is kept.
				listener.onError(statusCode, "进入固件更新失败");
			}

			@Override
			public void onEnterFirmwareUpdateModeSucc() {
				// The download starts from inside the success callback, so it always follows a
				// confirmed mode switch.
				updateFirmwareInner(filePath, new DownloadCallback() {

					@Override
					public void onDownloadProgress(final int NumCurrentFram,
							final int NumAllFaram) {
						// Each download callback creates a Handler on the main looper and posts to
						// it. The AIP listener therefore runs on the Android main thread,
						// whichever thread reports the progress.
						Handler mHandler = new Handler(Looper.getMainLooper());
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onDownloadProgress(NumCurrentFram, NumAllFaram);
							}
						});
					}

					@Override
					public void onDownloadError(final int errorCode) {
						Handler mHandler = new Handler(Looper.getMainLooper());
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Download errors carry only the error code; the description
								// passed to onError is null.
								listener.onError(errorCode, null);
							}
						});
					}
					
					@Override
					public void onDownloadComplete() {
						Handler mHandler = new Handler(Looper.getMainLooper());
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onDownloadComplete();
							}
						});	
					}
				});
			}
		});	
	}

	@Override
	public void qpbocStartTrade(MPosAIPQPBOCStartTradeParameter qpbocTradeData,
			final AIPReaderListeners.QpbocStartListener listener) {
		// The AIP trade parameter is converted to the base qPBOC start parameter before the trade
		// is started.
		MPosQPBOCStartTradeParameter mposTradeParameter = MposLibUtils.createMPosQPBOCStartTradeParameter(qpbocTradeData);
		super.qpbocStartTrade(mposTradeParameter, new com.landicorp.mpos.reader.BasicReaderListeners.QpbocStartListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onQpbocStartSucc(
					com.landicorp.mpos.reader.BasicReaderListeners.QpbocStartTrade startTrade) {
				// Only the first argument comes from the device reply. The rest are fixed in this
				// class: five nulls, two bytes of 1, and two twelve-digit zero strings.
				listener.onQpbocStartSucc(MposLibUtils.createQpbocStartTradeResult(startTrade), null, null, null, null, null, (byte) 1, (byte) 1, "000000000000", "000000000000");
			}
		});
	}

	@Override
	public void getOfflineFlowNum(final AIPReaderListeners.GetOfflineFlowNumListener listener) {
		super.getOfflineFlowNum(new com.landicorp.mpos.reader.BasicReaderListeners.GetOfflineFlowNumListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onGetOfflineFlowNum(int count) {
				// The base callback onGetOfflineFlowNum is reported as onGetOfflineFlowNumSucc,
				// and the count is passed unchanged.
				listener.onGetOfflineFlowNumSucc(count);
			}
		});
	}

	@Override
	public void readAOfflineFlow(int index,
			final AIPReaderListeners.ReadAOfflineFlowListener listener) {
		// The index selects which offline record the base reader reads; this class passes it
		// through without checking its range.
		super.readAOfflineFlow(index, new com.landicorp.mpos.reader.BasicReaderListeners.ReadOfflineFlowListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onReadOfflineFlowSucc(
					MPosQpbocReadFlowResult readFlowResult) {
				// The base flow record is converted to the AIP model before it is delivered.
				MPosAIPQpbocReadFlowResult result = MposLibUtils.createMPosAIPQpbocReadFlowResult(readFlowResult);
				listener.onReadAOfflineFlowSucc(result);
			}
		});
	}

	@Override
	public void deleteAOfflineFlow(int flag, final AIPReaderListeners.DeleteAOfflineFlowListener listener) {
		// The flag is passed straight to the base delete call, and success is reported as
		// onDeleteAOfflineFlowSucc.
		super.deleteAOfflineFlow(flag, new com.landicorp.mpos.reader.BasicReaderListeners.DeleteOfflineFlowListener() {
			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);

			}

			@Override
			public void onDeleteOfflineFlow() {
				listener.onDeleteAOfflineFlowSucc();

			}
		});
	}

	@Override
	public void print(int pageCount, ArrayList<MPosAIPPrintLine> printData,int timeout,
			final AIPReaderListeners.PrintListener listener) {
		// The AIP print lines are converted into a new list of base print lines, and the page
		// count and timeout are passed unchanged.
		ArrayList<MPosPrintLine> mPosPrintLine = MposLibUtils.createMPosPrintLine(printData);
		super.print(pageCount, mPosPrintLine, timeout, new com.landicorp.mpos.reader.BasicReaderListeners.PrintListener() {
			

			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}

			@Override
			public void onPrintSucc() {
				listener.onPrintSucc();
			}
		});
	}

	@Override
	public void getSignatureData(int timeOut, byte[] attributeCode,final AIPReaderListeners.GetSignatureDataListener listener){
		// The attribute code bytes and timeout go straight to the base call. The signature arrives
		// as a String and is forwarded unchanged.
		super.getSignatureData(timeOut, attributeCode, new com.landicorp.mpos.reader.BasicReaderListeners.GetSignatureDataListener() {
			@Override
			public void onError(int statusCode, String description) {
				listener.onError(statusCode, description);
			}
			@Override
			public void onGetSignatureData(String paintlieJpegDat) {
				listener.onGetSignatureData(paintlieJpegDat);
			}
		});
	}
}
