/*
 * Carries the result of starting a PBOC transaction: an option naming the outcome, the IC card
 * data and the password data. Each field is null until its setter runs.
 */
package com.vellerel.android.mpos.reader.model;

public class StartPBOCResult
{
	public enum StartPBOCResultOption
	{
		APPROVE,					//同意
		DENIAL,						//拒绝
		ONLINE_REQUEST,				//请求联机
		IC_FALL_BACK				//降级
	};

	/**
	 * A null option means no outcome was set, so a switch on getOption() must check for it first.
	 */
	private StartPBOCResultOption mOption = null;
    private byte[] mIcCardData = null;
	private byte[] mIcCardPwdData = null;

	public byte[] getPwdData()
	{
		return mIcCardPwdData;
	}

	public void setPwdData(byte[] pwdData)
	{
		mIcCardPwdData = pwdData;
	}

    public StartPBOCResultOption getOption()
    {
        return mOption;
    }

    public void setOption(StartPBOCResultOption option)
    {
        mOption = option;
    }

    /**
     * The array set through setICCardData is returned as the same object, not a copy.
     */
    public byte[] getICCardData()
    {
        return mIcCardData;
    }

    public void setICCardData(byte[] data)
    {
        mIcCardData = data;
    }
}
