/*
 * Adds no members; it only gives ICallbackCode a distinct type for token deletion results.
 */
package com.evrivo.main.push.hw.agent.push.handler;

import com.evrivo.main.push.hw.agent.common.ICallbackCode;

public interface DeleteTokenHandler extends ICallbackCode {
}
