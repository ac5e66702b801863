/*
 * Shows one expandable card for each CropCycle in a RecyclerView. Binding fills the name, variety,
 * estimate and dates, and lets CropCycleProgresBarAdapter draw the progress bar. It then derives
 * an end-of-harvest date from today, the parsed sowing date and e_end_date, wires the expand
 * toggle, and fills a nested ListView of structures through setStructure. The fields format, date1
 * and spanList are shared between these steps and rewritten on every bind. DateConvert returns
 * text and also sets date1, so the end-date result depends on which date was converted last, and
 * setStructure reads the spanList set earlier in the same bind.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CropCycle;
import com.mimenix.aigrow.dto.StructureRack;
import com.mimenix.aigrow.util.RackSelector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CropCycleRecyclerAdapter extends BaseRecyclerAdapter<CropCycleRecyclerAdapter.CropCycleHolder> implements RackSelector {

    /**
     * Output pattern for all shown dates. It is rebuilt at the start of each bind, and it must
     * exist before DateConvert runs because DateConvert formats with it.
     */
    private DateFormat format;
    private List<CropCycle> rowList;
    /**
     * Date from the most recent DateConvert call, or null when that parse failed.
     */
    private Date date1 = null;
    /**
     * Expected number of days from sowing to the end of harvest, read from e_end_date.
     */
    private int exCountEnha;
    /**
     * Whole days elapsed from the last parsed date to now.
     */
    private int todayToSowingCount = 0;
    /**
     * Today shifted by the days still left until the expected end of harvest.
     */
    private Calendar endHarvestingDate;
    /**
     * Structures of the row currently being bound, read afterwards by setStructure.
     */
    private List spanList;

    /**
     * Only swaps the list reference. RecyclerView redraws rows from it after one of the adapter's
     * notify methods is called.
     */
    public void setRowList(List<CropCycle> rowList) {
        this.rowList = rowList;
    }

    public CropCycleRecyclerAdapter(Context context, List<CropCycle> titles) {
        // mContext is an inherited field. It supplies the date patterns and label strings during
        // binding and the context for StructureSpanAdapter.
        this.mContext = context;
        this.rowList = titles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crop, parent, false);
        return new CropCycleHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CropCycleRecyclerAdapter.CropCycleHolder cropHolder = (CropCycleHolder) holder;
        final CropCycle temp = rowList.get(position);
        // The display pattern is read from resources on each bind and differs from the input
        // pattern that DateConvert parses with.
        format = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date_new));

        spanList = new ArrayList();
        // The new ArrayList is replaced at once, so spanList ends up being the row's own structure
        // list.
        spanList = temp.getStructure();

        cropHolder.txtCropName.setText(temp.getCrop_name());

        CropCycleProgresBarAdapter cropCycleProgresBarAdapter = new CropCycleProgresBarAdapter();
        cropCycleProgresBarAdapter.setView(cropHolder.cropbar, rowList.get(position));

        // String.valueOf turns a null date into the text "null". That text fails to parse, so the
        // field shows empty and date1 becomes null.
        cropHolder.txtCropExStDate.setText(DateConvert(String.valueOf(temp.getSowing_date())));
        cropHolder.txtCropExHvDate.setText(DateConvert(String.valueOf(temp.getStart_date())));
        cropHolder.txtCropExEnDate.setText(DateConvert(String.valueOf(temp.getEnd_date())));

        cropHolder.txtCropAcStDate.setText(DateConvert(String.valueOf(temp.getSowing_date())));
        cropHolder.txtCropAcTrDate.setText(DateConvert(String.valueOf(temp.getTransplanting_date())));
        cropHolder.txtCropAcFlDate.setText(DateConvert(String.valueOf(temp.getFlowering_date())));
        cropHolder.txtCropAcFrDate.setText(DateConvert(String.valueOf(temp.getFruiting_date())));
        cropHolder.txtCropAcHvDate.setText(DateConvert(String.valueOf(temp.getStart_date())));
        cropHolder.txtCropAcEnDate.setText(DateConvert(String.valueOf(temp.getEnd_date())));

        cropHolder.txtCropExTrDate.setText(DateConvert(String.valueOf(temp.getTransplanting_date())));
        cropHolder.txtCropExFlDate.setText(DateConvert(String.valueOf(temp.getFlowering_date())));
        cropHolder.txtCropExFrDate.setText(DateConvert(String.valueOf(temp.getFruiting_date())));
        // This is the last DateConvert call before the day count, so date1 now holds the sowing
        // date.
        cropHolder.txtSowingDate.setText(DateConvert(temp.getSowing_date()));
        cropHolder.txtCropSubName.setText(String.valueOf(temp.getCrop_variety()));
        // Built as label, " - ", amount, unit. For example, an estimate of 120 gives
        // "<total_estimation_txt> - 120<kilo_gram>".
        cropHolder.txtTotalEstimation.setText(String.format("%s - %s%s", mContext.getString(R.string.total_estimation_txt),
                String.valueOf(temp.getTotal_estimated_harvest()), mContext.getString(R.string.kilo_gram)));

        // The calculation starts from the current moment, and the remaining days are added to it
        // below.
        endHarvestingDate = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        // Adding zero days leaves cal2 at the current moment.
        cal2.add(Calendar.DATE, 0);
        Date date2 = cal2.getTime();

        // date1 holds the date last parsed by DateConvert
        if (date1 != null) {
            long diff = date2.getTime()
                    - date1.getTime();

            // Integer division truncates toward zero. A gap of 10.6 days gives 10, and a sowing
            // date in the future gives zero or a negative count.
            todayToSowingCount = (int) (diff / (24 * 60 * 60 * 1000));
            exCountEnha = Integer.valueOf(temp.getE_end_date());

            // Example: sown 10 days ago with e_end_date 90, the result is today plus 80 days,
            // which is sowing plus 90 days.
            endHarvestingDate.add(Calendar.DATE, exCountEnha - todayToSowingCount);
            cropHolder.txtEndDate.setText(format.format(endHarvestingDate.getTime()));
        } else {
            // Holders are reused, so the text is cleared to keep a previous row's end date from
            // showing when the sowing date does not parse.
            cropHolder.txtEndDate.setText("");
        }

        // A new listener is set on every bind and toggles the detail panel between VISIBLE and
        // GONE. The open or closed state lives only in the view, not in the CropCycle.
        cropHolder.imgExpandable.setOnClickListener(view -> {
            if (cropHolder.cellContentView.getVisibility() == View.VISIBLE) {
                cropHolder.cellContentView.setVisibility(View.GONE);
            } else cropHolder.cellContentView.setVisibility(View.VISIBLE);
        });

        // Must run after spanList is set above, because setStructure builds its list from that
        // field.
        setStructure(position, cropHolder.structureListView);
    }

    private void LoadImageFromURL(String file_url, ImageView imgView) {

        if (file_url == null && !file_url.equals("")) {

        } else {
            Picasso.with(mContext)
                    .load(file_url)
                    .placeholder(R.drawable.ic_default_variety)
                    .error(R.drawable.ic_default_variety)
                    .into(imgView);
        }
    }

    @Override
    public int getItemCount() {
        return rowList.size();
    }

    class CropCycleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_crop_name)
        TextView txtCropName;
        @BindView(R.id.lay_cropcycle_bar_test)
        ConstraintLayout cropbar;
        @BindView(R.id.txt_sowing_date)
        TextView txtSowingDate;
        @BindView(R.id.txt_end_date)
        TextView txtEndDate;
        @BindView(R.id.img_expandable)
        ImageView imgExpandable;
        @BindView(R.id.cell_content_view)
        LinearLayout cellContentView;
        @BindView(R.id.txt_crop_ex_stdate)
        TextView txtCropExStDate;
        @BindView(R.id.txt_crop_ex_hvdate)
        TextView txtCropExHvDate;
        @BindView(R.id.txt_crop_ex_endate)
        TextView txtCropExEnDate;
        @BindView(R.id.txt_crop_ac_stdate)
        TextView txtCropAcStDate;
        @BindView(R.id.txt_crop_ac_trdate)
        TextView txtCropAcTrDate;
        @BindView(R.id.txt_crop_ac_fldate)
        TextView txtCropAcFlDate;
        @BindView(R.id.txt_crop_ac_frdate)
        TextView txtCropAcFrDate;
        @BindView(R.id.txt_crop_ac_hvdate)
        TextView txtCropAcHvDate;
        @BindView(R.id.txt_crop_ac_endate)
        TextView txtCropAcEnDate;
        @BindView(R.id.txt_crop_ex_trdate)
        TextView txtCropExTrDate;
        @BindView(R.id.txt_crop_ex_fldate)
        TextView txtCropExFlDate;
        @BindView(R.id.txt_crop_ex_frdate)
        TextView txtCropExFrDate;
        @BindView(R.id.list_view_structure)
        ListView structureListView;
        @BindView(R.id.txt_crop_sub_name)
        TextView txtCropSubName;
        @BindView(R.id.txt_total_estimation)
        TextView txtTotalEstimation;

        CropCycleHolder(View view) {
            super(view);
            // This creates the matching ViewBinding, which assigns every annotated field. It fails
            // if any required view is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parses with one pattern and formats with the pattern stored in format. If parsing fails,
     * date1 is set to null and the text is empty.
     */
    private String DateConvert(String timestamp) {
        // Input strings are parsed with the current_date_format_with_date pattern, while the
        // returned text uses format. Because the input pattern differs from the display pattern,
        // the same date can be read in one layout and shown in another.
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date));

        try {
            date1 = sdf.parse(timestamp);
        } catch (ParseException e) {
            // date1 is cleared so that a failed parse cannot leave an earlier row's date behind
            // for the end-date calculation.
            date1 = null;
            return "";
        }

        return format.format(date1);
    }

    private void setStructure(@SuppressWarnings("unused") int pos, ListView structureListView) {
        // Passes this adapter as the RackSelector callback for the structure rows.
        StructureSpanAdapter adapter = new StructureSpanAdapter(mContext, spanList, this, null);
        structureListView.setAdapter(adapter);

        // size the list so that all rows show without scrolling
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is created fresh with no recycled view. measure(0, 0) measures it with
            // unspecified width and height to get its natural size.
            View listItem = adapter.getView(i, null, structureListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = structureListView.getLayoutParams();
        // The height is the sum of the row heights plus one divider between each pair of rows. For
        // example, three rows of 40 px with 2 px dividers give 120 + 2 × 2 = 124.
        params.height = totalHeight + (structureListView.getDividerHeight() * (adapter.getCount() - 1));
        structureListView.setLayoutParams(params);
    }

    @Override
    public void addRack(StructureRack rack, boolean selected) {

    }
}
