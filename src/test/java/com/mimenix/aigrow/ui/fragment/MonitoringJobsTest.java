/*
 * Robolectric tests that drive the app through AppDriver against its LocalServer: they log in as
 * the grower, move from the dashboard to the greenhouse, rack, grow box and graph screens, and
 * assert on the views and on fields that MainActivity shares between screens. Server rows are
 * edited in place, either before the app loads them or before a refresh, so that a changed value
 * must show up on screen. The private helpers chain together: dashboard() logs in and sets main,
 * and openCard, rackDataTab and graphOf build on it, while periodDialog and tapDay act on the
 * graph screen's period dialog. backToDashboard needs main, so it must be called only after
 * dashboard().
 */
package com.mimenix.aigrow.ui.fragment;

import static com.mimenix.aigrow.AppDriver.dialog;
import static com.mimenix.aigrow.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.mimenix.aigrow.AppDriver;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.server.LocalServer;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.savvi.rangedatepicker.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MonitoringJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and the
     * server data it seeds.
     */
    private final AppDriver app = new AppDriver();
    /**
     * The tests edit rows of this server with addProperty or JsonArray.set and expect the screens
     * to show the edited values.
     */
    private final LocalServer server = app.server();
    /**
     * Stays null until dashboard() logs in, and the selection fields read from it are shared by
     * all screens.
     */
    private MainActivity main;

    /** Logs in as the grower and waits for the dashboard's greenhouses. */
    private RecyclerView dashboard() {
        main = app.logIn("grower", "grower123");
        RecyclerView greenhouses = app.waitForScreen(DashbordFragment.class).getView().findViewById(R.id.recyler_greenhouse);
        // Three cards are the greenhouses seeded for the grower, so a lower count means the list
        // is still loading.
        app.waitUntil("the greenhouses", () -> greenhouses.getAdapter() != null && greenhouses.getAdapter().getItemCount() == 3);
        return greenhouses;
    }

    /** From the dashboard, opens the greenhouse card at the position by its type label. */
    private void openCard(RecyclerView greenhouses, int position) {
        app.click(app.row(greenhouses, position).findViewById(R.id.greenhouse_card_type));
    }

    /** From the start, opens the spans and bays of the greenhouse and its rack data tab. */
    private View rackDataTab() {
        // Card 0 is the greenhouse whose overview has the sensor data button; its page loads two
        // spans into the spinner before the tab can be used.
        openCard(dashboard(), 0);
        app.click(app.waitForScreen(GHDescriptiveFragment.class).getView().findViewById(R.id.btn_sensor_data));
        View page = app.waitForScreen(SensorDataFragment.class).getView();
        app.waitUntil("the spans", () -> ((Spinner) page.findViewById(R.id.spinner)).getCount() == 2);
        // Tab 1 is the rack data tab, where the bay page and its racks live.
        app.click(((TabLayout) page.findViewById(R.id.home_tab_layout)).getTabAt(1).view);
        return page;
    }

    /** From the start, opens the readings of the dashboard's first greenhouse's device at the position. */
    private View graphOf(int device) {
        // The inner row is a device's position in the first card's sensor_data list, so graphOf(0)
        // opens device 101, the temperature sensor.
        app.click(app.row(app.row(dashboard(), 0).findViewById(R.id.sensor_data), device));
        View graph = app.waitForScreen(GraphFragment.class).getView();
        // The chart has no data until the readings arrive, so callers may count entries only after
        // this wait.
        app.waitUntil("the readings", () -> ((LineChart) graph.findViewById(R.id.line_chart)).getData() != null);
        return graph;
    }

    private static int entries(View graph) {
        // Counts the points of the chart's data; call it only after graphOf's wait, because
        // getData() is null before that.
        return ((LineChart) graph.findViewById(R.id.line_chart)).getData().getEntryCount();
    }

    /** Opens the period dialog of the graph screen. */
    private Dialog periodDialog(View graph) {
        // the progress dialog of a reload closes the dialog AiGrowAlert showed last
        app.waitUntil("the readings", () -> dialog() == null || !dialog().isShowing());
        app.click(graph.findViewById(R.id.btn_calender_graph));
        // Also requires calendar_view2, so that a progress dialog is not mistaken for the period
        // dialog.
        app.waitUntil("the period dialog", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.calendar_view2) != null);
        return dialog();
    }

    /** Taps the day a number of days before today in the period dialog's calendar. */
    private void tapDay(Dialog dialog, int daysAgo) {
        CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view2);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // Matching on a yyyyMMdd string ignores the time of day; for example, with daysAgo 2 it
        // matches whichever calendar cell falls on the date two days back.
        String wanted = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        for (int i = 0; i < calendar.getCount(); i++) {
            if (new SimpleDateFormat("yyyyMMdd").format((Date) calendar.getItemAtPosition(i)).equals(wanted)) {
                // A null view is passed, as the picker's click handling works from the position
                // alone.
                calendar.performItemClick(null, i, i);
                return;
            }
        }
        // Reached when the day lies outside the calendar's range of cells.
        throw new AssertionError("No day " + wanted);
    }

    private static long daysAgo(Date date) {
        // Divides the elapsed milliseconds by the length of a day and rounds to the nearest day;
        // for example, 6 days and 5 hours gives 6.21, which rounds to 6.
        return Math.round((System.currentTimeMillis() - date.getTime()) / 86400000.0);
    }

    @Test
    public void dashboardShowsEachGreenhouseWithItsDevicesLatestValuesAndPullRefreshes() throws Exception {
        JsonArray soil = server.row("readings", "device_id", "107").getAsJsonArray("values");
        // Sets device 107's latest reading before login, so the dashboard can only show 47.5 if it
        // reads the server's last value.
        soil.set(soil.size() - 1, new JsonPrimitive(47.5));
        RecyclerView greenhouses = dashboard();
        View card = app.row(greenhouses, 0);
        assertEquals("Lakeside Greenhouse", text(card, R.id.txt_greenhouse_name));
        assertEquals("7", text(card, R.id.active_sensor_count_txt));
        JsonArray humidity = server.row("readings", "device_id", "102").getAsJsonArray("values");
        GridView devices = card.findViewById(R.id.greenhouse_card_grid);
        // Builds the cell straight from the grid's adapter with no convertView, so no layout pass
        // is needed; position 1 is humidity device 102.
        View humidityCell = devices.getAdapter().getView(1, null, devices);
        assertEquals("102", text(humidityCell, R.id.txt_dashbord_device_id));
        // The shown value is the last reading's string followed by " %".
        assertEquals(humidity.get(humidity.size() - 1).getAsString() + " %", text(humidityCell, R.id.txt_dashbord_device_value));
        View soilCell = devices.getAdapter().getView(3, null, devices);
        assertEquals("107", text(soilCell, R.id.txt_dashbord_device_id));
        assertEquals("47.5 %", text(soilCell, R.id.txt_dashbord_device_value));
        assertEquals("Grow Box", text(app.row(greenhouses, 2), R.id.greenhouse_card_type));

        // Renames greenhouse 1 on the server only, so the new name can appear only after a reload.
        server.row("greenhouses", "greehouse_id", "1").addProperty("greenhouse_name", "Lakeside Greenhouse East");
        SwipeRefreshLayout refresh = app.screen().getView().findViewById(R.id.refresh_view);
        // A swipe gesture is not simulated; the layout's private listener is read by reflection
        // and its onRefresh is called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Row 0 is looked up again on each poll, because rebinding may replace the row view.
        app.waitUntil("the renamed greenhouse", () -> "Lakeside Greenhouse East".equals(text(app.row(greenhouses, 0), R.id.txt_greenhouse_name)));
    }

    @Test
    public void eachCardTypeOpensItsOwnOverview() {
        server.row("greenhouses", "greehouse_id", "1").addProperty("picture_url", "");
        RecyclerView greenhouses = dashboard();
        openCard(greenhouses, 1);
        // Card 1 opens TestHUDescripttiveFragment, card 2 opens GrowBoxFragment and card 0 opens
        // GHDescriptiveFragment.
        app.waitForScreen(TestHUDescripttiveFragment.class);
        openCard(backToDashboard(), 2);
        app.waitForScreen(GrowBoxFragment.class);
        openCard(backToDashboard(), 0);
        View overview = app.waitForScreen(GHDescriptiveFragment.class).getView();
        assertEquals("Lakeside Greenhouse", text(overview, R.id.greenhouse_name));
        assertEquals("Kandy", text(overview, R.id.greenhouse_location));
        app.click(overview.findViewById(R.id.btn_sensor_data));
        app.waitForScreen(SensorDataFragment.class);
        // Opening sensor data stores the greenhouse's id and name on MainActivity, where later
        // screens read them.
        assertEquals("1", main.selectedGreenhouseId);
        assertEquals("Lakeside Greenhouse", main.selectedGreenhouseName);
    }

    /** Back on the dashboard, its list once the greenhouses are shown again. */
    private RecyclerView backToDashboard() {
        // Going back rebuilds the dashboard's view, so the old RecyclerView must not be reused and
        // the count is awaited again.
        main.onBackPressed();
        RecyclerView greenhouses = app.waitForScreen(DashbordFragment.class).getView().findViewById(R.id.recyler_greenhouse);
        app.waitUntil("the greenhouses", () -> greenhouses.getAdapter() != null && greenhouses.getAdapter().getItemCount() == 3);
        return greenhouses;
    }

    @Test
    public void spansBaysAndRacksLoadOneLevelAtATimeWithEachRacksNodesAndCropCycles() {
        View page = rackDataTab();
        // Reaches the bay page through the field that SensorDataFragment's page adapter keeps for
        // it.
        BayDataFragment bays = (BayDataFragment) ((SensorDataFragment) app.screen()).spanDataPageAdapter.bayDataFragment;
        View bayPage = bays.getView();
        Spinner racks = bayPage.findViewById(R.id.spinner_rack);
        RecyclerView nodes = bayPage.findViewById(R.id.rack_sensor_data_list);
        // Bay A, the first bay of the first span, holds two racks, and its first rack has two
        // nodes.
        app.waitUntil("the racks of Bay A", () -> racks.getCount() == 2 && nodes.getAdapter() != null && nodes.getAdapter().getItemCount() == 2);
        assertEquals(2, ((Spinner) bayPage.findViewById(R.id.spinner_bay)).getCount());
        assertEquals("Rack A1", main.greenHouseRacksList.get(0).getRack_name());
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(1);
        // Span 1 (South) has bay 3 with the single Rack C1, and Rack C1 has no nodes, so the
        // empty_result view is shown.
        app.waitUntil("the bays of South span", () -> "3".equals(main.selectedBayId) && racks.getCount() == 1);
        app.waitUntil("no nodes on Rack C1", () -> bayPage.findViewById(R.id.empty_result).getVisibility() == View.VISIBLE
                && nodes.getAdapter().getItemCount() == 0);
        ((Spinner) page.findViewById(R.id.spinner)).setSelection(0);
        // Selecting span 0 again must reload Bay A rather than keep the South span's data.
        app.waitUntil("Bay A again", () -> "1".equals(main.selectedBayId) && racks.getCount() == 2 && nodes.getAdapter().getItemCount() == 2);

        app.click(app.row(nodes, 0).findViewById(R.id.view_crop_cycles));
        // dialog() returns the dialog shown last, so each popup is dismissed before the next
        // button is tapped.
        assertEquals(2, ((ListView) dialog().findViewById(R.id.listview_crop_cycle)).getAdapter().getCount());
        dialog().dismiss();
        app.click(app.row(nodes, 0).findViewById(R.id.view_sensors));
        GridView sensors = dialog().findViewById(R.id.greenhouse_card_grid);
        assertEquals(4, sensors.getAdapter().getCount());
        dialog().dismiss();
        app.click(app.row(nodes, 1).findViewById(R.id.view_sensors));
        sensors = dialog().findViewById(R.id.greenhouse_card_grid);
        // The second node's first sensor has no reading and shows "N/A".
        assertEquals("N/A", text(sensors.getAdapter().getView(0, null, sensors), R.id.txt_dashbord_device_value));
        dialog().dismiss();

        // another rack: its own crop cycles, and "+" starts a cycle on it
        ((Spinner) bayPage.findViewById(R.id.spinner_bay)).setSelection(1);
        // Bay index 1 is bay 2, whose Rack B1 has one node.
        app.waitUntil("the node of Rack B1", () -> "2".equals(main.selectedBayId) && nodes.getAdapter().getItemCount() == 1);
        app.click(app.row(nodes, 0).findViewById(R.id.view_crop_cycles));
        assertEquals(1, ((ListView) dialog().findViewById(R.id.listview_crop_cycle)).getAdapter().getCount());
        app.click(dialog().findViewById(R.id.add_crop_cycle_btn));
        // The "+" button passes the rack's id, 3, to the new crop cycle screen as a one-element
        // list.
        assertEquals(Collections.singletonList("3"), app.waitForScreen(NewCropCircleFragment.class).selectedRackid);
    }

    @Test
    public void aRacksPageShowsItsCropCyclesAndItsSensors() {
        rackDataTab();
        View bayPage = ((SensorDataFragment) app.screen()).spanDataPageAdapter.bayDataFragment.getView();
        View open = bayPage.findViewById(R.id.btn_rack_data);
        RecyclerView rackNodes = bayPage.findViewById(R.id.rack_sensor_data_list);
        app.waitUntil("the rack button", () -> open.getVisibility() == View.VISIBLE
                && rackNodes.getAdapter() != null && rackNodes.getAdapter().getItemCount() == 2);
        app.click(open);
        View page = app.waitForScreen(RackDataFragment.class).getView();
        // The first page of RackDataFragment shows the rack's crop cycles and its nodes side by
        // side.
        Fragment cropCycles = ((RackDataFragment) app.screen()).rackDataPageAdapter.greenHouseRackFragment;
        ListView cycles = cropCycles.getView().findViewById(R.id.listview_crop_cycle);
        app.waitUntil("the rack's crop cycles", () -> cycles.getAdapter() != null && cycles.getAdapter().getCount() == 2);
        assertEquals("Rack A1", text(cropCycles.getView(), R.id.txt_rack_name));
        ListView pageNodes = cropCycles.getView().findViewById(R.id.listview_node);
        app.waitUntil("the nodes beside the crop cycles", () -> pageNodes.getAdapter() != null && pageNodes.getAdapter().getCount() == 2);

        app.click(((TabLayout) page.findViewById(R.id.home_tab_layout)).getTabAt(1).view);
        // The fragment at index 1 of the child fragment manager is the one behind tab 1.
        ListView nodes = ((RackDataFragment) app.screen()).getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview_node);
        app.waitUntil("the rack's nodes", () -> nodes.getAdapter() != null && nodes.getAdapter().getCount() == 2);
        // Each node row carries its own sensor grid; the first node's grid has four sensors.
        GridView sensors = nodes.getAdapter().getView(0, null, nodes).findViewById(R.id.sensor_card_grid);
        assertEquals(4, sensors.getAdapter().getCount());
    }

    @Test
    public void aSensorsReadingsShowItsGaugeAndTheChartsOverTheLastSevenDays() {
        View graph = graphOf(0);
        JsonArray temperature = server.row("readings", "device_id", "101").getAsJsonArray("values");
        assertEquals("Temperature - 101", main.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, graph.findViewById(R.id.temperature_gauge).getVisibility());
        assertEquals(View.GONE, graph.findViewById(R.id.humidity_water_drop).getVisibility());
        // three days of readings every 30 minutes, one a step of 10 minutes
        assertEquals(temperature.size(), entries(graph));
        // stripTrailingZeros and toPlainString give the shown form; for example, "23.50" becomes
        // "23.5 °C".
        assertEquals(new BigDecimal(temperature.get(temperature.size() - 1).getAsString()).stripTrailingZeros().toPlainString() + " \u00b0C",
                text(graph, R.id.txt_device_value));
        assertEquals(2, ((RadarChart) graph.findViewById(R.id.radar_chart)).getData().getDataSetCount());
        assertEquals(6, ((PieChart) graph.findViewById(R.id.pie_chart)).getData().getEntryCount());
        // The default range starts six days back, so that together with today it spans seven days.
        assertEquals(6, daysAgo(main.device_fromDate));
        assertEquals(main.getString(R.string.last_seven_days), main.dateCountTxt);
    }

    @Test
    public void eachTypeOfDeviceShowsItsOwnGauge() {
        // Position i holds the gauge expected for device i; ion_box appears at positions 3 and 5,
        // so two devices share that gauge.
        int[] gauges = {R.id.temperature_gauge, R.id.humidity_water_drop, R.id.gas_box, R.id.ion_box, R.id.light_bulb, R.id.ion_box, R.id.ph_paper};
        RecyclerView greenhouses = dashboard();
        for (int device = 0; device < gauges.length; device++) {
            app.click(app.row(app.row(greenhouses, 0).findViewById(R.id.sensor_data), device));
            View graph = app.waitForScreen(GraphFragment.class).getView();
            for (int gauge : new int[]{R.id.temperature_gauge, R.id.humidity_water_drop, R.id.gas_box, R.id.ion_box, R.id.light_bulb, R.id.ph_paper}) {
                // Checks every gauge, so any extra gauge that is visible fails as well as a
                // missing one.
                assertEquals("device " + device, gauge == gauges[device], graph.findViewById(gauge).getVisibility() == View.VISIBLE);
            }
            // The list is reassigned because going back rebuilds the dashboard's view.
            greenhouses = backToDashboard();
        }
    }

    @Test
    public void thePeriodPresetsSetTheRangeItsLabelAndTheInterval() {
        View graph = graphOf(0);
        // Each row holds the preset button, the expected days back of the from date, the label
        // string, the interval and the label expected to be marked.
        Object[][] presets = {
                {R.id.btn_date_picker_14days, 13, R.string.last_fourteen_days, "15", R.id.lbl_date_picker_1hr},
                {R.id.btn_date_picker_21days, 20, R.string.last_twenty_one_days, "30", R.id.lbl_date_picker_3hr},
                {R.id.btn_date_picker_30days, 29, R.string.last_thirty_days, "60", R.id.lbl_date_picker_6hr},
                {R.id.btn_date_picker_7days, 6, R.string.last_seven_days, "10", R.id.lbl_date_picker_30min}};
        for (Object[] preset : presets) {
            Dialog dialog = periodDialog(graph);
            app.click(dialog.findViewById((int) preset[0]));
            app.click(dialog.findViewById(R.id.btn_submit_dtpicker));
            // For example, the 14-day preset puts the from date 13 days back, because today is
            // counted as one of the days.
            assertEquals(preset[1], (int) daysAgo(main.device_fromDate));
            assertEquals(0, daysAgo(main.device_toDate));
            assertEquals(main.getString((int) preset[2]), main.dateCountTxt);
            assertEquals(preset[3], main.timeInterval);
            // opened again, the dialog marks the interval it set
            Dialog again = periodDialog(graph);
            int marked = ((TextView) again.findViewById((int) preset[4])).getCurrentTextColor();
            // Marking is checked only as the label's text colour differing from that of the
            // 10-minute label.
            assertTrue(marked != ((TextView) again.findViewById(R.id.lbl_date_picker_10min)).getCurrentTextColor());
            // Cancelling closes the dialog, so the next loop's periodDialog can wait for no dialog
            // showing.
            app.click(again.findViewById(R.id.btn_cancel_dtpicker));
        }
    }

    @Test
    public void aCustomPeriodTakesItsIntervalFromItsLengthAndRefusesMoreThanThirtyDays() {
        View graph = graphOf(0);
        Dialog dialog = periodDialog(graph);
        tapDay(dialog, 2);
        // From 2 days back to 45 days back covers more than 30 days, so the range is refused with
        // a toast and the selection is cleared.
        tapDay(dialog, 45);
        assertEquals(main.getString(R.string.you_can_only_select_a_maximum_of_30_days), ShadowToast.getTextOfLatestToast());
        assertTrue(((CalendarPickerView) dialog.findViewById(R.id.calendar_view2)).getSelectedDates().isEmpty());

        tapDay(dialog, 20);
        tapDay(dialog, 0);
        // Today and the day 20 days back are both counted, which gives 21 days, and a 21-day range
        // sets interval "30".
        assertEquals("21 " + main.getString(R.string.days_selected), text(dialog.getWindow().getDecorView(), R.id.txt_date_picker_day_count));
        assertEquals("30", main.timeInterval);
        tapDay(dialog, 2);
        tapDay(dialog, 0);
        // A three-day range sets interval "10", the same interval as the seven-day default.
        assertEquals("10", main.timeInterval);
        app.click(dialog.findViewById(R.id.btn_submit_dtpicker));
        // A submitted custom range stores its days at local midnight, unlike the presets checked
        // with daysAgo.
        assertEquals(midnight(2), main.device_fromDate);
        assertEquals(midnight(0), main.device_toDate);
        assertEquals("3 " + main.getString(R.string.days_selected), main.dateCountTxt);
        // the chart shows the points of the period asked for, no longer those of the last seven days
        int lastSevenDays = server.row("readings", "device_id", "101").getAsJsonArray("values").size();
        // The chart must show fewer points than the full seven days of readings, yet more than
        // none.
        app.waitUntil("the period's points", () -> entries(graph) > 0 && entries(graph) < lastSevenDays);
    }

    private static Date midnight(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // Clears the fields below the day in the default time zone, matching how the app is
        // expected to store the custom range.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    @Test
    public void aGrowBoxShowsItsCropCyclesAndItsSensorNodes() {
        openCard(dashboard(), 2);
        View page = app.waitForScreen(GrowBoxFragment.class).getView();
        // Child fragment 0 is the grow box's crop cycle tab.
        RecyclerView cycles = ((GrowBoxFragment) app.screen()).getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyler_crop_cycle);
        app.waitUntil("the grow box's crop cycle", () -> cycles.getAdapter() != null && cycles.getAdapter().getItemCount() == 1);
        assertEquals("Lettuce", text(app.row(cycles, 0), R.id.txt_crop_name));

        app.click(((TabLayout) page.findViewById(R.id.gb_crop_cycle_and_sensor_data_tab_layout)).getTabAt(1).view);
        // The node list lives in child fragment 1, which exists once tab 1 has been opened.
        RecyclerView nodes = ((GrowBoxFragment) app.screen()).getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rack_sensor_data_list);
        app.waitUntil("the grow box's node", () -> nodes.getAdapter() != null && nodes.getAdapter().getItemCount() == 1);
        app.click(app.row(nodes, 0).findViewById(R.id.view_sensors));
        Dialog popup = dialog();
        GridView sensors = popup.findViewById(R.id.greenhouse_card_grid);
        assertEquals(2, sensors.getAdapter().getCount());
        // Sensor 1 of the grow box's node is soil moisture device 111, and tapping it opens its
        // graph.
        app.click(sensors.getAdapter().getView(1, null, sensors));
        app.waitForScreen(GraphFragment.class);
        assertEquals("Soil Moisture - 111", main.toolbarTitle.getText().toString());
        // Opening the graph also closes the sensor popup.
        assertFalse(popup.isShowing());
    }
}
