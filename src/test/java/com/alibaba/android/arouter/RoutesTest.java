/*
 * Checks the routes the app registers with ARouter under Robolectric. A deep link sent through
 * ARouterUtils must start the mapped activity with its query value injected as a field. An unknown
 * path must reach LostNavEvent subscribers on the default EventBus and open nothing. A provider
 * must be the same instance whether it is looked up by path or by interface.
 */
package com.alibaba.android.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.push.PushProvider;
import com.evrivo.main.push.PushProviderImpl;
import com.evrivo.order.income.IncomeRejectListActivity;
import com.quavanor.mobile.event.LostNavEvent;
import com.quavanor.mobile.utils.ARouterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route table as the app's start hands it to ARouter: screens by path with their extras, providers, lost routes. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void aLinkOpensItsScreenWithTheQueryExtraInjected() {
        Application app = RuntimeEnvironment.getApplication();

        ARouterUtils.INSTANCE.filterRouter(app, "fdd-ddxf:/receivable_confirmation_reject_list?projectId=42");
        // Runs whatever the router posted to the main looper before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity takes the Intent off the shadow's queue, so a later call does not
        // see it again.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomeRejectListActivity.class.getName(), intent.getComponent().getClassName());
        IncomeRejectListActivity screen = Robolectric.buildActivity(IncomeRejectListActivity.class, intent).setup().get();
        // The link's projectId=42 must arrive in the long field once the activity is set up.
        assertEquals(42L, screen.mProjectId);
    }

    @Test
    public void aPathNoRouteHoldsTakesTheLostBranch() {
        Application app = RuntimeEnvironment.getApplication();
        LostCatcher catcher = new LostCatcher();
        // The catcher is registered only for this test. The finally block unregisters it even if a
        // call throws, so events from other tests are not counted.
        EventBus.getDefault().register(catcher);
        try {
            ARouterUtils.INSTANCE.redirectUrl(app, "/order/page/no_such_page");
            // A link has no callback and the app gives no DegradeService: nothing opens.
            ARouterUtils.INSTANCE.filterRouter(app, "fdd-ddxf:/order/page/no_such_page");
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // The two calls together must post exactly one LostNavEvent. Default EventBus delivery
        // runs on the posting thread, so the count is already final here.
        assertEquals(1, catcher.lost);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void thePushProviderIsFoundByItsPathAndItsInterface() {
        Object byPath = ARouter.getInstance().build("/common/page/provider_push").navigation();

        assertTrue(byPath instanceof PushProviderImpl);
        // assertSame holds only if the router hands out one cached provider instance for both
        // lookups.
        assertSame(byPath, ARouter.getInstance().navigation(PushProvider.class));
    }

    public static class LostCatcher {
        int lost;

        @Subscribe
        public void onLost(LostNavEvent event) {
            lost++;
        }
    }
}
