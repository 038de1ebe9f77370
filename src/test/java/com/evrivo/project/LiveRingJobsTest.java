/*
 * Covers the building-ring post, live-room, house-video and FAQ screens under Robolectric, with a
 * fresh TestServer per test. Each test answers the routes it needs with canned JSON and opens its
 * first screen in one of three ways: building an activity, routing through ARouter, or handing a
 * push payload to PushMessageManager. It then follows started intents from screen to screen with
 * Finger taps. Results are read from toasts, view texts, started intents and the request bodies
 * the server recorded. MediaStoreProvider feeds one video to the picker through two static fields.
 */
package com.evrivo.project;

import host.Finger;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.evrivo.project.entity.LiveRoom;
import com.evrivo.project.faq.ui.AddFaqActivity;
import com.evrivo.project.faq.ui.FaqListActivity;
import com.evrivo.project.faq.ui.ImFaqListActivity;
import com.evrivo.project.housevideo.logic.HouseVideoPresenter;
import com.evrivo.project.housevideo.ui.HouseVideoAddActivity;
import com.evrivo.project.husecircle.ui.BuildingRingDetailActivity;
import com.evrivo.project.husecircle.ui.SelectVideoActivity;
import com.evrivo.project.live.ui.AddProjectLiveActivity;
import com.evrivo.project.live.ui.LivePreviewActivity;
import com.evrivo.project.live.ui.ProjectLiveFinishActivity;
import com.evrivo.project.live.ui.ProjectLiveListActivity;
import com.evrivo.project.live.ui.ProjectLivePlayerActivity;
import com.pili.pldroid.player.widget.PLVideoView;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.ui.activity.ShareHouseCircleActivity;
import com.quavanor.mobile.utils.PushMessageManager;
import com.quavanor.mobile.widget.NumEditView;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.quavanor.nh.ddxf.pojo.house.House;

