/*
 * Builds the command packets sent to the card reader, and has one method that parses a raw reply
 * into a BasicResponsePacket. Each request builder creates a new BasicRequestPacket and sets CLA
 * to 0xFF. The INS byte groups related commands: 0x00 device and terminal settings, 0x01 card
 * detection, 0x02 and 0x03 IC power and APDUs, 0x04 and 0x05 screen, 0x09 keypad, 0x0A beeper, LED
 * and battery, 0x0B printing, 0x0F reversal, 0x10 M1 cards, 0x11 signature, 0x81 EMV, 0x8A to 0x8D
 * keys, certificates and QR. P1 and P2 pick the operation within a group. Most bodies are BERTLV
 * lists serialized by TlvUtils.makeTlvHex. The class has no fields, so each call is independent
 * and the caller decides the order of commands.
 */
package com.vellerel.mpos.reader;

import com.vellerel.mpos.reader.model.BasicRequestPacket;
import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.reader.model.DOLType;
import com.vellerel.mpos.reader.model.EncryptPinData;
import com.vellerel.mpos.reader.model.LoadKeyParameter;
import com.vellerel.mpos.reader.model.M1CardAuthModel;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosAID;
import com.vellerel.mpos.reader.model.MPosAddPublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosCandidateAID;
import com.vellerel.mpos.reader.model.MPosCardHolderValidResult;
import com.vellerel.mpos.reader.model.MPosDeleteAIDParameter;
import com.vellerel.mpos.reader.model.MPosDeletePublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosEMVStartParameter;
import com.vellerel.mpos.reader.model.MPosException;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosPBOCOnlineData;
import com.vellerel.mpos.reader.model.MPosPrintLine;
import com.vellerel.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.vellerel.mpos.reader.model.MPosScreenLine;
import com.vellerel.mpos.reader.model.MPosTerminalInfo;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.vellerel.mpos.reader.model.UserData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.StringUtil;
import com.vellerel.mpos.util.TlvUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * class <code>BasicPacker</code>
 * <p>
 * 用于打包，解包请求数据
 */
public class BasicPacker {

    /**
     * 打包获取固件信息的请求数据
     *
     * @return </code>AbstractPacket</code>类型，用于做为公用命令接口函数<code>sendCommand</code>的参数
     * @throws Exception
     */
    public AbstractPacket packetGetDeviceCapabilityCmd() throws Exception {
        // Capability query is INS 0x00, P1 0x02, with no body. The other INS 0x00 builders differ
        // only in P1 and P2, so changing either byte here sends a different device command.
        BasicRequestPacket responePacket = new BasicRequestPacket();
        responePacket.setCla((byte) 0xFF);
        responePacket.setIns((byte) 0x00);
        responePacket.setP1((byte) 0x02);
        responePacket.setP2((byte) 0x00);
        responePacket.setData(null);
        responePacket.setLe((byte) 0x00);
        return responePacket;
    }

    /**
     * 复位
     *
     * @return
     */
    public AbstractPacket packetResetDeviceCmd() throws Exception {
        // Reset uses the all-zero P1/P2 slot of the INS 0x00 group and carries no body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包获取设备日期时间的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetDateTimeCmd() throws Exception {
        // Reading the date and time uses P1 0x03 with P2 0x00. packetSetDateTimeCmd uses the same
        // P1 with P2 0x01, so P2 alone switches between read and write.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包设置设备日期时间的请求数据
     *
     * @param datetime 日期时间
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSetDateTimeCmd(String datetime) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x01);
        // The string is sent as raw bytes in the platform default charset, not wrapped in a TLV. A
        // null datetime throws NullPointerException before any packet is returned.
        packet.setData(datetime.getBytes());
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包获取固件版本信息的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetDeviceInfo() throws Exception {
        // Firmware and version information is P1 0x04 of the INS 0x00 group, with no body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x04);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包设置终端参数的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSetTerminalInfo(MPosTerminalInfo terminalinfo) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x00);
        // MPosTerminalInfo.toTLVs decides which tags are sent; this method only serializes the
        // list. P1 0x05 with P2 0x00 is also used by packetSetTerminalParamByTag and
        // packetSetTraceNO, so all three are terminal-parameter writes that differ only in the
        // tags their bodies carry.
        List<BERTLV> tlvArray = terminalinfo.toTLVs();
        byte[] data = TlvUtils.makeTlvHex(tlvArray);
        packet.setData(data);
        packet.setLe((byte) 0x00);

        return packet;
    }

