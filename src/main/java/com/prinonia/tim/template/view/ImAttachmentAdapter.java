/*
 * Binds a list of files to RecyclerView rows that all use one row layout, held by BigViewHolder.
 * Each row shows the file name, plus a relative upload time and a formatted size when those
 * numbers are positive. It picks a thumbnail or icon from the type of the file URL and reports
 * taps to the callback with code 104, the same code CustomMessageDraw uses for attachment
 * messages. The list is held by reference and may be null, which counts as empty.
 */
package com.prinonia.tim.template.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prinonia.tim.R;
import com.prinonia.tim.base.business.IBusinessBack;
import com.prinonia.tim.template.bean.TimFileInfo;
import com.prinonia.tim.utils.DateTimeUtil;
import com.prinonia.tim.utils.FileUtil;
import com.prinonia.tim.utils.FormatUtils;

import java.util.List;

public class ImAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TimFileInfo> list;
    IBusinessBack mIBusinessBack;

    public ImAttachmentAdapter(Context context, List<TimFileInfo> info,IBusinessBack businessBack) {
        this.list = info;
        this.mContext = context;
        mIBusinessBack=businessBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so the row gets the RecyclerView's layout params.
        // There is a single row layout, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_layout_attachment_item, parent, false);
        return new BigViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this line is only reached with a real list.
        final TimFileInfo entity = list.get(position);

        BigViewHolder bigholder = (BigViewHolder) holder;
        bigholder.materials_title.setText(entity.getFile_name());

        // Rows are recycled, so the else branches clear the time and size text; otherwise a row
        // could show values from the file it held before.
        if(entity.getUpload_time()>0){
            bigholder.materials_time.setText(DateTimeUtil.getDynamicTime(entity.getUpload_time()));
        }else{
            bigholder.materials_time.setText("");
        }

        if(entity.getFile_size()>0){
            bigholder.materials_size.setText(FileUtil.FormetFileSize(entity.getFile_size()));
        }else{
            bigholder.materials_size.setText("");
        }

        // The type is judged from file_url, while an image's thumbnail comes from img_url. Word
        // and PDF files get fixed icons, and anything else gets the placeholder.
        switch (FormatUtils.getFileType(entity.getFile_url())){
            case IMG:
                Glide.with(mContext).load(entity.getImg_url())
                        .apply(new RequestOptions().placeholder(R.drawable.im_placeholder)).into(bigholder.materials_img);
                break;
            case WORD:
                bigholder.materials_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_doc));
                break;
            case PDF:
                bigholder.materials_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_pdf));
                break;
            default:
                bigholder.materials_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.im_placeholder));
                break;
        }

        bigholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mIBusinessBack != null ){
                    mIBusinessBack.onClickItem(104,entity);
                }

            }
        });

        // With three files, rows 0 and 1 show the divider and row 2 hides it.
        bigholder.im_house_down_line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the row's views once at creation, so binding does not repeat the lookups.
     */
    class BigViewHolder extends RecyclerView.ViewHolder {
        private ImageView materials_img;
        private TextView materials_title;
        private TextView materials_time;
        private TextView materials_size;
        private View im_house_down_line;

        public BigViewHolder(View v) {
            super(v);

            materials_img=v.findViewById(R.id.materials_img);
            materials_title=v.findViewById(R.id.materials_title);
            materials_time=v.findViewById(R.id.materials_time);
            materials_size=v.findViewById(R.id.materials_size);
            im_house_down_line=v.findViewById(R.id.im_house_down_line);
        }

    }

}
