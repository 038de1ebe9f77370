/*
 * Runs a balance inquiry as a specialised ConsumeTrade. Both card paths, EMV completion and
 * magnetic-stripe PIN entry, go straight to connectServer. When the server answers "00",
 * onTradeComplete shows the balance on the reader's screen, and only after the display succeeds is
 * the TradeResult built and delivered; other codes fall back to the parent's completion. A failure
 * on an IC card first calls emvStop once before a failed result is built and passed to the parent.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

import java.text.DecimalFormat;

public class BalanceTrade extends ConsumeTrade {
    
    /**
     * Reader chosen by the device name passed in; this class uses it only for the balance display.
     */
    private AIPReaderInterface aipReader;
    
    public BalanceTrade(String addr, int port, String certificate,
            String certificatePw, int socketTimeOutSeconds,AIPDeviceInfo devInfo, Context context, Handler messageHandler) {
        
        super(addr, port, certificate, certificatePw, socketTimeOutSeconds,devInfo, context, messageHandler);
        aipReader = AIPReaderFactoryManager.getFactory(devInfo.getName()).getAIPReaderInstance();
        TAG="BalanceTrade";
    }
    
    @Override
    public void setBusinessCode(String businessCode) {
        // The code is kept both in the field and in sendTradeData so the two always match.
        business_code = businessCode;
        sendTradeData.setBusiness_code(businessCode);
    }
    
    private void displayBlance(){
        JsonTradeData tradeData = recvTradeData;
        try {
            // If recvTradeData is null, nothing is shown and the trade is not completed here.
            if (null != tradeData) {
                Log.e(TAG, "Display Amount:"+ recvTradeData.getAddi_amount());
                // The first character of addi_amount is dropped and the rest is parsed as cents:
                // "X12345" gives 12345 cents, shown as "123.45". A null or non-numeric value ends
                // in FF001001.
                long amountCent = Long.parseLong(recvTradeData.getAddi_amount().substring(1));
                Log.e(TAG, "AmountCent:"+ amountCent);
                double amountYuan = amountCent / 100.0;
                DecimalFormat df = new DecimalFormat("0.00");
                Log.e(TAG, "AmountYuan:"+ df.format(amountYuan));
                
                // The display is 16 columns wide, or 20 when the device name contains M36; each
                // title character is counted as two columns.
                int col_each_row = 16;
                String titleBalance = "余额：";
                int titleIndent = 0;
                StringBuilder titleSB = new StringBuilder();
                if (deviceInfo.getName().indexOf("M36") != -1) {
                    col_each_row = 20;
                }
                titleIndent = (col_each_row - (titleBalance.length() * 2)) / 2;
                titleSB.append(titleBalance);
                int i = 0;
                // Worked on 16 columns: the three-character title counts as 6, so 10 spaces
                // follow. For "123.45" the indent is (16-6)/2=5, then the amount, then 5 spaces,
                // which fills two rows.
                for (i = titleBalance.length() * 2; i < col_each_row; i++) {
                    titleSB.append(" ");
                }
                String amount = df.format(amountYuan);
                int indent_space = (col_each_row - amount.length()) / 2;
                for (i = 0; i < indent_space; i++) {
                    titleSB.append(" ");
                }
                titleSB.append(amount);
                for (i = indent_space + amount.length(); i < col_each_row; i++) {
                    titleSB.append(" ");
                }
                // Completion continues in the listener: a drawn balance leads to
                // tradeCompleteProcess, and a display error leads to proError.
                aipReader.displayLines(1, 1, titleSB.toString(),
                        true, 30, new AIPReaderListeners.DisplayLinesListener() {
                            
                            @Override
                            public void onDisplayLinesSucc() {
                                BalanceTrade.this.tradeCompleteProcess(recvTradeData
                                        .getReturn_code());
                            }
                            
                            @Override
                            public void onError(int errCode, String message) {
                                BalanceTrade.this.proError(errCode, message);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            tradeFailedProcess(TradeErrorCode.getErrorDesc("FF001001"));
        }
    }
    @Override
    public void onEMVContinueTradeCompleted() {
        connectServer();
    }
    /** 输入磁条卡联机密码成功或无联机密码，继续与后台联机 */
    @Override
    protected void onInputMagneticCardPin() {
        connectServer();
    }
    
    @Override
    protected void onTradeComplete() {
        // Only a "00" reply shows the balance; any other code goes to the parent without touching
        // the display.
        if ("00".equals(recvTradeData.getReturn_code())) {
            displayBlance();
        } else {
            super.onTradeComplete();
        }
    }
    
    @Override
    protected boolean isNeedCalMac() {
        return true;
    }
    
    /**
     * 交易完成处理
     * 
     * @param serverReturnCode
     *            服务器返回代码
     */
    @Override
    protected void tradeCompleteProcess(String serverReturnCode) {
        tradeResult = new TradeResult();
        tradeResult.setTransactionType(tradeType);
        tradeResult
                .setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
        tradeResult.setServerReturnCode(serverReturnCode);
        
        serverCode = new ServerCode();
        String resDes = serverCode.getCodeDesc(serverReturnCode);
        
        tradeResult.setTradedate(recvTradeData.getHost_date());
        tradeResult.setTradetime(recvTradeData.getHost_time());
        
        tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
        tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
        tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
        
        tradeResult.setAuthNumber("");
        String addiAmount = recvTradeData.getAddi_amount();
        if (null != addiAmount && !"".equals(addiAmount)) {
            try {
                // Uses the same one-character skip as the display, so the result carries cents
                // text such as "12345".
                tradeResult.setAmount(recvTradeData.getAddi_amount()
                        .substring(1));
            } catch (Exception e) {
                e.printStackTrace();
                tradeFailedProcess(TradeErrorCode.getErrorDesc("FF001001"));
            }
        }
        tradeResult.setPayPan(recvTradeData.getPan());
        
        // 920：消费撤销
        if (tradeType == 920) {
            // This branch uses the sent card number and trace, and always reports "00" success
            // whatever serverReturnCode was.
            tradeResult.setPayPan(sendTradeData.getPan());
            tradeResult
                    .setServerReturnCode("00");
            tradeResult.setResultDescription("00"
                    + "交易成功");
            tradeResult.setFailedDescription("");
            tradeResult.setInvoice(sendTradeData.getTrace());
            completeProcess();
        } else {
                
            if (!"00".equals(serverReturnCode)) {
                // Replies other than "00" report a zero amount.
                tradeResult.setAmount("0.00");
            }
            tradeResult.setTraceNumber(sendTradeData.getTrace());
            tradeResult.setNeedVoid(false);
            tradeResult.setResultDescription(resDes);
            tradeResult.setFailedDescription(null);
            completeProcess();
        }
    }
    
    private void completeProcess() {
        // Order matters: the global flag and the connection are released and the listener is
        // notified before clearListeners drops it.
        AipGlobalParams.isTradeProcess = false;
        disconnectServer();
        finishTrade();
        if (mOnTradeFinishListener != null) {
            mOnTradeFinishListener.onTradeResult(tradeResult);
        }
        clearListeners();
    }

    /**
     * 交易失败处理
     * 
     * @param description
     *            失败描述
     */
    @Override
    protected void tradeFailedProcess(String description) {
        // The first failure on an IC card only records the description and calls emvStop. It sets
        // tradeException, so the next call, or any failure on another card type, builds the failed
        // TradeResult and hands it to the parent.
        if (!tradeException && cardType == AIPReaderListeners.CardType.IC_CARD) {
            tradeException = true;
            errorInfo = description;
            emvStop();
        } else {
            tradeResult = new TradeResult();
            tradeResult.setTransactionType(tradeType);
            tradeResult
                    .setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
            tradeResult.setServerReturnCode(null);
            tradeResult.setResultDescription("交易失败");
            tradeResult.setFailedDescription(description);
            tradeResult.setNeedVoid(false);
            tradeResult.setTraceNumber(sendTradeData.getTrace());
            super.tradeFailedProcess(description);
        }
    }
    
}
