// Stand-in for ImmersionBar 2.x: a fragment that sets up the status bar itself, driven by SimpleImmersionProxy.
package com.gyf.barlibrary;

public interface SimpleImmersionOwner {
    void initImmersionBar();

    boolean immersionBarEnabled();
}
