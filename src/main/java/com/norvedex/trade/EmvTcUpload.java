/*
 * Uploads an EMV TC for a card trade that has already been answered. The constructor takes the
 * earlier received trade data and the TC bytes. start() turns that same object into a type-907
 * request and hands it to calculateMacToServer() from ReaderSocketBase, which needs a MAC. The
 * onReaderSocket overrides pass the error text, or the server's return code, to the
 * EmvTcUploadListener.
 */
package com.norvedex.trade;

import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.JsonTradeData;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.network.SSLSocketOperator;
import com.vellerel.mpos.util.StringUtil;

/**
 * 上送EMV TC到后台的交易类
 */
public class EmvTcUpload extends ReaderSocketBase{
	
	
	private byte[] emvTc;
	private String member_no;
	private EmvTcUpload.EmvTcUploadListener listener;
	
	public EmvTcUpload(AIPReaderInterface aipReader, SSLSocketOperator sslSocketOperator, JsonTradeData tradeData,String _15_data,byte[] _tc,EmvTcUploadListener listener){
		super(aipReader, sslSocketOperator);
		this.TAG = "EmvTcUpload";
		this.recvTradeData = tradeData;
		// The caller's JsonTradeData object is kept by reference, and its pan is overwritten with
		// _15_data here.
		this.recvTradeData.setPan(_15_data);
		this.emvTc =_tc;
		this.listener = listener;
	}
	
	public void setMember_no(String member_no){
		this.member_no=member_no;
	}
	
	public void start(){
		Log.d(TAG,"start send EMV TC");
		sendTcst();
	}
	
	private void sendTcst(){
		// old_trace takes the current global TRACE, and any EMV data block is cleared so that only
		// the TC is sent.
		recvTradeData.setOld_trace(AipGlobalParams.TRACE);
		recvTradeData.setEMVTCLen(this.emvTc.length);
		// EMVTCLen holds the byte count, while EMVTC holds hex text of twice that length, e.g. 8
		// TC bytes give 16 hex characters.
		recvTradeData.setEMVTC(StringUtil.bytesToHexString(this.emvTc, this.emvTc.length));
		recvTradeData.setEMVDataLen(0);
		recvTradeData.setEMVData(null);
		// sendTradeData and recvTradeData now point to one object, so the fields set below also
		// appear in recvTradeData.
		sendTradeData=recvTradeData;
		sendTradeData.setTrans_type(907);
		sendTradeData.setTerm_ret_code("00");
		// member_no stays null unless setMember_no() was called before start().
		sendTradeData.setMember_no(member_no);
		calculateMacToServer();
	}

	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

	@Override
	protected void onReaderSocketFailed(String errorInfo) {
		Log.e(TAG, "error: " + errorInfo);
		if (listener != null)
			listener.onEmvTcUploadFailed(errorInfo);
	}

	@Override
	protected void onReaderSocketSuccess() {
		Log.d(TAG, "success: " + recvTradeData.getReturn_code());
		listener.onEmvTcUploadSuccess(recvTradeData.getReturn_code());
	}
	
	public interface EmvTcUploadListener {
		/**
		 * EMV insert card already interact fail
		 * @param errorInfo
		 */
		void onEmvTcUploadFailed(String errorInfo);

		/**
		 * EMV insert card already success
		 * @param returnCode
		 */
		void onEmvTcUploadSuccess(String returnCode);
	}
}
