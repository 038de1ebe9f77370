/*
 * Draws an estate message. The payload is typed as ImHouseInfo, and its estate list feeds a
 * vertical RecyclerView through ImHouseAdapter. The add-estate and batch-report controls forward
 * that same list to the business callback.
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
import com.prinonia.tim.template.bean.ImHouseInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HouseView extends BaseView {
    private ImHouseAdapter mAdapter;
    public HouseView(Context context, ICustomMessageViewGroup parent, String data, int appType,IBusinessBack businessBack){
        super(context, parent, data,businessBack);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.im_layout_house, null, false);
        // A missing estate list makes the code below throw, which CustomMessageDraw turns into its
        // fallback view.
        ImHouseInfo houseInfo = (ImHouseInfo) this.info.getAttr();

        RecyclerView recyclerView = view.findViewById(R.id.recycler_hosue);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ImHouseAdapter(mContext, houseInfo.getEstate_list(),businessBack);
        recyclerView.setAdapter(mAdapter);

        // Three estates with appType 0 keep the button area and its divider. One estate, or any
        // count with appType 1, hides both.
        if( houseInfo.getEstate_list().size() == 1 || appType == 1 ){

            view.findViewById(R.id.im_house_button).setVisibility(View.GONE);
            view.findViewById(R.id.im_house_line).setVisibility(View.GONE);
        }
        parent.addMessageContentView(view);

        //添加更多楼盘
        view.findViewById(R.id.add_house).setVisibility(View.GONE);
        // Attached although the control is hidden just above. A tap hands this message's estate
        // list to onAddHouse and is skipped when no callback was given.
        view.findViewById(R.id.add_house).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mIBusinessBack != null ){
                    mIBusinessBack.onAddHouse(houseInfo.getEstate_list());
                }
            }
        });

        //批量报备
        view.findViewById(R.id.house_batch_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch report receives the full estate list of this message; without a callback
                // the tap does nothing.
                if( mIBusinessBack != null ){
                    mIBusinessBack.onBatchReport(houseInfo.getEstate_list());
                }
            }
        });

    }


    @Override
    protected Type classOfName() {
        return new TypeToken<CustomMessageData<ImHouseInfo>>(){}.getType();
    }
}
