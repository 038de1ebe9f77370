/*
 * Declares the model, presenter and view roles for loading a project list by a long id: the
 * presenter asks the model for a Flowable of ProjectListOutput and hands the unwrapped result to
 * showProjectList.
 */
package com.evrivo.main.logic.housecondition;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.house.ProjectListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IHouseListByBranchContract {
    interface Model extends BaseModel{
        Flowable<CommonResponse<ProjectListOutput> > getProjectList(long userId);
    }

    abstract class Presenter extends BasePresenter<Model, View>{
       /**
        * Package-private, so an implementing presenter has to sit in this package.
        */
       abstract void getProjectList(long userId);
    }

    interface View extends BaseView{

        void showProjectList(ProjectListOutput projectList);
    }
}
