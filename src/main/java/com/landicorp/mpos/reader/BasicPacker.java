/*
 * Builds the request packets sent to the card reader and parses its replies. Each request builder
 * creates a new BasicRequestPacket, sets the class byte to 0xFF, and picks the command with INS,
 * P1 and P2. The payload is one of four things: nothing, raw caller bytes, one BERTLV's own
 * encoding, or a list of BERTLV objects passed to TlvUtils.makeTlvHex in the order they were
 * added. The class has no fields, so calls do not depend on each other and one instance can serve
 * any number of requests. unpacketCmd goes the other way, turning received bytes into a
 * BasicResponsePacket.
 */
package com.landicorp.mpos.reader;

import com.vellerel.mpos.reader.AbstractPacket;
import com.vellerel.mpos.reader.model.BasicRequestPacket;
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
import com.vellerel.mpos.reader.model.MPosException;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosPBOCOnlineData;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.landicorp.mpos.reader.model.MPosScreenLine;
import com.vellerel.mpos.reader.model.MPosTerminalInfo;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.vellerel.mpos.reader.model.UserData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Packet assembling<br>
 * class name:BasicPacker<br>
 */

public class BasicPacker {

    /***
     *
     * Software 0x00 Reset devices (s)<br>
     * 00 00 00 00 00
     */
    public AbstractPacket packetResetDeviceCmd() throws Exception{
        // INS 0x00 holds the device-level commands, told apart by P1: 0x00 here, 0x02 capability,
        // 0x03 date and time, 0x04 info, 0x05 terminal info and trace numbers, 0x06 link test.
        // This reset request has a null payload, so only the header fields and Le are set.
        BasicRequestPacket resetDeviceRequest = new BasicRequestPacket();
        resetDeviceRequest.setCla((byte) 0xFF);
        resetDeviceRequest.setIns((byte) 0x00);
        resetDeviceRequest.setP1((byte) 0x00);
        resetDeviceRequest.setP2((byte) 0x00);
        resetDeviceRequest.setData(null);
        resetDeviceRequest.setLe((byte)0x00);
        return resetDeviceRequest;
    }

    /***
     *    Software 0x00 Get device capability (s)<br>
     * 00 02 00 00 00
     */
    public AbstractPacket packetGetDeviceCapabilityCmd() throws Exception{
        // Same INS 0x00 group with P1 0x02. Like the reset it sends no payload, so the reply alone
        // carries the capability data.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte)0x00);
        return packet;
    }
    /***
     * Software 0x00 Get date and time (s)<br>
     * 00 03 00 00 00
     */
    public AbstractPacket packetGetDateTimeCmd() throws Exception {
        // Read half of the date and time pair. It uses the same INS and P1 as
        // packetSetDateTimeCmd, but P2 is 0x00 rather than 0x01 and there is no payload.
        BasicRequestPacket getDateTimeRequest = new BasicRequestPacket();
        getDateTimeRequest.setCla((byte) 0xFF);
        getDateTimeRequest.setIns((byte) 0x00);
        getDateTimeRequest.setP1((byte) 0x03);
        getDateTimeRequest.setP2((byte) 0x00);
        getDateTimeRequest.setData(null);
        getDateTimeRequest.setLe((byte)0x00);
        return getDateTimeRequest;
    }
    /***
     * Software 0x00 Set date and time(s)<br>
     * 00 03 01 00 07 20101130204522
     */
    public AbstractPacket packetSetDateTimeCmd(String dateTime) throws Exception {
        BasicRequestPacket setDateTimePacket = new BasicRequestPacket();
        setDateTimePacket.setCla((byte) 0xFF);
        setDateTimePacket.setIns((byte)0x00);
        setDateTimePacket.setP1((byte)0x03);
        setDateTimePacket.setP2((byte)0x01);
        // getBytes() with no argument uses the platform default charset, so the payload is the
        // characters of dateTime as that charset encodes them. For example, a 14-character digit
        // string becomes 14 bytes. A null dateTime throws NullPointerException here, before the
        // packet is returned.
        setDateTimePacket.setData(dateTime.getBytes());
        setDateTimePacket.setLe((byte)0x00);
        return setDateTimePacket;
    }

    /**
     * Get Device Info
     *
     * 00 04 00 00 00
     */
    public AbstractPacket packetGetDeviceInfo() throws Exception {
        // Header-only query, INS 0x00 with P1 0x04. Nothing from the caller goes into it.
        BasicRequestPacket getDeviceInfoPakcet = new BasicRequestPacket();
        getDeviceInfoPakcet.setCla((byte) 0xFF);
        getDeviceInfoPakcet.setIns((byte)0x00);
        getDeviceInfoPakcet.setP1((byte)0x04);
        getDeviceInfoPakcet.setP2((byte)0x00);
        getDeviceInfoPakcet.setData(null);
        getDeviceInfoPakcet.setLe((byte)0x00);
        return getDeviceInfoPakcet;
    }

    /**
     * Set terminal info
     * @param terminalInfo
     */
    public AbstractPacket packetSetTerminalInfo(MPosTerminalInfo terminalInfo) throws Exception{
        BasicRequestPacket setTerminalInfoPacket = new BasicRequestPacket();
        setTerminalInfoPacket.setCla((byte) 0xFF);
        setTerminalInfoPacket.setIns((byte)0x00);
        setTerminalInfoPacket.setP1((byte)0x05);
        setTerminalInfoPacket.setP2((byte)0x00);
        // The payload is whatever TLV list MPosTerminalInfo.toTLVs() returns, serialised by
        // TlvUtils.makeTlvHex. The header FF 00 05 00 is the same one packetSetTraceNO uses, so
        // only the TLV contents tell the two requests apart.
        List<BERTLV> tlvArray = terminalInfo.toTLVs();
        byte[] commandData  = TlvUtils.makeTlvHex(tlvArray);
        setTerminalInfoPacket.setData(commandData);
        setTerminalInfoPacket.setLe((byte)0x00);
        return setTerminalInfoPacket;
    }

    /**
     * TestCommLink
     *
     * 00 06 00 00 00
     */
    public AbstractPacket packetTestCommLink() throws Exception {
        // Header-only request in the INS 0x00 group with P1 0x06. It takes no arguments and sets
        // no payload.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte)0x00);
        packet.setP1((byte)0x06);
        packet.setP2((byte)0x00);
        packet.setData(null);
        packet.setLe((byte)0x00);
        return packet;
    }

    /**
     * CheckICCardOn
     *
     * 01 00 00 00 00
     */
    public AbstractPacket packetCheckICCardOn() throws Exception{
        // INS 0x01 holds the card-presence commands: P1 0x00 in this check, 0x01 in both
        // packetWaitingCard overloads, and 0x02 in packetWaitingCardUnplug. This check sends no
        // payload.
        BasicRequestPacket checkICCardOnPacket = new BasicRequestPacket();
        checkICCardOnPacket.setCla((byte) 0xFF);
        checkICCardOnPacket.setIns((byte)0x01);
        checkICCardOnPacket.setP1((byte)0x00);
        checkICCardOnPacket.setP2((byte)0x00);
        checkICCardOnPacket.setData(null);
        checkICCardOnPacket.setLe((byte)0x00);
        return checkICCardOnPacket;
    }

