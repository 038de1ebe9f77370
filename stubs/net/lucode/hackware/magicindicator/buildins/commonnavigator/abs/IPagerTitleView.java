// Stand-in for MagicIndicator 1.x: a tab title view, told when its page is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The real interface also has onEnter and onLeave, called while pages scroll; this one has only
 * the selection calls.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
