package com.quavanor.mobile;

/**
 * 启动一些通用的service
 * 不在具体的module当中启动
 *
 */
public class CommonAction {

	// 播放声音的广播
	public static final String ACTION_PLAY_NOTICE_SOUND = "action_play_notice_sound";



}
