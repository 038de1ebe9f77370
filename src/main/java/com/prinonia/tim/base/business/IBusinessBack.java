/*
 * Implemented by the host screen. ChatLayoutHelper hands it to InputLayout, BusinessFragment and
 * CustomMessageDraw, which call back into it.
 */
package com.prinonia.tim.base.business;

import com.prinonia.tim.template.CustomMessageData;
import com.prinonia.tim.template.bean.ImEstateInfo;

import java.util.List;

/**
 * What the chat screens do when the user taps into IM content: a business shortcut, a custom
 * message card or an item inside it, or an input action.
 */
public interface IBusinessBack {

    void onAddHouse(List<ImEstateInfo> list);

    void onBatchReport(List<ImEstateInfo> list);

    /**
     * BusinessFragment calls this with the tapped shortcut, whose code says which action to take.
     */
    void onClickRecyclerView(BusinessInfo model);

    void onClickItem(int requestCode, Object object);

    void onClickView(CustomMessageData customMessageData);

    /**
     * code: 1 camera, 2 picture, 3 video, 4 text sent, 5 voice.
     */
    void onInputLayout(int code);
}
