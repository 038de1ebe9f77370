/*
 * Base for packets that convert to and from raw byte arrays: fromBytes parses a stream into a
 * packet, and toBytes may throw.
 */
package com.vellerel.mpos.reader;

public abstract class AbstractPacket
{
    public abstract AbstractPacket fromBytes(byte[] stream);
    public abstract byte[] toBytes() throws Exception;
}
