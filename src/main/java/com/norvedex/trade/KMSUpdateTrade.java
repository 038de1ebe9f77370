/*
 * Drives a master-key download as a chain of asynchronous callbacks between the card reader and
 * the KMS server, using the SSL socket inherited from BaseTrade. start() connects, onConnected
 * asks the reader for terminal authentication data, and that data is framed and sent to the
 * server. The server's reply is trimmed and passed back to the reader, whose success triggers the
 * key-load request; the second reply is trimmed and written to the reader as the new master key.
 * The networkProcess field records which request is outstanding, so that onDataReceived and
 * onError can read a reply or a failure in the right step. Socket and encoding failures end in
 * tradeFailedProcess, reader errors go to proError, and success ends in
 * tradeCompleteProcess("00").
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.TradeResult;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.network.ISocketOperatorListener;

import java.io.UnsupportedEncodingException;

/**
 * 主密钥下载交易类，与KMS服务器通讯，完成终端认证和主密钥更新
 * 
 */
public class KMSUpdateTrade extends BaseTrade
{

	/**
	 * Reader chosen by the factory from the device name; every device step in this class goes
	 * through it.
	 */
	private AIPReaderInterface aipReader;

	/**
	 * Marks which server request is awaiting a reply. Before the first request the field is null,
	 * which the checks in onDataReceived and onError treat like PROCESS_NONE, falling through to
	 * their final branch.
	 */
	protected enum RequestNetworkProcess
	{
		PROCESS_NONE, PROCESS_TERMINALAUTHENTIACATION, PROCESS_DOWNLOADMASTERKEY
	}

	protected RequestNetworkProcess networkProcess;

	public KMSUpdateTrade(String ip, int port, String certificate, String password, int timeout,
			AIPDeviceInfo deviceInfo, Context ctx, Handler handler)
	{
		super(ip, port, certificate, password, timeout, deviceInfo, ctx, handler);

		// deviceInfo must be non-null here, because its name is read directly to select the reader
		// factory.
		aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();

		TAG = "KMSUpdateTrade";
	}

	@Override
	public void start()
	{
		// Called without a null check, so the start listener must be set before start().
		mOnTradeStartListener.onTradeStart();

		// The connection completes asynchronously; the flow continues in onConnected or onError.
		connectServer();
	}

	@Override
	protected void finishTrade()
	{
		Log.d(TAG, "FINISH TRADE");
	}

	/**
	 * 终端认证的第一步，获取终端认证数据
	 */
	protected void acquireTerminalAuthenticationData()
	{
		Log.d(TAG, "Acquire Terminal Authentication");

		if (mOnTradeProgressListener != null)
		{
			mOnTradeProgressListener.onTradeProgress("获取终端认证数据");
		}

		// The result arrives later through the listener, not as a return value.
		aipReader.acquireTerminalAuthenticationData(new AIPReaderListeners.AcquireTerminalAuthenDataListener()
		{

			@Override
			public void onError(int errCode, String errDesc)
			{
				proError(errCode, errDesc);
			}

			@Override
			public void onAcquireTerminalAuthenDataSucc(byte[] terminalAuthentiacationData)
			{
				// Set before sending so that the reply is routed to the authentication branch of
				// onDataReceived.
				networkProcess = RequestNetworkProcess.PROCESS_TERMINALAUTHENTIACATION;

				try
				{
					// The request is 7 header bytes followed by the device data. For example, 100
					// bytes of data give a 107-byte request, which sendDataToServer grows to 109
					// bytes.
					byte[] requestData = new byte[7 + terminalAuthentiacationData.length];

					int index = 0;

					requestData[index++] = 0x00;
					requestData[index++] = 0x00;
					requestData[index++] = 0x00;
					requestData[index++] = 0x00;
					requestData[index++] = 0x00;

					// These are ASCII '0' characters (0x30), not zero bytes like the five before
					// them.
					requestData[index++] = '0';
					requestData[index++] = '0';

					System.arraycopy(terminalAuthentiacationData, 0, requestData, index,
							terminalAuthentiacationData.length);

					if (mOnTradeProgressListener != null)
					{
						mOnTradeProgressListener.onTradeProgress("获取终端认证数据成功");
					}
					sendDataToServer(requestData);

				} catch (UnsupportedEncodingException e)
				{
					// Only sendDataToServer declares this exception. The state is reset so that a
					// later reply falls to the failure branch.
					e.printStackTrace();

					networkProcess = RequestNetworkProcess.PROCESS_NONE;
					tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000404"));
				}

			}
		});
	}

