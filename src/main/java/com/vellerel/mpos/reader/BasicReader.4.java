package com.vellerel.mpos.reader;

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
import com.vellerel.mpos.reader.model.UserData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.StringUtil;
import com.vellerel.mpos.util.TlvUtils;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Turns device reply packets into listener callbacks. The callback is chosen by mCommandId and
 * reaches listener fields inherited from AbstractReader.
 */
public class BasicReader extends AbstractReader {

    /**
     * Dispatches a response packet to the listener of the current command,
     * or reports the status word as an error when it is not 0x9000.
     */
    public void processRespPacket(BasicResponsePacket respPacket) {
        // The SW bytes are masked with 0xff so the log shows 90 rather than ffffff90.
        if (isShowLog)
            Log.e("BasicReader", "SW1:" + Integer.toHexString(respPacket.getSw1() & 0xff) + " SW2:"
                    + Integer.toHexString(respPacket.getSw2() & 0xff));
        // The status word is SW1 shifted into the high byte plus SW2, e.g. SW1 0x90 and SW2 0x00
        // give 0x90 * 256 + 0x00 = 0x9000. The & 0xff masks are required because Java bytes are
        // signed: without them 0x90 reads as -112 and the sum never equals 0x9000.
        int code = (respPacket.getSw1() & 0xff) * 256 + (respPacket.getSw2() & 0xff);
        if (code != 0x9000) {
            // Any status word other than 0x9000 goes only to processError. The per-command
            // branches below never see it.
            processError(code);
        } else {
            if (isShowLog)
                Log.e("BasicReader", "mCommandId=" + mCommandId);
            // Each branch matches one exact long command id. Some ids are negative, and the
            // comparison is on the full long value. An id that matches no branch produces no
            // callback.
            if (mCommandId == 1095216660480L) {// resetDevice
                if (resetDeviceListener != null) {
                    resetDeviceListener.onResetDeviceSucc();
                }
            } else if (mCommandId == 1095216791552L) {// getDeviceCapability
                processResult_onGetDeviceCapability(respPacket.getData());

            } else if (mCommandId == 1095216857088L) {// getDateTime
                if (getDateTimeListener != null) {
                    try {
                        String strDateTime = null;
                        // US-ASCII is a charset every Java platform must support, so the catch
                        // path reporting error 19 is not expected to run.
                        strDateTime = new String(respPacket.getData(), "US-ASCII");
                        getDateTimeListener.onGetDateTimeSucc(strDateTime);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        getDateTimeListener.onError(19,
                                MPosResultCode.getDescription(19));
                    }
                }
            } else if (mCommandId == 1095216857344L) {// setDateTime
                if (setDateTimeListener != null) {
                    setDateTimeListener.onSetDateTimeSucc();
                }
            } else if (mCommandId == 1095216922624L) {// getDeviceInfo
                if (getDeviceInfoListener != null) {
                    MPosDeviceInfo deviceInfo = processResult_onGetDeviceInfo(respPacket.getData());
                    getDeviceInfoListener.onGetDeviceInfoSucc(deviceInfo);
                }
            } else if (mCommandId == 1095216922625L) {// SetTerminalInfo
                if (setTerminalInfoListener != null) {
                    setTerminalInfoListener.onSetTerminalInfoSucc();
                }
            } else if (mCommandId == 1095217053696L) {// testCommunicateLink
                if (testCommunicationLinkListener != null) {
                    testCommunicationLinkListener.onTestCommunicationLinkSucc();
                }
            } else if (mCommandId == 1095233437696L) {// checkIC
                if (checkICCardOnListener != null) {
                    checkICCardOnListener.onCheckICCardOnSucc(true);
                }
            } else if (mCommandId == 1095233503232L) {// watingCard
                if (waitingCardListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV mediaBertlv = hashTable.get("FF4E");
                        if (mediaBertlv != null) {
                            // The FF4E media value must be exactly one byte. Any other length is
                            // reported as error 19.
                            if (mediaBertlv.getLength() != 1)
                                waitingCardListener.onError(19,
                                        MPosResultCode.getDescription(19));
                            else {
                                byte media = mediaBertlv.getValueBytes()[0];
                                // Media byte 0x01 is magnetic, 0x02 is IC and 0x04 is RF. Any
                                // other byte is reported as error 19.
                                if (media == 0x02)
                                    waitingCardListener.onWaitingCardSucc(BasicReaderListeners.CardType.IC_CARD);
                                else if (media == 0x01)
                                    waitingCardListener
                                            .onWaitingCardSucc(BasicReaderListeners.CardType.MAGNETIC_CARD);
                                else if (media == 0x04)
                                    waitingCardListener.onWaitingCardSucc(BasicReaderListeners.CardType.RF_CARD);
                                else
                                    waitingCardListener
                                            .onError(19,
                                                    MPosResultCode
                                                            .getDescription(19));
                            }
                        } else {
                            // A reply without FF4E reports error 19 twice, to the waiting-card
                            // listener and through processError.
                            waitingCardListener.onError(19,
                                    MPosResultCode.getDescription(19));
                            processError(19);
                        }
                    } else {
                        processError(19);
                    }
                }
            } else if (mCommandId == 1095233568768L) {// WaitingCardUnplug
                if (waitingCardUnplugListener != null) {
                    waitingCardUnplugListener.onWaitingCardUnplugSucc();
                }
            } else if (mCommandId == 1095250280448L) {// PowerUpICCard
                if (powerUpICCardListener != null) {
                    // The ATR is returned as a hex string. It stays empty when the reply carries
                    // no data.
                    String atrMsg = "";
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        atrMsg = ByteUtils.byte2hex(hashTable.get("FF4F").getValueBytes());
                    }
                    powerUpICCardListener.onPowerUpICCardSucc(atrMsg);
                }
            } else if (mCommandId == 1095250214912L) {// PowerDownICCard
                if (powerDownICCardListener != null) {
                    powerDownICCardListener.onPowerDownICCardSucc();
                }
            } else if (mCommandId == 1095267057664L) {// SendAPDUICCard
                // Both APDU commands report through the same sendAPDUListener and read the
                // response from FF4D.
                if (sendAPDUListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV apduTagtlv = hashTable.get("FF4D");
                        sendAPDUListener.onSendAPDUSucc(apduTagtlv.getValueBytes());
                    } else {
                        processError(19);
                    }
                }
            } else if (mCommandId == 1095267188736L) {// SendPbocAPDU
                if (sendAPDUListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV apduTagtlv = hashTable.get("FF4D");
                        sendAPDUListener.onSendAPDUSucc(apduTagtlv.getValueBytes());
                    } else {
                        processError(19);
                    }
                }
            } else if (mCommandId == 1095283769344L) {// ClearScreenAndBackLightOff
                if (clearScreenAndBackLightOffListener != null) {
                    clearScreenAndBackLightOffListener.onClearScreenAndBackLightOffSucc();
                }
            } else if (mCommandId == 1095283769600L) {// SetBackLightLevel
                if (setBackLightLevelListener != null) {
                    setBackLightLevelListener.onSetBackLightLevelSucc();
                }
            } else if (mCommandId == 1095283769856L) {// BackLightOff
                if (backLightOffListener != null) {
                    backLightOffListener.onBackLightOffSucc();
                }
            } else if (mCommandId == 1095283770112L) {// BackLightOn
                if (backLightOnListener != null) {
                    backLightOnListener.onBackLightOnSucc();
                }
            } else if (mCommandId == 1095283770368L) {// ClearScreen
                if (clearScreenListener != null) {
                    clearScreenListener.onClearScreenSucc();
                }
            } else if (mCommandId == 1095300546560L) {// DisplayLines
                if (displayLinesListener != null) {
                    displayLinesListener.onDisplayLinesSucc();
                }
            } else if (mCommandId == 1095300547072L) {// displayLine
                // The single-line display command reports through displayLinesListener, the same
                // one as the multi-line command.
                if (displayLinesListener != null) {
                    displayLinesListener.onDisplayLinesSucc();
                }
            } else if (mCommandId == 1095384432640L) {// Beep
                if (beepListener != null) {
                    beepListener.onBeepSucc();
                }
            } else if (mCommandId == 1095367655424L) {// GetKeyBoardData
                if (keyBoardInputListener != null) {
                    byte[] data = respPacket.getData();
                    MPosKeyBoardData keyboardData = new MPosKeyBoardData();
                    if (data != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV userDataTlv = hashTable.get("FF31");
                        // Only the first FF31 byte is checked. 0x0D (ASCII CR) means confirm and
                        // 0x1B (ASCII ESC) means cancel. Every other value, including digits, is
                        // treated as a timeout.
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
                        processError(19);
                    }
                }

            } else if (mCommandId == 1095216988160L) { // SetTraceNo
                if (setTraceNOListener != null) {
                    setTraceNOListener.onSetUserDataSucc();
                }
            } else if (mCommandId == 1095216988416L) {// GetTraceNO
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
                            swifResult = new String(swifTagtlv.getValueBytes(), "US-ASCII");
                            result = swifResult;
                        }
                        if (batchTagtlv != null) {
                            batchResult = new String(batchTagtlv.getValueBytes(), "US-ASCII");
                            // The combined result is the batch number followed by the trace
                            // number, e.g. batch "000001" and trace "000123" give "000001000123".
                            // With only the trace present, the result is the trace alone.
                            result = batchResult + swifResult;
                        }
                        if (merChantNameTagtlv != null) {
                            // The merchant name is decoded as GB2312, while the other user-data
                            // fields are decoded as US-ASCII.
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
                        // The taximeter listener receives the full UserData first. Then the trace
                        // listener receives only the batch+trace string.
                        if (getTaximeterDataListener != null) {
                            getTaximeterDataListener.onGetTaximeterDataSucc(userData);
                        }
                        getTraceNOListener.onGetUserDataSucc(result);
                    } else {
                        processError(19);
                    }
                } catch (Exception e) {

                }
            } else if (mCommandId == 1095384498176L) {// LightOn
                if (lightOnListener != null) {
                    lightOnListener.onLightOnSucc();
                }
            } else if (mCommandId == 1095384498177L) {// LightOff
                if (lightOffListener != null) {
                    lightOffListener.onLightOffSucc();
                }
            } else if (mCommandId == 1095384563712L) {// GetDeviceElectricity
                byte[] data = respPacket.getData();
                // The default is BAD_BATTERY, so an FF54 byte outside 0x00..0x05 is reported as
                // BAD_BATTERY.
                BasicReaderListeners.DeviceElectricity devElectricity = BasicReaderListeners.DeviceElectricity.BAD_BATTERY;
                if (data != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    BERTLV electricityBertlv = hashTable.get("FF54");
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
                        processError(19);
                    }
                } else {
                    processError(19);
                }
                // The listener is called even after processError(19), carrying the default or the
                // decoded level.
                if (getDeviceElectricityListener != null) {
                    getDeviceElectricityListener.onGetDeviceElectricitySucc(devElectricity);
                }
            } else if (mCommandId == 1095401209856L) {
                // no listener is notified for this command
            } else if (mCommandId == 1097565470720L) {// LoadX509Crt
                if (loadX509CrtListener != null) {
                    loadX509CrtListener.onLoadX509CrtSucc();
                }
            } else if (mCommandId == 1097565470976L) {// ReadX509Crt
                Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                BERTLV emvTradeResult = hashTable.get("FF47");
                if (readX509CrtListener != null) {
                    readX509CrtListener.onReadX509CrtSucc(emvTradeResult.getValueBytes());
                }
            } else if (mCommandId == 1097565536256L) {// RequestRSAPin
                Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                BERTLV emvTradeResult = hashTable.get("FF48");
                BERTLV pinLen = hashTable.get("FF78");
                if (requestRSAPinListener != null) {
                    requestRSAPinListener.onRequestRSAPinSucc(emvTradeResult.getValueBytes(), pinLen
                            .getValueBytes()[0] - 0x30);
                }
            } else if (mCommandId == 1095401275392L) {// PrintState
                byte[] data = respPacket.getData();
                // The default is PRINT_NORMAL, so an unknown FF37 byte is reported as
                // PRINT_NORMAL.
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
                        processError(19);
                    }
                } else {
                    processError(19);
                }
                // As with battery level, the print-state listener fires even when processError(19)
                // was called above.
                if (getPrintStateListener != null) {
                    getPrintStateListener.onGetPrintStateSucc(printState);
                }
            } else if (mCommandId == 1095401340928L) {
                // no listener is notified for this command
            } else if (mCommandId == 1095401406464L) {// Print
                if (printListener != null) {
                    printListener.onPrintSucc();
                }
            } else if (mCommandId == 1095401472000L) {
                // no listener is notified for this command
            } else if (mCommandId == 1095468384256L) {// WriteUnionpayReversal
                if (writeReversalListener != null) {
                    writeReversalListener.onWriteReversalSucc();
                }
            } else if (mCommandId == 1095468318720L) {// readUnionpayReversal
                processResult_onReadReversal(respPacket.getData());
            } else if (mCommandId == 1095468449792L) {// ClearUnionpayReversal
                if (clearReversalListener != null) {
                    clearReversalListener.onClearReversalSucc();
                }
            } else if (mCommandId == 1097380921344L) {// AddAID
                if (addAidListener != null) {
                    addAidListener.onAddAidSucc();
                }
            } else if (mCommandId == 1097381576704L) {// SetAIDVersion
                if (setAidVersionListener != null) {
                    setAidVersionListener.onSetAidVersionSucc();
                }
            } else if (mCommandId == 1097381642240L) {// SetPublicKeyVersion
                if (setPubKeyVersionListener != null) {
                    setPubKeyVersionListener.onSetPubKeyVersionSucc();
                }
            } else if (mCommandId == 1097380986880L) {// clearAID
                if (clearAidsListener != null) {
                    clearAidsListener.onClearAidsSucc();
                }
            } else if (mCommandId == 1097381511168L) {// DeleteAID
                if (deleteAidListener != null) {
                    deleteAidListener.onDeleteAidSucc();
                }
            } else if (mCommandId == 1097381052416L) {// AddPublicKey
                if (addPubKeyListener != null) {
                    // The plain public-key listener takes precedence. The cipher listener is
                    // called only when the plain one is null, and it gets null if FF36 is absent.
                    addPubKeyListener.onAddPubKeySucc();
                } else if (addPubKeyCipherListener != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    // FF36 may be absent; the listener then receives null instead of bytes.
                    BERTLV pubkeyResult = hashTable.get("FF36");
                    addPubKeyCipherListener.onAddPubKeyCipherSucc(pubkeyResult != null ? pubkeyResult
                            .getValueBytes() : null);
                }
            } else if (mCommandId == 1097381117952L) {// DeletePublicKey
                if (deletePubKeyListener != null) {
                    deletePubKeyListener.onDeletePubKeySucc();
                }
            } else if (mCommandId == 1097381183488L) {// ClearPublicKeys
                if (clearPubKeysListener != null) {
                    clearPubKeysListener.onClearPubKeysSucc();
                }
            } else if (mCommandId == 1097381249024L) {// setTlv
                if (setTLVListener != null) {
                    setTLVListener.onSetTLVSucc();
                }
            } else if (mCommandId == 1097381380096L) {// configDol
                if (configDolListener != null) {
                    configDolListener.onConfigDolSucc();
                }
            } else if (mCommandId == 1097381445632L) {// getDolData
                if (getDolDataListener != null) {
                    getDolDataListener.onGetDolDataSucc(respPacket.getData());
                }
            } else if (mCommandId == 1097383149568L) {// 删除脱机流水
                deleteOfflineFlowListener.onDeleteOfflineFlow();
            } else if (mCommandId == 1097383280640L) {// 删除全部脱机流水
                deleteAllOfflineFlow.onDeleteAllOfflineFlow();
            } else if (mCommandId == 1097383215104L) {// 获取脱机流水条数
                if (respPacket.getData() == null) {
                    processError(19);
                } else {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    if (hashTable != null && hashTable.get("FF77") != null) {
                        // The count bytes are turned into hex digits and then read as a decimal
                        // number. For example, bytes 0x00 0x12 give "0012" and a count of 12. A
                        // nibble above 9 would make parseInt throw NumberFormatException.
                        String countStr = ByteUtils.byte2hex(hashTable.get("FF77")
                                .getValueBytes());
                        getOfflineFlowNum.onGetOfflineFlowNum(Integer.parseInt(countStr));
                    } else {
                        processError(19);
                    }
                }
            } else if (mCommandId == 1097383018496L) {// 开始快速借贷记类交易
                if (qpbocStartListener != null) {
                    if (respPacket.getData() == null) {
                        processError(19);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV qpbocTradeResult = hashTable.get("FF71");
                        BERTLV dolTLV = hashTable.get("FF56");
                        BERTLV panTLV = hashTable.get("FF03");
                        BERTLV track2TLV = hashTable.get("57");
                        BERTLV track2EncTLV = hashTable.get("FF24");
                        BERTLV panserialResult = hashTable.get("5F34");
                        BERTLV expDataTLV = hashTable.get("5F24");
                        // The result tag must be exactly one byte. Otherwise error 19 is reported
                        // and the listener is not called.
                        if (qpbocTradeResult != null && qpbocTradeResult.getValueBytes() != null
                                && qpbocTradeResult.getValueBytes().length == 1) {
                            BasicReaderListeners.QpbocStartTrade offlineTradeType = BasicReaderListeners.QpbocStartTrade.FAILURE;
                            // FF71 is compared as a signed byte, so -3 is the wire byte 0xFD and
                            // -1 is 0xFF. A value outside 0, 1, 2, -3 and -1 calls
                            // processError(19), but processing continues and the listener still
                            // receives FAILURE, the preset default.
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
                                processError(21);
                            else
                                processError(19);
                            // Every field has a default, so the listener always gets non-null
                            // strings. Note that the PAN serial falls back to "000" rather than to
                            // an empty string.
                            String qpbocDol = "", pan = "", track2 = "", panSer = "000", expData = "", track2Enc = "";
                            if (dolTLV != null && dolTLV.getValueBytes() != null) {
                                qpbocDol = ByteUtils.byte2hex(dolTLV.getValueBytes());
                            }
                            if (panTLV != null && panTLV.getValueBytes() != null) {
                                // No charset is given, so these bytes are decoded with the
                                // platform default charset, unlike the GBK or US-ASCII used
                                // elsewhere.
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
                            processError(19);
                        }
                    }
                }
            } else if (mCommandId == 1097383084032L) {// 获取脱机流水
                if (respPacket.getData() == null) {
                    processError(19);
                } else {
                    String moneyCode = "";
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket.getData());
                    if (hashTable != null) {
                        BERTLV qpbocOfflineFlowResult = hashTable.get("FF74");
                        BERTLV panResult = hashTable.get("FF03");
                        BERTLV expireDateResult = hashTable.get("5F24");
                        BERTLV amountResult = hashTable.get("9F02");
                        BERTLV panserialResult = hashTable.get("5F34");
                        BERTLV userDataResult = hashTable.get("DF03");
                        MPosQpbocReadFlowResult result = new MPosQpbocReadFlowResult();
                        // The FF74 value is itself TLV. It is parsed again so that date (9A), time
                        // (9F21) and currency (5F2A) can be read from inside the flow record as
                        // hex strings.
                        if (qpbocOfflineFlowResult.getValueBytes() != null) {
                            Hashtable<String, BERTLV> hashTableFlow = TlvUtils.parseTLV(respPacket
                                    .getData());
                            result.setFlowData(qpbocOfflineFlowResult.getValueBytes());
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
                                // The value read here is not stored. The card expiry is taken from
                                // the outer 5F24 below.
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
                        processError(19);
                    }
                }
            } else if (mCommandId == 1097381969920L) {// EMVStartSelect
                if (startEmvTradeListener != null) {
                    MPosSelectApplicationResult result = new MPosSelectApplicationResult();
                    if (respPacket.getData() == null) {
                        processError(19);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        // The result tag must be exactly one byte. Otherwise only processError(19)
                        // runs.
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            // -0x60 is the signed form of wire byte 0xA0, -0x2 of 0xFE and -1 of
                            // 0xFF. 0xA0 carries the card data, 0xFE reports fallback, 0xFF maps
                            // to error 21 and any other value to error 19.
                            if (emvTradeResult.getValueBytes()[0] == -0x60) {
                                // Both branches set SELECT_COMPLETE with no AIDs, whatever other
                                // tags are present.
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
                                if (pan != null && pan.getValueBytes() != null) {
                                    // Each optional field is decoded in its own try, so a decoding
                                    // failure leaves that field unset without affecting the
                                    // others.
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
                                           // Keeps the first 4 characters, e.g. "251231" becomes
                                           // "2512". A shorter value throws inside the try and the
                                           // expire date stays unset.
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
                                        // The random data is passed on as a hex string covering
                                        // the full length of the FF40 value.
                                        String randomCodeStr = StringUtil.bytesToHexString(randomCode.getValueBytes(),randomCode.getValueBytes().length);
                                        result.setRandomCode(randomCodeStr);
                                    }catch(Exception e){

                                    }
                                }

                                // The listener is called once all optional fields have been tried,
                                // whichever of them were present.
                                startEmvTradeListener.onStartEmvTradeSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -0x2) {
                                result
                                        .setResult(MPosSelectApplicationResult.SelectApplication.IC_CARD_FALLBACK);
                                result.setAids(null);
                                startEmvTradeListener.onStartEmvTradeSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -1) {
                                processError(21);
                            } else {
                                processError(19);
                            }
                        } else {
                            processError(19);
                        }
                    }
                }
            } else if (mCommandId == 1097382035456L) { // EMVFinalSelect
                if (finalSelectListener != null) {
                    MPosSelectApplicationResult result = new MPosSelectApplicationResult();
                    if (respPacket.getData() == null) {
                        processError(19);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            // Here a reply holding only the FF71 tag means selection is complete.
                            // Any extra tag switches the result to SELECT_MANUAL.
                            if (emvTradeResult.getValueBytes()[0] == -0x60) {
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
                                processError(21);
                            } else {
                                processError(19);
                            }
                        } else {
                            processError(19);
                        }
                    }
                }
            } else if (mCommandId == 1097382100992L) { // EMVProcess
                if (eMVProcessListener != null) {
                    MPosEMVProcessResult result = new MPosEMVProcessResult();
                    if (respPacket.getData() == null) {
                        processError(19);
                    } else {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            if (emvTradeResult.getValueBytes()[0] == -0x60) {
                                // data was already checked as non-null above, so the else branch
                                // below only runs if respPacket.getData() changes between calls.
                                byte[] data = respPacket.getData();
                                MPosEMVProcessResult.CardHolderAuthentication way = null;
                                String pan = null;
                                if (data != null) {
                                    BERTLV authWayBertlv = hashTable.get("FF6C");
                                    // A missing or unknown FF6C value calls processError(19) but
                                    // does not stop this branch. The listener still fires later
                                    // with a null authentication.
                                    if (authWayBertlv != null
                                            && authWayBertlv.getValueBytes() != null
                                            && authWayBertlv.getValueBytes().length == 1) {
                                        if (authWayBertlv.getValueBytes()[0] == 0x00)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.WITHOUT_ONLINE_PIN;
                                        else if (authWayBertlv.getValueBytes()[0] == 0x01)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.ONLINE_PIN_AUTH;
                                        else if (authWayBertlv.getValueBytes()[0] == 0x02)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.OFFLINE_PIN_AUTH;
                                        else if (authWayBertlv.getValueBytes()[0] == 0x05)
                                            way = MPosEMVProcessResult.CardHolderAuthentication.CREDENTIAL_AUTH;
                                        else
                                            processError(19);
                                    } else
                                        processError(19);


                                    // pan
                                    BERTLV pan2 = hashTable.get("FF03");

                                    // track2
                                    BERTLV track2Tlv = hashTable.get("57");
                                    if (track2Tlv != null && track2Tlv.getValueBytes() != null) {
                                        try{
                                            // Track 2 is handed over twice: as a hex string of the
                                            // raw bytes and as the same bytes decoded with GBK.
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
                                                // Keeps the first 4 characters, e.g. "251231"
                                                // becomes "2512". A value shorter than 4 characters
                                                // throws inside the try, so no expire date is set.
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

                                    // A missing FF03 is the only case in EMVProcess that returns
                                    // before the listener is called.
                                    if (pan2 == null) {
                                        processError(19);
                                        return;
                                    }
                                    // If ASCII decoding fails, pan stays null and the listener is
                                    // still called after processError(19).
                                    try {
                                        pan = new String(pan2.getValueBytes(), "US-ASCII");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        processError(19);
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

                                    result.setAuthentication(way);
                                    result.setPan(pan);
                                    eMVProcessListener.onEMVProcessSucc(result);
                                } else {
                                    processError(19);
                                }
                            } else if (emvTradeResult.getValueBytes()[0] == -0x2) {
                                result
                                        .setAuthentication(MPosEMVProcessResult.CardHolderAuthentication.IC_FALL_BACK);
                                eMVProcessListener.onEMVProcessSucc(result);
                            } else if (emvTradeResult.getValueBytes()[0] == -1) {
                                processError(21);
                            } else {
                                processError(19);
                            }
                        } else {
                            processError(19);
                        }
                    }
                }
            } else if (mCommandId == 1097382166528L) { // EMVContinueTrade
                if (eMVContinueTradeListener != null) {
                    MPosEMVContinueTradeResult result = new MPosEMVContinueTradeResult();
                    if (respPacket.getData() == null) {
                        processError(19);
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
                                        // The first byte of the FF56 value is dropped for the
                                        // plain DOL, while setDolWithTag keeps the whole value.
                                        // For example, a 5-byte value gives a 4-byte dol copied
                                        // from index 1. An empty value would make the array length
                                        // -1 and throw NegativeArraySizeException, so at least one
                                        // byte is required.
                                        byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
                                        System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0,
                                                dolTLV.getValueBytes().length - 1);
                                        result.setOption(emvProcessOption);
                                        // The full FF56 value, including its first byte, is stored
                                        // alongside the trimmed DOL.
                                        result.setDolWithTag(dolTLV.getValueBytes());
                                        result.setDol(dol);
                                        eMVContinueTradeListener.onEMVContinueTradeSucc(result);
                                    } else {
                                        processError(19);
                                    }
                                } else {
                                    processError(19);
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
                                        processError(19);
                                    }
                                } else {
                                    processError(19);
                                }
                            } else if (emvTradeResult.getValueBytes()[0] == -0x60) {
                                processError(19);
                            } else if (emvTradeResult.getValueBytes()[0] == -1) {
                                processError(21);
                            } else {
                                processError(19);
                            }
                        } else {
                            processError(19);
                        }
                    }
                }
            } else if (mCommandId == 1097382232064L) { // EMVComplete
                if (eMVCompleteListener != null) {
                    MPosEMVCompleteResult result = new MPosEMVCompleteResult();
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV emvTradeResult = hashTable.get("FF71");
                        if (emvTradeResult != null && emvTradeResult.getValueBytes() != null
                                && emvTradeResult.getValueBytes().length == 1) {
                            MPosEMVCompleteResult.AC ac = null;
                            if (emvTradeResult.getValueBytes()[0] == 0x0) {
                                ac = MPosEMVCompleteResult.AC.AC_APPROVE;
                                BERTLV dolTLV = hashTable.get("FF56");
                                if (dolTLV != null && dolTLV.getValueBytes() != null) {
                                    // Same split as in continue-trade: the responded DOL is the
                                    // FF56 value without its first byte, and the "WithTag" variant
                                    // is the whole value. An empty value throws
                                    // NegativeArraySizeException.
                                    byte[] dol = new byte[dolTLV.getValueBytes().length - 1];
                                    System.arraycopy(dolTLV.getValueBytes(), 1, dol, 0, dolTLV
                                            .getValueBytes().length - 1);
                                    result.setAc(ac);
                                    result.setResponDOL(dol);
                                    result.setResponDOLWithTag(dolTLV.getValueBytes());
                                    eMVCompleteListener.onEMVCompleteSucc(result);
                                } else {
                                    processError(19);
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
                                    processError(19);
                                }
                            } else {
                                // Any FF71 byte other than 0x00 or 0x01 is reported through the
                                // success callback as IC_TRADE_FAILED, not through processError.
                                result.setAc(MPosEMVCompleteResult.AC.IC_TRADE_FAILED);
                                eMVCompleteListener.onEMVCompleteSucc(result);
                            }

                        } else {
                            processError(19);
                        }
                    } else {
                        processError(19);
                    }
                }
            } else if (mCommandId == 1097382297600L) {// EMVStop
                if (eMVStopListener != null) {
                    eMVStopListener.onEMVStopSucc();
                }
            } else if (mCommandId == 1097531982080L) { // LoadTrackKey
                if (loadTrackKeyListener != null)
                    loadTrackKeyListener.onLoadTrackKeySucc();
            } else if (mCommandId == 1097531982336L) {// LoadPinKey
                if (loadPinKeyListener != null)
                    loadPinKeyListener.onLoadPinKeySucc();
            } else if (mCommandId == 1097531982592L) {// loadMacKey
                if (loadMacKeyListener != null)
                    loadMacKeyListener.onLoadMacKeySucc();
            } else if (mCommandId == 1097531982593L) {// loadSessionKey
                if (loadSessionKeyListener != null)
                    loadSessionKeyListener.onLoadSessionKeySucc();
            } else if (mCommandId == 1097532047360L) {// CalcMac
                if (calcMacListener != null) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV macBertlv = hashTable.get("FF0E");
                        // A reply without FF0E is reported as error 19 rather than as an empty
                        // MAC.
                        if (macBertlv != null) {
                            calcMacListener.onCalcMacSucc(macBertlv.getValueBytes());
                        } else {
                            processError(19);
                        }
                    } else {
                        processError(19);
                    }
                }
            } else if (mCommandId == 1097532112896L) {// InputPin
                // The branch is entered if any of the three PIN listeners is set. The choice
                // between them is made below.
                if (inputPinListener != null
                        || (yjInputPinListener != null || this.inputPinLengthListener != null)) {
                    if (respPacket.getData() != null) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        BERTLV pinBertlv = hashTable.get("FF07");
                        BERTLV pinRandomBertlv = hashTable.get("FF40");
                        BERTLV pinLengthBertlv = hashTable.get("FF78");
                        // Only one PIN callback fires. inputPinListener wins whenever it is set.
                        // The random-data variant needs FF40 as well as its listener, and the
                        // length variant needs FF78 as well as its listener. If neither extra tag
                        // is present, nothing is called.
                        if (pinBertlv != null) {
                            if (this.inputPinListener != null) {
                                inputPinListener.onInputPinSucc(pinBertlv.getValueBytes());
                            } else if (pinRandomBertlv != null && yjInputPinListener != null) {
                                yjInputPinListener.onInputPinSucc(
                                        pinBertlv.getValueBytes(), pinRandomBertlv
                                                .getValueBytes());
                            } else if (pinLengthBertlv != null && this.inputPinLengthListener != null) {
                                // The FF78 length is ASCII decimal text, e.g. bytes "06" give 6.
                                // Non-digit content makes parseInt throw NumberFormatException.
                                String length = new String(pinLengthBertlv
                                        .getValueBytes());
                                inputPinLengthListener.onInputPinSucc(
                                        pinBertlv.getValueBytes(), Integer.parseInt(length));
                            }
                        } else {
                            processError(19);
                        }
                    } else {
                        processError(19);
                    }
                }
            } else if (mCommandId == 1097532178688L) {// GetTrackCipher
                // Both track-cipher command ids share processResult_onGetTrackCipher.
                processResult_onGetTrackCipher(respPacket.getData());
            } else if (mCommandId == 1097532375040L) {// GetTrackCipher
                processResult_onGetTrackCipher(respPacket.getData());
            } else if (mCommandId == 1097532178432L) {// GetTrackPlain
                processResult_onGetTrackPlain(respPacket.getData());
            } else if (mCommandId == 1097532244224L) {// GetPANCipher
                processResult_onGetPANCipher(respPacket.getData());
            } else if (mCommandId == 1097532243968L) {// GetPanPlain
                processResult_onGetPanPlain(respPacket.getData());
            } else if (mCommandId == 1097532178432L) {// GetTrackPlain
                processResult_onGetTrackPlain(respPacket.getData());
            } else if (mCommandId == 1097548693504L) {// QuerryMasterKeyInfo
                if (querryKeyInfoListener != null) {
                    byte[] data = respPacket.getData();
                    // An empty or missing reply is reported as error 19 rather than as "no master
                    // key".
                    if (data != null && data.length > 0) {
                        // A first data byte of 0xFF (-1 as a signed byte) means no master key. Any
                        // other value is passed on as the key information.
                        if (-1 != respPacket.getData()[0]) {
                            querryKeyInfoListener.onQuerryKeyInfoSucc(BasicReaderListeners.QuerryMasterKeyResult.HAS_MATERKEY,
                                    respPacket.getData()[0]);
                        } else {
                            querryKeyInfoListener.onQuerryKeyInfoSucc(BasicReaderListeners.QuerryMasterKeyResult.NO_MASTERKEY,
                                    null);
                        }
                    } else {
                        processError(19);
                    }

                }
            } else if (mCommandId == 1097548759040L) {// AcquireTerminalAuthenData
                if (acquireTerminalAuthenDataListener != null) {
                    acquireTerminalAuthenDataListener
                            .onAcquireTerminalAuthenDataSucc(respPacket.getData());
                }
            } else if (mCommandId == 1097548824576L) {// dispatchServerAuthenData
                if (dispatchServerAuthenDataListener != null) {
                    dispatchServerAuthenDataListener.onDispatchServerAuthenDataSucc();
                }
            } else if (mCommandId == 1097548890112L) {// acquireKeyLoadRequestData
                if (acquireKeyLoadRequestDataListener != null) {
                    acquireKeyLoadRequestDataListener.onAcquireKeyLoadRequestDataSucc(respPacket
                            .getData());
                }
            } else if (mCommandId == 1097548955648L) {// UpdateMaterKey
                if (updateMasterKeyListener != null) {
                    updateMasterKeyListener.onUpdateMasterKeySucc();
                }
            } else if (mCommandId == 280976794124288L) {// UpdateMaterKey
                if (updateMasterKeyListener != null) {
                    updateMasterKeyListener.onUpdateMasterKeySucc();
                }
            } else if (mCommandId == 1097532043008L) {// LoadMaterKey
                if (loadMasterKeyListener != null) {
                    if (respPacket.getData() != null) {
                        // The parsed table is not used. The callback only requires that the reply
                        // carries data.
                        TlvUtils.parseTLV(respPacket.getData());
                        loadMasterKeyListener.onLoadMasterKeySucc();
                    }
                }
            } else if (mCommandId == -255L) {// EnterFirmwareUpdateMode
                if (enterFirmwareUpdateModeListener != null) {
                    enterFirmwareUpdateModeListener.onEnterFirmwareUpdateModeSucc();
                }
            } else if (mCommandId == 280976794058752L) { // Create Key Pair
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV publicKeyBertlv = hashTable.get("FF78");
                    // The public key from FF78 is passed on as a hex string.
                    createKeyPairListtener.onCreateKeyPairListtener(ByteUtils.byte2hex(publicKeyBertlv
                            .getValueBytes()));
                }
            } else if (mCommandId == 280968271233024L) { // GetCipherData
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV cipherData = hashTable.get("FF73");
                    // Without FF73 no callback fires at all, neither success nor error.
                    if (cipherData != null) {
                        getCipherDataListener.onGetCipherData(cipherData.getValueBytes());
                    }
                }
            } else if (mCommandId == 1097532964864L) {// PackAndEncData
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV cipherData = hashTable.get("FF73");
                    // Without FF73 no callback fires at all, neither success nor error.
                    if (cipherData != null) {
                        packAndEncDataListener.onPackAndEncData(cipherData.getValueBytes());
                    }
                }
            } else if (mCommandId == 280414153342976L) {// WaitForUserInput
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV userData = hashTable.get("FF31");
                    // Defaults to empty so that a missing FF31 still gives a non-null message.
                    String returnMsg = "";
                    if (userData != null) {
                        try {
                            returnMsg = new String(userData.getValueBytes(), "US-ASCII");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing FF31 gives an empty string rather than an error.
                    waitForInputDataListener.onWaitForInputDataSucc(returnMsg);
                }
            } else if (mCommandId == 4287430656L) {// LoadQrCodePublicKey
                if (loadQrCodePublicKeyListener != null) {
                    loadQrCodePublicKeyListener.onLoadQrCodePublicKeySucc();
                }
            } else if (mCommandId == 4287430912L) {// CreateQrCodeImage
                if (createQrCodeImageListener != null) {
                    createQrCodeImageListener.onCreateQrCodeImageSucc();
                }
            } else if (mCommandId == 4279304192L) {// GetSignImage
                if (respPacket.getData() != null) {
                    Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                            .getData());
                    BERTLV signData = hashTable.get("FF35");
                    getSignImageListener.onGetSignImageSucc(signData.getValueBytes());
                }
            } else if (mCommandId == -1L) {// SendCommand
                if (respPacket.getData() != null) {
                    // The raw reply is passed on as hex without TLV parsing. An empty reply with
                    // data null produces no callback.
                    sendCommandListnener.onSendCommandSucc(ByteUtils.byte2hex(respPacket
                            .getData()));
                }
            } else if (mCommandId == 1095501873152L) {// GetSignDataState
                processResult_onGetSignatureData(respPacket.getData());
            } else if (mCommandId == 1097532440576L) { // GetRandomCode
                if (getRandomCodeListener != null) {
                    if (null != respPacket.getData()) {
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        String random = "";
                        // A reply without FF40 still counts as success and gives an empty random
                        // string.
                        if (null != hashTable && hashTable.containsKey("FF40")) {
                            random = ByteUtils.byte2hex(hashTable.get("FF40").getValueBytes());
                        }
                        getRandomCodeListener.onGetRandomCodeSucc(random);
                    } else {
                        // The empty-reply case reports code 19 with a fixed message instead of the
                        // MPosResultCode description.
                        getRandomCodeListener.onError(19, "tlv解析错误");
                    }
                }
            } else if (mCommandId == 1097532506112L) { // EncryptPinData
                if (encryptPinDataListener != null) {
                    if (null != respPacket.getData()) {
                        String pinData = "";
                        Hashtable<String, BERTLV> hashTable = TlvUtils.parseTLV(respPacket
                                .getData());
                        // A reply without FF07 still counts as success and gives an empty PIN
                        // string.
                        if (null != hashTable && hashTable.containsKey("FF07")) {
                            pinData = ByteUtils.byte2hex(hashTable.get("FF07").getValueBytes());
                        }
                        encryptPinDataListener.onEncryptPinSucc(pinData);
                    } else {
                        // The empty-reply case reports code 19 with a fixed message instead of the
                        // MPosResultCode description.
                        encryptPinDataListener.onError(19, "tlv解析错误");
                    }
                }
            } else if (mCommandId == 1095485095936L) { // activeM1
                if (activeM1CardListener != null) {
                    // Each M1 field stays an empty string when its tag, or the whole data, is
                    // missing. The listener is always called.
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
                    // The card serial, ATQ and card type are all hex strings built from the DF31,
                    // DF30 and DF32 values.
                    activeM1CardListener.onActiveM1CardSucc(atq, cardSerial, cardType);
                }
            } else if (mCommandId == 1095485161472L) {// AuthM1Card
                if (authM1CardListener != null) {
                    authM1CardListener.onAuthM1CardSucc();
                }
            } else if (mCommandId == 1095485227008L) {// ReadM1CardData
                if (readM1CardDataListener != null) {
                    // A missing DF38 or empty reply gives an empty block string, not an error.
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
            } else if (mCommandId == 1095485292544L) {// WriteM1CardData
                if (writeM1CardDataListener != null) {
                    writeM1CardDataListener.onWriteM1CardDataSucc();
                }
            } else if (mCommandId == 1095485358080L) {// AddDataToM1Card
                if (addDataToM1CardListener != null) {
                    addDataToM1CardListener.onAddDataToM1CardSucc();
                }
            } else if (mCommandId == 1095485423616L) {// DecreaseMICardData
                if (subDataFromM1CardListener != null) {
                    subDataFromM1CardListener.onSubDataFromM1CardSucc();
                }
            } else if (mCommandId == 1095485489152L) {// CopyDataFromM1Card
                if (copyDataFromM1CardListener != null) {
                    copyDataFromM1CardListener.onCopyDataFromM1CardSucc();
                }
            } else if (mCommandId == 1095485554688L) {// PowerOffM1Card
                if (powerOffW1CardListener != null) {
                    powerOffW1CardListener.onPowerOffW1CardSucc();
                }
            } else if (mCommandId == 1095486144512L) {// SecureReadM1CardData
                if (secureReadM1CardDataListener != null) {
                    // data stays null when DF38 or the whole reply is missing. The listener
                    // receives that null.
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
            } else if (mCommandId == 1095486210048L) {// SecureWriteM1CardData
                secureWriteM1CardDataListener.onSecureWriteM1CardDataSucc();
            } else if (mCommandId == -7731712L) {// EncryptDataByMpos
                if (enctyprDataByMposListener != null) {
                    // data stays null when FF10 or the whole reply is missing. The listener
                    // receives that null.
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
                // data stays null when FF10 or the whole reply is missing. The listener receives
                // that null.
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
}
