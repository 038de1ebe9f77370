/*
 * Callback for starting a PBOC transaction: success delivers a StartPBOCResult, and errors arrive
 * through OnErrorListener.
 */
package com.vellerel.android.mpos.reader;

import com.vellerel.android.mpos.reader.model.StartPBOCResult;
import com.vellerel.mpos.reader.OnErrorListener;

public interface PBOCStartListener extends OnErrorListener
{
	public abstract void onPBOCStartSuccess(StartPBOCResult startPBOCResult);
}
