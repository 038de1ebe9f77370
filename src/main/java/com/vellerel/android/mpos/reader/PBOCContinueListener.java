/*
 * Callback for continuing a PBOC transaction: success delivers a ContinuePBOCResult, and errors
 * arrive through OnErrorListener.
 */
package com.vellerel.android.mpos.reader;

import com.vellerel.android.mpos.reader.model.ContinuePBOCResult;
import com.vellerel.mpos.reader.OnErrorListener;

public interface PBOCContinueListener extends OnErrorListener
{
	public abstract void onPBOCContinueSucc(ContinuePBOCResult continuePBOCResult);
}
