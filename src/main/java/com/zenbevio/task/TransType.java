/*
 * Enumerates the server transactions the tasks can request, each pairing a four-digit code string
 * with a relative .htm path. Tasks pass one constant to RequestHelper with each request, and
 * QueryDetailsTask also writes a constant's code into its body.
 */
package com.zenbevio.task;

public enum TransType {
	/** sdk初始化 */
	TRANS_INIT_INDEX("6001","/sdk_init.htm"),
	/** 创建付款单 */
	TRANS_CREATE_PAYNO("8005","/createpaybill.htm"),
	/** 机器绑定  */
	TRANS_MACHINE_BIND("2013","/machinebind.htm"),
	/** 机器解绑 */
	TRANS_MACHINE_UNBIND("2014","/machineunbind.htm"),



    /** 用户签到   */
    TRANS_USER_SIGN("2001", "/signArrival.htm"),
	/** 校验TMK */
	TRANS_VERIFY_TMK("2002","/affirmTMK.htm"),
    /** 更新TMK */
    TRANS_UPDATA_TMK("2003","/updateTMK.htm"),
    /** 用户消费 */
    TRANS_USER_CONSUME("2004","/consume.htm"),
    /** 冲正*/
    TRANS_CORRECT("2005","/correct.htm"),
    /** 预刷卡 */
    TRANS_PREAUTH("2006","/prepay.htm"),
	/** 获取pos签到域 */
	TRANS_SIGN_NEW("2007","/signServer.htm"),
	/** New MPOS 接口 */
	TRANS_AFFIRMTMK_NEW("2008","/affirmPosSign.htm"),




	/** 支付宝撤销 */
	TRANS_ALIPAY_BACK("3001","/orderCannel.htm"),
	/** 刷卡订单信息查询 */
	TRANS_QUERY_DETAILS("3002","/swipOrderQuery.htm"),
	/** 再次打印 */
	TRANS_REPRINT_QUERY("3003","/reprint.htm"),
	/**通知业务系统修改订单状态*/
	TRANS_NOTIFY_BUSINESS("3005","/notifyTrader.htm"),




	/**每次扫码支付成功查询*/
	TRANS_SUCCESS_QRCODE("8006","/swingcardQuery.htm");






    /**
     * Both fields are fixed per constant when it is constructed, and callers read them directly,
     * as QueryDetailsTask does with code.
     */
    public final String code;
    public final String path;
    /**
     * Enum constructors are implicitly private; each constant supplies its code first and its path
     * second.
     */
    private TransType(String code, String path) {
        this.code = code;
        this.path = path;
    }
}
