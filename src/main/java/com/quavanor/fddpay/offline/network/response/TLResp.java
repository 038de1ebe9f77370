package com.quavanor.fddpay.offline.network.response;

import com.quavanor.fddpay.common.network.response.BaseResp;
import com.quavanor.fddpay.offline.entity.TLOrder;

/**
 * @描述: 通联的返回结果
 */

public class TLResp extends BaseResp<TLOrder> {
}
