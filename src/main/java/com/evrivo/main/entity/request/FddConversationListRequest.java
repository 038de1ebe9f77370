/*
 * Plain request holder with one public list of cloud group id strings.
 */
package com.evrivo.main.entity.request;

import java.util.List;

public class FddConversationListRequest {
     public List<String> cloudGroupIds;
}
