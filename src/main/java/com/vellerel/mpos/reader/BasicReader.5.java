package com.vellerel.mpos.reader;

import android.util.Log;

import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.reader.model.MPosResultCode;
import com.vellerel.mpos.util.StringUtil;
import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Routes reader responses, errors and progress notifications to the listener registered for the
 * command in progress, chosen by mCommandId.
 */
public class BasicReader extends AbstractReader {
	// 命令构造器
	public BasicPacker mInstructionPacker = createInstructionPacker();

	/**
	 * 处理命令数据接收的回调结果
	 *
	 * @param returnData
	 *            返回的命令字节数组
	 */
	public void processResultOnReceive(byte[] returnData) {
		BasicResponsePacket respPacket;

		// 响应数据过短或无法解包时按错误码19处理
		if (returnData.length < 2) {
			// Fewer than two bytes are reported as error 19 without calling the packer. returnData
			// must not be null, since its length is read first.
			processError(19);
		}
		else {
			respPacket = mInstructionPacker.unpacketCmd(returnData);
			if (null == respPacket) {
				// A response the packer cannot parse gets the same code 19 as one that is too
				// short.
				processError(19);
			}
			else {
				// Only a successfully unpacked packet reaches processRespPacket, so that method
				// never sees null.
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
		// Logging happens only when isShowLog is set. The error is routed the same way either way.
		if (isShowLog)
			Log.e("BasicReader", "error mCommandId=" + mCommandId + "error code = " + errorCode);

		// A cancel success takes precedence over every command branch, but only while
		// cancelListener is set. With no cancel listener, code 36369 goes to the current command's
		// listener like any other error. The description is looked up once and shared by all
		// branches below.
		String errorInfo = MPosResultCode.getDescription(errorCode);
		// 错误码36369表示取消交易成功
		if (null != cancelListener && errorCode == 36369) {
			cancelListener.onCancelTradeSucc();
		}
		else if (mCommandId == 1095216660480L) {
			if (null != resetDeviceListener)
				resetDeviceListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095216791552L) {
			if (null != getDeviceCapabilityListener)
				getDeviceCapabilityListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095216857088L) {
			if (null != getDateTimeListener)
				getDateTimeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095216857344L) {
			if (null != setDateTimeListener)
				setDateTimeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095216922624L) {
			if (null != getDeviceInfoListener)
				getDeviceInfoListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095216922625L) {
			if (null != setTerminalInfoListener)
				setTerminalInfoListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095217053696L) {
			if (null != testCommunicationLinkListener)
				testCommunicationLinkListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095233437696L) {
			if (null != checkICCardOnListener)
				checkICCardOnListener.onCheckICCardOnSucc(false);
		}
		else if (mCommandId == 1095233503232L) {
			if (null != waitingCardListener)
				waitingCardListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095233568768L) {
			if (null != waitingCardUnplugListener)
				waitingCardUnplugListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095250280448L) {
			if (null != powerUpICCardListener)
				powerUpICCardListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095250214912L) {
			if (null != powerDownICCardListener)
				powerDownICCardListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095267057664L) {
			if (null != sendAPDUListener)
				sendAPDUListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095267188736L) {
			// Two command ids report to the same sendAPDUListener, so the callback alone does not
			// show which of them failed.
			if (null != sendAPDUListener)
				sendAPDUListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095283769344L) {
			if (null != clearScreenAndBackLightOffListener)
				clearScreenAndBackLightOffListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095283769600L) {
			if (null != setBackLightLevelListener)
				setBackLightLevelListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095283769856L) {
			if (null != backLightOffListener)
				backLightOffListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095283770112L) {
			if (null != backLightOnListener)
				backLightOnListener.onError(errorCode, errorInfo);
		}
		// 清屏
		else if (mCommandId == 1095283770368L) {
			if (null != clearScreenListener)
				clearScreenListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095300546560L) {
			if (null != displayLinesListener)
				displayLinesListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095300547072L) {
			// Two command ids share displayLinesListener, so its onError cannot tell them apart.
			if (null != displayLinesListener)
				displayLinesListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095384432640L) {
			if (null != beepListener)
				beepListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095384498176L) {
			if (null != lightOnListener)
				lightOnListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095384498177L) {
			if (null != lightOffListener)
				lightOffListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095384563712L) {
			if (null != getDeviceElectricityListener)
				getDeviceElectricityListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095401209856L) {

		}
		else if (mCommandId == 1097565470720L) {
			if (null != loadX509CrtListener)
				loadX509CrtListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097565536256L) {
			if (null != requestRSAPinListener)
				requestRSAPinListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095401275392L) {
			if (null != getPrintStateListener)
				getPrintStateListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095401340928L) {

		}
		else if (mCommandId == 1095401406464L) {
			if (null != printListener)
				printListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095401472000L) {

		}
		else if (mCommandId == 1095468384256L) {
			if (null != writeReversalListener)
				writeReversalListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095468318720L) {
			if (null != readReversalListener)
				readReversalListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095468449792L) {
			if (null != clearReversalListener)
				clearReversalListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097380921344L) {
			if (null != addAidListener)
				addAidListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381576704L) {
			if (null != setAidVersionListener)
				setAidVersionListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381642240L) {
			if (null != setPubKeyVersionListener)
				setPubKeyVersionListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097380986880L) {
			if (null != clearAidsListener)
				clearAidsListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381511168L) {
			if (null != deleteAidListener)
				deleteAidListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381052416L) {
			// If both listeners are set, only addPubKeyListener hears the error. The cipher
			// listener is told only when addPubKeyListener is null.
			if (null != addPubKeyListener)
				addPubKeyListener.onError(errorCode, errorInfo);
			else if (null != addPubKeyCipherListener)
			addPubKeyCipherListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381117952L) {
			if (null != deletePubKeyListener)
				deletePubKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381183488L) {
			if (null != clearPubKeysListener)
				clearPubKeysListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381249024L) {
			if (null != setTLVListener)
				setTLVListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381380096L) {
			if (null != configDolListener)
				configDolListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381445632L) {
			if (null != getDolDataListener)
				getDolDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097381969920L) {
			if (null != startEmvTradeListener)
				startEmvTradeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097382035456L) {
			if (null != finalSelectListener)
				finalSelectListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097382100992L) {
			if (null != eMVProcessListener)
				eMVProcessListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097382166528L) {
			if (null != eMVContinueTradeListener)
				eMVContinueTradeListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097382232064L) {
			if (null != eMVCompleteListener)
				eMVCompleteListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097382297600L) {
			if (null != eMVStopListener)
				eMVStopListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097531982080L) {
			if (null != loadTrackKeyListener)
				loadTrackKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097531982336L) {
			if (null != loadPinKeyListener)
				loadPinKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097531982592L) {
			if (null != loadMacKeyListener)
				loadMacKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097531982593L) {
			if (null != loadSessionKeyListener)
				loadSessionKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097532047360L) {
			if (null != calcMacListener)
				calcMacListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097532112896L) {
			if (null != inputPinListener)
				inputPinListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097532178688L) {
			if (null != getTrackDataCipherListener)
				getTrackDataCipherListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097532178432L) {
			if (null != getTrackDataPlainListener)
				getTrackDataPlainListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097532244224L) {
			if (null != getPANCipherListener)
				getPANCipherListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097532243968L) {
			if (null != getPANListener)
				getPANListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097548693504L) {
			if (null != querryKeyInfoListener)
				querryKeyInfoListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097548759040L) {
			if (null != acquireTerminalAuthenDataListener)
				acquireTerminalAuthenDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097548824576L) {
			if (null != dispatchServerAuthenDataListener)
				dispatchServerAuthenDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097548890112L) {
			if (null != acquireKeyLoadRequestDataListener)
				acquireKeyLoadRequestDataListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097548955648L) {
			if (null != updateMasterKeyListener)
				updateMasterKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1097532043008L) {
			if (null != loadMasterKeyListener)
				loadMasterKeyListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == -255L) {
			if (null != enterFirmwareUpdateModeListener) {
				enterFirmwareUpdateModeListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095367655424L) {
			if (null != keyBoardInputListener)
				keyBoardInputListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095367655424L) {
			if (null != keyBoardInputListener)
			keyBoardInputListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095216988416L) {
			// Both listeners share one command id, and getTraceNOListener wins when both are set.
			// getTaximeterDataListener is told only when the trace listener is null.
			if (null != (getTraceNOListener)) {
				getTraceNOListener.onError(errorCode, errorInfo);
			}
			else if (null != (getTaximeterDataListener)) {
				getTaximeterDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095216988160L)
		{
			if (null != (setTraceNOListener))
			{
				setTraceNOListener.onError(errorCode, errorInfo);
			}
		}
		// PBOC_START
		else if (mCommandId == 1097383018496L) {
			if (null != (qpbocStartListener)) {
				qpbocStartListener.onError(errorCode, errorInfo);
			}
		}
		// 获取离线扣款信息
		else if (mCommandId == 1097383084032L) {
			if (null != (readOfflineFlowListener)) {
				readOfflineFlowListener.onError(errorCode, errorInfo);
			}
		}
		// 清除离线扣款信息
		else if (mCommandId == 1097383149568L) {
			if (null != (deleteOfflineFlowListener)) {
				deleteOfflineFlowListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1097383280640L) {
			if (null != (deleteAllOfflineFlow)) {
				deleteAllOfflineFlow.onError(errorCode, errorInfo);
			}
		}
		// 获取离线扣款笔数
		else if (mCommandId == 1097383215104L) {
			if (null != (getOfflineFlowNum)) {
				getOfflineFlowNum.onError(errorCode, errorInfo);
			}
		}
		// 生成RSA密钥对
		else if (mCommandId == 280976794058752L) {
			if (null != createKeyPairListtener) {
				createKeyPairListtener.onError(errorCode, errorInfo);
			}
		}
		// 更新主密钥
		else if (mCommandId == 280976794124288L) {
			// updateMasterKeyListener also serves another command id above, so errors from both
			// commands reach the same listener.
			if (null != (updateMasterKeyListener)) {
				updateMasterKeyListener.onError(errorCode, errorInfo);
			}
		}
		// 获取密文数据
		else if (mCommandId == 280968271233024L) {
			if (null != (getCipherDataListener)) {
				getCipherDataListener.onError(errorCode, errorInfo);
			}
		}
		// 持续获取输入信息
		else if (mCommandId == 280414153342976L) {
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
		else if (mCommandId == 4287430656L)
		{
			if (null != (loadQrCodePublicKeyListener))
			{
				loadQrCodePublicKeyListener.onError(errorCode, errorInfo);
			}
		}
		// 产生二维码
		else if (mCommandId == 4287430912L)
		{
			if (null != (createQrCodeImageListener))
			{
				createQrCodeImageListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 4279304192L)
		{
			if (null != (getSignImageListener))
			{
				getSignImageListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095501873152L)
		{
			if (null != getSignatureDataListener) {
				getSignatureDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1097532440576L)
		{
			if (null != getRandomCodeListener) {
				getRandomCodeListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1097532506112L)
		{
			if (null != encryptPinDataListener) {
				encryptPinDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485095936L)
		{
			if (null != activeM1CardListener) {
				activeM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485161472L)
		{
			if (null != authM1CardListener) {
				authM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485227008L)
		{
			if (null != readM1CardDataListener) {
				readM1CardDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485292544L)
		{
			if (null != writeM1CardDataListener) {
				writeM1CardDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485358080L)
		{
			if (null != addDataToM1CardListener) {
				addDataToM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485423616L)
		{
			if (null != subDataFromM1CardListener) {
				subDataFromM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485489152L)
		{
			if (null != copyDataFromM1CardListener) {
				copyDataFromM1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095485554688L)
		{
			if (null != powerOffW1CardListener) {
				powerOffW1CardListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1097565470976L)
		{
			if (null != readX509CrtListener) {
				readX509CrtListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == 1095486144512L)
		{
			if (null != secureReadM1CardDataListener) {
				secureReadM1CardDataListener.onError(errorCode, errorInfo);
			}
		}
		else if (mCommandId == -7731711L)
		{
			decryptDataByMposListener.onError(errorCode, errorInfo);
		}
		else if (mCommandId == 1095486210048L)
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
	 * @param param1
	 *            错误码
	 * @param msg
	 *            错误信息
	 */
	public void processResultOnError(int param1, String msg) {
		// msg is not passed on. The description handed to listeners comes from MPosResultCode for
		// the code alone, so any text from the caller is dropped.
		processError(param1);
	}

	/**
	 * 处理命令执行过程中的进度通知
	 *
	 * @param b
	 *            进度数据，等待刷卡时为提示码
	 */
	public void processResultOnProgress(byte b[]) {
		// Progress is acted on only while waiting for a card. For any other command it is ignored.
		if (mCommandId == 1095233503232L) {
			// CE01：请刷卡;CE02：请确认卡号;CE03：请输入密码;CE04：不支持的指令;CE05：非法参数;CE06：Data域内容有误;CE07：Le不为0;CE08：用户操作超时;CE09：用户取消操作;CE0A：请重刷;CE10：请插卡;CE11：请刷卡或插入IC卡;CE12：请插入IC卡;CE13：请刷卡或插入IC卡,设备电量低,请及时充电!
			Dictionary<String, String> mapDictionary = new Hashtable<String, String>();
			// The table is rebuilt on every progress callback.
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

			// The progress bytes are turned into hex and upper-cased so they match the table keys
			// in any case, for example bytes CE 0A give CE0A. A code not in the table makes get
			// return null, and that null is passed to onProgressMsg.
			waitingCardListener.onProgressMsg(
					mapDictionary.get(StringUtil.bytesToHexString(b, b.length).toUpperCase()));
		}
	}
}
