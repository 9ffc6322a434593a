/*
 * Passes each click, along with the clicked view, to the static handleIconClick together with the
 * ProbNotice given at construction.
 */
package com.ads.listeners;

import android.view.View;

import com.game.BallBlast.ProbNotice;

public class IconClickListener implements View.OnClickListener {
    public final ProbNotice notice;

    public IconClickListener(ProbNotice notice) {
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        ProbNotice.handleIconClick(notice, v);
    }
}
