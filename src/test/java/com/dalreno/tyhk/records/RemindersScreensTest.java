/*
 * Tests the medication-reminder screens. These cover the per-slot time, switch and ringtone, the
 * drugs of each slot, and the alarm screen ClockActivity. Slots and drugs are read or seeded
 * through the blocking api() client. ringingAt makes a slot due at a given time with one drug, and
 * registers the slot's ringtone with ShadowMediaPlayer so the alarm can play. Alarm tests then
 * check the shadow player's state, the scheduled snooze alarms and the activities started from
 * outside any screen.
 */
package com.dalreno.tyhk.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.CheckMedicineActivity;
import com.dalreno.tyhk.activity.ClockActivity;
import com.dalreno.tyhk.activity.EditRemingActivity;
import com.dalreno.tyhk.activity.MedicationReminderActivity;
import com.dalreno.tyhk.activity.MedicationReminderEditActivity;
import com.dalreno.tyhk.activity.MusicSettingActivity;
import com.dalreno.tyhk.entity.MusicBean;
import com.dalreno.tyhk.entity.RemindBean;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.helper.PathHelper;
import com.dalreno.tyhk.receiver.TimeService;
import com.dalreno.tyhk.utils.RxBus;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

public class RemindersScreensTest extends RecordsTestBase {

    /**
     * The member's reminder slots from the server. Index 0 is the morning slot, and the night
     * button edits index 2.
     */
    private List<RemindBean> slots() {
        return api().remindList(member).toBlocking().first().getList();
    }

    private List<Remind2Been> drugs(String slot) {
        return api().getDrugList(slot).toBlocking().first().getList();
    }

    /**
     * The time is drawn as four level-list digit images. A second digit of 8 means the loaded
     * slot's time has been drawn.
     */
    private MedicationReminderActivity reminders() {
        MedicationReminderActivity screen = open(MedicationReminderActivity.class, null);
        waitFor(() -> level(screen, R.id.time_2_iv) == 8);
        return screen;
    }

    private static int level(Activity screen, int digit) {
        return ((ImageView) screen.findViewById(digit)).getDrawable().getLevel();
    }

    /**
     * Combines the four digit levels into an HHMM number: 07:05 gives levels 0, 7, 0, 5 and so
     * 705.
     */
    private static int shownTime(Activity s) {
        return level(s, R.id.time_1_iv) * 1000 + level(s, R.id.time_2_iv) * 100 + level(s, R.id.time_3_iv) * 10 + level(s, R.id.time_4_iv);
    }

