/*
 * Grid adapter for local videos that loads each thumbnail with Glide from its file path and shows
 * the duration as minutes:seconds. One video can be marked as selected, and its cell gets the
 * selected tag background while all other cells get the plain one.
 */
package com.evrivo.project.husecircle.adapter

import android.net.Uri

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.nh.ddxf.pojo.project.NativeVideoVo

import kotlinx.android.synthetic.main.item_video_grid.view.*

import java.io.File

class SelectVideoAdapter(mData: List<NativeVideoVo>) : BaseQuickAdapter<NativeVideoVo, BaseViewHolder>(
    R.layout.item_video_grid,mData) {

    private var mSelectVideo : NativeVideoVo? = null

    override fun convert(helper: BaseViewHolder, item: NativeVideoVo) {
        helper.itemView.apply {
            // The selected video is matched with indexOf, so the first item in mData equal to it
            // is the one highlighted.
            if(mSelectVideo != null && helper.adapterPosition == mData.indexOf(mSelectVideo!!)){
                select_view.setBackgroundResource(R.drawable.ic_video_grid_tag_select)
            } else {
                select_view.setBackgroundResource(R.drawable.ic_video_grid_tag)
            }
            Glide.with(context).load(Uri.fromFile(File(item.path))).into(iv_video_thumbnail)
            tv_video_duration.text = DateUtils.getDateFromTimestamp(item.duration,"mm:ss")
        }

    }

    /**
     * Rebinding every cell clears the old highlight and draws the new one.
     */
    fun setSelectVideo(video : NativeVideoVo){
        mSelectVideo = video
        notifyDataSetChanged()
    }

    /**
     * Returns 0 when mData is null instead of throwing.
     */
    fun getDataCount() :Int{
        if(mData == null)
            return 0
        return mData.size
    }

    fun clear(){
        mData?.clear()
    }

}
