/*
 * Lists the settlement rules for a project and hands the chosen rule to listeners on the default
 * EventBus as a PackageListItem. toHere starts the screen with project, package, current package,
 * mode and order-id extras, and initExtras reads them back. onRefresh asks the presenter for the
 * list, and showPackageList fills the SelectComboAdapter and preselects a row. In mode 0, tapping
 * a row posts that row and finishes immediately. In other modes the user confirms with the right
 * title text or the sure button, and both go through getSelectPackage.
 */
package com.evrivo.main.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration;
import com.evrivo.main.R;
import com.evrivo.main.logic.house.IPackageListContract;
import com.evrivo.main.logic.house.PackageListModel;
import com.evrivo.main.logic.house.PackageListPresenter;
import com.evrivo.main.ui.main.adapter.SelectComboAdapter;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择套餐/结算规则
 */

@Route(path = "/common/page/package_list")
public class ChoosePackageActivity extends BaseSmartRefreshActivity<PackageListPresenter,PackageListModel> implements IPackageListContract.View {

    /**
     * The house id passed to toHere is stored under this key and read back into projectId.
     */
    private static final String EXTRA_HOUSE_ID = "projectId";
    private static final String EXTRA_PACKAGE_ID = "packageId"; //已经选择的套餐id
    private static final String EXTRA_NOW_PACKAGE_ID = "nowPackageId";  //编辑的时候带过来的现在的packageid，区别传过来的报备后的packageid
    private static final String EXTRA_COME_STATUS = "comeStatus";  //0为报备，1为编辑
    /**
     * Despite its name, this key carries orderId.
     */
    private static final String EXTRA_ORDER_STATUS = "orderIdStatus";
    LinearLayout ll_operate;
    LinearLayout ll_orderId;
    TextView tv_cancel;
    TextView tv_make_sure;
    NameValueLayout nvHouseOrderId;
    private long orderId;
    /**
     * Package chosen on the earlier screen. getSelectPackage overwrites it with the settlement id
     * of the row being returned.
     */
    private long packageId;
    private long nowPackageId;  //继续编辑之前的套餐id
    private int comeStatus = 0;  //传过来的0为报备过来的，1为编辑过来的
    
    /**
     * The extra types matter: houseId and comeStatus are ints and the ids are longs. initExtras
     * reads each one back with a default of the same type.
     */
    public static void toHere(Activity activity, int houseId,long packageId,long nowPackageId,int comeStatus,long orderId){


        Intent intent = new Intent(activity,ChoosePackageActivity.class);
        intent.putExtra(EXTRA_HOUSE_ID,houseId);
        intent.putExtra(EXTRA_PACKAGE_ID,packageId);
        intent.putExtra(EXTRA_NOW_PACKAGE_ID,nowPackageId);
        intent.putExtra(EXTRA_COME_STATUS,comeStatus);
        intent.putExtra(EXTRA_ORDER_STATUS,orderId);
        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return R.layout.activity_package_list;
    }

    private int projectId;

    @Override
    public void initExtras() {
        super.initExtras();
       projectId = getExtras(EXTRA_HOUSE_ID,0);
       packageId = getExtras(EXTRA_PACKAGE_ID,0l);
       comeStatus = getExtras(EXTRA_COME_STATUS,0);
        orderId = getExtras(EXTRA_ORDER_STATUS,0l);
        nowPackageId = getExtras(EXTRA_NOW_PACKAGE_ID,0l);
    }

    @Override
    public void initViews() {
        super.initViews();
        ll_operate = (LinearLayout) findViewById(R.id.ll_operate);
        ll_orderId = (LinearLayout) findViewById(R.id.ll_orderId);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_make_sure = (TextView) findViewById(R.id.tv_sure);
        nvHouseOrderId = (NameValueLayout) findViewById(R.id.nvHouseOrderId);
        // Any comeStatus above 0 switches to the change title and adds the right confirm text.
        // Only a value of exactly 1 also shows the order row in showPackageList.
        mTitleBar.setTitleText(comeStatus>0?"变更结算规则":"选择结算规则");
        // If no order id was passed, this displays "0".
        nvHouseOrderId.setValue(orderId+"");
        if(comeStatus>0){
            mTitleBar.setRightText("确定");
        }
        // Adds a 10-unit transparent gap between rows.
        addItemDecoration(new LineItemDecoration(getApplicationContext(),10, R.color.transparent));
    }

