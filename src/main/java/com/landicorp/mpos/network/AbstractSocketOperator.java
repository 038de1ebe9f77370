/*
 * Opens, writes to, reads from and closes one socket through a Handler bound to a dedicated
 * HandlerThread, so every socket operation runs in order on that thread. The public methods only
 * post messages and return at once, and each outcome comes back through ISocketOperatorListener.
 * Subclasses supply the socket through createSocket. connect must run before send, recv or
 * disconnect, because it creates the handler those calls use. Disconnecting tears down the thread
 * and drops the listener.
 */
package com.landicorp.mpos.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

// Socket work runs on a background thread; results are delivered to the listener on the main thread.
public abstract class AbstractSocketOperator {

	private static final String DEBUG_TAG = "AbstracSocket";

	private HandlerThread mSocketHandlerThread;

	/**
	 * Bound to the main looper, so every listener callback runs on the main thread.
	 */
	private Handler mUIHandler;

	private ISocketOperatorListener mListener;

	private SocketHandler mSocketHandler;

	/**
	 * Written on the socket thread when a connection opens or closes, and read by connect and
	 * disconnect on the calling thread.
	 */
	private boolean mSocketConnected = false;

	public AbstractSocketOperator() {
		mUIHandler = new Handler(Looper.getMainLooper());
	}

	public void setSocketOperatorListener(ISocketOperatorListener listener) {
		mListener = listener;
	}

	/**
	 * A second call while connected closes the old socket and quits its looper before starting a
	 * fresh thread, so only one handler is live at a time. The connection is only requested here;
	 * success or failure arrives later through onConnected or onError.
	 */
	public synchronized void connect() {
		if (mSocketConnected) {
			try {
				mSocketHandler.mSocket.close();
			} catch (IOException e) {
			}
			mSocketHandlerThread.getLooper().quit();
			mSocketHandler = null;
			mSocketHandlerThread = null;
		}

		mSocketHandlerThread = new HandlerThread("SocketOperator");
		mSocketHandlerThread.start();
		mSocketHandler = new SocketHandler(mSocketHandlerThread.getLooper());
		mSocketHandler.connect();
	}

	/**
	 * Requires a prior connect. After a disconnect has run, mSocketHandler is null again.
	 */
	public synchronized void send(byte[] data) {
		mSocketHandler.send(data);
	}

	/**
	 * Each call asks for exactly one length-prefixed frame, and the listener gets one
	 * onDataReceived or one onError for it.
	 */
	public synchronized void recv() {
		mSocketHandler.recv();
	}

	/**
	 * Does nothing unless a connection has been reported open. The teardown itself happens later,
	 * on the socket thread.
	 */
	public synchronized void disconnect() {
		if (mSocketConnected) {
			mSocketHandler.disconnect();
		}
	}

	/**
	 * Called on the socket thread, so it may block. Any exception it throws is reported as
	 * CONNECTED_FIAILED.
	 */
	public abstract Socket createSocket() throws Exception;

	private class SocketHandler extends Handler {

		private final int SOCKET_CONNECT = 0x01;

		private final int SOCKET_SEND = 0x02;

		private final int SOCKET_RECV = 0x03;

		private final int SOCKET_DISCONNECT = 0x04;

		private Socket mSocket;

		private InputStream mInputStream;

		private OutputStream mOutputStream;

		public SocketHandler(Looper looper) {
			super(looper);
		}

		public void connect() {
			Message connectMessage = Message.obtain();
			connectMessage.what = SOCKET_CONNECT;
			sendMessage(connectMessage);
		}

		public void send(byte[] data) {
			Message sendMessage = Message.obtain();
			sendMessage.what = SOCKET_SEND;
			sendMessage.obj = data;
			sendMessage(sendMessage);
		}

		public void recv() {
			Message recvMessage = Message.obtain();
			recvMessage.what = SOCKET_RECV;
			sendMessage(recvMessage);
		}

		public void disconnect() {
			Message disconnectMessage = Message.obtain();
			disconnectMessage.what = SOCKET_DISCONNECT;
			sendMessage(disconnectMessage);
		}

		@Override
		public void handleMessage(Message message) {
			// Messages run one at a time in posting order, so a send queued after connect waits
			// until the connect attempt has ended.
			switch (message.what) {
			case SOCKET_CONNECT:
				try {
					mSocket = createSocket();
					mInputStream = mSocket.getInputStream();
					mOutputStream = mSocket.getOutputStream();
					mSocketConnected = true;
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener.onConnected();
							}
						}
					});
				} catch (IOException e) {
					mSocketConnected = false;
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener
										.onError(ISocketOperatorListener.SocketOperatorError.CONNECTED_FIAILED);
							}
						}
					});
				} catch (Exception e) {
					mSocketConnected = false;
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener
										.onError(ISocketOperatorListener.SocketOperatorError.CONNECTED_FIAILED);
							}
						}
					});
				}
				break;
			case SOCKET_SEND:
				try {
					// Final so that the main-thread callback can hand the same array to
					// onDataSent.
					final byte[] data = (byte[]) message.obj;
					mOutputStream.write(data);
					mOutputStream.flush();
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener.onDataSent(data);
							}
						}
					});
				} catch (Exception e) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener
										.onError(ISocketOperatorListener.SocketOperatorError.SEND_FAILED);
							}
						}
					});
				}

				break;
			case SOCKET_RECV:
				// Reads a 2-byte big-endian length header, then the body; the listener gets header and body together.
				try {
					byte[] head = new byte[2];

					// readFully blocks until both bytes arrive, or throws if the stream ends
					// first; that case is reported as RECEIIVE_FAILED.
					new DataInputStream(mInputStream).readFully(head, 0, 2);

					// The length is big-endian: a head of 0x01 0x02 gives 1*256 + 2 = 258 body
					// bytes. Possible values run from 0 to 65535.
					int valuse = (head[0] & 0xff) * 256 + (head[1] & 0xff);

					byte[] data = new byte[valuse];

					// A zero length skips the body read, so the frame is just the 2-byte header.
					if (valuse != 0) {
						new DataInputStream(mInputStream).readFully(data, 0, valuse);
					}

					// Rebuilds the whole frame with the header first; for example, 258 body bytes
					// give a 260-byte array.
					final byte[] data1 = new byte[valuse + 2];

					System.arraycopy(head, 0, data1, 0, head.length);

					System.arraycopy(data, 0, data1, 2, data.length);

					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener.onDataReceived(data1);
							}
						}
					});
				} catch (Exception ex) {
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener
										.onError(ISocketOperatorListener.SocketOperatorError.RECEIIVE_FAILED);
							}
						}
					});
				}
				break;
			case SOCKET_DISCONNECT:
				// Both streams close before the socket. If any close throws, only the flag is
				// cleared, and the thread, handler and listener stay in place.
				try {
					mInputStream.close();
					mOutputStream.close();
					mSocket.close();
					mSocketConnected = false;
					// quit lets this message finish but drops any messages still queued behind it.
					mSocketHandlerThread.getLooper().quit();
					mSocketHandler = null;
					// The listener is captured before the field is cleared. It still receives
					// onDisconnected, but later events reach no listener until
					// setSocketOperatorListener is called again.
					final ISocketOperatorListener listener = mListener;
					mListener = null;
					mSocketHandlerThread = null;
					mUIHandler.post(new Runnable() {

						@Override
						public void run() {
							if (listener != null) {
								listener.onDisconnected();
							}
						}
					});
				} catch (IOException e) {
					mSocketConnected = false;
				}
				break;
			}
		}
	}
}
