// Stand-in for MagicIndicator 1.x: the mark under the tabs that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * MagicIndicator passes a list of PositionData, which includes content bounds, where this
 * interface passes plain Rects.
 */
public interface IPagerIndicator {
    /** Bounds of each title view in the navigator, in tab order. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
