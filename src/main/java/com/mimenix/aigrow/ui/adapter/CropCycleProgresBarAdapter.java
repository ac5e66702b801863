/*
 * Draws a crop's growth timeline on two alternative strips, a six-marker strip with five segments
 * and a four-marker mini strip with three, and shows just one of them. setView is the entry point:
 * it finds the strip views by child position, resets markers and icons, then calls
 * getExpectedDate, getActualDate and setCropBar in that order, because each step fills fields the
 * next one reads. Each stage is held as a day count from sowing, and a recorded stage date
 * replaces the planned offset when it parses. A segment fills only once the one before it is full,
 * and progressdotset then lights passed stages and writes the day labels.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CropCycle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds references to one view's strip widgets and the counts computed for them, so calling
 * setView again rebinds it to another view and crop cycle.
 */
public class CropCycleProgresBarAdapter {

    //Variable to show
    private ProgressBar prbar1, prbar2, prbar3, prbar4, prbar5;
    /**
     * Round markers on the full strip, one at each stage boundary, set to the white dot by default
     * and to the filled dot once reached.
     */
    private ImageView prdot1, prdot2, prdot3, prdot4, prdot5, prdot6;
    /**
     * Stage icons for the full strip, switched from the off drawable to the on drawable when their
     * stage is reached.
     */
    private ImageView dotTransplant, dotFlowring, dotFruting, dotHavest;
    /**
     * Day labels under the six markers; each one is hidden once its marker is reached.
     */
    private TextView txtDot1, txtDot2, txtDot3, txtDot4, txtDot5, txtDot6;
    /**
     * The full strip container and its rows: progress row at child 0, day labels at child 2, stage
     * icons at child 3.
     */
    private LinearLayout cropCycleBar, cropCyclePrBar, cropCycleTxtBar, cropCyclePrBar2;

    //Variable to show (Mini)
    private ProgressBar prbar1Mini, prbar2Mini, prbar3Mini;
    private ImageView prdot1Mini, prdot2Mini, prdot3Mini, prdot4Mini;
    private ImageView dotTransplantMini, dotHavestMini;
    private TextView txtDot1Mini, txtDot2Mini, txtDot3Mini, txtDot4Mini;
    private LinearLayout cropCycleBarMini, cropCyclePrBarMini, cropCycleTxtBarMini, cropCyclePrBar2Mini;

    //variable Progresbar & Logic
    private Calendar TransplantingDate, FlowringDate, FruitingDate,
            Start_harvestingDate, End_harvestingDate;
    /**
     * Planned days from sowing to each stage, read from the crop cycle; a zero is back-filled from
     * the next later stage.
     */
    private int exCountTr, exCountFl, exCountFr, exCountStha, exCountEnha;
    /**
     * Days from sowing to each stage after actual dates are applied; calcDifferenceTwoDate makes
     * each one at least 1.
     */
    private int CountTr = 0, CountFl = 0, CountFr = 0, CountHv = 0, CountEn = 0;
    /**
     * Scratch parsed date, reused by getExpectedDate for the sowing date and by setCropBar for
     * each actual stage date.
     */
    private Date date1 = null;
    /**
     * Parsed sowing date used as the base of every stage day count; it stays null if parsing never
     * succeeds.
     */
    private Date dateSowing = null;
    /**
     * Today's day number in the cycle, with the sowing day as day 1, so zero or less means sowing
     * is still ahead.
     */
    private int todayToSowingCount = 0;

    //Value Crop cycle
    private CropCycle CropCycle;

