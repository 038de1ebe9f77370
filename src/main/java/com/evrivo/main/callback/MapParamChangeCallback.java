/*
 * Callback that receives a map of string codes to string values whenever its implementer is
 * notified.
 */
package com.evrivo.main.callback;

import java.util.Map;

public interface MapParamChangeCallback {
    void onChangeMap(Map<String, String> codeMap);
}
