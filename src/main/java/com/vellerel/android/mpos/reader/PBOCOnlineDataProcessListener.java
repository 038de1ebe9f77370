/*
 * Callback for PBOC online data processing: the result arrives as an OnlineDataProcessResult, and
 * errors arrive through OnErrorListener.
 */
package com.vellerel.android.mpos.reader;

import com.vellerel.android.mpos.reader.model.OnlineDataProcessResult;
import com.vellerel.mpos.reader.OnErrorListener;

public interface PBOCOnlineDataProcessListener extends OnErrorListener
{
	public abstract void onPBOCOnlineDataProcess(OnlineDataProcessResult onlineDataProcessResult);
}
