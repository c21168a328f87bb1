package androidx.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f2_2;
import androidx.lifecycle.y_2;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.callbacks.CountdownTask;
import app.callbacks.DailyBonusTask;
import app.callbacks.DashBoardTask;
import app.callbacks.HowToPlayTask;
import app.callbacks.HowToPlayUiUpdater;
import app.callbacks.MessageDispatcher;
import app.callbacks.PriorityTask;
import app.ads.PlayScheduler;

import com.welritia.courtpieceoffline.DailyBonus3;
import com.welritia.courtpieceoffline.DashBoard;
import com.welritia.courtpieceoffline.How_To_Play;
import com.welritia.courtpieceoffline.PlayingActivity;
import com.welritia.courtpieceoffline.R;
import com.google.android.gms.internal.measurement.k3_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import k0.c0_2;
import k0.x0_2;

import org.json.JSONObject;

/**
 * One Runnable for many actions. w picks the branch in run(), and x must be the type that branch
 * casts it to; otherwise run() throws ClassCastException.
 */
public final class f_2 implements Runnable {

    public final int w;

    public final Object x;

    public f_2(int kind, Object obj) {
        this.w = kind;
        this.x = obj;
    }

    /**
     * The pending value is taken and replaced by k_3 under lock a. A value posted concurrently is
     * therefore either taken here or left for the next run. e() is called after the lock is
     * released.
     */
    private void b() {
        Object obj;
        synchronized (((y_2) this.x).a) {
            obj = ((y_2) this.x).f;
            ((y_2) this.x).f = y_2.k_3;
        }
        ((y_2) this.x).e(obj);
    }