    @Override
    public void initViewsValue() {
        super.initViewsValue();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Cancel closes the screen without posting anything, so listeners keep their previous
        // choice.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as onClickRightTv: it posts the selected row and closes, or shows
                // a toast if no row is selected.
                PackageListItem packageListItem = getSelectPackage();
                if(packageListItem!=null){
                    EventBus.getDefault().post(packageListItem);
                    finish();
                }else{
                    toShowToast("请选择结算规则");
                }
            }
        });
    }

    @Override
    public void onClickRightTv() {
        super.onClickRightTv();
        PackageListItem packageListItem = getSelectPackage();
        if(packageListItem!=null){
            EventBus.getDefault().post(packageListItem);
            finish();
        }else{
            toShowToast("请选择结算规则");
        }

    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        SelectComboAdapter directComboAdapter = new SelectComboAdapter();
        // Only mode 0 returns a row on tap. In the edit modes a tap only changes the selection,
        // and the choice is confirmed with the buttons.
        directComboAdapter.setOnSelectListener(new SelectComboAdapter.OnSelectListener() {
            @Override
            public void onSelect(PackageListItem packageListItem) {
                if(comeStatus==0){
                    EventBus.getDefault().post(packageListItem);
                    finish();
                }
            }
        });
        return directComboAdapter;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // If no extra was passed, projectId is 0 and the request is made with 0.
        mPresenter.getPackageList(projectId);
    }

    @Override
    public void showPackageList(List<SettlementDetailDto> packageListResult) {
        // At most one row is removed: the first whose settlement base info project id equals
        // packageId. The break is required because len is cached; carrying on after a removal
        // would index past the end. For example, with 3 rows and a match at index 1, the list is
        // left with 2 rows.
        int len = packageListResult.size();
        for(int i=0;i<len;i++){
            if(packageListResult.get(i).getSettlementBaseInfo().getProjectId() == packageId){
                packageListResult.remove(i);
                break;
            }
        }
        mBaseQuickAdapter.setNewData(packageListResult);
        // Mode 0 preselects the package passed in, and other modes preselect nowPackageId, the
        // package being edited.
        if(comeStatus==0){
            ((SelectComboAdapter)mBaseQuickAdapter).setSelectPackage(packageId);

        }else{
            ((SelectComboAdapter)mBaseQuickAdapter).setSelectPackage(nowPackageId);
        }

        // The whole list arrives in one response, so paging is turned off and the list is marked
        // as ended.
        mBaseQuickAdapter.setEnableLoadMore(false);
        mBaseQuickAdapter.loadMoreEnd();
        onRefreshComplete();
        if(comeStatus==1){
            ll_orderId.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        showEmptyView("");
    }

    /**
     * Converts the first row marked as selected into a PackageListItem and records its settlement
     * id in packageId. It returns null when the adapter has no data or no row is selected, and
     * both callers show a toast in that case.
     */
    private PackageListItem getSelectPackage(){
        List<SettlementDetailDto> packageListItems = mBaseQuickAdapter.getData();
        if(packageListItems!=null){
            for (SettlementDetailDto packageListItem : packageListItems) {
                if(packageListItem.isSelect()){

                    PackageListItem packageListItem1 = new PackageListItem();
                    packageId = packageListItem.getSettlementBaseInfo().getSettlementId();
                    packageListItem1.setPackageId(packageId);
                    packageListItem1.setPackageName(packageListItem.getSettlementBaseInfo().getSettlementName());
                    // The status and audit status numbers are narrowed to byte values.
                    packageListItem1.setStatus(packageListItem.getSettlementBaseInfo().getStatus().byteValue());
                    packageListItem1.setAuditStatus(packageListItem.getSettlementBaseInfo().getAuditStatus().byteValue());
                    packageListItem1.setReceivableCustStr(packageListItem.getTotalReceivable());
                    packageListItem1.setReceivableDevStr(packageListItem.getTotalSettleable());
                    packageListItem1.setTotalReceivableAmount(packageListItem.getTotalReceivableAmount());
                    packageListItem1.setTotalReceivablePercent(packageListItem.getTotalReceivablePercent());
                    packageListItem1.setTotalSettleableAmount(packageListItem.getTotalSettleableAmount());
                    packageListItem1.setTotalSettleablePercent(packageListItem.getTotalSettleablePercent());
                    return packageListItem1;
                }
            }
        }
        return null;
    }
}
