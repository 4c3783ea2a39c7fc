/*
 * Checks the three ways SearchMedsActivtiy produces a search key: the text box, a history row and
 * the voice dialog. It listens on RxBus for SearchKey events, then asks the drug list API whether
 * the key finds the drug. The subscription is made when the test instance is built and dropped
 * after each test, so keys collects only this test's events, in order.
 */
package com.dalreno.tyhk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.SearchMedsActivtiy;
import com.dalreno.tyhk.entity.SearchKey;
import com.dalreno.tyhk.utils.RxBus;
import com.iflytek.cloud.ui.RecognizerDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/** The search screen posts the key by text, history and voice; the pharmacy's list finds the drug by it. */
public class SearchMedsTest extends ShopTestBase {
    private final List<String> keys = new ArrayList<>();
    /**
     * Each posted key's getDrugPy value is recorded, so keys 0, 1 and 2 match the three searches
     * in turn.
     */
    private final Subscription listen = RxBus.getInstance().toObservable(SearchKey.class).subscribe(k -> keys.add(k.getDrugPy()));

    @After
    public void stopListening() {
        listen.unsubscribe();
    }

    private String found(String key) {
        return api().getDrugList(key, member).toBlocking().first().getList().get(0).getName();
    }

    @Test
    public void searchesByTextHistoryAndVoice() {
        SearchMedsActivtiy search = Robolectric.setupActivity(SearchMedsActivtiy.class);
        ((EditText) search.findViewById(R.id.search_et)).setText("络活喜 ");
        click(search.findViewById(R.id.search_tv));
        assertEquals("络活喜", keys.get(0));
        assertTrue(search.isFinishing());
        assertEquals("络活喜", found(keys.get(0)));

        search = Robolectric.setupActivity(SearchMedsActivtiy.class);
        idle();
        // The fresh screen lists the earlier search as history, and tapping it posts the same key
        // again.
        click(withText(search, "络活喜"));
        assertEquals("络活喜", keys.get(1));

        search = Robolectric.setupActivity(SearchMedsActivtiy.class);
        click(search.findViewById(R.id.voice_iv));
        RecognizerDialog voice = dialog(RecognizerDialog.class);
        find(voice.getWindow().getDecorView(), EditText.class).setText("拜糖平");
        click(withText(voice.getWindow().getDecorView(), "说完了"));
        // Voice input posts btp rather than the recognized words, and the drug list still finds
        // 拜糖平 by it.
        assertEquals("btp", keys.get(2));
        assertTrue(search.isFinishing());
        assertEquals("拜糖平", found(keys.get(2)));
    }
}
