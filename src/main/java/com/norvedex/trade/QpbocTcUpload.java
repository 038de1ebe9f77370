/*
 * Uploads the TC from a qPBOC transaction by turning the received trade data into a request and
 * sending it through ReaderSocketBase. sendTcst fills in the fields and connects. The base class
 * then calls onReaderSocketSuccess or onReaderSocketFailed, and each clears
 * AipGlobalParams.isTcUploading before notifying the listener. setTradeAmount and setMember_no
 * must be called before start(), because sendTcst copies their values into the request.
 */
package com.norvedex.trade;

import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.utils.OrmliteDBHelper;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.network.SSLSocketOperator;
import com.vellerel.mpos.util.StringUtil;

/**
 * qPBOC交易的TC上送
 * 
 */
public class QpbocTcUpload extends ReaderSocketBase
{
	private byte[] emvTc;
	private OrmliteDBHelper dbHelper;
	private QpbocTcUploadListener listener;
	protected String tradeAmount;
	private String member_no;

	public QpbocTcUpload(AIPReaderInterface aipReader, SSLSocketOperator sslSocketOperator, JsonTradeData tradeData,
			String pan, byte[] emvTc, QpbocTcUploadListener listener)
	{
		super(aipReader, sslSocketOperator);

		TAG = "QpbocTcUpload";
		// The constructor writes the card number into the received trade data, which sendTcst
		// later turns into the request.
		recvTradeData = tradeData;
		recvTradeData.setPan(pan);
		this.emvTc = emvTc;
		this.listener = listener;
	}

	public void start()
	{
		Log.d(TAG, "start send qpboc TC");
		sendTcst();
	}

	public void setTradeAmount(String tradeAmount)
	{
		this.tradeAmount = tradeAmount;
		// Writes to recvTradeData, which becomes the request object in sendTcst.
		recvTradeData.setAmount(this.tradeAmount);
	}

	public void setMember_no(String member_no)
	{
		this.member_no = member_no;
	}

	public void setDiscount(String str)
	{
		sendTradeData.setAddi_amount(str);
	}

	private void sendTcst()
	{
		// After sendTradeData is made the same object below, the later setOld_trace(0) replaces
		// this value.
		recvTradeData.setOld_trace(AipGlobalParams.TRACE);
		recvTradeData.setEMVTCLen(emvTc.length);
		// The length is in bytes and the value is hex text. For example, an 8-byte TC gives length
		// 8 and 16 hex characters.
		recvTradeData.setEMVTC(StringUtil.bytesToHexString(emvTc, emvTc.length));
		recvTradeData.setEMVDataLen(0);
		recvTradeData.setEMVData(null);
		// sendTradeData and recvTradeData are the same object from here on, so a change through
		// either name is seen by both.
		sendTradeData = recvTradeData;
		sendTradeData.setTrans_type(920);
		sendTradeData.setOld_trace(0);
		sendTradeData.setMember_no(member_no);
		sendTradeData.setTerm_ret_code("00");

		connectServer();
	}

	public static interface QpbocTcUploadListener
	{
		void onQpbocTcUploadSuccess(String code);

		void onQpbocTcUploadFailed(String reason);
	}

	@Override
	protected void onReaderSocketSuccess()
	{
		// The flag is cleared before the listener runs, so the listener sees no upload in
		// progress.
		AipGlobalParams.isTcUploading = false;
		if (listener != null)
		{
			// The return code is read from recvTradeData.
			listener.onQpbocTcUploadSuccess(recvTradeData.getReturn_code());
		}
	}

	@Override
	protected void onReaderSocketFailed(String reason)
	{
		AipGlobalParams.isTcUploading = false;
		Log.e(TAG, "error: " + reason);
		if (listener != null)
		{
			listener.onQpbocTcUploadFailed(reason);
		}
	}

	/**
	 * Handles the failure the same way as onReaderSocketFailed: it clears the flag, logs the
	 * reason and reports failure.
	 */
	public void onError(int flag, String reason)
	{
		AipGlobalParams.isTcUploading = false;
		Log.e(TAG, "error: " + reason);
		if (listener != null)
		{
			listener.onQpbocTcUploadFailed(reason);
		}
	}

	@Override
	protected boolean isNeedCalMac()
	{
		return true;
	}

	public OrmliteDBHelper getDbHelper()
	{
		return dbHelper;
	}

	public void setDbHelper(OrmliteDBHelper dbHelper)
	{
		this.dbHelper = dbHelper;
	}
}