    /**
     * Does nothing when cropCycle is null, which leaves every field as it was before the call.
     */
    public void setView(View view, CropCycle cropCycle) {
        if (cropCycle != null) {
            CropCycle = cropCycle;

            // #############  Crop Cycle Bar ( Mini)  ##################
            cropCycleBarMini = view.findViewById(R.id.lay_cropcycle_bar_mini); //Crop-Cycle Bar Mini
            // In the progress row, markers sit at even child indices and bars at odd ones, so the
            // layout must keep this alternating order or these casts fail.
            cropCyclePrBarMini = (LinearLayout) cropCycleBarMini.getChildAt(0); //Progressbar
            prbar1Mini = (ProgressBar) cropCyclePrBarMini.getChildAt(1);
            prbar2Mini = (ProgressBar) cropCyclePrBarMini.getChildAt(3);
            prbar3Mini = (ProgressBar) cropCyclePrBarMini.getChildAt(5);
            prdot1Mini = (ImageView) cropCyclePrBarMini.getChildAt(0);
            prdot2Mini = (ImageView) cropCyclePrBarMini.getChildAt(2);
            prdot3Mini = (ImageView) cropCyclePrBarMini.getChildAt(4);
            prdot4Mini = (ImageView) cropCyclePrBarMini.getChildAt(6);
            // Icon row child 0 is skipped here; children 1 and 2 are taken as the transplant and
            // harvest icons.
            cropCyclePrBar2Mini = (LinearLayout) cropCycleBarMini.getChildAt(3);//progressbar Icon
            dotTransplantMini = (ImageView) cropCyclePrBar2Mini.getChildAt(1);
            dotHavestMini = (ImageView) cropCyclePrBar2Mini.getChildAt(2);
            // Day labels use the even indices 0, 2, 4 and 6, matching the marker positions in the
            // progress row.
            cropCycleTxtBarMini = (LinearLayout) cropCycleBarMini.getChildAt(2);//Days
            txtDot1Mini = (TextView) cropCycleTxtBarMini.getChildAt(0);
            txtDot2Mini = (TextView) cropCycleTxtBarMini.getChildAt(2);
            txtDot3Mini = (TextView) cropCycleTxtBarMini.getChildAt(4);
            txtDot4Mini = (TextView) cropCycleTxtBarMini.getChildAt(6);

            // #############  Crop Cycle Bar  ##################
            cropCycleBar = view.findViewById(R.id.lay_cropcycle_bar); //Crop-Cycle Bar
            cropCyclePrBar = (LinearLayout) cropCycleBar.getChildAt(0); //Progressbar
            prbar1 = (ProgressBar) cropCyclePrBar.getChildAt(1);
            prbar2 = (ProgressBar) cropCyclePrBar.getChildAt(3);
            prbar3 = (ProgressBar) cropCyclePrBar.getChildAt(5);
            prbar4 = (ProgressBar) cropCyclePrBar.getChildAt(7);
            prbar5 = (ProgressBar) cropCyclePrBar.getChildAt(9);
            prdot1 = (ImageView) cropCyclePrBar.getChildAt(0);
            prdot2 = (ImageView) cropCyclePrBar.getChildAt(2);
            prdot3 = (ImageView) cropCyclePrBar.getChildAt(4);
            prdot4 = (ImageView) cropCyclePrBar.getChildAt(6);
            prdot5 = (ImageView) cropCyclePrBar.getChildAt(8);
            prdot6 = (ImageView) cropCyclePrBar.getChildAt(10);
            cropCyclePrBar2 = (LinearLayout) cropCycleBar.getChildAt(3);//progressbar Icon
            dotTransplant = (ImageView) cropCyclePrBar2.getChildAt(1);
            dotFlowring = (ImageView) cropCyclePrBar2.getChildAt(2);
            dotFruting = (ImageView) cropCyclePrBar2.getChildAt(3);
            dotHavest = (ImageView) cropCyclePrBar2.getChildAt(4);
            cropCycleTxtBar = (LinearLayout) cropCycleBar.getChildAt(2);//Days
            txtDot1 = (TextView) cropCycleTxtBar.getChildAt(0);
            txtDot2 = (TextView) cropCycleTxtBar.getChildAt(2);
            txtDot3 = (TextView) cropCycleTxtBar.getChildAt(4);
            txtDot4 = (TextView) cropCycleTxtBar.getChildAt(6);
            txtDot5 = (TextView) cropCycleTxtBar.getChildAt(8);
            txtDot6 = (TextView) cropCycleTxtBar.getChildAt(10);

            //=======================Set default icon===============================
            //---------------Mini-------------------------------
            prdot1Mini.setImageResource(R.drawable.crop_stage_dot_white);
            prdot2Mini.setImageResource(R.drawable.crop_stage_dot_white);
            prdot3Mini.setImageResource(R.drawable.crop_stage_dot_white);
            prdot4Mini.setImageResource(R.drawable.crop_stage_dot_white);
            //---------------Normal-------------------------------
            prdot1.setImageResource(R.drawable.crop_stage_dot_white);
            prdot2.setImageResource(R.drawable.crop_stage_dot_white);
            prdot3.setImageResource(R.drawable.crop_stage_dot_white);
            prdot4.setImageResource(R.drawable.crop_stage_dot_white);
            prdot5.setImageResource(R.drawable.crop_stage_dot_white);
            prdot6.setImageResource(R.drawable.crop_stage_dot_white);

            // Every icon is reset to off before the calculations, so a rebind never keeps a lit
            // stage from an earlier crop.
            dotTransplant.setImageResource(R.drawable.crop_stage1_off);
            dotTransplantMini.setImageResource(R.drawable.crop_stage1_off);
            dotFlowring.setImageResource(R.drawable.crop_stage2_off);
            dotFruting.setImageResource(R.drawable.crop_stage3_off);
            dotHavest.setImageResource(R.drawable.crop_stage4_off);
            dotHavestMini.setImageResource(R.drawable.crop_stage4_off);
            //=======================Set default icon===============================
            getExpectedDate();
            getActualDate();
            setCropBar();
        }

    }

