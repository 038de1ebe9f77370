/*
 * Maps numeric process business types onto complaint codes and complaint codes onto title string
 * resources. Process types and complaint codes are two different number scales. For example,
 * convertComplaintType(2) gives 4, and getComplaintTitleResId(4) then gives txt_change_belong.
 */
package com.quavanor.process.ui;

import com.quavanor.process.R;

public class ComplaintType {
    /**投诉接收*/
    public static final int COMPLAINT_RECEIVE = 2;

    /**投诉客户手机*/
    public static final int COMPLAINT_CUSTOMER_MOBILE = 3;

    /**投诉业务归属*/
    public static final int COMPLAINT_AGENT = 4;

    /**投诉更换套餐*/
    public static final int COMPLAINT_PACKAGE = 5;

    /**投诉pos*/
    public static final int COMPLAINT_POS = 6;

    /**更改成交订单状态*/
    public static final int COMPLAINT_ORDER_DEAL = 8;

    /**
     * True only for COMPLAINT_RECEIVE (2), a value on the complaint-code scale.
     */
    public static boolean isCustomerComplaint(int busType) {
        return busType == COMPLAINT_RECEIVE;
    }

    /**将流程业务类型转换为投诉类型，未知类型返回0*/
    public static int convertComplaintType(int busType) {
        // Case labels are process business types. Both 4 and 5 yield COMPLAINT_RECEIVE (2), while
        // 8 and any unlisted type yield 0.
        switch (busType) {
            case 2 :
                return COMPLAINT_AGENT;

            case 3 :
                return COMPLAINT_CUSTOMER_MOBILE;

            case 4 :
            case 5 :
                return COMPLAINT_RECEIVE;

            case 6 :
                return COMPLAINT_PACKAGE;

            case 7 :
                return COMPLAINT_POS;

            case 9 :
                return COMPLAINT_ORDER_DEAL;

            default :
                return 0;
        }
    }

    /**
     * Takes a complaint code such as convertComplaintType returns; 0 and any other unlisted value
     * get the generic complaint title.
     */
    public static int getComplaintTitleResId(int businessType) {
        int titleId;
        switch (businessType) {
            case COMPLAINT_RECEIVE :
                titleId = R.string.txt_change_confirm_refuse_customer;
                break;

            case COMPLAINT_CUSTOMER_MOBILE :
                titleId = R.string.txt_change_customer_mobile_number;
                break;

            case COMPLAINT_AGENT :
                titleId = R.string.txt_change_belong;
                break;

            case COMPLAINT_PACKAGE:
                titleId = R.string.txt_change_package;
                break;

            case COMPLAINT_POS :
                titleId = R.string.txt_unbundled_pos;
                break;

            case COMPLAINT_ORDER_DEAL :
                titleId = R.string.txt_change_order_status;
                break;

            default:
                titleId = R.string.txt_guide_complaint;
                break;
        }

        return titleId;
    }

    /**
     * Checks the raw value against 1, 4 and 5; 1 has no constant here.
     */
    public static boolean isCustomerComplaintServer(int busType) {
        return busType == 1
                || busType == COMPLAINT_AGENT
                || busType == COMPLAINT_PACKAGE;
    }
}
