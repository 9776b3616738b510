/*
 * Walks the doctors list, its region and hospital filters, following, the details screen and the
 * message editor against a fresh StubServer, with a member signed in by setUp. Each next screen is
 * built with Robolectric from the intent the previous one started, so each step also checks the
 * extras passed along. List rows are reached through row, which forces a layout because a
 * RecyclerView makes no view holders until it is measured, and taps go through tap, which settles
 * pending work first. Popups are read from the latest PopupWindow the application shadow recorded.
 * The expected names, counts and ids are those of the stub server's doctor data.
 */
package com.fenribex.healthyplatform.doctors;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.ui.DoctorDetailActivity;
import com.fenribex.healthyplatform.ui.EditDoctorLeaveWordActivity;
import com.fenribex.healthyplatform.ui.MyDoctorsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctors screens against the stub server: browse, filter, follow, details and leave a message. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    private StubServer server;
    /**
     * Its id is the key for reading the server's followed-doctor list.
     */
    private AccountApi.Account member;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
        member = Session.signIn(server, "13800000701");
    }

    @After
    public void tearDown() throws Exception {
        // the followed-doctors tab loads beside the list; its call answers here, not in the next test's start
        Session.settle();
        server.stop();
    }

    /** MyDoctorsActivity as ServiceFragment starts it (no extras), once the first doctors are shown. */
    private MyDoctorsActivity openDoctors() throws InterruptedException {
        // An empty intent, so the screen opens nationwide with no region preset.
        MyDoctorsActivity activity = Robolectric.buildActivity(MyDoctorsActivity.class, new Intent()).setup().get();
        // Waits for the first page; the list counts as empty while it has no adapter.
        Session.waitFor(() -> count(activity, R.id.rv_doctors) > 0);
        return activity;
    }

    private static int count(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Zero instead of a failure while the adapter is still null.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The view of a row of a list, laid out if the list has not been yet. */
    private static View row(RecyclerView rv, int position) {
        // Rows exist only after a layout; when the holder is missing, the list is measured and
        // laid out once in an exact 480 by 4000 box.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 4000);
        }
        // A position beyond the rows that fit in that box still has no holder, and this call then
        // throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static RecyclerView popupList(int id) {
        // The popup shown last, so after a city tap this is the hospital popup, not the region
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void browseShowsTheFirstPageOfDoctorsNationwide() throws Exception {
        MyDoctorsActivity activity = openDoctors();

        assertEquals(10, count(activity, R.id.rv_doctors));
        View first = row(activity.findViewById(R.id.rv_doctors), 0);
        assertEquals("陈立明", text(first, R.id.tv_doctorname_doctors));
        assertEquals("广州呼吸病医院", text(first, R.id.tv_university_doctors));
        assertEquals("主任医师", text(first, R.id.tv_subject_doctors));
        assertTrue(text(first, R.id.tv_advantage_doctors).startsWith("擅长："));
        assertEquals("+关注", text(first, R.id.btn_focus_doctors));
        assertEquals("全国", text(activity.getWindow().getDecorView(), R.id.tv_district_doctors));
    }

    /** Taps a view as the user does; ButterKnife ignores a second tap in the same frame. */
    private static void tap(View view) throws InterruptedException {
        // Settling first runs pending work, so the click below is not taken as a second tap in the
        // same frame.
        Session.settle();
        view.performClick();
    }

    /** Opens the region popup and picks a province by its row. */
    private static void pickProvince(MyDoctorsActivity activity, int position) throws InterruptedException {
        tap(activity.findViewById(R.id.ll_district_doctors));
        // The province row is taken from the region popup opened by the tap just before.
        tap(row(popupList(R.id.rv_province_doctors), position));
    }

    private static String doctorNames(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_doctors);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Names joined by single spaces in list order, with the trailing space trimmed, so
            // order changes show up.
            names.append(text(row(rv, i), R.id.tv_doctorname_doctors)).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void filtersByProvinceThenCityThenHospital() throws Exception {
        MyDoctorsActivity activity = openDoctors();

        // Province row 1 narrows the list to five doctors and shows the province's name in place
        // of nationwide.
        pickProvince(activity, 1);
        Session.waitFor(() -> count(activity, R.id.rv_doctors) == 5);
        assertEquals("广东省", text(activity.getWindow().getDecorView(), R.id.tv_district_doctors));
        assertEquals("陈立明 黄晓燕 李国强 周敏 吴建华", doctorNames(activity));

        // the cities of the province; a city with no hospital at all is filtered out by the server
        RecyclerView cities = popupList(R.id.rv_cities_doctors);
        // Two cities are left in the popup after the server's filtering.
        assertEquals(2, cities.getAdapter().getItemCount());
        tap(row(cities, 0));
        // The city tap opens a separate hospital popup; the wait ends once that popup exists and
        // is showing.
        Session.waitFor(() -> popupList(R.id.rv_popupWindow) != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        RecyclerView hospitals = popupList(R.id.rv_popupWindow);
        assertEquals("广州市儿童医院", text(row(hospitals, 1), R.id.tv_province_doctors));
        // Hospital row 1 narrows the list to the two doctors of that hospital.
        tap(row(hospitals, 1));
        Session.waitFor(() -> count(activity, R.id.rv_doctors) == 2);
        assertEquals("周敏 吴建华", doctorNames(activity));
    }

    @Test
    public void cityWithoutHospitalsSaysSoAndTheHospitalTabAsksForARegion() throws Exception {
        MyDoctorsActivity activity = openDoctors();
        // Without a region, the hospital tab opens no popup and asks for a region first.
        tap(activity.findViewById(R.id.ll_hospital_doctors));
        assertEquals("请先选择地区。", ShadowToast.getTextOfLatestToast());

        pickProvince(activity, 1);
        Session.waitFor(() -> count(activity, R.id.rv_doctors) == 5);
        // City row 1 has no hospitals, so a toast says so in place of a popup.
        tap(row(popupList(R.id.rv_cities_doctors), 1));
        Session.waitFor(() -> "该地区暂无医院".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the toast log so the assertion below must see a new toast.
        ShadowToast.reset();
        tap(activity.findViewById(R.id.ll_hospital_doctors));
        // Choosing a city without hospitals does not count as a chosen region for the hospital
        // tab.
        assertEquals("请先选择地区。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProvinceChosenAgainLoadsTheCityOnce() throws Exception {
        MyDoctorsActivity activity = openDoctors();
        // The same province is chosen twice, with the region popup opened again in between.
        pickProvince(activity, 1);
        tap(activity.findViewById(R.id.ll_district_doctors));
        pickProvince(activity, 1);
        Session.waitFor(() -> count(activity, R.id.rv_doctors) == 5);

        ShadowToast.reset();
        tap(row(popupList(R.id.rv_cities_doctors), 1));
        Session.waitFor(() -> "该地区暂无医院".equals(ShadowToast.getTextOfLatestToast()));
        Session.settle();
        // Exactly one toast after the city tap, so the city's hospitals were loaded once, not once
        // per time the province was chosen.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void hospitalsThatArriveAfterLeavingAreDropped() throws Exception {
        // Kept as a controller so the screen can be destroyed in the middle of the hospital
        // request.
        ActivityController<MyDoctorsActivity> controller = Robolectric.buildActivity(MyDoctorsActivity.class, new Intent()).setup();
        MyDoctorsActivity activity = controller.get();
        Session.waitFor(() -> count(activity, R.id.rv_doctors) > 0);
        pickProvince(activity, 1);
        Session.waitFor(() -> count(activity, R.id.rv_doctors) == 5);
        // the server answers the city's hospitals only after the user has left the screen
        synchronized (server) {
            tap(row(popupList(R.id.rv_cities_doctors), 0));
            controller.pause().stop().destroy();
        }
        // Settling lets the held answer reach the destroyed screen; the test makes no assertion
        // and passes as long as nothing throws.
        Session.settle();
    }

    @Test
    public void followAndUnfollowFromTheListKeepsTheFilter() throws Exception {
        MyDoctorsActivity activity = openDoctors();
        // Province row 2 narrows the list to four doctors.
        pickProvince(activity, 2);
        Session.waitFor(() -> count(activity, R.id.rv_doctors) == 4);
        RecyclerView doctors = activity.findViewById(R.id.rv_doctors);

        tap(row(doctors, 0).findViewById(R.id.btn_focus_doctors));
        Session.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Session.settle();
        // The server's followed ids for the member now hold only the first doctor's id.
        assertEquals("[6]", server.doctors.followed(member.id).toString());
        // The same four names in the same order, so following did not reset the province filter.
        assertEquals("王丽 张伟 刘芳 杨帆", doctorNames(activity));
        assertEquals("取消关注", text(row(doctors, 0), R.id.btn_focus_doctors));
        // The second row, not followed, keeps the grey_line text colour on its button.
        assertEquals(activity.getResources().getColor(R.color.grey_line),
                ((TextView) row(doctors, 1).findViewById(R.id.btn_focus_doctors)).getCurrentTextColor());

        // The same button now unfollows and restores the follow label.
        tap(row(doctors, 0).findViewById(R.id.btn_focus_doctors));
        Session.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        Session.settle();
        assertTrue(server.doctors.followed(member.id).isEmpty());
        assertEquals("+关注", text(row(doctors, 0), R.id.btn_focus_doctors));
    }

    @Test
    public void followedTabListsTheDoctorAndUnfollowsIt() throws Exception {
        MyDoctorsActivity activity = openDoctors();
        // Following from the main list adds the doctor to the followed tab that loads beside it.
        tap(row(activity.findViewById(R.id.rv_doctors), 1).findViewById(R.id.btn_focus_doctors));
        Session.waitFor(() -> count(activity, R.id.rv_focusDoctors_myfocus) == 1);

        RecyclerView focus = activity.findViewById(R.id.rv_focusDoctors_myfocus);
        assertEquals("黄晓燕", text(row(focus, 0), R.id.tv_doctorname_doctors));
        assertEquals("取消关注", text(row(focus, 0), R.id.btn_focus_doctors));

        ShadowToast.reset();
        tap(row(focus, 0).findViewById(R.id.btn_focus_doctors));
        // Unfollowing from the followed tab removes the row there and on the server.
        Session.waitFor(() -> count(activity, R.id.rv_focusDoctors_myfocus) == 0);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertTrue(server.doctors.followed(member.id).isEmpty());
    }

    /** Opens the details of a row of the list as the list does. */
    private DoctorDetailActivity openDetails(MyDoctorsActivity list, int position) throws InterruptedException {
        tap(row(list.findViewById(R.id.rv_doctors), position));
        // The list started the details screen itself; its intent is taken and checked before the
        // screen is built from it.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), intent.getComponent().getClassName());
        DoctorDetailActivity details = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        // Settling lets the details screen finish its loads before the caller reads its views.
        Session.settle();
        return details;
    }

    @Test
    public void detailsShowTheDoctorAndFollowThenUnfollow() throws Exception {
        DoctorDetailActivity details = openDetails(openDoctors(), 0);
        View screen = details.getWindow().getDecorView();
        assertEquals("陈立明", text(screen, R.id.tv_doctorname_doctorDetails));
        assertEquals("主任医师", text(screen, R.id.tv_project_doctorDetails));
        assertEquals("广州呼吸病医院", text(screen, R.id.tv_university_doctorDetails));
        assertEquals("呼吸内科", text(screen, R.id.tv_subject_doctorDetails));
        // The message count in brackets; none have been left for this doctor yet.
        assertEquals("(0)", text(screen, R.id.tv_number_doctorDetails));

        tap(screen.findViewById(R.id.tv_focus_doctorDetails));
        Session.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", text(screen, R.id.tv_focus_doctorDetails));
        // Following from the details screen adds row 0's doctor, id 1, on the server.
        assertEquals("[1]", server.doctors.followed(member.id).toString());

        tap(screen.findViewById(R.id.tv_focus_doctorDetails));
        Session.waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(screen, R.id.tv_focus_doctorDetails));
        assertTrue(server.doctors.followed(member.id).isEmpty());
    }

    @Test
    public void leaveAMessageFromTheDetailsPenAndSeeItListed() throws Exception {
        DoctorDetailActivity details = openDetails(openDoctors(), 3);
        tap(details.findViewById(R.id.rl_check_toolbar));
        Intent intent = shadowOf(details).getNextStartedActivity();
        // Row 3's doctor id reaches the editor as the doctorId string extra.
        assertEquals("4", intent.getStringExtra("doctorId"));
        EditDoctorLeaveWordActivity edit = Robolectric.buildActivity(EditDoctorLeaveWordActivity.class, intent).setup().get();

        tap(edit.findViewById(R.id.rl_check_toolbar));
        // A blank message is refused with a toast before anything is sent.
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_content_leaveWords)).setText("  孩子夜里咳嗽，需要加药吗？ ");
        tap(edit.findViewById(R.id.rl_check_toolbar));
        Session.waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        // The details screen updates its count to one without being opened again.
        Session.waitFor(() -> "(1)".equals(text(details.getWindow().getDecorView(), R.id.tv_number_doctorDetails)));

        View message = row(details.findViewById(R.id.rv_messages_doctorsDetails), 0);
        // The message is listed with the surrounding spaces trimmed.
        assertEquals("孩子夜里咳嗽，需要加药吗？", text(message, R.id.tv_doctor_leaveword_leaveWord));
        assertEquals("留言人：用户0701", text(message, R.id.tv_doctor_usernickname_leaveWord));
        // Only the prefix is checked, since the time part depends on when the message was posted.
        assertTrue(text(message, R.id.tv_doctor_time_leaveWord).startsWith("留言时间："));
    }
}
