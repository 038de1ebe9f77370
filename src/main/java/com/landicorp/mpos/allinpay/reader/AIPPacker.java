/*
 * Adapts the base packer's command packets for a reader that expects most commands wrapped in an
 * outer envelope. Each overridden command method first sets the shared static encryptTag and asks
 * BasicPacker to build the inner packet. When the tag is 0x01 it then wraps that packet through
 * packetAIPPacket into an AIPRequestPacket keyed with macKey. Key loading, key query,
 * authentication, master-key update, device-info and signature commands set 0x00 and return the
 * inner packet unchanged. unpacketCmd reads the same tag to pick how to parse the reply, so a
 * reply must be unpacked before the next command is packed, and all three fields are static and
 * shared by every AIPPacker instance.
 */
package com.landicorp.mpos.allinpay.reader;

import com.landicorp.mpos.allinpay.reader.model.AIPRequestPacket;
import com.landicorp.mpos.allinpay.reader.model.AIPResponPacket;
import com.vellerel.mpos.reader.AbstractPacket;
import com.landicorp.mpos.reader.BasicPacker;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.reader.model.DOLType;
import com.vellerel.mpos.reader.model.LoadKeyParameter;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosAID;
import com.landicorp.mpos.reader.model.MPosAddPublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosCandidateAID;
import com.vellerel.mpos.reader.model.MPosCardHolderValidResult;
import com.vellerel.mpos.reader.model.MPosDeleteAIDParameter;
import com.vellerel.mpos.reader.model.MPosDeletePublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosEMVStartParameter;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosPBOCOnlineData;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.landicorp.mpos.reader.model.MPosScreenLine;
import com.vellerel.mpos.reader.model.MPosTerminalInfo;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class AIPPacker extends BasicPacker
{
	/**
	 * MAC key handed to every AIPRequestPacket and AIPResponPacket built here; it is read at the
	 * moment of wrapping or parsing, so setMacKey must run before a wrapped command is packed or
	 * its reply unpacked. It starts as null.
	 */
	private static byte[]				macKey				= null;
	/**
	 * Mode of the most recently packed command, 0x01 for wrapped and 0x00 for plain; it doubles as
	 * the instruction to unpacketCmd, so it effectively records the one outstanding request.
	 */
	private static byte					encryptTag			= 0x00;					//是否加密
	/**
	 * Copied into P1 of every wrapped request; nothing in this class advances it, so it stays at
	 * whatever setIndex last stored, 0x01 at start.
	 */
	private static	byte				index = 0x01;							//包序号
	public static byte[] getMacKey() {
		return macKey;
	}
	public static void setMacKey(byte[] macKey) {
		AIPPacker.macKey = macKey;
	}
	public static byte getEncryptTag() {
		return encryptTag;
	}
	public static void setEncryptTag(byte encryptTag) {
		AIPPacker.encryptTag = encryptTag;
	}
	public static byte getIndex() {
		return index;
	}
	/**
	 * The only way P1 changes; a new value applies to the next wrapped command, not to envelopes
	 * already built.
	 */
	public static void setIndex(byte index) {
		AIPPacker.index = index;
	}
	public AIPPacker() {
		super();	
	}
	


	/**
	 * Pattern shared by the wrapped commands below: set the tag first so unpacketCmd will parse
	 * the reply as an AIPResponPacket, let BasicPacker build the inner command, then wrap it. The
	 * caller receives the envelope, and the base packet survives only as its serialised bytes
	 * inside it.
	 */
	@Override
    public AbstractPacket packetResetDeviceCmd() throws Exception
    {
        encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetResetDeviceCmd();
		return packetAIPPacket(basicRqPacket);
    }
	@Override
    public AbstractPacket packetGetDeviceCapabilityCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetGetDeviceCapabilityCmd();
		return packetAIPPacket(basicRqPacket);
    }
	@Override
    public AbstractPacket packetGetDateTimeCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetGetDateTimeCmd();
		return packetAIPPacket(basicRqPacket);
    }
	@Override
    public AbstractPacket packetSetDateTimeCmd(String dateTime) throws Exception
    {
        encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetSetDateTimeCmd(dateTime);
		return packetAIPPacket(basicRqPacket);
    }
	/**
	 * Sent plain: the inner packet goes out unwrapped, and unpacketCmd will parse the reply
	 * directly as a BasicResponsePacket.
	 */
	@Override
    public AbstractPacket packetGetDeviceInfo() throws Exception
    {
		encryptTag = 0x00;
		return super.packetGetDeviceInfo();
    }
	@Override
    public AbstractPacket packetSetTerminalInfo(MPosTerminalInfo terminalInfo) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetSetTerminalInfo(terminalInfo);
		return packetAIPPacket(basicRqPacket);
    }
	
	
	//commlink
	@Override
    public AbstractPacket packetTestCommLink() throws Exception
    {
        encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetTestCommLink();
		return packetAIPPacket(basicRqPacket);
    }
	
	
	//iccard
	@Override
	public AbstractPacket packetCheckICCardOn() throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetCheckICCardOn();
		return packetAIPPacket(basicRqPacket);
	}
	
	
	
	
	/**
	 * Both waitingCard overloads pass their arguments to BasicPacker unchanged; the only thing
	 * added here is the outer envelope.
	 */
	@Override
    public AbstractPacket packetWaitingCard(BasicReaderListeners.WaitCardType waitCardType, String supportCardType,int timeOut) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetWaitingCard(waitCardType, supportCardType, timeOut);
		return packetAIPPacket(basicRqPacket);
    }
	
	@Override
    public AbstractPacket packetWaitingCard(BasicReaderListeners.WaitCardType waitCardType,
                                            String amount, String cardTypes, int timeOut) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetWaitingCard(waitCardType, amount,cardTypes, timeOut);
		return packetAIPPacket(basicRqPacket);
    }
    @Override
    public AbstractPacket packetWaitingCardUnplug(int time) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetWaitingCardUnplug(time);
		return packetAIPPacket(basicRqPacket);
    }
    @Override
    public AbstractPacket packetPowerUpICCard(byte cardType) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetPowerUpICCard(cardType);
		return packetAIPPacket(basicRqPacket);
    }
    @Override
    public AbstractPacket packetPowerDownICCard(byte cardType) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetPowerDownICCard(cardType);
		return packetAIPPacket(basicRqPacket);
    }
    /**
     * The APDU is handed to BasicPacker, and the resulting inner packet becomes the data of the
     * outer envelope, so the card command is nested two levels deep.
     */
    @Override
    public AbstractPacket packetSendAPDU(byte cardtype,byte[] apdu ) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetSendAPDU(cardtype, apdu);
		return packetAIPPacket(basicRqPacket);
    }
	
	
	
	//display
	
	
    @Override
    public AbstractPacket packetClearScreenAndBackLightOff() throws Exception
    {
    	encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetClearScreenAndBackLightOff();
		return packetAIPPacket(basicRqPacket);
    }
    
    @Override
    public AbstractPacket packetSetBackLightLevel(byte level) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetSetBackLightLevel(level);
		return packetAIPPacket(basicRqPacket);
    }
    
	@Override
    public AbstractPacket packetBackLightOffCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetBackLightOffCmd();
		return packetAIPPacket(basicRqPacket);
    }
    
	@Override
    public AbstractPacket packetBackLightOnCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetBackLightOnCmd();
		return packetAIPPacket(basicRqPacket);
    }
    
	@Override
    public AbstractPacket packetClsCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetClsCmd();
		return packetAIPPacket(basicRqPacket);
    }
    
	@Override
    public AbstractPacket packetDisplayCmd(int iRow, int iCol,String txtToDisplay, boolean isClearScreen, int timeout) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetDisplayCmd(iRow, iCol, txtToDisplay, isClearScreen, timeout);
		return packetAIPPacket(basicRqPacket);
    }
    @Override
    public AbstractPacket packetDisplayFormattedLines(ArrayList<MPosScreenLine> lineList,
                                                      boolean isClearScreen, int timeout) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetDisplayFormattedLines(lineList,isClearScreen,timeout);
		return packetAIPPacket(basicRqPacket);
    }
    
	@Override
    public AbstractPacket packetBeepCmd(int duration) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetBeepCmd(duration);
		return packetAIPPacket(basicRqPacket);
    }
	
	
	//system
	
	@Override
    public AbstractPacket packetControlLightCmd(int lightSequence) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetControlLightCmd(lightSequence);
		return packetAIPPacket(basicRqPacket);
    }
	
	@Override
    public AbstractPacket packetGetDeviceElectricity() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetGetDeviceElectricity();
		return packetAIPPacket(basicRqPacket);
    }
	
	
	//print
	
	@Override
    public AbstractPacket packetPrintCmd( int arrangeType,  ArrayList<MPosPrintLine> printLineList) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetPrintCmd(arrangeType, printLineList);
		return packetAIPPacket(basicRqPacket);
    }
	
	
	//reversal
	
	@Override
    public AbstractPacket packetReadReversalCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetReadReversalCmd();
		return packetAIPPacket(basicRqPacket);
    }
	
	@Override
    public AbstractPacket packetWriteReversalCmd( byte[] reversalMsg) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetWriteReversalCmd(reversalMsg);
		return packetAIPPacket(basicRqPacket);
    }
	
	@Override
    public AbstractPacket packetClearReversalCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetClearReversalCmd();
		return packetAIPPacket(basicRqPacket);
    }
	
	
	//setting aid
	@Override
    public AbstractPacket packetAddAIDCmd( MPosAID aid) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetAddAIDCmd(aid);
		return packetAIPPacket(basicRqPacket);
    }
	
	
	@Override
    public AbstractPacket packetClearAidCmd() throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetClearAidCmd();
		return packetAIPPacket(basicRqPacket);
    }
	@Override
    public AbstractPacket packetDeleteAid( MPosDeleteAIDParameter aid) throws Exception
    {
		
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetDeleteAid(aid);
		return packetAIPPacket(basicRqPacket);
    }
	
	//setting pub key
	
	@Override
    public AbstractPacket packetADDPublicKeyCmd( MPosAddPublicKeyParameter key) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetADDPublicKeyCmd(key);
		return packetAIPPacket(basicRqPacket);
    }
	
	@Override
    public AbstractPacket packetDeletePubKeyCmd( MPosDeletePublicKeyParameter parameter) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetDeletePubKeyCmd(parameter);
		return packetAIPPacket(basicRqPacket);
    }
	@Override
    public AbstractPacket packetClearPubKeyCmd(byte pubkeyTag) throws Exception
    {
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetClearPubKeyCmd(pubkeyTag);
		return packetAIPPacket(basicRqPacket);
    }
	
	
	//setter
	@Override
    public AbstractPacket packetSetTLVCmd(List<BERTLV> bertlvList) throws Exception{
		// The TLV list goes to BasicPacker as is; any TLV encoding happens there, and this method
		// only adds the envelope.
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetSetTLVCmd(bertlvList);
		return packetAIPPacket(basicRqPacket);
	}
	
	//DOL
	@Override
	public AbstractPacket packetConfigDOL( DOLType type, List<String> dols) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetConfigDOL(type, dols);
		return packetAIPPacket(basicRqPacket);
	}
	
	@Override
	public AbstractPacket packetGetDOLPacket( DOLType type) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetGetDOLPacket( type);
		return packetAIPPacket(basicRqPacket);
	}
	
	//EMV	
	@Override
	public AbstractPacket packetStartEMVTradeCmd(MPosEMVStartParameter startEMVParameter) throws Exception
	{
		// Each EMV step (start, final select, process, continue, complete, stop) is wrapped on its
		// own and resets the tag to 0x01, so an EMV step sent after a plain command restores
		// envelope parsing for its reply.
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetStartEMVTradeCmd(startEMVParameter);
		return packetAIPPacket(basicRqPacket);
	}
	@Override
	public AbstractPacket packetFinalSelectCmd(MPosCandidateAID candidateAID) throws Exception
	{

		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetFinalSelectCmd(candidateAID );
		return packetAIPPacket(basicRqPacket);
	}
	//EMV 输出发送数据
	@Override
	public AbstractPacket packetEMVProcessCmd(List<BERTLV> bertlvList) throws Exception{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetEMVProcessCmd(bertlvList);
		return packetAIPPacket(basicRqPacket);
	}
	@Override
	public AbstractPacket packetEMVContinueTradeCmd(MPosCardHolderValidResult cardHolderValidResult)
			throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetEMVContinueTradeCmd(cardHolderValidResult );
		return packetAIPPacket(basicRqPacket);
	}

	@Override
	public AbstractPacket packetEMVComplete(MPosPBOCOnlineData pbocOnlineData) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetEMVComplete( pbocOnlineData );
		return packetAIPPacket(basicRqPacket);
	}

	@Override
	public AbstractPacket packetEMVStop() throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetEMVStop( );
		return packetAIPPacket(basicRqPacket);
	}
	
	
	//EMV Offline Flow
	@Override
	public AbstractPacket packetOfflineFlow(byte paymentType, int timeout) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetOfflineFlow(paymentType, timeout);
		return packetAIPPacket(basicRqPacket);
	}
	
	
	
	
	
	//secure 
	
	@Override
	public AbstractPacket packetLoadTrackKeyCmd( LoadKeyParameter loadKeyParameter) throws Exception
	{
		// Key-loading commands return the base packet untouched and leave the tag at 0x00, so
		// neither the request nor its reply uses macKey; these commands therefore work while
		// macKey is still null.
		encryptTag = 0x00;
		return super.packetLoadTrackKeyCmd(loadKeyParameter);
	}
	@Override
	public AbstractPacket packetLoadSessionKeyCmd( LoadKeyParameter loadKeyParameter) throws Exception
	{
		encryptTag = 0x00;
		return super.packetLoadSessionKeyCmd(loadKeyParameter);
	}
	
	@Override
	public AbstractPacket packetLoadPinKeyCmd( LoadKeyParameter loadKeyParameter) throws Exception
	{
		encryptTag = 0x00;
		return super.packetLoadPinKeyCmd(loadKeyParameter);
	}
	@Override
	public AbstractPacket packetLoadMacKeyCmd( LoadKeyParameter loadKeyParameter) throws Exception
	{
		encryptTag = 0x00;
		return super.packetLoadMacKeyCmd(loadKeyParameter);
	}
	/**
	 * MAC calculation is itself wrapped, so both its request and its reply already depend on the
	 * current macKey.
	 */
	@Override
	public AbstractPacket pakcetCalculateMacCmd( MPocCalculateMacDataIn macParameter) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.pakcetCalculateMacCmd(macParameter);
		return packetAIPPacket(basicRqPacket);
	}
	
	@Override
	public AbstractPacket packetInputPinCmd( MPosInputPinDataIn inputPinParameter) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetInputPinCmd(inputPinParameter);
		return packetAIPPacket(basicRqPacket);
	}
	
	
	//track parser
	
	
	@Override
	public AbstractPacket packetTrackDataCipherCmd( MPosTrackParameter trackParameter) throws Exception
	{
		// Both track commands and both PAN commands are wrapped whether the base command asks for
		// cipher or plain data, so the envelope does not depend on the data's own encryption.
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetTrackDataCipherCmd(trackParameter);
		return packetAIPPacket(basicRqPacket);
	}
	@Override
	public AbstractPacket packetTrackDataPlainCmd( MPosTrackParameter trackParameter) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetTrackDataPlainCmd(trackParameter);
		return packetAIPPacket(basicRqPacket);
	}
	
	@Override
	public AbstractPacket packetGetPANPlainCmd(PANParameter panParameter) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetGetPANPlainCmd(panParameter);
		return packetAIPPacket(basicRqPacket);
	}
	
	@Override
	public AbstractPacket packetGetPANCipherCmd(PANParameter panParameter)
			throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetGetPANCipherCmd(panParameter);
		return packetAIPPacket(basicRqPacket);
	}
	
	
	//quick paypss
	@Override
	public AbstractPacket packetQpbocStart(MPosQPBOCStartTradeParameter qpbocTradeData) throws Exception
	{
		encryptTag = 0x01;
		AbstractPacket basicRqPacket = super.packetQpbocStart(qpbocTradeData);
		return packetAIPPacket(basicRqPacket);
	}
	
	
	
	
	
	
	/**
	 * Key query, terminal and server authentication, key-load request and master-key update all go
	 * out plain, like key loading above.
	 */
	@Override
	public AbstractPacket packetQuerryKeyInfoCMD() throws Exception
	{
		encryptTag = 0x00;
		return super.packetQuerryKeyInfoCMD();
	}
	
	@Override
	public AbstractPacket packetAcquireTerminalAuthenticationDataCMD() throws Exception
	{
		encryptTag = 0x00;
		return super.packetAcquireTerminalAuthenticationDataCMD();
	}
	
	@Override
	public AbstractPacket packetDispatchServerAuthenticationDataCMD( byte[] data) throws Exception
	{
		encryptTag = 0x00;
		return super.packetDispatchServerAuthenticationDataCMD(data);
	}
	
	@Override
	public AbstractPacket packetAcquireKeyLoadRequestDataCMD() throws Exception
	{
		encryptTag = 0x00;
		return super.packetAcquireKeyLoadRequestDataCMD();
	}
	
	@Override
	public AbstractPacket packetUpdateMasterKeyCMD( byte[] data) throws Exception
	{
		encryptTag = 0x00;
		return super.packetUpdateMasterKeyCMD(data);
	}
	
	
	
	
	/**
	 * Chooses the parser from the tag the last packet method left, not from the bytes themselves:
	 * packing another command before this reply is unpacked, or packing with another AIPPacker
	 * instance in between, changes how these bytes are read.
	 */
	@Override
	public BasicResponsePacket unpacketCmd(byte[] bytes)
	{
		BasicResponsePacket basicResponPacket = new BasicResponsePacket();
		// Plain mode: the whole frame is parsed as a base response.
		if (encryptTag == 0x00)
		{
			basicResponPacket = new BasicResponsePacket();
			basicResponPacket.fromBytes(bytes);
		}
		else
		{
			// Envelope mode: an AIPResponPacket built with the current macKey parses the outer
			// frame, and its fromBytes result is cast back to the base response type that callers
			// expect.
			AIPResponPacket aipResponPacket = new AIPResponPacket(macKey);
			basicResponPacket = (BasicResponsePacket) aipResponPacket
					.fromBytes(bytes);
		}
		return basicResponPacket;
	}
	
	/**
	 * Signature capture also goes out plain, so its reply is parsed without macKey.
	 */
	@Override
	public AbstractPacket packetGetSignatureDataCMD( int timeOut, byte[] stampData) throws Exception{
		encryptTag = 0x00;
		return super.packetGetSignatureDataCMD( timeOut, stampData);
	}
	
	
	
	
	/**
	 * Builds the outer envelope around an already-built inner command. All header fields are fixed
	 * except P1 and the key, which both come from static state at call time; for example, with
	 * index 0x01 the envelope carries CLA 0xFD, INS 0x01, P1 0x01, P2 0x00 and Le 0x00 around the
	 * inner bytes.
	 */
	private AIPRequestPacket packetAIPPacket(AbstractPacket abstractPacket) throws Exception
	{
		AIPRequestPacket aipRqPacket = new AIPRequestPacket(macKey);
		aipRqPacket.setCla((byte) 0xFD);
		aipRqPacket.setIns((byte) 0x01);
		aipRqPacket.setP1(index);
		aipRqPacket.setP2((byte) 0x00);
		// The inner command travels only as its serialised bytes; the envelope holds no reference
		// to the abstractPacket object.
		aipRqPacket.setData(abstractPacket.toBytes());
		aipRqPacket.setLe((byte) 0x00);
		return aipRqPacket;
	}
	
	
	
	
}
