package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * A developer receivable rule of a package; the plan screens only list it.
 */
public class DevelReceivableRulesInfo implements Serializable {
}
