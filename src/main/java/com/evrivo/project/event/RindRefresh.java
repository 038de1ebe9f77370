/*
 * Event whose only data is a public house circle id string.
 */
package com.evrivo.project.event;

/**
 * 房圈
 */
public class RindRefresh {
	public String houseCricleId;
}
