/*
 * Inherits every request from LiveModel and declares nothing of its own.
 */
package com.evrivo.project.live.logic;

public class LiveListModel extends LiveModel implements ILiveListContract.Model {

}
