/*
 * Binds 41 emotion entries to an EmojiViewPager twice with the same page argument, 24, and expects
 * three dots rather than six. So the second bind must replace the first bind's dots, not add to
 * them.
 */
package com.quavanor.mobile;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.quavanor.mobile.fddemojilib.EmotionEntity;
import com.quavanor.mobile.fddemojilib.widget.EmojiViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job: the emoji pager shows one indicator dot per page of emotions. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPagerTest {

    @Test
    public void bindingTheEmotionsAgainKeepsOneDotPerPage() {
        EmojiViewPager pager = new EmojiViewPager(RuntimeEnvironment.getApplication());
        LinearLayout dots = new LinearLayout(RuntimeEnvironment.getApplication());
        pager.setDots(dots);
        List<EmotionEntity> emotions = new ArrayList<>();
        for (int i = 0; i < 41; i++) {
            // Each entry gets the name "[eN]" and the image path "emotions/eN.png", N running 0 to
            // 40.
            emotions.add(EmotionEntity.fromAssert("[e" + i + "]", "emotions/e" + i + ".png"));
        }
        pager.bindData(emotions, 24);
        pager.bindData(emotions, 24);
        assertEquals(3, dots.getChildCount());
    }
}
