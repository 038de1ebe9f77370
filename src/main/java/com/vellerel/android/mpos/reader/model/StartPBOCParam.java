/*
 * Start parameters for a PBOC transaction, adding nothing to MPosEMVStartParameter.
 */
package com.vellerel.android.mpos.reader.model;

import com.vellerel.mpos.reader.model.MPosEMVStartParameter;

public class StartPBOCParam extends MPosEMVStartParameter {}
