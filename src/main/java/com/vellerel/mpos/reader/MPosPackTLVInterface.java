package com.vellerel.mpos.reader;

import com.vellerel.mpos.util.BERTLV;

import java.util.List;

/**
 * Packs parameters into a list of TLV objects.
 */
public interface MPosPackTLVInterface {
    /**
     * Implementations may throw any exception while packing; callers must handle it.
     */
    public List<BERTLV> toTLVs() throws Exception;
}
