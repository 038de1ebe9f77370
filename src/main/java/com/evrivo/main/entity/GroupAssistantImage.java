/*
 * Extends ImImgnfo with one extra string field named type.
 */
package com.evrivo.main.entity;

import com.prinonia.tim.template.bean.ImImgnfo;

public class GroupAssistantImage extends ImImgnfo {

    public String type;
}
