/*
 * Drives the live-room screens under Robolectric against a TestServer that answers with canned
 * JSON. Each test builds an activity from an intent and works its views with Finger taps. It then
 * checks the request bodies the server recorded and the next activity the screen started. The
 * second test chains screens by building the summary from the intent the streaming screen started.
 */
package com.evrivo.project;

import host.Finger;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evrivo.project.entity.LiveRoom;
import com.evrivo.project.live.ui.AddProjectLiveActivity;
import com.evrivo.project.live.ui.AddProjectLiveSuccessActivity;
import com.evrivo.project.live.ui.ProjectLiveFinishActivity;
import com.evrivo.project.live.ui.ProjectLivePlayerActivity;
import com.evrivo.project.live.ui.ProjectLiveSteamingActivity;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.TestServer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.quavanor.mobile.widget.NumEditView;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: a live room created with its fields, opened through the streaming stand-in and closed, then replayed. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Created anew in setUp and stopped in tearDown, so canned answers and recorded requests never
     * carry over between tests.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        Await.routerUsesThisApplication();
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void liveRoomIsCreatedWithItsFieldsAndShownOnTheSuccessPage() throws Exception {
        // The reply carries roomId 501, which the last assertion expects to reach the success page
        // through the started intent's room extra.
        server.answer("POST", "/app/live/live/room/create",
                "{\"code\":200,\"data\":{\"roomId\":501,\"title\":\"周末开盘直播\",\"roomCode\":\"R501\",\"imConversationId\":\"g501\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProjectLiveActivity.class)
                .putExtra("houseId", 2001L).putExtra("projectId", 1001L);
        // setup() runs create, start and resume, and visible() attaches the window so that views
        // count as shown and take taps.
        AddProjectLiveActivity add = Robolectric.buildActivity(AddProjectLiveActivity.class, intent).setup().visible().get();
        ((EditText) add.findViewById(R.id.etLiveTitle)).setText("周末开盘直播");
        TextView time = add.findViewById(R.id.etLiveTime);
        time.setText("2030.01.05 10:00");
        // Both the shown text and the tag are set. The tag holds the same moment in epoch
        // milliseconds, parsed in the default time zone, and the body check expects that moment
        // with seconds appended.
        time.setTag(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-05 10:00").getTime());
        ((NumEditView) add.findViewById(R.id.etLiveContent)).setText("样板间讲解");
        ((ImagePickerLayout) add.findViewById(R.id.ipLayoutImgs))
                .setMedias(new ArrayList<>(Collections.singletonList(new ImageMedia("http://127.0.0.1/cover.jpg"))));
        // The form will not submit until the test-live choice is made, as the last form check in
        // LiveRingJobsTest shows; this choice is expected to appear as isOpen 1 in the body.
        Finger.tap(add.findViewById(R.id.tvTestLiveFalse));
        Finger.tap(add.findViewById(R.id.btnSubmit));

        // Waiting for the screen to finish makes sure the create request was sent before its
        // recorded body is read.
        assertTrue(Await.until(add::isFinishing));
        String body = server.stub.last("/app/live/live/room/create").body;
        assertTrue(body, body.contains("\"title\":\"周末开盘直播\"") && body.contains("\"desc\":\"样板间讲解\"")
                && body.contains("\"coverUrl\":\"http://127.0.0.1/cover.jpg\"") && body.contains("\"isOpen\":1")
                && body.contains("\"projectId\":1001") && body.contains("\"subscribeTime\":\"2030-01-05 10:00:00\""));
        Intent success = shadowOf(add).getNextStartedActivity();
        assertEquals(AddProjectLiveSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(501L, ((LiveRoom) success.getSerializableExtra("room")).getRoomId());
    }

    @Test
    public void liveRoomIsOpenedThroughTheStreamingStandInAndClosed() throws Exception {
        server.answer("POST", "/app/live/live/start",
                "{\"code\":200,\"data\":{\"roomId\":501,\"playCount\":8,\"publishUrl\":\"rtmp://127.0.0.1/live/501\",\"anchor\":{\"anchorRole\":\"置业顾问\",\"anchorName\":\"王五\"}}}");
        server.answer("POST", "/app/live/live/close", "{\"code\":200,\"data\":{\"roomId\":501,\"playCount\":8,\"duration\":60}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectLiveSteamingActivity.class).putExtra("roomId", 501L);
        // The controller is kept so that the lifecycle can be run down to destroy before the
        // summary screen is built.
        ActivityController<ProjectLiveSteamingActivity> controller = Robolectric.buildActivity(ProjectLiveSteamingActivity.class, intent).setup().visible();
        ProjectLiveSteamingActivity live = controller.get();
        // The result of Await.shown is only the failure message. The assertion holds when a view
        // is found whose text joins anchorRole and anchorName from the start reply after the
        // label.
        assertNotNull(Await.shown(live), Await.text(live, "主播: 置业顾问 王五"));
        assertTrue(server.stub.last("/app/live/live/start").body.contains("501"));

        // Going back does not leave at once: a confirm dialog tagged finish_live is shown, and it
        // is awaited because the fragment is added after this call returns.
        live.onBackPressed();
        assertTrue(Await.until(() -> live.getSupportFragmentManager().findFragmentByTag("finish_live") != null));
        // Confirming the dialog sends the close request for room 501 and finishes the screen, as
        // the next assertions check.
        Finger.tap(((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("finish_live"))
                .requireView().findViewById(R.id.btnSubmit));
        assertTrue(Await.until(live::isFinishing));
        assertTrue(server.stub.last("/app/live/live/close").body.contains("501"));
        Intent finished = shadowOf(live).getNextStartedActivity();
        assertEquals(ProjectLiveFinishActivity.class.getName(), finished.getComponent().getClassName());
        controller.pause().stop().destroy();
        // The summary is built from the exact intent the streaming screen started, so it reads
        // whatever extras that screen packed.
        ProjectLiveFinishActivity summary = Robolectric.buildActivity(ProjectLiveFinishActivity.class, finished).setup().visible().get();
        assertTrue(summary.findViewById(R.id.tvLiveFinishHint).isShown());
    }

    @Test
    public void replayPlaysTheServedPlaybackUrl() throws Exception {
        server.answer("GET", "/app/live/live/detail",
                "{\"code\":200,\"data\":{\"roomId\":501,\"playCount\":30,\"liveStatus\":2,\"playBackUrl\":\"http://127.0.0.1/replay/501.m3u8\"}}");
        // The room id goes in as a long under the room extra, and isLiving false selects playback
        // of the ended room.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectLivePlayerActivity.class)
                .putExtra("room", 501L).putExtra("isLiving", false);
        ActivityController<ProjectLivePlayerActivity> controller = Robolectric.buildActivity(ProjectLivePlayerActivity.class, intent).setup().visible();
        ProjectLivePlayerActivity player = controller.get();
        // The viewer count line comes from playCount 30 in the detail reply, and the video is
        // expected to be playing with no tap made.
        assertNotNull(Await.shown(player), Await.text(player, "看过：30人"));
        assertTrue(((PLVideoView) player.findViewById(R.id.viewPLVideo)).isPlaying());
        controller.pause().stop().destroy();
    }
}
