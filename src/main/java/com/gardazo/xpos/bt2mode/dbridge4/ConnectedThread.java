package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * This thread runs during a connection with a remote device. It handles all
 * incoming and outgoing transmissions.
 */
class ConnectedThread extends Thread
{
	private static final String TAG = "IBridgeConnectedThread";
	
	private static final int BUFFER_SIZE = 65536;
	
	private final BridgeAdapter.EventHandler handler;
	
	private final BluetoothSocket socket;
	
	private final InputStream inputStream;
	
	private final OutputStream outputStream;
	
	private final BridgeDevice device;
	
	private byte[] buffer;
	
	private boolean cancelled = false;
	
	private ArrayList<BridgeAdapter.DataReceiver> listeners;
	
	/**
	 * If getting either stream fails, the field stays null and the first read or write throws a
	 * NullPointerException rather than an IOException.
	 */
	public ConnectedThread(BluetoothSocket socket, BridgeDevice device, BridgeAdapter.EventHandler handler,
			ArrayList<BridgeAdapter.DataReceiver> listeners)
	{
		Log.d(TAG, "create ConnectedThread: " + device.getDeviceName());
		this.socket = socket;
		this.device = device;
		this.handler = handler;
		this.listeners = listeners;
		this.buffer = new byte[BUFFER_SIZE];
		InputStream tmpIn = null;
		OutputStream tmpOut = null;
		try
		{
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		}
		catch (IOException e)
		{
			Log.e(TAG, "temp sockets not created", e);
		}
		inputStream = tmpIn;
		outputStream = tmpOut;
		cancelled = false;
	}
	
	/**
	 * Loops until read throws or reaches end of stream; either path ends in onConnectionLost.
	 */
	@Override
	public void run()
	{
		Log.i(TAG, "BEGIN mConnectedThread");
		byte[] buffer = new byte[1024];
		int bytes;
		
		// Keep listening to the InputStream while connected
		while (true)
		{
			try
			{
				// Read from the InputStream
				bytes = inputStream.read(buffer);
				if (bytes < 0)
				{
					onConnectionLost("end of stream");
					break;
				}
				
				// The read buffer is shared with the device and reused on every read, so receivers
				// must copy the bytes before the next read overwrites them.
				device.buffer = buffer;
				device.length = bytes;
				
				if (listeners != null)
				{
					// Iterating a clone lets a receiver add or remove listeners during the
					// callback without a ConcurrentModificationException.
					ArrayList<BridgeAdapter.DataReceiver> ss = (ArrayList<BridgeAdapter.DataReceiver>) listeners.clone();
					
					for (BridgeAdapter.DataReceiver s : ss)
					{
						// Checked per receiver so that once the device is marked disconnected, the
						// remaining receivers are skipped for this chunk.
						if (this.device.isConnected())
						{
							s.onDataReceived(this.device, this.device.buffer,
									this.device.length);
						}
					}
				}
			}
			catch (IOException e)
			{
				Log.e(TAG, "disconnected", e);
				onConnectionLost(e.getMessage());
				break;
			}
		}
	}
	
	private void onConnectionLost(String exception)
	{
		if (device != null)
		{
			device.setConnected(false);
		}
		// 2: device disconnected
		Message msg = handler.obtainMessage(2);
		msg.obj = device;
		
		Bundle bundle = new Bundle();
		bundle.putString("exception", exception);
		msg.setData(bundle);
		handler.sendMessage(msg);
		
		// After cancel() the socket is already closed, so it is closed here only when the loss was
		// not requested.
		if (!cancelled)
		{
			closeSocket(socket);
		}
	}
	
	public void write(byte[] data, int length)
	{
		try
		{
			// The copy is capped at the 65536-byte buffer, so the write below sends the full
			// length straight from data.
			int copyLen = Math.min(length,
					this.buffer.length);
			
			System.arraycopy(data, 0, this.buffer, 0, copyLen);
			BridgeAdapter.log("write data in Connections's ConnectionThread:" + length);
			outputStream.write(data, 0, length);
			outputStream.flush();// 将缓存数据全部输出。
			
		}
		catch (IOException e)
		{
			// 32: write error
			Message msg = handler.obtainMessage(32);
			msg.obj = device;
			
			Bundle bundle = new Bundle();
			bundle.putString("exception", e.getMessage());
			msg.setData(bundle);
			handler.sendMessage(msg);
			
			BridgeAdapter.log("Exception during write");
			Log.e(TAG, "Exception during write", e);
		}
	}
	
	/**
	 * Cancel current BluetoothSocket. And the InputStream is in reading loop,
	 * the exception will be thrown, thus it will execuate disconnect.
	 */
	public void cancel()
	{
		cancelled = true;
		closeSocket(socket);
	}
	
	/**
	 * Two threads are equal when they serve an equal device; hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (object == null)
		{
			return false;
		}
		
		if (!(object instanceof ConnectedThread))
		{
			return false;
		}
		
		return ((ConnectedThread) object).getDevice().equals(device);
	}
	
	public BridgeDevice getDevice()
	{
		return device;
	}
	
	/**
	 * Each close is tried on its own so that a failure on one stream still lets the rest be
	 * closed.
	 */
	static void closeSocket(BluetoothSocket socket)
	{
		if (socket != null)
		{
			try
			{
				InputStream iStream = socket.getInputStream();
				if (iStream != null)
				{
					iStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				OutputStream oStream = socket.getOutputStream();
				if (oStream != null)
				{
					oStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
}