    private void getExpectedDate() {

        try {
            // A sowing date that does not parse as MM/dd/yyyy is ignored, and today is then
            // counted as day 1.
            date1 = new SimpleDateFormat("MM/dd/yyyy").parse(
                    String.valueOf(CropCycle.getSowing_date()));
        } catch (ParseException e) {
            date1 = null;
        }

        // Integer division truncates the elapsed milliseconds toward zero, so sowing 10.4 days ago
        // gives 10 + 1 = 11 and sowing 2.5 days ahead gives -2 + 1 = -1.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        Date date2 = c.getTime();
        long diff = date1 != null ? date2.getTime() - date1.getTime() : 0;
        todayToSowingCount = (int) (diff / (1000 * 60 * 60 * 24)) + 1;

        // The planned values are day offsets from sowing, not dates.
        exCountTr = Integer.valueOf(CropCycle.getE_transplanting_date());
        exCountFl = Integer.valueOf(CropCycle.getE_flowering_date());
        exCountFr = Integer.valueOf(CropCycle.getE_fruiting_date());
        exCountStha = Integer.valueOf(CropCycle.getE_start_date());
        exCountEnha = Integer.valueOf(CropCycle.getE_end_date());

        // Back-filling runs from the latest stage to the earliest, so a run of zeros takes the
        // first non-zero later value: with Tr=20, Fl=0, Fr=0, start=0 and end=90, start, Fr and Fl
        // all become 90 while Tr stays 20.
        if (exCountStha == 0) {
            exCountStha = exCountEnha;
        }
        if (exCountFr == 0) {
            exCountFr = exCountStha;
        }
        if (exCountFl == 0) {
            exCountFl = exCountFr;
        }
        if (exCountTr == 0) {
            exCountTr = exCountFl;
        }
        // Each planned date is today moved by the gap between its offset and today's day number;
        // on day 11 a transplant offset of 20 lands 9 days from now.
        TransplantingDate = Calendar.getInstance();
        FlowringDate = Calendar.getInstance();
        FruitingDate = Calendar.getInstance();
        Start_harvestingDate = Calendar.getInstance();
        End_harvestingDate = Calendar.getInstance();
        TransplantingDate.add(Calendar.DATE, exCountTr - todayToSowingCount);
        FlowringDate.add(Calendar.DATE, exCountFl - todayToSowingCount);
        FruitingDate.add(Calendar.DATE, exCountFr - todayToSowingCount);
        Start_harvestingDate.add(Calendar.DATE, exCountStha - todayToSowingCount);
        End_harvestingDate.add(Calendar.DATE, exCountEnha - todayToSowingCount);
    }

    private void getActualDate() {
        // On a parse failure dateSowing keeps its earlier value, which is null on the first call.
        try {
            dateSowing = new SimpleDateFormat("MM/dd/yyyy").parse(
                    String.valueOf(CropCycle.getSowing_date()));
        } catch (ParseException e) {

        }
    }

    /**
     * Returns the whole days from secondDate to firstDate, truncated and never below 1, so a later
     * first date of 2.7 days gives 2, an earlier one gives 1, and a null on either side gives 1.
     */
    private int calcDifferenceTwoDate(Date firstDate, Date secondDate) {
        boolean dateTrue = firstDate != null & secondDate != null;
        int res = 0;
        if (dateTrue) {
            long diff = firstDate.getTime() - secondDate.getTime();
            res = (int) (diff / (1000 * 60 * 60 * 24));
            if (res < 1) {
                res = 1;
            }
        } else {
            res = 1;
        }
        return res; //return 1 for prevent calc 0 on denominator
    }

