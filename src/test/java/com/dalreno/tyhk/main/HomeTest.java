/*
 * Tests the home tab of the main screen: greeting, located city and weather, today's medication
 * reminders, and the three entry buttons. The location is supplied through the
 * tyhk.location.province and tyhk.location.city system properties, and clearLocation removes them
 * after every test. The logged-out case shows 北京市 when no location is set, and every entry button
 * then leads to login.
 */
package com.dalreno.tyhk.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.EvaluationActivity;
import com.dalreno.tyhk.activity.KnowledgeActivity;
import com.dalreno.tyhk.activity.LoginActivity;
import com.dalreno.tyhk.activity.MainActivity;
import com.dalreno.tyhk.activity.PharmacyActivity;
import com.dalreno.tyhk.entity.LoginEntity;

import org.junit.After;
import org.junit.Test;

/** The home tab. */
public class HomeTest extends MainTestBase {

    /**
     * System properties are JVM-wide, so leaving them set would hand one test's location to the
     * next.
     */
    @After
    public void clearLocation() {
        System.clearProperty("tyhk.location.province");
        System.clearProperty("tyhk.location.city");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheLocatedWeatherTodaysRemindersAndOpensItsEntries() {
        System.setProperty("tyhk.location.province", "四川省");
        System.setProperty("tyhk.location.city", "成都市");
        LoginEntity user = loggedIn("13800000301");
        // Takes the member's first reminder slot, sets it to 08:00 and adds one drug record, which
        // yields one reminder row reading 阿司匹林 1片.
        String slot = api().remindList(user.getId()).toBlocking().first().getList().get(0).getId();
        api().updateRemind("1", slot, "08:00", null).toBlocking().first();
        api().saveOrUpdateRecords("阿司匹林", "1", "片", null, slot).toBlocking().first();

        MainActivity main = open(MainActivity.class, null);
        LinearLayout reminds = main.findViewById(R.id.ll_remind);
        // Reminders and weather load separately, so the wait covers both before any assertion.
        waitFor(() -> reminds.getChildCount() == 1 && text(main, R.id.tv_weather).length() > 0);
        assertEquals("您好，" + user.getName(), text(main, R.id.tv_greeting));
        assertEquals("成都市", text(main, R.id.tv_city));
        assertEquals("多云  18℃~26℃", text(main, R.id.tv_weather));
        assertEquals("08:00", ((TextView) reminds.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("阿司匹林 1片", ((TextView) reminds.getChildAt(0).findViewById(R.id.tv_drugs)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_remind_empty).getVisibility());

        // Logged in, each entry opens its own screen rather than login.
        click(main, R.id.tv_pharmacy);
        started(main, PharmacyActivity.class);
        click(main, R.id.tv_knowledge);
        started(main, KnowledgeActivity.class);
        click(main, R.id.tv_evaluation);
        started(main, EvaluationActivity.class);
    }

    @Test
    public void aMemberWithoutRemindersIsToldSo() {
        loggedIn("13800000302");
        MainActivity main = open(MainActivity.class, null);
        // For a logged-in member with no reminders the empty label must be visible and carry this
        // text.
        waitFor(() -> main.findViewById(R.id.tv_remind_empty).isShown() && text(main, R.id.tv_remind_empty).equals("今日暂无服药提醒"));
    }

    @Test
    public void withNobodyLoggedInTheDefaultCitysWeatherShowsAndTheEntriesOpenLogin() {
        MainActivity main = open(MainActivity.class, null);
        // Checked without waiting: the logged-out hint is already there when the screen opens,
        // while the weather still loads.
        assertEquals("登录后查看今日服药提醒", text(main, R.id.tv_remind_empty));
        waitFor(() -> text(main, R.id.tv_weather).length() > 0);
        assertEquals("北京市", text(main, R.id.tv_city));
        assertEquals("晴  8℃~20℃", text(main, R.id.tv_weather));
        // Each tap starts login, and started consumes that start, so every pass checks its own
        // tap.
        for (int entry : new int[]{R.id.tv_pharmacy, R.id.tv_knowledge, R.id.tv_evaluation}) {
            click(main, entry);
            started(main, LoginActivity.class);
        }
    }
}
