/*
 * Lets list entries report through isSection whether they are sections.
 */
package com.norvedex.core.model;

public interface TraceItem {
	public boolean isSection();
}