    private void setCropBar() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        Date todayDate = c.getTime();
        // Unlike todayToSowingCount this has no +1 and is at least 1, so on the sowing day both
        // the day number and this value are 1.
        int todayToSowing = calcDifferenceTwoDate(todayDate, dateSowing);
        // The planned dates are first turned into day counts from sowing; the blocks below replace
        // each count that has a recorded date which parses.
        CountTr = calcDifferenceTwoDate(TransplantingDate.getTime(), dateSowing);
        CountFl = calcDifferenceTwoDate(FlowringDate.getTime(), dateSowing);
        CountFr = calcDifferenceTwoDate(FruitingDate.getTime(), dateSowing);
        CountHv = calcDifferenceTwoDate(Start_harvestingDate.getTime(), dateSowing);
        CountEn = calcDifferenceTwoDate(End_harvestingDate.getTime(), dateSowing);

////======การรับค่าเฉพาะที่จำเป็น
        if (CropCycle.getTransplanting_date() == null
                || CropCycle.getTransplanting_date().equals("")) {

        } else {
            // A recorded date that fails to parse leaves the planned count in place.
            try {
                date1 = new SimpleDateFormat("MM/dd/yyyy").parse(
                        String.valueOf(CropCycle.getTransplanting_date()));
                CountTr = calcDifferenceTwoDate(date1, dateSowing);
            } catch (ParseException e) {
            }
        }

        if (CropCycle.getFlowering_date() == null
                || CropCycle.getFlowering_date().equals("")) {
        } else {
            try {
                date1 = new SimpleDateFormat("MM/dd/yyyy").parse(
                        String.valueOf(CropCycle.getFlowering_date()));
                CountFl = calcDifferenceTwoDate(date1, dateSowing);
            } catch (ParseException e) {
            }
        }

        if (CropCycle.getFruiting_date() == null
                || CropCycle.getFruiting_date().equals("")) {

        } else {
            try {
                date1 = new SimpleDateFormat("MM/dd/yyyy").parse(
                        String.valueOf(CropCycle.getFruiting_date()));
                CountFr = calcDifferenceTwoDate(date1, dateSowing);
            } catch (ParseException e) {
            }
        }

        if (CropCycle.getStart_date() == null
                || CropCycle.getStart_date().equals("")) {

        } else {
            try {
                date1 = new SimpleDateFormat("MM/dd/yyyy").parse(
                        String.valueOf(CropCycle.getStart_date()));
                CountHv = calcDifferenceTwoDate(date1, dateSowing);
            } catch (ParseException e) {
            }
        }
        if (CropCycle.getEnd_date() == null
                || CropCycle.getEnd_date().equals("")) {

        } else {
            try {
                date1 = new SimpleDateFormat("MM/dd/yyyy").parse(
                        String.valueOf(CropCycle.getEnd_date()));
                CountEn = calcDifferenceTwoDate(date1, dateSowing);
            } catch (ParseException e) {

            }
        }

        //======การรับค่าเฉพาะที่จำเป็น
        int pr1, pr2, pr3, pr4, pr5; //progressral variable
        // pr1 is the percentage of the way from sowing to transplanting: day 15 with CountTr 20
        // gives 75.
        if (CountTr != 0) {
            pr1 = (todayToSowing * 100) / CountTr;
        } else {
            //prevent by 0
            pr1 = 100;
        }
        // Each later segment measures progress between two consecutive stage counts; when a stage
        // does not come after the previous one, as after back-filling, the segment counts as 100.
        // Values can be negative or above 100: day 15 with CountTr 20 and CountFl 40 gives pr2 =
        // -25, which the bar clamps to 0.
        if (CountFl > CountTr) {
            pr2 = ((todayToSowing - CountTr) * 100) / (CountFl - CountTr);
        } else {
            pr2 = 100;
        }
        if (CountFr > CountFl) {
            pr3 = ((todayToSowing - CountFl) * 100) / (CountFr - CountFl);
        } else {
            pr3 = 100;
        }
        if (CountHv > CountFr) {
            pr4 = ((todayToSowing - CountFr) * 100) / (CountHv - CountFr);
        } else {
            pr4 = 100;
        }
        if (CountEn > CountHv) {
            pr5 = ((todayToSowing - CountHv) * 100) / (CountEn - CountHv);
        } else {
            pr5 = 100;
        }
        //progressbar Normal
        prbar1.setProgress(pr1);
        // The mini strip's first segment shares pr1, since both strips start at sowing and end at
        // transplanting.
        prbar1Mini.setProgress(pr1);

