// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// marker a CommonNavigator draws over its titles (a View), told of the pages' moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * This lacks MagicIndicator's onPositionDataProvide, so an indicator here is never told where the
 * titles lie.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
