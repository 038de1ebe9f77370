/*
 * Holds one shared int constant, 1895, named as an add request code.
 */
package com.evrivo.project;

public class ProjectConstant {
    public static final int REQUEST_CODE_ADD = 1895;
}
