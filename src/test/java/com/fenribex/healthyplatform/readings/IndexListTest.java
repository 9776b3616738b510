/*
 * Opens the record list for one measurement type against the stub server, waits for its adapter to
 * fill and reads rows through the RecyclerView's view holders. Seeding reuses IndexCardsTest's
 * seed and monthSecond. The first test checks paging: a first page of 10 rows, the remaining 5
 * after scrolling to the end while the looper clock advances, and nothing more on a second scroll.
 * It then checks the add button. The second test deletes a lung function row and checks both the
 * adapter data and the server.
 */
package com.fenribex.healthyplatform.readings;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.Session;
import com.fenribex.healthyplatform.ui.AddDatasActivity;
import com.fenribex.healthyplatform.ui.IndexListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.AccountApi;
import stubserver.ReadingsApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The record list of one measurement type (J10, J11): this month's readings, newest first, paged with load-more, and delete. */
@RunWith(RobolectricTestRunner.class)
public class IndexListTest {

    private StubServer server;
    private AccountApi.Account account;

    @Before
    public void setUp() throws Exception {
        server = Session.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private IndexListActivity open(int indexType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexListActivity.class).putExtra("indexType", indexType);
        return Robolectric.buildActivity(IndexListActivity.class, intent).setup().get();
    }

    /**
     * Reads a row's view, which must be laid out. Row 14 is read only after scrolling to the end.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bloodPressureListShowsThisMonthNewestFirstAndLoadsMore() throws Exception {
        account = Session.signIn(server, "13800000421");
        // The 2000 reading lies outside this month and never appears. The fifteen in-month
        // readings have systolic 101..115.
        IndexCardsTest.seed(server, account.holderId, ReadingsApi.BLOOD_PRESSURE, "2000-01-01 08:00:00", 130, 85, 70);
        for (int i = 1; i <= 15; i++) {
            IndexCardsTest.seed(server, account.holderId, ReadingsApi.BLOOD_PRESSURE, IndexCardsTest.monthSecond(i), 100 + i, 70, 60);
        }
        IndexListActivity activity = open(1);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_indexList);
        Session.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The later size checks reread this same reference after load-more.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(10, rows.size());
        assertEquals(activity.getString(R.string.indexList_bloodPressure), ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        // Newest first, so row 0 is i = 15, shown with the mmHg unit.
        assertEquals("115mmHg", rowText(list, 0, R.id.tv_value_left_heartRate_indexList));
        // Characters 10 to 15 of the stored date are the space before the hour plus hh:mm.
        assertEquals(IndexCardsTest.monthSecond(15).substring(10, 16), rowText(list, 0, R.id.tv_time_heartRate_indexList));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the looper clock 1.6 s so delayed load-more work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The second page adds the five remaining rows, bringing the total to 15.
        Session.waitFor(() -> rows.size() == 15);
        // A second scroll to the end must load nothing more, because every in-month reading is
        // already shown.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Session.settle();
        assertEquals(15, rows.size());
        // The last row is the oldest in-month reading, i = 1.
        assertEquals("101mmHg", rowText(list, 14, R.id.tv_value_left_heartRate_indexList));

        // the add button opens the add-data screen on this type's page and closes the list (J12)
        activity.findViewById(R.id.rl_addDatas_indexList).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDatasActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("indexType", 0));
        // Starting the add screen also closes the list.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingALungFunctionRecordRemovesItFromServerAndList() throws Exception {
        account = Session.signIn(server, "13800000422");
        // The readings fall at second pef / 100, so 400 is at second 4 and is newer than 300 at
        // second 3.
        for (int pef : new int[]{400, 300}) {
            ReadingsApi.Reading reading = new ReadingsApi.Reading();
            reading.holderId = account.holderId;
            reading.type = ReadingsApi.LUNG_FUNCTION;
            reading.detectedDate = IndexCardsTest.monthSecond(pef / 100);
            reading.pef = pef;
            server.readings.add(reading);
        }
        IndexListActivity activity = open(3);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_indexList);
        Session.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("PEF 400L/min", rowText(list, 0, R.id.tv_pef_lungFunction_indexList));
        // An unset FEV1 is shown as a dash.
        assertEquals("FEV1 -", rowText(list, 0, R.id.tv_fev1_lungFunction_indexList));

        // Row 0 holds the 400 reading, the one this delete removes.
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_delete_lungFunction_indexList);
        delete.performClick();
        Session.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<ReadingsApi.Reading> left = server.readings.list(account.holderId, ReadingsApi.LUNG_FUNCTION, null, null, true);
        assertEquals(1, left.size());
        // Only the older 300 reading is left on the server.
        assertEquals(300, left.get(0).pef);
    }
}
