/*
 * Link types a reader can use; the factory passes BLUETOOTH_2Mode for both vendors.
 */
package com.zenbevio.vellerel.adapter;

public enum CommunicationMode
{
	AUDIO,

	BLUETOOTH_VER2,

	UART,

	UART_K7,

	BLUETOOTH_2Mode,

	USB,

	BLUETOOTH_4Mode,
}
