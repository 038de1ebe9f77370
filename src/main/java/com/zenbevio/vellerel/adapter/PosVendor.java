/*
 * Supported reader vendors; PosDeviceFactory returns null for XINDALU.
 */
package com.zenbevio.vellerel.adapter;

public enum PosVendor
{
	HAOLECHONG,

	LIANDI,

	XINDALU
}
