/*
 * Subclass of ServerCode that adds no entries or members of its own.
 */
package com.norvedex.core.model;

public class ServerCodeSuperTransfer extends ServerCode { }
