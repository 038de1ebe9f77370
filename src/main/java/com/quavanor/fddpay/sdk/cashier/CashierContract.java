/*
 * Contract between the cashier screen and its presenter. View lists the display and payment-launch
 * operations the presenter calls. Presenter lists the entry points the screen calls from taps,
 * broadcasts, back presses and destroy.
 */
package com.quavanor.fddpay.sdk.cashier;

import androidx.annotation.NonNull;

import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.entity.PayChannel;
import com.quavanor.fddpay.common.pay.BasePresenter;
import com.quavanor.fddpay.common.pay.BaseView;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.DialogUtils;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.network.response.LLResp;

import java.util.ArrayList;

public interface CashierContract {

    interface View extends BaseView {

        /**
         * Called by the presenter's start before the order is shown or the channels are requested.
         */
        void registerBroadcastReceiver();

        void loadOrder(@NonNull FddOrder fddOrder);

        void showPayChannel(ArrayList<PayChannel> payChannels);

        void showNoPayChannel();

        /**
         * The Tl and Ll variants receive order data already prepared; the screen only starts the
         * payment.
         */
        void startPaymentTl(@NonNull TLOrder tlOrder, @NonNull FddOrder fddOrder);

        void startPaymentLl(@NonNull LLResp.LlData llOrder);

        void showPermissionDialog(@NonNull String message, @NonNull DialogUtils.DialogListener dialogListener);
    }

    interface Presenter extends BasePresenter {

        /**
         * Also receives the synthetic cancel result, code -2, built by the screen on back presses.
         */
        void handlePayResult(@NonNull FddPayResult payResult);

        void startPayment(@NonNull PayChannel payChannel);

        void onDestroy();
    }
}
