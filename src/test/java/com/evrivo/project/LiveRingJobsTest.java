package com.evrivo.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evrivo.project.husecircle.ui.BuildingRingDetailActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.utils.PushMessageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the building ring's detail and posts, house videos sent, the live preview, player, chat and summary, FAQ entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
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
        server.answer("GET", "/app/project/ddxf/dynamic/c1",
                "{\"code\":200,\"data\":{\"id\":\"c1\",\"title\":\"本周六开盘\",\"content\":\"欢迎带客\",\"houseId\":2001,"
                        + "\"user\":{\"userId\":5,\"realName\":\"张三\"},\"praisedUserList\":[],\"commentList\":[]}}");
        server.answer("POST", "/app/project/ddxf/dynamic/commend", "{\"code\":200,\"data\":true}");
        server.answer("POST", "/app/project/ddxf/dynamic/comment", "{\"code\":200,\"data\":\"m9\"}");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        PushMessageManager.getInstance().handleMessageDetail(main, "{\"pushType\":6,\"houseCircleId\":\"c1\"}");
        Intent started = shadowOf(main).getNextStartedActivity();
        BuildingRingDetailActivity detail = Robolectric.buildActivity(BuildingRingDetailActivity.class, started).setup().visible().get();
        View post = Await.text(detail, "本周六开盘");
        assertNotNull(Await.shown(detail), post);

        detail.findViewById(R.id.liThumbUp).performClick();
        assertTrue(Await.until(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tvThumbUp)).getText())));
        String like = server.stub.last("/app/project/ddxf/dynamic/commend").body;
        assertTrue(like, like.contains("\"dynamicKey\":\"c1\"") && like.contains("\"action\":1"));

        detail.findViewById(R.id.liComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment_reply")).requireView();
        ((EditText) input.findViewById(R.id.etInput)).setText("几点开始？");
        input.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Await.until(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tvComment)).getText())));
        String comment = server.stub.last("/app/project/ddxf/dynamic/comment").body;
        assertTrue(comment, comment.contains("\"dynamicKey\":\"c1\"") && comment.contains("\"commentContent\":\"几点开始？\""));
    }
}
