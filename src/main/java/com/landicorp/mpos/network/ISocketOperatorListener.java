/*
 * Callbacks a socket operator invokes on the main thread, one for each finished connect, send,
 * receive or disconnect, with onError naming which step failed.
 */
package com.landicorp.mpos.network;

public interface ISocketOperatorListener {

	public enum SocketOperatorError {
		CONNECTED_FIAILED, SEND_FAILED, RECEIIVE_FAILED
	}

	public void onConnected();

	public void onDataSent(byte[] data);

	public void onDataReceived(byte[] data);

	public void onError(SocketOperatorError error);

	public void onDisconnected();
}
