/*
 * Draws an attachment message. The payload is typed as ImAttachmentInfo, and its file list is
 * shown in a vertical RecyclerView backed by ImAttachmentAdapter, which also routes item taps to
 * the business callback.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.ImAttachmentInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ImAttachementView extends BaseView{
    private ImAttachmentAdapter mAdapter;
    public ImAttachementView(Context context, ICustomMessageViewGroup parent, String data, IBusinessBack businessBack){
        super(context, parent, data, businessBack);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.im_layout_attachement, null, false);
        // If parsing failed, info is null and this line throws before anything is attached,
        // leaving the fallback view as the only content.
        ImAttachmentInfo fileinfo = (ImAttachmentInfo) info.getAttr();

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ImAttachmentAdapter(mContext, fileinfo.getFile_list(),businessBack);
        recyclerView.setAdapter(mAdapter);
        // Attached last, so parent only receives this layout once the list and adapter are fully
        // set up.
        parent.addMessageContentView(view);

    }


    @Override
    protected Type classOfName() {
        return new TypeToken<CustomMessageData<ImAttachmentInfo>>(){}.getType();
    }
}
