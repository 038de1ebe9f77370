/*
 * Finds readers over audio jack or Bluetooth and hands out a shared AIPReader through a factory
 * chosen by device name. searchDevice converts each low-level DeviceInfo into an AIPDeviceInfo for
 * the caller's listener. getFactory picks and stores a factory, getCurrentFactory returns the
 * stored one, and each factory lazily builds and caches its own AIPReader.
 */
package com.landicorp.mpos.allinpay.reader;

import android.content.Context;

import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;

public class AIPReaderFactoryManager
{
	public interface DeviceSearchListener
	{
		public void discoverOneDevice(AIPDeviceInfo deviceInfo);

		public void discoverComplete();
	}


	
	/**
	 * Each factory class keeps its own static reader, so switching factories yields a different
	 * AIPReader object even though both build the same type.
	 */
	private static class VellerelSingletonFactory implements SignletonFactory
	{
		private static AIPReaderInterface instance = null;
		
		@Override
		public AIPReaderInterface getAIPReaderInstance()
		{
			// Created lazily on the first request; if the constructor throws, null is returned and
			// the next call tries again.
			if (instance == null)
			{
				try
				{
					instance = new AIPReader();
				} catch (Exception e)
				{
					e.printStackTrace();
					instance = null;
				}
			}
			return instance;
		}
	}
	
	public interface SignletonFactory
	{
		AIPReaderInterface getAIPReaderInstance();
	}

	private static class NewLandSingletonFactory implements SignletonFactory
	{
		private static AIPReaderInterface instance = null;

		@Override
		public AIPReaderInterface getAIPReaderInstance()
		{
			if (instance == null)
			{
				try
				{
					instance = new AIPReader();
				} catch (Exception e)
				{
					e.printStackTrace();
					instance = null;
				}
			}
			return instance;
		}
	}

	/**
	 * Set only by getFactory; it stays null until getFactory is first called, so getCurrentFactory
	 * returns null before that.
	 */
	private static SignletonFactory instance = null;

	
	public static void searchDevice(int timeout, Context context,
			final DeviceSearchListener listener)
	{

		CommunicationManagerBase.searchDevices(
				new CommunicationManagerBase.DeviceSearchListener()
				{
					@Override
					public void discoverOneDevice(
							DeviceInfo deviceInfo)
					{
						AIPDeviceInfo aipDeviceInfo = new AIPDeviceInfo();
						// Only AUDIOJACK is checked; every other channel is reported to the
						// listener as BLUETOOTH.
						if (deviceInfo.getDevChannel() == CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK)
						{
							aipDeviceInfo
									.setDevChannel(AIPDeviceInfo.DeviceCommunicationChannel.AUDIOJACK);
						} else
						{
							aipDeviceInfo
									.setDevChannel(AIPDeviceInfo.DeviceCommunicationChannel.BLUETOOTH);
						}
						aipDeviceInfo.setName(deviceInfo.getName());
						aipDeviceInfo.setIdentifier(deviceInfo.getIdentifier());
						listener.discoverOneDevice(aipDeviceInfo);

					}

					@Override
					public void discoverComplete()
					{
						listener.discoverComplete();
					}
				}, false, true, timeout, context);
	}

	/**
	 * Replaces the current factory on every call, and getCurrentFactory returns whichever was
	 * chosen last. A null deviceName throws NullPointerException. Names containing "M35" or "M36"
	 * get VellerelSingletonFactory; all others get NewLandSingletonFactory.
	 */
	public static AIPReaderFactoryManager.SignletonFactory getFactory(String deviceName)
			{
		if (deviceName.contains("M35") || deviceName.contains("M36"))
		{
			instance = new VellerelSingletonFactory();
		} else {
			
			instance = new NewLandSingletonFactory();
		} 
		return instance;
	}
	
	public static AIPReaderFactoryManager.SignletonFactory getCurrentFactory() {
		return instance;
	}
	
}
