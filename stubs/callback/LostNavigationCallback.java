// Stand-in for the app's ARouter navigation callback (package callback, not among the app's sources): a route that ARouter cannot find is announced with a LostNavEvent, which the main screen turns into a "跳转失败" toast.
package callback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.quavanor.mobile.event.LostNavEvent;

import org.greenrobot.eventbus.EventBus;

public class LostNavigationCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        EventBus.getDefault().post(new LostNavEvent());
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
    }
}
