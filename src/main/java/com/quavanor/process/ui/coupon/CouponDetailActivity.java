/*
 * Shows one coupon redemption record and, in edit mode, lets the user fill in customer, bank and
 * house details plus purchase images and submit them. The `toHere` overloads start it with either
 * a coupon code or a `Redpacket`, and `initExtras` turns those extras into `couponCode`,
 * `redpacket`, `houseId`, `toEdit` and `isFromQuery`. `initViews` then sets up read-only or edit
 * mode and, unless `isFromQuery` is set, asks the presenter for the detail, which comes back
 * through `showCouponDetail`. Submitting checks the form and uploads images through the presenter;
 * `uploadImgSucceed` then completes `useRedpacketInput` and sends it, and `success` posts an
 * EventBus event and closes the screen. The `useRedpacketInput` and `source` fields are shared
 * state, filled step by step across these callbacks.
 */
package com.quavanor.process.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavanor.ddxf.R;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.CommonDialogUtils;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.utils.RegexUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.ChoosePhotoDialogFragment;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.quavanor.nh.ddxf.option.input.flow.complaint.UseRedpacketInput;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketDetailOutput;
import com.quavanor.nh.ddxf.pojo.customer.Customer;
import com.quavanor.nh.ddxf.pojo.flow.AuditRecord;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.nh.ddxf.pojo.house.HouseResource;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;
import com.quavanor.process.event.CouponDetail2Query;
import com.quavanor.process.logic.coupon.CouponDetailModel;
import com.quavanor.process.logic.coupon.CouponDetailPresenter;
import com.quavanor.process.logic.coupon.ICouponDetailContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponDetailActivity extends BaseFrameActivity<CouponDetailPresenter, CouponDetailModel>
        implements ICouponDetailContract.View, ImagePickerAdapter.OnImageItemClickListener {

    /**
     * Extra keys written by the `toHere` overloads and read back by `initExtras`; the "isQuery"
     * key is written and read as a literal instead.
     */
    private static final String COUPON_CODE_PARAM = "couponCode";
    private static final String REDPACKET_PARAM = "redpacket";
    private static final String HOUSEID_PARAM = "houseId";
    private static final String COUPON_EDIT_PARAM = "couponEditCode";

    /**
     * Request object built up over several calls: `initViews` and `showCouponDetail` set house,
     * coupon code and mobile, and `uploadImgSucceed` sets everything else just before it is sent.
     */
    UseRedpacketInput useRedpacketInput = new UseRedpacketInput();
    /**
     * Kept after `showCouponDetail` so that `onMoreRecordClick` can add the records past the first
     * three.
     */
    private List<AuditRecord> auditRecords;

    /**
     * When true, `initViews` does not fetch the detail, so the fields come only from the passed
     * `Redpacket`; submission then uses operType 1.
     */
    boolean isFromQuery;

    @BindView(R.id.tvResultHint)
    Button btn_submit;
    @BindView(R.id.etSearch)
    ImagePickerLayout imagePickerLayout;

    //customer info message layout
    @BindView(com.quavanor.process.R.id.action_mode_bar)
    NameValueLayout et_customer_name;
    @BindView(com.quavanor.process.R.id.decor_content_parent)
    NameValueLayout et_customer_id_card;
    @BindView(com.quavanor.process.R.id.action_bar_container)
    LinearLayout tag_from;
    @BindView(com.quavanor.process.R.id.search_button)
    LinearLayout ll_bank_info;
    @BindView(com.quavanor.process.R.id.search_edit_frame)
    TextView tv_bank_name;
    @BindView(com.quavanor.process.R.id.search_mag_icon)
    NameValueLayout et_sub_bank_name;
    @BindView(com.quavanor.process.R.id.search_plate)
    NameValueLayout et_card_no;
    @BindView(com.quavanor.process.R.id.search_close_btn)
    NameValueLayout building_layout;
    @BindView(com.quavanor.process.R.id.submit_area)
    NameValueLayout unit_no_layout;
    @BindView(com.quavanor.process.R.id.search_go_btn)
    NameValueLayout house_no_layout;
    @BindView(com.quavanor.process.R.id.search_src_text)
    NameValueLayout house_name;
    @BindView(com.quavanor.process.R.id.search_voice_btn)
    NameValueLayout tv_remark;

    BankInfo bankInfo;
    @BindView(com.quavanor.process.R.id.action_mode_bar_stub)
    NameValueLayout customer_tel;
    @BindView(com.quavanor.process.R.id.edit_query)
    NameValueLayout coupon_code;
    @BindView(com.quavanor.process.R.id.search_bar)
    NameValueLayout coupon_amount;
    @BindView(com.quavanor.process.R.id.search_badge)
    NameValueLayout validity_date;

    @BindView(R.id.btnReset)
    LinearLayout tag_audit_info;
    @BindView(R.id.flNoResult)
    TextView tvMoreRecord;
    @BindView(com.quavanor.process.R.id.btnSubmit)
    LinearLayout llExpand;
    @BindView(R.id.rvChannel)
    LinearLayout tag_apply;
    @BindView(com.quavanor.process.R.id.select_dialog_listview)
    LinearLayout ll_picker;

    Redpacket redpacket;

    /**
     * Receipt channel: 0 means nothing has been chosen yet and submit rejects it; 1 and 2 come
     * from the two channel buttons or from the loaded detail.
     */
    int source;
    boolean toEdit = false;
    int houseId;

    String couponCode;


    /**
     * Starts the screen by coupon code alone; `initExtras` reads the code whatever the edit flag
     * is.
     */
    public static void toHere(Activity activity, String couponCode, boolean isEdit) {
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra(COUPON_CODE_PARAM, couponCode);
        intent.putExtra(COUPON_EDIT_PARAM, isEdit);
        activity.startActivity(intent);
    }


    /**
     * The `Redpacket` and house id are read only when `isEdit` is true; with `isEdit` false no
     * coupon code is present, so `initExtras` finishes the activity.
     */
    public static void toHere(Activity activity, Redpacket redPacket, int houseId, boolean isEdit) {
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra(REDPACKET_PARAM, redPacket);
        intent.putExtra(COUPON_EDIT_PARAM, isEdit);
        intent.putExtra(HOUSEID_PARAM, houseId);
        activity.startActivity(intent);
    }

    /**
     * In edit mode, `isQuery` true skips the detail request, so only the passed `Redpacket` fills
     * the form.
     */
    public static void toHere(Activity activity, Redpacket redPacket, int houseId, boolean isEdit, boolean isQuery) {
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra(REDPACKET_PARAM, redPacket);
        intent.putExtra(COUPON_EDIT_PARAM, isEdit);
        intent.putExtra(HOUSEID_PARAM, houseId);
        intent.putExtra("isQuery", isQuery);
        activity.startActivity(intent);
    }

    @Override
    public int getViewById() {
        return com.quavanor.process.R.layout.activity_coupon_detail;
    }

    /**
     * The Redpacket and "isQuery" extras are read only when the edit flag is true, and houseId
     * only when a Redpacket is also passed.
     * Outside edit mode, redpacket stays null, so couponCode is the only way to identify the
     * coupon.
     */
    @Override
    public void initExtras() {
        super.initExtras();
        couponCode = (String) getExtras(COUPON_CODE_PARAM);
        toEdit = (Boolean) getExtras(COUPON_EDIT_PARAM);
        if (toEdit) {
            redpacket = (Redpacket) getExtras(REDPACKET_PARAM);
            isFromQuery = getExtras("isQuery", false);
            if (redpacket != null) {
                // The `Redpacket` overloads always put a house id, so this cast only runs when one
                // was sent.
                houseId = (Integer) getExtras(HOUSEID_PARAM);
                couponCode = redpacket.getCouponCode();
            }
        }
        if (!StringUtils.hasText(couponCode) && redpacket == null) {
            finish();
        }

    }

    @Override
    protected boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read-only mode hides the submit button and puts the picker into mode and style (1, 1).
        if (!toEdit) {
            btn_submit.setVisibility(View.GONE);
            imagePickerLayout.setModeAndStyle(1, 1);
        }
        if (toEdit) {
            tag_apply.setVisibility(View.GONE);
            // Edit mode hides the apply area, gives the card number a numeric keyboard and limits
            // the ID card field to 18 characters.
            et_card_no.getEtValue().setInputType(InputType.TYPE_CLASS_NUMBER);
            useRedpacketInput.setHouseId(houseId);
            et_customer_id_card.getEtValue().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            // Prefills from the passed `Redpacket`. The amount gets a 元 suffix and the validity
            // period is joined with " - ", whereas `showCouponDetail` joins it with 至.
            if (redpacket != null) {
                et_customer_name.setValue(redpacket.getCustName());
                useRedpacketInput.setCustMobile(redpacket.getCustMobile());
                customer_tel.setValue(redpacket.getCustMobile() + "");
                coupon_code.setValue(redpacket.getCouponCode() + "");
                useRedpacketInput.setCouponCode(redpacket.getCouponCode());
                coupon_amount.setValue(redpacket.getAmount() + "元");
                useRedpacketInput.setHouseName(redpacket.getHouseName());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(DateUtils.getDateFromTimestamp(redpacket.getValidBeginTime()));
                stringBuilder.append(" - " + DateUtils.getDateFromTimestamp(redpacket.getValidEndTime()));
                validity_date.setValue(stringBuilder.toString());
                house_name.setValue(redpacket.getHouseName());
            }
        }
        mTitleBar.setTitleText(com.quavanor.process.R.string.txt_exchange_info);
        imagePickerLayout.setOnImageItemClickListener(this);
        // The response arrives in `showCouponDetail`; the progress dialog opened here is closed in
        // `onComplete`.
        if(!isFromQuery) {
            showProgressMsg("正在获取兑换信息...");
            mPresenter.getCouponDetail(couponCode);
        }
    }

    @Override
    public void onClickImageAdd() {
        CommonDialogUtils.showChoosePhotoDialog(getActivity(), new ChoosePhotoDialogFragment.OnDialogItemClickListener() {
            @Override
            public void onTake() {
                startCamera();
            }

            @Override
            public void onGallery() {
                startMultiChoiceImage();
            }
        });
    }

    @Override
    public void onClickImage(int position) {
        // In edit or query mode the preview allows deleting, and the remaining list comes back
        // through `onCompleteMediaPreviewDelete`.
        if(isFromQuery||toEdit) {
            previewMediaDelete(imagePickerLayout.getMedias(), position);
        }else {
            previewMedia(imagePickerLayout.getMedias(), position);
        }
    }

    @Override
    public void onCompleteMediaPick(@NonNull List<ImageMedia> medias) {
        super.onCompleteMediaPick(medias);
        // New picks are appended to the current images in a fresh list rather than replacing them,
        // so two shown plus three picked gives five.
        List<ImageMedia> imageMedias = new ArrayList<>();
        imageMedias.addAll(imagePickerLayout.getMedias());
        imageMedias.addAll(medias);
        imagePickerLayout.setMedias(imageMedias);
    }

    @Override
    public void onCompleteMediaPreviewDelete(@NonNull List<ImageMedia> medias) {
        super.onCompleteMediaPreviewDelete(medias);
        // The preview returns the images that remain after deletion, and they replace the picker's
        // content entirely.
        List<ImageMedia> imageMedias = new ArrayList<>(medias);
        imagePickerLayout.setMedias(imageMedias);
    }

    @OnClick(R.id.title_back)
    public void setBackOnClick() {
        // Back on the title bar opens the bank list route instead of closing this screen.
        ARouter.getInstance().build("/order/page/refund_bank_list").navigation(this);
    }

    @OnClick({com.quavanor.process.R.id.btn_from_up, com.quavanor.process.R.id.btn_from_down})
    public void setOnLineClick(TextView textView) {
        // Outside edit mode the channel cannot change. Each button selects its child of `tag_from`
        // (child 0 for up, child 1 for down), deselects the other and sets `source` to 1 or 2.
        if (toEdit) {
            int viewId = textView.getId();
            if (viewId == com.quavanor.process.R.id.btn_from_up) {
                source = 1;
                tag_from.getChildAt(0).setSelected(true);
                tag_from.getChildAt(1).setSelected(false);

            } else if (viewId == com.quavanor.process.R.id.btn_from_down) {
                source = 2;
                tag_from.getChildAt(1).setSelected(true);
                tag_from.getChildAt(0).setSelected(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBankEvent(BankInfo bankInfo) {
        if (bankInfo != null) {
            this.bankInfo = bankInfo;
            tv_bank_name.setText(bankInfo.getBankName());
        }
    }

    @Override
    public void showCouponDetail(RedpacketDetailOutput output) {
        Customer customer = output.getCustomer();
        if (customer != null) {
            customer_tel.setValue(customer.getCustMobile());
            et_customer_name.setValue(customer.getCustName());
            et_customer_id_card.setValue(customer.getCustIdCardNo());
            useRedpacketInput.setCustMobile(customer.getCustMobile());
        }
        // Any source other than 1, including 0, is shown and stored as 2.
        if (output.getSource() == 1) {
            tag_from.getChildAt(0).setSelected(true);
            source = 1;
        } else {
            tag_from.getChildAt(1).setSelected(true);
            source = 2;
        }
        // Replaces whatever `redpacket` came in through the extras, null included;
        // `uploadImgSucceed` later reads the audit id from this object in edit mode.
        redpacket = output.getRedpacket();
        if (redpacket != null) {
            coupon_code.setValue(redpacket.getCouponCode());
            useRedpacketInput.setCouponCode(redpacket.getCouponCode());
            coupon_amount.setValue(redpacket.getAmount());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(DateUtils.getDateFromTimestamp(redpacket.getValidBeginTime()));
            stringBuilder.append("至" + DateUtils.getDateFromTimestamp(redpacket.getValidEndTime()));
            validity_date.setValue(stringBuilder.toString());
        }
        BankInfo bankInfo = output.getBankInfo();
        if (bankInfo != null) {
            tv_bank_name.setText(bankInfo.getBankName());
            et_sub_bank_name.setValue(bankInfo.getSubBankName());
            et_card_no.setValue(bankInfo.getBankCardNo());
        }
        HouseResource houseResource = output.getHouseResource();
        if (houseResource != null) {
            house_name.setValue(houseResource.getHouseName());
            useRedpacketInput.setHouseName(houseResource.getHouseName());
            building_layout.setValue(houseResource.getBuildingNo());
            unit_no_layout.setValue(houseResource.getUnitNo());
            house_no_layout.setValue(houseResource.getHouseNo());
        }

        tv_remark.setValue(output.getRemark());

        // Each server URL becomes an `ImageMedia` whose path is that URL and is appended to the
        // picker's current list. With no URLs the whole picker area is hidden, in edit mode as
        // well.
        List<String> stringList = output.getPurchaseFileUrlList();
        if (CollectionUtils.isNotEmpty(stringList)) {
            List<ImageMedia> imageMedias = imagePickerLayout.getMedias();
            for (String url : stringList) {
                ImageMedia imageMedia = new ImageMedia("", url);
                imageMedia.path = url;
                imageMedias.add(imageMedia);
            }
            imagePickerLayout.setMedias(imageMedias);
        } else {
            ll_picker.setVisibility(View.GONE);
        }

        // The audit timeline appears only in read-only mode. At most three records are drawn at
        // first, and the expand control shows only when more exist; for example, five records draw
        // three and show it.
        if (!toEdit) {
            auditRecords = output.getAuditRecords();
            if (CollectionUtils.isNotEmpty(auditRecords)) {
                tag_apply.setVisibility(View.VISIBLE);
                int size = auditRecords.size();
                int defaultViewNum = Math.min(size, 3);
                //先绑定默认值
                for (int i = 0; i < defaultViewNum; i++) {
                    addRecordView(auditRecords.get(i), i);
                }
                if (size > 3) {
                    llExpand.setVisibility(View.VISIBLE);
                } else {
                    llExpand.setVisibility(View.GONE);
                }
            }
        }

        // Read-only mode disables every editable field and removes the drawables from the bank
        // name, so it no longer looks tappable.
        if (!toEdit) {
            et_customer_name.getEtValue().setEnabled(false);
            et_customer_id_card.getEtValue().setEnabled(false);
            tag_from.setEnabled(false);
            et_sub_bank_name.getEtValue().setEnabled(false);
            et_card_no.getEtValue().setEnabled(false);
            tv_bank_name.setEnabled(false);
            tv_bank_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            building_layout.getEtValue().setEnabled(false);
            unit_no_layout.getEtValue().setEnabled(false);
            house_no_layout.getEtValue().setEnabled(false);
            tv_remark.getEtValue().setEnabled(false);

        }
    }

    /**
     * Inflates one timeline row into `tag_audit_info`. The time shows only for positive
     * timestamps, the status is appended to the audit name after two spaces, and the advice is
     * trimmed and rendered as HTML or hidden when empty. Only the row at position 0 gets an
     * enabled dot.
     */
    private void addRecordView(AuditRecord vo, int pos) {
        View view = getLayoutInflater().inflate(com.quavanor.process.R.layout.item_user_log, null);
        TextView time = (TextView) view.findViewById(com.quavanor.process.R.id.time);
        View img = view.findViewById(com.quavanor.process.R.id.dotStatus);
        TextView verifyDesc = (TextView) view.findViewById(com.quavanor.process.R.id.desc);
        TextView verify_name = (TextView) view.findViewById(com.quavanor.process.R.id.status);
        if (vo.getAuditTime() > 0) {
            time.setText(DateUtils.getDateFromTimestamp(vo.getAuditTime(), "yyyy.MM.dd HH:mm"));
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        String auditText = vo.getAuditName();
        if (!TextUtils.isEmpty(vo.getStatus())) {
            auditText += "  " + vo.getStatus();
        }
        verify_name.setText(auditText);
        if (TextUtils.isEmpty(vo.getAuditAdvice())) {
            verifyDesc.setText("");
            verifyDesc.setVisibility(View.GONE);
        } else {
            verifyDesc.setText(Html.fromHtml(vo.getAuditAdvice().trim()));
            verifyDesc.setVisibility(View.VISIBLE);
        }
        tag_audit_info.addView(view);
        img.setEnabled(pos == 0);
    }

    @OnClick(R.id.flNoResult)
    public void onMoreRecordClick() {
        // Exactly three rows means the list is collapsed, so records 3 to size−1 are added;
        // otherwise the rows from index 3 on are removed. With five records, expanding adds two
        // rows and collapsing removes those two.
        int size = auditRecords.size();
        if (tag_audit_info.getChildCount() == 3) {
            for (int i = 3; i < size; i++) {
                addRecordView(auditRecords.get(i), i);
            }
            tvMoreRecord.setText("收起全部");
            tvMoreRecord.setSelected(true);
        } else {
            tag_audit_info.removeViews(3, size - 3);
            tvMoreRecord.setText("展开全部");
            tvMoreRecord.setSelected(false);
        }
    }

    @OnClick(R.id.tvResultHint)
    public void onClickBtnSubmit() {
        // Checks run in order and only the first failure is shown as a toast. Only when every
        // check passes are the images uploaded, after which `uploadImgSucceed` continues the
        // submission.
        if (TextUtils.isEmpty(et_customer_name.getValue().toString())) {
            toShowToast("请填写客户姓名");
        } else if (TextUtils.isEmpty(et_customer_id_card.getValue().toString())) {
            toShowToast("请填写客户身份证");
        } else if (!RegexUtils.isLegalCardId(et_customer_id_card.getValue().toString())) {
            toShowToast("客户身份证格式不正确");
        } else if (source == 0) {
            toShowToast("请选择领券渠道");
        } else if (TextUtils.isEmpty(tv_bank_name.getText().toString())) {
            toShowToast("请填写开户银行");
        } else if (TextUtils.isEmpty(et_card_no.getValue().toString())) {
            toShowToast("请填写银行卡号");
        } else if (TextUtils.isEmpty(building_layout.getValue())) {
            toShowToast("请填写楼栋号");
        } else if (TextUtils.isEmpty(unit_no_layout.getValue())) {
            toShowToast("请填写单元号");
        } else if (TextUtils.isEmpty(house_no_layout.getValue())) {
            toShowToast("请填写房号");
        } else if (!CollectionUtils.isNotEmpty(imagePickerLayout.getMedias())) {
            toShowToast("请选择文件");
        } else {
            showProgressMsg("正在提交兑换信息...");
            mPresenter.uploadImg(imagePickerLayout.getMedias());
        }
    }

    @Override
    public void uploadImgSucceed(List<String> urlList) {
        // URL i is treated as the upload result of image i, so the list must be in picker order
        // and no longer than the images; for example, two images give two URLs that replace their
        // paths.
        for (int i = 0; i < urlList.size(); i++) {
            imagePickerLayout.getMedias().get(i).path = urlList.get(i);
        }
        useRedpacketInput.setCustName(et_customer_name.getValue().toString());
        useRedpacketInput.setCustIdCardNo(et_customer_id_card.getValue().toString());
        useRedpacketInput.setSource(source);
        // An edit that did not come from query is sent as operType 2 with the audit id of
        // `redpacket`; all other submissions use operType 1.
        if(toEdit&&!isFromQuery) {
            useRedpacketInput.setOperType(2);
            useRedpacketInput.setAuditId(redpacket.getAuditId()+"");
        }else {
            useRedpacketInput.setOperType(1);
        }


        // The text fields are read only at this point, so any edits made during the upload are
        // still included.
        useRedpacketInput.setBankName(tv_bank_name.getText().toString());
        useRedpacketInput.setSubBankName(et_sub_bank_name.getValue().toString());
        useRedpacketInput.setBankCardNo(et_card_no.getValue().toString());
        useRedpacketInput.setBuildingNo(building_layout.getValue().toString());
        useRedpacketInput.setUnitNo(unit_no_layout.getValue().toString());
        useRedpacketInput.setHouseNo(house_no_layout.getValue().toString());
        useRedpacketInput.setRemark(tv_remark.getValue().toString());
        useRedpacketInput.setPurchaseFileUrlList(urlList);
        mPresenter.uploadCouponDetail(useRedpacketInput);
    }

    @Override
    public void success() {
        toShowToast("兑换信息提交成功");
        // Posts `CouponDetail2Query` so subscribers can react to the submission, then closes this
        // screen.
        EventBus.getDefault().post(new CouponDetail2Query());
        finish();
    }


    @Override
    public void onComplete() {
        // Closes the progress dialog opened either by the detail request or by the submission.
        super.onComplete();
        closeProgressDialog();
    }

    @Override
    public void failShow(String code, String message) {
        toShowToast(message);
    }

    @Override
    public void showToast(String message) {
        toShowToast(message);
    }

    @Override
    public void onFail(int erroCode, String message) {
        // Any failure reported here closes the activity without showing a message.
        finish();
    }
}
