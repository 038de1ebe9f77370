package com.evrivo.main.entity.request;

import java.util.List;

/**
 * 新增带看记录接口form
 */
public class AddImVisitNoteRequest {
      /**
       * Wrapper types let any of these fields stay null when the caller leaves it unset.
       */
      public Long carrierId; //渠道id
      public Long estateId;  //楼盘id
      public String visitNote; //问答内容
      public Integer visitType; //客户意向
      public List<Long> agentIds; //带看的经纪人ids
      public List<Long> dynamicIds; //带看的楼盘动态ids
}
