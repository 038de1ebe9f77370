/*
 * Runs a group chat screen on top of an IM chat layout. At setup it checks the network and the IM
 * login, logging in with the stored id and signature if needed, and falls back to a retry dialog
 * on failure. Once logged in it wires the layout, the host activity's title bar and the message
 * click handlers, then asks the presenter for shortcuts, account info and the ticket list.
 * Presenter results come back through onSuccess and onFail, keyed by request code, and update the
 * call button and the notice bar. Shortcut taps, custom message taps and EventBus events route to
 * other screens or trigger a fresh data load.
 */
package com.evrivo.main.ui.tim.fragment;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.entity.TicketInfo;
import com.evrivo.main.entity.TimAccountInfo;
import com.evrivo.main.ui.tim.activity.ImRecommendFileListActivity;
import com.evrivo.main.ui.tim.activity.ImRecommendHouseListActivity;
import com.evrivo.main.ui.tim.activity.ImRecommendVideoListActivity;
import com.evrivo.main.ui.tim.activity.TimChatActivity;
import com.evrivo.main.ui.tim.data.ImTypeEnum;
import com.evrivo.main.ui.tim.helper.XfChatLayoutHelper;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.evrivo.main.ui.tim.widget.AccountDialog;
import com.quavanor.media.FddMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.dialog.BaseDialogFragment;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.dialog.TipDialog;
import com.quavanor.mobile.event.IMForceOfflineEvent;
import com.quavanor.mobile.event.TIMFriendshipEvent;
import com.quavanor.mobile.fragment.BaseFrameFragment;
import com.quavanor.mobile.iface.IResultImgFragment;
import com.quavanor.mobile.tim.TencentIMUtil;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.RegexUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity;
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper;
import com.prinonia.tim.FddTimUtil;
import com.prinonia.tim.base.IUIKitCallBack;
import com.prinonia.tim.base.business.BusinessInfo;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.ChatLayout;
import com.prinonia.tim.modules.chat.GroupChatManagerKit;
import com.prinonia.tim.modules.chat.base.ChatInfo;
import com.prinonia.tim.modules.chat.layout.message.MessageLayout;
import com.prinonia.tim.modules.message.MessageInfo;
import com.prinonia.tim.modules.message.MessageInfoUtil;
import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.ImEstateInfo;
import com.prinonia.tim.template.bean.ImImgTextInfo;
import com.prinonia.tim.template.bean.ImImgnfo;
import com.prinonia.tim.template.bean.ImReportInfo;
import com.prinonia.tim.template.bean.TimFileInfo;
import com.prinonia.tim.utils.InputMoreClick;
import com.prinonia.tim.utils.NetWorkUtils;
import com.tencent.imsdk.TIMCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's view, the chat helper's business callback, the input panel's more-click
 * target and the receiver of picked images, so most entry points here are callbacks fired by those
 * collaborators.
 */
public class ChatFragment extends BaseFrameFragment<TimPresenter, TimModel> implements ITimContract.View, IBusinessBack, InputMoreClick, IResultImgFragment {

    private ChatLayout mChatLayout;
    /**
     * Filled from the fragment arguments in initExtras; its id serves as the group id for every
     * presenter call and analytics event, so it must be set before initImViews runs.
     */
    ChatInfo mChatInfo;
    private XfChatLayoutHelper mChatLayoutHelper;
    /**
     * Set only when request 101 succeeds with data; until then the title bar call button's click
     * does nothing.
     */
    TimAccountInfo mTimAccountInfo;
    /**
     * Last ticket list from request 103; only its first entry is shown in the notice bar.
     */
    private List<TicketInfo> mTicketList;

    @Override
    public int getViewById() {
        return R.layout.tim_chat_fragment;
    }