        // Each bar is read back with getProgress after being set, so the clamped value decides the
        // next one: a bar gets its percentage only when the bar before it shows at least 100,
        // otherwise it is held at 0.
        if (prbar1.getProgress() < 100) {
            prbar2.setProgress(0);
        } else {
            prbar2.setProgress(pr2);
        }
        if (prbar2.getProgress() < 100) {
            prbar3.setProgress(0);
        } else {
            prbar3.setProgress(pr3);
        }
//mini
        if (prbar1Mini.getProgress() < 100) {
            prbar2Mini.setProgress(0);
        } else {
            // The mini strip merges flowering and fruiting into one segment, spanning from
            // transplanting to the start of harvest.
            prbar2Mini.setProgress(CountHv > CountTr
                    ? ((todayToSowing - CountTr) * 100) / (CountHv - CountTr) : 100);
        }
        if (prbar2Mini.getProgress() < 100) {
            prbar3Mini.setProgress(0);
        } else {
            prbar3Mini.setProgress(pr5);
        }

        // prbar4 and prbar5 depend only on prbar3 and prbar4, so their placement after the mini
        // block does not change the result.
        if (prbar3.getProgress() < 100) {
            prbar4.setProgress(0);
        } else {
            prbar4.setProgress(pr4);
        }
        if (prbar4.getProgress() < 100) {
            prbar5.setProgress(0);
        } else {
            prbar5.setProgress(pr5);
        }
        // Called after every bar is set, because the markers and icons are chosen from the bars'
        // final progress.
        progressdotset();

