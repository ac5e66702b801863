/*
 * Shows one greenhouse device's readings for the date range kept on mainActivity. It draws a gauge
 * for the current value, a line chart of the readings over time, a radar chart of per-hour minimum
 * and maximum, and a pie chart counting readings in six equal value bands. setUpUI requests the
 * data, draws the gauge chosen by the device type id, and starts a Handler loop that repeats the
 * request every minute after a first 10-second wait, until onStop removes it. Swipe-to-refresh,
 * the date picker and the Try again buttons all lead back to performDeviceDataRequest. The answer
 * arrives in showSensordata, which stores the readings for LineChartDraw, setRadarData and
 * PieChartDraw to read in that order.
 */
package com.mimenix.aigrow.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.dto.Sensor;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
import com.mimenix.aigrow.model.response.CropCyclesResponse;
import com.mimenix.aigrow.model.response.CropListResponse;
import com.mimenix.aigrow.model.response.CropVarietyListResponse;
import com.mimenix.aigrow.model.response.FertigationResponse;
import com.mimenix.aigrow.model.response.GraphDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseResponse;
import com.mimenix.aigrow.model.response.GreenhouseSpanResponse;
import com.mimenix.aigrow.model.response.ListOfDevicesResponse;
import com.mimenix.aigrow.model.response.NodeDetailResponse;
import com.mimenix.aigrow.model.response.RackSensorNodeResponse;
import com.mimenix.aigrow.model.response.SensorDataResponse;
import com.mimenix.aigrow.model.response.SpanBaysResponse;
import com.mimenix.aigrow.model.response.StructureResponse;
import com.mimenix.aigrow.model.response.ValueofVarietyResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.DataPresenter;
import com.mimenix.aigrow.mvp.presenters.DataPresenterImplementation;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.ui.anim.Gui_gas_animation;
import com.mimenix.aigrow.ui.anim.Gui_ion_animation;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.DateRangeSelector;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Acts as the presenter's DataView, so request results arrive through the show callbacks. It also
 * receives date picks through onDateSelector and swipe gestures through onRefresh.
 */
