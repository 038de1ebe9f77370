/*
 * Runs a periodic background job, started when a client binds, that pushes stored TC records and
 * saved orders to the server. onBind creates the order DAO and a daemon timer. On each tick, the
 * timer task checks connectivity and the record count from the ORM helper, then may start a
 * QpbocUploadTcTrade upload and an AutoSendOrderTrade send. Static flags in AipGlobalParams keep a
 * tick from starting work while a trade, an upload or an order send is already in progress.
 * onDestroy cancels the timer.
 */
package com.norvedex.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.OrderDao;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.trade.AutoSendOrderTrade;
import com.norvedex.trade.QpbocUploadTcTrade;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.OrmliteDBHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;

import java.sql.SQLException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @describe 定时上传后台服务
 *
 */
public class TCUploadService extends Service{

   //定时器任务
   public TimerTask timeTask = null; 
   //订单数
   public int orderCount = 0;
   // 订单持久化操作类
   public  OrderDao orderDao = null;
   /**
    * Latest order read by the timer task; it is only null-checked before a send starts.
    */
   private OrderInfo orderInfo = null ;
   private Handler handler;
   private Timer timer;
 
	@Override
	public IBinder onBind(Intent intent) {

	    orderDao = new OrderDao(this);
		
		// Tick period in milliseconds, defaulting to two minutes; Timer.schedule rejects a period
		// of zero or less with IllegalArgumentException.
		long delayTime =  intent.getIntExtra("delaytime", 120000);
		
		handler = new Handler();
		
		// Daemon timer, so its thread never keeps the process alive; it is cancelled on destroy.
		timer = new Timer(true);

		timeTask = new TimerTask() { 
			public void run() {

				try {
					
					// Connectivity is checked once per tick and gates both the TC upload and the
					// order send.
					boolean isConnect = CommUtil
							.isConnectionState(getApplicationContext());
					
					OrmliteDBHelper helper =  OpenHelperManager.getHelper(TCUploadService.this, OrmliteDBHelper.class);
					int count =  helper.getQpbocTradeCount();
					System.out.println("服务获取数据库记录数=="+count); 
					// Incremented on every tick, whatever the outcome of the checks below.
					AipGlobalParams.countCancel++;

					// 判断TC未上传条数是否大于0
					if (!AipGlobalParams.isTradeProcess&&!AipGlobalParams.isTcUploading && AipGlobalParams.TERMLOGINFLAG==1 // 终端已登录
							&& isConnect && count >= 1) {

						// Set before the upload starts, so later ticks skip the TC branch while
						// this flag stays true.
						AipGlobalParams.isTcUploading = true;
						AIPDeviceInfo devieInfo = AipSharedPreferences
								.getInstance(TCUploadService.this)
								.getDeviceInfo();

						// 上传TC
						QpbocUploadTcTrade qpbocUploadTc = new QpbocUploadTcTrade(
								AnalysisDomain.analysisDomain("trade.host.example"), 29100,
								AipGlobalParams.cert, "CERT_PASSWORD",
								1000 * AipGlobalParams.SOCKETTIMEOUT,
								devieInfo,TCUploadService.this.getApplicationContext(), handler);

						qpbocUploadTc.setMember_no(AipSharedPreferences
								.getInstance(TCUploadService.this).getUserName());
						
						qpbocUploadTc.uploadTc();
					}
					
					//上传订单信息
					if (!AipGlobalParams.isTradeProcess && !AipGlobalParams.isSendOrderInfo
							&& isConnect) {
						
						// Null means there is no order to send, and the in-progress flag is left
						// untouched.
						orderInfo = orderDao.getData();
						if (orderInfo != null) {
							AipGlobalParams.isSendOrderInfo = true;
							AutoSendOrderTrade orderTrade = new AutoSendOrderTrade(
									TCUploadService.this);
							orderTrade.startSend(orderDao, orderCount);
						}
					}					
					
				} catch (SQLException e) {
					// Both flags are cleared on a database error so the next tick can try again.
					AipGlobalParams.isTcUploading = false;
					AipGlobalParams.isSendOrderInfo = false;
					e.printStackTrace();
				}
					
			}
		};
		
		// First run is immediate (delay 0), then it repeats every delayTime milliseconds.
		timer.schedule(timeTask, 0, delayTime);

		return new LocalBinder();
		
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			// Stops all future ticks; a run already in progress finishes.
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
	
	 //内部类，用于返回一个IBinder对象
    public class LocalBinder extends Binder
    {
        public TCUploadService getService()
        {
            // Lets a bound client in the same process call the service directly.
            return TCUploadService.this;
        }
        
    }
    
    /**
     * 
     * @describe 服务绑定成功
     * @return
     */
    public String tcServiceReturn() {   
		
        return "服务绑定成功"; 
        
    } 

}
