/*
 * Reports this device's push client id to the backend. getPushService builds a Retrofit
 * PushService from the common base URL and headers. updateToken fills a DeviceReportInput and
 * passes the resulting Flowable, with the caller's callback, to the base class's addNewFlowable.
 */
package com.evrivo.main.push;

import android.text.TextUtils;
import android.util.Log;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.net.BaseHttpModel;
import com.quavanor.mobile.utils.NetworkUtils;
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;

public class PushModel extends BaseHttpModel {


    public PushService getPushService(){
        return NetworkUtils.getInstance().configRetrofit(PushService.class,
                CommonConstant.getInstance().getUrl(),
                CommonConstant.getInstance().getHeader());
    }

    public void updateToken(byte osType,String cliendid,IRequestResult<Integer> smartCall){
        DeviceReportInput input=new DeviceReportInput();
        input.setOsType(osType);
        input.setStatus((byte)1);
        input.setClientId(cliendid);
        // An empty or null client id sends no request from here.
        if(!TextUtils.isEmpty(cliendid)) {
            addNewFlowable(getPushService().postPush(input), smartCall);
            Log.d("PushModel","upload push id:"+cliendid+"--"+osType);
        }
    }



}