    /**
     * Runs only when a() holds and the d flag can be switched from true to false. At most one
     * concurrent caller gets past the flag. A change flagged after that point sets d again and is
     * picked up by a later pass.
     */
    private void c() {
        Lock readLock = ((g1.g_2) this.x).c.h.readLock();
        Set<Integer> set = null;
        try {
            readLock.lock();
            if (!((g1.g_2) this.x).a()) {
                return;
            }
            if (!((g1.g_2) this.x).d.compareAndSet(true, false)) {
                return;
            }
            // Returns early while the connection reports an open transaction. By this point d has
            // already been cleared.
            if (((l1.b_2) ((g1.g_2) this.x).c.c.r()).w.inTransaction()) {
                return;
            }
            Object obj = this.x;
            if (((g1.g_2) obj).c.f) {
                l1.b_2 database = (l1.b_2) ((g1.g_2) obj).c.c.r();
                database.b();
                // database.c() sits in finally, so it is reached even when a() or database.u()
                // throws. database.u() is reached only after a() returns normally.
                try {
                    set = a();
                    database.u();
                } finally {
                    database.c();
                }
            } else {
                set = a();
            }
        } catch (IllegalStateException | SQLiteException unused) {
            // the database may be closed or unavailable; whatever was read is still dispatched
        } finally {
            // Every early return above leaves through this finally, so the read lock is always
            // released.
            readLock.unlock();
        }
        // The h listeners are visited only after the read lock is released, and only when at least
        // one id was read.
        if (set != null && !set.isEmpty()) {
            synchronized (((g1.g_2) this.x).h) {
                l.e iterator = (l.e) ((g1.g_2) this.x).h.iterator();
                if (iterator.hasNext()) {
                    ((g1.f_2) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }


    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.w;
        int i = 0;
        switch (kind) {
            case 0:
                try {
                    k_2.i((k_2) this.x);
                    return;
                } catch (IllegalStateException e) {
                    // Only an IllegalStateException with exactly this message is swallowed. Any
                    // other message, including null, is rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                g.i_2 drawable = (g.i_2) this.x;
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            case 2:
                f2_2 widget = (f2_2) this.x;
                widget.H = null;
                widget.drawableStateChanged();
                return;
            case 3:
                ActionMenuView actionMenuView = ((Toolbar) this.x).w;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.m_2 menuPresenter = actionMenuView.P;
                    if (menuPresenter != null) {
                        menuPresenter.l();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                n0.h_2 scrollHelper = (n0.h_2) this.x;
                if (scrollHelper.K) {
                    if (scrollHelper.I) {
                        scrollHelper.I = false;
                        n0.a_2 scroller = scrollHelper.w;
                        scroller.getClass();
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = startTime;
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5f;
                    }
                    n0.a_2 activeScroller = scrollHelper.w;
                    // i is reused here as a "finished" flag. It becomes 1 only when a stop time g
                    // has been recorded and more than i milliseconds have passed since it.
                    if (activeScroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > activeScroller.g + ((long) activeScroller.i)) {
                        i = 1;
                    }
                    if ((i == 0) && scrollHelper.f()) {
                        if (scrollHelper.J) {
                            scrollHelper.J = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. It is sent once, when J is
                            // set, and the event is recycled right after use.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollHelper.y.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        n0.a_2 deltaScroller = scrollHelper.w;
                        long lastDeltaTime = deltaScroller.f;
                        // f is still 0 only if the timing was never started, so no delta can be
                        // measured yet.
                        if (lastDeltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = deltaScroller.a(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - deltaScroller.f;
                        deltaScroller.f = currentAnimationTimeMillis;
                        // value*4 - 4*value*value is 4v(1-v), which peaks at 1 when v is 0.5. For
                        // example, v = 0.5 over 16 ms gives 16, and v = 0.25 gives 16 * 0.75 = 12,
                        // before scaling by d.
                        float f = ((float) elapsed) * ((value * 4.0f) + ((-4.0f * value) * value));
                        // The cast truncates toward zero, so a scaled step below 1 pixel moves
                        // nothing.
                        int delta = (int) (deltaScroller.d * f);
                        n0.i_2.b(scrollHelper.M, delta);
                        View view = scrollHelper.y;
                        WeakHashMap weakHashMap = x0_2.a;
                        // This same runnable is handed on with the view. Further frames happen
                        // only through this call, since every other path returns without it.
                        c0_2.m(view, this);
                        return;
                    }
                    // Clearing K makes any later run exit at the first check until K is set again.
                    scrollHelper.K = false;
                    return;
                }
                return;
            case 5:
                ((r0.e) this.x).o(0);
                return;
            case 6:
                // This locks the runnable itself, not the target, while b is cleared.
                synchronized (this) {
                    ((androidx.databinding.f_2) this.x).b = false;
                }
                // drain the reference queue
                while (androidx.databinding.f_2.i.poll() != null) {
                }
                // When the view is detached, the listener is removed before being added, so it
                // stays registered exactly once.
                if (!((androidx.databinding.f_2) this.x).c.isAttachedToWindow()) {
                    View rootView = ((androidx.databinding.f_2) this.x).c;
                    androidx.databinding.d_2 attachListener = androidx.databinding.f_2.j;
                    rootView.removeOnAttachStateChangeListener(attachListener);
                    ((androidx.databinding.f_2) this.x).c.addOnAttachStateChangeListener(attachListener);
                    return;
                } else if (((androidx.databinding.f_2) this.x).d) {
                    ((androidx.databinding.f_2) this.x).i();
                    return;
                } else if (((androidx.databinding.f_2) this.x).g()) {
                    ((androidx.databinding.f_2) this.x).d = true;
                    ((androidx.databinding.f_2) this.x).e();
                    ((androidx.databinding.f_2) this.x).d = false;
                    return;
                } else {
                    return;
                }
            case 7:
                b();
                return;
            case 8:
                androidx.lifecycle.c0_2 lifecycleOwner = (androidx.lifecycle.c0_2) this.x;
                // ON_PAUSE is dispatched when x is zero, and ON_STOP follows only when w is also
                // zero. Pause always precedes stop in the same run.
                if (lifecycleOwner.x == 0) {
                    lifecycleOwner.y = true;
                    lifecycleOwner.B.v(androidx.lifecycle.k_2.ON_PAUSE);
                }
                if (lifecycleOwner.w == 0 && lifecycleOwner.y) {
                    lifecycleOwner.B.v(androidx.lifecycle.k_2.ON_STOP);
                    lifecycleOwner.z = true;
                    return;
                }
                return;
            case 9:
                c();
                return;
            case 10:
                Worker worker = (Worker) this.x;
                // Any Throwable from doWork, including an Error, is passed to B.k, so nothing
                // escapes run().
                try {
                    r1.n_2 result = worker.doWork();
                    worker.B.j(result);
                    return;
                } catch (Throwable th) {
                    worker.B.k(th);
                    return;
                }
            case 11:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.x;
                // A missing value or a non-String value is treated as an absent class name.
                Object classNameValue = constraintTrackingWorker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String className = classNameValue instanceof String ? (String) classNameValue : null;
                if (TextUtils.isEmpty(className)) {
                    r1.o_2.c().b();
                    constraintTrackingWorker.E.j(new r1.k_2());
                    return;
                }
                // F is assigned inside the condition. A null result from the factory ends the work
                // with an r1.k_2 result before any spec lookup.
                if ((constraintTrackingWorker.F = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.B)) == null) {
                    r1.o_2.c().a();
                    constraintTrackingWorker.E.j(new r1.k_2());
                    return;
                }
                a2.j_2 workSpec = s1.j_2.E0(constraintTrackingWorker.getApplicationContext()).s.n().h(constraintTrackingWorker.getId().toString());
                if (workSpec == null) {
                    constraintTrackingWorker.E.j(new r1.k_2());
                    return;
                }
                w1.c_2 constraintsTracker = new w1.c_2(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                // The tracker is given only this worker's own spec, so the check below concerns
                // this id alone.
                constraintsTracker.c(Collections.singletonList(workSpec));
                // Unmet constraints set r1.l_2, unlike the r1.k_2 set on the missing-data paths
                // above.
                if (!constraintsTracker.a(constraintTrackingWorker.getId().toString())) {
                    r1.o_2 retryLogger = r1.o_2.c();
                    int tag = ConstraintTrackingWorker.G;
                    String.format("Constraints not met for delegate %s. Requesting retry.", className);
                    retryLogger.a();
                    constraintTrackingWorker.E.j(new r1.l_2());
                    return;
                }
                r1.o_2 startLogger = r1.o_2.c();
                String.format("Constraints met for delegate %s", className);
                startLogger.a();
                try {
                    d5.a_2 future = constraintTrackingWorker.F.startWork();
                    // The listener is run on the background executor and receives the same future.
                    future.b(new androidx.appcompat.widget.j_2(constraintTrackingWorker, 10, future), constraintTrackingWorker.getBackgroundExecutor());
                    return;
                } catch (Throwable th) {
                    r1.o_2 failureLogger = r1.o_2.c();
                    int tag = ConstraintTrackingWorker.G;
                    String.format("Delegated worker %s threw exception in startWork.", className);
                    failureLogger.a(th);
                    // D is read under lock C. When D is false the outcome is r1.k_2; when D is
                    // true it is r1.l_2.
                    synchronized (constraintTrackingWorker.C) {
                        if (!constraintTrackingWorker.D) {
                            constraintTrackingWorker.E.j(new r1.k_2());
                            return;
                        } else {
                            r1.o_2.c().a();
                            constraintTrackingWorker.E.j(new r1.l_2());
                            return;
                        }
                    }
                }
            case 12:
                e2.h_2 connection = (e2.h_2) this.x;
                // State is reset before the callbacks below run, so they see a as 0 and g as null.
                connection.z.a = 0;
                connection.z.g = null;
                connection.z.f.o(e5.b_2.k(24, 6, e2.i_2.l));
                connection.a(e2.i_2.l);
                return;
            case 13:
                Message message = new Message();
                message.what = 10055;
                Handler handler = DashBoard.handler;
                // With no dashboard handler the message is dropped, but the bonus screen still
                // finishes.
                if (handler != null) {
                    handler.sendMessage(message);
                }
                ((DailyBonus3) ((MessageDispatcher) this.x).target).finish();
                return;
            case 14:
                // i runs from 0 through currentDay inclusive, so currentDay 2 starts 3 emitters.
                // All of them anchor on the same chip view.
                while (true) {
                    DailyBonusTask dailyBonusTask = (DailyBonusTask) this.x;
                    if (i > dailyBonusTask.bonus.currentDay) {
                        return;
                    }
                    s7.d_2 emitter = new s7.d_2(dailyBonusTask.bonus, 10, R.drawable.coin_icon);
                    ArrayList initializers = emitter.l;
                    float scale = emitter.n;
                    initializers.add(new t7.e(-0.2f * scale, 0.2f * scale, (-0.2f) * scale, scale * 0.04f));
                    emitter.l.add(new t7.a_2(0.00006f, 0.00006f, 90, 90));
                    emitter.l.add(new t7.c_2());
                    emitter.l.add(new t7.d_2());
                    LinearInterpolator interpolator = new LinearInterpolator();
                    ArrayList modifiers = emitter.k;
                    long lifetime = emitter.g;
                    // The modifier spans the last 250 ms of the emitter lifetime g. For example,
                    // with g = 1000 it covers 750 to 1000.
                    modifiers.add(new u7.a_2(lifetime - 250, lifetime, interpolator));
                    u7.c_2 timedModifier = new u7.c_2(0.0f, 0.75f, 750L);
                    emitter.k.add(timedModifier);
                    DailyBonus3 bonus = ((DailyBonusTask) this.x).bonus;
                    emitter.d(bonus.middleChipViews[bonus.middleChipIndex], 10);
                    i++;
                }
            case 15:
                DashBoardTask dashBoardTask = (DashBoardTask) this.x;
                // The ring is hidden (8 is GONE) only when an animation is attached; otherwise it
                // is left as is.
                if (dashBoardTask.board.bottomUserProgressRing.getAnimation() != null) {
                    dashBoardTask.board.bottomUserProgressRing.clearAnimation();
                    dashBoardTask.board.bottomUserProgressRing.setVisibility(8);
                    return;
                }
                return;
            case 16:
                ((PriorityTask) this.x).getClass();
                Handler tutorialHandler = How_To_Play.messageHandler;
                throw null;
            case 17:
                ((HowToPlayUiUpdater) this.x).play.cardDealer.getClass();
                try {
                    JSONObject event = new JSONObject();
                    JSONObject data = new JSONObject();
                    data.put("card", "K-13-1");
                    data.put("seat", 1);
                    data.put("hukam", "K");
                    data.put("cseat", 1);
                    event.put("data", data);
                    event.put("en", 1020);
                    Message dealMessage = new Message();
                    dealMessage.what = 1020;
                    dealMessage.obj = event;
                    Handler playHandler = PlayingActivity.timerHandler;
                    // When PlayingActivity.timerHandler is null the event is silently dropped.
                    if (playHandler != null) {
                        playHandler.sendMessage(dealMessage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                int seatIndex = ((HowToPlayTask) this.x).index;
                How_To_Play tutorial = ((HowToPlayTask) this.x).play;
                if (seatIndex == tutorial.leftSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("type", "move");
                        data.put("seat", 2);
                        data.put("time_out", 0);
                        // An out-of-range moveIndex throws inside the try and is only printed, so
                        // no move is sent.
                        data.put("card", scheduler.firstSet[cardIndex]);
                        data.put("cs", scheduler.suits[cardIndex]);
                        event.put("data", data);
                        event.put("en", "TOC");
                        Message moveMessage = new Message();
                        moveMessage.what = 1008;
                        moveMessage.obj = event;
                        Handler playHandler = PlayingActivity.timerHandler;
                        if (playHandler != null) {
                            playHandler.sendMessage(moveMessage);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (seatIndex == tutorial.topSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("type", 30000);
                        data.put("seat", 3);
                        data.put("time_out", 0);
                        data.put("card", scheduler.secondSet[cardIndex]);
                        data.put("cs", scheduler.suits[cardIndex]);
                        event.put("data", data);
                        event.put("en", "TOC");
                        Message moveMessage = new Message();
                        moveMessage.what = 1008;
                        moveMessage.obj = event;
                        Handler playHandler = PlayingActivity.timerHandler;
                        if (playHandler != null) {
                            playHandler.sendMessage(moveMessage);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (seatIndex == tutorial.rightSeat) {
                    PlayScheduler scheduler = tutorial.cardDealer;
                    int cardIndex = tutorial.moveIndex;
                    scheduler.getClass();
                    try {
                        JSONObject event = new JSONObject();
                        JSONObject data = new JSONObject();
                        data.put("type", 30000);
                        data.put("seat", 4);
                        data.put("time_out", 0);
                        data.put("card", scheduler.thirdSet[cardIndex]);
                        data.put("cs", scheduler.suits[cardIndex]);
                        event.put("data", data);
                        event.put("en", "TOC");
                        Message moveMessage = new Message();
                        moveMessage.what = 1008;
                        moveMessage.obj = event;
                        Handler playHandler = PlayingActivity.timerHandler;
                        if (playHandler != null) {
                            playHandler.sendMessage(moveMessage);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // A seat that matches none of left, top or right sends nothing.
                    return;
                }
            case 19:
                How_To_Play countdownScreen = (How_To_Play) ((CountdownTask) this.x).target;
                int remaining = countdownScreen.roundCountdown;
                // The timer is stopped only once roundCountdown goes below 0. The text below is
                // still set afterwards, with the negative value.
                if (remaining < 0) {
                    Timer timer = countdownScreen.countdownTimer;
                    if (timer != null) {
                        timer.cancel();
                        ((How_To_Play) ((CountdownTask) this.x).target).countdownTimer = null;
                    }
                    ((How_To_Play) ((CountdownTask) this.x).target).messageText.setVisibility(8);
                    How_To_Play screen = (How_To_Play) ((CountdownTask) this.x).target;
                    if (screen.turnTipEnabled) {
                        screen.tutorialStep = 1;
                        screen.clickableFrame.setVisibility(0);
                        ((How_To_Play) ((CountdownTask) this.x).target).clickableFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                        ((How_To_Play) ((CountdownTask) this.x).target).nextButton.setVisibility(0);
                        ((How_To_Play) ((CountdownTask) this.x).target).nextButton.setEnabled(true);
                        ((How_To_Play) ((CountdownTask) this.x).target).tutorialText.setText("To decide turn, All player will get 1 card.");
                    }
                }
                ((How_To_Play) ((CountdownTask) this.x).target).messageText.setText("New round will start in " + ((How_To_Play) ((CountdownTask) this.x).target).roundCountdown);
                return;
            case 20:
                How_To_Play.updateTableState(((HowToPlayUiUpdater) this.x).play, 4);
                return;
            case 21:
                HowToPlayUiUpdater moveUpdater = (HowToPlayUiUpdater) this.x;
                How_To_Play sourceScreen = moveUpdater.play;
                int sourceLeft = sourceScreen.getViewAbsoluteLeft(sourceScreen.hukamBack);
                How_To_Play badgeScreen = moveUpdater.play;
                // Offset from badgeFrame1 to hukamBack in absolute coordinates. For example, lefts
                // of 600 and 200 give 400 px.
                float deltaX = sourceLeft - badgeScreen.getViewAbsoluteLeft(badgeScreen.badgeFrame1);
                How_To_Play topScreen = moveUpdater.play;
                int sourceTop = topScreen.getViewAbsoluteTop(topScreen.hukamBack);
                How_To_Play badgeTopScreen = moveUpdater.play;
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, deltaX, 0.0f, sourceTop - badgeTopScreen.getViewAbsoluteTop(badgeTopScreen.badgeFrame1));
                translateAnimation.setDuration(500L);
                // With fillAfter false the badge snaps back to its own position when the animation
                // ends.
                translateAnimation.setFillAfter(false);
                moveUpdater.play.arrowLayer.setVisibility(8);
                if (moveUpdater.play.badgeFrame1.getAnimation() != null) {
                    moveUpdater.play.badgeFrame1.clearAnimation();
                }
                if (moveUpdater.play.centerCardImage.getAnimation() != null) {
                    moveUpdater.play.centerCardImage.clearAnimation();
                }
                moveUpdater.play.badgeFrame1.startAnimation(translateAnimation);
                return;
            case 22:
                // An exception from any step is printed and the remaining steps are skipped.
                try {
                    ((HowToPlayUiUpdater) this.x).play.cardAnimator.start();
                    ((HowToPlayUiUpdater) this.x).play.hukamBack.setVisibility(0);
                    ((HowToPlayUiUpdater) this.x).play.cornerBadge2.setVisibility(0);
                    if (((HowToPlayUiUpdater) this.x).play.badgeFrame1.getAnimation() != null) {
                        ((HowToPlayUiUpdater) this.x).play.badgeFrame1.clearAnimation();
                    }
                    if (((HowToPlayUiUpdater) this.x).play.centerCardImage.getAnimation() != null) {
                        ((HowToPlayUiUpdater) this.x).play.centerCardImage.clearAnimation();
                    }
                    ((HowToPlayUiUpdater) this.x).play.badgeFrame1.setVisibility(8);
                    ((HowToPlayUiUpdater) this.x).play.arrowLayer.setVisibility(8);
                    ((HowToPlayUiUpdater) this.x).play.avatarG.setEnabled(true);
                    ((HowToPlayUiUpdater) this.x).play.avatarJ.setEnabled(true);
                    ((HowToPlayUiUpdater) this.x).play.avatarH.setEnabled(true);
                    ((HowToPlayUiUpdater) this.x).play.avatarI.setEnabled(true);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                How_To_Play.sendEvent(((HowToPlayUiUpdater) this.x).play, 1016, "PC1");
                return;
            case 24:
                ((PriorityTask) this.x).getClass();
                throw null;
            case 25:
                How_To_Play roundScreen = (How_To_Play) ((MessageDispatcher) this.x).target;
                roundScreen.frameDelayMs = roundScreen.deckHelper.startingChips;
                roundScreen.avatarF.setVisibility(8);
                How_To_Play resetScreen = (How_To_Play) ((MessageDispatcher) this.x).target;
                resetScreen.courtImage.setVisibility(8);
                // Any earlier timer is cancelled first, so only one CountdownTask ticks. Ticks
                // start immediately and repeat every 1000 ms.
                Timer roundTimer = resetScreen.countdownTimer;
                if (roundTimer != null) {
                    roundTimer.cancel();
                    ((How_To_Play) ((MessageDispatcher) this.x).target).countdownTimer = null;
                }
                ((How_To_Play) ((MessageDispatcher) this.x).target).messageText.bringToFront();
                ((How_To_Play) ((MessageDispatcher) this.x).target).contentLayer.invalidate();
                ((How_To_Play) ((MessageDispatcher) this.x).target).messageText.setVisibility(0);
                ((How_To_Play) ((MessageDispatcher) this.x).target).messageText.setText("New round will start in " + ((How_To_Play) ((MessageDispatcher) this.x).target).roundCountdown);
                How_To_Play timerScreen = (How_To_Play) ((MessageDispatcher) this.x).target;
                timerScreen.countdownTimer = new Timer();
                ((How_To_Play) ((MessageDispatcher) this.x).target).countdownTimer.scheduleAtFixedRate(new CountdownTask(timerScreen, 1), 0L, 1000L);
                return;
            case 26:
                ((HowToPlayUiUpdater) this.x).play.cardDealer.sendNextSeat();
                return;
            case 27:
                HowToPlayUiUpdater hintUpdater = (HowToPlayUiUpdater) this.x;
                // Sizes are scaled from a 1280x720 layout. With screenWidth 1920, cardWidth =
                // 1920*227/1280 = 340, truncated from 340.5.
                int cardWidth = (hintUpdater.play.deckHelper.screenWidth * 227) / 1280;
                // This is integer division before widening. For 340 it gives 49640/227 = 218, not
                // 218.68.
                double cardHeight = (cardWidth * 146) / 227;
                Double.isNaN(cardHeight);
                Double.isNaN(cardHeight);
                Double.isNaN(cardHeight);
                Double.isNaN(cardHeight);
                // Gravity 17 is CENTER. For width 1920 the frame is 680 x 327, since 218 * 1.5 =
                // 327.
                FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(cardWidth * 2, (int) (cardHeight * 1.5d), 17);
                How_To_Play dialogScreen = hintUpdater.play;
                dialogScreen.clickableFrame.setLayoutParams(dialogParams);
                int currentSeat = hintUpdater.play.gameState.currentSeat;
                How_To_Play turnScreen = hintUpdater.play;
                // When the human seat is current, only flags are set and no hint is sent. Any
                // other seat gets sendTurnHint instead.
                if (currentSeat == turnScreen.humanSeat) {
                    turnScreen.playerTurn = true;
                    turnScreen.autoAdvance = true;
                } else {
                    turnScreen.sendTurnHint(currentSeat);
                }
                HowToPlayUiUpdater slotUpdater = (HowToPlayUiUpdater) this.x;
                How_To_Play slotScreen = slotUpdater.play;
                slotScreen.animateSlot(slotScreen.gameState.currentSeat);
                ((HowToPlayUiUpdater) this.x).play.clickableFrame.setVisibility(0);
                ((HowToPlayUiUpdater) this.x).play.clickableFrame.setBackgroundResource(R.drawable.whitedialog);
                ((HowToPlayUiUpdater) this.x).play.nextButton.setVisibility(8);
                ((HowToPlayUiUpdater) this.x).play.tutorialText.setTextColor(-16777216);
                ((HowToPlayUiUpdater) this.x).play.tutorialText.setText("Throw highest card and try to win trick hand. Tap on Highlighted card");
                // For width 1920 the hint is 750 wide and 750*110/500 = 165 tall.
                int hintWidth = (slotUpdater.play.deckHelper.screenWidth * 500) / 1280;
                int hintHeight = (hintWidth * 110) / 500;
                FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight);
                How_To_Play hintScreen = slotUpdater.play;
                // For height 1080, topMargin = 1080*400/720 = 600. For width 1920, leftMargin =
                // 1920*655/1280 = 982, truncated.
                hintParams.topMargin = (hintScreen.deckHelper.screenHeight * 400) / 720;
                hintParams.leftMargin = (hintScreen.deckHelper.screenWidth * 655) / 1280;
                hintScreen.bouncingHint.setLayoutParams(hintParams);
                float bounceOffset = ((HowToPlayUiUpdater) this.x).play.deckHelper.scaleValue(30);
                TranslateAnimation bounceAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, bounceOffset);
                bounceAnimation.setDuration(1000L);
                // -1 is Animation.INFINITE and mode 2 is REVERSE, so the hint bounces back and
                // forth until it is cleared.
                bounceAnimation.setRepeatCount(-1);
                bounceAnimation.setRepeatMode(2);
                ((HowToPlayUiUpdater) this.x).play.bouncingHint.setVisibility(0);
                ((HowToPlayUiUpdater) this.x).play.bouncingHint.startAnimation(bounceAnimation);
                ((HowToPlayUiUpdater) this.x).play.bouncingHint.bringToFront();
                return;
            case 28:
                ((HowToPlayUiUpdater) this.x).play.resetCards();
                return;
            // Any unlisted kind behaves like 28.
            default:
                ((HowToPlayUiUpdater) this.x).play.resetCards();
                return;
        }
    }

    /**
     * Collects the column-0 integer of every row flagged invalidated = 1. Returns an empty set,
     * never null, when no row matches. The cursor is closed even if reading fails, and f.u() is
     * called only when something was found.
     */
    public final HashSet a() {
        HashSet hashSet = new HashSet();
        Cursor cursor = ((g1.g_2) this.x).c.g(new k3_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            cursor.close();
        }
        if (!hashSet.isEmpty()) {
            ((g1.g_2) this.x).f.u();
        }
        return hashSet;
    }
}
