/*
 * The application class keeps a static handle to itself and a static card reader instance created
 * from the factory keyed "M35". At startup, onCreate records the instance and then initializes the
 * AIPReader singleton. Both static exit helpers run the same teardown against an activity: close
 * the reader if it is connected, cancel notification 0, finish the activity, end the package's
 * processes and stop the upload service held in AipGlobalParams. ExitApp asks for confirmation
 * first, while ExipApp does the teardown at once.
 */
package com.norvedex.core.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.norvedex.utils.APKUtil;
import com.landicorp.mpos.allinpay.reader.AIPReader;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;

public class AipApplication extends Application {
	/**
	 * This is created when the class loads and is shared by both exit helpers.
	 */
	static AIPReaderInterface aipReader = AIPReaderFactoryManager.getFactory("M35").getAIPReaderInstance();
	private static AipApplication m_appInstance = null;

    public static AipApplication getInstance(){
        return m_appInstance;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is assigned before init(), so code reached from init can already call
		// getInstance. Before onCreate runs, getInstance returns null.
		m_appInstance  = this;
		init();
	}

	/**
	 * The method acts only on the first BACK key event (a repeat count of 0). It returns false on
	 * every path, so the result does not say whether the dialog was shown.
	 */
	public static boolean ExitApp(int keyCode,
			KeyEvent event, final Activity activity) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			final AlertDialog isExit = new AlertDialog.Builder(activity)
					.create();
			isExit.setTitle("系统提示");
			isExit.setMessage("确定要退出吗?");
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case AlertDialog.BUTTON_POSITIVE:
						// The close callback is empty, so teardown goes on without waiting for the
						// device to finish closing.
						if (aipReader.isConnected()) {
							aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
								@Override
								public void closeSucc() {
								}
							});
						}
						NotificationManager notificationManager = (NotificationManager) activity
								.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.cancel(0);
						String packagename = AipApplication
								.getInstance().getPackageName();
						ActivityManager am = (ActivityManager) activity
								.getSystemService(Context.ACTIVITY_SERVICE);
						activity.finish();
						// The value from APKUtil.getVerCode selects the call. For example, 7 uses
						// restartPackage, while 8 or more uses killBackgroundProcesses with this
						// app's package name.
						if (APKUtil.getVerCode(activity) < 8)
							am.restartPackage(activity
									.getPackageName());
						else
							am.killBackgroundProcesses(packagename);	
						// The global is set to null after stopSelf, so a later exit sees null and
						// does not stop the service again.
						if(AipGlobalParams.tcUploadService != null)
	                    {
	                    	AipGlobalParams.tcUploadService.stopSelf();
	                    	AipGlobalParams.tcUploadService=null;
	                    }                 
						break;
					case AlertDialog.BUTTON_NEGATIVE:
						isExit.cancel();
						break;
					default:
						break;
					}
				}
			};
			// Both buttons share one listener, which tells them apart through the which argument.
			isExit.setButton("确定", listener);
			isExit.setButton2("取消", listener);
			isExit.show();

			return false;
		}
		return false;

	}

	/**
	 * This runs the same teardown as the confirm branch of ExitApp but without a dialog, so the
	 * two must be kept in step.
	 */
	public static void ExipApp(final Activity activity) {
		if (aipReader.isConnected()) {
			aipReader.closeDevice(new AIPReaderListeners.CloseDeviceListener() {
				@Override
				public void closeSucc() {
				}
			});
		}
		NotificationManager notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(0);
		String packagename = AipApplication
				.getInstance().getPackageName();
		ActivityManager am = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		activity.finish();
		if (APKUtil.getVerCode(activity) < 8)
			am.restartPackage(activity
					.getPackageName());
		else
			am.killBackgroundProcesses(packagename);
		if(AipGlobalParams.tcUploadService != null)
        {
        	AipGlobalParams.tcUploadService.stopSelf();
        	AipGlobalParams.tcUploadService=null;
        }
	}

	/**
	 * This gives the application context to the AIPReader singleton. onCreate calls it once for
	 * each process start.
	 */
	public void init(){
		AIPReader.getInstance().init(this);
	}
}
