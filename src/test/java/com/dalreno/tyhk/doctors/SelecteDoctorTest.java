/*
 * Tests the doctor search screen: paged results (15 first, 17 in all), name search, the city and
 * hospital filters, and opening a profile from a result. It also covers retrying a failed page,
 * dropping a late page when a new search starts, and ignoring area picks posted on RxBus after the
 * screen is destroyed. Searches are started either through the search button or, once, through the
 * keyboard's search action. Every check waits on a row count or a refresh state, because results
 * arrive asynchronously.
 */
package com.dalreno.tyhk.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.OnlineActivity;
import com.dalreno.tyhk.activity.SelecteDoctorActivity;
import com.dalreno.tyhk.entity.AreaEntity;
import com.dalreno.tyhk.utils.RxBus;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SelecteDoctorTest extends DoctorsTestBase {

    /**
     * Types the name and taps the search button; an empty name drops the name filter and reloads
     * the first page of all doctors.
     */
    private void search(SelecteDoctorActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.search_EditText)).setText(name);
        tap(screen.findViewById(R.id.search_tv));
    }

    @Test
    public void doctorsAreFoundPagedByNameAreaAndHospital() {
        loggedIn("13900000011");
        SelecteDoctorActivity screen = open(SelecteDoctorActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.doctor_desc_RecyclerView);
        waitFor(() -> count(list) == 15);
        // Scrolled to its end, the list loads the second page.
        scrollToEnd(list);
        waitFor(() -> count(list) == 17);

        // Only 李明华 matches 李明.
        search(screen, "李明");
        waitFor(() -> count(list) == 1);
        assertEquals("李明华", ((TextView) row(list, 0).findViewById(R.id.name_tv)).getText().toString());
        search(screen, "");
        waitFor(() -> count(list) == 15);

        // The area filter lists two cities; picking the first, 成都市, narrows the doctors to 3 and
        // labels the filter with the city.
        tap(screen.findViewById(R.id.filter_area_Layout));
        RecyclerView cities = screen.findViewById(R.id.city_recyclerView);
        waitFor(() -> count(cities) == 2);
        tap(row(cities, 0));
        waitFor(() -> count(list) == 3);
        assertEquals("成都市", text(screen, R.id.filter_area_tv));

        // Of the two hospitals offered, the second narrows the list to one doctor.
        tap(screen.findViewById(R.id.filter_hospital_Layout));
        RecyclerView hospitals = screen.findViewById(R.id.hospital_RecyclerView);
        waitFor(() -> count(hospitals) == 2);
        tap(row(hospitals, 1));
        waitFor(() -> count(list) == 1);
        assertEquals("四川省人民医院", text(screen, R.id.filter_hospital_tv));

        // That doctor's select button opens the profile with status 1 and doctorId d3.
        tap(row(list, 0).findViewById(R.id.select_tv));
        Intent profile = started(screen, OnlineActivity.class);
        assertEquals(1, profile.getIntExtra("status", -1));
        assertEquals("d3", profile.getStringExtra("doctorId"));

        // A search for 李 made after the area and hospital picks finds nobody, so the empty view
        // shows and the list has no rows.
        search(screen, "李");
        waitFor(() -> screen.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnOlderSearchsPageIsDropped() {
        loggedIn("13900000012");
        SelecteDoctorActivity screen = open(SelecteDoctorActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.doctor_desc_RecyclerView);
        waitFor(() -> count(list) == 15);
        // The page-two request fails offline; after the refresh state settles to None, a second
        // scroll must ask again and reach 17.
        offline(() -> scrollToEnd(list));
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getState() == RefreshState.None);
        scrollToEnd(list);
        waitFor(() -> count(list) == 17);

        // a search made while the next page is on its way shows only what it found
        search(screen, "");
        waitFor(() -> count(list) == 15);
        // This scroll starts a page-two request for the unfiltered list, and the keyboard search
        // below replaces the query before that page arrives; its rows must not be appended, so the
        // list ends with the single match.
        scrollToEnd(list);
        EditText name = screen.findViewById(R.id.search_EditText);
        name.setText("李明");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(1, count(list));
        // Any loading dialog shown along the way must be closed by the end.
        for (Dialog loading : ShadowDialog.getShownDialogs()) {
            assertFalse(loading.isShowing());
        }
    }

    @Test
    public void aClosedSearchNoLongerTakesAreaPicks() {
        // No member is logged in here; the search list still loads its first 15 doctors.
        ActivityController<SelecteDoctorActivity> controller = Robolectric.buildActivity(SelecteDoctorActivity.class).setup();
        SelecteDoctorActivity screen = controller.get();
        waitFor(() -> count(screen.findViewById(R.id.doctor_desc_RecyclerView)) == 15);
        tap(screen.findViewById(R.id.filter_area_Layout));
        RecyclerView cities = screen.findViewById(R.id.city_recyclerView);
        waitFor(() -> count(cities) == 2);
        tap(row(cities, 0));
        tap(screen.findViewById(R.id.filter_hospital_Layout));
        RecyclerView hospitals = screen.findViewById(R.id.hospital_RecyclerView);
        waitFor(() -> count(hospitals) == 2);
        // After destroy, an area pick for another city posted on RxBus must leave the area label
        // at 成都市 and the hospital list at two rows.
        controller.pause().stop().destroy();
        AreaEntity area = new Gson().fromJson("{\"id\":\"510700\",\"name\":\"绵阳市\"}", AreaEntity.class);
        RxBus.getInstance().post(area);
        waitFor(() -> true);
        assertEquals("成都市", text(screen, R.id.filter_area_tv));
        assertEquals(2, count(hospitals));
    }
}