public class GraphFragment extends BaseFragment implements DataView, DateRangeSelector, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_calender_graph)
    RelativeLayout date_selector;
    /**
     * Captured once when the fragment is created; setUpUI uses it only for the day and month
     * labels on the date selector button.
     */
    private final Calendar today = Calendar.getInstance();

    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.radar_chart)
    RadarChart radarChart;

    /**
     * Holds the six legend rows below the pie chart; it is shown or hidden together with the three
     * charts.
     */
    @BindView(R.id.lay_graph_pie)
    LinearLayout pieChartLeg;
    /**
     * The six legend rows are filled by PieChartDraw, one per value band, in band order from
     * lowest to highest.
     */
    @BindView(R.id.txt_pie_chart_legend_1)
    TextView txt_pie_chart_legend_1;
    @BindView(R.id.txt_pie_chart_legend_2)
    TextView txt_pie_chart_legend_2;
    @BindView(R.id.txt_pie_chart_legend_3)
    TextView txt_pie_chart_legend_3;
    @BindView(R.id.txt_pie_chart_legend_4)
    TextView txt_pie_chart_legend_4;
    @BindView(R.id.txt_pie_chart_legend_5)
    TextView txt_pie_chart_legend_5;
    @BindView(R.id.txt_pie_chart_legend_6)
    TextView txt_pie_chart_legend_6;


    /**
     * Show the requested range; setUpUI fills them with the date_format pattern and onDateSelector
     * with the date_format_graph pattern.
     */
    @BindView(R.id.txt_graph_from_date)
    TextView fromDate;
    @BindView(R.id.txt_graph_to_date)
    TextView toDate;

    /**
     * setUpUI hides all six gauge containers, then at most one draw method makes its own container
     * visible again. Each draw method reads fixed child positions inside its container, so the
     * layout's child order must match.
     */
    @BindView(R.id.temperature_gauge)
    RelativeLayout temperatureGauge;
    @BindView(R.id.gas_box)
    RelativeLayout guiGasBox;
    @BindView(R.id.ion_box)
    RelativeLayout guiIonBox;
    @BindView(R.id.light_bulb)
    RelativeLayout guiLightBulb;
    @BindView(R.id.ph_paper)
    RelativeLayout guiPhPaper;
    @BindView(R.id.humidity_water_drop)
    RelativeLayout guiHumidtyWaterDrop;

    /**
     * Written by every gauge draw method and again by showSensordata, so the last writer decides
     * what the user sees.
     */
    @BindView(R.id.txt_device_value)
    TextView TxtDeviceValue;
    @BindView(R.id.txt_last_value_date)
    TextView txt_lastValueDate;

    /**
     * Made visible when a successful response carries an empty reading list, replacing the charts
     * and their legend.
     */
    @BindView(R.id.card_no_data_graph)
    CardView cardNoData;

    /**
     * Readings from the last successful non-empty response; null until then. The three chart
     * builders and the line chart's x-axis label lambda all read this field, the lambda at draw
     * time.
     */
    private List<Sensor> listofSensorData;

    /**
     * Must be set through setDeviceData before setUpUI or showSensordata run, since both
     * dereference it directly.
     */
    private GreenHouseDevice greenHouseDevice;

    /**
     * Built in onCreateView from the date_format_graph pattern; it formats the request dates and
     * the labels in onDateSelector.
     */
    private DateFormat dateFormat;

    /**
     * Called by whoever opens this screen, before the fragment's UI setup reads the device.
     */
    public void setDeviceData(GreenHouseDevice deviceData) {
        this.greenHouseDevice = deviceData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and binding here means every @BindView field is set before setUpUI or updateUI
        // touch the views.
        final View view = inflater.inflate(R.layout.test_fragment_graph, container, false);
        ButterKnife.bind(this, view);
        // Created here because performDeviceDataRequest needs it, and setUpUI sends the first
        // request.
        this.dateFormat = new SimpleDateFormat(getString(R.string.date_format_graph));
        return view;
    }

    @Override
    protected void initializePresenter() {
        // Builds the data-service and presenter chain; attachView routes the presenter's results
        // back to this fragment's DataView callbacks.
        DataServiceImplementation dataService = new DataServiceImplementation(AiGrowService.getInstance());
        presenter = new DataPresenterImplementation(mainActivity, dataService, new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }

    /**
     * A no-argument Handler posts to the Looper of the thread that creates the fragment, so the
     * periodic request runs on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Sends the request and then reposts itself 60000 ms later, so once started it repeats every
     * minute until onStop removes the callback.
     */
    final Runnable r = new Runnable() {
        public void run() {
            performDeviceDataRequest();
            handler.postDelayed(this, 60000);
        }
    };

    /**
     * Runs the first request, resets the gauges, fills the date labels and toolbar title, draws
     * the gauge for the device type, and starts the periodic refresh.
     */
    @Override
    protected void setUpUI() {
        // Skips all setup when the fragment has no activity or is not attached, since resources
        // and views are read below.
        if (mainActivity != null && isAdded()) {
            // Sent before the gauge drawing, so the progress bar shows while the gauge is drawn
            // from the device's stored current value.
            performDeviceDataRequest();

            // All gauges start hidden, so that only the one chosen by the switch below becomes
            // visible.
            temperatureGauge.setVisibility(View.GONE);
            guiHumidtyWaterDrop.setVisibility(View.GONE);
            guiPhPaper.setVisibility(View.GONE);
            guiLightBulb.setVisibility(View.GONE);
            guiIonBox.setVisibility(View.GONE);
            guiGasBox.setVisibility(View.GONE);

            // This local pattern, date_format, differs from the field's date_format_graph pattern
            // used for requests and date picks.
            DateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.date_format));
            fromDate.setText(dateFormat.format(mainActivity.device_fromDate));
            toDate.setText(dateFormat.format(mainActivity.device_toDate));

            // The title is the device type with every match of the remove_symbol_regex pattern
            // turned into a space, then the separator string and the device id.
            if (greenHouseDevice.getDevice_type() != null) {
                mainActivity.toolbarTitle.setText(
                        greenHouseDevice.getDevice_type()
                                .replaceAll(getString(R.string.remove_symbol_regex), " ") +
                                getString(R.string.separator) +
                                greenHouseDevice.getDevice_id());
            }

            // Any exception here is swallowed, for example one thrown by Float.valueOf on text it
            // cannot parse. The gauges then stay hidden and TxtDeviceValue keeps its earlier text.
            try {
                // The current value must be non-null, non-empty and not the invalid marker before
                // it is parsed.
                if (greenHouseDevice.getCurrent_value() != null && !greenHouseDevice.getCurrent_value().equals("")
                        && validateNumber(greenHouseDevice.getCurrent_value())) {
                    // pick the gauge drawing that fits the device type
                    switch (String.valueOf(greenHouseDevice.getType_id())) {
                        // Type ids 6, 18, 28 and 29 draw the temperature gauge over 0 to 60. Id 7
                        // draws the water drop over 0 to 100, id 8 the gas box over 0 to 3000, and
                        // ids 9 and 10 the light bulb over 0 to 500. Id 12 draws the pH paper over
                        // 0 to 14.
                        case "6":
                            TemperatureGaugeDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 60f, 0f);
                            break;
                        case "7":
                            HumidityWaterDropDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 100f, 0f);
                            break;
                        case "8":
                            guiGasBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f, getString(R.string.gas_type_co2));
                            break;
                        case "9":
                            LightBulbDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 500f, 0f);
                            break;
                        case "10":
                            LightBulbDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 500f, 0f);
                            break;
                        case "11":
                            // Ids 11, 13 to 17 and 27 use the ion box over 0 to 3000.
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                        case "12":
                            phPaperDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 14f, 0f);
                            break;
                        case "13":
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                        case "14":
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                        case "15":
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                        case "16":
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                        case "17":
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                        case "18":
                            TemperatureGaugeDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 60f, 0f);
                            break;
                        case "27":
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                        case "28":
                            TemperatureGaugeDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 60f, 0f);
                            break;
                        case "29":
                            TemperatureGaugeDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 60f, 0f);
                            break;
                        // Every id without its own case, 26 among them, falls back to the ion box
                        // with the same 0 to 3000 range.
                        default:
                            guiIonBoxDraw(Float.valueOf(greenHouseDevice.getCurrent_value()), 3000f, 0f);
                            break;
                    }
                } else {
                    // Without a usable current value, no gauge is drawn and a fixed placeholder
                    // text from the device_value resource is shown instead.
                    TxtDeviceValue.setText(getString(R.string.device_value));
                }
            } catch (Exception ex) {
            }

            // Relies on the selector layout's child order: child 2 holds the day text and child 1
            // the month text.
            TextView currentDate = (TextView) date_selector.getChildAt(2);
            TextView currentMonth = (TextView) date_selector.getChildAt(1);

            // Adding zero days leaves the date unchanged, so the labels show the moment the
            // fragment was created.
            today.add(Calendar.DATE, 0);

            currentDate.setText(new SimpleDateFormat(getString(R.string.date_format_only_have_date)).format(today.getTime()));
            currentMonth.setText(new SimpleDateFormat(getString(R.string.date_format_only_have_month)).format(today.getTime()));
            // Opens the picker; the chosen range comes back through onDateSelector.
            date_selector.setOnClickListener(view -> CalenderShow());

