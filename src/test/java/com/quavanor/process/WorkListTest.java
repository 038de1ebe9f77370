/*
 * Runs the approval-list screens against a stub backend that is started and stopped around each
 * test. The tests open ProcessListActivity and ReviewListActivity, find their list fragments and
 * wait until the RecyclerView fills. They then check the queries the backend recorded, and the
 * detail screen and extras started by tapping a row. The first test also pages and switches branch
 * through the activity's result callback. The last checks that toHere on three fragment companions
 * opens ProcessListActivity.
 */
package com.quavanor.process;

import host.Finger;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.process.ui.BaseWorkListFragment;
import com.quavanor.process.ui.MyProcessListFragment;
import com.quavanor.process.ui.ProcessListActivity;
import com.quavanor.process.ui.ProcessProjectCostReportActivity;
import com.quavanor.process.ui.ReviewListActivity;
import com.quavanor.process.ui.ReviewListFragment;
import com.quavanor.process.ui.TodoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the approval lists (PM home "我的审批") load the user's processes, filter by branch and page. */
@RunWith(RobolectricTestRunner.class)
public class WorkListTest {
    /**
     * Requests recorded on this stub back the query checks: last gives the latest call to a path,
     * requests gives all of them.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Returns the first fragment of the given type, or fails the test naming the type it could not
     * find.
     */
    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void listLoadsFiltersByBranchAndPages() throws Exception {
        ProcessListActivity activity = Robolectric.buildActivity(ProcessListActivity.class).setup().visible().get();
        MyProcessListFragment mine = find(activity.getSupportFragmentManager().getFragments(), MyProcessListFragment.class);
        // The inner tab fragments appear after the screen loads, so the test waits for them before
        // searching.
        assertTrue(TestBackend.await(() -> !mine.getChildFragmentManager().getFragments().isEmpty()));
        TodoFragment inReview = find(mine.getChildFragmentManager().getFragments(), TodoFragment.class);
        RecyclerView list = inReview.requireView().findViewById(R.id.rv_list);
        // At least two rows must be bound before any row is read.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        String first = backend.last("/app/ddxf/work/apply/list").query;
        // The first page asks for audit status 0 and page 1 with no branch filter; the query
        // itself is the failure message.
        assertTrue(first, first.contains("auditStatus=0") && first.contains("pageNo=1") && !first.contains("branchId"));
        Finger.reveal(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
        assertEquals("项目费用报备", title.getText().toString());
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessProjectCostReportActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's business id, 3101, is passed to the detail screen.
        assertEquals(3101L, detail.getLongExtra("businessId", 0));
        // The default of true makes a missing extra fail too: rows of this list open their detail
        // without review.
        assertFalse(detail.getBooleanExtra("canReview", true));

        // loadMore asks for the next page; any request for page 2 is accepted, since the list's
        // footer may already have made one.
        inReview.loadMore();
        // On a phone screen the short list shows its load-more footer too, which may already ask for page 2.
        assertTrue(TestBackend.await(() -> backend.requests().stream()
                .anyMatch(r -> r.path.equals("/app/ddxf/work/apply/list") && r.query.contains("pageNo=2"))));

        OrgModel branch = new OrgModel();
        branch.setOrgId(7L);
        branch.setOrgName("城南分公司");
        // Request code 2324 with result code -1 (RESULT_OK) hands the chosen branch back to the
        // activity.
        activity.onActivityResult(2324, -1, new Intent().putExtra("branch", branch));
        // The new branch reloads the list with branchId=7 and shows its name in the branch label.
        assertTrue(TestBackend.await(() -> backend.last("/app/ddxf/work/apply/list").query.contains("branchId=7")));
        assertEquals("城南分公司", ((TextView) mine.requireView().findViewById(R.id.tvBranchName)).getText().toString());
    }

    @Test
    public void aPendingRowOfTheReviewListOpensItsDetailForReview() throws Exception {
        ReviewListActivity activity = Robolectric.buildActivity(ReviewListActivity.class).setup().visible().get();
        TodoFragment toReview = find(activity.getSupportFragmentManager().getFragments(), TodoFragment.class);
        RecyclerView list = toReview.requireView().findViewById(R.id.rv_list);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1));
        // The review list queries the audit endpoint with audit status 1.
        assertTrue(backend.last("/app/ddxf/work/audit/list").query.contains("auditStatus=1"));
        Finger.reveal(list);
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessProjectCostReportActivity.class.getName(), detail.getComponent().getClassName());
        // The default of false here means only an explicit canReview=true passes.
        assertTrue(detail.getBooleanExtra("canReview", false));
    }

    @Test
    public void theListTabsOpenTheirHostScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // getNextStartedActivity consumes each intent, so every assertion checks the one its
        // toHere call just started.
        MyProcessListFragment.Companion.toHere(caller);
        assertEquals(ProcessListActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        ReviewListFragment.Companion.toHere(caller);
        assertEquals(ProcessListActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
        BaseWorkListFragment.Companion.toHere(caller);
        assertEquals(ProcessListActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }
}
