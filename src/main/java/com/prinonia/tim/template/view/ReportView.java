/*
 * Builds the content of a report chat message: a title followed by one inflated row per key/value
 * pair. The constructor finds the row container first and keeps it in a field, because
 * initItemView appends to it. The card is then added to the message container, and tapping
 * anywhere on it forwards the parsed message to the callback. classOfName names ImReportInfo as
 * the attribute type.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.ImReportInfo;
import com.prinonia.tim.template.bean.KeyInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ReportView extends BaseView {
    private LinearLayout kv_list;

    public ReportView(Context context, ICustomMessageViewGroup parent, String data,
                       IBusinessBack businessBack) {
        super(context, parent, data, businessBack);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.im_layout_report, null, false);
        // Must be assigned before initItemView runs, since rows are added to this container.
        kv_list=(LinearLayout) contentView.findViewById(R.id.kv_list);

        ImReportInfo report = (ImReportInfo) info.getAttr();
        setTextHtml((TextView) contentView.findViewById(R.id.kv_title), report.getTitle());
        initItemView(report);
        parent.addMessageContentView(contentView);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != businessBack) {
                    businessBack.onClickView(info);
                }
            }
        });

    }

    /**
     * A null report or a null or empty pair list adds no rows, so only the title shows.
     */
    private void initItemView(ImReportInfo report) {
        if (report==null||report.getKv_list() == null||report.getKv_list().size()<=0){
            return;
        }
        for (KeyInfo keyInfo : report.getKv_list()) {
            // Each pair gets its own row view, inflated with no parent and then added to the
            // container.
            View itemView = View.inflate(mContext, R.layout.im_layout_report_item,null);
            // The key gets a trailing colon, so "Area" shows as "Area:". Concatenating with ""
            // turns the value into text whatever its type.
            setTextHtml((TextView) itemView.findViewById(R.id.tv_key), keyInfo.getKey()+":");
            setTextHtml((TextView) itemView.findViewById(R.id.tv_value), keyInfo.getValue()+"");
            kv_list.addView(itemView);
        }
    }

    /**
     * Returns the generic type CustomMessageData<ImReportInfo>, matching the cast in the
     * constructor.
     */
    @Override
    protected Type classOfName() {
        return new TypeToken<CustomMessageData<ImReportInfo>>() {
        }.getType();
    }


}