        // #############  Crop Cycle Bar Mini ( Mini)  ##################
        if (Integer.valueOf(CropCycle.getE_fruiting_date()) == 0) {
            // The choice uses the raw fruiting offset from the crop cycle, not the back-filled
            // exCountFr, so a crop with no planned fruiting gets the mini strip.
            cropCycleBar.setVisibility(View.GONE);
            cropCycleBarMini.setVisibility(View.VISIBLE);
        } else {
            cropCycleBar.setVisibility(View.VISIBLE);
            cropCycleBarMini.setVisibility(View.GONE);
        }
    }

    // =================== Progress Bar Set dot icon ==========
    private void progressdotset() {
//      -----------Show Normal----------------------
        txtDot1.setVisibility(View.VISIBLE);
        // Every label and marker is first made visible, then the steps below hide or fill them one
        // stage at a time, so the result does not depend on an earlier call.
        txtDot2.setVisibility(View.VISIBLE);
        txtDot3.setVisibility(View.VISIBLE);
        txtDot4.setVisibility(View.VISIBLE);
        txtDot5.setVisibility(View.VISIBLE);
        txtDot6.setVisibility(View.VISIBLE);

        txtDot1Mini.setVisibility(View.VISIBLE);
        txtDot2Mini.setVisibility(View.VISIBLE);
        txtDot3Mini.setVisibility(View.VISIBLE);
        txtDot4Mini.setVisibility(View.VISIBLE);

        prdot1.setVisibility(View.VISIBLE);
        prdot2.setVisibility(View.VISIBLE);
        prdot3.setVisibility(View.VISIBLE);
        prdot4.setVisibility(View.VISIBLE);
        prdot5.setVisibility(View.VISIBLE);
        prdot6.setVisibility(View.VISIBLE);
        //-----------Show Mini----------------------
        prdot1Mini.setVisibility(View.VISIBLE);
        prdot2Mini.setVisibility(View.VISIBLE);
        prdot3Mini.setVisibility(View.VISIBLE);
        prdot4Mini.setVisibility(View.VISIBLE);

// ---------- planting date P1----------------------
        if (todayToSowingCount <= 0) {
            // When sowing is still at least a day ahead, the first marker is hidden and both first
            // bars are emptied; the later bars keep the values setCropBar gave them.
            prdot1.setVisibility(View.INVISIBLE);
            prdot1Mini.setVisibility(View.INVISIBLE);
            prbar1.setProgress(0);
            prbar1Mini.setProgress(0);
            txtDot1.setVisibility(View.VISIBLE);
            txtDot1Mini.setVisibility(View.VISIBLE);
        } else {
            // Once any time has passed since sowing, the sowing marker is filled and its day label
            // is hidden.
            if (prbar1.getProgress() > 0) {
                prdot1.setImageResource(R.drawable.crop_stage_dot);
                prdot1Mini.setImageResource(R.drawable.crop_stage_dot);
                txtDot1.setVisibility(View.INVISIBLE);
                txtDot1Mini.setVisibility(View.INVISIBLE);
            }
        }
// ---------- Tranplant date P2-------------------
        if (prbar1.getProgress() >= 100) {
            // Transplanting is reached when the first segment is full; both strips' second markers
            // and transplant icons switch on.
            prdot2.setImageResource(R.drawable.crop_stage_dot);
            prdot2Mini.setImageResource(R.drawable.crop_stage_dot);
            dotTransplant.setImageResource(R.drawable.crop_stage1_on);
            dotTransplantMini.setImageResource(R.drawable.crop_stage1_on);
            txtDot2.setVisibility(View.INVISIBLE);
            txtDot2Mini.setVisibility(View.INVISIBLE);
        }
// ---------- flower P3----------------------
        if (prbar2.getProgress() >= 100) {
            prdot3.setImageResource(R.drawable.crop_stage_dot);
            dotFlowring.setImageResource(R.drawable.crop_stage2_on);
            txtDot3.setVisibility(View.INVISIBLE);
        }
// ---------- fruit P4----------------
        if (prbar3.getProgress() >= 100) {
            prdot4.setImageResource(R.drawable.crop_stage_dot);
            dotFruting.setImageResource(R.drawable.crop_stage3_on);
            txtDot4.setVisibility(View.INVISIBLE);
        }

// ---------- Harvest date P5----------------------
        if (prbar4.getProgress() >= 100) {
            // The mini strip's harvest-start marker and icon follow prbar4 of the full strip, not
            // the mini bars.
            prdot5.setImageResource(R.drawable.crop_stage_dot);
            prdot3Mini.setImageResource(R.drawable.crop_stage_dot);
            dotHavest.setImageResource(R.drawable.crop_stage4_on);
            dotHavestMini.setImageResource(R.drawable.crop_stage4_on);
            txtDot5.setVisibility(View.INVISIBLE);
            txtDot3Mini.setVisibility(View.INVISIBLE);
        }
// ---------- Haverst End date P6----------------------
        if (prbar5.getProgress() >= 100) {
            // The mini strip's last marker also follows prbar5 of the full strip.
            prdot6.setImageResource(R.drawable.crop_stage_dot);
            prdot4Mini.setImageResource(R.drawable.crop_stage_dot);
            txtDot6.setVisibility(View.INVISIBLE);
            txtDot4Mini.setVisibility(View.INVISIBLE);
        }

//        ---------- set day text-----------------------------------
        txtDot1.setText(String.valueOf(todayToSowingCount * -1));
        // Each label shows a stage's day count minus today's day number, which counts down to it
        // and turns negative once it is passed: CountTr 19 on day 11 shows 8. The first full-strip
        // label shows today's day number negated.
        txtDot2.setText(String.valueOf(CountTr - todayToSowingCount));
        txtDot3.setText(String.valueOf(CountFl - todayToSowingCount));
        txtDot4.setText(String.valueOf(CountFr - todayToSowingCount));
        txtDot5.setText(String.valueOf(CountHv - todayToSowingCount));
        txtDot6.setText(String.valueOf(CountEn - todayToSowingCount));
//        ---------- Mini text-----------------------------------
        txtDot1Mini.setText(String.valueOf(todayToSowingCount));
        // The mini labels use the same countdown, except the first one, which shows today's day
        // number unsigned.
        txtDot2Mini.setText(String.valueOf(CountTr - todayToSowingCount));
        txtDot3Mini.setText(String.valueOf(CountHv - todayToSowingCount));
        txtDot4Mini.setText(String.valueOf(CountEn - todayToSowingCount));
    }
}
