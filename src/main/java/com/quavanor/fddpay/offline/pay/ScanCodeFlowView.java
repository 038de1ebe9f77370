/*
 * View contract for the scan-code flow. The presenter calls registerBroadcastReceiver and
 * loadOrder when it starts. setCodeImage takes the code image in whatever type T the
 * implementation chooses, plus an optional pay channel.
 */
package com.quavanor.fddpay.offline.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.pay.BaseView;

public interface ScanCodeFlowView<T> extends BaseView {
    /**
     * 展示二维码图片
     * @param codeImage 二维码图片
     */
    void setCodeImage(@NonNull T codeImage, @Nullable String payChannel);

    /**
     * 加载订单数据
     * @param fddOrder 订单数据
     */
    void loadOrder(@NonNull FddOrder fddOrder);

    /**
     * 注册广播
     */
    void registerBroadcastReceiver();
}
