/*
 * Holds the IC card data and password data from continuing a PBOC transaction. Both are null until
 * set, and the setters store the caller's arrays directly without copying.
 */
package com.vellerel.android.mpos.reader.model;

public class ContinuePBOCResult
{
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

    public byte[] getICCardData()
    {
        return mIcCardData;
    }

    public void setICCardData(byte[] data)
    {
        mIcCardData = data;
    }
}
