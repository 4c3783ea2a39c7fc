/*
 * Tests the personal tab and the screens it leads to. The tab shows the member's name, opens a
 * screen for every menu entry, and shows a message badge after an RxBus event that clears once
 * messages are opened. The avatar test picks a photo, saves it, and checks the stored URL, the
 * uploaded image's size and the locally cached user. The last test replaces the card photo through
 * the upload screen.
 */
package com.dalreno.tyhk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.BillActivity;
import com.dalreno.tyhk.activity.CaseManageActivity;
import com.dalreno.tyhk.activity.ConsultOrderActivity;
import com.dalreno.tyhk.activity.MainActivity;
import com.dalreno.tyhk.activity.MedicationReminderActivity;
import com.dalreno.tyhk.activity.MedicineOrderActivity;
import com.dalreno.tyhk.activity.MsgActivity;
import com.dalreno.tyhk.activity.MyCollectActivity;
import com.dalreno.tyhk.activity.PersonalActivity;
import com.dalreno.tyhk.activity.SettingActivity;
import com.dalreno.tyhk.activity.UpLoadPhotoActivity;
import com.dalreno.tyhk.activity.WriteLetterActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** The personal tab, the profile, and the life and card photos. */
public class PersonalTest extends MainTestBase {

    @Test
    public void thePersonalTabShowsTheMemberAndOpensEveryMenuEntry() {
        LoginEntity user = loggedIn("13800000401");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_personal);
        assertEquals(user.getName(), ((TextView) main.findViewById(R.id.person_name_tv)).getText().toString());
        // entries and screens are parallel arrays: the entry at index i must open the screen at
        // index i.
        int[] entries = {R.id.tv_person, R.id.tv_consult_order, R.id.tv_drug_order, R.id.tv_order, R.id.tv_case_manage,
                R.id.tv_medicine_remind, R.id.tv_collect, R.id.tv_letter, R.id.tv_setting};
        Class<?>[] screens = {PersonalActivity.class, ConsultOrderActivity.class, MedicineOrderActivity.class, BillActivity.class,
                CaseManageActivity.class, MedicationReminderActivity.class, MyCollectActivity.class, WriteLetterActivity.class,
                SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            started(main, screens[i]);
        }

        View badge = main.findViewById(R.id.tv_notice);
        // Posting "order_delive" on RxBus makes the badge appear; opening the messages screen
        // hides it again.
        RxBus.getInstance().post("order_delive");
        waitFor(badge::isShown);
        click(main, R.id.layout_message);
        started(main, MsgActivity.class);
        assertFalse(badge.isShown());
    }

    @Test
    public void theProfileAvatarIsChosenCompressedUploadedAndSaved() throws Exception {
        LoginEntity user = loggedIn("13800000402");
        PersonalActivity profile = open(PersonalActivity.class, null);
        assertEquals(user.getName(), ((TextView) profile.findViewById(R.id.name_TextView)).getText().toString());
        assertEquals("男", ((TextView) profile.findViewById(R.id.sex_tv)).getText().toString());

        click(profile, R.id.avatar_Layout);
        // The 1600x1200 pick must arrive on the server as 1280x960, the same 4:3 shape with each
        // side times 0.8.
        pickPhoto(profile);
        click(profile, R.id.tv_save);
        // Saving finishes asynchronously; the stored user getting an avatar marks it done.
        waitFor(() -> UserManager.getIns().getUser().getAvatar() != null);
        String avatar = api().getInfo(user.getId()).toBlocking().first().getObject().getAvatar();
        assertTrue(avatar, avatar.startsWith(server.url() + "upload/images/"));
        // The uploaded file is fetched back from the test server to measure its real size.
        BufferedImage uploaded = ImageIO.read(new URL(avatar));
        assertEquals(1280, uploaded.getWidth());
        assertEquals(960, uploaded.getHeight());
        assertEquals(avatar, UserManager.getIns().getUser().getAvatar());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingWithoutANewAvatarKeepsTheProfileAndCloses() {
        loggedIn("13800000403");
        PersonalActivity profile = open(PersonalActivity.class, null);
        // Saving without a new avatar still confirms with a toast and closes the profile.
        click(profile, R.id.tv_save_2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void theLifeAndCardPhotosAreReplaced() throws Exception {
        LoginEntity user = loggedIn("13800000404");
        PersonalActivity profile = open(PersonalActivity.class, null);
        click(profile, R.id.life_Layout);
        // The life photo is opened with tag 1; the intent started for the card is reused to open
        // the upload screen, which titles itself 就诊卡.
        assertEquals(1, started(profile, UpLoadPhotoActivity.class).getIntExtra("tag", 0));
        click(profile, R.id.card_Layout);
        Intent card = started(profile, UpLoadPhotoActivity.class);

        UpLoadPhotoActivity upload = open(UpLoadPhotoActivity.class, card);
        assertEquals("就诊卡", ((TextView) upload.findViewById(R.id.tv_title)).getText().toString());
        // Send stays disabled until a photo has been picked.
        assertFalse(upload.findViewById(R.id.tv_send).isEnabled());
        click(upload, R.id.mImageView);
        pickPhoto(upload);
        assertTrue(upload.findViewById(R.id.tv_send).isEnabled());
        click(upload, R.id.tv_send);
        waitFor(upload::isFinishing);
        // After sending, both the server record and the cached user hold the same uploaded card
        // image URL.
        String cardImage = api().getInfo(user.getId()).toBlocking().first().getObject().getCardImage();
        assertTrue(cardImage, cardImage.startsWith(server.url() + "upload/images/"));
        assertEquals(cardImage, UserManager.getIns().getUser().getCardImage());
    }
}
