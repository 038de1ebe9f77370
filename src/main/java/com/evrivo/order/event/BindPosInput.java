/*
 * Plain input with public fields; the boxed types let any value stay null when not supplied, and
 * nothing is validated.
 */
package com.evrivo.order.event;

import java.util.List;

public class BindPosInput {

        public Long estateId;
        public Long orderId;
        public Integer orderType;
        public Integer payType;
        public Long projectId;
        public Long receiptAmount;
        public String thirdPartySerialNo;
        public List<String> ticketAttaches;
        public String ticketNote;

}
