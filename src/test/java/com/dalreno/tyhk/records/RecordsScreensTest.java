/*
 * Exercises the case-management screen, which has an illness-description page and a
 * discharge-diagnosis page. The tests seed or read records through the blocking api() client, open
 * the screen, find each page's view through its fragment, and drive adds, edits, deletes and
 * pull-to-refresh. Every change made through a detail screen is checked twice: once against the
 * server through histories() or leaves(), and once in the list rows after the change comes back. A
 * detail screen is reached by clicking a control and then opening the intent that click started,
 * so each openNext must follow the click that queued it.
 */
package com.dalreno.tyhk.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.CaseManageActivity;
import com.dalreno.tyhk.activity.DischargeDiagnosisDetailActivity;
import com.dalreno.tyhk.activity.IllnessDescDetailActivity;
import com.dalreno.tyhk.entity.DischargeDiagnosisBean;
import com.dalreno.tyhk.entity.IllnessDescEntity;
import com.dalreno.tyhk.fragment.DischargeDiagnosisFragment;
import com.dalreno.tyhk.fragment.IllnessDescFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RecordsScreensTest extends RecordsTestBase {

    /**
     * The screen attaches its two page fragments asynchronously, so it is not returned until both
     * are present; page() would otherwise fail to find one.
     */
    private CaseManageActivity caseManage() {
        CaseManageActivity screen = open(CaseManageActivity.class, null);
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        return screen;
    }

    /**
     * Returns the root view of the first attached fragment of the given type. It throws an
     * AssertionError naming the type when no such fragment is attached.
     */
    private View page(CaseManageActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Reads the stored histories straight from the server, blocking on the first emission, so that
     * assertions check the saved state rather than what the screen shows.
     */
    private List<IllnessDescEntity> histories() {
        return api().getHistoryList(member).toBlocking().first().getList();
    }

    private List<DischargeDiagnosisBean> leaves() {
        return api().getLeaveHospital(member).toBlocking().first().getList();
    }

    @Test
    public void caseManagementShowsTwoTabs() {
        CaseManageActivity screen = caseManage();
        XTabLayout tabs = screen.findViewById(R.id.tl_case);
        ViewPager pages = screen.findViewById(R.id.vp_case);
        assertEquals(2, tabs.getTabCount());
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_case_top);
        TextView second = tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_case_top);
        assertEquals("病情描述", first.getText().toString());
        assertEquals("出院诊断", second.getText().toString());
        assertEquals(0, pages.getCurrentItem());
        // The selected tab's label uses color_1DC69B. Selecting tab 1 must move both the pager and
        // the colour, and take the colour off tab 0.
        int green = screen.getResources().getColor(R.color.color_1DC69B);
        assertEquals(green, first.getCurrentTextColor());
        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(green, second.getCurrentTextColor());
        assertTrue(first.getCurrentTextColor() != green);
    }

    @Test
    public void illnessDescriptionsAreListed() {
        // Two histories are saved before the screen opens; the second has no image.
        api().saveOrUpdateMemberMedicalHistory(null, member, "头晕三天", "static/a.png").toBlocking().first();
        api().saveOrUpdateMemberMedicalHistory(null, member, "血压偏高", null).toBlocking().first();
        View list = page(caseManage(), IllnessDescFragment.class);
        RecyclerView rows = list.findViewById(R.id.illness_desc_RecyclerView);
        // Both counts are awaited because the adapter can report its items before the RecyclerView
        // has laid out child views for them.
        waitFor(() -> rows(rows) == 2 && rows.getChildCount() == 2);
        List<String> shown = texts(rows);
        // The entry saved later is listed above the earlier one. The list of shown texts is the
        // failure message, so a wrong order is visible in the report.
        assertTrue(shown.toString(), shown.indexOf("血压偏高") < shown.indexOf("头晕三天"));
        // Row 1 is the earlier entry, the one saved with a single image, so its nested image grid
        // holds exactly one item.
        RecyclerView images = rows.getChildAt(1).findViewById(R.id.image_RecyclerView);
        assertEquals(1, rows(images));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.edit_tv).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.doctor_rl).getVisibility());
    }

    @Test
    public void aRefreshWithNoIllnessDescriptionsLeftShowsAnEmptyList() {
        api().saveOrUpdateMemberMedicalHistory(null, member, "头晕三天", null).toBlocking().first();
        View list = page(caseManage(), IllnessDescFragment.class);
        RecyclerView rows = list.findViewById(R.id.illness_desc_RecyclerView);
        waitFor(() -> rows(rows) == 1);
        // The entry is deleted through the API behind the screen's back, so only the refresh below
        // can reveal the change.
        api().deleteMemberMedicalHistory(histories().get(0).getId()).toBlocking().first();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // autoRefresh returns true only when it actually starts a refresh; once the state leaves
        // Refreshing, the stale row must be gone from both the adapter and the laid-out views.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> refresh.getState() != RefreshState.Refreshing);
        assertEquals(0, rows(rows));
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void addEditAndDeleteAnIllnessDescription() throws Exception {
        CaseManageActivity screen = caseManage();
        View list = page(screen, IllnessDescFragment.class);
        RecyclerView rows = list.findViewById(R.id.illness_desc_RecyclerView);
        click(list.findViewById(R.id.add_illness_desc));
        IllnessDescDetailActivity add = openNext(screen, IllnessDescDetailActivity.class);
        assertEquals("添加病情描述", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) add.findViewById(R.id.desc_EditText)).setText("夜间咳嗽");
        RecyclerView grid = add.findViewById(R.id.add_Image_RecyclerView);
        // Picking one photo grows the grid from just the add tile to the photo plus the add tile,
        // which is why 2 is awaited.
        pickImage(add, grid);
        waitFor(() -> rows(grid) == 2);
        click(add.findViewById(R.id.sure_TextView));
        waitFor(add::isFinishing);
        // This is the only stored entry, so index 0 is the one just added.
        IllnessDescEntity saved = histories().get(0);
        assertEquals("夜间咳嗽", saved.getIllnessDescription());
        assertEquals(1, saved.getSickImageList().size());
        waitFor(() -> texts(rows).contains("夜间咳嗽"));

        click(rows.getChildAt(0).findViewById(R.id.edit_tv));
        IllnessDescDetailActivity edit = openNext(screen, IllnessDescDetailActivity.class);
        EditText text = edit.findViewById(R.id.desc_EditText);
        assertEquals("夜间咳嗽", text.getText().toString());
        // The edit screen preloads the saved image, so its grid again holds the photo and the add
        // tile.
        assertEquals(2, rows(edit.findViewById(R.id.add_Image_RecyclerView)));
        text.setText("夜间咳嗽，已好转");
        click(edit.findViewById(R.id.sure_TextView));
        waitFor(edit::isFinishing);
        assertEquals("夜间咳嗽，已好转", histories().get(0).getIllnessDescription());
        // A text-only edit must keep the stored image list unchanged.
        assertEquals(saved.getSickImageList(), histories().get(0).getSickImageList());
        waitFor(() -> texts(rows).contains("夜间咳嗽，已好转"));

        click(rows.getChildAt(0).findViewById(R.id.edit_tv));
        IllnessDescDetailActivity delete = openNext(screen, IllnessDescDetailActivity.class);
        click(delete.findViewById(R.id.tv_delete));
        // Deleting asks for confirmation; the record is removed only after the dialog's OK.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(delete::isFinishing);
        assertTrue(histories().isEmpty());
        waitFor(() -> rows(rows) == 0);
    }

    @Test
    public void dischargeDiagnosesAreListed() {
        // The first entry has two images and the second has one; the dates are chosen so the newer
        // entry should sort first.
        api().saveLeaveHospital(null, member, "2023-11-02", "static/a.png,static/b.png").toBlocking().first();
        api().saveLeaveHospital(null, member, "2024-03-15", "static/c.png").toBlocking().first();
        View list = page(caseManage(), DischargeDiagnosisFragment.class);
        RecyclerView rows = list.findViewById(R.id.discharge_diagnosis_RecyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        // The newer entry, 2024-03-15, is row 0. Its day and month are shown as 3月15日, and the
        // year is in a separate view.
        assertEquals("3月15日", ((TextView) rows.getChildAt(0).findViewById(R.id.time_tv)).getText().toString());
        assertEquals("2024", ((TextView) rows.getChildAt(0).findViewById(R.id.time_tv_2)).getText().toString());
        assertEquals("11月2日", ((TextView) rows.getChildAt(1).findViewById(R.id.time_tv)).getText().toString());
        // Row 1 is the 2023-11-02 entry, with its two images.
        assertEquals(2, rows(rows.getChildAt(1).findViewById(R.id.image_RecyclerView)));

        // a refresh binds the rows again, and each image grid keeps its one divider
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        waitFor(() -> refresh.getState() != RefreshState.Refreshing);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows again
        // after the refresh. Without this the decoration count below would still reflect only the
        // first bind.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Rebinding must not stack another decoration on each pass, so the count stays at 1.
        assertEquals(1, ((RecyclerView) rows.getChildAt(1).findViewById(R.id.image_RecyclerView)).getItemDecorationCount());
        // one that nothing answers ends too
        assertTrue(offline(refresh::autoRefresh));
        waitFor(() -> refresh.getState() != RefreshState.Refreshing);
    }

    /**
     * Sets the latest dialog's wheels in order to year, month and day, then clicks the view
     * labelled 确定 inside that same dialog.
     */
    private void pickDate(int year, int month, int day) {
        click(withText(turnWheels(year, month, day), "确定"));
    }

    @Test
    public void addEditAndDeleteADischargeDiagnosis() throws Exception {
        CaseManageActivity screen = caseManage();
        View list = page(screen, DischargeDiagnosisFragment.class);
        RecyclerView rows = list.findViewById(R.id.discharge_diagnosis_RecyclerView);
        click(list.findViewById(R.id.add_diagnosis));
        DischargeDiagnosisDetailActivity add = openNext(screen, DischargeDiagnosisDetailActivity.class);
        click(add.findViewById(R.id.choose_time_rl));
        pickDate(2024, 3, 15);
        // The chosen date is shown zero-padded: 2024, 3, 15 becomes 2024年03月15日.
        assertEquals("2024年03月15日", ((TextView) add.findViewById(R.id.select_time_TextView)).getText().toString());
        RecyclerView grid = add.findViewById(R.id.add_Image_RecyclerView);
        pickImage(add, grid);
        waitFor(() -> rows(grid) == 2);
        click(add.findViewById(R.id.sure_TextView));
        waitFor(add::isFinishing);
        // The server stores the picked date at midnight, as 2024-03-15 00:00:00.
        assertEquals("2024-03-15 00:00:00", leaves().get(0).getLeaveTime());
        assertEquals(1, leaves().get(0).getDiagnosisImageList().size());
        waitFor(() -> texts(rows).contains("3月15日"));

        click(rows.getChildAt(0).findViewById(R.id.tv_edit));
        DischargeDiagnosisDetailActivity edit = openNext(screen, DischargeDiagnosisDetailActivity.class);
        assertEquals("2024年03月15日", ((TextView) edit.findViewById(R.id.select_time_TextView)).getText().toString());
        click(edit.findViewById(R.id.choose_time_rl));
        pickDate(2024, 3, 10);
        click(edit.findViewById(R.id.sure_TextView));
        waitFor(edit::isFinishing);
        // Editing replaces the date on the existing record: there is still one record, now dated
        // the 10th.
        assertEquals(1, leaves().size());
        assertEquals("2024-03-10 00:00:00", leaves().get(0).getLeaveTime());
        waitFor(() -> texts(rows).contains("3月10日"));

        // The row's delete control opens the detail screen, and the deletion itself happens there
        // after its confirmation.
        click(rows.getChildAt(0).findViewById(R.id.tv_delete));
        DischargeDiagnosisDetailActivity delete = openNext(screen, DischargeDiagnosisDetailActivity.class);
        click(delete.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(delete::isFinishing);
        assertTrue(leaves().isEmpty());
        waitFor(() -> rows(rows) == 0);
    }
}
