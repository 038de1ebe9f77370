/*
 * Plain request holder with three public string fields and no behaviour.
 */
package com.evrivo.main.entity.request;

public class AddWorkOrderToServerRequest {
    public String cloudGroupId;
    public String userName;
    public String content;
}