    /**
     * Each run looks the layout up again, so the retry dialog can call this method to start the
     * whole connect flow over.
     */
    @Override
    public void initViews() {
        mChatLayout = (ChatLayout) getViewById(R.id.chat_layout);
        if (mChatLayout != null) {
            // The chat layout's own title bar is hidden because the title and call button live on
            // the host activity's title bar.
            mChatLayout.getTitleBar().setVisibility(View.GONE);
        }
        if (!NetWorkUtils.IsNetWorkEnable(getActivity())) {
            imLoginDialog();
        } else {
            if (FddTimUtil.getInstance().timIsLogin()) {
                initImViews();
            } else {
                // The login callback is cleared on both the error and the success path, so a later
                // login does not reuse this one.
                TencentIMUtil.Companion.timLogin(UserSpManager.getInstance(getActivity()).getTimId(), UserSpManager.getInstance(getActivity()).getTimSig(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        TencentIMUtil.Companion.setLoginCallback(null);
                        imLoginDialog();
                    }

                    @Override
                    public void onSuccess() {
                        initImViews();
                        TencentIMUtil.Companion.setLoginCallback(null);
                    }
                });
            }
        }
    }

    /**
     * Any exception while building or showing the dialog, for example when the fragment is no
     * longer attached, is swallowed and no dialog appears.
     */
    private void imLoginDialog() {
        try {
            new ConfirmDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setSubmitText("确定")
                    .setCancelText("关闭")
                    .setContent("IM 链接失败，请检查您的网络链接可用后再重新链接")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm retries the full network check and login by calling
                            // initViews again.
                            initViews();
                        }
                    })
                    .setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes the host activity, so the user cannot stay on a chat
                            // that has no connection.
                            getActivity().finish();
                        }
                    })
                    .create().show(getActivity().getSupportFragmentManager(), "login—im");
        } catch (Exception e) {
        }
    }

    /**
     * Becomes true only at the very end of initImViews, so repeated calls after a successful setup
     * return at once and do not register listeners twice.
     */
    private boolean isFrist = false;

    public void initImViews() {
        if (isFrist) {
            return;
        }
        if (mChatLayout == null) {
            return;
        }
        // Default setup must come first; the helper then gets this fragment as its business
        // callback before it customizes the layout, so shortcut clicks reach onClickRecyclerView.
        mChatLayout.initDefault();
        mChatLayoutHelper = new XfChatLayoutHelper();
        mChatLayoutHelper.mIBusinessBack = this;
        mChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout);

        // Points the input panel's extra actions at onInputLayout, onPhoneCallBack and
        // onameraACallBack.
        mChatLayout.getInputLayout().mInputMoreClick = this;


        GroupChatManagerKit.getInstance().setChangeRead(false);

        /**
         * 聊天面板根据聊天信息初始化
         */
        mChatLayout.setChatInfo(mChatInfo);


        // A known chat name is shown at once; otherwise the group info is loaded asynchronously
        // and the title is taken from the provider's group name when it arrives.
        if (!TextUtils.isEmpty(mChatInfo.getChatName())) {
            if (getActivity() instanceof TimChatActivity) {
                TitleBar titleBar = ((TimChatActivity) getActivity()).getTitleBar();
                if (titleBar != null) {
                    titleBar.setTitleText(mChatInfo.getChatName());
                }
            }
        } else {
            GroupChatManagerKit.getInstance().getProvider().loadGroupInfo(mChatInfo.getId(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    if (getActivity() instanceof TimChatActivity) {
                        TitleBar titleBar = ((TimChatActivity) getActivity()).getTitleBar();
                        if (titleBar != null) {
                            titleBar.setTitleText(GroupChatManagerKit.getInstance().getProvider().getmGroupInfo().getGroupName());
                        }
                    }
                }

                // On failure the title is left unchanged.
                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });

        }
        if (getActivity() instanceof TimChatActivity) {
            TitleBar titleBar = ((TimChatActivity) getActivity()).getTitleBar();
            if (titleBar != null) {
                // The call button starts hidden; onSuccess for request 101 shows it once a phone
                // number exists.
                titleBar.mTvRightSecondary.setVisibility(View.GONE);
                titleBar.mTvRightSecondary.setOnClickListener(view -> {
                    StatisticUtil.onEventParams(getActivity(), "1012_message_call_click", "groupId", mChatInfo.getId());

                    if (mTimAccountInfo != null) {
                        // With no service mobile a confirm dialog offers to call the agent, for
                        // example the agent's name followed by the number formatted by zpPhone;
                        // with a service mobile the AccountDialog is shown instead.
                        if (StringUtils.isNull(mTimAccountInfo.getServiceMobile())) {
                            new ConfirmDialog.Builder(getActivity())
                                    .setTitle("经纪人")
                                    .setSubmitText("拨打")
                                    .setContent(mTimAccountInfo.getAgentName() + "： " + ((StringUtils.zpPhone(mTimAccountInfo.getAgentMobile()))))
                                    .setOnConfirmListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StatisticUtil.onEventParams(getActivity(), "1012_message_callAgent_click", "groupId", mChatInfo.getId());
                                            AndroidUtils.call(getActivity(), mTimAccountInfo.getAgentMobile());
                                        }
                                    })
                                    .create().show(getActivity().getSupportFragmentManager(), "delImg");
                        } else {
                            new AccountDialog.Builder(getActivity())
                                    .setTimAccountInfo(mTimAccountInfo)
                                    .setGroupId(mChatInfo.getId())
                                    .create().show(getActivity().getSupportFragmentManager(), "imImg");
                        }

                    }
                });

            }
        }


        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //因为adapter中第一条为空消息，位置需要减一
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // Returns early for a message without an underlying IM message; no other action is
            // taken either way.
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null || messageInfo.getTIMMessage() == null) {
                    return;
                }
            }

            @Override
            public void onReSendMessage(View view, int position, final MessageInfo messageInfo) {
                // After confirmation the same message object is sent again with the retry flag set
                // to true.
                new ConfirmDialog.Builder(getActivity())
                        .setContent("重发该消息？")
                        .setSubmitText("重发")
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mChatLayout.sendMessage(messageInfo, true);
                            }
                        })
                        .create().show(getActivity().getSupportFragmentManager(), "delImg");
            }

            @Override
            public void onClickItemClick(MessageInfo info) {
                // Messages of type 32 are previewed as a single image built from their data path,
                // opened at index 0.
                if (32 == info.getMsgType()) {
                    ArrayList<ImageMedia> list = new ArrayList<>();
                    list.add(new ImageMedia(info.getDataPath()));
                    FddMedia.get().preview(getActivity(), ImageDataPreviewActivity.class, list, 0);
                }
            }
        });
        StatisticUtil.onEventParams(getActivity(), "会话详情页", "groupId", mChatInfo.getId());
        // Data loading starts only after every listener is in place, so results arriving in
        // onSuccess find the helper and the layout ready.
        initImViewsValue();

        isFrist = true;

    }

    public void initImViewsValue() {
        // The shortcut query runs only here, once per setup, while the account and ticket queries
        // also run on every refresh.
        mPresenter.queryShortcuts(0);
        refeshData();
    }

    /**
     * Also called after a work order is sent and on friendship events, so the call button and the
     * notice bar follow server-side changes.
     */
    private void refeshData() {
        mPresenter.queryAccountInfo(mChatInfo.getId());
        mPresenter.queryTicketList(mChatInfo.getId(), 2);
    }

    @Override
    public void initExtras() {
        // The arguments must carry a serializable ChatInfo under "chatInfo"; initImViews reads its
        // name and id without a null check.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
    }

    @Override
    public void initEvent() {
    }

    /**
     * Dispatches on request code: 100 feeds the shortcut list into the message layout, 101 stores
     * account info, 203 confirms a sent work order, 103 fills the notice bar and 104 opens the
     * work order dialog.
     */
    @Override
    public void onSuccess(int requestCode, String msg, Object obj) {
        if (requestCode == 100) {
            List list = (List) obj;
            mChatLayoutHelper.initMessageLayout(mChatLayout, list, "想发送");

        } else if (requestCode == 101) {
            if (obj != null) {
                mTimAccountInfo = (TimAccountInfo) obj;
                //有可拨打的号码时才显示客服按钮
                if (getActivity() instanceof TimChatActivity) {
                    TitleBar titleBar = ((TimChatActivity) getActivity()).getTitleBar();
                    if (titleBar != null) {
                        // The button is hidden only when both numbers are empty; for example an
                        // empty service mobile with an agent mobile still shows it, and its click
                        // then takes the agent dialog branch.
                        if (StringUtils.isNull(mTimAccountInfo.getServiceMobile()) &&
                                StringUtils.isNull(mTimAccountInfo.getAgentMobile())) {
                            titleBar.mTvRightSecondary.setVisibility(View.GONE);
                        } else {
                            titleBar.mTvRightSecondary.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if (requestCode == 203) {
            showToast("发送工单成功");
            // Refreshes so the notice bar picks up the newly created ticket.
            refeshData();
        } else if (requestCode == 103) {
            if (obj != null) {
                mTicketList = (List<TicketInfo>) obj;
                // A non-empty list pins a notice for the first ticket with its service name and
                // mobile; an empty or null result clears the texts and turns off always-show.
                if (mTicketList.size() > 0) {
                    setNoticeLayout("商服工单  " + mTicketList.get(0).getServiceName(), mTicketList.get(0).getServiceMobile(), "未跟进", true);
                } else {
                    setNoticeLayout("", "", "", false);
                }
            } else {
                setNoticeLayout("", "", "", false);
            }
        } else if (requestCode == 104) {
            showServerDialog();
        }
    }


    @Override
    public void onComplete(int requestCode) {

    }

    @Override
    public void onFail(int requestCode, int errorCode, String msg) {
        // Failures on 101 are silent; 102, 203 and 104 show the server message, and other codes
        // are ignored.
        if (requestCode == 101) {

        } else if (requestCode == 102) {
            toShowToast(msg);
        } else if (requestCode == 203) {
            toShowToast(msg);
        } else if (requestCode == 104) {
            toShowToast(msg);
        }
    }

    /**
     * No-op; house additions are not handled on this screen.
     */
    @Override
    public void onAddHouse(List<ImEstateInfo> list) {

    }

    /**
     * No-op; batch reports are not handled on this screen.
     */
    @Override
    public void onBatchReport(List<ImEstateInfo> list) {

    }

    @Override
    public void onClickRecyclerView(BusinessInfo model) {
        try {
            // The business code is a string parsed to an int and mapped to ImTypeEnum; a code that
            // is not a number throws and is logged by the catch, while an unknown value or a
            // detached activity is ignored.
            ImTypeEnum ite = ImTypeEnum.get(Integer.valueOf(model.getCode()));
            if (ite != null && getActivity() != null) {
                switch (ite) {
                    case RECOMMEND_HOUSE:
                        StatisticUtil.onEventParams(getActivity(), "1012_message_recommendRealEstate_click", "groupId", mChatInfo.getId());
                        ImRecommendHouseListActivity.Companion.toHere(getActivity(), mChatInfo.getId());
                        break;
                    case PROJECT_VIDEO:
                        StatisticUtil.onEventParams(getActivity(), "1012_message_propertyVideo_click", "groupId", mChatInfo.getId());
                        ImRecommendVideoListActivity.Companion.toHere(getActivity(), mChatInfo.getId());
                        break;
                    case PROJECT_ATTACH:
                        StatisticUtil.onEventParams(getActivity(), "1012_message_projectInformation_click", "groupId", mChatInfo.getId());
                        ImRecommendFileListActivity.Companion.toHere(getActivity(), mChatInfo.getId());
                        break;
                    case GUIDE:
                        StatisticUtil.onEventParams(getActivity(), "1012_message_lottery_click", "groupId", mChatInfo.getId());
                        // GUIDE sends its own numeric code to the presenter with no extra payload
                        // instead of opening a list screen.
                        mPresenter.sendRecommendList(mChatInfo.getId(), Integer.parseInt(model.getCode()), null);
                        break;
                    case CONTACT_AGENT:
                        StatisticUtil.onEventParams(getActivity(), "1012_message_contactService_click", "groupId", mChatInfo.getId());
                        // Only asks the server whether contact is allowed; success arrives as
                        // request 104, which opens the work order dialog.
                        mPresenter.canContactServer(mChatInfo.getId());
                        break;
                    case AUTO_IM:
                        StatisticUtil.onEventParams(getActivity(), "1012_message_AutoReply_click", "groupId", mChatInfo.getId());
                        ARouter.getInstance().build("/project/page/im_faq_list")
                                .withString("cloudGroupId", mChatInfo.getId())
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Builds the work order dialog from a custom layout with a live character counter under the
     * text field.
     */
    private void showServerDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_server_work_order, null, false);
        EditText etContent = inflate.findViewById(R.id.et_content);
        TextView tvNumber = inflate.findViewById(R.id.tv_number);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw, untrimmed length out of 50; typing "hello" gives
                // "5/50" and clearing the field gives "0/50".
                if (TextUtils.isEmpty(s.toString())) {
                    tvNumber.setText("0/50");
                } else {
                    tvNumber.setText(s.toString().length() + "/50");
                }
            }
        });

        TipDialog dialog = new TipDialog.Builder(getActivity())
                .setCustomerView(inflate)
                .setSubmitText("发送")
                .noMargin()
                .showCancel(true)
                .cancelOutside(false)
                .setConfirmDismissByParent(false)
                .setOnSubmitWithDialogListener(new TipDialog.onSubmitWithDialogListener() {
                    @Override
                    public void onSubmit(@NotNull BaseDialogFragment dialog) {
                        String s = etContent.getText().toString().trim();
                        // The text is trimmed and must be non-empty and not whitespace only before
                        // the work order is sent with the stored user name.
                        if (!TextUtils.isEmpty(s) && !RegexUtils.isMatch(s, "^[\\s]*$")) {
                            StatisticUtil.onEventParams(getActivity(), "会话详情页_想发送_联系商服弹窗_确定点击", "groupId", mChatInfo.getId());
                            mPresenter.addWorkOrderToServer(mChatInfo.getId(), UserSpManager.getInstance(getActivity()).getUserName(), s);
                            dialog.dismissAllowingStateLoss();
                        } else {
                            showToast("请输入工单内容");
                        }
                    }
                })
                .create();

        // The dialog's class name doubles as the fragment tag.
        String simpleName = dialog.getClass().getSimpleName();
        dialog.show(getFragmentManager().beginTransaction(), simpleName);
    }

    /**
     * These request codes come from the chat helper's item clicks, separate from the presenter
     * codes in onSuccess: 103 opens a project detail by project id and 104 opens a file page with
     * its url and name.
     */
    @Override
    public void onClickItem(int requestCode, Object object) {
        if (requestCode == 103) {
            ImEstateInfo info = (ImEstateInfo) object;
            ARouter.getInstance().build("/project/page/project_detail")
                    .withInt("projectId", info.getProject_id())
                    .navigation();
        } else if (requestCode == 104) {
            TimFileInfo info = (TimFileInfo) object;
            ARouter.getInstance().build("/common/page/im_tx_openfile")
                    .withString("url", info.getFile_url())
                    .withString("title", info.getFile_name())
                    .navigation();
        }
    }


    /**
     * Custom message types 102 and 101 open the URL carried in their payload, the latter also
     * logging an analytics event; type 105 previews its image URL as a single image.
     */
    @Override
    public void onClickView(CustomMessageData customMessageData) {
        if (customMessageData.getType() == 102) {
            openUrl(((ImImgTextInfo) customMessageData.getAttr()).getUrl());
        } else if (customMessageData.getType() == 101) {
            openUrl(((ImReportInfo) customMessageData.getAttr()).getUrl());
            StatisticUtil.onEventParams(getActivity(), "会话详情页_经纪人发的_报备单点击", "groupId", mChatInfo.getId());
        } else if (customMessageData.getType() == 105) {
            ImImgnfo info = ((ImImgnfo) customMessageData.getAttr());
            ArrayList<ImageMedia> list = new ArrayList<>();
            list.add(new ImageMedia(info.getImg_url()));
            FddMedia.get().preview(getActivity(), ImageDataPreviewActivity.class, list, 0);
        }
    }

    /**
     * Empty URLs are ignored; any URL starting with "http", so https too, goes to the router
     * unchanged.
     */
    private void openUrl(String url) {
        if (!StringUtils.isNull(url)) {
            if (url.startsWith("http")) {
                ARouterUtils.INSTANCE.filterRouter(getActivity(), url);
            } else {
                // Video links are turned into a native video page using the videoId and projectId
                // query parameters; a missing or non-numeric parameter throws, nothing opens, and
                // the method returns either way.
                if (url.indexOf("open_xf_estate_video") >= 0) {
                    try {
                        Uri uri = Uri.parse(url);
                        ARouter.getInstance().build("/project/page/house_video_detail")
                                .withInt("videoId", Integer.parseInt(uri.getQueryParameter("videoId")))
                                .withInt("projectId", Integer.parseInt(uri.getQueryParameter("projectId")))
                                .navigation();
                    } catch (Exception e) {
                    }

                    return;
                }

                if (url.indexOf("fdd-im://open_h5?url=") >= 0) {
                    url = url.replace("fdd-im://open_h5?url=", "");
                } else if (url.indexOf("open_xf_report_detail") >= 0) {
                    // Renames the path and two parameters, so
                    // "open_xf_report_detail?xfEstateId=5&bCustomerId=9" becomes
                    // "agent-xf/customer_detail?houseId=5&customerId=9"; none of the three
                    // patterns holds regex metacharacters, so replaceAll acts as a plain replace.
                    url = url.replaceAll("open_xf_report_detail", "agent-xf/customer_detail")
                            .replaceAll("xfEstateId", "houseId")
                            .replaceAll("bCustomerId", "customerId");
                }
                ARouterUtils.INSTANCE.filterRouter(getActivity(), url);
            }
        }
    }

    @Override
    protected boolean isEventBusEnable() {
        // Turns on EventBus registration so the two subscriber methods below receive events.
        return true;
    }

    @Override
    public void onInputLayout(int code) {

        if (code == 1) {
            StatisticUtil.onEventParams(getActivity(), "1012_message_addPhotograph_click", "groupId", mChatInfo.getId());
        } else if (code == 3) {
            StatisticUtil.onEventParams(getActivity(), "1012_message_addVideo_click", "groupId", mChatInfo.getId());
        } else if (code == 2) {//照片
            TencentIMUtil.Companion.setCanLoginOut(false);
            StatisticUtil.onEventParams(getActivity(), "1012_message_addPicture_click", "groupId", mChatInfo.getId());
        } else if (code == 4) {
            StatisticUtil.onEventParams(getActivity(), "会话详情页_操作_发送文字", "groupId", mChatInfo.getId());
        } else if (code == 5) {
            StatisticUtil.onEventParams(getActivity(), "1012_message_voice_click", "groupId", mChatInfo.getId());
        }

    }

    /**
     * Relies on the helper created in initImViews; called before that, noticeLayout cannot be
     * reached.
     */
    private void setNoticeLayout(String content, final String mobile, String status, boolean alwaysShow) {

        mChatLayoutHelper.noticeLayout.alwaysShow(alwaysShow);

        mChatLayoutHelper.noticeLayout.getContent().setText(content);
        mChatLayoutHelper.noticeLayout.getContentExtra().setText(mobile);
        mChatLayoutHelper.noticeLayout.getStatus().setText(status);
        // The click dials the mobile captured at this call; when the notice is cleared an empty
        // number is still attached.
        mChatLayoutHelper.noticeLayout.getContentExtra().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidUtils.call(getActivity(), mobile);
            }
        });
    }


    /**
     * Runs on the main thread and opens the offline page when the IM session is forced offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forceOfflineEvent(final IMForceOfflineEvent event) {
        ARouter.getInstance().build("/common/page/im_offline").navigation();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tIMFriendshipEvent(final TIMFriendshipEvent event) {
        // Friendship changes reload account info and tickets only; the shortcuts are not queried
        // again.
        refeshData();
    }

    /**
     * Delegates to the host activity's picker, allowing up to 9 images with the boolean option
     * off; nothing happens in another host or when no picker exists.
     */
    @Override
    public void onPhoneCallBack() {
        if (getActivity() instanceof TimChatActivity) {
            ImagePickerHelper imagePickerHelper = ((TimChatActivity) getActivity()).getImagePickerHelper();
            if (imagePickerHelper != null) {
                imagePickerHelper.startMultiChoiceImage(getActivity(), 9, false);
            }

        }
    }

    /**
     * Opens the camera through the same host-owned picker, with the same guards.
     */
    @Override
    public void onameraACallBack() {
        if (getActivity() instanceof TimChatActivity) {
            ImagePickerHelper imagePickerHelper = ((TimChatActivity) getActivity()).getImagePickerHelper();
            if (imagePickerHelper != null) {
                imagePickerHelper.startCamera(getActivity());
            }
        }
    }

    /**
     * Hides the keyboard, then builds and sends one image message per picked file; an empty list
     * sends nothing, and images are skipped when the input layout has no message handler.
     */
    @Override
    public void handleResult(List<ImageMedia> list) {

        mChatLayout.getInputLayout().hideSoftInput();

        for (ImageMedia media : list) {
            MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(media.path)), true);
            if (mChatLayout.getInputLayout().mMessageHandler != null) {
                mChatLayout.getInputLayout().mMessageHandler.sendMessage(info);
            }
        }
    }
}
