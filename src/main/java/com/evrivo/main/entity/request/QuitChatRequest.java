/*
 * Plain request holder with a single public cloud group id string.
 */
package com.evrivo.main.entity.request;

public class QuitChatRequest {
      public String cloudGroupId;
}
