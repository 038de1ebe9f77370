/*
 * Builds a detail page that hosts ReviewLayout, passes a process through it and checks the request
 * and the listener call. DetailActivity supplies the BaseView the widget needs and keeps toasts in
 * a list. Because the widget is built in code, finishInflate runs the inflation hook by reflection
 * so the buttons get wired. The test taps pass, waits for the confirm dialog tagged "pass",
 * submits it, and expects the listener to get 1 and the posted body to carry the action and
 * business id.
 */
package com.quavanor.mobile;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quavanor.mobile.iface.BaseView;
import com.quavanor.mobile.widget.review.ReviewLayout;

import host.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: an approver passes a process from the review widget of a detail page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewWidgetTest {

    /**
     * Built through Robolectric, so it must be public and static with a no-argument constructor.
     */
    public static class DetailActivity extends FragmentActivity implements BaseView {
        ReviewLayout review;
        final List<String> toasts = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the widget's views resolve the app's
            // attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            review = new ReviewLayout(this);
            // Must run after setContentView: the hook wires the buttons once the child views
            // exist.
            setContentView(review);
            finishInflate(review);
        }

        @Override
        public void showToast(String message) {
            // Collects messages instead of showing them, so a test can inspect what the widget
            // reported.
            toasts.add(message);
        }

        @Override
        public void onFail(int resultCode, String errorMgs) {
        }

        @Override
        public void showProgressMsg(String message) {
        }

        @Override
        public void closeProgressMsg() {
        }

        @Override
        public void showKeyboard() {
        }

        @Override
        public void hideKeyboard() {
        }

        @Override
        public Context getMyContext() {
            return this;
        }

        @Override
        public String getPageCode() {
            return "detail";
        }

        @Override
        public void onComplete() {
        }
    }

    /** What the layout inflater does once the widget's XML is read (it wires the buttons then). */
    static void finishInflate(android.view.View view) {
        try {
            // onFinishInflate is protected on View, so it is looked up on View and made
            // accessible; invoking it dispatches to the widget's override.
            java.lang.reflect.Method m = android.view.View.class.getDeclaredMethod("onFinishInflate");
            m.setAccessible(true);
            m.invoke(view);
        } catch (ReflectiveOperationException e) {
            // A missing method or failed call is rethrown unchecked, so the activity's onCreate
            // fails loudly instead of leaving buttons unwired.
            throw new IllegalStateException(e);
        }
    }

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passingSendsTheApprovalAndReportsIt() throws Exception {
        // Served before the page opens, so the approve request made after submit finds its answer.
        server.answer("POST", "/app/trade/workflow/approve", "{\"code\":200,\"data\":1}");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        List<Integer> passed = new ArrayList<>();
        // Records each value the widget reports on success; the test expects one entry, 1.
        activity.review.setReviewSuccessListener(passed::add);
        // Sets up the widget for this page; 1 is expected back as the approve action and 77L as
        // the businessId in the body.
        activity.review.initView(activity, 1, 77L);

        Finger.tap(activity.review.findViewById(R.id.btnPass));
        // The confirm dialog is added through a fragment transaction, so the looper runs until the
        // tag resolves.
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("pass") != null);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pass");
        Finger.tap(confirm.requireView().findViewById(R.id.btnSubmit));

        assertTrue(TestServer.await(() -> !passed.isEmpty()));
        assertEquals(Integer.valueOf(1), passed.get(0));
        String body = server.stub.last("/app/trade/workflow/approve").body;
        // The body is passed as the message so a failure shows the whole JSON that was sent.
        assertTrue(body, body.contains("\"approveAction\":1") && body.contains("\"businessId\":77"));
    }
}