	/**
	 * 终端认证第二步，从服务器获取到认证数据后，分发认证数据到终端设备
	 * 
	 * @param serverAuthorData
	 */
	protected void dispatchServerAuthorData(byte[] serverAuthorData)
	{
		if (mOnTradeProgressListener != null)
		{
			mOnTradeProgressListener.onTradeProgress("向终端发送服务器认证数据");
		}

		aipReader.dispatchServerAuthenticationData(serverAuthorData,
				new AIPReaderListeners.DispatchServerAuthenDataListener()
				{

					@Override
					public void onError(int errCode, String errDesc)
					{
						proError(errCode, errDesc);
					}

					@Override
					public void onDispatchServerAuthenDataSucc()
					{
						if (mOnTradeProgressListener != null)
						{
							mOnTradeProgressListener.onTradeProgress("服务器认证成功");
						}

						// Success here starts the second server exchange.
						acquireKeyLoadRequestData();
					}
				});

	}

	/**
	 * 从终端获取主密钥下载请求数据，并发送到服务器
	 */
	protected void acquireKeyLoadRequestData()
	{
		if (mOnTradeProgressListener != null)
		{
			mOnTradeProgressListener.onTradeProgress("获取终端更新主密钥数据");
		}

		aipReader.acquireKeyLoadRequestData(new AIPReaderListeners.AcquireKeyLoadRequestDataListener()
		{

			@Override
			public void onError(int errCode, String errDesc)
			{
				proError(errCode, errDesc);
			}

			@Override
			public void onAcquireKeyLoadRequestDataSucc(byte[] keyLoadRequestData)
			{
				// Switches routing so that the next reply is treated as master-key data.
				networkProcess = RequestNetworkProcess.PROCESS_DOWNLOADMASTERKEY;
				try
				{
					// Same 7-byte header layout as the terminal authentication request.
					byte[] requestData = new byte[7 + keyLoadRequestData.length];

					int index = 0;

					requestData[index++] = 0x00;
					requestData[index++] = 0x00;
					requestData[index++] = 0x00;
					requestData[index++] = 0x00;
					requestData[index++] = 0x00;

					requestData[index++] = '0';
					requestData[index++] = '0';

					System.arraycopy(keyLoadRequestData, 0, requestData, index, keyLoadRequestData.length);

					if (mOnTradeProgressListener != null)
					{
						mOnTradeProgressListener.onTradeProgress("获取主密钥下载数据成功");
					}
					sendDataToServer(requestData);

				} catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();

					tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000407"));
				}

			}
		});
	}

	/**
	 * 向终端设备发送主密钥数据包，完成更新主密钥过程
	 * 
	 * @param masterKeyData
	 */
	protected void updateMasterKey(byte[] masterKeyData)
	{
		if (mOnTradeProgressListener != null)
		{
			mOnTradeProgressListener.onTradeProgress("更新主密钥");
		}

		aipReader.updateMasterKey(masterKeyData, new AIPReaderListeners.UpdateMasterKeyListener()
		{

			@Override
			public void onError(int errCode, String errDesc)
			{
				proError(errCode, errDesc);
			}

			@Override
			public void onUpdateMasterKeySucc()
			{
				// "00" is passed as the server return code for a completed download.
				tradeCompleteProcess("00");
			}
		});
	}

	@Override
	protected void tradeCompleteProcess(String code)
	{
		// A new TradeResult is built on each outcome before the base class reports it.
		tradeResult = new TradeResult();
		tradeResult.setServerReturnCode(code);
		super.tradeCompleteProcess(code);
	}

	@Override
	protected void tradeFailedProcess(String reason)
	{
		tradeResult = new TradeResult();
		// A null return code marks that no server code is available for this failure.
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("主密钥下载失败");
		tradeResult.setFailedDescription(reason);
		super.tradeFailedProcess(reason);
	}

	// ==============================网络部分实现===================================
	@Override
	protected void connectServer()
	{
		if (mOnTradeProgressListener != null)
		{
			mOnTradeProgressListener.onTradeProgress("连接KMS服务器");
		}
		// Connects asynchronously; the outcome arrives in onConnected or in onError with
		// CONNECTED_FIAILED.
		sslSocketOperator.connect();
	}

	/**
	 * 向服务器发送数据
	 * 
	 * @param data
	 * @throws UnsupportedEncodingException
	 */
	protected void sendDataToServer(byte[] data) throws UnsupportedEncodingException
	{
		if (mOnTradeProgressListener != null)
		{
			mOnTradeProgressListener.onTradeProgress("发送数据");
		}
		// Prefixes a 2-byte big-endian length. For example, a 300-byte payload gives 0x01 0x2C.
		// Only the low 16 bits are kept, so payloads are limited to 65535 bytes.
		byte[] lenghtByte = new byte[] { (byte) ((data.length >> 8) & 0xff), (byte) (data.length & 0xff) };
		byte[] sendData = new byte[data.length + 2];
		System.arraycopy(lenghtByte, 0, sendData, 0, lenghtByte.length);
		System.arraycopy(data, 0, sendData, 2, data.length);

		sslSocketOperator.send(sendData);
	}

	@Override
	public void onConnected()
	{
		if (mOnTradeProgressListener != null)
		{
			mOnTradeProgressListener.onTradeProgress("连接KMS服务器成功");
		}
		// The device exchange starts only after the socket is connected.
		acquireTerminalAuthenticationData();
	}

	@Override
	public void onDataReceived(byte[] data)
	{
		Log.d(TAG, "接收数据成功");

		if (networkProcess == RequestNetworkProcess.PROCESS_TERMINALAUTHENTIACATION)
		{
			// 处理服务器返回的服务器认证数据
			if (mOnTradeProgressListener != null)
			{
				mOnTradeProgressListener.onTradeProgress("接收服务器认证数据成功");
			}
			// The first 9 bytes of the reply are dropped. A reply shorter than 9 bytes makes the
			// array size negative and throws.
			byte[] serverAuthorData = new byte[data.length - 9];
			System.arraycopy(data, 9, serverAuthorData, 0, serverAuthorData.length);

			dispatchServerAuthorData(serverAuthorData);
		} else if (networkProcess == RequestNetworkProcess.PROCESS_DOWNLOADMASTERKEY)
		{
			if (mOnTradeProgressListener != null)
			{
				mOnTradeProgressListener.onTradeProgress("接收主密钥下载数据成功");
			}
			// No further server exchange follows, so the socket is closed before the key is
			// written to the device.
			disconnectServer();
			byte[] masterKeyData = new byte[data.length - 9];
			System.arraycopy(data, 9, masterKeyData, 0, masterKeyData.length);

			updateMasterKey(masterKeyData);
		}

		else
		{
			// Data that arrives with no request outstanding fails the trade.
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00040F"));
		}
	}

	@Override
	public void onError(ISocketOperatorListener.SocketOperatorError error)
	{
		// Connection failures get one code. Send failures and all other errors, which are treated
		// as receive failures, each get a code for the step that was outstanding.
		if (error == ISocketOperatorListener.SocketOperatorError.CONNECTED_FIAILED)
		{
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000400"));
		} else if (error == ISocketOperatorListener.SocketOperatorError.SEND_FAILED)
		{
			if (networkProcess == RequestNetworkProcess.PROCESS_TERMINALAUTHENTIACATION)
			{
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000401"));
			} else if (networkProcess == RequestNetworkProcess.PROCESS_DOWNLOADMASTERKEY)
			{
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000405"));
			} else
			{
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000410"));
			}
		} else
		// 接收失败
		{
			if (networkProcess == RequestNetworkProcess.PROCESS_TERMINALAUTHENTIACATION)
			{
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000403"));
			} else if (networkProcess == RequestNetworkProcess.PROCESS_DOWNLOADMASTERKEY)
			{
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000407"));
			} else
			{
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000410"));
			}
		}
	}

	@Override
	protected boolean isNeedCalMac()
	{
		return true;
	}
}
