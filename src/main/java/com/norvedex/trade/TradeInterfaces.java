/*
 * Groups the callback contracts of a card trade flow: listeners the trade notifies of start,
 * progress, result, failure and closing; handlers it asks to carry out a step such as
 * communication, signature, receipt, printing or putting in paper; and completion listeners that
 * the handlers call back with each step's output. Each request method that takes a listener hands
 * the handler the callback for that step's result.
 */
package com.norvedex.trade;

import com.norvedex.core.model.TradeInfoForSign;
import com.norvedex.core.model.TradeResult;

/**
 * trade interfaces
 */
public class TradeInterfaces {

	public interface OnTradeStartListener {

		public void onTradeStart();
	}

	public interface onCloseTradeProcessActivityListener {

		public void onCloseTradeProcessActivity(TradeResult tradeResult);
	}

	public interface OnTradeProgressListener {

		public void onTradeProgress(String progress);
	}

	public interface OnTradeFinishListener {

		public void onTradeResult(TradeResult tradeResult);

		public void onTradeFailed(TradeResult tradeResult);
	}

	public interface OnEnterTransferListener {

		public void onEnterTransfer();
	}

	public interface CommunicationHandler {

		public void requestCommunication();
	}

	public interface SignatureHandler {

		public void requestSignature(OnSignatureListener onSignatureListener,
				TradeInfoForSign tradeInfoForSign);
	}

	public interface OnSignatureListener {

		public void onSignatureComplete(byte[] signatureBmpData);
	}

	public interface ReceiptHandler {

		public void requestReceipt(OnReceiptListener onReceiptListener);
	}

	public interface OnReceiptListener {

		public void onReceiptComplete(String receiptData);
	}

	public interface PrintHandler {

		public void requestPrint();

		public void requestPaper(OnPutPaperListener onPutPaperListener);
	}

	public interface OnPutPaperListener {

		public void onPutPaperComplete();
	}

	public interface OnGetPanListener {

		public void onGetPan(String pan);
	}

	/**
	 * Joins the start, progress and finish callbacks of the three separate listeners above into
	 * one interface.
	 */
	public interface TradeListener {

		public void onTradeStart();

		public void onTradeProgress(String progress);

		public void onTradeResult(TradeResult tradeResult);

		public void onTradeFailed(TradeResult tradeResult);
	}

}
