/*
 * Declares no fields or methods of its own, so it holds only what BaseRequest provides.
 */
package com.norvedex.membership.model;

import com.norvedex.core.model.BaseRequest;

public class ModifyPasswordRequest extends BaseRequest {
}