    /**
     * Identifies the switch image by the resource it was created from, because the drawable itself
     * cannot be compared.
     */
    private static int switchArt(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.switch_ImageView)).getDrawable()).getCreatedFromResId();
    }

    private MusicSettingActivity ringtones(MedicationReminderActivity from) {
        click(from.findViewById(R.id.music_setting_Layout));
        MusicSettingActivity screen = openNext(from, MusicSettingActivity.class);
        // The ringtone list is ready once its three rows are laid out.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.music_RecyclerView)).getChildCount() == 3);
        return screen;
    }

    @Test
    public void aReminderTimeSwitchAndRingtoneAreSavedAndShownAgain() {
        MedicationReminderActivity screen = reminders();
        click(screen.findViewById(R.id.night_tv));
        assertTrue(screen.findViewById(R.id.night_tv).isSelected());
        assertEquals(1800, shownTime(screen));
        click(screen.findViewById(R.id.time_setting_TextView));
        // The two wheels are hour then minute; the picker's sure_tv applies 07:05.
        click(turnWheels(7, 5).findViewById(R.id.sure_tv));
        assertEquals(705, shownTime(screen));
        click(screen.findViewById(R.id.remind_Layout));
        assertEquals(R.mipmap.ic_switch_no, switchArt(screen));
        MusicSettingActivity music = ringtones(screen);
        // Choosing a ringtone closes the list straight away; the slot is saved only by tv_save
        // below.
        click(row(music.findViewById(R.id.music_RecyclerView), "轻柔钢琴"));
        assertTrue(music.isFinishing());
        click(screen.findViewById(R.id.tv_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Night is the third slot, so index 2 holds the values just saved.
        RemindBean night = slots().get(2);
        assertEquals("07:05", night.getRemindTimes());
        assertTrue(night.isEnabled());
        // The ringtone is stored as a server-relative path.
        assertEquals("static/ring2.wav", night.getVoice());

        // A fresh screen must restore everything saved: the time 705, the same switch image and,
        // in the ringtone list, a tick on the second row instead of the first.
        MedicationReminderActivity again = reminders();
        click(again.findViewById(R.id.night_tv));
        assertEquals(705, shownTime(again));
        assertEquals(R.mipmap.ic_switch_no, switchArt(again));
        RecyclerView tones = ringtones(again).findViewById(R.id.music_RecyclerView);
        assertEquals(View.VISIBLE, tones.getChildAt(1).findViewById(R.id.select_iv).getVisibility());
        assertEquals(View.GONE, tones.getChildAt(0).findViewById(R.id.select_iv).getVisibility());
    }

    @Test
    public void theRingtoneWaitsForTheRemindersAndAClosedScreenTakesNone() {
        // Opened offline, the slots never load, and then the ringtone row starts nothing.
        MedicationReminderActivity unloaded = offline(() -> open(MedicationReminderActivity.class, null));
        click(unloaded.findViewById(R.id.music_setting_Layout));
        assertNull(shadowOf(unloaded).getNextStartedActivity());

        // This screen finishes loading and is then destroyed before the bus event is posted.
        ActivityController<MedicationReminderActivity> closed = Robolectric.buildActivity(MedicationReminderActivity.class).setup();
        waitFor(() -> level(closed.get(), R.id.time_2_iv) == 8);
        closed.pause().stop().destroy();
        RxBus.getInstance().post(new Gson().fromJson("{\"url\":\"static/ring3.wav\"}", MusicBean.class));
        // The destroyed screen must ignore the posted ringtone, so vpice keeps the morning slot's
        // voice it loaded.
        assertEquals(slots().get(0).getVoice(), ReflectionHelpers.getField(closed.get(), "vpice"));
    }

    @Test
    public void theRingtoneListTicksTheSlotsRingtone() {
        RecyclerView tones = ringtones(reminders()).findViewById(R.id.music_RecyclerView);
        // Each row shows a name and then a duration; the morning slot's own ringtone, the first
        // one, is ticked.
        assertEquals("[清晨鸟鸣, 15秒, 轻柔钢琴, 20秒, 经典闹铃, 10秒]", texts(tones).toString());
        assertEquals(View.VISIBLE, tones.getChildAt(0).findViewById(R.id.select_iv).getVisibility());
    }

    private MedicationReminderEditActivity drugList(MedicationReminderActivity from) {
        click(from.findViewById(R.id.iv_reminder));
        MedicationReminderEditActivity screen = openNext(from, MedicationReminderEditActivity.class);
        assertEquals("早上服药提醒", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        return screen;
    }

    @Test
    public void drugsOfASlotAreRemovedInDeleteMode() {
        String morning = slots().get(0).getId();
        api().saveOrUpdateRecords("络活喜", "1", "片", null, morning).toBlocking().first();
        api().saveOrUpdateRecords("二甲双胍", "2", "粒", null, morning).toBlocking().first();
        MedicationReminderEditActivity screen = drugList(reminders());
        RecyclerView rows = screen.findViewById(R.id.remind_RecyclerView);
        // Three rows are laid out: the two drugs and one extra row, which is the only row when the
        // slot has no drugs and opens the add screen.
        waitFor(() -> rows.getChildCount() == 3);
        assertTrue(texts(rows).containsAll(Arrays.asList("络活喜", "1片", "二甲双胍", "2粒")));
        TextView mode = screen.findViewById(R.id.tv_delete);
        click(mode);
        assertEquals("完成", mode.getText().toString());
        // In delete mode the adapter holds only the two drugs.
        assertEquals(2, rows(rows));
        click(row(rows, "络活喜"));
        // bottom_tv deletes the rows selected in delete mode, here only 络活喜.
        click(screen.findViewById(R.id.bottom_tv));
        waitFor(() -> rows(rows) == 1);
        assertEquals("二甲双胍", drugs(morning).get(0).getDrugName());
        assertEquals(1, drugs(morning).size());
        click(mode);
        assertEquals("删除", mode.getText().toString());
        // Leaving delete mode restores the label and hides the bottom bar.
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_tv).getVisibility());
    }

    /**
     * Fills in name and quantity, opens the unit list, waits until more than three units are laid
     * out, picks one by its text and submits. It does not wait for the screen to finish, so
     * callers can check either outcome.
     */
    private EditRemingActivity fill(EditRemingActivity screen, String name, String num, String unit) {
        ((EditText) screen.findViewById(R.id.name_edt)).setText(name);
        ((EditText) screen.findViewById(R.id.spec_edt)).setText(num);
        click(screen.findViewById(R.id.unit_ll));
        RecyclerView units = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> units.getChildCount() > 3);
        click(row(units, unit));
        click(screen.findViewById(R.id.sumbit_tv));
        return screen;
    }

    @Test
    public void aDrugIsAddedToASlotAndEdited() {
        String morning = slots().get(0).getId();
        MedicationReminderEditActivity list = drugList(reminders());
        RecyclerView rows = list.findViewById(R.id.remind_RecyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        click(rows.getChildAt(0));
        EditRemingActivity add = openNext(list, EditRemingActivity.class);
        assertEquals("添加服药提醒", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        fill(add, "阿司匹林", "1", "片");
        waitFor(add::isFinishing);
        assertEquals("1片", drugs(morning).get(0).getNum() + drugs(morning).get(0).getPackingUnit());
        waitFor(() -> texts(rows).contains("阿司匹林"));

        click(row(rows, "阿司匹林"));
        EditRemingActivity edit = openNext(list, EditRemingActivity.class);
        assertEquals("编辑服药提醒", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("阿司匹林", ((EditText) edit.findViewById(R.id.name_edt)).getText().toString());
        fill(edit, "阿司匹林", "2", "粒");
        waitFor(edit::isFinishing);
        assertEquals(1, drugs(morning).size());
        assertEquals("2粒", drugs(morning).get(0).getNum() + drugs(morning).get(0).getPackingUnit());
        waitFor(() -> texts(rows).contains("2粒"));
    }

    @Test
    public void aDrugWithoutAQuantityIsRefused() {
        Intent intent = new Intent().putExtra("remindId", slots().get(0).getId()).putExtra("tag", 2);
        // The screen is opened directly rather than from the slot list. A quantity of 0 must be
        // refused with a toast, and the screen stays open.
        EditRemingActivity add = fill(open(EditRemingActivity.class, intent), "阿司匹林", "0", "片");
        waitFor(() -> "请输入用量".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    /** The morning slot set to ring now. */
    private String ringingNow() {
        // Uses the current time, so the morning slot is due as the alarm screen opens.
        return ringingAt(0, Calendar.getInstance());
    }

    /** The slot (0 is the morning) set to ring at the time, with a drug and its ringtone playable. */
    private String ringingAt(int slot, Calendar time) {
        RemindBean reminder = slots().get(slot);
        // Formats as two-digit 24-hour HH:mm, so 9:05 gives 09:05. Locale.ROOT keeps the digits
        // ASCII.
        String at = String.format(Locale.ROOT, "%1$tH:%1$tM", time);
        api().updateRemind("1", reminder.getId(), at, null).toBlocking().first();
        api().saveOrUpdateRecords("络活喜", "1", "片", null, reminder.getId()).toBlocking().first();
        // Registers a 30000 ms clip for the slot's ringtone path as resolved by
        // PathHelper.judgePath. Without this the shadow player has no media for that source and
        // cannot start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PathHelper.judgePath(reminder.getVoice())), new ShadowMediaPlayer.MediaInfo(30000, 0));
        return reminder.getId();
    }

    private ClockActivity ringing(ClockActivity clock) {
        // Ringing means the screen's player has reached STARTED; the shown time must match the
        // slot's stored time.
        waitFor(() -> player(clock) != null && shadowOf(player(clock)).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(api().getRemindById(clock.getIntent().getStringExtra("id")).toBlocking().first().getObject().getRemindTimes(),
                ((TextView) clock.findViewById(R.id.time_tv)).getText().toString());
        return clock;
    }

    private static MediaPlayer player(ClockActivity clock) {
        // Reads the screen's private player, so its shadow state can be checked even after the
        // screen frees it.
        return ReflectionHelpers.getField(clock, "mMediaPlayer");
    }

    @Test
    public void theAlarmRingsSnoozesAndIsMarkedTaken() {
        String slot = ringingNow();
        // A push message of type 5 carrying the slot id is broadcast to the app. Its receiver
        // starts the alarm screen from the application, which is why openNext is given null.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage("com.dalreno.tyhk").putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":5,\"id\":\"" + slot + "\"}"));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ClockActivity clock = ringing(openNext(null, ClockActivity.class));
        MediaPlayer sound = player(clock);
        // Read before the snooze tap; the snooze alarm must be exactly 5 * 60 * 1000 = 300000 ms
        // later on the elapsed-realtime clock, and able to wake the device.
        long now = SystemClock.elapsedRealtime();
        click(clock.findViewById(R.id.hint_tv));
        assertTrue(clock.isFinishing());
        // Snoozing closes the screen and moves its player to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        AlarmManager alarms = (AlarmManager) clock.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm snooze = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, snooze.type);
        assertEquals(now + 5 * 60 * 1000, snooze.triggerAtTime);

        shadowOf(alarms).fireAlarm(snooze);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(slot, again.getStringExtra("id"));
        // The alarm fires outside any activity, so the repeated alarm screen needs
        // FLAG_ACTIVITY_NEW_TASK, and it must carry the same slot id.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The finished clock started nothing, so openNext falls back to the application's queue.
        ClockActivity taken = ringing(openNext(clock, ClockActivity.class));
        sound = player(taken);
        click(taken.findViewById(R.id.already_tv));
        assertTrue(taken.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        // Marking the drug taken also stops TimeService.
        assertEquals(TimeService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void twoSnoozedRemindersEachComeBackWithTheirOwnId() {
        // Snoozing two slots must leave two scheduled alarms, each with its own id. Alarms with
        // matching PendingIntents would replace each other and lose an id.
        List<String> snoozed = Arrays.asList(ringingNow(), ringingAt(1, Calendar.getInstance()));
        for (String slot : snoozed) {
            click(ringing(open(ClockActivity.class, new Intent().putExtra("id", slot))).findViewById(R.id.hint_tv));
        }
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<String> ids = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            ids.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("id"));
        }
        // Compared as sets because the order of the scheduled alarms is not checked.
        assertEquals(new HashSet<>(snoozed), new HashSet<>(ids));
    }

    @Test
    public void anAlarmPastItsTimeClosesAndFreesItsPlayer() {
        // A slot set three hours ahead is not due, so the alarm screen closes on its own.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 3);
        ActivityController<ClockActivity> clock = Robolectric.buildActivity(ClockActivity.class,
                new Intent().putExtra("id", ringingAt(0, later))).setup();
        waitFor(clock.get()::isFinishing);
        MediaPlayer sound = player(clock.get());
        clock.pause().stop().destroy();
        // Even so, destroying the screen must move its player to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void checkingTheMedicineAfterTheAlarmClosesIt() {
        String slot = ringingNow();
        ClockActivity clock = ringing(open(ClockActivity.class, new Intent().putExtra("id", slot)));
        click(clock.findViewById(R.id.check_tv));
        CheckMedicineActivity check = openNext(clock, CheckMedicineActivity.class);
        RecyclerView rows = check.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("[络活喜, 1片]", texts(rows).toString());
        MediaPlayer sound = player(clock);
        // The check screen opens over the alarm, and the sound keeps playing until the check is
        // confirmed.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        click(check.findViewById(R.id.sure_tv));
        assertTrue(check.isFinishing());
        waitFor(clock::isFinishing);
        // Confirming closes the check screen and then the alarm screen, which frees its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }
}
