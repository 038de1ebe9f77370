/*
 * Feeds server-style deep links through ARouterUtils.filterRouter and checks that each one lands
 * on the right placeholder activity with the expected texts. follow replays the captured intent
 * into a built activity. text reads one view by id, while hasText searches a whole subtree because
 * the state message sits somewhere inside the state layout.
 */
package com.evrivo.main.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evrivo.main.R;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the placeholder pages that server links open (/app_empty, /app_no_data, /function_unopen). */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderPagesTest {

    /**
     * No stub server is started; every expected text comes either from the link's query or from
     * the page itself.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T follow(String link, Class<T> type) {
        // The title and emptyText query values must reach the page through this call, as the
        // assertions below check.
        ARouterUtils.INSTANCE.filterRouter(app, link);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void serverLinksOpenThePlaceholderTheirActionNames() {
        FunctionUnOpenActivity unopen = follow("fdd-ddxf://page/function_unopen?title=客户报表&emptyText=报表下月开放", FunctionUnOpenActivity.class);
        assertEquals("客户报表", ((TitleBar) unopen.findViewById(R.id.title_bar)).getTitleTv().getText().toString());
        assertTrue(hasText(unopen.findViewById(R.id.layoutPageState), "报表下月开放"));

        // Without emptyText, the page falls back to its built-in message.
        FunctionUnOpenActivity plain = follow("fdd-ddxf://page/function_unopen?title=客户报表", FunctionUnOpenActivity.class);
        assertTrue(hasText(plain.findViewById(R.id.layoutPageState), "功能建设中，敬请期待哦～"));

        // app_empty and app_no_data show the same hint; app_no_data also carries its own fixed
        // title.
        assertEquals("该模块正在建设中，敬请期待", text(follow("fdd-ddxf://page/app_empty", EmptyActivity.class), R.id.tvHint));
        NoDataActivity noData = follow("fdd-ddxf://page/app_no_data", NoDataActivity.class);
        assertEquals("该模块正在建设中，敬请期待", text(noData, R.id.tvHint));
        assertEquals("经纪商户", ((TitleBar) noData.findViewById(R.id.title_bar)).getTitleTv().getText().toString());
    }

    /**
     * Depth-first search: true if the view or any descendant is a TextView whose text equals the
     * string exactly.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
