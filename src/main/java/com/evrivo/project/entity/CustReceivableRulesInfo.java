package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * A customer receivable rule of a package; the plan screens only list it.
 */
public class CustReceivableRulesInfo implements Serializable {
}
