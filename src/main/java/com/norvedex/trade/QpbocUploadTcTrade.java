/*
 * Reads the first offline qPBOC flow record from the card reader, uploads it to the server as a
 * TC/script message, and on success deletes that record from the reader. uploadTc opens the reader
 * if it is not connected, and both the connected path and onOpenSucc reach the same read step. The
 * read result is packed into the shared sendTradeData and handed to a QpbocTcUpload, whose
 * callbacks forward to this class. Every terminal path resets the global isTcUploading flag and
 * calls finishTrade; the upload result paths also disconnect the server first.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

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

/**
 * 上送脚本流程
 */
public class QpbocUploadTcTrade extends BaseTrade implements
		QpbocTcUpload.QpbocTcUploadListener{
	/**
	 * Kept in step with the packet amount, though packTCUploadData later overwrites the packet
	 * amount with the one read from the flow.
	 */
	protected String tradeAmount;
	private AIPReaderInterface aipReader ;

	protected QpbocTcUpload tcUpload;
	public QpbocUploadTcTrade(String ip, int port,
			String certificate, String password, int timeout,
								AIPDeviceInfo deviceInfo, Context ctx, Handler handler) {
		super(ip, port, certificate, password, timeout,
				deviceInfo, ctx, handler);
		// The reader instance comes from the factory that matches the device name, so all reader
		// calls below go to that device type.
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
	}
	public void setTradeAmount(String amount) {
		this.tradeAmount = amount;
		this.sendTradeData.setAmount(amount);
	}
	public void setBusinessCode(String value) {
		this.business_code = value;
		this.sendTradeData.setBusiness_code(value);
	}

    /**
     * Both branches end in readAOfflineFlow on record 0; when the reader is not connected, the
     * read waits for openSucc, and a failed open ends the trade through onOpenFail.
     */
    public void uploadTc() {
		if (!aipReader.isConnected()) {
			aipReader.openDevice(this.context, this.deviceInfo, new AIPReaderListeners.OpenDeviceListener() {
				@Override
				public void openSucc() {
					onOpenSucc();
				}

				@Override
				public void openFail() {
					onOpenFail();
				}
			});
		} else {
			aipReader.readAOfflineFlow(0, new AIPReaderListeners.ReadAOfflineFlowListener() {
				@Override
				public void onReadAOfflineFlowSucc(MPosAIPQpbocReadFlowResult fr) {
					JsonTradeData copyTradeData = packTCUploadData(fr);
					// Socket events go to this trade for as long as the upload runs.
					sslSocketOperator.setSocketOperatorListener(QpbocUploadTcTrade.this);
					tcUpload = new QpbocTcUpload(aipReader, sslSocketOperator, copyTradeData,
							sendTradeData.getPan(), fr.getFlowData(), new QpbocTcUpload.QpbocTcUploadListener() {
						@Override
						public void onQpbocTcUploadFailed(String msg) {
							QpbocUploadTcTrade.this.onQpbocTcUploadFailed(msg);
						}

						@Override
						public void onQpbocTcUploadSuccess(String return_code) {
							QpbocUploadTcTrade.this.onQpbocTcUploadSuccess(return_code);
						}
					});
					tcUpload.setOnTradeProgressListener(mOnTradeProgressListener);
					tcUpload.setDbHelper(getHelper());
					tcUpload.setMember_no(member_no);
					tcUpload.start();
				}
				@Override
				public void onError(int errCode, String errMsg) {
					proError(errCode, errMsg);
				}
			});
		}
    }
	@Override
	public void onOpenSucc() {
        // Repeats the read-and-upload sequence of the connected branch in uploadTc, reached once
        // the device has opened.
        aipReader.readAOfflineFlow(0, new AIPReaderListeners.ReadAOfflineFlowListener() {
            @Override
            public void onReadAOfflineFlowSucc(MPosAIPQpbocReadFlowResult fr) {
                JsonTradeData copyTradeData = packTCUploadData(fr);
                sslSocketOperator.setSocketOperatorListener(QpbocUploadTcTrade.this);
                tcUpload = new QpbocTcUpload(aipReader, sslSocketOperator, copyTradeData,
                        sendTradeData.getPan(), fr.getFlowData(), new QpbocTcUpload.QpbocTcUploadListener() {
                    @Override
                    public void onQpbocTcUploadFailed(String msg) {
                        QpbocUploadTcTrade.this.onQpbocTcUploadFailed(msg);
                    }

                    @Override
                    public void onQpbocTcUploadSuccess(String return_code) {
                        QpbocUploadTcTrade.this.onQpbocTcUploadSuccess(return_code);
                    }
                });
				tcUpload.setOnTradeProgressListener(mOnTradeProgressListener);
				tcUpload.setDbHelper(getHelper());
				tcUpload.setMember_no(member_no);
                tcUpload.start();
            }
            @Override
            public void onError(int errCode, String errorMessage) {
				QpbocUploadTcTrade.this.proError(errCode, errorMessage);
            }
        });
	}
	@Override
	public void onOpenFail() {
		Log.e("faile", "打开失败");
		// Resets the shared global upload flag before ending; this path and proError do not call
		// disconnectServer.
		AipGlobalParams.isTcUploading = false;
		this.finishTrade();
	}
	@Override
	public void proError(int errCode, String errMsg) {
		// Handles read and delete errors reported by the reader, dropping any upload in progress.
		tcUpload = null;
		AipGlobalParams.isTcUploading = false;
		this.finishTrade();
	}
	/**
	 * 打包TC/脚本上送的数据包
	 */
	public JsonTradeData packTCUploadData(MPosAIPQpbocReadFlowResult flowResult){
		 MPosAIPDeviceInfo deviceInfo = AipSharedPreferences.getInstance(
						getContext()).getMPosDeviceInfo();
		 // tcTrade refers to the same object as sendTradeData, so the fields set below change the
		 // trade's own packet; the business code is forced to 0000000001 whatever setBusinessCode
		 // stored.
		 JsonTradeData tcTrade = sendTradeData;
		 tcTrade.setTrans_name("qpboc TC/SC上送");
		 tcTrade.setBusiness_code("0000000001");
		 tcTrade.setEMVCardNo(flowResult.getPanSerial());
		 tcTrade.setPan(flowResult.getPan());
		 tcTrade.setAmount(flowResult.getAmount());
		 // A null or empty date or time leaves the earlier pos date or time in place; a non-empty
		 // date goes through CommUtil.formatYear before being stored.
		 if(flowResult.getDate()!= null && !flowResult.getDate().equals(""))
		 tcTrade.setPos_date(CommUtil.formatYear(flowResult.getDate()));
		 if(flowResult.getTime()!= null && !flowResult.getTime().equals(""))
			 tcTrade.setPos_time(flowResult.getTime());
		 // The PSAM number is the hardware serial from the device info saved in shared
		 // preferences, not from the constructor's deviceInfo.
		 tcTrade.setPsam_no(deviceInfo.getHardwareSN());
		return tcTrade;
	}

	@Override
	public void onQpbocTcUploadFailed(String msg) {
		log("TC/脚本上送失败:= "+msg);
		tcUpload = null;
		AipGlobalParams.isTcUploading = false;
		disconnectServer();
		this.finishTrade();
	}
	@Override
	protected void tradeFailedProcess(String orderno){
		log("TC/脚本上送失败:= "+orderno);
		tcUpload = null;
		AipGlobalParams.isTcUploading = false;
		disconnectServer();
		this.finishTrade();
	}

	@Override
	public void onQpbocTcUploadSuccess(String return_code) {
		tcUpload = null;
		AipGlobalParams.isTcUploading = false;
		// 成功
		if ("00".equals(return_code)) {
			Log.e(TAG, "tcUpload success:00");
			try {
				log("服务上送非接流水数据成功，删除终端流水 本地流水记录-1");
				// 流水上送成功, 把终端里的流水删除
				aipReader.deleteAOfflineFlow(0,
						new AIPReaderListeners.DeleteAOfflineFlowListener() {
							@Override
							public void onError(int error, String errorMessage) {
								proError(error, errorMessage);
							}
							@Override
							public void onDeleteAOfflineFlowSucc() {
							}
						});
				// Runs right after the delete request without waiting for
				// onDeleteAOfflineFlowSucc; the log above pairs this call with removing one local
				// record, and an exception from either call is only printed.
				getHelper().addOrCutOneQqbpocFlow(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		disconnectServer();
		this.finishTrade();
	}

}