    /**
     * 打包测试通信的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetTestCommLink() throws Exception {
        // The link test is P1 0x06 of the INS 0x00 group and needs no body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x06);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包检测IC卡是否在位的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetCheckICCardOn() throws Exception {
        // INS 0x01 covers card presence: P1 0x00 asks whether an IC card is inserted, P1 0x01
        // waits for a card (packetWaitingCard) and P1 0x02 waits for removal
        // (packetWaitingCardUnplug).
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x01);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * @param tag  指定tag set
     * @param data 指定tag的值
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSetTerminalParamByTag(String tag, byte[] data) {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x00);
        packet.setLe((byte) 0x00);
        // Writes one parameter: the caller's bytes go under the given hex tag as the only TLV. For
        // example, tag "FF06" with data {0x3C} gives a body holding one TLV with a one-byte value.
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        BERTLV tlvelement = new BERTLV(tag, data);
        tlvelements.add(tlvelement);
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        return packet;
    }

    /**
     * @param tag 指定tag get
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetTerminalParamByTag(String tag) {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x01);
        packet.setLe((byte) 0x00);
        // The read form sends the tag itself as bare bytes rather than as a TLV. For example,
        // "FF2D" becomes {0xFF, 0x2D}. packetGetTraceNO concatenates several tags the same way to
        // ask for more than one value.
        packet.setData(StringUtil.hexStringToBytes(tag));
        return packet;
    }

    /**
     * 打包设置流水的请求数据
     *
     * @param userData 包含商户号，流水号等的业务信息
     * @param timeout  用户输入超时时间
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSetTraceNO(UserData userData, int timeout) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x00);

        packet.setLe((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        //超时时间
        byte[] bytes = {(byte) (timeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);

        // Each user-data field is optional and a null field is skipped. The TLVs are appended in
        // the fixed order FF06, FF2D, FF02, FF52, FF51, DF01, FF53. Identifiers are encoded as
        // US-ASCII and the merchant name as GB2312. getBytes with a charset name can throw
        // UnsupportedEncodingException, which passes out through the throws clause.
        if (userData.getBatchNo() != null) {
            //批次号
            tlvelement = new BERTLV("FF2D", userData.getBatchNo().getBytes("US-ASCII"));
            tlvelements.add(tlvelement);
        }
        if (userData.getTraceNo() != null) {
            //流水号
            tlvelement = new BERTLV("FF02", userData.getTraceNo().getBytes("US-ASCII"));
            tlvelements.add(tlvelement);
        }
        if (userData.getMerchantName() != null) {
            //商户名称
            tlvelement = new BERTLV("FF52", userData.getMerchantName().getBytes("GB2312"));
            tlvelements.add(tlvelement);
        }
        if (userData.getMerchantNo() != null) {
            //商户号
            tlvelement = new BERTLV("FF51", userData.getMerchantNo().getBytes("US-ASCII"));
            tlvelements.add(tlvelement);
        }
        // The taximeter value is already a byte array and is placed under DF01 unchanged.
        if (userData.getTaximeterData() != null) {
            //计价器数据
            tlvelement = new BERTLV("DF01", userData.getTaximeterData());
            tlvelements.add(tlvelement);
        }
        if (userData.getTerminalNo() != null) {
            //终端号
            tlvelement = new BERTLV("FF53", userData.getTerminalNo().getBytes("US-ASCII"));
            tlvelements.add(tlvelement);
        }

        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        return packet;
    }

    /**
     * 打包获取流水的请求数据
     *
     * @param type
     * <br/>0,类型为批次和流水
     * <br/>1,类型为商户号
     * <br/>99,包含批次、流水、商户号、计价器等用户数据
     * @param timeout
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetTraceNO(int type, int timeout) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x00);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x01);
        packet.setLe((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        //超时时间
        byte[] bytes = {(byte) (timeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);

        // type chooses which tags the device is asked to return, sent as a bare tag list like
        // packetGetTerminalParamByTag. Type 0 asks for FF2D and FF02, the batch and trace tags
        // that packetSetTraceNO writes. Type 1 asks for FF51, and 99 asks for all six user-data
        // tags. For any other type, setData is never called on the packet.
        if (type == 0) {
            packet.setData(StringUtil.hexStringToBytes("FF2DFF02"));
        } else if (type == 1) {
            packet.setData(StringUtil.hexStringToBytes("FF51"));
        } else if (type == 99) {
            packet.setData(StringUtil.hexStringToBytes("FF2DFF02DF01FF52FF51FF53"));
        }
        return packet;
    }

    /**
     * packet the request data for
     * <br/>input numeric string
     *
     * @param amount   金额（未使用）
     * @param dispInfo 显示信息，依次从上到下逐行显示
     * @param timeout  操作超时时间
     * @return
     * @throws MPosException
     */
    public AbstractPacket packetWaitingKeyboard(String amount, List<String> dispInfo, int timeout) throws MPosException {
        // INS 0x09 is keypad input. This builder uses P1 0x01, packetWaitingSingleKeyboard sends
        // the same body with P1 0x00, and packetWaitForInputCMD uses P1 0x02. The amount parameter
        // is never read.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x09);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setLe((byte) 0x00);
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();

        //超时时间
        byte[] bytes = {(byte) (timeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);

        // The FF17 element with value 0x01 is appended after any display text. With a null
        // dispInfo, the body holds only FF06 and FF17.
        BERTLV clearTlv = new BERTLV("FF17", new byte[]{(byte) 0x01});
        ArrayList<MPosScreenLine> formatedLines = new ArrayList<MPosScreenLine>();
        if (dispInfo != null) {
            // Lines are numbered from 1 in list order and aligned left. For example, ["Amount",
            // "Enter"] becomes rows 1 and 2, and both rows are packed into a single FF15 element.
            for (int i = 0; i < dispInfo.size(); i++) {
                MPosScreenLine line = new MPosScreenLine(i + 1, MPosScreenLine.AlignPosition.LEFT, dispInfo.get(i));
                formatedLines.add(line);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            for (MPosScreenLine line : formatedLines) {
                try {
                    // ByteArrayOutputStream.write(byte[]) is declared to throw IOException. It is
                    // converted to MPosException(1), so MPosException stays the only checked
                    // exception this method declares.
                    bos.write(line.toBytesArray());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new MPosException(1);
                }
            }

            BERTLV textData = new BERTLV("FF15", bos.toByteArray());
            tlvelements.add(textData);
        }
        tlvelements.add(clearTlv);
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        return packet;
    }

    /**
     * packet the request data for single numeric string
     *
     * @param amount   金额（未使用）
     * @param dispInfo 显示信息，依次从上到下逐行显示
     * @param timeout  操作超时时间
     * @return
     * @throws MPosException
     */
    public AbstractPacket packetWaitingSingleKeyboard(String amount, List<String> dispInfo, int timeout) throws MPosException {
        // The body is built exactly as in packetWaitingKeyboard. Only P1 differs (0x00 here
        // instead of 0x01), and that byte is what tells the device which kind of numeric entry to
        // take.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x09);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setLe((byte) 0x00);
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();

        //超时时间
        byte[] bytes = {(byte) (timeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);

        BERTLV clearTlv = new BERTLV("FF17", new byte[]{(byte) 0x01});
        ArrayList<MPosScreenLine> formatedLines = new ArrayList<MPosScreenLine>();
        // An empty dispInfo list still adds an FF15 element, with an empty value. Only null leaves
        // FF15 out.
        if (dispInfo != null) {
            for (int i = 0; i < dispInfo.size(); i++) {
                MPosScreenLine line = new MPosScreenLine(i + 1, MPosScreenLine.AlignPosition.LEFT, dispInfo.get(i));
                formatedLines.add(line);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            for (MPosScreenLine line : formatedLines) {
                try {
                    bos.write(line.toBytesArray());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new MPosException(1);
                }
            }

            BERTLV textData = new BERTLV("FF15", bos.toByteArray());
            tlvelements.add(textData);
        }
        tlvelements.add(clearTlv);
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        return packet;
    }

    /**
     * 打包等待刷卡的请求数据
     *
     * @param type          WaitCardType枚举值标识的刷卡类型
     * @param amount        交易金额9F02
     * @param cardhoderInfo 持卡人提示信息
     * @param readcardTimeout
     * @return
     * @throws Exception
     */
    public AbstractPacket packetWaitingCard(BasicReaderListeners.WaitCardType type, String amount, String cardhoderInfo, int readcardTimeout) throws Exception {
        // This card-wait overload includes an optional cardholder prompt. The body order is FF06
        // timeout, 9F02 amount, an optional FF15 prompt, then an optional FF4E card type.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x01);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        //超时时间
        byte[] bytes = {(byte) (readcardTimeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);
        //查寻交易金额
        BERTLV amountTlv = new BERTLV("9F02", StringUtil.hexStringToBytes(amount));
        tlvelements.add(amountTlv);

        //持卡人信息
        if (cardhoderInfo != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The prompt is one line centred on row 1, carried under FF15, the same tag the
            // keyboard prompts use for multi-line text.
            MPosScreenLine line = new MPosScreenLine(1, MPosScreenLine.AlignPosition.MID, cardhoderInfo);
            bos.write(line.toBytesArray());
            BERTLV textLength = new BERTLV("FF15", bos.toByteArray());
            tlvelements.add(textLength);
        }

        // dataByte starts at 0xFF, but every branch overwrites it before building the FF4E
        // element, so 0xFF is never sent. If type matches no branch, including null, FF4E is left
        // out. Since 0x03 equals 0x01|0x02 and 0x07 equals 0x01|0x02|0x04, the combined types are
        // bit unions of the magnetic, IC and RF values.
        byte[] dataByte = {(byte) 0xFF};
        if (type == BasicReaderListeners.WaitCardType.MAGNETIC_CARD) {
            dataByte[0] = (byte) 0x01;
            //查寻卡片类型
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.IC_CARD) {
            dataByte[0] = (byte) 0x02;
            //查寻卡片类型
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD) {
            dataByte[0] = (byte) 0x03;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.RF_CARD) {
            dataByte[0] = (byte) 0x04;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD) {
            dataByte[0] = (byte) 0x07;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        }
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        // Le is set after the body here, unlike most builders. The two setters touch different
        // fields of the packet.
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包等待刷卡的请求数据
     *
     * @param type           WaitCardType枚举值标识的刷卡类型
     * @param orderId        订单号
     * @param flowNO         流水号
     * @param amount         交易金额9F02
     * @param cardhoderInfo  持卡人提示信息
     * @param readcardTimeout
     * @return
     * @throws Exception
     */
    public AbstractPacket packetWaitingCard(BasicReaderListeners.WaitCardType type, String orderId, String flowNO, String amount, String cardhoderInfo, int readcardTimeout) throws Exception {
        // This overload adds an order number and a trace number between the amount and the prompt.
        // Otherwise it matches the prompt overload above.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x01);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        //超时时间
        byte[] bytes = {(byte) (readcardTimeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);
        //查寻交易金额
        BERTLV amountTlv = new BERTLV("9F02", StringUtil.hexStringToBytes(amount));
        tlvelements.add(amountTlv);
        //订单号
        BERTLV orderTlv = new BERTLV("FF33", orderId.getBytes("GB2312"));
        tlvelements.add(orderTlv);
        //流水号
        BERTLV flowTlv = new BERTLV("FF02", flowNO.getBytes("GB2312"));
        tlvelements.add(flowTlv);
        //持卡人信息
        if (cardhoderInfo != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            MPosScreenLine line = new MPosScreenLine(1, MPosScreenLine.AlignPosition.MID, cardhoderInfo);
            bos.write(line.toBytesArray());
            BERTLV textLength = new BERTLV("FF15", bos.toByteArray());
            tlvelements.add(textLength);
        }

        byte[] dataByte = {(byte) 0xFF};
        if (type == BasicReaderListeners.WaitCardType.MAGNETIC_CARD) {
            dataByte[0] = (byte) 0x01;
            //查寻卡片类型
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.IC_CARD) {
            dataByte[0] = (byte) 0x02;
            //查寻卡片类型
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD) {
            dataByte[0] = (byte) 0x03;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.RF_CARD) {
            dataByte[0] = (byte) 0x04;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD) {
            dataByte[0] = (byte) 0x07;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        }
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /*等待刷卡*/
    public AbstractPacket packetWaitingCard(BasicReaderListeners.WaitCardType type, String amount, int readcardTimeout) throws Exception {
        // This is the shortest card-wait form: the body holds only the FF06 timeout, the 9F02
        // amount and, when type matches a branch, the FF4E card type.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x01);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        //超时时间
        byte[] bytes = {(byte) (readcardTimeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);
        //查寻交易金额
        BERTLV amountTlv = new BERTLV("9F02", StringUtil.hexStringToBytes(amount));
        tlvelements.add(amountTlv);

        byte[] dataByte = {(byte) 0xFF};
        if (type == BasicReaderListeners.WaitCardType.MAGNETIC_CARD) {
            dataByte[0] = (byte) 0x01;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.IC_CARD) {
            dataByte[0] = (byte) 0x02;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD) {
            dataByte[0] = (byte) 0x03;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.RF_CARD) {
            dataByte[0] = (byte) 0x04;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        } else if (type == BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD_RFCARD) {
            dataByte[0] = (byte) 0x07;
            BERTLV cardtypeTlv = new BERTLV("FF4E", dataByte);
            tlvelements.add(cardtypeTlv);
        }
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包等待拔卡的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetWaitingCardUnplug(int timeout) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x01);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        // The timeout takes two bytes here, low byte first, while other commands use one byte. For
        // example, 300 becomes {0x2C, 0x01}, and values above 65535 lose their upper bits. The
        // single TLV is serialized directly with toBERTLVByteArray instead of going through
        // makeTlvHex.
        byte[] data = {(byte) (timeout & 0xFF), (byte) ((timeout >> 8) & 0xFF)};
        BERTLV timeoutTLV = new BERTLV("FF06", data);
        packet.setData(timeoutTLV.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包IC卡上电的请求数据
     *
     * @param cardtype
     * @return
     * @throws Exception
     */
    public AbstractPacket packetPowerUpICCard(byte cardtype) throws Exception {
        // INS 0x02 with P1 0x01 powers the card up, and packetPowerDownICCard uses P1 0x00. The
        // cardtype byte goes unchanged into P2 here, in power-down and in packetSendAPDU, so the
        // same value addresses the same card slot across the sequence.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x02);
        packet.setP1((byte) 0x01);
        packet.setP2(cardtype);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包IC卡下电的请求数据
     *
     * @param cardtype
     * @return
     * @throws Exception
     */
    public AbstractPacket packetPowerDownICCard(byte cardtype) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x02);
        packet.setP1((byte) 0x00);
        packet.setP2(cardtype);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包发送APDU数据的请求数据
     *
     * @param cardtype
     * @param data
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSendAPDU(byte cardtype, byte[] data) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x03);
        packet.setP1((byte) 0x01);
        packet.setP2(cardtype);
        // The whole APDU, header and data, is wrapped as one FF4C value. The reply is read back
        // through unpacketCmd.
        BERTLV apdutlv = new BERTLV("FF4C", data);
        packet.setData(apdutlv.toBERTLVByteArray());
        return packet;
    }

    /**
     * INS 0x03 with P1 0x03 and the card type in P2, with no body. It shares INS 0x03 with
     * packetSendAPDU, which uses P1 0x01.
     */
    public AbstractPacket packTjEtccommand(byte cardtype) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x03);
        packet.setP1((byte) 0x03);
        packet.setP2(cardtype);
        packet.setData(null);
        return packet;
    }

    /**
     * 打包清空屏幕并关闭背光
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetClearScreenAndBackLightOff() throws Exception {
        // In the INS 0x04 display group, P1 stays 0x00 and P2 picks the action: 0x00 clears the
        // screen and turns the backlight off, 0x01 sets the level, 0x02 turns it off, 0x03 turns
        // it on, and 0x04 only clears the screen.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x04);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包设置背光级别
     *
     * @param level 背光级别
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSetBackLightLevel(byte level) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x04);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x01);
        // The level byte is the whole body, raw and not TLV-wrapped.
        packet.setData(new byte[]{level});
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包设置背光关的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetBackLightOffCmd() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x04);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x02);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包设置背光开的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetBackLightOnCmd() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x04);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x03);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包屏幕清理的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetClsCmd() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x04);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x04);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包单行 显示文字的请求数据
     *
     * @param iRow
     * @param iCol
     * @param text
     * @param isClearScreen
     * @return
     * @throws Exception
     */
    public AbstractPacket packetDisplayCmd(int iRow, int iCol, String text, boolean isClearScreen, int displayTimeout) throws Exception {
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        byte[] data;
        try {
            // The data is the row byte, the column byte, then the text encoded with
            // BasicReader.getCharset(). For example, row 2, column 1 and "PAY" in a single-byte
            // charset give {0x02, 0x01, 'P', 'A', 'Y'}. Row and column keep only their low 8 bits,
            // and an unsupported charset becomes MPosException(1).
            data = new byte[text.getBytes(BasicReader.getCharset()).length + 2];
            data[0] = (byte) iRow;
            data[1] = (byte) iCol;
            System.arraycopy(text.getBytes(BasicReader.getCharset()), 0, data, 2, text.getBytes(BasicReader.getCharset()).length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new MPosException(1);
        }
        BERTLV tlvelement = new BERTLV("FF13", data);
        tlvelements.add(tlvelement);

        // FF17 holds 1 to clear the screen first, or 0 (new byte[1] is zero-filled) to keep the
        // current content.
        if (isClearScreen)
            tlvelement = new BERTLV("FF17", new byte[]{(byte) 1});
        else
            tlvelement = new BERTLV("FF17", new byte[1]);
        tlvelements.add(tlvelement);

        // The display timeout is narrowed to a byte by a plain cast, so 300 is sent as 0x2C.
        tlvelement = new BERTLV("FF16", new byte[]{(byte) displayTimeout});
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);

        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        // INS 0x05 with P2 0x00 shows one positioned string. packetDisplayFormattedLines uses P2
        // 0x02 for a block of preformatted lines.
        packet.setIns((byte) 0x05);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 打包格式化显示的请求数据
     *
     * @param lines 格式化的显示行
     * @param isClearScreen
     * @return
     * @throws Exception
     */
    public AbstractPacket packetDisplayFormattedLines(ArrayList<MPosScreenLine> lines, boolean isClearScreen, int displayTimeout) throws Exception {
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The lines are serialized in list order into a single FF15 value. An empty list gives an
        // empty FF15, and a null list throws NullPointerException.
        for (MPosScreenLine line : lines) {
            try {
                bos.write(line.toBytesArray());
            } catch (IOException e) {
                e.printStackTrace();
                throw new MPosException(1);
            }
        }

        BERTLV tlvelement = new BERTLV("FF15", bos.toByteArray());
        tlvelements.add(tlvelement);
        if (isClearScreen)
            tlvelement = new BERTLV("FF17", new byte[]{(byte) 1});
        else
            tlvelement = new BERTLV("FF17", new byte[1]);
        tlvelements.add(tlvelement);

        tlvelement = new BERTLV("FF16", new byte[]{(byte) displayTimeout});
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);

        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x05);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x02);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包蜂鸣器蜂鸣的请求数据
     *
     * @param time
     * @return
     * @throws Exception
     */
    public AbstractPacket packetBeepCmd(int time) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0A);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        // The duration is two bytes, high byte first: 300 becomes {0x01, 0x2C}. This is the
        // opposite byte order from packetWaitingCardUnplug. Above 65535, time/256 no longer fits
        // and the cast keeps only its low 8 bits.
        byte[] data = {(byte) (time / 256), (byte) (time % 256)};
        packet.setData(data);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包LED灯控制的请求数据
     *
     * @param light 灯控制值，1或0
     * @return
     * @throws Exception
     */
    public AbstractPacket packetControlLightCmd(int light) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0A);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        byte[] data = new byte[1];
        // 1 sends 0xF1 and 0 sends 0x01. Any other value leaves the zero-filled byte, so 0x00 is
        // sent.
        if (light == 1) {
            data[0] = (byte) 0xf1;
        } else if (light == 0) {
            data[0] = (byte) 0x01;
        }
        packet.setData(data);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包获取设备电量信息的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetDeviceElectricity() throws Exception {
        // INS 0x0A is shared by beep (P1 0x00), LED (P1 0x01) and this battery query (P1 0x02).
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0A);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包获取设备打印状态信息的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetPrintStateCmd() throws Exception {
        // INS 0x0B covers printing: P1 0x01 queries the print state and P1 0x03 prints
        // (packetPrintCmd).
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0B);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包打印的请求数据
     *
     * @return
     * @throws Exception
     */
    public AbstractPacket packetPrintCmd(int pageCount, ArrayList<MPosPrintLine> lines) throws Exception {
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Each line's toByteArray output is concatenated in list order into one FF12 value. The
        // page count follows under FF11 as a single byte, so counts above 255 wrap.
        for (MPosPrintLine line : lines) {
            try {
                bos.write(line.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                throw new MPosException(1);
            }
        }

        BERTLV tlvelement = new BERTLV("FF12", bos.toByteArray());
        tlvelements.add(tlvelement);
        tlvelement = new BERTLV("FF11", new byte[]{(byte) pageCount});
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);

        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0B);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x00);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 加载X509数字证书
     * @param certID
     * @param certData
     * @return
     * @throws Exception
     */
    public AbstractPacket packLoadX509CertCmd(byte certID, byte[] certData) throws Exception {

        // Under INS 0x8C, P1 0x00 with P2 0x00 loads a certificate and with P2 0x01 reads it back.
        // P1 0x01 reads a PIN and P1 0x02 creates a key pair. FF46 carries the certificate ID in
        // every X509 command, and FF47 carries the certificate bytes unchanged.
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        byte[] certIDbyte = new byte[]{certID};
        BERTLV tlvelement = new BERTLV("FF46", certIDbyte);
        tlvelements.add(tlvelement);

        tlvelement = new BERTLV("FF47", certData);
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8c);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 读取X509数字证书
     * @param certID
     * @return
     * @throws Exception
     */
    public AbstractPacket packReadX509CertCmd(byte certID) throws Exception {
        // Reading a certificate needs only its ID, which is the FF46 value given when it was
        // loaded.
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        byte[] certIDbyte = new byte[]{certID};
        BERTLV tlvelement = new BERTLV("FF46", certIDbyte);
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8c);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x01);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 使用X509数字证书读取PIN
     * @param certID
     * @return
     * @throws Exception
     */
    public AbstractPacket packReadX509PinCmd(byte certID) throws Exception {
        // PIN read by certificate ID, with P2 0x00. The overload below sends P1 0x01 with a
        // caller-chosen P2.
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        byte[] certIDbyte = new byte[]{certID};
        BERTLV tlvelement = new BERTLV("FF46", certIDbyte);
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8c);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Extends the PIN read with a card number and amount, and places pinFlag in P2. cardNoHex is
     * sent as GBK-encoded text of the string, not hex-decoded, while amount goes through
     * ByteUtils.hex2byte. The TLV order is FF46, FF03, FF04.
     */
    public AbstractPacket packReadX509PinCmd(byte pinFlag, byte certID, String amount, String cardNoHex) throws Exception {

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        byte[] certIDbyte = new byte[]{certID};
        BERTLV tlvelement = new BERTLV("FF46", certIDbyte);
        tlvelements.add(tlvelement);

        String cardNo = cardNoHex;
        tlvelement = new BERTLV("FF03", cardNo.getBytes("GBK"));
        tlvelements.add(tlvelement);

        tlvelement = new BERTLV("FF04", ByteUtils.hex2byte(amount));
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8c);
        packet.setP1((byte) 0x01);
        packet.setP2(pinFlag);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 获取冲正
     * @return
     * @throws Exception
     */
    public AbstractPacket packetReadReversalCmd() throws Exception {
        // INS 0x0F handles the stored reversal record: P1 0x00 reads it, 0x01 writes it and 0x02
        // clears it.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0f);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 写冲正
     * @param reversal
     * @return
     * @throws Exception
     */
    public AbstractPacket packetWriteReversalCmd(byte[] reversal) throws Exception {
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();

        // The reversal bytes are opaque to this class and are wrapped whole under FF5E.
        BERTLV tlvelement = new BERTLV("FF5E", reversal);
        tlvelements.add(tlvelement);

        byte[] bytes = TlvUtils.makeTlvHex(tlvelements);
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0f);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setData(bytes);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 删除冲正
     * @return
     * @throws Exception
     */
    public AbstractPacket packetClearReversalCmd() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x0f);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 添加AID 设置参数
     * @param aid
     * @return
     * @throws Exception
     */
    public AbstractPacket packetAddAIDCmd(MPosAID aid) throws Exception {
        // INS 0x81 groups the AID, public key, DOL and EMV flow commands, split by P1. P1 0x00
        // adds an AID whose TLVs come from MPosAID.toTLVs.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = aid.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Sets the AID version under FF69 with P1 0x0A. The public key version uses the neighbouring
     * slot P1 0x0B with FF6A.
     */
    public AbstractPacket packetSetAIDVersionCmd(byte[] aidkey) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x0A);
        packet.setP2((byte) 0x00);
        BERTLV aidkeyTLV = new BERTLV("FF69", aidkey);
        packet.setData(aidkeyTLV.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Same P1 as the model overload, but the bytes go out unchanged, so they replace the TLV body
     * that overload builds.
     */
    public AbstractPacket packetAddAIDCmd(byte[] aid) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(aid);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 清除所有AID
     * @return
     * @throws Exception
     */
    public AbstractPacket packetClearAidCmd() throws Exception {
        // P1 0x01 clears every stored AID and needs no body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 删除AID
     * @param aid
     * @return
     * @throws Exception
     */
    public AbstractPacket packetDeleteAid(MPosAID aid) throws Exception {
        // Deletion sends only the AID value under 9F06 with P1 0x09, and ignores the object's
        // other fields. The MPosDeleteAIDParameter overload builds the identical body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x09);
        packet.setP2((byte) 0x00);
        BERTLV aidTLV = new BERTLV("9F06", aid.getAid());
        packet.setData(aidTLV.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 删除AID
     * @param aid
     * @return
     * @throws Exception
     */
    public AbstractPacket packetDeleteAid(MPosDeleteAIDParameter aid) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x09);
        packet.setP2((byte) 0x00);
        BERTLV aidTLV = new BERTLV("9F06", aid.getAid());
        packet.setData(aidTLV.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 添加公钥
     * @param publickey
     * @return
     * @throws Exception
     */
    public AbstractPacket packetADDPublicKeyCmd(MPosAddPublicKeyParameter publickey) throws Exception {
        // P1 0x02 adds a CA public key whose TLVs come from the parameter model. The byte[]
        // overload sends a pre-encoded body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = publickey.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * P1 0x0B with FF6A mirrors the AID version command, P1 0x0A with FF69.
     */
    public AbstractPacket packetSetPublicKeyVersionCmd(byte[] publickeyVersion) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x0B);
        packet.setP2((byte) 0x00);
        BERTLV pubKeyTLV = new BERTLV("FF6A", publickeyVersion);
        packet.setData(pubKeyTLV.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 添加公钥
     * @param publickey
     * @return
     * @throws Exception
     */
    public AbstractPacket packetADDPublicKeyCmd(byte[] publickey) throws Exception {
        // The raw bytes go out unchanged as the body for P1 0x02.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        packet.setData(publickey);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 删除公钥
     * @param publickey
     * @return
     * @throws Exception
     */
    public AbstractPacket packetDeletePubKeyCmd(MPosDeletePublicKeyParameter publickey) throws Exception {
        // P1 0x03 deletes a public key identified by whatever TLVs
        // MPosDeletePublicKeyParameter.toTLVs returns.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = publickey.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 清空公钥
     * @param pubType 公钥类型
     * @return
     * @throws Exception
     */
    public AbstractPacket packetClearPubKeyCmd(byte pubType) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x04);
        packet.setP2((byte) 0x00);
        // P1 0x04 clears keys of one type, given as a single byte under FF57.
        BERTLV pubKeyType = new BERTLV("FF57", new byte[]{pubType});
        packet.setData(pubKeyType.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 设置多个参数
     * @param tlvs
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSetTLVCmd(List<BERTLV> tlvs) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x00);
        // P1 0x05 sends any TLV list in the caller's order, so several EMV parameters can be set
        // in one exchange.
        packet.setData(TlvUtils.makeTlvHex(tlvs));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 设置CDOL/DDOL/PDOL 的值
     * @param type cdol/ddol/pdol
     * @param cdols 数据
     * @return
     * @throws Exception
     */
    public AbstractPacket packetConfigDOL(DOLType type, List<String> cdols) throws Exception {
        // The DOL entries are hex strings concatenated and then decoded. The leading byte counts
        // entries, not bytes. For example, ["9F02", "9F1A"] gives FF56 = {0x02, 0x9F, 0x02, 0x9F,
        // 0x1A}. An empty list gives {0x00}, and more than 255 entries wrap the count.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cdols.size(); i++) {
            sb.append(cdols.get(i));
        }
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x07);
        packet.setP2((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        // FF55 names which DOL the list belongs to, using DOLType.value(). packetGetDOLPacket
        // sends the same tag to read that list back.
        BERTLV tlvelement = new BERTLV("FF55", new byte[]{type.value()});
        tlvelements.add(tlvelement);
        byte[] dolslenbyte = {(byte) (cdols.size() & 0xFF)};
        byte[] dolsvalue = StringUtil.hexStringToBytes(sb.toString());
        byte[] dataTemp = new byte[dolslenbyte.length + dolsvalue.length];
        System.arraycopy(dolslenbyte, 0, dataTemp, 0, dolslenbyte.length);
        System.arraycopy(dolsvalue, 0, dataTemp, dolslenbyte.length, dolsvalue.length);
        tlvelement = new BERTLV("FF56", dataTemp);
        tlvelements.add(tlvelement);

        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 获取DOL的值
     * @param type
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetDOLPacket(DOLType type) throws Exception {
        // P1 0x08 reads a DOL back, with only the FF55 type element in the body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x08);
        packet.setP2((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        BERTLV tlvelement = new BERTLV("FF55", new byte[]{type.value()});
        tlvelements.add(tlvelement);
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 开始交易
     * @param emvStartParameter
     * @return
     * @throws Exception
     */
    public AbstractPacket packetStartEMVTradeCmd(MPosEMVStartParameter emvStartParameter) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x10);
        // P2 is a bit set: 0x04 forbids magnetic stripe, 0x02 contactless and 0x01 contact. For
        // example, forbidding magnetic stripe and contact gives 0x05, and forbidding nothing gives
        // 0x00.
        byte p2 = 0;
        if (emvStartParameter.isForbidMagicCard()) {
            p2 = (byte) (p2 | 0x04);
        }
        if (emvStartParameter.isForbidContactlessCard()) {
            p2 = (byte) (p2 | 0x02);
        }
        if (emvStartParameter.isForbidContactCard()) {
            p2 = (byte) (p2 | 0x01);
        }
        packet.setP2(p2);
        List<BERTLV> tlvArray = emvStartParameter.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 最终选择
     * @param selectedAID
     * @return
     * @throws Exception
     */
    public AbstractPacket packetFinalSelectCmd(MPosCandidateAID selectedAID) throws Exception {
        // P1 0x10 through 0x15 within INS 0x81 distinguish start, final select, process,
        // cardholder verification result, completion and stop. Final select sends the TLVs of the
        // chosen candidate AID.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x11);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = selectedAID.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * EMV流程处理
     * @param tlvArray 未使用
     * @return
     * @throws Exception
     */
    public AbstractPacket packetEMVProcessCmd(List<BERTLV> tlvArray) throws Exception {
        // The tlvArray argument is not read; the process command goes out with an empty body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x12);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 持卡人验证完毕
     * @param result
     * @return
     * @throws Exception
     */
    public AbstractPacket packetEMVContinueTradeCmd(MPosCardHolderValidResult result) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x13);
        packet.setP2((byte) 0x00);
        // P1 0x13 carries the outcome of cardholder verification back to the device as TLVs from
        // the result model.
        List<BERTLV> tlvArray = result.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 打包结束交易的请求数据
     *
     * @param onlineData 联机数据
     * @return
     * @throws Exception
     */
    public AbstractPacket packetEMVComplete(MPosPBOCOnlineData onlineData) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x14);
        // Completion has P2 fixed at 0x01 and carries the online authorisation data as TLVs.
        packet.setP2((byte) 0x01);
        List<BERTLV> tlvArray = onlineData.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 停止EMV交易
     * @return
     * @throws Exception
     */
    public AbstractPacket packetEMVStop() throws Exception {
        // Stop sets no body; only the header identifies it.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x15);
        packet.setP2((byte) 0x00);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * 开始Qpboc交易
     * @param qpboc
     * @return
     * @throws Exception
     */
    public AbstractPacket packetQpbocStart(MPosQPBOCStartTradeParameter qpboc) throws Exception {
        // The qPBOC start is P1 0x20, with its parameters taken from the model's TLVs.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1((byte) 0x20);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = qpboc.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 离线数据认证
     * @param p1
     * @param p2
     * @return
     * @throws Exception
     */
    public AbstractPacket packetOfflineFlow(byte p1, int p2) throws Exception {
        // The caller supplies both P1 and P2. The int p2 is narrowed to its low byte, so 0x101
        // becomes 0x01. No body is sent.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x81);
        packet.setP1(p1);
        packet.setP2((byte) p2);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Key loads are INS 0x8A with P1 0x01, and P2 picks the key kind: 0x01 track, 0x02 PIN, 0x03
     * MAC, 0x04 session, 0xEF in packetLoadMasterKeyCMD. The raw body is [master key index, key
     * ID, key bytes], so index 1, ID 2 and a 16-byte key give 18 bytes. A null parameter or any
     * null field throws IllegalArgumentException before the body is built.
     */
    public AbstractPacket packetLoadTrackKeyCmd(LoadKeyParameter keyParameter) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x01);
        if (keyParameter == null || keyParameter.getMasterKeyIndex() == null || keyParameter.getKeyID() == null || keyParameter.getKey() == null) {
            throw new IllegalArgumentException();
        }
        byte[] data = new byte[keyParameter.getKey().length + 2];
        int index = 0;
        // The boxed index and ID are unboxed and then narrowed to their low 8 bits.
        data[index++] = (byte) ((int) keyParameter.getMasterKeyIndex());
        data[index++] = (byte) ((int) keyParameter.getKeyID());
        System.arraycopy(keyParameter.getKey(), 0, data, index, keyParameter.getKey().length);
        packet.setData(data);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Same layout and null checks as the track key load; only P2 0x04 differs.
     */
    public AbstractPacket packetLoadSessionKeyCmd(LoadKeyParameter keyParameter) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x04);
        if (keyParameter == null || keyParameter.getMasterKeyIndex() == null || keyParameter.getKeyID() == null || keyParameter.getKey() == null) {
            throw new IllegalArgumentException();
        }
        byte[] data = new byte[keyParameter.getKey().length + 2];
        int index = 0;
        data[index++] = (byte) ((int) keyParameter.getMasterKeyIndex());
        data[index++] = (byte) ((int) keyParameter.getKeyID());
        System.arraycopy(keyParameter.getKey(), 0, data, index, keyParameter.getKey().length);
        packet.setData(data);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Same layout and null checks as the track key load; only P2 0x02 differs.
     */
    public AbstractPacket packetLoadPinKeyCmd(LoadKeyParameter keyParameter) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x02);
        if (keyParameter == null || keyParameter.getMasterKeyIndex() == null || keyParameter.getKeyID() == null || keyParameter.getKey() == null) {
            throw new IllegalArgumentException();
        }
        byte[] data = new byte[keyParameter.getKey().length + 2];
        int index = 0;
        data[index++] = (byte) ((int) keyParameter.getMasterKeyIndex());
        data[index++] = (byte) ((int) keyParameter.getKeyID());
        System.arraycopy(keyParameter.getKey(), 0, data, index, keyParameter.getKey().length);
        packet.setData(data);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Same layout and null checks as the track key load; only P2 0x03 differs.
     */
    public AbstractPacket packetLoadMacKeyCmd(LoadKeyParameter keyParameter) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x03);
        if (keyParameter == null || keyParameter.getMasterKeyIndex() == null || keyParameter.getKeyID() == null || keyParameter.getKey() == null) {
            throw new IllegalArgumentException();
        }
        byte[] data = new byte[keyParameter.getKey().length + 2];
        int index = 0;
        data[index++] = (byte) ((int) keyParameter.getMasterKeyIndex());
        data[index++] = (byte) ((int) keyParameter.getKeyID());
        System.arraycopy(keyParameter.getKey(), 0, data, index, keyParameter.getKey().length);
        packet.setData(data);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * MAC calculation is INS 0x8A with P1 0x02. Its input TLVs come entirely from
     * MPocCalculateMacDataIn.toTLVs.
     */
    public AbstractPacket pakcetCalculateMacCmd(MPocCalculateMacDataIn calculateMAC) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = calculateMAC.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * PIN entry is P1 0x03. P2 0x00 takes its options from the model, and the two
     * packetInputPinClearCmd forms use P2 0x01.
     */
    public AbstractPacket packetInputPinCmd(MPosInputPinDataIn inputPIN) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = inputPIN.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * This P2 0x01 form sends no body. The overload below adds length limits.
     */
    public AbstractPacket packetInputPinClearCmd() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x01);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    public AbstractPacket packetInputPinClearCmd(int minPinLen, int maxPinLen) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x01);
        List<BERTLV> tlvArray = new ArrayList<BERTLV>();
        // Each length becomes one byte by formatting as two hex digits and then decoding. For
        // example, 4 becomes "04" and then {0x04}, and 12 becomes "0c" and then {0x0C}. FF77 holds
        // the minimum and FF78 the maximum.
        BERTLV minPinTlv = new BERTLV("FF77", StringUtil.hexStringToBytes(String.format("%02x", minPinLen)));
        tlvArray.add(minPinTlv);
        BERTLV maxPinTlv = new BERTLV("FF78", StringUtil.hexStringToBytes(String.format("%02x", maxPinLen)));
        tlvArray.add(maxPinTlv);
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Track data with P1 0x04 and P2 0x01. packetTrackDataPlainCmd builds the same body with P2
     * 0x00.
     */
    public AbstractPacket packetTrackDataCipherCmd(MPosTrackParameter track) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x04);
        packet.setP2((byte) 0x01);
        List<BERTLV> tlvArray = track.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * P1 0x07 sends a random value (FF40) and an order number (FF33), both hex-decoded.
     * packetWaitingCard puts GB2312 text under FF33, so here the caller passes the order number as
     * a hex string instead.
     */
    public AbstractPacket packetTrackDataCipherForPubKeyCmd(String randomData, String orderNum) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x07);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = new ArrayList<BERTLV>();
        BERTLV random = new BERTLV("FF40", ByteUtils.hex2byte(randomData));
        tlvArray.add(random);

        BERTLV orderNumTlv = new BERTLV("FF33", ByteUtils.hex2byte(orderNum));
        tlvArray.add(orderNumTlv);

        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Same body as packetTrackDataCipherCmd; P2 0x00 asks for the other form of the track data.
     */
    public AbstractPacket packetTrackDataPlainCmd(MPosTrackParameter track) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x04);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = track.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * PAN request is P1 0x05; P2 0x00 here and 0x01 in packetGetPANCipherCmd, with the same
     * parameter TLVs.
     */
    public AbstractPacket packetGetPANPlainCmd(PANParameter parameter) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = parameter.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Same body as packetGetPANPlainCmd; only P2 0x01 differs.
     */
    public AbstractPacket packetGetPANCipherCmd(PANParameter parameter) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x05);
        packet.setP2((byte) 0x01);
        List<BERTLV> tlvArray = parameter.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * INS 0x8B runs the key download exchange by P1: 0x00 queries key information, 0x01 gets
     * terminal authentication data, 0x02 passes the server's answer, 0x03 gets the key-load
     * request and 0x04 sends the master key update.
     */
    public AbstractPacket packetQuerryKeyInfoCMD() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8b);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * Terminal authentication data is requested with P1 0x01 and no body.
     */
    public AbstractPacket packetAcquireTerminalAuthenticationDataCMD() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8b);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * The server's authentication data is sent unchanged as the raw body.
     */
    public AbstractPacket packetDispatchServerAuthenticationDataCMD(byte[] servertadata) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8b);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        packet.setData(servertadata);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * The key-load request data is requested with P1 0x03 and no body.
     */
    public AbstractPacket packetAcquireKeyLoadRequestDataCMD() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8b);
        packet.setP1((byte) 0x03);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * The key-encryption data is sent unchanged as the raw body.
     */
    public AbstractPacket packetUpdateMasterKeyCMD(byte[] kekdata) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8b);
        packet.setP1((byte) 0x04);
        packet.setP2((byte) 0x00);
        packet.setData(kekdata);
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * P2 0xEF in the key-load family. The final body is [keyindex, 0x00, data2 bytes], so index 3
     * with 16 bytes of data gives 18 bytes. A null keyindex throws NullPointerException on
     * unboxing, and so does a null data2.
     */
    public AbstractPacket packetLoadMasterKeyCMD(Byte keyindex, byte[] data2) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0xEF);
        packet.setData(data2);
        packet.setLe((byte) 0x00);
        byte[] data = new byte[data2.length + 2];
        int index = 0;
        data[index++] = (byte) ((int) keyindex);
        data[index++] = 0x00;
        System.arraycopy(data2, 0, data, index, data2.length);
        packet.setData(data);
        return packet;
    }


    /**
     * P1 0x02 of INS 0x8C creates a key pair with P2 0x00. packetUpdateMasterKey128CMD shares P1
     * and uses P2 0x01.
     */
    public AbstractPacket packetCreateKeyPairCMD() throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8c);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * Both strings are hex-decoded. The TLVs are sent in the order FF79 key, FF75 check value,
     * FF41 index, whatever order they were created in. A null keyindex throws NullPointerException
     * when byteValue is called.
     */
    public AbstractPacket packetUpdateMasterKey128CMD(Byte keyindex, String masterKeyData, String kcv) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8c);
        packet.setP1((byte) 0x02);
        packet.setP2((byte) 0x01);
        List<BERTLV> tlvArray = new ArrayList<BERTLV>();
        BERTLV kcvdata = new BERTLV("FF75", ByteUtils.hex2byte(kcv));
        BERTLV keydata = new BERTLV("FF79", ByteUtils.hex2byte(masterKeyData));
        BERTLV index = new BERTLV("FF41", new byte[]{keyindex.byteValue()});
        tlvArray.add(keydata);
        tlvArray.add(kcvdata);
        tlvArray.add(index);
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * The caller's cipherModel becomes P1. The TLVs go in the order FF72 data, FF45 key index,
     * FF7B algorithm, which differs from the order they are created in.
     */
    public AbstractPacket packetGetDataCipherCMD(byte keyindex, byte cipherModel, byte algorithm, byte[] data2) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1(cipherModel);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = new ArrayList<BERTLV>();

        BERTLV algorithmDataTLV = new BERTLV("FF7B", new byte[]{algorithm});
        BERTLV indexDataTLV = new BERTLV("FF45", new byte[]{keyindex});
        BERTLV datacipherTLV = new BERTLV("FF72", data2);

        tlvArray.add(datacipherTLV);
        tlvArray.add(indexDataTLV);
        tlvArray.add(algorithmDataTLV);


        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * P1 0x06 with FF72 data followed by FF40 random. packetEncryptDataByMpos uses the same header
     * bytes and differs only in its FF10 body.
     */
    public AbstractPacket packetGetDataCipherCMD(byte[] random, byte[] data2) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x06);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = new ArrayList<BERTLV>();


        BERTLV datacipherTLV = new BERTLV("FF72", data2);
        BERTLV randomTLV = new BERTLV("FF40", random);


        tlvArray.add(datacipherTLV);
        tlvArray.add(randomTLV);


        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * P1 0x10 sends six TLVs in a fixed order: FF72 data, FF45 key index, FF24 track 2, FF25 track
     * 3, FF07 PIN block, 5F24 expiry. Each array is wrapped unchanged, and FF45 is the key index
     * tag also used by packetGetDataCipherCMD.
     */
    public AbstractPacket packetPackAndEncDataCMD(byte keyindex, byte[] data2, byte[] track2, byte[] track3, byte[] expireDate, byte[] pinblock) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x10);
        packet.setP2((byte) 0x00);
        List<BERTLV> tlvArray = new ArrayList<BERTLV>();
        BERTLV ketindexDataKey = new BERTLV("FF45", new byte[]{keyindex});
        BERTLV datacipherTLV = new BERTLV("FF72", data2);
        BERTLV track2TLV = new BERTLV("FF24", track2);
        BERTLV track3TLV = new BERTLV("FF25", track3);
        BERTLV pinblockTLV = new BERTLV("FF07", pinblock);
        BERTLV expireTLV = new BERTLV("5F24", expireDate);
        tlvArray.add(datacipherTLV);
        tlvArray.add(ketindexDataKey);
        tlvArray.add(track2TLV);
        tlvArray.add(track3TLV);
        tlvArray.add(pinblockTLV);
        tlvArray.add(expireTLV);
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * INS 0x09 with P1 0x02, with the display position in P2. The message is one centred line on
     * row 1, followed by FF17 clear flag, FF06 one-byte timeout and FF32 input mode, in that
     * order.
     */
    public AbstractPacket packetWaitForInputCMD(String msg, byte displayPos, byte cleanScreen, byte inputmodel, int timeOut) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x09);
        packet.setP1((byte) 0x02);
        packet.setP2(displayPos);
        List<BERTLV> tlvArray = new ArrayList<BERTLV>();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        MPosScreenLine line = new MPosScreenLine(1, MPosScreenLine.AlignPosition.MID, msg);
        bos.write(line.toBytesArray());
        BERTLV textLength = new BERTLV("FF15", bos.toByteArray());
        tlvArray.add(textLength);

        textLength = new BERTLV("FF17", new byte[]{cleanScreen});
        tlvArray.add(textLength);

        byte[] bytes = {(byte) (timeOut & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvArray.add(tlvelement);

        textLength = new BERTLV("FF32", new byte[]{inputmodel});
        tlvArray.add(textLength);

        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        return packet;
    }


    /**
     * INS 0x8D handles QR codes: P1 0x00 loads a public key under FF78 and P1 0x01 creates an
     * image. Tags are read per command, so FF78 here has nothing to do with the maximum PIN length
     * in packetInputPinClearCmd.
     */
    public AbstractPacket LoadQrCodePublicKeyListenerCMD(byte[] pubKey) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8D);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);

        BERTLV pubKV = new BERTLV("FF78", pubKey);

        packet.setData(pubKV.toBERTLVByteArray());
        return packet;
    }

    /**
     * The QR content is encoded with the platform default charset (getBytes with no argument)
     * under FF36, followed by the FF06 timeout byte.
     */
    public AbstractPacket CreateQrCodeImageListenerCMD(String data, byte timeOut) throws Exception {

        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8D);
        packet.setP1((byte) 0x01);
        packet.setP2((byte) 0x00);


        BERTLV dataV = new BERTLV("FF36", data.getBytes());
        BERTLV timeoutTlv = new BERTLV("FF06", new byte[]{timeOut});

        ArrayList<BERTLV> tlvS = new ArrayList<BERTLV>();
        tlvS.add(dataV);
        tlvS.add(timeoutTlv);
        byte[] tag = TlvUtils.makeTlvHex(tlvS);


        packet.setData(tag);
        return packet;
    }

    /**
     * 打包请求签名的请求数据
     *
     * @param printcode 特征码
     * @param timeout   超时时间
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSignImageCMD(byte[] printcode, byte timeout) throws Exception {
        // INS 0x11 asks for a signature. The body is the FF06 one-byte timeout, then the FF34 code
        // that is sent with the signature request.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x11);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);

        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        //超时时间
        byte[] bytes = {(byte) (timeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);

        BERTLV legaCode = new BERTLV("FF34", printcode);
        tlvelements.add(legaCode);
        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 解包并得到响应数据
     *
     * @param respons
     * @return
     */
    public BasicResponsePacket unpacketCmd(byte[] respons) {
        // Parsing is entirely BasicResponsePacket.fromBytes; this method only creates the packet
        // object for it.
        BasicResponsePacket packet = new BasicResponsePacket();
        packet.fromBytes(respons);
        return packet;
    }


    /**
     * 申请签名
     *
     * @param timeout
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetSignatureDataCMD(int timeout, byte[] printcode) throws Exception {
        // Same header as packetSignImageCMD, but timeout is an int masked to one byte. A null
        // printcode is replaced by FF34 = {0x00}, so the tag is present in every body this method
        // builds.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x11);
        packet.setP1((byte) 0x00);
        packet.setP2((byte) 0x00);
        ArrayList<BERTLV> tlvelements = new ArrayList<BERTLV>();
        //超时时间
        byte[] bytes = {(byte) (timeout & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF06", bytes);
        tlvelements.add(tlvelement);
        if (printcode != null) {
            BERTLV printCode = new BERTLV("FF34", printcode);
            tlvelements.add(printCode);
        } else {
            BERTLV printCode = new BERTLV("FF34", ByteUtils.hexString2ByteArray("00"));
            tlvelements.add(printCode);
        }

        packet.setData(TlvUtils.makeTlvHex(tlvelements));
        packet.setLe((byte) 0x00);
        return packet;
    }

    /**
     * 获取随机数
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetRandomCodeCMD() throws Exception {
        // INS 0x8A with P1 0x08 requests a random value. This form has no body, and the overload
        // below adds an FF40 parameter.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x08);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     *  获取随机数（带参数）
     * @param randomParam
     * @return
     * @throws Exception
     */
    public AbstractPacket packetGetRandomCodeCMD(byte[] randomParam) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x08);

        // The parameter bytes are wrapped unchanged as the single FF40 element.
        BERTLV random = new BERTLV("FF40", randomParam);

        packet.setData(random.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 密码加密
     * @param enctyptPinData
     * @return
     * @throws Exception
     */
    public AbstractPacket packetEnctyptPinCMD(EncryptPinData enctyptPinData) throws Exception {
        // P1 0x09 encrypts a PIN using the TLVs produced by EncryptPinData.toTLVs.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x09);

        List<BERTLV> tlvArray = enctyptPinData.toTLVs();
        packet.setData(TlvUtils.makeTlvHex(tlvArray));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 激活M1卡
     * @return
     * @throws Exception
     */
    public AbstractPacket packetActiveM1CardCMD() throws Exception {
        // INS 0x10 drives M1 cards, always with P2 0x00. P1 values: 0x00 activate, 0x01
        // authenticate a sector, 0x02 read, 0x03 write, 0x04 add, 0x05 subtract, 0x06 copy, 0x07
        // power down, 0x10 secure read, 0x11 secure write.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x00);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }


    /**
     * 扇区认证
     * @param authModel
     * @return
     * @throws Exception
     */
    public AbstractPacket packetAuthM1CardCMD(M1CardAuthModel authModel) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x01);
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        // The key is hex-decoded into FF34, and the sector keeps its low byte under FF35. FF36 is
        // 0x00 when the crypt type is CRYPT_A and 0x01 for any other value. Enum compareTo returns
        // 0 only for the same constant, and a null crypt type throws NullPointerException.
        BERTLV keyTLVElement = new BERTLV("FF34", ByteUtils.hex2byte(authModel.getCardCrypt()));
        bertlvs.add(keyTLVElement);

        byte[] secBytes = {(byte) (authModel.getSectorNo() & 0xFF)};
        BERTLV tlvelement = new BERTLV("FF35", secBytes);
        bertlvs.add(tlvelement);

        byte[] typeBytes = new byte[1];
        com.landicorp.robert.comm.util.StringUtil.hexStr2Bytes("00");
        if (authModel.getCyptType().compareTo(BasicReaderListeners.CryptType.CRYPT_A) == 0) {
            typeBytes[0] = (byte) 0x00;
            tlvelement = new BERTLV("FF36", typeBytes);
            bertlvs.add(tlvelement);
        } else {
            typeBytes[0] = (byte) 0x01;
            tlvelement = new BERTLV("FF36", typeBytes);
            bertlvs.add(tlvelement);
        }
        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 读数据
     * @param blockNo
     * @return
     * @throws Exception
     */
    public AbstractPacket packetReadM1CardCMD(int blockNo) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x02);

        // The block number keeps its low 8 bits under DF37, so 64 becomes 0x40 and 256 wraps to
        // 0x00.
        byte[] secBytes = {(byte) (blockNo & 0xFF)};
        BERTLV BlockNo = new BERTLV("DF37", secBytes);

        packet.setData(BlockNo.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 写数据
     */
    public AbstractPacket packetWriteW1CardCMD(int blockNo, byte[] blockData) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x03);
        // A write sends the block under DF37 and the new block content under DF38, in that order.
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        byte[] secBytes = {(byte) (blockNo & 0xFF)};
        BERTLV tlvelement = new BERTLV("DF37", secBytes);
        bertlvs.add(tlvelement);
        BERTLV BlockData = new BERTLV("DF38", blockData);

        bertlvs.add(BlockData);
        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 加值
     * @param blockNo
     * @param blockData
     * @return
     * @throws Exception
     */
    public AbstractPacket packetAddW1CardCMD(int blockNo, byte[] blockData) throws Exception {
        // Add and subtract build identical DF37 and DF39 bodies; only P1 (0x04 here, 0x05 in
        // packetSubW1CardCMD) tells them apart.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x04);
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        byte[] secBytes = {(byte) (blockNo & 0xFF)};
        BERTLV tlvelement = new BERTLV("DF37", secBytes);
        bertlvs.add(tlvelement);
        BERTLV BlockData = new BERTLV("DF39", blockData);

        bertlvs.add(BlockData);
        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 减值
     * @param blockNo
     * @param blockData
     * @return
     * @throws Exception
     */
    public AbstractPacket packetSubW1CardCMD(int blockNo, byte[] blockData) throws Exception {
        // Same body as packetAddW1CardCMD; P1 0x05 makes it a subtraction.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x05);
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        byte[] secBytes = {(byte) (blockNo & 0xFF)};
        BERTLV tlvelement = new BERTLV("DF37", secBytes);
        bertlvs.add(tlvelement);
        BERTLV BlockData = new BERTLV("DF39", blockData);

        bertlvs.add(BlockData);
        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 复制块
     * @param fromBlockNo
     * @param toBlockNO
     * @return
     * @throws Exception
     */
    public AbstractPacket packetCopyW1CardCMD(int fromBlockNo, int toBlockNO) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x06);
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        // The source block goes under DF37, the same tag the other block commands use, and the
        // target block under DF4A. Each keeps only its low byte.
        byte[] fromBytes = {(byte) (fromBlockNo & 0xFF)};
        BERTLV fromBlkEle = new BERTLV("DF37", fromBytes);
        byte[] toBytes = {(byte) (toBlockNO & 0xFF)};
        BERTLV toBlkEle = new BERTLV("DF4A", toBytes);
        bertlvs.add(fromBlkEle);
        bertlvs.add(toBlkEle);
        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * 下电
     * @return
     * @throws Exception
     */
    public AbstractPacket packetPowerDownM1CardCMD() throws Exception {
        // P1 0x07 powers the M1 card down and needs no body.
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x07);
        packet.setData(null);
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * Secure read combines authentication and reading. It uses DF35 for the block instead of DF37,
     * DF36 for the raw crypt type byte and DF34 for the hex-decoded key, sent in the order block,
     * crypt type, key.
     */
    public AbstractPacket packetSecureReadM1CardCMD(String key, int blockNo, byte cryptType) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x10);
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        byte[] secBytes = {(byte) (blockNo & 0xFF)};
        BERTLV keyBlk = new BERTLV("DF34", ByteUtils.hex2byte(key));
        byte[] cryptB = {cryptType};
        BERTLV cryptBlk = new BERTLV("DF36", cryptB);
        BERTLV fromBlkEle = new BERTLV("DF35", secBytes);

        bertlvs.add(fromBlkEle);
        bertlvs.add(cryptBlk);
        bertlvs.add(keyBlk);


        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * Same first three TLVs as the secure read, with the hex-decoded block data appended last
     * under DF38.
     */
    public AbstractPacket packetSecureWriteM1CardCMD(String key, int blockNo, byte cryptType, String data) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x10);
        packet.setP1((byte) 0x11);
        List<BERTLV> bertlvs = new ArrayList<BERTLV>();
        byte[] secBytes = {(byte) (blockNo & 0xFF)};
        BERTLV keyBlk = new BERTLV("DF34", ByteUtils.hex2byte(key));
        BERTLV dataBlk =  new BERTLV("DF38", ByteUtils.hex2byte(data));
        byte[] cryptB = {cryptType};
        BERTLV cryptBlk = new BERTLV("DF36", cryptB);
        BERTLV fromBlkEle = new BERTLV("DF35", secBytes);
        bertlvs.add(fromBlkEle);
        bertlvs.add(cryptBlk);
        bertlvs.add(keyBlk);
        bertlvs.add(dataBlk);

        packet.setData(TlvUtils.makeTlvHex(bertlvs));
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }


    /**
     * P1 0x06 with P2 0x00 encrypts and P2 0x01 decrypts, each with the data wrapped under FF10.
     * packetGetDataCipherCMD(byte[], byte[]) sends the same INS, P1 and P2 but uses FF72 and FF40
     * in its body.
     */
    public AbstractPacket packetEncryptDataByMpos(byte[] orgData) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x06);
        BERTLV fromBlkEle = new BERTLV("FF10", orgData);
        packet.setData(fromBlkEle.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x00);
        return packet;
    }

    /**
     * Mirrors packetEncryptDataByMpos; P2 0x01 asks for decryption of the FF10 bytes.
     */
    public AbstractPacket packetDecryptDataByMpos(byte[] encryptData) throws Exception {
        BasicRequestPacket packet = new BasicRequestPacket();
        packet.setCla((byte) 0xFF);
        packet.setIns((byte) 0x8A);
        packet.setP1((byte) 0x06);
        BERTLV fromBlkEle = new BERTLV("FF10", encryptData);
        packet.setData(fromBlkEle.toBERTLVByteArray());
        packet.setLe((byte) 0x00);
        packet.setP2((byte) 0x01);
        return packet;
    }
}
