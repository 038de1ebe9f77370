/*
 * Holds a section's name and its explanation text as public fields, with no accessors.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

/**
 * The explanation of one section of the marketing manager's workbench, shown behind its tip icon.
 */
public class WorkTableFuncDescEntity implements Serializable {

    public String funcName;
    public String funcDesc;
}
