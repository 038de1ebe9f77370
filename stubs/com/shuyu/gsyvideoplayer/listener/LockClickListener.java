// Stand-in for GSYVideoPlayer: told when the screen lock button is tapped (the stand-in player shows none).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}
