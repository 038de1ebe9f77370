/*
 * Opens the workbench against the test backend and checks the two counts it shows and where the
 * review row leads. The expected texts depend on the data under src/test/resources/backend.
 */
package com.quavanor.process;

import host.Finger;
import android.widget.TextView;

import com.quavanor.process.ui.MyWorkBenchActivity;
import com.quavanor.process.ui.ReviewListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the workbench counts the processes in review and to review, and opens the lists. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void workBenchShowsTotalsAndOpensTheReviewList() throws Exception {
        MyWorkBenchActivity bench = Robolectric.buildActivity(MyWorkBenchActivity.class).setup().get();
        TextView apply = bench.findViewById(R.id.tvApplyNum);
        TextView audit = bench.findViewById(R.id.tvAuditNum);
        // Both counts fill in asynchronously, so the test waits until neither is empty before
        // reading them.
        assertTrue(TestBackend.await(() -> audit.getText().length() > 0 && apply.getText().length() > 0));
        assertEquals("2个审核中", apply.getText().toString());
        assertEquals("1个待审核", audit.getText().toString());
        // The audit list request must filter with auditStatus=1.
        assertTrue(backend.last("/app/ddxf/work/audit/list").query.contains("auditStatus=1"));

        // The started intent is read without waiting, so the tap must start the list at once.
        Finger.tap(bench.findViewById(R.id.rlAuditData));
        assertEquals(ReviewListActivity.class.getName(),
                shadowOf(bench).getNextStartedActivity().getComponent().getClassName());
    }
}
