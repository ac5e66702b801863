/*
 * Binds one crop-cycle card: it shows the crop name and variety, the actual date of each growth
 * stage, and an expected date for each stage computed from the sowing date plus per-stage day
 * offsets. It then hands the record to a progress-bar adapter and fills a nested structure list
 * sized to show every row. bindView clears the per-row fields, fills the text, then calls
 * getExpectedDate, getActualDate and setStructure in that order, because getActualDate falls back
 * to the Calendars that getExpectedDate builds. The update button passes the stored dates to
 * CropAlert.updateCropDate, and the arrow icon toggles the detail sections.
 */
package com.mimenix.aigrow.ui.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CropCycle;
import com.mimenix.aigrow.dto.StructureRack;
import com.mimenix.aigrow.dto.StructureSpan;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.CropCycleProgresBarAdapter;
import com.mimenix.aigrow.ui.adapter.StructureSpanAdapter;
import com.mimenix.aigrow.util.CropAlert;
import com.mimenix.aigrow.util.RackSelector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"ConstantConditions", "CanBeFinal"})
public class CropCycleHolder extends RecyclerView.ViewHolder implements RackSelector {

    List<CropCycle> CropCycleList;
    MainActivity mainActivity;
    // These are the expected day offsets from sowing for transplanting, flowering, fruiting, and
    // the start and end of harvest. getExpectedDate fills them after back-filling any zero values.
    int exCountTr, exCountFl, exCountFr, exCountStha, exCountEnha;
    private Button btn_update;
    int CountTr = 0, CountFl = 0, CountFr = 0, CountHv = 0, CountEn = 0,
            int_prog_transplanting, int_prog_flowring, int_prog_fruiting, int_prog_harvesting, int_prog_end;
    ConstraintLayout cropbar;
    // Expected stage dates built by getExpectedDate; getActualDate uses them when an actual date
    // is missing or unparseable.
    Calendar TransplantingDate, FruitingDate, FlowringDate, Start_harvestingDate, End_harvestingDate;
    private TextView txtSowing_date, txtEnd_date, txtCropName, txtCropSubName,
            txtCropExStDate, txtCropExTrDate, txtCropExFlDate, txtCropExFrDate, txtCropExHvDate, txtCropExEnDate, txtCropAcStDate, txtCropAcTrDate, txtCropAcFlDate,
            txtCropAcFrDate, txtCropAcHvDate, txtCropAcEnDate;
    private TableRow row_fruiting, row_flowering;
    // The update button reads these parsed stage dates at click time, so they hold whatever the
    // most recent bind stored; date1 is scratch space shared by DateConvert and getExpectedDate.
    Date date1 = null, dateSowing = null,
            dateTransplant = null, dateflowring = null, datefruiting = null, dateharvesting = null, dateend = null;
    // This is the display pattern; input strings are parsed with the current_date_format_with_date
    // pattern instead.
    DateFormat format;
    int todayToSowingCount = 0;
    private ImageView imgExpandable, imgVarietyIc;
    private LinearLayout expandable_1, expandable_2, expandable_3, expandable_4;
    private ListView structureListView;
    List<StructureSpan> spanList;

