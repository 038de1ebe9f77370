/*
 * Loads commission details for an order and turns each response into view calls. Each request
 * takes a Flowable from the model, pairs it with an IRequestResult callback and passes both to
 * addNewFlowable. From then on, success, failure and completion drive mView; mModel and mView are
 * inherited through BasePresenter. A null body, or any failure code other than -200, becomes
 * onFail(-1) with one fixed message, while -200 ends the load with no error. The private builder
 * assembles a fully populated OrderCommissionOutput from fixed values, and every nested list in it
 * holds two entries.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.order.CommissionRecoverCharge;
import com.quavanor.nh.ddxf.option.output.order.CommissionRecoverable;
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionProgram;
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionRecover;
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionSummary;
import com.quavanor.nh.ddxf.option.output.order.OrderSettlementOutput;
import com.quavanor.nh.ddxf.option.output.order.RecoverChargeDetail;
import com.quavanor.nh.ddxf.option.output.order.RecoverChargeProgramDetail;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailPresenter extends ICommissionDetailContract.Presenter {

    /**
     * Fetches the settlement view of the order. For a non-null result, the view is told the load
     * completed before the result goes to dispatchData, so anything done there runs after
     * mView.onComplete.
     */
    @Override
    public void getCommissionDetail(long orderId) {
        addNewFlowable(mModel.getCommissionDetailDetail(orderId), new IRequestResult<OrderSettlementOutput>() {
            @Override
            public void onSuccess(OrderSettlementOutput result) {
                if (result == null){
                    // The server's code and message are dropped in this branch: the view gets -1
                    // and the same text as for a null body.
                    mView.onFail(-1,"获取结佣详情失败");
                }else {
                    mView.onComplete();
                    dispatchData(result);
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // -200 is handled as a quiet outcome: the view is completed normally and shows no
                // failure.
                if (rspCode == -200){
                    mView.onComplete();
                }else {
                    mView.onFail(-1,"获取结佣详情失败");
                }
            }

            @Override
            public void onComplete() {
                // This callback only closes the progress message; view completion is signalled
                // inside the success and failure branches.
                mView.closeProgressMsg();
            }
        });

    }

    /**
     * Fetches the newer commission breakdown and passes a non-null OrderCommissionOutput straight
     * to View.success.
     */
    @Override
    public void getCommissionNewDetail(long orderId) {
        addNewFlowable(mModel.getCommissionNewDetail(orderId), new IRequestResult<OrderCommissionOutput>() {
            @Override
            public void onSuccess(OrderCommissionOutput result) {
                if (result == null){
                    mView.onFail(-1,"获取结佣详情失败");
                }else {
                    mView.success(result);
                }
                // Unlike getCommissionDetail, mView.onComplete is called after both the null and
                // non-null branches, so a null result produces onFail followed by onComplete.
                mView.onComplete();
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                if (rspCode == -200){
                    mView.onComplete();
                }else {
                    mView.onFail(-1,"获取结佣详情失败");
                }
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });

    }

    /**
     * Called from getCommissionDetail with each non-null OrderSettlementOutput, after the view has
     * been completed.
     */
    public void dispatchData(OrderSettlementOutput result) {

    }

    /**
     * Builds an OrderCommissionOutput with two programs, two recovers and one summary. Each
     * recover holds its own program plus one CommissionRecoverable. That recoverable has two
     * charges, each charge has two details, and each detail has two program details, so each
     * recover carries eight RecoverChargeProgramDetail objects, sixteen in all.
     */
    private OrderCommissionOutput setValueTest(){
        OrderCommissionOutput output = new OrderCommissionOutput();
        // One Long instance is reused for every id and criteria field, so all of them read 123.
        Long ddd = 123L;
        List<OrderCommissionProgram> p = new ArrayList<>();
        for (int i = 0; i<2; i++){
            OrderCommissionProgram orderCommissionProgram = new OrderCommissionProgram();
            orderCommissionProgram.setBusinessCriteria(ddd);
            // These amounts are string concatenations, not sums: the leading empty string turns
            // each + into concatenation, so with i = 1, ""+11111+i gives "111111" rather than
            // 11112.
            orderCommissionProgram.setCommissionAmount(""+11111+i);
            orderCommissionProgram.setCommissionLeftAmount(""+222222+i);
            // Every int field of a program takes the loop index, so program 0 has all of these
            // values at 0 and program 1 has them all at 1.
            orderCommissionProgram.setCommissionRequestStatus(i);
            orderCommissionProgram.setCriteriaReachFactoring(i);
            orderCommissionProgram.setCriteriaReachNormal(i);
            orderCommissionProgram.setFreezeReason(""+333333+i);
            orderCommissionProgram.setPackageId(ddd);
            orderCommissionProgram.setPayableAmount(""+44444+i);
            orderCommissionProgram.setPayableRuleId(ddd);
            orderCommissionProgram.setProgramType(i);
            orderCommissionProgram.setTicketId(ddd);
            orderCommissionProgram.setSupportQuickPay(i);
            orderCommissionProgram.setSettledAmount(""+55555+i);
            orderCommissionProgram.setSettleableAmount(""+6666+i);
            orderCommissionProgram.setSequenceNo(i);
            orderCommissionProgram.setReceivableType(i);
            orderCommissionProgram.setReceivableAmount(""+77777+i);
            orderCommissionProgram.setReachSubscribeCriteria(i);
            orderCommissionProgram.setReachSignCriteria(i);
            orderCommissionProgram.setReachReceivedPaymentCriteria(i);
            orderCommissionProgram.setReachContactPriceConfirmCriteria(i);
            orderCommissionProgram.setReachAchievementConfirmCriteria(i);
            orderCommissionProgram.setProgramId(ddd);
            orderCommissionProgram.setPayedAmount(""+8888+i);
            orderCommissionProgram.setFreezeStatus(i);

            p.add(orderCommissionProgram);
        }
        output.setCommissionPrograms(p);

        List<OrderCommissionRecover> recovers = new ArrayList<>();
        for(int i = 0; i<2; i++){
            OrderCommissionRecover recover = new OrderCommissionRecover();
            // A new program object is built for each recover instead of reusing the ones in p, so
            // changing a recover's program does not touch the commissionPrograms list.
            OrderCommissionProgram orderCommissionProgram = new OrderCommissionProgram();
            orderCommissionProgram.setBusinessCriteria(ddd);
            orderCommissionProgram.setCommissionAmount(""+11111+i);
            orderCommissionProgram.setCommissionLeftAmount(""+222222+i);
            orderCommissionProgram.setCommissionRequestStatus(i);
            orderCommissionProgram.setCriteriaReachFactoring(i);
            orderCommissionProgram.setCriteriaReachNormal(i);
            orderCommissionProgram.setFreezeReason(""+333333+i);
            orderCommissionProgram.setPackageId(ddd);
            orderCommissionProgram.setPayableAmount(""+44444+i);
            orderCommissionProgram.setPayableRuleId(ddd);
            orderCommissionProgram.setProgramType(i);
            orderCommissionProgram.setTicketId(ddd);
            orderCommissionProgram.setSupportQuickPay(i);
            orderCommissionProgram.setSettledAmount(""+55555+i);
            orderCommissionProgram.setSettleableAmount(""+6666+i);
            orderCommissionProgram.setSequenceNo(i);
            orderCommissionProgram.setReceivableType(i);
            orderCommissionProgram.setReceivableAmount(""+77777+i);
            orderCommissionProgram.setReachSubscribeCriteria(i);
            orderCommissionProgram.setReachSignCriteria(i);
            orderCommissionProgram.setReachReceivedPaymentCriteria(i);
            orderCommissionProgram.setReachContactPriceConfirmCriteria(i);
            orderCommissionProgram.setReachAchievementConfirmCriteria(i);
            orderCommissionProgram.setProgramId(ddd);
            orderCommissionProgram.setPayedAmount(""+8888+i);
            orderCommissionProgram.setFreezeStatus(i);
            recover.setCommissionProgram(orderCommissionProgram);
            CommissionRecoverable recoverable = new CommissionRecoverable();
            recoverable.setRecoverableAmount("1111111");
            recoverable.setRecoverableId(ddd);
            recoverable.setRecoverableReason("sssssss");
            recoverable.setRecoveredAmount("222222");
            recoverable.setStatus(1);
            recoverable.setRecoveredStatus(1);
            List<CommissionRecoverCharge> l=new ArrayList<>();
            // Charges are indexed by a, details by b and program details by c, and each index
            // feeds only its own level's strings and sequence numbers; for example, with c = 1 the
            // charge amount is "11111"+1, which is "111111".
            for (int a = 0; a<2; a++){

                CommissionRecoverCharge r = new CommissionRecoverCharge();
                r.setChargeTime("2017 0909"+a);
                r.setChargeType(a);
                r.setRecoverAmount("1111"+a);

                List<RecoverChargeDetail> list = new ArrayList<>();
                for(int b = 0; b<2; b++){
                    RecoverChargeDetail recoverChargeDetail = new RecoverChargeDetail();
                    recoverChargeDetail.setChargeOrderId(123L);
                    recoverChargeDetail.setSumChargeAmount("1111"+b);
                    List<RecoverChargeProgramDetail> d = new ArrayList<>();
                    for (int c = 0; c<2; c++){
                        RecoverChargeProgramDetail r2 = new RecoverChargeProgramDetail();
                        r2.setChargeAmount("11111"+c);
                        r2.setChargeProgramId(123L);
                        r2.setChargeSequenceNo(c);
                        d.add(r2);
                    }
                    recoverChargeDetail.setChargeProgramDetails(d);
                    list.add(recoverChargeDetail);
                }
                r.setChargeDetails(list);
                l.add(r);
            }
            recoverable.setCommissionRecoverCharges(l);
            recover.setCommissionRecoverable(recoverable);
            recovers.add(recover);
        }

        output.setCommissionRecovers(recovers);
        // The summary is filled with its own constants and is not computed from the program or
        // recover amounts above.
        OrderCommissionSummary summary = new OrderCommissionSummary();
        summary.setCommissionAmount("11111");
        summary.setCommissionLeftAmount("222222");
        summary.setPayableAmount("33333");
        summary.setPayedAmount("444444");
        summary.setRecoverableAmount("555555");
        summary.setRecoveredAmount("66666");
        summary.setRecoveredStatus(1);
        summary.setSettleableAmount("7777");
        summary.setSettledStatus(1);
        summary.setSettledAmount("888888");
        output.setCommissionSummary(summary);
        return output;
    }
}
