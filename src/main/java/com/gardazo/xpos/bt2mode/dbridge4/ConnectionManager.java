package com.gardazo.xpos.bt2mode.dbridge4;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has two responsibilities: the first one is to maintain the thread
 * which handles communication between the application and remote device. And
 * for one, class ConnectionManager will hold a ConnectedThread instance that
 * handles outgoing/incoming transmissions. The second responsibility is to make
 * abstraction of the management of connections. Also the class will hold a
 * private class instance of ConnectionPool.
 */
final class ConnectionManager
{
	private BridgeAdapter.EventHandler handler;
	private ConnectionPool pool;
	/**
	 * Declare listeners collection, when connected thread received a byte
	 * array, these listeners will be notified.
	 */
	private ArrayList<BridgeAdapter.DataReceiver> listeners = new ArrayList<BridgeAdapter.DataReceiver>();
	
	public ConnectionManager(BridgeAdapter.EventHandler handler)
	{
		this.handler = handler;
		pool = new ConnectionPool();
		
		// The pool is freshly built, so this clear has no visible effect.
		pool.clear();
	}
	
	void addListener(BridgeAdapter.DataReceiver l)
	{
		if (listeners == null)
		{
			listeners = new ArrayList<BridgeAdapter.DataReceiver>();
		}
		
		if (!listeners.contains(l))
		{
			listeners.add(l);
		}
	}
	
	void removeListener(BridgeAdapter.DataReceiver l)
	{
		if (listeners == null)
		{
			return;
		}
		
		listeners.remove(l);
	}
	
	void release(BridgeDevice device)
	{
		ConnectedThread thread = pool.find(device);
		BridgeAdapter.log("try to release connection:" + thread);
		if (thread == null)
		{
			
			BridgeAdapter.log("The device["
					+ device + "] may has been closed.");
			return;
		}
		
		thread.cancel();
	}
	void write(BridgeDevice device, byte[] data, int length)
	{
		pool.write(device, data, length);
	}
	void connected(BluetoothSocket socket, BridgeDevice device)
	{
		if (device != null)
		{
			device.setConnected(true);
		}
		BridgeAdapter.log("connected:"
				+ device + "socket:" + socket);
		// The listener list is shared by reference, so listeners added later still reach threads
		// already running; it exists from construction, so threads started before any addListener
		// also deliver data.
		ConnectedThread connectedThread = new ConnectedThread(socket, device, handler, listeners);
		connectedThread.start();
		// The thread starts before it is pooled, so data can arrive and a write can find no
		// connection for a short window.
		pool.add(connectedThread);
		
		// Notify the handler that the device is connected (1)
		Message msg = handler
				.obtainMessage(1);
		msg.obj = device;
		handler.sendMessage(msg);
		BridgeAdapter.log("connected, after send message.");
	}
	void disconnectAll()
	{
		pool.cancelAll();
	}
	private class ConnectionPool
	{
		// For sync
		private byte[] lock = new byte[0];
		
		private List<ConnectedThread> connections = new ArrayList<ConnectedThread>();
		
		public void write(BridgeDevice device, byte[] data,
				int length)
		{
			BridgeAdapter.log("write data in Connections:" + length);
			// Null device or data and non-positive lengths are ignored without any message to the
			// handler.
			if (device == null || data == null || length <= 0)
			{
				return;
			}
			ConnectedThread connection = find(device);
			if (connection != null)
			{
				connection.write(data, length);
			}
		}
		
		public void add(ConnectedThread connection)
		{
			
			// An older connection to the same device is dropped from the pool without being
			// cancelled, so its thread and socket stay open.
			ConnectedThread duplicate = find(connection.getDevice());
			if (duplicate != null)
			{
				synchronized (lock)
				{
					connections.remove(duplicate);
				}
			}
			// The find and the removal are separate locked steps, so two concurrent adds for one
			// device can both end up pooled.
			synchronized (lock)
			{
				connections.add(connection);
			}
		}
		
		private ConnectedThread find(BridgeDevice device)
		{
			synchronized (lock)
			{
				for (ConnectedThread connection : connections)
				{
					if (device.equals(connection.getDevice()))
					{
						return connection;
					}
				}
			}
			return null;
		}
		
		public void clear()
		{
			synchronized (lock)
			{
				connections.clear();
			}
		}
		
		public void cancelAll()
		{
			synchronized (lock)
			{
				for (ConnectedThread connection : connections)
				{
					if (connection != null)
					{
						connection.cancel();
					}
				}
			}
			// This clear runs outside the lock, after cancelling every connection inside it.
			connections.clear();
		}
		
	}
}
