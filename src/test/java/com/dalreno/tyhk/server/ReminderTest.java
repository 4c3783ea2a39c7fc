/*
 * Covers one reminder slot end to end. A new member gets four slots with the third switched off.
 * Saving a time and a ringtone turns that slot on, and drug records are added, updated and deleted
 * under that slot alone.
 */
package com.dalreno.tyhk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalreno.tyhk.entity.MusicBean;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.entity.RemindBean;

import org.junit.Test;

import java.util.List;

public class ReminderTest extends ServerTestBase {

    @Test
    public void aReminderSlotIsSavedWithItsRingtoneAndDrugs() {
        String member = register("13800000005").getId();
        List<RemindBean> slots = api().remindList(member).toBlocking().first().getList();
        assertEquals(4, slots.size());
        assertFalse(slots.get(2).isEnabled());
        String night = slots.get(2).getId();
        MusicBean ring = api().musicList(night).toBlocking().first().getList().get(1);

        // The time is sent unpadded as 19:5 and read back as 19:05 from both the list and the
        // single-slot call.
        assertTrue(api().updateRemind("1", night, "19:5", ring.getUrl()).toBlocking().first().getObject());
        RemindBean saved = api().remindList(member).toBlocking().first().getList().get(2);
        assertTrue(saved.isEnabled());
        assertEquals("19:05", saved.getRemindTimes());
        assertEquals("19:05", api().getRemindById(night).toBlocking().first().getObject().getRemindTimes());
        // The ringtone chosen by URL is the one marked with select "1" in that slot's music list.
        assertEquals("1", api().musicList(night).toBlocking().first().getList().get(1).getSelect());

        api().saveOrUpdateRecords("络活喜", "1", "片", null, night).toBlocking().first();
        List<Remind2Been> drugs = api().getDrugList(night).toBlocking().first().getList();
        assertEquals(1, drugs.size());
        assertEquals("络活喜", drugs.get(0).getDrugName());
        // Passing the record's id changes its count instead of adding a second record.
        api().saveOrUpdateRecords("络活喜", "2", "片", drugs.get(0).getId(), night).toBlocking().first();
        assertEquals("2", api().getDrugList(night).toBlocking().first().getList().get(0).getNum());
        api().deleteRecords(drugs.get(0).getId()).toBlocking().first();
        assertEquals(0, api().getDrugList(night).toBlocking().first().getSize());
        // The first slot has no drugs, so records stay under the slot they were saved to.
        assertEquals(0, api().getDrugList(slots.get(0).getId()).toBlocking().first().getSize());
    }
}
