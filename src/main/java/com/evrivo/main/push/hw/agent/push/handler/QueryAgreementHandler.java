/*
 * Declares nothing beyond ICallbackCode, giving agreement query results their own type.
 */
package com.evrivo.main.push.hw.agent.push.handler;

import com.evrivo.main.push.hw.agent.common.ICallbackCode;

public interface QueryAgreementHandler extends ICallbackCode {
}
