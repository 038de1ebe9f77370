/*
 * Binds each group-send record to a row. The row shows a conditional date header, project and
 * receiver title, and a receiver list that collapses to one line and can be expanded. It also
 * shows the message text or a sized image, and a resend button. Rows are recycled, so each bind
 * resets line limits, visibility and the arrow icon before applying the item's data. The two
 * private helpers build the comma-joined receiver names and the image size.
 */
package com.evrivo.main.ui.tim.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrivo.main.R;
import com.evrivo.main.entity.GroupAssistantListEntity;
import com.quavanor.media.FddMedia;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity;
import com.quavanor.nh.ddxf.option.input.im.ReceiversInfo;
import com.prinonia.tim.template.bean.ImImgnfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GroupAssistantListAdapter extends BaseQuickAdapter<GroupAssistantListEntity, BaseViewHolder> {

    /**
     * Five minutes in milliseconds, the gap needed before a row repeats the date header.
     */
    private static final long  INTERVAL_FIVE_MINUTES = 5 * 60 * 1000;

    public GroupAssistantListAdapter(int layoutResId, List<GroupAssistantListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupAssistantListEntity item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        // The first row always shows its date. Later rows compare themselves with the item
        // directly above.
        if (helper.getAdapterPosition() >= 1) {
            GroupAssistantListEntity lastItem= getItem(helper.getAdapterPosition() - 1);
            if (lastItem != null) {
                // The difference is the previous item's time minus this one's. For example, 600000
                // ms shows the date, while 120000 ms or any negative difference hides it.
                if (lastItem.publishTime - item.publishTime >= INTERVAL_FIVE_MINUTES) {
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(item.publishTimeFormat);
                } else {
                    tvDate.setVisibility(View.GONE);
                }
            }
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(item.publishTimeFormat);
        }

        // The text is set on every bind; only visibility depends on the checks above.
        tvDate.setText(item.publishTimeFormat);
        TextView tvProject = helper.getView(R.id.tv_project);
        tvProject.setText(item.projectName);
        TextView tvReceiver = helper.getView(R.id.tv_receiver);
        tvReceiver.setText(item.receiverTitle);
        //接收方
        TextView tvReceiverName = helper.getView(R.id.tv_receiver_name);
        TextView tvReceiverNameHide = helper.getView(R.id.tv_receiver_name_hide);
        LinearLayout mLayoutArrow = helper.getView(R.id.ll_arrow_down);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // Reset to one line because a recycled view may still be expanded from an earlier item.
        tvReceiverName.setMaxLines(1);
        tvReceiverName.setText(parseReceiverName(item.receivers));
        tvReceiverNameHide.setText(parseReceiverName(item.receivers));
        // The hidden copy holds the same text. Posting runs the check after the pending layout
        // pass, when its line count reflects the measured width.
        tvReceiverNameHide.post(new Runnable() {
            @Override
            public void run() {
                // The arrow appears only when the full receiver list needs more than one line.
                // Otherwise it is hidden, and the visible text stays at one line.
                if (tvReceiverNameHide.getLineCount() > 1) {
                    tvReceiverName.setMaxLines(1);
                    mLayoutArrow.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.icon_arrow_down);
                    mLayoutArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticUtil.onEvent(mContext, "群发助手页_更多商户展开点击");
                            // Each click flips item.isExpand and switches between 100 lines with
                            // an up arrow and 1 line with a down arrow.
                            if (!item.isExpand) {
                                ivArrow.setImageResource(R.drawable.icon_arrow_up);
                                item.isExpand = true;
                                tvReceiverName.setMaxLines(100);
                            } else {
                                ivArrow.setImageResource(R.drawable.icon_arrow_down);
                                item.isExpand = false;
                                tvReceiverName.setMaxLines(1);
                            }
                        }
                    });
                } else {
                    mLayoutArrow.setVisibility(View.GONE);
                }
            }
        });

        //发送内容
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        // Clear both views first so a recycled row does not keep the previous item's text or
        // picture.
        tvContent.setText("");
        ivPicture.setVisibility(View.GONE);
        // The text is shown only when there is no image. With an image, tvContent stays empty and
        // only the picture is shown.
        if (item.images == null) {
            tvContent.setText(item.content);
            ivPicture.setVisibility(View.GONE);
        } else {
            // Resizes the existing layout params in place before loading the image URL with Glide.
            ivPicture.setLayoutParams(getImageParams(ivPicture.getLayoutParams(), item.images));
            ivPicture.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.images.getImg_url()).into(ivPicture);
        }
        // Opens a one-image preview of the item's image URL, starting at index 0.
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtil.onEvent(mContext, "群发助手页_图片预览点击");
                ArrayList<ImageMedia> imageMedias = new ArrayList<>();
                imageMedias.add(new ImageMedia(item.images.getImg_url()));
                FddMedia.get().preview(mContext, ImageDataPreviewActivity.class, imageMedias, 0);
            }
        });
        //再发一条
        TextView tvResend= helper.getView(R.id.tv_resend);
        // Resend opens the group chat page prefilled with this record's project, estate, receiver
        // title and receivers. The receivers are serialized to JSON with Gson.
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtil.onEvent(mContext, "群发助手页_再发一条点击");
                List<ReceiversInfo> receiverInfoList = new ArrayList<>();
                if (item.receivers != null) {
                    receiverInfoList.addAll(item.receivers);
                }
                ARouter.getInstance().build("/common/page/im_tx_chat_group")
                        .withLong("projectId", item.projectId)
                        .withString("projectName",item.projectName)
                        .withString("receiverTitle", item.receiverTitle)
                        .withString("receivers", new Gson().toJson(item.receivers))
                        .withBoolean("needToAgentList", true)
                        .withLong("estateId", item.estateId)
                        .navigation();
            }
        });
    }

    /**
     * 解析接收者
     */
    private String parseReceiverName(List<ReceiversInfo> receiveInfoList) {
        // A null or empty list yields an empty string.
        if (receiveInfoList == null || receiveInfoList.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(int index = 0; index < receiveInfoList.size(); index++) {
            ReceiversInfo receiversInfo = receiveInfoList.get(index);
            if (index == 0) {
                stringBuilder.append(receiversInfo.getFddName());
            } else {
                // Names are joined with a full-width comma, so receivers A, B and C give "A，B，C".
                stringBuilder.append("，" + receiversInfo.getFddName());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取图片的布局参数
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams layoutParams,
                                                  ImImgnfo block) {
        // A zero width or height sets only the height to 160 and leaves the width as it was.
        // Otherwise the longer side becomes 360 and the other is scaled with integer division:
        // 800x600 gives 360x270, 300x900 gives 120x360, and a square gives 360x360.
        if (block.getHeight() == 0 || block.getWidth() == 0) {
            layoutParams.height = 160;
        } else {
            if (block.getWidth() > block.getHeight()) {
                layoutParams.width = 360;
                layoutParams.height = block.getHeight() * 360 / block.getWidth();
            } else {
                layoutParams.width = block.getWidth() * 360 / block.getHeight();
                layoutParams.height = 360;
            }
        }
        return layoutParams;
    }
}
