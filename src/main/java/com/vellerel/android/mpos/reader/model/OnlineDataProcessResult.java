/*
 * Carries the outcome of online data processing: a DENIAL, APPROVE or IC_TRADE_FAILED option
 * together with the IC card data.
 */
package com.vellerel.android.mpos.reader.model;

public class OnlineDataProcessResult
{
	public enum OnlineDataProcessOption
	{
		DENIAL,
		APPROVE,
		IC_TRADE_FAILED
	};

	/**
	 * Both fields stay null until their setters run, so a caller reading the option must allow for
	 * null.
	 */
	private OnlineDataProcessOption mOption = null;
    private byte[] mIcCardData = null;

    public OnlineDataProcessOption getOnlineDataProcessOption()
    {
        return mOption;
    }

    public void setOnlineDataProcessOption(OnlineDataProcessOption option)
    {
        mOption = option;
    }

    public byte[] getICCardData()
    {
        return mIcCardData;
    }

    public void setICCardData(byte[] data)
    {
        mIcCardData = data;
    }
}
