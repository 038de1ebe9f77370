package com.vellerel.mpos.reader;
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
import java.util.List;

/**
 * Every call follows the same steps: store its listener in a field, set mCommandId, pack one
 * command and send it. The listener is stored and the id set before request runs. Each listener
 * slot is a single field, so a second call of the same kind replaces the first caller's listener.
 * synchronized keeps one call's listener, id and send from interleaving with another call on this
 * object, but it holds the lock only for the length of the method.
 */
public class BasicReader extends AbstractReader {
    /**
     * Field initializers run only after the AbstractReader constructor has returned, so this field
     * is still null while that constructor runs.
     */
    public BasicPacker mInstructionPacker = createInstructionPacker();

    public synchronized void displayLines(int showtype, int lineNumber, String text, boolean isWaitResponse, int timeout, BasicReaderListeners.DisplayLinesListener listener) {
        displayLinesListener = listener;
        mCommandId = 1095300546560L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDisplayCmd(showtype, lineNumber, text, isWaitResponse, timeout);
            // The timeout goes only into the packet here; request is called without it, unlike
            // displayFormattedLines.
            request(rqPacket);
        } catch (Exception e) {
            // Failures are only printed. This method makes no call to the listener when packing or
            // sending throws, so the caller gets no callback from here.
            e.printStackTrace();
        }
    }

    public synchronized void displayFormattedLines(ArrayList<MPosScreenLine> lines, boolean isWaitResponse, int timeout, BasicReaderListeners.DisplayLinesListener listener) {
        displayLinesListener = listener;
        mCommandId = 1095300547072L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDisplayFormattedLines(lines, isWaitResponse, timeout);
            // The same timeout is both packed into the command and passed to request.
            request(rqPacket, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void beep(int nRepeatCount, BasicReaderListeners.BeepListener listener) {
        beepListener = listener;
        mCommandId = 1095384432640L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetBeepCmd(nRepeatCount);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void LightOn(BasicReaderListeners.LightOnListener listener) {
        lightOnListener = listener;
        mCommandId = 1095384498176L;
        try {
            // LightOn and LightOff pack the same light command with 1 and 0 respectively. Their
            // command ids differ only in the last digit.
            AbstractPacket rqPacket = mInstructionPacker.packetControlLightCmd(1);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void LightOff(BasicReaderListeners.LightOffListener listener) {
        lightOffListener = listener;
        mCommandId = 1095384498177L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetControlLightCmd(0);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getDeviceElectricity(BasicReaderListeners.GetDeviceElectricityListener listener) {
        getDeviceElectricityListener = listener;
        mCommandId = 1095384563712L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetGetDeviceElectricity();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getPrintState(BasicReaderListeners.GetPrintStateListener listener) {
        getPrintStateListener = listener;
        mCommandId = 1095401275392L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetGetPrintStateCmd();
            request(rqPacket);
        } catch (Exception e) {
            // Unlike most calls in this class, a packing or sending failure here is also passed to
            // processError(4095) rather than only printed.
            processError(4095);
            e.printStackTrace();
        }
    }

    public synchronized void print(int PrintMode, ArrayList<MPosPrintLine> MPosPrintLine, int tagcode, BasicReaderListeners.PrintListener listener) {
        printListener = listener;
        mCommandId = 1095401406464L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetPrintCmd(PrintMode, MPosPrintLine);
            // tagcode is passed to request as its second argument and is never packed into the
            // command.
            request(rqPacket, tagcode);
        } catch (Exception e) {
            processError(4095);
            e.printStackTrace();
        }
    }

    /**
     * The command id, packer call and request are the same as in print, so this sends exactly what
     * print sends for the same arguments.
     */
    public synchronized void printBitMap(int PrintMode, ArrayList<MPosPrintLine> MPosPrintLine, int tagcode, BasicReaderListeners.PrintListener listener) {
        printListener = listener;
        // A shared id means any reply handling keyed on mCommandId cannot tell print from
        // printBitMap.
        mCommandId = 1095401406464L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetPrintCmd(PrintMode, MPosPrintLine);
            request(rqPacket, tagcode);
        } catch (Exception e) {
            processError(4095);
            e.printStackTrace();
        }
    }

    public synchronized void loadX509Crt(byte certid, byte[] cert, BasicReaderListeners.LoadX509CrtListener listener) {
        loadX509CrtListener = listener;
        mCommandId = 1097565470720L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packLoadX509CertCmd(certid, cert);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void readX509Crt(byte certid, BasicReaderListeners.ReadX509CrtListener listener) {
        readX509CrtListener = listener;
        mCommandId = 1097565470976L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packReadX509CertCmd(certid);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void requestRSAPin(byte certid, String amount, BasicReaderListeners.RequestRSAPinListener listener) {
        requestRSAPinListener = listener;
        mCommandId = 1097565536256L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packReadX509PinCmd(certid);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void requestRSAPin(byte mPinFlag, byte certid, String accno, String expDate, BasicReaderListeners.RequestRSAPinListener listener) {
        requestRSAPinListener = listener;
        // This overload shares the command id and listener field with the single-certid overload.
        // Only the packed payload differs: it sends mPinFlag, certid, accno and expDate.
        mCommandId = 1097565536256L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packReadX509PinCmd(mPinFlag, certid, accno, expDate);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void readReversal(BasicReaderListeners.ReadReversalListener listener) {
        readReversalListener = listener;
        mCommandId = 1095468318720L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetReadReversalCmd();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void writeReversal(byte[] list, BasicReaderListeners.WriteReversalListener listener) {
        writeReversalListener = listener;
        mCommandId = 1095468384256L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetWriteReversalCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearReversal(BasicReaderListeners.ClearReversalListener listener) {
        clearReversalListener = listener;
        mCommandId = 1095468449792L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetClearReversalCmd();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void AddAid(MPosAID AID, BasicReaderListeners.AddAidListener listener) {
        addAidListener = listener;
        mCommandId = 1097380921344L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetAddAIDCmd(AID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setAidVersion(byte[] list, BasicReaderListeners.SetAidVersionListener listener) {
        setAidVersionListener = listener;
        mCommandId = 1097381576704L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetSetAIDVersionCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setPubkeyVersion(byte[] list, BasicReaderListeners.SetPubKeyVersionListener listener) {
        setPubKeyVersionListener = listener;
        mCommandId = 1097381642240L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetSetPublicKeyVersionCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void AddAid(byte[] AID, BasicReaderListeners.AddAidListener listener) {
        addAidListener = listener;
        // This overload has the same command id and listener field as the MPosAID overload; here
        // the caller supplies the AID as bytes.
        mCommandId = 1097380921344L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetAddAIDCmd(AID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearAids(BasicReaderListeners.ClearAidsListener listener) {
        clearAidsListener = listener;
        // clearAids takes no argument and packs no selector, unlike clearPubKey, which passes a
        // type byte.
        mCommandId = 1097380986880L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetClearAidCmd();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAid(MPosDeleteAIDParameter AID, BasicReaderListeners.DeleteAidListener listener) {
        deleteAidListener = listener;
        mCommandId = 1097381511168L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDeleteAid(AID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addPubKey(MPosAddPublicKeyParameter PublicKey, BasicReaderListeners.AddPubKeyListener listener) {
        addPubKeyListener = listener;
        mCommandId = 1097381052416L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(PublicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addPubKey(byte[] PublicKey, BasicReaderListeners.AddPubKeyListener listener) {
        addPubKeyListener = listener;
        // Both byte[] and MPosAddPublicKeyParameter forms send the same command id to this
        // listener field.
        mCommandId = 1097381052416L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(PublicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addPubKey(byte[] publicKey, BasicReaderListeners.AddPubKeyCipherListener listener) {
        // This overload has the same command id and packer call as the byte[] overload above. The
        // only difference is that the listener is stored in addPubKeyCipherListener. Java picks
        // the overload from the static type of the listener argument, so a bare null listener
        // cannot pick either one and will not compile.
        addPubKeyCipherListener = listener;
        mCommandId = 1097381052416L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetADDPublicKeyCmd(publicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deletePubKey(MPosDeletePublicKeyParameter publicKey, BasicReaderListeners.DeletePubKeyListener listener) {
        deletePubKeyListener = listener;
        mCommandId = 1097381117952L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetDeletePubKeyCmd(publicKey);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearPubKey(byte type, BasicReaderListeners.ClearPubKeysListener listener) {
        clearPubKeysListener = listener;
        mCommandId = 1097381183488L;
        try {
            // type is passed as a single byte into the clear command. This method applies no range
            // check before packing.
            AbstractPacket rqPacket = mInstructionPacker.packetClearPubKeyCmd(type);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setTLVCmd(List<BERTLV> tlvs, BasicReaderListeners.SetTLVListener listener) {
        setTLVListener = listener;
        // setTLVCmd hands the whole list to the packer in one command. An empty list is packed and
        // sent as it stands, with no check here.
        mCommandId = 1097381249024L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetSetTLVCmd(tlvs);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void configDOL(DOLType type, List<String> tags, BasicReaderListeners.ConfigDolListener listener) {
        configDolListener = listener;
        mCommandId = 1097381380096L;
        try {
            // configDOL sends the tag strings in list order for the given DOLType. getDOLData
            // reads back with the same DOLType, so the two calls must agree on type.
            AbstractPacket rqPacket = mInstructionPacker.packetConfigDOL(type, tags);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getDOLData(DOLType type, BasicReaderListeners.GetDolDataListener listener) {
        getDolDataListener = listener;
        mCommandId = 1097381445632L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetGetDOLPacket(type);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startEMVTrade(MPosEMVStartParameter param, BasicReaderListeners.StartEmvTradeListener listener) {
        startEmvTradeListener = listener;
        mCommandId = 1097381969920L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetStartEMVTradeCmd(param);
            // 60000 is passed as request's second argument. This is the only fixed value given
            // there in this class; the other calls pass a caller's value or nothing.
            request(rqPacket, 60000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void finalSelectCmd(MPosCandidateAID mPosCandidateAID, BasicReaderListeners.FinalSelectListener listener) {
        finalSelectListener = listener;
        mCommandId = 1097382035456L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetFinalSelectCmd(mPosCandidateAID);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVProcess(List<BERTLV> list, BasicReaderListeners.EMVProcessListener listener) {
        eMVProcessListener = listener;
        // The EMV calls each set their own id and listener. This class does not enforce any order
        // between start, final select, process, continue, complete and stop.
        mCommandId = 1097382100992L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVProcessCmd(list);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVContinueTrade(MPosCardHolderValidResult result, BasicReaderListeners.EMVContinueTradeListener listener) {
        eMVContinueTradeListener = listener;
        mCommandId = 1097382166528L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVContinueTradeCmd(result);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVComplete(MPosPBOCOnlineData pBOCOnlineData, BasicReaderListeners.EMVCompleteListener listener) {
        eMVCompleteListener = listener;
        mCommandId = 1097382232064L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVComplete(pBOCOnlineData);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void EMVStop(BasicReaderListeners.EMVStopListener listener) {
        eMVStopListener = listener;
        mCommandId = 1097382297600L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetEMVStop();
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void qpbocStartTrade(MPosQPBOCStartTradeParameter qpbocStartTradeParameter, BasicReaderListeners.QpbocStartListener listener) {
        qpbocStartListener = listener;
        mCommandId = 1097383018496L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetQpbocStart(qpbocStartTradeParameter);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void readAOfflineFlow(int index, BasicReaderListeners.ReadOfflineFlowListener listener) {
        readOfflineFlowListener = listener;
        mCommandId = 1097383084032L;
        try {
            // The offline flow commands share one packer call and differ in the sub-code byte.
            // 0x21 reads the entry at index, 0x22 deletes it, 0x23 asks for the count and 0x24
            // deletes all. Each also sets its own command id.
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x21, index);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void getOfflineFlowNum(BasicReaderListeners.GetOfflineFlowNumListener listener) {
        // The field name has no Listener suffix, unlike the others. The field is declared outside
        // this class, so a rename has to follow its declaration.
        getOfflineFlowNum = listener;
        mCommandId = 1097383215104L;
        try {
            // This form takes no index from the caller, so 0 is packed in its place.
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x23, 0);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAOfflineFlow(int index, BasicReaderListeners.DeleteOfflineFlowListener listener) {
        deleteOfflineFlowListener = listener;
        mCommandId = 1097383149568L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x22, index);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteAllOffilineFlow(BasicReaderListeners.DeleteAllOfflineFlowListener listener) {
        // The same naming applies here: deleteAllOfflineFlow holds the listener.
        deleteAllOfflineFlow = listener;
        mCommandId = 1097383280640L;
        try {
            // As with the count request, index is fixed at 0 because nothing is selected.
            AbstractPacket rqPacket = mInstructionPacker.packetOfflineFlow((byte) 0x24, 0);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadTrackKey(LoadKeyParameter kp, BasicReaderListeners.LoadTrackKeyListener listener) {
        loadTrackKeyListener = listener;
        mCommandId = 1097531982080L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadTrackKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadPinKey(LoadKeyParameter kp, BasicReaderListeners.LoadPinKeyListener listener) {
        loadPinKeyListener = listener;
        // The track, PIN and MAC key loads use ids that step by 256: the track id plus 256 gives
        // the PIN id, plus 512 gives the MAC id.
        mCommandId = 1097531982336L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadPinKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadMacKey(LoadKeyParameter kp, BasicReaderListeners.LoadMacKeyListener listener) {
        loadMacKeyListener = listener;
        mCommandId = 1097531982592L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadMacKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void loadSessionKey(LoadKeyParameter kp, BasicReaderListeners.LoadSessionKeyListener listener) {
        loadSessionKeyListener = listener;
        // This id is loadMacKey's plus one. Both take a LoadKeyParameter but use different packer
        // calls.
        mCommandId = 1097531982593L;
        try {
            AbstractPacket rqPacket = mInstructionPacker.packetLoadSessionKeyCmd(kp);
            request(rqPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
