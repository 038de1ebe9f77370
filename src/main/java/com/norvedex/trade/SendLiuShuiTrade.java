/*
 * Reads the card reader's offline qPBOC flow records one at a time, turns each into an upload
 * request, then uploads them one by one over the shared SSL socket. The reader calls are
 * asynchronous and chain through callbacks: openDevice or startReadFlow, then onOpenSucc,
 * onGetOfflineFlowNum and repeated onReadOfflineFlow, which fill the parallel lists results and
 * jsonTradeDatas and add up amount. The UI handler gets what=1 when reading or uploading finishes,
 * what=2 when there are no records, and what=0 with the error text in obj. start() sends record 0,
 * and each "00" reply deletes a reader record, advances position and, through tradeHandler, sends
 * the next one.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.utils.CommUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQpbocReadFlowResult;
import com.landicorp.mpos.network.SSLSocketOperator;
import com.vellerel.mpos.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SendLiuShuiTrade extends ReaderSocketBase {
	protected Context context;
	protected AIPDeviceInfo deviceInfo;
	protected int timeout;
	/**
	 * Number of flows the reader reported; reading stops once number reaches it.
	 */
	private int count = 0;
	/**
	 * Index of the next record to upload, which also counts the uploads that succeeded; 0 means
	 * the socket still has to be connected.
	 */
	private int position = 0;
	// 传送一个流水单时用来保存
	public List<JsonTradeData> jsonTradeDatas = null;
	/**
	 * 1-based index of the flow being read from the reader.
	 */
	private int number = 1;
	private Handler handler = null;
	/**
	 * Running total of the flow amounts read, saved to preferences as text when reading ends.
	 */
	private Double amount = 0.00;
	private AipSharedPreferences aipSharedPreferences = null;
	private Message errorMsg = null;
	private String member_no;
	private AIPReaderInterface aipReader = null;
	/**
	 * Kept parallel to jsonTradeDatas: the same index refers to the same flow in both lists.
	 */
	private List<MPosAIPQpbocReadFlowResult> results;
	protected QpbocTcUpload tcUpload;

	public SendLiuShuiTrade(Handler handler, SSLSocketOperator ssl,
			Context context, List<JsonTradeData> jst, String member_no) {
		super(ssl);
		this.context = context;
		this.handler = handler;
		this.member_no = member_no;
		jsonTradeDatas = jst;
		results = new ArrayList<MPosAIPQpbocReadFlowResult>();

		aipReader = AIPReaderFactoryManager.getFactory("M35")
				.getAIPReaderInstance();
		deviceInfo = AipSharedPreferences.getInstance(context)
				.getDeviceInfo();

		// Socket events come back to this object, and sendTcst registers it again before every
		// send.
		ssl.setSocketOperatorListener(this);
		aipSharedPreferences = AipSharedPreferences.getInstance(context);

	}

	public void openDevice() {
		aipReader.openDevice(context, deviceInfo,
				new AIPReaderListeners.OpenDeviceListener() {
					@Override
					public void openSucc() {
						SendLiuShuiTrade.this.onOpenSucc();
					}

					@Override
					public void openFail() {
						SendLiuShuiTrade.this.onOpenFail();
					}
				});
	}

	/**
	 * Resets every counter and empties both lists so a rerun never appends to stale records;
	 * jsonTradeDatas is the caller's list object, so the caller sees it cleared too. If the reader
	 * is not connected it is opened first and reading goes on in onOpenSucc; otherwise the flow
	 * count is requested at once.
	 */
	public void startReadFlow() {
		count = 0;
		position = 0;
		amount = 0.00;
		number = 1;
		jsonTradeDatas.clear();
		results.clear();
		if (!aipReader.isConnected()) {
			Log.e(TAG, "isConnected=false");
			aipReader.openDevice(context, deviceInfo,
					new AIPReaderListeners.OpenDeviceListener() {
						@Override
						public void openSucc() {
							SendLiuShuiTrade.this.onOpenSucc();
						}

						@Override
						public void openFail() {
							SendLiuShuiTrade.this.onOpenFail();
						}
					});
		} else {
			Log.e(TAG, "isConnected=true");
			aipReader.getOfflineFlowNum(new AIPReaderListeners.GetOfflineFlowNumListener() {
				@Override
				public void onError(int errCode, String errDesc) {
					SendLiuShuiTrade.this.onError(errCode, errDesc);
				}

				@Override
				public void onGetOfflineFlowNumSucc(int flowNum) {
					SendLiuShuiTrade.this.onGetOfflineFlowNum(flowNum);
				}
			});
		}

	}

	/**
	 * Once the device is open, the read chain starts by asking for the offline flow count.
	 */
	public void onOpenSucc() {
		Log.e(TAG, "isConnected=true");
		aipReader.getOfflineFlowNum(new AIPReaderListeners.GetOfflineFlowNumListener() {
			@Override
			public void onError(int errCode, String errDesc) {
				SendLiuShuiTrade.this.onError(errCode, errDesc);
			}

			@Override
			public void onGetOfflineFlowNumSucc(int flowNum) {
				SendLiuShuiTrade.this.onGetOfflineFlowNum(flowNum);
			}
		});
	}

	public void onGetOfflineFlowNum(int flowNum) {
		Log.e(TAG, "count=" + flowNum);
		// The count is saved before branching, so preferences show it even when it is zero.
		aipSharedPreferences.setCount(flowNum + "");
		// With no records, the saved amount is zeroed and what=2 is sent without reading anything.
		if (flowNum == 0) {
			Log.e(TAG, "暂无数据");
			aipSharedPreferences.setAmount("0");
			handler.sendEmptyMessage(2);
		} else {
			Log.e(TAG, "readAOfflineFlow");
			count = flowNum;
			aipReader.readAOfflineFlow(number,
					new AIPReaderListeners.ReadAOfflineFlowListener() {
						@Override
						public void onError(int errCode, String errDesc) {
							SendLiuShuiTrade.this.onError(errCode, errDesc);
						}

						@Override
						public void onReadAOfflineFlowSucc(
								MPosAIPQpbocReadFlowResult byteInfo) {
							SendLiuShuiTrade.this.onReadOfflineFlow(byteInfo);
						}
					});
		}
	}

	/**
	 * Each record is stored and converted, and packTCUploadData adds its amount to the total.
	 * Reading continues while number < count; with count 3, flows 1, 2 and 3 are read, and at
	 * number 3 the total is saved and what=1 is sent.
	 */
	public void onReadOfflineFlow(MPosAIPQpbocReadFlowResult flowResult) {
		results.add(flowResult);
		JsonTradeData myjsonTradeData = packTCUploadData(flowResult);
		jsonTradeDatas.add(myjsonTradeData);
		if (number < count) {
			number++;
			aipReader.readAOfflineFlow(number,
					new AIPReaderListeners.ReadAOfflineFlowListener() {
						@Override
						public void onError(int errCode, String errDesc) {
							SendLiuShuiTrade.this.onError(errCode, errDesc);
						}

						@Override
						public void onReadAOfflineFlowSucc(
								MPosAIPQpbocReadFlowResult byteInfo) {
							SendLiuShuiTrade.this.onReadOfflineFlow(byteInfo);
						}
					});
		} else {
			aipSharedPreferences.setAmount(amount + "");
			handler.sendEmptyMessage(1);
		}
	}

	/** 开始上送流水 **/
	public void start() {
		// Sends record 0; because position is 0, sendTcst opens the socket connection instead of
		// reusing one.
		Log.d(TAG, "start send qpboc TC");
		position = 0;
		AipGlobalParams.isTradeProcess = true;
		sendTcst(results.get(0), jsonTradeDatas.get(0));
	}

	/**
	 * Puts the raw flow bytes as hex in EMVTC with their length, clears the EMV data, and then
	 * uses the record object itself as sendTradeData with trans type 920, old_trace 0, the member
	 * number and terminal return code "00". The first record triggers connectServer; later records
	 * go straight to super.onConnected() on the connection that is already open.
	 */
	private void sendTcst(MPosAIPQpbocReadFlowResult flowResult,
			JsonTradeData recvTradeData) {
		sendTradeData = new JsonTradeData();
		recvTradeData.setOld_trace(AipGlobalParams.TRACE);
		recvTradeData.setEMVTCLen(flowResult.getFlowData().length);
		sslSocketOperator.setSocketOperatorListener(this);
		recvTradeData.setEMVTC(StringUtil.bytesToHexString(
				flowResult.getFlowData(), flowResult.getFlowData().length));
		recvTradeData.setEMVDataLen(0);
		recvTradeData.setEMVData(null);
		sendTradeData = recvTradeData;
		sendTradeData.setTrans_type(920);
		sendTradeData.setOld_trace(0);
		sendTradeData.setMember_no(member_no);
		sendTradeData.setTerm_ret_code("00");
		if (position == 0) {
			connectServer();
		} else {
			super.onConnected();
		}

	}

	/**
	 * Adds the record's amount to the total through BigDecimal. For example, if recoverAmount
	 * gives "12.50" and amount is 3.0, amount becomes 15.5. It then clones the current
	 * sendTradeData as a template and overwrites the fields for this record.
	 */
	public JsonTradeData packTCUploadData(MPosAIPQpbocReadFlowResult flowResult) {
		// 计算流水金额总计
		BigDecimal b1 = new BigDecimal(CommUtil.recoverAmount(flowResult
				.getAmount()));
		BigDecimal b2 = new BigDecimal(Double.toString(amount));
		amount = b1.add(b2).doubleValue();
		// Local variable that hides the deviceInfo field; it supplies the hardware serial used as
		// psam_no.
		MPosAIPDeviceInfo deviceInfo = AipSharedPreferences.getInstance(context)
				.getMPosDeviceInfo();
		JsonTradeData the_jxdata = (JsonTradeData) sendTradeData.clone();
		the_jxdata.setTrans_name("qpboc TC/SC上送");
		the_jxdata.setBusiness_code("0000000001");
		the_jxdata.setEMVCardNo(flowResult.getPanSerial());
		the_jxdata.setPan(flowResult.getPan());
		the_jxdata.setAmount(flowResult.getAmount());
		// When the reader's date or time is null or empty, the value cloned from the template
		// stays.
		if (flowResult.getDate() != null && !flowResult.getDate().equals("")) {
			the_jxdata.setPos_date(CommUtil.formatYear(flowResult.getDate()));
		}
		if (flowResult.getTime() != null && !flowResult.getTime().equals("")) {
			the_jxdata.setPos_time(flowResult.getTime());
		}

		the_jxdata.setPsam_no(deviceInfo.getHardwareSN());
		return the_jxdata;
	}

	/**
	 * Every upload is marked as needing a MAC.
	 */
	@Override
	protected boolean isNeedCalMac() {
		return true;
	}

	/**
	 * Runs after the reader deletes a record. position has already been incremented, so position
	 * equal to the list size means every record is uploaded: the socket is closed, the saved
	 * totals are zeroed and what=1 is sent. Otherwise tradeHandler sends the record at position.
	 */
	public void onDeleteOfflineFlow() {
		if (position == this.jsonTradeDatas.size()) {
			sslSocketOperator.disconnect();
			aipSharedPreferences.setAmount("0");
			aipSharedPreferences.setCount("0");
			jsonTradeDatas.clear();
			Toast.makeText(context, "上送成功", Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessage(1);
		} else {
			tradeHandler.sendEmptyMessage(1);
		}

	}

	public void finishTrade() {
		log("finishTrade");
		// Closes the reader; the close callback does nothing.
		aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
			@Override
			public void closeSucc() {
			}
		});
	}

	/**
	 * Clears everything read so far, then asks the reader for its count again, which restarts the
	 * read chain and refills the lists. The UI also gets the failure as what=0.
	 */
	@Override
	protected void onReaderSocketFailed(String info) {
		log(info);
		jsonTradeDatas.clear();
		results.clear();
		amount = 0.00;
		position = 0;
		number = 1;
		aipSharedPreferences.setCount("0");
		aipSharedPreferences.setAmount("0");
		aipReader.getOfflineFlowNum(new AIPReaderListeners.GetOfflineFlowNumListener() {
			@Override
			public void onError(int errCode, String errDesc) {
				SendLiuShuiTrade.this.onError(errCode, errDesc);
			}

			@Override
			public void onGetOfflineFlowNumSucc(int flowNum) {
				SendLiuShuiTrade.this.onGetOfflineFlowNum(flowNum);
			}
		});
		Message errorMsg = new Message();
		errorMsg.what = 0;
		errorMsg.obj = "上送失败：" + info;
		handler.sendMessage(errorMsg);
	}

	@Override
	protected void onReaderSocketSuccess() {
		// The server's return code decides between deleting the record and reporting an error.
		tradeCompleteProcess(recvTradeData.getReturn_code());
	}

	protected void tradeCompleteProcess(String returnCode) {
		// On "00", position is advanced before the asynchronous delete so onDeleteOfflineFlow can
		// compare it with the list size. The reader is always asked to delete its flow at index 0.
		if (returnCode.equals("00")) {
			position++;
			aipReader.deleteAOfflineFlow(0, new AIPReaderListeners.DeleteAOfflineFlowListener() {
				@Override
				public void onError(int errCode, String errDesc) {
					SendLiuShuiTrade.this.onError(errCode, errDesc);
				}

				@Override
				public void onDeleteAOfflineFlowSucc() {
					SendLiuShuiTrade.this.onDeleteOfflineFlow();
				}
			});
		} else {

			// On any other code the description from the server goes to the UI, and the lists and
			// socket are left as they are.
			Message errorMsg = new Message();
			errorMsg.what = 0;
			errorMsg.obj = "上送失败：" + recvTradeData.getReturn_describe();
			handler.sendMessage(errorMsg);
		}

	}

	/** 连接设备失败 **/
	public void onOpenFail() {
		errorMsg = new Message();
		errorMsg.what = 0;
		errorMsg.obj = "连接设备失败，请检查设备是否开机";
		handler.sendMessage(errorMsg);
	}

	/** 读卡器出错，清空已读流水并通知界面 **/
	public void onError(int code, String msg) {
		Log.d(TAG, code + msg);
		// The socket is disconnected before the lists are cleared, so no reply arrives for records
		// that are gone.
		if (sslSocketOperator != null) {
			sslSocketOperator.disconnect();
		}

		jsonTradeDatas.clear();
		results.clear();
		amount = 0.00;
		position = 0;
		number = 1;
		aipSharedPreferences.setCount("0");
		aipSharedPreferences.setAmount("0");
		errorMsg = new Message();
		errorMsg.what = 0;
		errorMsg.obj = "读卡器出错：" + msg + ",请稍候重试";
		handler.sendMessage(errorMsg);
	}

	/**
	 * The no-argument Handler posts to the looper of the thread that builds this object, so the
	 * next send runs there and not inside the reader's delete callback.
	 */
	Handler tradeHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				sendTcst(results.get(position), jsonTradeDatas.get(position));
				break;
			default:
				break;
			}
		};
	};

}
