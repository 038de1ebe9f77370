/*
 * Exercises the mini program screens: picking projects for a store, editing the store introduction
 * and regions, and the share-poster pages. Each test gets a fresh TestServer and router setup from
 * setUp, registers answers, builds the screen from an Intent or a route, taps with Finger and
 * checks a toast, the finished state, the text shown or the JSON body the screen posted. Failed
 * validation is checked first in a test, then the same button is tapped again with the missing
 * input supplied.
 */
package com.evrivo.project;

import host.Finger;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.project.mymini.AdvanceProgramActivity;
import com.evrivo.project.mymini.ChooseProjectListActivity;
import com.evrivo.project.mymini.SharePosterAddActivity;
import com.evrivo.project.mymini.SharePosterNewActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.option.myminiprogram.StoreDetailResp;
import com.quavanor.nh.ddxf.option.myminiprogram.StoredCityInfo;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the mini program's project choice and store introduction, the share posters. */
@RunWith(RobolectricTestRunner.class)
public class PosterJobsTest {

    /**
     * Created anew before each test and stopped after it, so answers and recorded requests never
     * carry over between tests.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        Await.routerUsesThisApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void miniProgramListsOnlyProjectsNotChosenYetAndAddsTheTickedOne() throws Exception {
        // Two projects are served; the hasCheckIds extra below already holds 1001, so only 1002
        // should be listed.
        server.answer("GET", "/app/personal/ddxf/store/projectOptions", "{\"code\":200,\"data\":["
                + "{\"projectId\":1001,\"estateName\":\"滨江花园\",\"city\":\"杭州\"},"
                + "{\"projectId\":1002,\"estateName\":\"西溪府\",\"city\":\"杭州\"}]}");
        // The POST path ends with a slash, and the recorded request is looked up by the same path
        // below.
        server.answer("POST", "/app/personal/ddxf/store/project/", "{\"code\":200,\"data\":true}");
        OrgModel branch = new OrgModel();
        branch.setOrgId(11);
        // hasCheckIds must be a list of Long: 1001L matches the served projectId 1001 and hides
        // that project.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseProjectListActivity.class)
                .putExtra("branch", branch).putExtra("hasCheckIds", new ArrayList<>(Collections.singletonList(1001L)));
        ChooseProjectListActivity choose = Robolectric.buildActivity(ChooseProjectListActivity.class, intent).setup().visible().get();
        View row = Await.text(choose, "西溪府");
        assertNotNull(Await.shown(choose), row);
        // The condition is that the already chosen project is absent from everything shown; the
        // shown text is the failure message.
        assertTrue(Await.shown(choose), !Await.shown(choose).contains("滨江花园"));
        Finger.tap(choose.findViewById(R.id.btnSubmit));
        // Submitting with nothing ticked is refused with a toast and sends no request.
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());

        // The check box sits beside the name in the same row, so it is found through the parent of
        // the matched text view.
        Finger.tap(((View) row.getParent()).findViewById(R.id.tv_check));
        Finger.tap(choose.findViewById(R.id.btnSubmit));
        // The screen finishes only after the POST succeeds, so waiting for isFinishing also waits
        // for the request.
        assertTrue(Await.until(choose::isFinishing));
        String body = server.stub.last("/app/personal/ddxf/store/project/").body;
        // projectIds holds only the newly ticked 1002, and storeId is the branch's orgId 11.
        assertTrue(body, body.contains("\"projectIds\":[1002]") && body.contains("\"storeId\":11"));
    }

    @Test
    public void storeIntroductionAsksForThePhoneThenSavesTagsAndRegions() throws Exception {
        // Only the update POST is answered; the labels and regions come from the Intent rather
        // than from the server.
        server.answer("POST", "/app/personal/ddxf/store/update", "{\"code\":200,\"data\":true}");
        StoredCityInfo region = new StoredCityInfo();
        region.setCityId(330100L);
        region.setSectionId(9L);
        region.setSectionName("滨江");
        StoreDetailResp store = new StoreDetailResp();
        store.setStoreId(77L);
        store.setLabels(new ArrayList<>(Collections.singletonList("学区房")));
        store.setRegions(new ArrayList<>(Collections.singletonList(region)));
        // The extra key is StoreAdvantageReq, but it carries a StoreDetailResp whose labels and
        // regions prefill the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceProgramActivity.class)
                .putExtra("StoreAdvantageReq", store);
        AdvanceProgramActivity edit = Robolectric.buildActivity(AdvanceProgramActivity.class, intent).setup().visible().get();
        Finger.tap(edit.findViewById(R.id.btnSubmit));
        // With no phone entered, submit is refused with a toast before any request is made.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((NameValueLayout) edit.findViewById(R.id.myPhone)).setValue("13800138000");
        Finger.tap(edit.findViewById(R.id.btnSubmit));
        assertTrue(Await.until(edit::isFinishing));
        String body = server.stub.last("/app/personal/ddxf/store/update").body;
        // The body must carry the typed mobile together with the prefilled label, sectionId 9 of
        // the region and storeId 77.
        assertTrue(body, body.contains("\"mobile\":\"13800138000\"") && body.contains("\"labels\":[\"学区房\"]")
                && body.contains("\"sectionId\":9") && body.contains("\"storeId\":77"));
    }

    @Test
    public void storeRegionsAreChosenInTheDistrictPicker() throws Exception {
        // A three-level region tree: city 330100, district 330108, section 9, the section the
        // store already holds.
        server.answer("GET", "/app/personal/ddxf/store/regions", "{\"code\":200,\"data\":[{\"regionId\":330100,\"regionName\":\"杭州\","
                + "\"childNodes\":[{\"regionId\":330108,\"regionName\":\"滨江区\",\"childNodes\":[{\"regionId\":9,\"regionName\":\"滨江\"}]}]}]}");
        StoredCityInfo region = new StoredCityInfo();
        region.setSectionId(9L);
        StoreDetailResp store = new StoreDetailResp();
        store.setStoreId(77L);
        store.setRegions(new ArrayList<>(Collections.singletonList(region)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceProgramActivity.class)
                .putExtra("StoreAdvantageReq", store);
        AdvanceProgramActivity edit = Robolectric.buildActivity(AdvanceProgramActivity.class, intent).setup().visible().get();
        Finger.tap(edit.findViewById(R.id.li_district));
        // The picker is a DialogFragment found by its tag, so the test waits until the fragment
        // manager holds it.
        assertTrue(Await.until(() -> edit.getSupportFragmentManager().findFragmentByTag("district_dialog") != null));
        // Confirming without changing anything keeps the preselected section 9.
        Finger.tap(((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("district_dialog"))
                .requireView().findViewById(R.id.chioseSubmit));
        // The district field then shows the name of the leaf whose regionId is 9.
        assertEquals("滨江", ((TextView) edit.findViewById(R.id.tv_mycity_value)).getText().toString());
    }

    @Test
    public void posterPageOpensTheNewPosterEditorWhichNeedsAnImage() throws Exception {
        // Navigating by route path checks that the path resolves to SharePosterNewActivity and
        // that the extras travel with it.
        ARouter.getInstance().build("/project/page/templates")
                .withLong("projectId", 1001L)
                .withString("shareUrl", "http://127.0.0.1/share/1001")
                .withString("shareUserName", "张三")
                .withString("shareUserTel", "13800138000")
                .withString("templateList", "a.png,b.png")
                .navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SharePosterNewActivity.class.getName(), started.getComponent().getClassName());
        SharePosterNewActivity posters = Robolectric.buildActivity(SharePosterNewActivity.class, started).setup().visible().get();
        // Adding a poster starts the editor, which gets the share user's name along the way.
        Finger.tap(posters.findViewById(R.id.addPoster));
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SharePosterAddActivity.class.getName(), add.getComponent().getClassName());

        SharePosterAddActivity editor = Robolectric.buildActivity(SharePosterAddActivity.class, add).setup().visible().get();
        assertNotNull(Await.text(editor, "张三"));
        Finger.tap(editor.findViewById(R.id.ivShare));
        // The share button refuses with a toast while no image has been added.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
    }
}
