/*
 * One score paired with an integer type; element of every per-task score list.
 */
package com.quavanor.mobile.entities;

public class ProjectSopScoreInfo {
	public int score;
	public int type;
}