    /*
    * SetTraceNO
    *
    * 00 05 00 00
    * */
    public AbstractPacket packetSetTraceNO(UserData userData,int timeout) throws Exception{
        BasicRequestPacket setBatchTraceNOPacket = new BasicRequestPacket();
        setBatchTraceNOPacket.setCla((byte) 0xFF);
        setBatchTraceNOPacket.setIns((byte)0x00);
        setBatchTraceNOPacket.setP1((byte)0x05);
        setBatchTraceNOPacket.setP2((byte)0x00);
        setBatchTraceNOPacket.setLe((byte)0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();
        // Only the low byte of timeout is kept, so the usable range is 0 to 255. For example, 300
        // becomes 0x2C (44) and 256 becomes 0. This FF06 TLV is always first in the list, whatever
        // UserData holds.
        byte[] timeoutBytes = new byte[]{(byte) (timeout & 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        bertlvs.add(timeoutTLV);
        // Each of the remaining fields is optional. A null getter skips its TLV, so a UserData
        // with every field null gives a payload of the timeout TLV alone.
        if(userData.getBatchNo()!=null) {
            // Batch, trace, merchant and terminal numbers are encoded as US-ASCII. A non-ASCII
            // character in one of them is replaced during encoding rather than rejected.
            BERTLV batchNoTlv = new BERTLV("FF2D", userData.getBatchNo().getBytes("US-ASCII"));
            bertlvs.add(batchNoTlv);
        }
        if(userData.getTraceNo()!=null) {
            BERTLV swiftNoTlv = new BERTLV("FF02", userData.getTraceNo().getBytes("US-ASCII"));
            bertlvs.add(swiftNoTlv);
        }
        if(userData.getMerchantName()!=null) {
            // Only the merchant name is encoded as GB2312, the simplified Chinese charset. Its
            // byte length can therefore differ from its character count: two bytes per Chinese
            // character and one per ASCII character.
            BERTLV merchantNameTlv = new BERTLV("FF52", userData.getMerchantName().getBytes("GB2312"));
            bertlvs.add(merchantNameTlv);
        }
        if(userData.getMerchantNo()!=null) {
            BERTLV merchantNoTlv = new BERTLV("FF51", userData.getMerchantNo().getBytes("US-ASCII"));
            bertlvs.add(merchantNoTlv);
        }
        if(userData.getTaximeterData()!=null) {
            // Taximeter data is already a byte array and goes into DF01 unchanged. It is the only
            // TLV in this request whose tag does not start with FF.
            BERTLV taximeterDataTlv= new BERTLV("DF01", userData.getTaximeterData());
            bertlvs.add(taximeterDataTlv);
        }
        if(userData.getTerminalNo()!=null){
            BERTLV terminalNoTlv = new BERTLV("FF53",userData.getTerminalNo().getBytes("US-ASCII"));
            bertlvs.add(terminalNoTlv);
        }
        // The TLVs are passed on in the order they were added: FF06, then FF2D, FF02, FF52, FF51,
        // DF01 and FF53, for whichever of these are present.
        setBatchTraceNOPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        return setBatchTraceNOPacket;
    }
    /*
		 * GetTraceNO
		 * 
		 * 00 05 00 01
		 * */
    public AbstractPacket packetGetTraceNO(int type, int timeout) throws Exception{
        // Same INS and P1 as the set request, with P2 0x01 to select the read direction.
        BasicRequestPacket setBatchTraceNOPacket = new BasicRequestPacket();
        setBatchTraceNOPacket.setCla((byte) 0xFF);
        setBatchTraceNOPacket.setIns((byte)0x00);
        setBatchTraceNOPacket.setP1((byte)0x05);
        setBatchTraceNOPacket.setP2((byte)0x01);
        setBatchTraceNOPacket.setLe((byte)0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();
        byte[] timeoutBytes = new byte[]{(byte) (timeout & 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        bertlvs.add(timeoutTLV);
        // The payload is a bare run of tag names with no lengths or values. Type 0 sends FF2D and
        // FF02; type 99 sends those two plus DF01, FF52 and FF51, in that order.
        if(type==0) {
            setBatchTraceNOPacket.setData(StringUtil.hexStringToBytes("FF2DFF02"));
        }else if(type==99){
            setBatchTraceNOPacket.setData(StringUtil.hexStringToBytes("FF2DFF02DF01FF52FF51"));
        }
        return setBatchTraceNOPacket;
    }
    /***
     * 等待按键操作
     * @param amount
     * @param des
     * @param timeout
     * @throws MPosException
     */
    public AbstractPacket packetWaitingKeyboard(String amount, List<String> des,int timeout) throws MPosException{
        // INS 0x09 with P1 0x00. packetWaitForInputCMD uses the same INS with P1 0x02, so the two
        // requests differ only in P1 and payload.
        BasicRequestPacket waitKeyBoardValuePacket = new BasicRequestPacket();
        waitKeyBoardValuePacket.setCla((byte) 0xFF);
        waitKeyBoardValuePacket.setIns((byte) 0x09);
        waitKeyBoardValuePacket.setP1((byte)0x00);
        waitKeyBoardValuePacket.setP2((byte)0x00);
        waitKeyBoardValuePacket.setLe((byte)0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();

        //timeout
        byte[] timeoutBytes = new byte[]{(byte) (timeout & 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        bertlvs.add(timeoutTLV);

        //clearScreenFlag
        BERTLV clearScreenFlagTlv = new BERTLV("FF17", new byte[]{(byte) 0x01});

        //displayData
        List<MPosScreenLine> lines = new ArrayList<MPosScreenLine>();
        for (int i = 0; i < des.size(); i++) {
            MPosScreenLine lineModel = new MPosScreenLine(i+1 , MPosScreenLine.AlignPosition.LEFT, des.get(i));
            lines.add(lineModel);
        }
        // The encoded lines are written back to back into one buffer, which becomes the single
        // FF15 value. An IOException from a write is logged and rethrown as MPosException(1).
        ByteArrayOutputStream disPlayDataOps = new ByteArrayOutputStream();
        for (MPosScreenLine line : lines) {
            try {
                disPlayDataOps.write(line.toBytesArray());
            } catch (IOException e) {
                e.printStackTrace();
                throw new MPosException(1);
            }
        }
        BERTLV displayDataTlv = new BERTLV("FF15", disPlayDataOps.toByteArray());
        // The add order fixes the TLV order in the packet: timeout, then clear flag, then display
        // data.
        bertlvs.add(clearScreenFlagTlv);
        bertlvs.add(displayDataTlv);
        waitKeyBoardValuePacket.setData(TlvUtils.makeTlvHex(bertlvs));
        return waitKeyBoardValuePacket;
    }


    /**
     * WaitingCard
     * 刷卡介质 磁条卡/IC卡/ICC+RFCard
     */
    public AbstractPacket packetWaitingCard(BasicReaderListeners.WaitCardType type,String amount,String displayData,int readcardTimeout) throws Exception{
        // Both packetWaitingCard overloads produce the header FF 01 01 00. This one can also carry
        // a centred line of display text, placed between the amount and the card-media TLVs.
        BasicRequestPacket waitingCardPacket = new BasicRequestPacket();
        waitingCardPacket.setCla((byte) 0xFF);
        waitingCardPacket.setIns((byte)0x01);
        waitingCardPacket.setP1((byte)0x01);
        waitingCardPacket.setP2((byte)0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();
        // The read timeout is cut to its low byte, like the other one-byte timeouts here. For
        // example, 260 is sent as 0x04.
        byte[] timeoutBytes = new byte[]{(byte) (readcardTimeout & 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        bertlvs.add(timeoutTLV);

        //amount not null
        BERTLV authorizedAmountTLV = new BERTLV("9F02", StringUtil.hexStringToBytes(amount));
        // Tag 9F02 holds the amount after StringUtil.hexStringToBytes, so amount must be in the
        // string form that converter parses, not a Java number. It always follows the timeout TLV.
        bertlvs.add(authorizedAmountTLV);

        //displayData
        if(displayData!=null){
            ByteArrayOutputStream disPlayDataOps = new ByteArrayOutputStream();
            MPosScreenLine mposScreenLine = new MPosScreenLine(1 , MPosScreenLine.AlignPosition.MID, displayData);
            disPlayDataOps.write(mposScreenLine.toBytesArray());
            BERTLV displayDataTlv = new BERTLV("FF15", disPlayDataOps.toByteArray());
            bertlvs.add(displayDataTlv);
        }


        //0x01 ->磁卡
        //0x02 ->IC卡
        //0x03 ->磁卡+IC卡
        //0x04 ->非接卡
        //0x07 ->磁卡 IC卡 非接卡
        byte[] cardMedia = new byte[]{(byte) 0xFF};
        // cardMedia starts at 0xFF, but that value is never sent. FF4E is added only when type
        // matches one of the five branches, each of which overwrites the byte first. A null type
        // or any other WaitCardType leaves FF4E out entirely.
        if(type == BasicReaderListeners.WaitCardType.MAGNETIC_CARD){
            cardMedia[0] = (byte) 0x01;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.IC_CARD){
            cardMedia[0] = (byte) 0x02;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD){
            cardMedia[0] = (byte) 0x03;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.RF_CARD){
            cardMedia[0] = (byte) 0x04;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD){
            cardMedia[0] = (byte) 0x07;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }
        waitingCardPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        waitingCardPacket.setLe((byte)0x00);
        return waitingCardPacket;
    }

    /**
     * WaitingCard
     * 刷卡介质 磁条卡/IC卡/ICC+RFCard
     *
     * @param amount 金额
     * @param readcardTimeout 读卡超时
     * @throws Exception 如果错误，抛出异常
     *
     */
    public AbstractPacket packetWaitingCard(BasicReaderListeners.WaitCardType type,String amount,int readcardTimeout) throws Exception{
        // Same header and type-to-media mapping as the five-argument overload, without display
        // text. The payload is FF06, then 9F02, then FF4E when the type matches.
        BasicRequestPacket waitingCardPacket = new BasicRequestPacket();
        waitingCardPacket.setCla((byte) 0xFF);
        waitingCardPacket.setIns((byte)0x01);
        waitingCardPacket.setP1((byte)0x01);
        waitingCardPacket.setP2((byte)0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();
        byte[] timeoutBytes = new byte[]{(byte) (readcardTimeout & 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        bertlvs.add(timeoutTLV);

        //amount not null
        BERTLV authorizedAmountTLV = new BERTLV("9F02", StringUtil.hexStringToBytes(amount));
        // The amount TLV comes second here as well, so both overloads send the same TLV order when
        // no display text is given.
        bertlvs.add(authorizedAmountTLV);

        //0x01 ->磁卡
        //0x02 ->IC卡
        //0x03 ->磁卡+IC卡
        //0x04 ->非接卡
        //0x07 ->磁卡 IC卡 非接卡
        byte[] cardMedia = new byte[]{(byte) 0xFF};
        if(type == BasicReaderListeners.WaitCardType.MAGNETIC_CARD){
            cardMedia[0] = (byte) 0x01;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.IC_CARD){
            cardMedia[0] = (byte) 0x02;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD){
            cardMedia[0] = (byte) 0x03;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.RF_CARD){
            cardMedia[0] = (byte) 0x04;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }else if(type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD){
            cardMedia[0] = (byte) 0x07;
            BERTLV cardTypeTLV = new BERTLV("FF4E", cardMedia);
            bertlvs.add(cardTypeTLV);
        }
        waitingCardPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        waitingCardPacket.setLe((byte)0x00);
        return waitingCardPacket;
    }

    /**
     * WaitingCardUnplug
     *
     * 0x01 0x02 0x00 0x00 04 FF0602 TTTT
     */
    public AbstractPacket packetWaitingCardUnplug(int timeout) throws Exception{
        // INS 0x01 with P1 0x02. Unlike most requests in this class, the payload is one TLV
        // serialised directly with toBERTLVByteArray, not a list passed through TlvUtils.
        BasicRequestPacket waitingCardUnplugPacket = new BasicRequestPacket();
        waitingCardUnplugPacket.setCla((byte) 0xFF);
        waitingCardUnplugPacket.setIns((byte)0x01);
        waitingCardUnplugPacket.setP1((byte)0x02);
        waitingCardUnplugPacket.setP2((byte)0x00);
        // This timeout is two bytes, low byte first, unlike the one-byte timeouts elsewhere. For
        // example, 300 becomes {0x2C, 0x01} and 65536 becomes {0x00, 0x00}, because bits above 16
        // are dropped.
        byte[] timeoutBytes = new byte[]{(byte)(timeout & 0xFF),(byte)((timeout>>8)& 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        waitingCardUnplugPacket.setData(timeoutTLV.toBERTLVByteArray());
        waitingCardUnplugPacket.setLe((byte)0x00);
        return waitingCardUnplugPacket;
    }

    /**
     * PowerUpICCard
     * 02 01 | CardSlot
     * @param powerSlot 电源槽
     * */
    public AbstractPacket packetPowerUpICCard(byte powerSlot) throws Exception{
        // INS 0x02 switches card power: P1 0x01 powers up and P1 0x00 powers down. The slot byte
        // goes into P2 unchanged, and there is no payload.
        BasicRequestPacket powerUpICCardPacket = new BasicRequestPacket();
        powerUpICCardPacket.setCla((byte) 0xFF);
        powerUpICCardPacket.setIns((byte)0x02);
        powerUpICCardPacket.setP1((byte)0x01);
        powerUpICCardPacket.setP2(powerSlot);
        powerUpICCardPacket.setData(null);
        powerUpICCardPacket.setLe((byte)0x00);
        return powerUpICCardPacket;
    }

    /**
     * PowerDownICCard
     * 02 00 | CardSlot
     * @param powerSlot 电源槽
     * */
    public AbstractPacket packetPowerDownICCard(byte powerSlot) throws Exception{
        // Mirror of packetPowerUpICCard: only P1 differs, so the same powerSlot value selects the
        // same slot in both.
        BasicRequestPacket powerDownICCardPacket = new BasicRequestPacket();
        powerDownICCardPacket.setCla((byte) 0xFF);
        powerDownICCardPacket.setIns((byte)0x02);
        powerDownICCardPacket.setP1((byte)0x00);
        powerDownICCardPacket.setP2(powerSlot);
        powerDownICCardPacket.setData(null);
        powerDownICCardPacket.setLe((byte)0x00);
        return powerDownICCardPacket;
    }

    /**
     * SendAPDU IC卡的发送APDU指令
     * 03 01 | CardSlot  | CmdApdu
     * @param cardSlot  IC卡的槽号
     * @param apdu  IC卡的发送APDU指令
     * */
    public AbstractPacket packetSendAPDU(byte cardSlot,byte[] apdu) throws Exception{
        // INS 0x03 with P1 0x01, and the slot in P2 as in the power commands. The whole command
        // APDU becomes the value of one FF4C TLV. For example, a 5-byte APDU is wrapped as FF4C
        // with a 5-byte value.
        BasicRequestPacket apduPacket = new BasicRequestPacket();
        apduPacket.setCla((byte) 0xFF);
        apduPacket.setIns((byte)0x03);
        apduPacket.setP1((byte)0x01);
        apduPacket.setP2(cardSlot);
        BERTLV apduTLV=new BERTLV("FF4C", apdu);
        // The TLV is serialised directly instead of going through TlvUtils.makeTlvHex, because it
        // is the only element.
        apduPacket.setData(apduTLV.toBERTLVByteArray());
        return apduPacket;
    }
    /**
     * 清屏关闭背光灯
     *
     * @throws Exception
     */
    // 04 00 00 00 00
    public AbstractPacket packetClearScreenAndBackLightOff() throws Exception {
        // INS 0x04 with P1 0x00 holds the screen and backlight commands, selected by P2: 0x00
        // clear and light off, 0x01 level, 0x02 off, 0x03 on, 0x04 clear screen only.
        BasicRequestPacket clearAndLightOffPacket = new BasicRequestPacket();
        clearAndLightOffPacket.setCla((byte) 0xFF);
        clearAndLightOffPacket.setIns((byte) 0x04);
        clearAndLightOffPacket.setP1((byte) 0x00);
        clearAndLightOffPacket.setP2((byte) 0x00);
        clearAndLightOffPacket.setData(null);
        clearAndLightOffPacket.setLe((byte) 0x00);
        return clearAndLightOffPacket;
    }

    /**
     * 设置背光灯亮灭等级
     *
     * @param lightLevel
     *            0-255
     * @throws Exception
     */
    // 04 00 01 00 01 FF
    public AbstractPacket packetSetBackLightLevel(byte lightLevel) throws Exception {
        BasicRequestPacket lightLevelPacket = new BasicRequestPacket();
        lightLevelPacket.setCla((byte) 0xFF);
        lightLevelPacket.setIns((byte) 0x04);
        lightLevelPacket.setP1((byte) 0x00);
        lightLevelPacket.setP2((byte) 0x01);
        // The level is one raw byte with no TLV around it. Java bytes are signed, so levels above
        // 127 must be cast. For example, (byte) 200 is stored as 0xC8.
        lightLevelPacket.setData(new byte[] { lightLevel });
        lightLevelPacket.setLe((byte) 0x00);
        return lightLevelPacket;
    }

    /**
     * BackLightOff
     *
     * 04 00 02 00 00
     */
    public AbstractPacket packetBackLightOffCmd() throws Exception{
        // Differs from packetClearScreenAndBackLightOff only in P2 (0x02 instead of 0x00). Neither
        // sends a payload.
        BasicRequestPacket lightOffPacket = new BasicRequestPacket();
        lightOffPacket.setCla((byte) 0xFF);
        lightOffPacket.setIns((byte)0x04);
        lightOffPacket.setP1((byte)0x00);
        lightOffPacket.setP2((byte)0x02);
        lightOffPacket.setData(null);
        lightOffPacket.setLe((byte)0x00);
        return lightOffPacket;
    }

    /**
     * 背灯光亮 BackLightOn
     *
     * @return 数据包
     * @throws Exception
     *
     */
    // 04 00 03 00 00
    public AbstractPacket packetBackLightOnCmd() throws Exception{
        // P2 0x03 is the counterpart of packetBackLightOffCmd's 0x02. Both are header-only.
        BasicRequestPacket lightOnPacket = new BasicRequestPacket();
        lightOnPacket.setCla((byte) 0xFF);
        lightOnPacket.setIns((byte)0x04);
        lightOnPacket.setP1((byte)0x00);
        lightOnPacket.setP2((byte)0x03);
        lightOnPacket.setData(null);
        lightOnPacket.setLe((byte)0x00);
        return lightOnPacket;
    }

    /**
     * Clear screen（命令：清屏）<br>
     */
    // 04 00 04 00 00
    public AbstractPacket packetClsCmd() throws Exception{
        // P2 0x04, last of the INS 0x04 subcommands. There is no payload, so what gets cleared is
        // fixed by the command itself.
        BasicRequestPacket clsPacket = new BasicRequestPacket();
        clsPacket.setCla((byte) 0xFF);
        clsPacket.setIns((byte) 0x04);
        clsPacket.setP1((byte) 0x00);
        clsPacket.setP2((byte) 0x04);
        clsPacket.setData(null);
        clsPacket.setLe((byte) 0x00);
        return clsPacket;
    }

    /**
     * 显示屏幕（命令：显示）<br>
     * 05 00 00 00 TT TT TR SC L1 L2 .... Ln
     *
     */
    // 05 00 00 00 TT TT TR SC L1 L2 .... Ln
    public AbstractPacket packetDisplayCmd(int iRow, int iCol, String text, boolean isClearScreen,int displayTimeout) throws Exception{

        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
        byte[] displayTextBytes;
        try {
            // The text is encoded with BasicReader.getCharset(), and row and column bytes are put
            // in front of it. For example, row 2, column 3 and "AB" in a single-byte charset give
            // {0x02, 0x03, 'A', 'B'}. iRow and iCol are cut to one byte each, so 258 becomes 0x02.
            displayTextBytes = new byte[text.getBytes(BasicReader.getCharset()).length + 2];

            displayTextBytes[0] = (byte) iRow;
            displayTextBytes[1] = (byte) iCol;
            System.arraycopy(text.getBytes(BasicReader.getCharset()), 0, displayTextBytes, 2, text.getBytes(BasicReader.getCharset()).length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new MPosException(1);
        }
        // FF13 carries the positioned text. Only this builder uses FF13; the line-based builders
        // use FF15 instead.
        BERTLV displayTextTlv = new BERTLV("FF13", displayTextBytes);
        tlvArray.add(displayTextTlv);

        // The boolean becomes a single 0x01 or 0x00 byte in FF17, the same encoding
        // packetDisplayFormattedLines uses.
        BERTLV clearScreenFlagTlv = new BERTLV("FF17", isClearScreen ? new byte[] { 0x01 } : new byte[] { 0x00 });
        tlvArray.add(clearScreenFlagTlv);

        // displayTimeout
        BERTLV displayTimeoutTlv = new BERTLV("FF16", new byte[] { (byte) displayTimeout });
        // displayTimeout is narrowed by a plain cast, so only its low byte is sent. For example,
        // 300 becomes 0x2C and -1 becomes 0xFF.
        tlvArray.add(displayTimeoutTlv);

        byte[] commandData = TlvUtils.makeTlvHex(tlvArray);
        // The header is set after the payload is built. P2 0x00 marks positioned text, while
        // packetDisplayFormattedLines uses P2 0x02 under the same INS 0x05.
        BasicRequestPacket displayPacket = new BasicRequestPacket();
        displayPacket.setCla((byte) 0xFF);
        displayPacket.setIns((byte) 0x05);
        displayPacket.setP1((byte) 0x00);
        displayPacket.setP2((byte) 0x00);
        displayPacket.setData(commandData);
        displayPacket.setLe((byte) 0x00);
        return displayPacket;

    }
    /**
     * Takes MPosScreenLine objects already built by the caller, so line numbers and alignment come
     * from them rather than being assigned here. The TLV order is FF15, FF17, FF16, where
     * packetDisplayCmd sends FF13, FF17, FF16.
     */
    public AbstractPacket packetDisplayFormattedLines(ArrayList<MPosScreenLine> ms,boolean isClearScreen,int displayTimeout)throws Exception{
		
    	ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
		
		/* displayData */
		List<MPosScreenLine> lines = ms;
		// The lines' byte forms are concatenated in list order into one FF15 value. An empty list
		// gives an empty value, and a null ms throws NullPointerException in the loop.
		ByteArrayOutputStream disPlayDataOps = new ByteArrayOutputStream();
		for (MPosScreenLine line : lines) {
			try {
				disPlayDataOps.write(line.toBytesArray());
			} catch (IOException e) {
				// A write failure is logged and turned into MPosException(1), so callers see one
				// error type for encoding problems.
				e.printStackTrace();
				throw new MPosException(1);
			}
		}
		BERTLV displayDataTlv = new BERTLV("FF15", disPlayDataOps.toByteArray());
		tlvArray.add(displayDataTlv);

		/* clearScreenFlag */
		BERTLV clearScreenFlagTlv = new BERTLV("FF17", isClearScreen?new byte[] { 0x01 }:new byte[] { 0x00 });
		tlvArray.add(clearScreenFlagTlv);

		/* displayTimeout */
		BERTLV displayTimeoutTlv = new BERTLV("FF16", new byte[] { (byte) displayTimeout });
		tlvArray.add(displayTimeoutTlv);

		byte[] commandData = TlvUtils.makeTlvHex(tlvArray);
		BasicRequestPacket RqPacket = new BasicRequestPacket();
		RqPacket.setCla((byte) 0xFF);
		RqPacket.setIns((byte) 0x05);
		RqPacket.setP1((byte) 0x00);
		RqPacket.setP2((byte) 0x02);
		RqPacket.setData(commandData);
		RqPacket.setLe((byte) 0x00);

    	return RqPacket;
    }

    /**
     * Beep beep（命令：蜂鸣）<br>
     */
    // 0A 00 00 00 02 TTTT
    public AbstractPacket packetBeepCmd(int time)throws Exception {
        // INS 0x0A holds the peripheral commands: P1 0x00 beep, 0x01 light control, 0x02 battery
        // query.
        BasicRequestPacket beepPacket = new BasicRequestPacket();
        beepPacket.setCla((byte) 0xFF);
        beepPacket.setIns((byte) 0x0A);
        beepPacket.setP1((byte) 0x00);
        beepPacket.setP2((byte) 0x00);

        // The duration is split into two bytes, high byte first, the opposite order to
        // packetWaitingCardUnplug. For example, 1000 gives {0x03, 0xE8}. Values of 65536 and above
        // wrap, because 65536 / 256 = 256 casts to 0x00. The payload is raw, with no TLV.
        byte[] data = new byte[] { (byte) (time / 256), (byte) (time % 256) };
        beepPacket.setData(data);
        beepPacket.setLe((byte) 0x00);
        return beepPacket;
    }

    /**
     * 控制灯
     */
    // 0A 00 01 00 01 TT
    public AbstractPacket packetControlLightCmd(int light) throws Exception{
        BasicRequestPacket controlLightPacket = new BasicRequestPacket();
        controlLightPacket.setCla((byte) 0xFF);
        controlLightPacket.setIns((byte) 0x0A);
        controlLightPacket.setP1((byte) 0x01);
        controlLightPacket.setP2((byte) 0x00);
        // Java zero-fills new arrays, so data starts as {0x00}. A light value of 1 sends 0xF1, 0
        // sends 0x01, and any other value leaves 0x00 in place.
        byte[] data = new byte[1];
        if (light == 1) {
            data[0] = (byte) 0xF1;
        } else if (light == 0) {
            data[0] = (byte) 0x01;
        }
        controlLightPacket.setData(data);
        controlLightPacket.setLe((byte) 0x00);
        return controlLightPacket;
    }

    /**
     * 获取设备当前电量
     */
    // 0A 00 02 00 00
    public AbstractPacket packetGetDeviceElectricity() throws Exception{
        // P1 0x02 in the INS 0x0A group. The request has no payload, so the battery figure comes
        // back only in the reply.
        BasicRequestPacket getDeviceElectricityPacket = new BasicRequestPacket();
        getDeviceElectricityPacket.setCla((byte) 0xFF);
        getDeviceElectricityPacket.setIns((byte) 0x0A);
        getDeviceElectricityPacket.setP1((byte) 0x02);
        getDeviceElectricityPacket.setP2((byte) 0x00);
        getDeviceElectricityPacket.setData(null);
        getDeviceElectricityPacket.setLe((byte) 0x00);
        return getDeviceElectricityPacket;
    }

    /**
     * Print（命令：打印）<br>
     * FF12: print lines, FF11: page count
     */
    public AbstractPacket packetPrintCmd(int pageCount, ArrayList<MPosPrintLine> printData) throws Exception{
        // INS 0x0B with P1 0x03. The payload is FF12 with all print lines, then FF11 with the page
        // count.
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
        /* printData */
        ByteArrayOutputStream printDataOps = new ByteArrayOutputStream();
        // Each MPosPrintLine is serialised with toByteArray and appended, so the lines print in
        // list order. A null printData throws NullPointerException, and an empty list gives an
        // empty FF12 value.
        for (MPosPrintLine line : printData) {
            try {
                printDataOps.write(line.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                throw new MPosException(1);
            }
        }
        BERTLV displayDataTlv = new BERTLV("FF12", printDataOps.toByteArray());
        tlvArray.add(displayDataTlv);

        /* pages */
        BERTLV displayPagesTlv = new BERTLV("FF11", new byte[]{(byte) pageCount});
        // pageCount is cut to its low byte, so 256 pages are sent as 0.
        tlvArray.add(displayPagesTlv);

        byte[] commandData = TlvUtils.makeTlvHex(tlvArray);
        BasicRequestPacket displayPacket = new BasicRequestPacket();
        displayPacket.setCla((byte) 0xFF);
        displayPacket.setIns((byte) 0x0B);
        displayPacket.setP1((byte) 0x03);
        displayPacket.setP2((byte) 0x00);
        displayPacket.setData(commandData);
        displayPacket.setLe((byte) 0x00);
        return displayPacket;
    }

    /**
     * INS 0x8C with P1 0x00. The payload is FF46 holding the certificate id, then FF47 holding the
     * certificate bytes unchanged. The & 0xFF mask on a byte that is cast straight back to byte
     * leaves the value as it was.
     */
    public AbstractPacket packLoadX509CertCmd(byte certId, byte[] certData) throws Exception{
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
        byte[] certIdbyte = { (byte) (certId & 0xFF) };
        BERTLV X509certID = new BERTLV("FF46", certIdbyte);
        tlvArray.add(X509certID);

        BERTLV X509certData = new BERTLV("FF47", certData);
        tlvArray.add(X509certData);

        byte[] commandData = TlvUtils.makeTlvHex(tlvArray);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8C);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(commandData);
        packet.setLe((byte) 0x00);
        return packet;

    }
    /**
     * Read counterpart of packLoadX509CertCmd, using P1 0x01 under the same INS 0x8C. Only the
     * FF46 id TLV is sent, because the certificate data comes back in the reply.
     */
    public AbstractPacket packReadX509PinCmd(byte certId) throws Exception{
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();

        byte[] certIdbyte = { (byte) (certId & 0xFF) };
        BERTLV X509certID = new BERTLV("FF46", certIdbyte);
        tlvArray.add(X509certID);

        byte[] commandData = TlvUtils.makeTlvHex(tlvArray);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8C);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setData(commandData);
        packet.setLe((byte) 0x00);
        return packet;

    }

    /**
     * INS 0x0F holds the reversal record commands: P1 0x00 reads, 0x01 writes and 0x02 clears.
     * Reading needs no payload.
     */
    public AbstractPacket packetReadReversalCmd() throws Exception{
        //读冲正
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0F);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }
    /**
     * The caller's reversal bytes are stored as the opaque value of FF5E. Nothing here checks or
     * reformats them.
     */
    public AbstractPacket packetWriteReversalCmd(byte[] reversal) throws Exception{
        //写冲正
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
        BERTLV reversalTlv = new BERTLV("FF5E", reversal);
        tlvArray.add(reversalTlv);

        byte[] commandData = TlvUtils.makeTlvHex(tlvArray);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0F);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setData(commandData);
        packet.setLe((byte) 0x00);

        return packet;
    }

    public AbstractPacket packetClearReversalCmd() throws Exception{
        //清除冲正
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0F);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * INS 0x81 holds the EMV parameter and transaction-flow requests, selected by P1. P1 0x00 adds
     * an AID built from MPosAID.toTLVs().
     */
    public AbstractPacket packetAddAIDCmd(MPosAID aid) throws Exception{
        BasicRequestPacket addAIDPacket = new BasicRequestPacket();
        addAIDPacket.setCla((byte) 0xFF);
        addAIDPacket.setIns((byte) 0x81);
        addAIDPacket.setP1((byte) 0x00);
        addAIDPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = aid.toTLVs();
        addAIDPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        addAIDPacket.setLe((byte) 0x00);
        return addAIDPacket;
    }

    /**
     * Overload with the same header that sends the caller's bytes as the payload with no TLV
     * wrapping, so any encoding is the caller's responsibility.
     */
    public AbstractPacket packetAddAIDCmd(byte [] aid) throws Exception{
        BasicRequestPacket addAIDPacket = new BasicRequestPacket();
        addAIDPacket.setCla((byte) 0xFF);
        addAIDPacket.setIns((byte) 0x81);
        addAIDPacket.setP1((byte) 0x00);
        addAIDPacket.setP2((byte) 0x00);
        addAIDPacket.setData(aid);
        addAIDPacket.setLe((byte) 0x00);
        return addAIDPacket;
    }
    /**
     * P1 0x01 under INS 0x81, header-only. No AID value is sent, so the request cannot name a
     * single entry.
     */
    public AbstractPacket packetClearAidCmd() throws Exception{
        BasicRequestPacket clearAidPacket = new BasicRequestPacket();
        clearAidPacket.setCla((byte) 0xFF);
        clearAidPacket.setIns((byte) 0x81);
        clearAidPacket.setP1((byte) 0x01);
        clearAidPacket.setP2((byte) 0x00);
        clearAidPacket.setData(null);
        clearAidPacket.setLe((byte) 0x00);

        return clearAidPacket;
    }

    /**
     * P1 0x09. Only getAid() is sent, as tag 9F06. The two overloads build identical packets and
     * differ only in the parameter type that supplies the AID.
     */
    public AbstractPacket packetDeleteAid(MPosAID aid) throws Exception{
        BasicRequestPacket deleteAidPacket = new BasicRequestPacket();
        deleteAidPacket.setCla((byte) 0xFF);
        deleteAidPacket.setIns((byte) 0x81);
        deleteAidPacket.setP1((byte) 0x09);
        deleteAidPacket.setP2((byte) 0x00);
        BERTLV aidTLV = new BERTLV("9F06", aid.getAid());
        deleteAidPacket.setData(aidTLV.toBERTLVByteArray());
        deleteAidPacket.setLe((byte) 0x00);
        return deleteAidPacket;
    }
    public AbstractPacket packetDeleteAid(MPosDeleteAIDParameter aid) throws Exception{
        BasicRequestPacket deleteAidPacket = new BasicRequestPacket();
        deleteAidPacket.setCla((byte) 0xFF);
        deleteAidPacket.setIns((byte) 0x81);
        deleteAidPacket.setP1((byte) 0x09);
        deleteAidPacket.setP2((byte) 0x00);
        BERTLV aidTLV = new BERTLV("9F06", aid.getAid());
        deleteAidPacket.setData(aidTLV.toBERTLVByteArray());
        deleteAidPacket.setLe((byte) 0x00);

        return deleteAidPacket;
    }

    /**
     * P1 0x02. The key record is whatever MPosAddPublicKeyParameter.toTLVs() yields.
     */
    public AbstractPacket packetADDPublicKeyCmd(MPosAddPublicKeyParameter publicKey) throws Exception{
        BasicRequestPacket addPublicKeyPacket = new BasicRequestPacket();
        addPublicKeyPacket.setCla((byte) 0xFF);
        addPublicKeyPacket.setIns((byte) 0x81);
        addPublicKeyPacket.setP1((byte) 0x02);
        addPublicKeyPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = publicKey.toTLVs();
        addPublicKeyPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        addPublicKeyPacket.setLe((byte) 0x00);
        return addPublicKeyPacket;
    }
    /**
     * Raw-bytes overload of the P1 0x02 request. The payload is the caller's array, passed through
     * as is.
     */
    public AbstractPacket packetADDPublicKeyCmd(byte[] publicKey) throws Exception{
        BasicRequestPacket addPublicKeyPacket = new BasicRequestPacket();
        addPublicKeyPacket.setCla((byte) 0xFF);
        addPublicKeyPacket.setIns((byte) 0x81);
        addPublicKeyPacket.setP1((byte) 0x02);
        addPublicKeyPacket.setP2((byte) 0x00);
        addPublicKeyPacket.setData(publicKey);
        addPublicKeyPacket.setLe((byte) 0x00);
        return addPublicKeyPacket;
    }

    /**
     * P1 0x03. The key to delete is identified only by the TLVs that MPosDeletePublicKeyParameter
     * produces.
     */
    public AbstractPacket packetDeletePubKeyCmd(MPosDeletePublicKeyParameter publicKey) throws Exception{
        BasicRequestPacket deletePubkeyPacket = new BasicRequestPacket();
        deletePubkeyPacket.setCla((byte) 0xFF);
        deletePubkeyPacket.setIns((byte) 0x81);
        deletePubkeyPacket.setP1((byte) 0x03);
        deletePubkeyPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = publicKey.toTLVs();
        deletePubkeyPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        deletePubkeyPacket.setLe((byte) 0x00);

        return deletePubkeyPacket;
    }
    /**
     * P1 0x04. The payload is a single FF57 TLV holding the one-byte key type.
     */
    public AbstractPacket packetClearPubKeyCmd(byte publicKeyType) throws Exception{
        BasicRequestPacket clearPubkeyPacket = new BasicRequestPacket();
        clearPubkeyPacket.setCla((byte) 0xFF);
        clearPubkeyPacket.setIns((byte) 0x81);
        clearPubkeyPacket.setP1((byte) 0x04);
        clearPubkeyPacket.setP2((byte) 0x00);
        BERTLV publicKeyTLV = new BERTLV("FF57", new byte[]{publicKeyType});
        clearPubkeyPacket.setData(publicKeyTLV.toBERTLVByteArray());
        clearPubkeyPacket.setLe((byte) 0x00);

        return clearPubkeyPacket;
    }

    /**
     * P1 0x05 forwards an arbitrary caller-built TLV list. Its order and contents go through to
     * TlvUtils.makeTlvHex untouched.
     */
    public AbstractPacket packetSetTLVCmd(List<BERTLV> tlvs) throws Exception{
        BasicRequestPacket setTLVPacket = new BasicRequestPacket();
        setTLVPacket.setCla((byte) 0xFF);
        setTLVPacket.setIns((byte) 0x81);
        setTLVPacket.setP1((byte) 0x05);
        setTLVPacket.setP2((byte) 0x00);
        setTLVPacket.setData(TlvUtils.makeTlvHex(tlvs));
        setTLVPacket.setLe((byte) 0x00);
        return setTLVPacket;
    }
    /**
     * P1 0x07. The payload is FF55 with the DOL type byte, then FF56 with the DOL entries.
     */
    public AbstractPacket packetConfigDOL(DOLType type, List<String> dols) throws Exception{
        StringBuilder sb = new StringBuilder();
        // The entry strings are joined with no separators before conversion, so each entry must
        // already be in the string form StringUtil.hexStringToBytes parses.
        for(int i = 0;i< dols.size();i++){
            sb.append(dols.get(i));
        }

        BasicRequestPacket configDOLPacket = new BasicRequestPacket();
        configDOLPacket.setCla((byte) 0xFF);
        configDOLPacket.setIns((byte) 0x81);
        configDOLPacket.setP1((byte) 0x07);
        configDOLPacket.setP2((byte) 0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();
        BERTLV dolsType = new BERTLV("FF55",new byte[]{type.value()});
        bertlvs.add(dolsType);

        // FF56: number of DOL entries followed by the concatenated entries
        byte[] dolsLengths = new byte[]{(byte) (dols.size() & 0xFF)};
        // FF56 is one count byte followed by the converted entries. With three entries the first
        // byte is 0x03. The count is dols.size() & 0xFF, so a list of 256 entries would be sent as
        // 0.
        byte[] dolsData = StringUtil.hexStringToBytes(sb.toString());
        byte[] dolsBytes = new byte[dolsLengths.length+dolsData.length];
        System.arraycopy(dolsLengths,0,dolsBytes, 0,dolsLengths.length);
        System.arraycopy(dolsData,0,dolsBytes, dolsLengths.length,dolsData.length);

        BERTLV dolsTLV = new BERTLV("FF56",dolsBytes);
        bertlvs.add(dolsTLV);
        configDOLPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        configDOLPacket.setLe((byte) 0x00);
        return configDOLPacket;
    }
    /**
     * P1 0x08 reads a DOL back. Only the FF55 type TLV is sent, matching the first TLV of
     * packetConfigDOL.
     */
    public AbstractPacket packetGetDOLPacket(DOLType type) throws Exception{
        BasicRequestPacket getDOLDataPacket = new BasicRequestPacket();
        getDOLDataPacket.setCla((byte) 0xFF);
        getDOLDataPacket.setIns((byte) 0x81);
        getDOLDataPacket.setP1((byte) 0x08);
        getDOLDataPacket.setP2((byte) 0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();
        BERTLV dolsType = new BERTLV("FF55",new byte[]{type.value()});
        bertlvs.add(dolsType);
        getDOLDataPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        getDOLDataPacket.setLe((byte) 0x00);
        return getDOLDataPacket;
    }

    /**
     * P1 0x10 starts an EMV transaction. P2 carries the card-type restriction flags and the
     * payload comes from MPosEMVStartParameter.toTLVs().
     */
    public AbstractPacket packetStartEMVTradeCmd(MPosEMVStartParameter startEMVParameter) throws Exception{
        BasicRequestPacket startEMVTradeRqPacket = new BasicRequestPacket();
        startEMVTradeRqPacket.setCla((byte) 0xFF);
        startEMVTradeRqPacket.setIns((byte) 0x81);
        startEMVTradeRqPacket.setP1((byte) 0x10);
        // P2 bit flags: 0x04 forbid magnetic, 0x02 forbid contactless, 0x01 forbid contact
        byte p2 = (byte) 0x00;
        // The first flag is assigned rather than ORed in, which has the same effect because p2 is
        // still zero at that point. Forbidding magnetic and contact cards gives 0x04 | 0x01 =
        // 0x05, and all three flags give 0x07.
        if(startEMVParameter.isForbidMagicCard()){
            p2 = (byte) 0x04;
        }
        if(startEMVParameter.isForbidContactlessCard()){
            p2|=0x02;
        }
        if(startEMVParameter.isForbidContactCard()){
            p2|=0x01;
        }
        startEMVTradeRqPacket.setP2(p2);
        List<BERTLV> bertlvs = startEMVParameter.toTLVs();
        startEMVTradeRqPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        startEMVTradeRqPacket.setLe((byte) 0x00);
        return startEMVTradeRqPacket;
    }
    /**
     * P1 0x11 sends the chosen candidate AID's TLVs back to the reader.
     */
    public AbstractPacket packetFinalSelectCmd(MPosCandidateAID aid) throws Exception{
        BasicRequestPacket finalSelectRqPacket = new BasicRequestPacket();
        finalSelectRqPacket.setCla((byte) 0xFF);
        finalSelectRqPacket.setIns((byte) 0x81);
        finalSelectRqPacket.setP1((byte) 0x11);
        finalSelectRqPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = aid.toTLVs();
        finalSelectRqPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        finalSelectRqPacket.setLe((byte) 0x00);

        return finalSelectRqPacket;
    }
    /**
     * P1 0x12 in the INS 0x81 flow. The request is sent without a payload.
     */
    public AbstractPacket packetEMVProcessCmd(List<BERTLV> bertlvs) throws Exception{
        BasicRequestPacket EMVProcessRqPacket = new BasicRequestPacket();
        EMVProcessRqPacket.setCla((byte) 0xFF);
        EMVProcessRqPacket.setIns((byte) 0x81);
        EMVProcessRqPacket.setP1((byte) 0x12);
        EMVProcessRqPacket.setP2((byte) 0x00);
        EMVProcessRqPacket.setData(null);
        EMVProcessRqPacket.setLe((byte) 0x00);
        return EMVProcessRqPacket;
    }
    /**
     * P1 0x13 carries the cardholder-verification result, encoded by
     * MPosCardHolderValidResult.toTLVs().
     */
    public AbstractPacket packetEMVContinueTradeCmd(MPosCardHolderValidResult result) throws Exception{
        BasicRequestPacket EMVContinueTradeRqPacket = new BasicRequestPacket();
        EMVContinueTradeRqPacket.setCla((byte) 0xFF);
        EMVContinueTradeRqPacket.setIns((byte) 0x81);
        EMVContinueTradeRqPacket.setP1((byte) 0x13);
        EMVContinueTradeRqPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = result.toTLVs();
        EMVContinueTradeRqPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        EMVContinueTradeRqPacket.setLe((byte) 0x00);
        return EMVContinueTradeRqPacket;
    }

    /**
     * P1 0x14 with P2 0x01 passes the online response data from MPosPBOCOnlineData.toTLVs(). It is
     * the only INS 0x81 request here with a fixed nonzero P2.
     */
    public AbstractPacket packetEMVComplete(MPosPBOCOnlineData onlineData) throws Exception{
        BasicRequestPacket EMVCompleteRqPacket = new BasicRequestPacket();
        EMVCompleteRqPacket.setCla((byte) 0xFF);
        EMVCompleteRqPacket.setIns((byte) 0x81);
        EMVCompleteRqPacket.setP1((byte) 0x14);
        EMVCompleteRqPacket.setP2((byte) 0x01);
        List<BERTLV> bertlvs = onlineData.toTLVs();
        EMVCompleteRqPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        EMVCompleteRqPacket.setLe((byte) 0x00);
        return EMVCompleteRqPacket;
    }
    /**
     * P1 0x15. No setData call is made, so the payload is whatever a new BasicRequestPacket starts
     * with.
     */
    public AbstractPacket packetEMVStop() throws Exception{
        BasicRequestPacket EMVStopPacket = new BasicRequestPacket();
        EMVStopPacket.setCla((byte) 0xFF);
        EMVStopPacket.setIns((byte) 0x81);
        EMVStopPacket.setP1((byte) 0x15);
        EMVStopPacket.setP2((byte) 0x00);
        EMVStopPacket.setLe((byte) 0x00);
        return EMVStopPacket;
    }

    /**
     * P1 0x20 starts the qPBOC flow, with the payload taken from
     * MPosQPBOCStartTradeParameter.toTLVs().
     */
    public AbstractPacket packetQpbocStart(MPosQPBOCStartTradeParameter qpbocTradeData) throws Exception{
        BasicRequestPacket QpbocStartRqPacket = new BasicRequestPacket();
        QpbocStartRqPacket.setCla((byte) 0xFF);
        QpbocStartRqPacket.setIns((byte) 0x81);
        QpbocStartRqPacket.setP1((byte) 0x20);
        QpbocStartRqPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = qpbocTradeData.toTLVs();
        QpbocStartRqPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        QpbocStartRqPacket.setLe((byte) 0x00);
        return QpbocStartRqPacket;
    }

    /**
     * Both parameter bytes come from the caller. model is used as P1 unchanged, and index is cast
     * to a byte for P2, so 257 becomes 0x01.
     */
    public AbstractPacket packetOfflineFlow(byte model ,int index) throws Exception{
        BasicRequestPacket qbpocOfflineFlowRqPacket = new BasicRequestPacket();
        qbpocOfflineFlowRqPacket.setCla((byte) 0xFF);
        qbpocOfflineFlowRqPacket.setIns((byte) 0x81);
        qbpocOfflineFlowRqPacket.setP1(model);
        qbpocOfflineFlowRqPacket.setP2((byte) index);
        qbpocOfflineFlowRqPacket.setData(null);
        qbpocOfflineFlowRqPacket.setLe((byte) 0x00);
        return qbpocOfflineFlowRqPacket;
    }

    /**
     * INS 0x8A with P1 0x01 loads keys, with P2 choosing the key kind: 0x01 here and 0x02 in
     * packetLoadPinKeyCmd.
     */
    public AbstractPacket packetLoadTrackKeyCmd(LoadKeyParameter keyParameter) throws Exception{
        BasicRequestPacket loadTrackRqPacket = new BasicRequestPacket();
        loadTrackRqPacket.setCla((byte) 0xFF);
        loadTrackRqPacket.setIns((byte) 0x8A);
        loadTrackRqPacket.setP1((byte) 0x01);
        loadTrackRqPacket.setP2((byte) 0x01);
        // All four values must be present. A null parameter, master index, key id or key throws
        // IllegalArgumentException before Le is set.
        if(keyParameter!=null && keyParameter.getMasterKeyIndex() != null && keyParameter.getKeyID()!=null && keyParameter.getKey()!=null){
            // Payload layout is [masterKeyIndex, keyID, key bytes...], so a 16-byte key gives an
            // 18-byte payload. masterIndexPos ends at 2 and is reused as the copy offset.
            byte[] data = new byte[keyParameter.getKey().length+2];
            int masterIndexPos = 0;
            data[masterIndexPos++] = keyParameter.getMasterKeyIndex();
            data[masterIndexPos++] = keyParameter.getKeyID();
            System.arraycopy(keyParameter.getKey(),0,data,masterIndexPos,keyParameter.getKey().length);
            loadTrackRqPacket.setData(data);
        }else{
            throw new IllegalArgumentException();
        }
        loadTrackRqPacket.setLe((byte) 0x00);
        return loadTrackRqPacket;
    }

    /**
     * Same null checks and [index, id, key] layout as packetLoadTrackKeyCmd. Only the header's P2
     * differs.
     */
    public AbstractPacket packetLoadSessionKeyCmd(LoadKeyParameter keyParameter) throws Exception{
        BasicRequestPacket loadSessionRqPacket = new BasicRequestPacket();
        loadSessionRqPacket.setCla((byte) 0xFF);
        loadSessionRqPacket.setIns((byte) 0x8A);
        loadSessionRqPacket.setP1((byte) 0x01);
        loadSessionRqPacket.setP2((byte) 0x03);
        // If any part is missing the method throws before building data, so no partly filled
        // packet is returned.
        if(keyParameter!=null && keyParameter.getMasterKeyIndex() != null && keyParameter.getKeyID()!=null && keyParameter.getKey()!=null){
            byte[] data = new byte[keyParameter.getKey().length+2];
            int masterIndexPos = 0;
            data[masterIndexPos++] = keyParameter.getMasterKeyIndex();
            data[masterIndexPos++] = keyParameter.getKeyID();
            System.arraycopy(keyParameter.getKey(),0,data,masterIndexPos,keyParameter.getKey().length);
            loadSessionRqPacket.setData(data);
        }else{
            throw new IllegalArgumentException();
        }
        loadSessionRqPacket.setLe((byte) 0x00);
        return loadSessionRqPacket;
    }

    /**
     * P2 0x02, with the same validation and payload layout as the other key-load builders.
     */
    public AbstractPacket packetLoadPinKeyCmd(LoadKeyParameter keyParameter) throws Exception{
        BasicRequestPacket loadPinkeyRqPacket = new BasicRequestPacket();
        loadPinkeyRqPacket.setCla((byte) 0xFF);
        loadPinkeyRqPacket.setIns((byte) 0x8A);
        loadPinkeyRqPacket.setP1((byte) 0x01);
        loadPinkeyRqPacket.setP2((byte) 0x02);
        if(keyParameter!=null && keyParameter.getMasterKeyIndex() != null && keyParameter.getKeyID()!=null && keyParameter.getKey()!=null){
            byte[] data = new byte[keyParameter.getKey().length+2];
            int masterIndexPos = 0;
            data[masterIndexPos++] = keyParameter.getMasterKeyIndex();
            data[masterIndexPos++] = keyParameter.getKeyID();
            System.arraycopy(keyParameter.getKey(),0,data,masterIndexPos,keyParameter.getKey().length);
            loadPinkeyRqPacket.setData(data);
        }else{
            throw new IllegalArgumentException();
        }
        loadPinkeyRqPacket.setLe((byte) 0x00);
        return loadPinkeyRqPacket;
    }

    /**
     * Shares the three-part payload layout of the other key-load builders. For example, index
     * 0x01, id 0x03 and an 8-byte key give 10 bytes.
     */
    public AbstractPacket packetLoadMacKeyCmd(LoadKeyParameter keyParameter) throws Exception{
        BasicRequestPacket loadMacKeyRqPacket = new BasicRequestPacket();
        loadMacKeyRqPacket.setCla((byte) 0xFF);
        loadMacKeyRqPacket.setIns((byte) 0x8A);
        loadMacKeyRqPacket.setP1((byte) 0x01);
        loadMacKeyRqPacket.setP2((byte) 0x03);
        if(keyParameter!=null && keyParameter.getMasterKeyIndex() != null && keyParameter.getKeyID()!=null && keyParameter.getKey()!=null){
            byte[] data = new byte[keyParameter.getKey().length+2];
            int masterIndexPos = 0;
            data[masterIndexPos++] = keyParameter.getMasterKeyIndex();
            data[masterIndexPos++] = keyParameter.getKeyID();
            System.arraycopy(keyParameter.getKey(),0,data,masterIndexPos,keyParameter.getKey().length);
            loadMacKeyRqPacket.setData(data);
        }else{
            throw new IllegalArgumentException();
        }
        loadMacKeyRqPacket.setLe((byte) 0x00);
        return loadMacKeyRqPacket;
    }
    /**
     * INS 0x8A with P1 0x02. The data to MAC and its options come entirely from
     * MPocCalculateMacDataIn.toTLVs().
     */
    public AbstractPacket pakcetCalculateMacCmd(MPocCalculateMacDataIn macParameter) throws Exception{
        BasicRequestPacket calculateMacRqPacket = new BasicRequestPacket();
        calculateMacRqPacket.setCla((byte) 0xFF);
        calculateMacRqPacket.setIns((byte) 0x8A);
        calculateMacRqPacket.setP1((byte) 0x02);
        calculateMacRqPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = macParameter.toTLVs();
        calculateMacRqPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        calculateMacRqPacket.setLe((byte) 0x00);
        return calculateMacRqPacket;
	}

    /**
     * P1 0x03 under INS 0x8A. The PIN entry options are encoded by MPosInputPinDataIn.toTLVs().
     */
    public AbstractPacket packetInputPinCmd(MPosInputPinDataIn inputPinParameter) throws Exception{
        BasicRequestPacket inputPinRqPacket = new BasicRequestPacket();
        inputPinRqPacket.setCla((byte) 0xFF);
        inputPinRqPacket.setIns((byte) 0x8A);
        inputPinRqPacket.setP1((byte) 0x03);
        inputPinRqPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = inputPinParameter.toTLVs();
        inputPinRqPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        inputPinRqPacket.setLe((byte) 0x00);
        return inputPinRqPacket;
    }

    /**
     * P1 0x04 returns track data, with P2 choosing the form: 0x01 here and 0x00 in
     * packetTrackDataPlainCmd. The payload comes from MPosTrackParameter.toTLVs() in both cases.
     */
    public AbstractPacket packetTrackDataCipherCmd(MPosTrackParameter trackParameter) throws Exception{
        BasicRequestPacket trackDataCipherPacket = new BasicRequestPacket();
        trackDataCipherPacket.setCla((byte) 0xFF);
        trackDataCipherPacket.setIns((byte) 0x8A);
        trackDataCipherPacket.setP1((byte) 0x04);
        trackDataCipherPacket.setP2((byte) 0x01);
        List<BERTLV> bertlvs = trackParameter.toTLVs();
        trackDataCipherPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        trackDataCipherPacket.setLe((byte) 0x00);
        return trackDataCipherPacket;
    }

    /**
     * P1 0x07. Both strings are converted by ByteUtils.hex2byte before wrapping, so they must be
     * in the string form it parses. The random value goes first, then the order number.
     */
    public AbstractPacket packetTrackDataCipherForPubKeyCmd(String random,String orderNum)throws  Exception{
        BasicRequestPacket trackDataCipherPacket = new BasicRequestPacket();
        trackDataCipherPacket.setCla((byte) 0xFF);
        trackDataCipherPacket.setIns((byte) 0x8A);
        trackDataCipherPacket.setP1((byte) 0x07);
        trackDataCipherPacket.setP2((byte) 0x00);
        //FF40  ...->随机数
        //FF33  ...->订单编号
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        BERTLV randomTLV = new BERTLV("FF40", ByteUtils.hex2byte(random));
        bertlvs.add(randomTLV);
        BERTLV orderNumTLV = new BERTLV("FF33", ByteUtils.hex2byte(orderNum));
        bertlvs.add(orderNumTLV);
        trackDataCipherPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        trackDataCipherPacket.setLe((byte) 0x00);
        return trackDataCipherPacket;
    }

    /**
     * Differs from packetTrackDataCipherCmd only in P2 (0x00). The same MPosTrackParameter
     * produces the same payload.
     */
    public AbstractPacket packetTrackDataPlainCmd(MPosTrackParameter trackParameter) throws Exception{
        BasicRequestPacket trackDataPlainPacket = new BasicRequestPacket();
        trackDataPlainPacket.setCla((byte) 0xFF);
        trackDataPlainPacket.setIns((byte) 0x8A);
        trackDataPlainPacket.setP1((byte) 0x04);
        trackDataPlainPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = trackParameter.toTLVs();
        trackDataPlainPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        trackDataPlainPacket.setLe((byte) 0x00);
        return trackDataPlainPacket;
    }

    /**
     * P1 0x05 returns the PAN, with P2 0x00 for the plain form and 0x01 for the cipher form in
     * packetGetPANCipherCmd.
     */
    public AbstractPacket packetGetPANPlainCmd(PANParameter parameter) throws Exception{
        BasicRequestPacket getPANPlainPacket = new BasicRequestPacket();
        getPANPlainPacket.setCla((byte) 0xFF);
        getPANPlainPacket.setIns((byte) 0x8A);
        getPANPlainPacket.setP1((byte) 0x05);
        getPANPlainPacket.setP2((byte) 0x00);
        List<BERTLV> bertlvs = parameter.toTLVs();
        getPANPlainPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        getPANPlainPacket.setLe((byte) 0x00);
        return getPANPlainPacket;
    }

    /**
     * Same PANParameter TLVs as the plain request. Only P2 0x01 changes the requested form.
     */
    public AbstractPacket packetGetPANCipherCmd(PANParameter parameter) throws Exception{
        BasicRequestPacket getPanCipherPacket = new BasicRequestPacket();
        getPanCipherPacket.setCla((byte) 0xFF);
        getPanCipherPacket.setIns((byte) 0x8A);
        getPanCipherPacket.setP1((byte) 0x05);
        getPanCipherPacket.setP2((byte) 0x01);
        List<BERTLV> bertlvs = parameter.toTLVs();
        getPanCipherPacket.setData(TlvUtils.makeTlvHex(bertlvs));
        getPanCipherPacket.setLe((byte) 0x00);
        return getPanCipherPacket;
    }

    /**
     * INS 0x8B holds the key-management exchange: P1 0x00 key info, 0x01 terminal authentication
     * data, 0x02 server authentication data, 0x03 key-load request data, 0x04 master key update.
     */
    public AbstractPacket packetQuerryKeyInfoCMD()throws Exception{
        BasicRequestPacket querryKeyInfoRqPacket = new BasicRequestPacket();
        querryKeyInfoRqPacket.setCla((byte) 0xFF);
        querryKeyInfoRqPacket.setIns((byte) 0x8B);
        querryKeyInfoRqPacket.setP1((byte) 0x00);
        querryKeyInfoRqPacket.setP2((byte) 0x00);
        querryKeyInfoRqPacket.setData(null);
        querryKeyInfoRqPacket.setLe((byte) 0x00);
        return querryKeyInfoRqPacket;
    }

    /**
     * P1 0x01 is header-only. Whatever the terminal produces comes back in the reply.
     */
    public AbstractPacket packetAcquireTerminalAuthenticationDataCMD() throws Exception{
        BasicRequestPacket acquireTerminalAuthenticationDataRqPacket = new BasicRequestPacket();
        acquireTerminalAuthenticationDataRqPacket.setCla((byte) 0xFF);
        acquireTerminalAuthenticationDataRqPacket.setIns((byte) 0x8B);
        acquireTerminalAuthenticationDataRqPacket.setP1((byte) 0x01);
        acquireTerminalAuthenticationDataRqPacket.setP2((byte) 0x00);
        acquireTerminalAuthenticationDataRqPacket.setData(null);
        acquireTerminalAuthenticationDataRqPacket.setLe((byte) 0x00);

        return acquireTerminalAuthenticationDataRqPacket;
    }

    /**
     * P1 0x02 forwards the server's authentication bytes as the raw payload, with no TLV wrapping.
     */
    public AbstractPacket packetDispatchServerAuthenticationDataCMD(byte[] serverAuthenticationData) throws Exception{
        BasicRequestPacket dispatchServerAuthenticationDataRqPacket = new BasicRequestPacket();
        dispatchServerAuthenticationDataRqPacket.setCla((byte)0xFF);
        dispatchServerAuthenticationDataRqPacket.setIns((byte)0x8B);
        dispatchServerAuthenticationDataRqPacket.setP1((byte)0x02);
        dispatchServerAuthenticationDataRqPacket.setP2((byte)0x00);

        dispatchServerAuthenticationDataRqPacket.setData(serverAuthenticationData);
        dispatchServerAuthenticationDataRqPacket.setLe((byte)0x00);

        return dispatchServerAuthenticationDataRqPacket;
    }

    /**
     * P1 0x03, header-only like P1 0x00 and 0x01 in this group.
     */
    public AbstractPacket packetAcquireKeyLoadRequestDataCMD() throws Exception{
        BasicRequestPacket acquireKeyLoadRequestDataRqPacket = new BasicRequestPacket();
        acquireKeyLoadRequestDataRqPacket.setCla((byte)0xFF);
        acquireKeyLoadRequestDataRqPacket.setIns((byte)0x8B);
        acquireKeyLoadRequestDataRqPacket.setP1((byte)0x03);
        acquireKeyLoadRequestDataRqPacket.setP2((byte)0x00);
        acquireKeyLoadRequestDataRqPacket.setData(null);
        acquireKeyLoadRequestDataRqPacket.setLe((byte)0x00);

        return acquireKeyLoadRequestDataRqPacket;
    }

    /**
     * P1 0x04 sends masterKeyData unchanged as the payload, unlike packetLoadMasterKeyCMD, which
     * prefixes index bytes.
     */
    public AbstractPacket packetUpdateMasterKeyCMD(byte[] masterKeyData) throws Exception{
        BasicRequestPacket updateMasterKeyRqPacket = new BasicRequestPacket();
        updateMasterKeyRqPacket.setCla((byte)0xFF);
        updateMasterKeyRqPacket.setIns((byte)0x8B);
        updateMasterKeyRqPacket.setP1((byte)0x04);
        updateMasterKeyRqPacket.setP2((byte)0x00);
        updateMasterKeyRqPacket.setData(masterKeyData);
        updateMasterKeyRqPacket.setLe((byte)0x00);

        return updateMasterKeyRqPacket;
    }

    /**
     * INS 0x8A, P1 0x01 and P2 0xEF, in the key-load family. There are no null checks: a null
     * masterKeyIndex throws NullPointerException when unboxed, and a null masterKeyData throws
     * when its length is read.
     */
    public AbstractPacket packetLoadMasterKeyCMD(Byte masterKeyIndex, byte[] masterKeyData) throws Exception{
        BasicRequestPacket loadMasterKeyRqPacket = new BasicRequestPacket();
        loadMasterKeyRqPacket.setCla((byte)0xFF);
        loadMasterKeyRqPacket.setIns((byte)0x8A);
        loadMasterKeyRqPacket.setP1((byte)0x01);
        loadMasterKeyRqPacket.setP2((byte)0xEF);
        loadMasterKeyRqPacket.setData(masterKeyData);
        loadMasterKeyRqPacket.setLe((byte)0x00);
        // data: master key index, key id 0x00, key data
        byte[] data = new byte[masterKeyData.length+2];
        int masterIndexPos = 0;
        data[masterIndexPos++] = masterKeyIndex;
        data[masterIndexPos++] = 0;
        System.arraycopy(masterKeyData,0,data,masterIndexPos,masterKeyData.length);
        // The assembled array replaces the payload set earlier. What is sent is index, 0x00, then
        // the key, so a 16-byte key gives 18 bytes.
        loadMasterKeyRqPacket.setData(data);
        return loadMasterKeyRqPacket;
    }

    /**
     * INS 0x8C with P1 0x02 and P2 0x00, header-only. packetUpdateMasterKey128CMD shares INS and
     * P1 but uses P2 0x01.
     */
    public AbstractPacket packetCreateKeyPairCMD() throws Exception{
        BasicRequestPacket createKeyPairRqPacket = new BasicRequestPacket();
        createKeyPairRqPacket.setCla((byte)0xFF);
        createKeyPairRqPacket.setIns((byte)0x8C);
        createKeyPairRqPacket.setP1((byte)0x02);
        createKeyPairRqPacket.setP2((byte)0x00);
        createKeyPairRqPacket.setData(null);
        createKeyPairRqPacket.setLe((byte)0x00);
        return createKeyPairRqPacket;
    }

    /**
     * Both strings go through ByteUtils.hex2byte. masterKeyIndex.byteValue() throws
     * NullPointerException on a null index.
     */
    public AbstractPacket packetUpdateMasterKey128CMD(Byte masterKeyIndex, String masterKeyData, String kcv) throws Exception{
        BasicRequestPacket updateMasterKeyRqPacket = new BasicRequestPacket();
        updateMasterKeyRqPacket.setCla((byte)0xFF);
        updateMasterKeyRqPacket.setIns((byte)0x8C);
        updateMasterKeyRqPacket.setP1((byte)0x02);
        updateMasterKeyRqPacket.setP2((byte)0x01);
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
        BERTLV kcvTlv = new BERTLV("FF75", ByteUtils.hex2byte(kcv));
        BERTLV masterKeyTlv = new BERTLV("FF79", ByteUtils.hex2byte(masterKeyData));
        BERTLV masterIdTlv = new BERTLV("FF41", new byte[]{masterKeyIndex.byteValue()});
        // The list order is master key FF79, then KCV FF75, then index FF41. This is the order
        // sent, even though the TLVs were created in a different order.
        tlvArray.add(masterKeyTlv);
        tlvArray.add(kcvTlv);
        tlvArray.add(masterIdTlv);
        updateMasterKeyRqPacket.setData(TlvUtils.makeTlvHex(tlvArray));
        updateMasterKeyRqPacket.setLe((byte)0x00);
        return updateMasterKeyRqPacket;
    }

    /**
     * INS 0x8A with P1 0x06. The data TLV FF72 is added before the key index FF45, so the payload
     * leads with the data.
     */
    public AbstractPacket packetGetDataCipherCMD(byte keyIndex, byte[] data) throws Exception{
        BasicRequestPacket dataCipherRqPacket = new BasicRequestPacket();
        dataCipherRqPacket.setCla((byte)0xFF);
        dataCipherRqPacket.setIns((byte)0x8A);
        dataCipherRqPacket.setP1((byte)0x06);
        dataCipherRqPacket.setP2((byte)0x00);
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
        BERTLV keyIndexTlv = new BERTLV("FF45", new byte[]{keyIndex});
        BERTLV cipherDataTlv = new BERTLV("FF72", data);
        tlvArray.add(cipherDataTlv);
        tlvArray.add(keyIndexTlv);
        dataCipherRqPacket.setData(TlvUtils.makeTlvHex(tlvArray));
        dataCipherRqPacket.setLe((byte)0x00);
        return dataCipherRqPacket;
    }

    /**
     * INS 0x09 with P1 0x02. displayPos goes into P2 unchanged instead of into a TLV.
     */
    public AbstractPacket packetWaitForInputCMD(String displayMsg, byte displayPos, byte cleanScreen, byte inputType, int timeout) throws Exception{
        BasicRequestPacket waitForInputRqPacket = new BasicRequestPacket();
        waitForInputRqPacket.setCla((byte)0xFF);
        waitForInputRqPacket.setIns((byte)0x09);
        waitForInputRqPacket.setP1((byte)0x02);
        waitForInputRqPacket.setP2(displayPos);
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();

        //displayData
        ByteArrayOutputStream disPlayDataOps = new ByteArrayOutputStream();
        // The message always becomes one centred line numbered 1. Longer text is not split into
        // more lines here.
        MPosScreenLine mposScreenLine = new MPosScreenLine(1 , MPosScreenLine.AlignPosition.MID, displayMsg);
        disPlayDataOps.write(mposScreenLine.toBytesArray());
        BERTLV displayDataTlv = new BERTLV("FF15", disPlayDataOps.toByteArray());
        tlvArray.add(displayDataTlv);

        //clearScreenFlag
        BERTLV clearScreenFlagTlv = new BERTLV("FF17", new byte[]{cleanScreen});
        // cleanScreen is sent as given, not reduced to 0x00 or 0x01, unlike the boolean flags in
        // the display builders.
        tlvArray.add(clearScreenFlagTlv);

        //timeout
        byte[] timeoutBytes = new byte[]{(byte) (timeout & 0xFF)};
        // One-byte timeout, low byte only. For example, 255 is the largest value sent as written.
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        tlvArray.add(timeoutTLV);

        //inputType
        BERTLV inputTypeTLV = new BERTLV("FF32", new byte[]{inputType});
        // TLV order is FF15, FF17, FF06, FF32, and that order is what reaches TlvUtils.makeTlvHex.
        tlvArray.add(inputTypeTLV);
        waitForInputRqPacket.setData(TlvUtils.makeTlvHex(tlvArray));
        waitForInputRqPacket.setLe((byte)0x00);
        return waitForInputRqPacket;
    }

    /**
     * INS 0x8D holds the QR commands: P1 0x00 here loads a key, and P1 0x01 in
     * CreateQrCodeImageListenerCMD sends QR content. The key bytes are wrapped as a single FF78
     * TLV.
     */
    public AbstractPacket LoadQrCodePublicKeyListenerCMD(byte[] qrcodePubKey) throws Exception{
        BasicRequestPacket loadQrCodePubKeyRqPacket = new BasicRequestPacket();
        loadQrCodePubKeyRqPacket.setCla((byte)0xFF);
        loadQrCodePubKeyRqPacket.setIns((byte)0x8D);
        loadQrCodePubKeyRqPacket.setP1((byte)0x00);
        loadQrCodePubKeyRqPacket.setP2((byte)0x00);
        BERTLV qrcodePubkeyTLV = new BERTLV("FF78", qrcodePubKey);
        loadQrCodePubKeyRqPacket.setData(qrcodePubkeyTLV.toBERTLVByteArray());
        return loadQrCodePubKeyRqPacket;
    }

    public AbstractPacket CreateQrCodeImageListenerCMD(String qrCode, byte timeOut) throws Exception{
        BasicRequestPacket createQrCodeRqPacket = new BasicRequestPacket();
        createQrCodeRqPacket.setCla((byte)0xFF);
        createQrCodeRqPacket.setIns((byte)0x8D);
        createQrCodeRqPacket.setP1((byte)0x01);
        createQrCodeRqPacket.setP2((byte)0x00);
        // The QR text is encoded with the platform default charset and uses tag FF78, the same tag
        // as the key load. The INS 0x8D P1 value is what tells the two requests apart.
        BERTLV qrcodeTLV = new BERTLV("FF78", qrCode.getBytes());
        // timeOut is already a byte and is used as is, so there is no masking step as in the int
        // timeouts.
        BERTLV timeoutTLV = new BERTLV("FF06", new byte[]{timeOut});
        ArrayList<BERTLV> tlvArray = new ArrayList<BERTLV>();
        tlvArray.add(qrcodeTLV);
        tlvArray.add(timeoutTLV);
        createQrCodeRqPacket.setData(TlvUtils.makeTlvHex(tlvArray));
        return createQrCodeRqPacket;
    }

    /**
     * Reverse direction: the received bytes go straight to BasicResponsePacket.fromBytes with no
     * length or null check here.
     */
    public BasicResponsePacket unpacketCmd(byte[] data){
        BasicResponsePacket basicResponPacket = new BasicResponsePacket();
        basicResponPacket.fromBytes(data);
        return basicResponPacket;
    }

    public AbstractPacket packetGetSignatureDataCMD(int timeOut, byte[] attributeCode) throws Exception{
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte)0xFF);
        // INS 0x11 with P1 and P2 0x00. The payload is the timeout TLV followed by exactly one
        // FF34 TLV.
        packet.setIns((byte)0x11);
        packet.setP1((byte)0x00);
        packet.setP2((byte)0x00);
        ArrayList<BERTLV> bertlvs = new ArrayList<BERTLV>();
        // Timeout cut to its low byte, so 300 is sent as 0x2C.
        byte[] timeoutBytes = new byte[]{(byte) (timeOut & 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", timeoutBytes);
        bertlvs.add(timeoutTLV);
        // FF34 defaults to 0x00 when no attribute code is given
        if(attributeCode != null){
            // A non-null attributeCode is copied in as given, with any length. Only a null value
            // falls back to the single 0x00 byte.
            BERTLV code = new BERTLV("FF34", attributeCode);
            bertlvs.add(code);
        }else{
            BERTLV code = new BERTLV("FF34", ByteUtils.hexString2ByteArray("00"));
            bertlvs.add(code);
        }
        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte)0x00);
        return packet;
    }

}