//            start refreshing the device data periodically
            handler.postDelayed(r, 10000);
        }
    }

    /**
     * Shows the device's own last-value date, or hides the label while keeping its space, and sets
     * up the swipe refresh. showSensordata also calls this before applying a new response.
     */
    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {

            // Missing or empty dates make the label INVISIBLE rather than GONE, so the layout does
            // not shift.
            if (greenHouseDevice.getLastValueDate() != null && !greenHouseDevice.getLastValueDate().equals("")) {
                txt_lastValueDate.setText(getString(R.string.last_refresh_on) + greenHouseDevice.getLastValueDate());
                txt_lastValueDate.setVisibility(View.VISIBLE);
            } else {
                txt_lastValueDate.setVisibility(View.INVISIBLE);
            }

            //            to enable swipe to refresh
            mSwipeRefreshLayout.setOnRefreshListener(this);

//            color changing set up for swipe refresh layout
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);
        }
    }

    /**
     * Passes this fragment as the DateRangeSelector, so the picker's result is delivered to
     * onDateSelector.
     */
    void CalenderShow() {
        if (mainActivity != null && isAdded()) {
            AiGrowAlert.showDatePikcer(mainActivity, this);
        }
    }

    /**
     * handles the device data response
     */
    @Override
    public void showSensordata(SensorDataResponse response) {
        // Ignores responses that arrive after the fragment has lost its activity or been detached.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // The swipe spinner is stopped for every response. PieChartDraw stops it again at the
            // end of a successful redraw.
            mSwipeRefreshLayout.setRefreshing(false);
            if (response.isSuccess()) {
                // Runs before every successful response is shown, with or without data, so the
                // refresh listener is set up again and the newest reading's date is not replaced.
                updateUI();
                if (response != null) {
                    // An empty list shows the no-data card and hides the charts, while
                    // listofSensorData keeps the previous readings.
                    if (response.getListofSensorData().size() > 0) {
                        this.listofSensorData = response.getListofSensorData();
                        if (listofSensorData != null && listofSensorData.size() > 0) {

                            cardNoData.setVisibility(View.GONE);
                            lineChart.setVisibility(View.VISIBLE);
                            radarChart.setVisibility(View.VISIBLE);
                            pieChart.setVisibility(View.VISIBLE);
                            pieChartLeg.setVisibility(View.VISIBLE);

                            // The cut-off is now minus 24 hours, keeping the current time of day.
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, -1);
                            Date currentDate_minus_one = calendar.getTime();

                            // The newest reading from the list is shown only when the selected end
                            // date is no earlier than that cut-off. For example, at 10:00, an end
                            // date of today at 00:00 passes, but yesterday at 00:00 falls back to
                            // the device's stored value and date.
                            if (mainActivity.device_toDate.getTime() >= currentDate_minus_one.getTime()) {
                                // Takes the last list element as the latest reading, so this
                                // depends on the response being in time order.
                                TxtDeviceValue.setText(listofSensorData.get(listofSensorData.size() - 1).getValue() + " " + getDeviceSymbol());
                                txt_lastValueDate.setText(getString(R.string.last_refresh_on) + " " + listofSensorData.get(listofSensorData.size() - 1).getDate());
                                txt_lastValueDate.setVisibility(View.VISIBLE);
                            } else {
                                TxtDeviceValue.setText(greenHouseDevice.getCurrent_value() + " " + getDeviceSymbol());

                                if (greenHouseDevice.getLastValueDate() != null && !greenHouseDevice.getLastValueDate().equals("")) {
                                    txt_lastValueDate.setText(getString(R.string.last_refresh_on) + " " + greenHouseDevice.getLastValueDate());
                                    txt_lastValueDate.setVisibility(View.VISIBLE);
                                } else {
                                    txt_lastValueDate.setVisibility(View.INVISIBLE);
                                }
                            }

                            // Type 26 skips LineChartDraw, and with it the radar and pie charts
                            // that LineChartDraw builds. Those charts are still made visible above
                            // and keep whatever data they held before.
                            if (!greenHouseDevice.getType_id().equals("26")) {
                                LineChartDraw();
                            }
                        }
                    } else {
                        cardNoData.setVisibility(View.VISIBLE);
                        lineChart.setVisibility(View.GONE);
                        radarChart.setVisibility(View.GONE);
                        pieChart.setVisibility(View.GONE);
                        pieChartLeg.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Every refresh path ends here: the first load, the minute timer, swipe, date picks and Try
     * again. Offline, it shows a dialog whose Try again button calls this method again. Online, it
     * starts the presenter request with the formatted range and mainActivity.timeInterval.
     */
    private void performDeviceDataRequest() {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            // The dialog is only shown while the activity is not finishing, since a finishing
            // activity cannot host a new dialog window.
            if (!mainActivity.isFinishing()) {
                AiGrowAlert.show(
                        mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            performDeviceDataRequest();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        } else {
            // The progress bar opened here is hidden by showSensordata, showMessage or
            // showErrorMessage, whichever the presenter calls.
            showProgressBar(getString(R.string.fetching_data));
            ((DataPresenter) presenter).getSensordata(greenHouseDevice.getDevice_id(), dateFormat.format(mainActivity.device_fromDate),
                    dateFormat.format(mainActivity.device_toDate),
                    mainActivity.timeInterval);
        }
    }

    /**
     * Presenter error path that has only a message: it uses a fixed title and offers Try again,
     * which repeats the device request.
     */
    @Override
    public void showMessage(String message) {
        // Both the progress bar and the swipe spinner are stopped first, so neither keeps spinning
        // behind the dialog.
        hideProgressBar();
        mSwipeRefreshLayout.setRefreshing(false);
        AiGrowAlert.show(
                mainActivity, "Error", message,
                getString(R.string.try_again), getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    performDeviceDataRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    /**
     * Same handling as showMessage, but with the caller's title; the code argument is not read.
     */
    @Override
    public void showErrorMessage(String code, String title, String message) {
        if (mainActivity != null) {
            hideProgressBar();
            mSwipeRefreshLayout.setRefreshing(false);
            AiGrowAlert.show(
                    mainActivity, title, message,
                    getString(R.string.try_again), getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                        performDeviceDataRequest();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                    });
        }
    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String date) {

    }

    /**
     * draw the gas gui including number of molecules of gas
     * current 0-20
     *
     * @param current
     * @param max
     * @param min
     */
    private void guiGasBoxDraw(float current, float max, float min, String gas_type) {
        // Maps the value onto the animation's 0 to 20 scale; for example, 1500 within 0 to 3000
        // gives 20/3000 × 1500 = 10. Values outside min to max are not clamped, so 4500 gives 30.
        String unit = "";
        guiGasBox.setVisibility(View.VISIBLE);
        Gui_gas_animation animation = ((Gui_gas_animation) guiGasBox.getChildAt(0));
        animation.current = (int) (20f / (max - min) * (current - min));

        // The gas type selects the molecule drawing: 2 for the gas_type_co2 string, 1 for
        // gas_type_o2, and 0 for any other. Every branch takes the same unit from getDeviceSymbol.
        if (gas_type.equals(getString(R.string.gas_type_co2))) {
            unit = getDeviceSymbol();

            animation.molecule = 2;
        } else if (gas_type.equals(getString(R.string.gas_type_o2))) {
            unit = getDeviceSymbol();

            animation.molecule = 1;
        } else if (gas_type.equals(getString(R.string.gas_type_no3))) {
            unit = getDeviceSymbol();

            animation.molecule = 0;
        } else {
            unit = getDeviceSymbol();

            animation.molecule = 0;
        }

        // Above 1000, the value is shown in thousands with one decimal, so 1500 becomes 1.5 k;
        // otherwise it is rounded to a whole number. String.format follows the default locale, so
        // the decimal separator can differ between devices.
        if (current > 1000) {
            TxtDeviceValue.setText(String.format("%.1f", current / 1000) + " k " + unit);
        } else {
            TxtDeviceValue.setText(String.format("%.0f", current) + " " + unit);
        }
    }

    /**
     * draw current indicator in range 0-20
     *
     * @param current
     * @param max
     * @param min
     */
    private void guiIonBoxDraw(float current, float max, float min) {
        // Same 0 to 20 scaling as the gas box; for example, 600 within 0 to 3000 gives 4.
        guiIonBox.setVisibility(View.VISIBLE);
        Gui_ion_animation animation = ((Gui_ion_animation) guiIonBox.getChildAt(0));
        animation.current2 = (int) (20f / (max - min) * (current - min));

        // Above 1000, the value is shown in thousands using the float_format_one and letter_k
        // resources; otherwise it is formatted with float_format_zero.
        if (current > 1000) {
            TxtDeviceValue.setText(String.format(getString(R.string.float_format_one), current / 1000) + getString(R.string.letter_k) + getDeviceSymbol());
        } else {
            TxtDeviceValue.setText(String.format(getString(R.string.float_format_zero), current) + " " + getDeviceSymbol());
        }
    }

    /**
     * draw a light bulb in range 0-255
     *
     * @param current
     * @param max
     * @param min
     */
    private void LightBulbDraw(float current, float max, float min) {
        // Child 1 of the bulb container is the glow image whose alpha expresses the value.
        guiLightBulb.setVisibility(View.VISIBLE);
        ImageView bulbGlow = ((ImageView) guiLightBulb.getChildAt(1));
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Alpha rises from 0 to 255 × (current − min)/(max − min) over the animation. For
                // example, 250 within 0 to 500 ends at (int) 127.5 = 127. The alpha is set on the
                // view itself rather than through t, so the last value stays after the animation
                // ends.
                int value = (int) (255f / (max - min) * (current - min) * interpolatedTime);
                bulbGlow.setAlpha(value);
            }
        };
        animation.setDuration(5000);
        bulbGlow.startAnimation(animation);

        if (current > 1000) {
            TxtDeviceValue.setText(String.format(getString(R.string.float_format_one), current / 1000) + getString(R.string.letter_k) + getDeviceSymbol());
        } else {
            TxtDeviceValue.setText(String.format(getString(R.string.float_format_zero), current) + " " + getDeviceSymbol());
        }
    }

    /**
     * draw a temperature gauge  in range of 0-60 degree c
     *
     * @param current
     * @param max
     * @param min
     */
    private void TemperatureGaugeDraw(float current, float max, float min) {
        // Screen density converts the dp offsets below into pixels.
        float dpRatio = mainActivity.getResources().getDisplayMetrics().density;

        ImageView temperatureBox = ((ImageView) temperatureGauge.getChildAt(0));

        temperatureGauge.setVisibility(View.VISIBLE);
        // The image's final vertical scale runs from 0 to 4.5 across the range; for example, 30
        // within 0 to 60 gives 2.25.
        float scaleY = 4.5f / (max - min) * (current - min);

        TxtDeviceValue.setText(String.format(getString(R.string.float_format_one), current) + " " + getDeviceSymbol());

        // The top offset runs from 0 to −30 dp and is truncated to an int before the density is
        // applied; for example, 30 within 0 to 60 gives −15 and 25 gives −12.
        int margin_top = (int) (-30f / (max - min) * (current - min));
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) temperatureBox.getLayoutParams();

                temperatureBox.setScaleY(scaleY * interpolatedTime);
                // The margin starts at 60 dp and moves by margin_top as the animation runs. With
                // current 30, it ends at 45 dp, so the column's top rises as it stretches.
                marginLayoutParams.topMargin = (int) (margin_top * dpRatio * interpolatedTime + 60f * dpRatio);

                // The params must be set again on each frame for the new margin to trigger a
                // layout pass.
                temperatureBox.setLayoutParams(marginLayoutParams);
            }
        };
        animation.setDuration(3000);
        temperatureBox.startAnimation(animation);
    }

    /**
     * Child 0 is the wave view; its progress is the value as a percentage of the range, so 65
     * within 0 to 100 gives 65.
     */
    private void HumidityWaterDropDraw(float current, float max, float min) {
        guiHumidtyWaterDrop.setVisibility(View.VISIBLE);
        WaveLoadingView waveView = (WaveLoadingView) guiHumidtyWaterDrop.getChildAt(0);
        waveView.setProgressValue((int) (100f / (max - min) * (current - min)));
        TxtDeviceValue.setText(String.format(getString(R.string.float_format_zero), current) + " " + getDeviceSymbol());
    }

    private void phPaperDraw(float current, float max, float min) {
        guiPhPaper.setVisibility(View.VISIBLE);

        // Truncation picks the colour band, so 6.8 uses the colour for 6. getBitmap leaves the
        // drawable untinted for values below 0 or above 14.
        int ph_value = (int) (current);
        Bitmap ph_pap = null;
        try {
            // getBitmap returns null below API 21, and in that case ph_pap stays null.
            Bitmap maskBitmap = getBitmap(R.drawable.gui_ph_mask_color, ph_value);
            Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.gui_ph_2);

            if (maskBitmap != null) {
                int w1 = maskBitmap.getWidth();
                int h1 = maskBitmap.getHeight();
                try {
                    // ARGB_8888 keeps an alpha channel, which the DST_IN blend below needs.
                    ph_pap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
                    // The background is scaled to the mask's size so the two bitmaps line up pixel
                    // for pixel.
                    background = Bitmap.createScaledBitmap(background, w1, h1, true);

                    Canvas canvas = new Canvas(ph_pap);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

//                keep the tinted mask only where the background image is opaque
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    // The mask is drawn first as the destination, with no paint. The background
                    // drawn next through DST_IN keeps only the destination where its own pixels
                    // have alpha.
                    canvas.drawBitmap(maskBitmap, 0, 0, null);
                    canvas.drawBitmap(background, 0, 0, paint);

                    paint.setXfermode(null);
                    paint.setStyle(Paint.Style.STROKE);
                } catch (OutOfMemoryError ex) {
                }
            }
        } catch (OutOfMemoryError ex) {
        }

        // Child 1 of the pH container shows the composed strip; a null bitmap clears the image.
        ImageView temperatureBox = ((ImageView) guiPhPaper.getChildAt(1));
        temperatureBox.setImageBitmap(ph_pap);

        // The number is only written for values inside min to max; outside that range,
        // TxtDeviceValue keeps its earlier text.
        if (current <= max && current >= min) {
            TxtDeviceValue.setText(String.format(getString(R.string.float_format_one), current) + " " + getDeviceSymbol());
        }
    }

    /**
     * Rasterises a drawable at its intrinsic size after tinting it with the pH colour for ph_value
     * 0 to 14.
     */
    private Bitmap getBitmap(int vectorDrawableResourceId, int ph_value) {
        Drawable vectorDrawable = getResources().getDrawable(vectorDrawableResourceId);
        // setTint exists only from API 21, so older versions get null and no pH strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (ph_value) {
                case 0:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_0));
                    break;
                case 1:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_1));
                    break;
                case 2:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_2));
                    break;
                case 3:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_3));
                    break;
                case 4:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_4));
                    break;
                case 5:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_5));
                    break;
                case 6:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_6));
                    break;
                case 7:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_7));
                    break;
                case 8:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_8));
                    break;
                case 9:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_9));
                    break;
                case 10:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_10));
                    break;
                case 11:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_11));
                    break;
                case 12:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_12));
                    break;
                case 13:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_13));
                    break;
                case 14:
                    vectorDrawable.setTint(getResources().getColor(R.color.gui_ph_paper_14));
                    break;
            }

            // The bitmap matches the drawable's intrinsic size, and the bounds are set to the same
            // rectangle, so the drawable fills it exactly.
            Canvas canvas = new Canvas();
            Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Builds the line chart from listofSensorData, then calls setRadarData and PieChartDraw. This
     * call therefore redraws all three charts, in that order, from the same readings.
     */
    private void LineChartDraw() {
        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        // Only the left y-axis is kept; the right one is switched off below.
        YAxis y_values_right = lineChart.getAxisRight();

        xAxis.setTextSize(11);

        xAxis.setDrawAxisLine(true);
        xAxis.setLabelRotationAngle(-30);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels at whole steps, matching the integer index of each reading.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        y_values_right.setEnabled(false);

        // x is the reading's index in the list. Empty or invalid readings are skipped but keep
        // their index, so a gap appears and the remaining points stay aligned with their dates.
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listofSensorData.size(); i++) {
            if (listofSensorData.get(i).getValue() != null && !listofSensorData.get(i).getValue().equals("")) {
                if (validateNumber(listofSensorData.get(i).getValue())) {
                    values.add(new Entry(i, Float.parseFloat(listofSensorData.get(i).getValue())));
                }
            }
        }

        // The device type is the data set label, although the legend is switched off below.
        LineDataSet set1 = new LineDataSet(values, greenHouseDevice.getDevice_type());

        set1.setFillAlpha(110);
        set1.setColor(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark));
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setValueTextSize(15);
        set1.setLineWidth(2);

        // Labels each x position with the date of the reading at that index. The modulo wraps
        // positions past the end of the list back into it.
        xAxis.setValueFormatter((value, axis) -> {
            return listofSensorData.get((int) value % listofSensorData.size()).getDate();
        });

        // no description text
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        lineChart.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.graphBackground));

        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            // A double tap toggles the value labels that were switched off above.
            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                if (set1.isDrawValuesEnabled()) {
                    set1.setDrawValues(false);
                } else {
                    set1.setDrawValues(true);
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

        // create a data dataSets
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        lineChart.setData(data);
        // Fixes the minimum scale factors and the starting position, and moves the view to the
        // first reading.
        lineChart.setScaleMinima(0.1f, 0.0f);
        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.moveViewToX(0.0f);
        setRadarData();
        PieChartDraw();
    }

    /**
     * Styles the radar chart after setRadarData has given it data, and starts its 1.4-second entry
     * animation on both axes.
     */
    private void RadarChartDraw() {
        radarChart.setBackgroundColor(Color.rgb(255, 255, 255));
        radarChart.getDescription().setEnabled(false);
        // This second background call replaces the white set just before, so the graph background
        // colour is what shows.
        radarChart.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.graphBackground));
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = radarChart.getXAxis();
        YAxis yAxis = radarChart.getYAxis();

        xAxis.setTextSize(15f);
        yAxis.setTextSize(13f);

        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);

        // Each spoke of the radar chart is labelled with one of 24 hour strings. The index is
        // wrapped by modulo 24, matching the 24 hour slots built in setRadarData.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            private String[] qualities = {getString(R.string.two_digit_zero), getString(R.string.two_digit_one),
                    getString(R.string.two_digit_two), getString(R.string.two_digit_three),
                    getString(R.string.two_digit_four), getString(R.string.two_digit_five),
                    getString(R.string.two_digit_six), getString(R.string.two_digit_seven),
                    getString(R.string.two_digit_eight), getString(R.string.two_digit_nine),
                    getString(R.string.two_digit_ten), getString(R.string.two_digit_eleven),
                    getString(R.string.two_digit_twelve), getString(R.string.two_digit_thirteen),
                    getString(R.string.two_digit_fourteen), getString(R.string.two_digit_fifteen),
                    getString(R.string.two_digit_sixteen), getString(R.string.two_digit_seventeen),
                    getString(R.string.two_digit_eighteen), getString(R.string.two_digit_nineteen),
                    getString(R.string.two_digit_twenty), getString(R.string.two_digit_twenty_one),
                    getString(R.string.two_digit_twenty_two), getString(R.string.two_digit_twenty_three)};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return qualities[(int) value % qualities.length];
            }
        });

        xAxis.setTextColor(Color.BLACK);

        Legend l = radarChart.getLegend();
        l.setTextSize(15f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(10f);
        l.setTextColor(Color.BLACK);
        l.setEnabled(false);
    }

    /**
     * For each hour of the day, finds the lowest and highest reading in listofSensorData. It then
     * feeds these to the radar chart as two 24-entry data sets and hands over to RadarChartDraw.
     */
    private void setRadarData() {
        ArrayList<RadarEntry> entries1 = new ArrayList<>();
        ArrayList<RadarEntry> entries2 = new ArrayList<>();
        float max_values[] = new float[24];
        float min_values[] = new float[24];

        if (listofSensorData != null && listofSensorData.size() > 0) {
            for (int i = 0; i < listofSensorData.size(); i++) {
                // Expects each date to split on whitespace into a date part, a time part and a
                // third token compared with the pm string resource; with fewer tokens, the index
                // access throws. The modulo is a no-op because i is always below size.
                String[] date = listofSensorData.get(i % listofSensorData.size()).getDate().split("\\s+");
                // The time is split on the separator_colon resource, and the first piece is parsed
                // as the hour.
                String[] time = date[1].split(getString(R.string.separator_colon));
                int hour = Integer.parseInt(time[0]);
                // Converts to a 0 to 23 hour: with the pm token, hour 3 becomes 15 and hour 12
                // stays 12; without it, hour 12 becomes 0 and hour 3 stays 3.
                if (date[2].equals(getString(R.string.pm))) {
                    if (hour < 12) {
                        hour = hour + 12;
                    }
                } else {
                    if (hour >= 12) {
                        hour = 0;
                    }
                }

                // The loop only acts at j == hour, so it touches one slot. An hour outside 0 to 23
                // matches no slot and the reading is ignored for the radar chart.
                for (int j = 0; j < 24; j++) {
                    if (hour == j) {
                        // Slots start at 0. A slot holding 0 takes the reading outright; otherwise
                        // the reading replaces it only if it is smaller.
                        if (min_values[j] != 0) {
                            if (listofSensorData.get(i).getValue() != null && !listofSensorData.get(i).getValue().equals("")) {
                                if (validateNumber(listofSensorData.get(i).getValue())) {
                                    if (min_values[j] > Float.valueOf(listofSensorData.get(i).getValue())) {
                                        min_values[j] = Float.valueOf(listofSensorData.get(i).getValue());
                                    }
                                }
                            }
                        } else {
                            if (listofSensorData.get(i).getValue() != null && !listofSensorData.get(i).getValue().equals("")) {
                                if (validateNumber(listofSensorData.get(i).getValue())) {
                                    min_values[j] = Float.valueOf(listofSensorData.get(i).getValue());
                                }
                            }
                        }
                    }
                }

                for (int j = 0; j < 24; j++) {
                    if (hour == j) {
                        // Mirror of the minimum step: a slot holding 0 takes the reading,
                        // otherwise it is replaced only by a larger reading.
                        if (max_values[j] != 0) {
                            if (listofSensorData.get(i).getValue() != null && !listofSensorData.get(i).getValue().equals("")) {
                                if (validateNumber(listofSensorData.get(i).getValue())) {
                                    if (max_values[j] < Float.valueOf(listofSensorData.get(i).getValue())) {
                                        max_values[j] = Float.valueOf(listofSensorData.get(i).getValue());
                                    }
                                }
                            }
                        } else {
                            if (listofSensorData.get(i).getValue() != null && !listofSensorData.get(i).getValue().equals("")) {
                                if (validateNumber(listofSensorData.get(i).getValue())) {
                                    max_values[j] = Float.valueOf(listofSensorData.get(i).getValue());
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no readings, both sets become 24 zero entries.
            for (int j = 0; j < 24; j++) {
                max_values[j] = 0f;
                min_values[j] = 0f;
            }
        }

        // Hours without readings keep 0, so the chart always has exactly 24 spokes per set.
        for (int i = 0; i < 24; i++) {
            float val1 = min_values[i];
            float val2 = max_values[i];
            entries1.add(new RadarEntry(val1));
            entries2.add(new RadarEntry(val2));
        }

        RadarDataSet set1 = new RadarDataSet(entries1, getString(R.string.min));
        set1.setFillColor(ContextCompat.getColor(mainActivity, R.color.colorWhite));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(1f);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setColor(ContextCompat.getColor(mainActivity, R.color.colorWhite));

        RadarDataSet set2 = new RadarDataSet(entries2, getString(R.string.max));
        set2.setFillColor(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark));
        set2.setDrawFilled(true);
        set2.setFillAlpha(180);
        set2.setLineWidth(1f);
        set2.setDrawHighlightIndicators(false);
        set2.setDrawHighlightCircleEnabled(false);
        set2.setColor(ContextCompat.getColor(mainActivity, R.color.colorPrimaryDark));

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // Max is added before min, so the white min area is drawn after and over the dark max
        // area. The gap between the two shapes shows each hour's spread.
        sets.add(set2);
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        radarChart.setData(data);
        radarChart.invalidate();
        // A skip count of 1 draws every second web line. Touch is turned off, so the chart cannot
        // be rotated or highlighted.
        radarChart.setSkipWebLineCount(1);
        radarChart.setTouchEnabled(false);
        radarChart.setMinimumHeight(0);

        RadarChartDraw();
    }

    /**
     * Splits the range between the lowest and highest valid reading into six equal bands and
     * counts the readings in each. The counts are shown as pie percentages and as six text legend
     * rows.
     */
    private void PieChartDraw() {
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(20);

        pieChart.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.graphBackground));

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(true);
        pieChart.setExtraOffsets(5, 5, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.9f);

        pieChart.setTransparentCircleRadius(35f);

        pieChart.setHoleColor(Color.WHITE);

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutCubic);

        // Both bounds start at 0 and take the first nonzero reading through the == 0 checks below.
        // For example, readings 20, 25 and 30 end with min 20 and max 30.
        float maxpapameter = 0;
        float minpapameter = 0;
        float devide = 0;
        float ranges[] = new float[7];
        int dataNumbers[] = {0, 0, 0, 0, 0, 0};
        float averge_of_devide[] = new float[6];
        float devide_element[] = new float[6];

        for (int i = 0; i < listofSensorData.size(); i++) {
            if (listofSensorData.get(i).getValue() != null && !listofSensorData.get(i).getValue().equals("")) {
                if (validateNumber(listofSensorData.get(i).getValue())) {
                    if (minpapameter > Float.valueOf(listofSensorData.get(i).getValue())) {
                        minpapameter = Float.valueOf(listofSensorData.get(i).getValue());
                    }
                    if (maxpapameter < Float.valueOf(listofSensorData.get(i).getValue())) {
                        maxpapameter = Float.valueOf(listofSensorData.get(i).getValue());
                    }
                    if (minpapameter == 0) {
                        minpapameter = Float.valueOf(listofSensorData.get(i).getValue());
                    }
                    if (maxpapameter == 0) {
                        maxpapameter = Float.valueOf(listofSensorData.get(i).getValue());
                    }
                }
            }
        }

        // Seven band edges from min to max in steps of (max − min)/6; with min 20 and max 30, they
        // are 20, 21.67, 23.33, 25, 26.67, 28.33 and 30.
        for (int j = 0; j < 7; j++) {
            devide = 6f;
            ranges[j] = (minpapameter + (j * (maxpapameter - minpapameter) / devide));
        }

        // Each band is stored as its midpoint plus a half-width of (max − min)/12. Midpoint ±
        // half-width gives back the band edges, so band 0 spans 20 to 21.67 in the example.
        for (int j = 0; j < 6; j++) {
            averge_of_devide[j] = ((ranges[j + 1] + ranges[j]) / 2);
            devide_element[j] = (((maxpapameter - minpapameter) / 12));
        }

        for (int k = 0; k < listofSensorData.size(); k++) {
            if (listofSensorData.get(k).getValue() != null && !listofSensorData.get(k).getValue().equals("")) {
                if (validateNumber(listofSensorData.get(k).getValue())) {
                    // Bands are tested from lowest to highest with a closed lower edge and an open
                    // upper edge, except band 5, which also includes max. For readings 20, 25 and
                    // 30, the counts come out as 1, 0, 0, 1, 0, 1.
                    if (((averge_of_devide[0] - devide_element[0]) <= Float.valueOf(listofSensorData.get(k).getValue())) &&
                            (Float.valueOf(listofSensorData.get(k).getValue()) < (averge_of_devide[0] + devide_element[0]))) {
                        dataNumbers[0] = dataNumbers[0] + 1;
                    } else if (((averge_of_devide[1] - devide_element[1]) <= Float.valueOf(listofSensorData.get(k).getValue())) &&
                            (Float.valueOf(listofSensorData.get(k).getValue()) < (averge_of_devide[1] + devide_element[1]))) {
                        dataNumbers[1] = dataNumbers[1] + 1;
                    } else if (((averge_of_devide[2] - devide_element[2]) <= Float.valueOf(listofSensorData.get(k).getValue())) &&
                            (Float.valueOf(listofSensorData.get(k).getValue()) < (averge_of_devide[2] + devide_element[2]))) {
                        dataNumbers[2] = dataNumbers[2] + 1;
                    } else if (((averge_of_devide[3] - devide_element[3]) <= Float.valueOf(listofSensorData.get(k).getValue())) &&
                            (Float.valueOf(listofSensorData.get(k).getValue()) < (averge_of_devide[3] + devide_element[3]))) {
                        dataNumbers[3] = dataNumbers[3] + 1;
                    } else if (((averge_of_devide[4] - devide_element[4]) <= Float.valueOf(listofSensorData.get(k).getValue())) &&
                            (Float.valueOf(listofSensorData.get(k).getValue()) < (averge_of_devide[4] + devide_element[4]))) {
                        dataNumbers[4] = dataNumbers[4] + 1;
                    } else if (((averge_of_devide[5] - devide_element[5]) <= Float.valueOf(listofSensorData.get(k).getValue())) &&
                            (Float.valueOf(listofSensorData.get(k).getValue()) <= (averge_of_devide[5] + devide_element[5]))) {
                        dataNumbers[5] = dataNumbers[5] + 1;
                    }
                }
            }
        }

        ArrayList<PieEntry> yValues = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            Float averge_value = averge_of_devide[i];
            // Each slice is labelled with its band midpoint, formatted with float_format_two,
            // followed by the average string resource.
            yValues.add(new PieEntry(dataNumbers[i], String.format(getString(R.string.float_format_two), averge_value) + getString(R.string.average)));
        }

        Description description = pieChart.getDescription();
        description.setEnabled(false);

        pieChart.getLegend().setTextSize(15);

        // The label's ± figure is half a band width, which is (max − min)/12; with min 20 and max
        // 30, it is 0.83.
        PieDataSet dataSet = new PieDataSet(yValues, " ±" + String.format(getString(R.string.float_format_two), (((averge_of_devide[1] - devide_element[1]) - (averge_of_devide[0] - devide_element[0])) / (2))));
        dataSet.setSliceSpace(3f);
        int colors_ph[] = {Color.rgb(161, 209, 186), Color.rgb(201, 219, 138), Color.rgb(169, 186, 76), Color.rgb(157, 198, 73), Color.rgb(97, 140, 44), Color.rgb(64, 86, 37)};
        dataSet.setSelectionShift(6f);
        dataSet.setColors(colors_ph);

        // ValueFormatter's constructor calls getString, which needs the fragment to be attached,
        // so it is only created under this check.
        if (mainActivity != null && isAdded()) {
            dataSet.setValueFormatter(new ValueFormatter());
        }

        // setUsePercentValues above turns the band counts into percentages, and ValueFormatter
        // adds the % sign.
        PieData data = new PieData(dataSet);
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);
        pieChart.getLegend().setEnabled(false);

        // Each row shows the band's lower and upper edge, the unit, the right_pointer_arrow string
        // and the band's count. The rows follow the same band order as the pie slices and colours.
        txt_pie_chart_legend_1.setText(String.format(getString(R.string.float_format_two), averge_of_devide[0] - devide_element[0]) + " - " + String.format(getString(R.string.float_format_two), averge_of_devide[0] + devide_element[0]) + " " + getDeviceSymbol() + getString(R.string.white_space) + getString(R.string.right_pointer_arrow) + getString(R.string.white_space) + dataNumbers[0] + getString(R.string.white_space) + getString(R.string.txt_recorded));
        txt_pie_chart_legend_2.setText(String.format(getString(R.string.float_format_two), averge_of_devide[1] - devide_element[1]) + " - " + String.format(getString(R.string.float_format_two), averge_of_devide[1] + devide_element[1]) + " " + getDeviceSymbol() + getString(R.string.white_space) + getString(R.string.right_pointer_arrow) + getString(R.string.white_space) + dataNumbers[1] + getString(R.string.white_space) + getString(R.string.txt_recorded));
        txt_pie_chart_legend_3.setText(String.format(getString(R.string.float_format_two), averge_of_devide[2] - devide_element[2]) + " - " + String.format(getString(R.string.float_format_two), averge_of_devide[2] + devide_element[2]) + " " + getDeviceSymbol() + getString(R.string.white_space) + getString(R.string.right_pointer_arrow) + getString(R.string.white_space) + dataNumbers[2] + getString(R.string.white_space) + getString(R.string.txt_recorded));
        txt_pie_chart_legend_4.setText(String.format(getString(R.string.float_format_two), averge_of_devide[3] - devide_element[3]) + " - " + String.format(getString(R.string.float_format_two), averge_of_devide[3] + devide_element[3]) + " " + getDeviceSymbol() + getString(R.string.white_space) + getString(R.string.right_pointer_arrow) + getString(R.string.white_space) + dataNumbers[3] + getString(R.string.white_space) + getString(R.string.txt_recorded));
        txt_pie_chart_legend_5.setText(String.format(getString(R.string.float_format_two), averge_of_devide[4] - devide_element[4]) + " - " + String.format(getString(R.string.float_format_two), averge_of_devide[4] + devide_element[4]) + " " + getDeviceSymbol() + getString(R.string.white_space) + getString(R.string.right_pointer_arrow) + getString(R.string.white_space) + dataNumbers[4] + getString(R.string.white_space) + getString(R.string.txt_recorded));
        txt_pie_chart_legend_6.setText(String.format(getString(R.string.float_format_two), averge_of_devide[5] - devide_element[5]) + " - " + String.format(getString(R.string.float_format_two), averge_of_devide[5] + devide_element[5]) + " " + getDeviceSymbol() + getString(R.string.white_space) + getString(R.string.right_pointer_arrow) + getString(R.string.white_space) + dataNumbers[5] + getString(R.string.white_space) + getString(R.string.txt_recorded));
        // This is the last step of a data refresh, so the swipe spinner is also stopped here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Triggered by the swipe gesture; the spinner stops when showSensordata, PieChartDraw or an
     * error callback runs.
     */
    @Override
    public void onRefresh() {
        performDeviceDataRequest();
    }

    /**
     * The picked dates in the arguments are not read. The labels and the request use
     * mainActivity's device_fromDate and device_toDate, so they match the pick only once those
     * fields hold it.
     */
    @Override
    public void onDateSelector(Date fDate, Date tDate) {
        fromDate.setText(dateFormat.format(mainActivity.device_fromDate));
        toDate.setText(dateFormat.format(mainActivity.device_toDate));

        performDeviceDataRequest();
    }

    /**
     * This DataView callback and the other empty ones below do no work on this screen. The few
     * that have a body only hide the progress bar.
     */
    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse detailResponse) {
        hideProgressBar();
    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String date) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse baseResponse) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse baseResponse) {
        hideProgressBar();
    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {
        hideProgressBar();
    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {
        hideProgressBar();
    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {
        hideProgressBar();
    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {
        hideProgressBar();
    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showStructure(StructureResponse response) {

    }

    /**
     * Returns false only for the exact text of the invalid string resource; any other string
     * passes, whether or not it parses as a number.
     */
    private boolean validateNumber(String value) {
        if (value.equals(getString(R.string.invalid))) {
            return false;
        }
        return true;
    }

    /**
     * Formats pie slice values with the decimal_formatter pattern and appends a percent sign. As
     * an inner class, it reads the pattern through the fragment's resources.
     */
    public class ValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public ValueFormatter() {
            mFormat = new DecimalFormat(getString(R.string.decimal_formatter));
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }
    }

    /**
     * Maps the device type id to its unit string. Ids without a case, such as 11, 12 or 26, get an
     * empty string, so their values are shown without a unit.
     */
    private String getDeviceSymbol() {
        String symbol = "";
        switch (String.valueOf(greenHouseDevice.getType_id())) {
            case "6":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_6);
                break;
            case "7":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_7);
                break;
            case "8":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_8);
                break;
            case "9":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_9);
                break;
            case "10":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_10);
                break;
            case "13":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_13);
                break;
            case "14":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_14);
                break;
            case "15":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_15);
                break;
            case "16":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_16);
                break;
            case "17":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_17);
                break;
            case "18":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_18);
                break;
            case "27":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_27);
                break;
            case "28":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_28);
                break;
            case "29":
                symbol = mainActivity.getResources().getString(R.string.symbol_type_29);
                break;
        }

        return symbol;
    }

    @Override
    public void onStop() {
        // Removing the posted runnable ends the one-minute refresh loop once the fragment stops
        // being visible, so no further requests are made for it.
        handler.removeCallbacks(r);
        super.onStop();
    }
}
