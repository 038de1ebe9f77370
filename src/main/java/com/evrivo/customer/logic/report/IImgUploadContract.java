/*
 * Extends the report contract with image-upload view callbacks that name the picker an upload came
 * from and carry the resulting URL list.
 */
package com.evrivo.customer.logic.report;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;

import java.util.List;

public interface IImgUploadContract extends IReportContract {

    interface View extends IReportContract.View {
        void uploadImgSucceed(ImagePickerLayout choseImg, List<String> imgUrl);
        void uploadImgFailed(ImagePickerLayout choseImg, List<String> imgUrl);
    }

    public abstract class Presenter extends BasePresenter<IReportContract.Model, View> {

    }
}
