/*
 * Holds a reader's communication channel, name and identifier, and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel writes the channel as a Serializable and then the two
 * strings, and CREATOR reads them back in that same order into a fresh instance, so the two
 * methods must change together.
 */
package com.landicorp.mpos.allinpay.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 
* @Description:设备信息
 */
public class AIPDeviceInfo implements Parcelable{
	/**
	 * The channel travels through a Parcel by Java serialization rather than by ordinal or name.
	 */
	public enum DeviceCommunicationChannel{
		AUDIOJACK,//音频
		BLUETOOTH //蓝牙
	}
	
	/**
	 * 通信渠道
	 */
	private DeviceCommunicationChannel mDevChannel = null;
	/**
	 * 设备名称
	 */
	private String mName = null;
	/**
	 * 设备唯一识别码
	 */
	private String mIdentifier = null;
	
	public String getName() {
		return mName;
	}
	
	public void setName(String Name) {
		mName = Name;
	}
	
	public String getIdentifier() {
		return mIdentifier;
	}
	
	public void setIdentifier(String Identifier) {
		mIdentifier = Identifier;
	}
	
	public DeviceCommunicationChannel getDevChannel() {
		return mDevChannel;
	}
	
	public void setDevChannel(DeviceCommunicationChannel DevChannel) {
		mDevChannel = DevChannel;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(mDevChannel);
		dest.writeString(mName);
		dest.writeString(mIdentifier);
	}
	
	public static final Parcelable.Creator<AIPDeviceInfo> CREATOR = new Creator<AIPDeviceInfo>() {
		@Override
		public AIPDeviceInfo createFromParcel(Parcel source) {
			AIPDeviceInfo devInfo = new AIPDeviceInfo();
			// The read order must match writeToParcel: channel, then name, then identifier.
			devInfo.setDevChannel((DeviceCommunicationChannel)source.readSerializable());
			devInfo.setName(source.readString());
            devInfo.setIdentifier(source.readString());
			return devInfo;
		}
		
		@Override
		public AIPDeviceInfo[] newArray(int size) {
			return new AIPDeviceInfo[size];
		}
	};
}
