/*
 * Adds no members of its own, only a separate ICallbackCode type for this switch's result.
 */
package com.evrivo.main.push.hw.agent.push.handler;

import com.evrivo.main.push.hw.agent.common.ICallbackCode;

public interface EnableReceiveNormalMsgHandler extends ICallbackCode {
}