import java.io.File;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the building ring's detail and posts, house videos sent, the live preview, player, chat and summary, FAQ entries. */
@RunWith(RobolectricTestRunner.class)
public class LiveRingJobsTest {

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
    public void ringPushOpensThePostWhichIsLikedAndCommented() throws Exception {
        // The post starts with no likes and no comments, so each counter is expected to read 1
        // after one action.
        server.answer("GET", "/app/project/ddxf/dynamic/c1",
                "{\"code\":200,\"data\":{\"id\":\"c1\",\"title\":\"本周六开盘\",\"content\":\"欢迎带客\",\"houseId\":2001,"
                        + "\"user\":{\"userId\":5,\"realName\":\"张三\"},\"praisedUserList\":[],\"commentList\":[]}}");
        server.answer("POST", "/app/project/ddxf/dynamic/commend", "{\"code\":200,\"data\":true}");
        server.answer("POST", "/app/project/ddxf/dynamic/comment", "{\"code\":200,\"data\":\"m9\"}");
        // A bare Activity serves only as the context from which PushMessageManager starts the
        // detail screen; that started intent is then built by hand.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // pushType 6 carries houseCircleId c1, the post the detail screen then loads from the c1
        // route answered above.
        PushMessageManager.getInstance().handleMessageDetail(main, "{\"pushType\":6,\"houseCircleId\":\"c1\"}");
        Intent started = shadowOf(main).getNextStartedActivity();
        BuildingRingDetailActivity detail = Robolectric.buildActivity(BuildingRingDetailActivity.class, started).setup().visible().get();
        View post = Await.text(detail, "本周六开盘");
        assertNotNull(Await.shown(detail), post);

        // The like goes to the commend route; the counter is awaited until it reads 1, and the
        // body must name post c1 with action 1.
        Finger.tap(detail.findViewById(R.id.liThumbUp));
        assertTrue(Await.until(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tvThumbUp)).getText())));
        String like = server.stub.last("/app/project/ddxf/dynamic/commend").body;
        assertTrue(like, like.contains("\"dynamicKey\":\"c1\"") && like.contains("\"action\":1"));

        Finger.tap(detail.findViewById(R.id.liComment));
        // The reply dialog is added through the fragment manager's queue, so the main looper is
        // drained before the dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View input = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment_reply")).requireView();
        ((EditText) input.findViewById(R.id.etInput)).setText("几点开始？");
        Finger.tap(input.findViewById(R.id.btnSubmit));
        // Awaited, since the counter moves only once the comment request has been answered.
        assertTrue(Await.until(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tvComment)).getText())));
        String comment = server.stub.last("/app/project/ddxf/dynamic/comment").body;
        assertTrue(comment, comment.contains("\"dynamicKey\":\"c1\"") && comment.contains("\"commentContent\":\"几点开始？\""));
    }

    @Test
    public void addLiveShowsTheCoverExampleWhichGoesBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProjectLiveActivity.class)
                .putExtra("houseId", 2001L).putExtra("projectId", 1001L);
        AddProjectLiveActivity add = Robolectric.buildActivity(AddProjectLiveActivity.class, intent).setup().visible().get();
        Finger.tap(add.findViewById(R.id.llPreview));
        // The start is read from the application's shadow rather than from the form's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePreviewActivity.class.getName(), started.getComponent().getClassName());
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class, started).setup().visible().get();
        Finger.tap(preview.findViewById(R.id.llBack));
        // Going back finishes the preview within the tap, so no wait is needed.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void endedRoomOfTheListReplaysAndJoinsItsChatThenIsLeft() throws Exception {
        // The list's one room has liveStatus 2 and a playBackUrl. Tapping its title is expected to
        // open the player with that URL as the path extra.
        server.answer("GET", "/app/live/live/list", "{\"code\":200,\"data\":{\"pageData\":[{\"roomId\":501,\"title\":\"周末开盘直播\","
                + "\"liveStatus\":2,\"playBackUrl\":\"http://127.0.0.1/replay/501.m3u8\",\"anchor\":{\"anchorId\":77,\"anchorName\":\"王五\"}}]}}");
        server.answer("GET", "/app/live/live/detail", "{\"code\":200,\"data\":{\"roomId\":501,\"playCount\":30,\"liveStatus\":2,"
                + "\"imConversationId\":\"g501\",\"playBackUrl\":\"http://127.0.0.1/replay/501.m3u8\"}}");
        // The chat info route answers with empty data; the test only needs to see that the request
        // is made.
        server.answer("GET", "/app/ddxf/im/info", "{\"code\":200,\"data\":{}}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        // The House carries the project and house ids that the list screen reads from its house
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectLiveListActivity.class).putExtra("house", house);
        ProjectLiveListActivity lives = Robolectric.buildActivity(ProjectLiveListActivity.class, intent).setup().visible().get();
        View room = Await.text(lives, "周末开盘直播");
        assertNotNull(Await.shown(lives), room);
        Finger.tap(room);
        Intent started = shadowOf(lives).getNextStartedActivity();
        assertEquals(ProjectLivePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/replay/501.m3u8", started.getStringExtra("path"));

        ActivityController<ProjectLivePlayerActivity> controller = Robolectric.buildActivity(ProjectLivePlayerActivity.class, started).setup().visible();
        ProjectLivePlayerActivity player = controller.get();
        // Awaiting the chat info request shows that the player has moved past loading the detail,
        // whose query must name room 501.
        assertTrue(Await.until(() -> server.stub.last("/app/ddxf/im/info") != null));
        assertTrue(server.stub.last("/app/live/live/detail").query.contains("501"));
        assertTrue(((PLVideoView) player.findViewById(R.id.viewPLVideo)).isPlaying());
        // Close shows the finish_live dialog, whose confirm is tapped after the looper is drained.
        // That confirm finishes the player and stops the video at once.
        Finger.tap(player.findViewById(R.id.ivClose));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("finish_live")).requireView().findViewById(R.id.btnSubmit));
        assertTrue(player.isFinishing());
        assertFalse(((PLVideoView) player.findViewById(R.id.viewPLVideo)).isPlaying());
        controller.pause().stop().destroy();
    }

    @Test
    public void endedLiveSummaryOffersTheReplay() {
        LiveRoom room = new LiveRoom();
        room.setRoomId(501L);
        // With liveStatus 2, a playback URL and streaming false, the summary shows the replay
        // button.
        room.setLiveStatus((byte) 2);
        room.setPlayBackUrl("http://127.0.0.1/replay/501.m3u8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectLiveFinishActivity.class)
                .putExtra("streaming", false).putExtra("room", room);
        ProjectLiveFinishActivity summary = Robolectric.buildActivity(ProjectLiveFinishActivity.class, intent).setup().visible().get();
        View replay = summary.findViewById(R.id.btnReplay);
        assertTrue(replay.isShown());
        Finger.tap(replay);
        Intent started = shadowOf(summary).getNextStartedActivity();
        assertEquals(ProjectLivePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/replay/501.m3u8", started.getStringExtra("path"));
        // The default of true makes this pass only if the summary put isLiving false into the
        // intent explicitly.
        assertFalse(started.getBooleanExtra("isLiving", true));
        // The summary finishes itself as it hands over to the player.
        assertTrue(summary.isFinishing());
    }

    @Test
    public void ringNoticeOpensThePostWithTheReplyToTheCommenter() throws Exception {
        // A comment notice on post c1 that points at comment m1 by user 张三; both ids travel to the
        // detail screen.
        server.answer("GET", "/app/ddxf/house/circle/message", "{\"code\":200,\"data\":{\"pageData\":[{\"messageType\":2,"
                + "\"messageTitle\":\"张三评论了你的动态\",\"houseCircleId\":\"c1\",\"commentId\":\"m1\",\"content\":\"几点开盘\","
                + "\"createTime\":1700000000000,\"sourceUser\":{\"userId\":5,\"realName\":\"张三\"}}]}}");
        server.answer("GET", "/app/project/ddxf/dynamic/c1", "{\"code\":200,\"data\":{\"id\":\"c1\",\"title\":\"本周六开盘\","
                + "\"praisedUserList\":[],\"commentList\":[{\"commentId\":\"m1\",\"commentContent\":\"几点开盘\",\"user\":{\"userId\":5,\"realName\":\"张三\"}}]}}");
        server.answer("POST", "/app/project/ddxf/dynamic/comment", "{\"code\":200,\"data\":\"m2\"}");
        // An AppCompatActivity hosts the notice fragment, because the fragment manager used below
        // belongs to it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // The fragment comes from the ARouter route. Its type argument of 0 is set before it is
        // added, and commitNow makes its view exist before the text is searched.
        Fragment notices = (Fragment) ARouter.getInstance().build("/project/page/message_building_ring").navigation(host);
        Bundle arguments = new Bundle();
        arguments.putInt("type", 0);
        notices.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notices).commitNow();
        View notice = Await.text(host, "张三评论了你的动态");
        assertNotNull(Await.shown(host), notice);
        Finger.tap(notice);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BuildingRingDetailActivity.class.getName(), started.getComponent().getClassName());

        BuildingRingDetailActivity detail = Robolectric.buildActivity(BuildingRingDetailActivity.class, started).setup().visible().get();
        // No tap opens the reply box here: the detail screen opens comment_reply by itself when
        // reached from this notice, which is why the test waits for it.
        assertTrue(Await.until(() -> detail.getSupportFragmentManager().findFragmentByTag("comment_reply") != null));
        View input = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment_reply")).requireView();
        // The hint names the commenter from comment m1's user, which marks the input as a reply.
        assertEquals("回复张三:", ((EditText) input.findViewById(R.id.etInput)).getHint().toString());
        ((EditText) input.findViewById(R.id.etInput)).setText("上午十点");
        Finger.tap(input.findViewById(R.id.btnSubmit));
        assertTrue(Await.until(() -> server.stub.last("/app/project/ddxf/dynamic/comment") != null));
        String reply = server.stub.last("/app/project/ddxf/dynamic/comment").body;
        // The reply must carry m1 as its parent comment id.
        assertTrue(reply, reply.contains("\"commentParentId\":\"m1\"") && reply.contains("\"commentContent\":\"上午十点\""));
    }

    /** The device's media store as the video picker reads it: one video row, no thumbnails. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Written by query on the first page so the test can check the filter the picker sends.
         */
        static String selection;
        /**
         * The file path returned in the _data column; it must be set before the provider is
         * registered and queried.
         */
        static String video;

        /**
         * Every query gets a cursor with the same columns. Only the first page of the external
         * video table gets a row, so other tables and later pages come back empty and the picker
         * lists one video.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "album", "artist", "_display_name", "mime_type", "_data", "duration", "_size"});
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) && sortOrder.endsWith("offset 0")) {
                MediaStoreProvider.selection = selection;
                // The row's duration of 15000 ms shows as 00:15 in the picker and as videoDuration
                // 15 in the sent body.
                cursor.addRow(new Object[]{7, "开盘", "", "", "open.mp4", "video/mp4", video, 15000, 2048});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the remaining methods store nothing
            // and report no type.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Presses the title bar's right button through the activity's own handler. It then drains the
     * main looper so the toast is posted, and expects message as the latest toast.
     */
    private static void send(HouseVideoAddActivity add, String message) {
        // The title bar's button takes one tap per 600 ms of wall-clock time: the later taps go to its handler.
        add.onClickRightTv();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void houseVideoAsksForEachFieldTakesAPickedVideoAndIsSent() throws Exception {
        // The one tag has id 3, which the body must list as videoTagIds [3] once the tag is
        // tapped.
        server.answer("GET", "/app/project/project/video/tag/list", "{\"code\":200,\"data\":[{\"videoTagId\":3,\"videoTagName\":\"样板间\",\"cAccess\":1}]}");
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"\"}");
        server.answer("POST", "/app/project/project/video", "{\"code\":200,\"data\":62}");
        // Navigating without a context starts the activity from the application, so the intent is
        // read from the application's shadow.
        ARouter.getInstance().build("/project/page/video_add").withString("houseName", "滨江花园")
                .withInt("estateId", 2001).withInt("projectId", 1001).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseVideoAddActivity add = Robolectric.buildActivity(HouseVideoAddActivity.class, intent).setup().visible().get();
        View tag = Await.text(add, "样板间");
        assertNotNull(Await.shown(add), tag);
        // The first press is a real tap; with no type chosen, the form stops at the type toast.
        Finger.tap(((TitleBar) add.findViewById(R.id.title_bar)).getRightTv());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        Finger.tap(tag);
        // The grid reports an item click once the row has shown its pressed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The sends below walk the checks in order: title, description, cover, then video. Each
        // toast names the first field still missing after the previous one was filled.
        send(add, "请填写标题");
        ((EditText) add.findViewById(R.id.tv_title)).setText("样板间实拍");
        send(add, "请填写简介");
        ((EditText) add.findViewById(R.id.tv_content)).setText("三房两厅");
        send(add, "请选择视频封面图");
        ((ImagePickerLayout) add.findViewById(R.id.image_picker_layout_vodeo_cover))
                .setMedias(new ArrayList<>(Collections.singletonList(new ImageMedia("http://127.0.0.1/cover.jpg"))));
        send(add, "请填选择视频");

        // The file is made under the server's data folder so that the path in the media row points
        // to a real file.
        File video = new File(server.data, "open.mp4");
        assertTrue(video.createNewFile());
        MediaStoreProvider.video = video.getPath();
        // Registering under MediaStore.AUTHORITY routes the picker's media store queries to
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The first child of the video picker's list is the tile that opens the picker for a
        // result.
        RecyclerView videoTiles = add.findViewById(R.id.image_picker_layout_vodeo).findViewById(R.id.rv);
        Finger.tap(videoTiles.getChildAt(0));
        // That same intent is used both to build the picker and to hand its result back to the
        // form.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectVideoActivity picker = Robolectric.buildActivity(SelectVideoActivity.class, pick).setup().visible().get();
        View row = Await.text(picker, "00:15");
        assertNotNull(Await.shown(picker), row);
        // The picker asks only for videos longer than 10000 ms and shorter than 421000 ms; the
        // 15000 ms row falls inside that range.
        assertEquals("duration > 10000 and duration < 421000", MediaStoreProvider.selection);
        // Confirming with nothing chosen gives the toast below and leaves the picker open.
        Finger.tap(((TitleBar) picker.findViewById(R.id.title_bar)).getRightTv());
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        Finger.tap(row);
        // Same direct call as in send; the picker then finishes with the chosen video as its
        // result.
        picker.onClickRightTv();
        assertTrue(picker.isFinishing());
        // Activities built separately do not pass results to each other, so the picker's result
        // intent is delivered to the form by hand with RESULT_OK.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // With every field filled, the right button opens the dalog_back confirm dialog instead of
        // a toast. Confirming it starts the upload, which ends at the upload-token failure toast.
        add.onClickRightTv();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("dalog_back")).requireView().findViewById(R.id.btnSubmit));
        assertTrue(Await.until(() -> "获取上传凭证失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        // The upload itself goes to the storage service's own hosts; its results come back here.
        add.setFileVideoPath("http://127.0.0.1/video/open.mp4");
        // The cover result comes in under the presenter's request code. Together with the video
        // URL set just before, it lets the form send its add request and finish.
        add.onSuccess(HouseVideoPresenter.Companion.getREQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD(), "", new ArrayList<>(Collections.singletonList("http://127.0.0.1/cover.jpg")));
        assertTrue(Await.until(add::isFinishing));
        String body = server.stub.last("/app/project/project/video").body;
        // videoDuration 15 is the picked row's 15000 ms in whole seconds; estateId and projectId
        // come from the route's extras.
        assertTrue(body, body.contains("\"videoTitle\":\"样板间实拍\"") && body.contains("\"videoDescription\":\"三房两厅\"")
                && body.contains("\"projectId\":1001") && body.contains("\"estateId\":2001") && body.contains("\"videoDuration\":15")
                && body.contains("\"videoUrl\":\"http://127.0.0.1/video/open.mp4\"") && body.contains("\"videoTagIds\":[3]"));
    }

    @Test
    public void newFaqFromTheListAsksForThemeQuestionAndAnswerThenIsSent() throws Exception {
        // The FAQ list is answered empty; only its title bar button, which opens the add screen,
        // is used.
        server.answer("GET", "/app/project/project/question/list", "{\"code\":200,\"data\":{\"pageData\":[]}}");
        // The one theme has questionTag 3, which the body must carry after the theme is tapped.
        server.answer("GET", "/app/project/project/question/tag/list", "{\"code\":200,\"data\":[{\"questionTag\":3,\"tagName\":\"价格\",\"desc\":\"问问价格\"}]}");
        server.answer("GET", "/app/project/project/question/common/list", "{\"code\":200,\"data\":[]}");
        server.answer("POST", "/app/project/project/question/add", "{\"code\":200,\"data\":true}");
        ARouter.getInstance().build("/project/page/project_faq_list").withLong("projectId", 1001L)
                .withString("projectName", "滨江花园").withLong("estateId", 2001L).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FaqListActivity faqs = Robolectric.buildActivity(FaqListActivity.class, intent).setup().visible().get();
        Finger.tap(((TitleBar) faqs.findViewById(R.id.title_bar)).getRightTv());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddFaqActivity.class.getName(), started.getComponent().getClassName());
        AddFaqActivity add = Robolectric.buildActivity(AddFaqActivity.class, started).setup().visible().get();
        View theme = Await.text(add, "价格");
        assertNotNull(Await.shown(add), theme);
        // Each press checks the next missing field in order: theme, question, answer. The toasts
        // appear within the tap, so no looper drain is needed.
        Finger.tap(add.findViewById(R.id.tv_add));
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast());
        Finger.tap(theme);
        Finger.tap(add.findViewById(R.id.tv_add));
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_question)).setText("首付几成？");
        ((EditText) add.findViewById(R.id.et_answer)).setText("   ");
        // An answer of only spaces counts as missing, so the answer toast still appears.
        Finger.tap(add.findViewById(R.id.tv_add));
        assertEquals("请输入回答", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_answer)).setText("首套三成");
        Finger.tap(add.findViewById(R.id.tv_add));
        // Waiting for the screen to finish makes sure the add request was sent before its body is
        // read.
        assertTrue(Await.until(add::isFinishing));
        String body = server.stub.last("/app/project/project/question/add").body;
        assertTrue(body, body.contains("\"questionContent\":\"首付几成？\"") && body.contains("\"answerContent\":\"首套三成\"")
                && body.contains("\"projectId\":1001") && body.contains("\"estateId\":2001") && body.contains("\"questionTag\":3"));
    }

    @Test
    public void ringPostIsSharedToTheFriendCircleAsAPoster() throws Exception {
        // The post is answered on both the detail and the share routes; the share reply feeds the
        // poster screen.
        server.answer("GET", "/app/project/ddxf/dynamic/c1", "{\"code\":200,\"data\":{\"id\":\"c1\",\"title\":\"本周六开盘\",\"content\":\"欢迎带客\","
                + "\"projectId\":1001,\"openScopes\":\"1\",\"praisedUserList\":[],\"commentList\":[]}}");
        server.answer("GET", "/app/project/ddxf/dynamic/c1/share", "{\"code\":200,\"data\":{\"title\":\"本周六开盘\",\"dynamicDetailResp\":"
                + "{\"content\":\"欢迎带客\",\"houseName\":\"滨江花园\",\"dynamicThemeInfo\":{\"themeTag\":\"开盘\"}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingRingDetailActivity.class).putExtra("id", "c1");
        BuildingRingDetailActivity detail = Robolectric.buildActivity(BuildingRingDetailActivity.class, intent).setup().visible().get();
        assertNotNull(Await.shown(detail), Await.text(detail, "本周六开盘"));
        Finger.tap(detail.findViewById(R.id.weixinShare));
        // The share dialog is added after the tap returns, so it is awaited by its share_dialog
        // tag.
        assertTrue(Await.until(() -> detail.getSupportFragmentManager().findFragmentByTag("share_dialog") != null));
        Finger.tap(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share_dialog")).requireView().findViewById(R.id.tvWeixinCircle));
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareHouseCircleActivity.class.getName(), started.getComponent().getClassName());
        // The default of false makes this pass only when the friend-circle choice set the flag.
        assertTrue(started.getBooleanExtra("isFriendCircle", false));

        ShareHouseCircleActivity share = Robolectric.buildActivity(ShareHouseCircleActivity.class, started).setup().visible().get();
        // The poster shows the post's content text before the screen closes itself.
        assertEquals("欢迎带客", ((TextView) share.findViewById(R.id.wxc_shareValue)).getText().toString());
        assertTrue(Await.until(share::isFinishing));
        // No messenger is installed on the test host.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps submit and expects message as the latest toast; the form shows its toast within the
     * tap, so the looper is not drained.
     */
    private static void submit(AddProjectLiveActivity add, String message) {
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveRoomFormAsksForEachRequiredFieldAndTheAnchorInPairs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProjectLiveActivity.class)
                .putExtra("houseId", 2001L).putExtra("projectId", 1001L);
        AddProjectLiveActivity add = Robolectric.buildActivity(AddProjectLiveActivity.class, intent).setup().visible().get();
        ((EditText) add.findViewById(R.id.etLiveTitle)).setText("  ");
        // A title of only spaces counts as empty.
        submit(add, "请填写直播主题");
        ((EditText) add.findViewById(R.id.etLiveTitle)).setText("周末开盘直播");
        // The time check is passed below by setting only the shown text, with no tag.
        submit(add, "请选择直播时间");
        ((TextView) add.findViewById(R.id.etLiveTime)).setText("2030.01.05 10:00");
        ((NumEditView) add.findViewById(R.id.etLiveAnchorDesc)).setText("十年置业顾问");
        // Anchor name and description are checked as a pair. A description without a name asks for
        // the name, and a name without a description asks for the description. With both empty,
        // the form moves on to the content check.
        submit(add, "请输入主播姓名");
        ((NumEditView) add.findViewById(R.id.etLiveAnchorDesc)).setText("");
        ((EditText) add.findViewById(R.id.etLiveAnchor)).setText("王五");
        submit(add, "请输入主播介绍");
        ((EditText) add.findViewById(R.id.etLiveAnchor)).setText("");
        submit(add, "请填写直播内容");
        ((NumEditView) add.findViewById(R.id.etLiveContent)).setText("样板间讲解");
        submit(add, "请设置直播封面");
        ((ImagePickerLayout) add.findViewById(R.id.ipLayoutImgs))
                .setMedias(new ArrayList<>(Collections.singletonList(new ImageMedia("http://127.0.0.1/cover.jpg"))));
        // With every other field set, the last check is the test-live choice, which LiveJobsTest
        // makes by tapping tvTestLiveFalse.
        submit(add, "请选择是否为测试直播");
    }

    @Test
    public void answeredAutoReplyRowIsEditedFromItsEditButton() throws Exception {
        // One question with imAutoStatus 1 and one answer; its row shows an edit button, which the
        // test finds by its label.
        server.answer("GET", "/app/project/project/question/imAuto/g1/list", "{\"code\":200,\"data\":[{\"questionDto\":"
                + "{\"projectId\":1001,\"estateId\":2001,\"questionId\":9,\"questionContent\":\"首付几成？\",\"imAutoStatus\":1},"
                + "\"answerList\":[{\"answerId\":4,\"answerContent\":\"首套三成\",\"answerTime\":1700000000000}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImFaqListActivity.class).putExtra("cloudGroupId", "g1");
        ImFaqListActivity list = Robolectric.buildActivity(ImFaqListActivity.class, intent).setup().visible().get();
        View edit = Await.text(list, "编辑");
        assertNotNull(Await.shown(list), edit);
        Finger.tap(edit);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddFaqActivity.class.getName(), started.getComponent().getClassName());
        // The defaults of false and 0 make these checks pass only if the list put isEdit true and
        // the question's estateId 2001 into the intent.
        assertTrue(started.getBooleanExtra("isEdit", false));
        assertEquals(2001L, started.getLongExtra("estateId", 0));
    }
}
