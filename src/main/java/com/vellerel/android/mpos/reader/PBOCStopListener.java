/*
 * Callback for stopping a PBOC transaction, carrying no result; errors arrive through
 * OnErrorListener.
 */
package com.vellerel.android.mpos.reader;

import com.vellerel.mpos.reader.OnErrorListener;

public interface PBOCStopListener extends OnErrorListener
{
	public abstract void onPBOCStopSuccess();
}
