/*
 * Tests the gesture-lock screens by calling their pattern listeners directly, with no drawing on
 * the view. Setup rejects a pattern shorter than four cells and wants two matching drawings. It
 * then stores the pattern through LockPatternUtils and opens the main page. Verification compares
 * each attempt with a pattern saved beforehand and reports the tries left after a miss.
 */
package com.evrivo.main.ui.main;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evrivo.main.R;
import com.quavanor.mobile.widget.lockpattern.LockPatternUtils;
import com.quavanor.mobile.widget.lockpattern.LockPatternView.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the gesture password, set up twice-drawn and then checked at unlock. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Four cells, the smallest length setup accepts; its first three cells make the too-short
     * attempt.
     */
    private final List<Cell> pattern = Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1));
    /**
     * Same length and first cell as pattern but a different path, so it is refused only for not
     * matching, never for length.
     */
    private final List<Cell> other = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2));

    @Test
    public void aPatternIsSavedOnceDrawnTwiceAlikeAndThenOpensTheMainPage() {
        ActivityController<GestureActivity> controller = Robolectric.buildActivity(GestureActivity.class,
                new Intent(app, GestureActivity.class).putExtra("is_from_setting", false)).setup();
        GestureActivity create = controller.get();
        TextView tip = create.findViewById(R.id.tv_tip);
        // The three-cell sublist is refused and does not count as the first drawing, so the next
        // full pattern is taken as the first.
        create.mChooseNewLockPatternListener.onPatternDetected(pattern.subList(0, 3));
        assertEquals("至少连接4个点，请重试", tip.getText().toString());
        create.mChooseNewLockPatternListener.onPatternDetected(pattern);
        assertEquals("再次绘制图案进行确认", tip.getText().toString());
        // A mismatch on the second drawing asks to retry, and the pattern after it is still
        // compared with the first one.
        create.mChooseNewLockPatternListener.onPatternDetected(other);
        assertEquals("图案不一致，请重试", tip.getText().toString());
        create.mChooseNewLockPatternListener.onPatternDetected(pattern);

        assertTrue(create.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // Reading back through a fresh LockPatternUtils shows the pattern was persisted, not
        // merely held by the activity.
        assertTrue(new LockPatternUtils(app).checkPattern(pattern));
        // Ending the lifecycle keeps the finished activity from lingering into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void unlockCountsDownWrongPatternsAndAcceptsTheSavedOne() {
        // Saved before the screen starts, so the verify screen has a pattern to compare against.
        new LockPatternUtils(app).saveLockPattern(pattern);
        ActivityController<GestureVerifyActivity> controller = Robolectric.buildActivity(GestureVerifyActivity.class).setup();
        GestureVerifyActivity verify = controller.get();
        verify.mChooseNewLockPatternListener.onPatternDetected(other);
        // After one miss the tip reports four tries left, and the screen stays open.
        assertEquals("手势密码错误,你还可以输入4次", ((TextView) verify.findViewById(R.id.tv_tip)).getText().toString());
        assertFalse(verify.isFinishing());
        verify.mChooseNewLockPatternListener.onPatternDetected(pattern);
        assertTrue(verify.isFinishing());
        controller.pause().stop().destroy();
    }
}
