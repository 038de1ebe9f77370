/*
 * Empty serializable marker; the serial warning is suppressed because it declares no
 * serialVersionUID.
 */
package com.evrivo.project.event;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CommonRefreshEventBus implements Serializable {
}
