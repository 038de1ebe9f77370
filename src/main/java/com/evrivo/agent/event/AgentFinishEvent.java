/*
 * Empty class; an instance carries no data, only its type.
 */
package com.evrivo.agent.event;

public class AgentFinishEvent {
}
