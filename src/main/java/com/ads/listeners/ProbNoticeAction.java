/*
 * Wraps one step on a ProbNotice as a Runnable so it can be posted and run later; the action code
 * picks which static ProbNotice helper runs.
 */
package com.ads.listeners;

import com.game.BallBlast.ProbNotice;

/** The deferred steps of the probability notice: 0 hide the text, 1 hide, 2 show, 3 collapse. */
public class ProbNoticeAction implements Runnable {
    public final ProbNotice notice;
    public final int action;

    public ProbNoticeAction(ProbNotice notice, int action) {
        this.notice = notice;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ProbNotice.hideScrollView(notice);
                break;
            case 1:
                ProbNotice.hideContainer(notice);
                break;
            case 2:
                ProbNotice.showContainer(notice);
                break;
            // Any code other than 0, 1 or 2, for example 3 or -1, falls through to the collapse
            // step.
            default:
                ProbNotice.collapseInfoBox(notice);
        }
    }
}
