/*
 * Adds a draggable floating icon to an activity's decor view that toggles a scrollable text box
 * beside it. show() builds the views lazily on its first call and posts a ProbNoticeAction. hide()
 * fades an open box and posts another ProbNoticeAction. Static accessors let helpers in another
 * package, IconClickListener and ProbNoticeAction, reach private members. The icon's touch
 * listener tells taps from drags with a 5-pixel threshold, keeps drags inside the screen and snaps
 * the icon to the nearer side edge on release.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ads.listeners.IconClickListener;
import com.ads.listeners.ProbNoticeAction;
import com.game.hcrjjdo.cn.honor.StringFog;

public class ProbNotice {

    private final Activity context;
    /**
     * Null until the first show(); it also marks whether setupViews has run.
     */
    private ViewGroup decorView;

    private FrameLayout container;
    private ImageView iconView;
    private TextView infoView;
    private ScrollView scrollView;
    /**
     * Starts as the constructor title, which is empty for the one-argument constructor, and is
     * replaced by any non-empty show(title).
     */
    private String infoText;

    public ProbNotice(Activity context, String title) {
        this.context = context;
        this.infoText = title;
    }

    public ProbNotice(Activity context) {
        this(context, "");
    }

    /**
     * Adding 0.5 rounds to nearest. For example, 58 dp at density 2.75 is 159.5, which becomes 160
     * px.
     */
    private int dp2px(int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Uses the system display metrics rather than the activity's; these sizes drive the drag
     * clamping, edge snapping and box placement.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private void hideScrollViewNow() {
        scrollView.setVisibility(View.GONE);
    }

    private void hideContainerNow() {
        decorView.removeView(container);
    }

    private void onIconClick(View v) {
        toggleInfoBox();
    }

    /**
     * Raising the container and then the icon keeps the icon drawn above the box and the other
     * decor children. show() posts only when the container has no parent, since addView rejects a
     * view that already has one.
     */
    private void showContainerNow() {
        decorView.addView(container);
        container.bringToFront();
        iconView.bringToFront();
    }

    private void collapseInfoBoxNow() {
        scrollView.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDragLogic() {
        iconView.setOnTouchListener(new View.OnTouchListener() {
            // These fields persist across events of one gesture. isDragging is reset only on the
            // next ACTION_DOWN.
            public float downX, downY;
            public int origX, origY;
            public boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = lp.leftMargin;
                        origY = lp.topMargin;
                        isDragging = false;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // While the box is open, moves are swallowed, so the icon stays next to
                        // its box.
                        if (scrollView.getVisibility() == View.VISIBLE) {
                            return true;
                        }

                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        // A move of more than 5 px on either axis turns the gesture into a drag;
                        // smaller jitter still counts as a tap.
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }

                        if (isDragging) {
                            // Keeps the whole icon on screen. On a 1080 px wide screen with a 160
                            // px icon, leftMargin is held to 0..920.
                            lp.leftMargin = Math.max(0, Math.min(origX + dx, readScreenWidth(ProbNotice.this) - v.getWidth()));
                            lp.topMargin = Math.max(0, Math.min(origY + dy, readScreenHeight(ProbNotice.this) - v.getHeight()));
                            v.setLayoutParams(lp);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Because the listener consumes every DOWN, MOVE and UP, the view never
                        // clicks on its own, so a tap must call performClick to reach the click
                        // listener.
                        if (!isDragging) {
                            getIconView(ProbNotice.this).performClick();
                        } else {
                            // Snap the icon to the nearer horizontal screen edge.
                            final int iconCenterX = lp.leftMargin + v.getWidth() / 2;
                            final int screenWidth = readScreenWidth(ProbNotice.this);

                            // With width 1080 and icon 160, leftMargin 300 gives center 380, below
                            // 540, so the icon snaps to 0. leftMargin 700 gives center 780, so it
                            // snaps to 920.
                            if (iconCenterX < screenWidth / 2) {
                                lp.leftMargin = 0;
                            } else {
                                lp.leftMargin = screenWidth - v.getWidth();
                            }
                            v.setLayoutParams(lp);
                            getIconView(ProbNotice.this).bringToFront();
                        }
                        return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed and leave the margins as
                // they are.
                return false;
            }
        });
    }

    private void setupViews() {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(containerParams);

        iconView = new ImageView(context);

        int resId = context.getResources().getIdentifier(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                context.getPackageName()
        );
        // Falls back to a system icon when the named drawable is absent.
        if (resId > 0) iconView.setImageResource(resId);
        else iconView.setImageResource(android.R.drawable.ic_menu_report_image);

        final int iconSizePx = dp2px(58);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSizePx, iconSizePx);
        iconParams.leftMargin = 0;
        // Starts at the left edge, 70% down the screen; a 2400 px screen gives a top margin of
        // 1680.
        iconParams.topMargin = (int) (getScreenHeight() * 0.7);
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);

        scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        infoView = new TextView(context);
        // White at 0xCC alpha (about 80% opaque) behind black text.
        infoView.setBackgroundColor(0xCCFFFFFF);
        infoView.setTextColor(0xFF000000);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);
        scrollView.setVisibility(View.GONE);
        container.addView(scrollView);

        iconView.setOnClickListener(new IconClickListener(this));
        setupDragLogic();
        // With clipping off, children drawn beyond the container's bounds stay visible.
        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    private void toggleInfoBox() {
        final FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        final FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        // measure(0, 0) measures unconstrained, giving the text's natural width, which is capped
        // at 70% of the screen. A measured 1200 px on a 1080 px screen becomes 756.
        infoView.measure(0, 0);
        scrollViewParams.width = Math.min(infoView.getMeasuredWidth(), (int) (getScreenWidth() * 0.7));
        scrollViewParams.topMargin = iconParams.topMargin;

        // Place the info box on the side of the icon facing the screen center.
        final int iconCenterX = iconParams.leftMargin + iconView.getWidth() / 2;
        // An icon at leftMargin 0 and 160 px wide puts the box at 160. An icon at 920 puts it at
        // 920 − 756 = 164. getWidth() is the laid-out width, so it is 0 before the icon's first
        // layout.
        if (iconCenterX < getScreenWidth() / 2) {
            scrollViewParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
        } else {
            scrollViewParams.leftMargin = iconParams.leftMargin - scrollViewParams.width;
        }

        scrollView.setLayoutParams(scrollViewParams);
        // The box is repositioned on every toggle, even when closing. An open box fades out over
        // 200 ms and then runs ProbNoticeAction code 3. A hidden box is made visible at alpha 0
        // and faded in.
        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(new ProbNoticeAction(this, 3))
                    .start();
        } else {
            scrollView.setAlpha(0f);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        }
    }

    /**
     * Acts only while the container is attached. The code-1 post is queued at once, not after the
     * 200 ms fade ends.
     */
    public void hide() {
        if (container.getParent() != null) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                scrollView.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(new ProbNoticeAction(this, 0))
                        .start();
            }
            decorView.post(new ProbNoticeAction(this, 1));
        }
    }

    public void show() {
        show(null);
    }

    /**
     * The first call captures the decor view and builds the views. A null or empty title keeps the
     * current text. The post happens only when the container has no parent, so a repeat call while
     * it is shown only updates the text.
     */
    public void show(String title) {
        if (decorView == null) {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();
        }

        if (title != null && !title.isEmpty()) {
            infoText = title;
            infoView.setText(title);
        }

        if (container.getParent() == null) {
            decorView.post(new ProbNoticeAction(this, 2));
        }
    }

    public static ScrollView getScrollView(ProbNotice notice) {
        return notice.scrollView;
    }

    public static int readScreenHeight(ProbNotice notice) {
        return notice.getScreenHeight();
    }

    public static void handleIconClick(ProbNotice notice, View v) {
        notice.onIconClick(v);
    }

    public static void hideContainer(ProbNotice notice) {
        notice.hideContainerNow();
    }

    public static void collapseInfoBox(ProbNotice notice) {
        notice.collapseInfoBoxNow();
    }

    public static ImageView getIconView(ProbNotice notice) {
        return notice.iconView;
    }

    public static void hideScrollView(ProbNotice notice) {
        notice.hideScrollViewNow();
    }

    public static void showContainer(ProbNotice notice) {
        notice.showContainerNow();
    }

    public static int readScreenWidth(ProbNotice notice) {
        return notice.getScreenWidth();
    }

}