    public CropCycleHolder(View view, List<CropCycle> CropCycleList, Context context) {
        super(view);
        this.CropCycleList = CropCycleList;
        mainActivity = ((MainActivity) context);
        cropbar = view.findViewById(R.id.lay_cropcycle_bar_test);
        txtSowing_date = view.findViewById(R.id.txt_sowing_date);
        txtEnd_date = view.findViewById(R.id.txt_end_date);
        txtCropName = view.findViewById(R.id.txt_crop_name);
        txtCropSubName = view.findViewById(R.id.txt_crop_sub_name);
        txtCropExStDate = view.findViewById(R.id.txt_crop_ex_stdate);
        txtCropExTrDate = view.findViewById(R.id.txt_crop_ex_trdate);
        txtCropExFlDate = view.findViewById(R.id.txt_crop_ex_fldate);
        txtCropExFrDate = view.findViewById(R.id.txt_crop_ex_frdate);
        txtCropExHvDate = view.findViewById(R.id.txt_crop_ex_hvdate);
        txtCropExEnDate = view.findViewById(R.id.txt_crop_ex_endate);
        txtCropAcStDate = view.findViewById(R.id.txt_crop_ac_stdate);
        txtCropAcTrDate = view.findViewById(R.id.txt_crop_ac_trdate);
        txtCropAcFlDate = view.findViewById(R.id.txt_crop_ac_fldate);
        txtCropAcFrDate = view.findViewById(R.id.txt_crop_ac_frdate);
        txtCropAcHvDate = view.findViewById(R.id.txt_crop_ac_hvdate);
        txtCropAcEnDate = view.findViewById(R.id.txt_crop_ac_endate);
        row_fruiting = view.findViewById(R.id.table_row_fruiting);
        row_flowering = view.findViewById(R.id.table_row_flowering);
        imgExpandable = view.findViewById(R.id.img_expandable);
        expandable_1 = view.findViewById(R.id.lay_crop_expandable_1);
        expandable_2 = view.findViewById(R.id.lay_crop_expandable_2);
        expandable_3 = view.findViewById(R.id.lay_crop_expandable_3);
        expandable_4 = view.findViewById(R.id.lay_crop_expandable_4);
        structureListView = view.findViewById(R.id.list_view_structure);
        btn_update = view.findViewById(R.id.btn_update);

        format = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date_new));

        // The listener is set once per holder, so the expanded or collapsed state stays as it was
        // when the holder is rebound to another row.
        imgExpandable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open state is judged from the first section alone: collapsing hides sections
                // 1 to 3 and shows section 4, and expanding does the reverse and swaps the arrow
                // icon.
                if (expandable_1.getVisibility() == View.VISIBLE) {
                    expandable_1.setVisibility(View.GONE);
                    expandable_2.setVisibility(View.GONE);
                    expandable_3.setVisibility(View.GONE);
                    expandable_4.setVisibility(View.VISIBLE);
                    imgExpandable.setImageResource(R.mipmap.ic_drop_down);
                } else {
                    expandable_1.setVisibility(View.VISIBLE);
                    expandable_2.setVisibility(View.VISIBLE);
                    expandable_3.setVisibility(View.VISIBLE);
                    expandable_4.setVisibility(View.GONE);
                    imgExpandable.setImageResource(R.mipmap.ic_up);
                }
            }
        });
    }

    public void bindView(int position) {

        spanList = new ArrayList<>();
        spanList = CropCycleList.get(position).getStructure();

        // A new listener on each bind captures this row's position; it reads the date fields when
        // clicked, not when bound.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 0);
                calendar.getTime();

                // String.valueOf turns a missing actual date into the text "null"; the order is
                // transplanting, flowering, fruiting, harvest start, end.
                String[] actualDates = {
                        String.valueOf(CropCycleList.get(position).getTransplanting_date()),
                        String.valueOf(CropCycleList.get(position).getFlowering_date()),
                        String.valueOf(CropCycleList.get(position).getFruiting_date()),
                        String.valueOf(CropCycleList.get(position).getStart_date()),
                        String.valueOf(CropCycleList.get(position).getEnd_date())
                };

                // getActualDate fills these, so each entry is the parsed actual date or, when that
                // is absent, the expected one; dateSowing can be null if its string failed to
                // parse.
                Date[] expectedDates = {
                        dateSowing,
                        dateTransplant,
                        dateflowring,
                        datefruiting,
                        dateharvesting,
                        dateend
                };

                CropAlert.updateCropDate(mainActivity, "" , false, expectedDates, actualDates);

            }
        });

        // The holder is recycled, so without this reset a parse failure in this row would leave
        // the previous row's dates in place for the update button.
        date1 = null;
        dateSowing = null;
        dateTransplant = null;
        dateflowring = null;
        datefruiting = null;
        dateharvesting = null;
        dateend = null;
        int_prog_transplanting = 0;
        int_prog_flowring = 0;
        int_prog_fruiting = 0;
        int_prog_harvesting = 0;
        int_prog_end = 0;
        CountTr = 0;
        CountFl = 0;
        CountFr = 0;
        CountHv = 0;
        CountEn = 0;

        txtCropName.setText(String.valueOf(CropCycleList.get(position).getCrop_name()));
        // Variety and type are joined with " - "; a null part appears as the text "null".
        txtCropSubName.setText(CropCycleList.get(position).getCrop_variety() + " - " + CropCycleList.get(position).getCrop_type());

        // DateConvert returns an empty string for a missing date, because "null" does not parse.
        txtCropAcStDate.setText(DateConvert(String.valueOf(CropCycleList.get(position).getSowing_date())));
        txtCropAcTrDate.setText(DateConvert(String.valueOf(CropCycleList.get(position).getTransplanting_date())));
        txtCropAcFlDate.setText(DateConvert(String.valueOf(CropCycleList.get(position).getFlowering_date())));
        txtCropAcFrDate.setText(DateConvert(String.valueOf(CropCycleList.get(position).getFruiting_date())));
        txtCropAcHvDate.setText(DateConvert(String.valueOf(CropCycleList.get(position).getStart_date())));
        txtCropAcEnDate.setText(DateConvert(String.valueOf(CropCycleList.get(position).getEnd_date())));

        txtCropExStDate.setText(DateConvert(String.valueOf(CropCycleList.get(position).getSowing_date())));
        // These raw values are temporary; getExpectedDate overwrites each one with a computed date
        // later in this method.
        txtCropExTrDate.setText(String.valueOf(CropCycleList.get(position).getTransplanting_date()));
        txtCropExFlDate.setText(String.valueOf(CropCycleList.get(position).getFlowering_date()));
        txtCropExFrDate.setText(String.valueOf(CropCycleList.get(position).getFruiting_date()));
        txtCropExHvDate.setText(String.valueOf(CropCycleList.get(position).getStart_date()));
        txtCropExEnDate.setText(String.valueOf(CropCycleList.get(position).getEnd_date()));

        CropCycleList.get(position).getCrop_variety_image_url();

        CropCycleProgresBarAdapter cropCycleProgresBarAdapter = new CropCycleProgresBarAdapter();
        // A new adapter is built on every bind and is given cropbar together with this row's whole
        // record.
        cropCycleProgresBarAdapter.setView(cropbar, CropCycleList.get(position));

        getExpectedDate(position);
        getActualDate(position);
        setStructure(position);
    }

    // Reformats a date string from the input pattern to the display pattern. On a parse failure
    // an empty string is returned.
    private String DateConvert(String sowing_date) {

        try {
            // A new parser is built on each call, and the parsed value is also left in the shared
            // date1 field.
            date1 = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date)).parse(sowing_date);
        } catch (ParseException e) {
            return "";
        }

        return format.format(date1);

    }

    private void getExpectedDate(int position) {

        try {
            date1 = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date)).parse(String.valueOf(CropCycleList.get(position).getSowing_date()));
        } catch (ParseException e) {
        }

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);
        Date CurentDate = cal.getTime();

        long diffsets = CurentDate.getTime() - date1.getTime();

        // Milliseconds are turned into whole days, truncated toward zero: 36 hours since sowing
        // gives 1, and a sowing date 36 hours ahead gives -1.
        long diff_1 = diffsets / (1000 * 60 * 60 * 24);

        int countDat = (int) diff_1;

        todayToSowingCount = countDat;

        // The record's E_ values are read as whole day counts measured from sowing.
        exCountTr = Integer.valueOf(CropCycleList.get(position).getE_transplanting_date());
        exCountFl = Integer.valueOf(CropCycleList.get(position).getE_flowering_date());
        exCountFr = Integer.valueOf(CropCycleList.get(position).getE_fruiting_date());
        exCountStha = Integer.valueOf(CropCycleList.get(position).getE_start_date());
        exCountEnha = Integer.valueOf(CropCycleList.get(position).getE_end_date());

        // Zero offsets are filled backward from the end: harvest start from end, fruiting from
        // harvest start, flowering from fruiting, transplanting from flowering. Example: end 90,
        // start 0, fruiting 0, flowering 0 and transplanting 20 give start, fruiting and flowering
        // all 90, with transplanting still 20.
        if(exCountStha==0){
            exCountStha=exCountEnha;
        }

        if(exCountFr==0){
            exCountFr=exCountStha;
        }
        if(exCountFl==0){
            exCountFl=exCountFr;
        }
        if(exCountTr==0){
            exCountTr=exCountFl;
        }

        TransplantingDate = Calendar.getInstance();
        FlowringDate = Calendar.getInstance();
        FruitingDate = Calendar.getInstance();
        Start_harvestingDate = Calendar.getInstance();
        End_harvestingDate = Calendar.getInstance();

        // Adding the offset minus the days elapsed to today lands on the sowing date plus the
        // offset. Example: sown 10 days ago with a transplanting offset of 25, this gives today
        // plus 15 days.
        TransplantingDate.add(Calendar.DATE, exCountTr - countDat);
        FlowringDate.add(Calendar.DATE, exCountFl - countDat);
        FruitingDate.add(Calendar.DATE, exCountFr - countDat);
        Start_harvestingDate.add(Calendar.DATE, exCountStha - countDat);
        End_harvestingDate.add(Calendar.DATE, exCountEnha - countDat);

        // Each expected date carries today's time of day, since each comes from
        // Calendar.getInstance().
        txtCropExTrDate.setText(format.format(TransplantingDate.getTime()));
        txtCropExFlDate.setText(format.format(FlowringDate.getTime()));
        txtCropExFrDate.setText(format.format(FruitingDate.getTime()));
        txtCropExHvDate.setText(format.format(Start_harvestingDate.getTime()));
        txtCropExEnDate.setText(format.format(End_harvestingDate.getTime()));
        // The sowing text comes from the stored string through DateConvert, while the end text
        // repeats the computed expected end date.
        txtSowing_date.setText(DateConvert(String.valueOf(CropCycleList.get(position).getSowing_date())));
        txtEnd_date.setText(format.format(End_harvestingDate.getTime()));
    }

    private void getActualDate(int position) {

        try {
            // Sowing has no fallback: on a parse failure dateSowing stays null from the reset in
            // bindView.
            dateSowing = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date))
                    .parse(String.valueOf(CropCycleList.get(position).getSowing_date()));
        } catch (ParseException e) {
        }

        // Each remaining stage follows the same rule: parse the stored actual date, and on null or
        // a parse failure use the expected Calendar from getExpectedDate.
        if (CropCycleList.get(position).getTransplanting_date() != null) {
            try {
                dateTransplant = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date))
                        .parse(String.valueOf(CropCycleList.get(position).getTransplanting_date()));
            } catch (ParseException e) {
                dateTransplant = TransplantingDate.getTime();
            }
        } else {
            dateTransplant = TransplantingDate.getTime();
        }

        if (CropCycleList.get(position).getFlowering_date() != null) {
            try {
                dateflowring = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date))
                        .parse(String.valueOf(CropCycleList.get(position).getFlowering_date()));
            } catch (ParseException e) {
                dateflowring = FlowringDate.getTime();
            }
        } else {
            dateflowring = FlowringDate.getTime();
        }

        if (CropCycleList.get(position).getFruiting_date() != null) {
            try {
                datefruiting = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date))
                        .parse(String.valueOf(CropCycleList.get(position).getFruiting_date()));
            } catch (ParseException e) {
                datefruiting = FruitingDate.getTime();
            }
        } else {
            datefruiting = FruitingDate.getTime();
        }

        if (CropCycleList.get(position).getStart_date() != null) {
            try {
                dateharvesting = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date))
                        .parse(String.valueOf(CropCycleList.get(position).getStart_date()));
            } catch (ParseException e) {
                dateharvesting = Start_harvestingDate.getTime();
            }
        } else {
            dateharvesting = Start_harvestingDate.getTime();
        }

        if (CropCycleList.get(position).getEnd_date() != null) {
            try {
                dateend = new SimpleDateFormat(mainActivity.getString(R.string.current_date_format_with_date))
                        .parse(String.valueOf(CropCycleList.get(position).getEnd_date()));
            } catch (ParseException e) {
                dateend = End_harvestingDate.getTime();
            }
        } else {
            dateend = End_harvestingDate.getTime();
        }

        // This uses the raw fruiting offset, not the back-filled one, so a zero offset hides both
        // the flowering and fruiting rows.
        if (Integer.valueOf(CropCycleList.get(position).getE_fruiting_date()) == 0) {
            row_fruiting.setVisibility(View.GONE);
            row_flowering.setVisibility(View.GONE);
        } else {
            row_fruiting.setVisibility(View.VISIBLE);
            row_flowering.setVisibility(View.VISIBLE);
        }

    }

    // Required by RackSelector because this holder is passed to StructureSpanAdapter; rack
    // selections made in the list have no effect here.
    @Override
    public void addRack(StructureRack structureRack, boolean isUnassigned) {

    }

    private void setStructure(int position) {

        StructureSpanAdapter structureSpanAdapter = new StructureSpanAdapter(mainActivity, spanList, this, null);
        structureListView.setAdapter(structureSpanAdapter);

        int totalHeight = 0;

        // Sum item heights so the list can be sized to show all rows without scrolling
        for (int i = 0; i < structureSpanAdapter.getCount(); i++) {

            // Each row is built with no convertView and measured with 0 specs, which MeasureSpec
            // treats as UNSPECIFIED, giving the row's natural height.
            View item = structureSpanAdapter.getView(i, null, structureListView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = structureListView.getLayoutParams();
        // Dividers sit only between rows, so count minus one of them are added. Example: three
        // rows of 50 px with 2 px dividers give 154 px.
        layoutParams.height = totalHeight + (structureListView.getDividerHeight() * (structureSpanAdapter.getCount() - 1));
        structureListView.setLayoutParams(layoutParams);

    }

    // The image loads only when the URL is non-null and non-empty; otherwise the ImageView is left
    // unchanged, with no placeholder set.
    private void LoadImageFromURL(String url, ImageView imgVarietyIc) {

        if (url != null && !url.equals("")) {
            Picasso.with(mainActivity).load(url)
                    .placeholder(R.drawable.ic_default_variety)
                    .error(R.drawable.ic_default_variety)
                    .into(imgVarietyIc);
        }
    }

}
