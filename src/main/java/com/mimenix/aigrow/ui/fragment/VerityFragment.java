/*
 * Shows the varieties of one category, grouped by crop name under a header image that scrolls with
 * a parallax effect. onCreateView binds the layout and reads the header image URL from the
 * arguments. initializePresenter creates the presenter that fetches data. setUpUI loads the image,
 * hides the activity's category and search buttons, prepares the list and starts a request for
 * categoryId. The presenter answers through showVerityResponse or showErrorMessage. A non-empty
 * answer is grouped into a TreeMap and handed to a new adapter; an empty one switches to the
 * empty-state view. onDestroy restores the activity button and the hidden views.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.VerityServiceImplementation;
import com.mimenix.aigrow.dto.Verity;
import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.VerityPresenter;
import com.mimenix.aigrow.mvp.presenters.VerityPresenterImplementation;
import com.mimenix.aigrow.mvp.views.VerityView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.VerityRecyclerAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class VerityFragment extends BaseFragment implements VerityView, ObservableScrollView.OnScrollChangedListener {

    @BindView(R.id.verity_recycler_view)
    RecyclerView verityViewList;

    @BindView(R.id.category_image)
    ImageView categoryImage;

    @BindView(R.id.verity_view)
    ScrollView verityView;

    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;

    @BindView(R.id.verity_recycler_container)
    CardView verityRecyclerContainer;

    private VerityRecyclerAdapter verityRecyclerAdapter;

    /**
     * Flat copy of the latest response's varieties. It is created in setUpUI, so a response
     * arriving before setUpUI has run would find it null.
     */
    List<Verity> verityList;
    /**
     * Crop name mapped to the varieties of that crop, rebuilt from scratch on each update. Keys
     * come out in String natural order, so groups are listed alphabetically and case-sensitively.
     */
    TreeMap<String, ArrayList> verityData;

    private View imgContainer;
    private ObservableScrollView mScrollView;

    /**
     * Not assigned in this class. Whatever it holds when setUpUI or an error retry runs is the id
     * requested from the presenter.
     */
    public String categoryId;
    private String categoryImgUrl;

    public BuyerHomeFragment containerFragment;

    ImageButton showCategoryBtn;
    ImageButton showSearchyBtn;

    /**
     * Scratch flag for the grouping loop. It is true when no existing crop key matched the current
     * item, and is set back to true after each item, so it is true between calls.
     */
    boolean mapStatus = true;
    View nestedRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verity, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.buyer__select_verity_title));
        ButterKnife.bind(this, view);

        mScrollView = view.findViewById(R.id.verity_view);
        mScrollView.setOnScrollChangedListener(this);

        Bundle args = getArguments();
        // The argument key is the string resource's value, not its id. setUpUI calls isEmpty on
        // the result, so the arguments must carry this key.
        categoryImgUrl = args.getString(getString(R.string.category_img_url));

        imgContainer = view.findViewById(R.id.img_container);
        nestedRecyclerView = inflater.inflate(R.layout.verity_recycler_row, container, false);

        return view;
    }

    @Override
    protected void initializePresenter() {
        // Without an activity no presenter is made. performVerityListRequest then does nothing
        // once the network is up, because it checks presenter for null.
        if (mainActivity != null) {
            VerityServiceImplementation service = new VerityServiceImplementation(AiGrowService.getInstance());
            presenter = new VerityPresenterImplementation(mainActivity, service, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {

            // An empty URL makes Picasso load the broken-image drawable directly instead of a
            // path, so the header always shows something.
            if (!categoryImgUrl.isEmpty())
                Picasso.with(getContext()).load(categoryImgUrl).
                        placeholder(R.drawable.ic_broken_image).
                        error(R.drawable.ic_broken_image).fit()
                        .into(categoryImage);
            else
                Picasso.with(getContext()).load(R.drawable.ic_broken_image).placeholder(R.drawable.ic_broken_image).error(R.drawable.ic_broken_image).fit().into(categoryImage);


            // Casts the host activity, so this fragment must live in MainActivity. The two buttons
            // are hidden while it is shown, and onDestroy makes only the category button visible
            // again.
            showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
            showSearchyBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnSearch;
            showCategoryBtn.setVisibility(View.GONE);
            showSearchyBtn.setVisibility(View.GONE);
            // Lets the list scroll as part of the surrounding ScrollView rather than on its own,
            // which the parallax header depends on.
            verityViewList.setNestedScrollingEnabled(false);

            verityViewList.setHasFixedSize(true);
            verityViewList.setLayoutManager(new LinearLayoutManager(mainActivity));

            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // clicks after the keyboard is hidden.
            verityViewList.setOnTouchListener((v, event) -> {
                if (mainActivity != null)
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                return false;
            });

            verityList = new ArrayList<>();
            // verityList must exist before this request goes out, since updateVeirtyList clears
            // it.
            performVerityListRequest(categoryId);

        }
    }

    /**
     * Offline, it shows an alert whose retry button shows progress and calls this method again, so
     * it keeps asking until the network is back or the user cancels. Online, the presenter is
     * asked for the list and the progress bar stays up until a response handler hides it.
     */
    private void performVerityListRequest(String catId) {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (DialogInterface.OnClickListener) (dialog, id) -> {
                    dialog.dismiss();
                    showProgressBar(getString(R.string.txt_progress));
                    performVerityListRequest(catId);
                }, (DialogInterface.OnClickListener) (dialog, id) -> dialog.dismiss());
            } else if (presenter != null) {
                ((VerityPresenter) presenter).getVerityList(catId);
                showProgressBar(getString(R.string.txt_progress));
            }
        }
    }

    /**
     * Guards hideProgressBar so a detached fragment does not touch the activity.
     */
    private void hideProgress() {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
        }
    }

    @Override
    public void showErrorMessage(String errorCode, String title, String errorMsg) {
        if (mainActivity != null) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, title, errorMsg, getString(R.string.try_again), getString(R.string.cancel), (dialog, id) -> {
                dialog.dismiss();
                performVerityListRequest(categoryId);
            }, (dialog, id) -> dialog.dismiss());
        }
    }

    @Override
    protected void updateUI() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showVerityResponse(VerityListResponce response) {
        if (mainActivity != null && isAdded()) {
            // A response that is not successful leaves the view as it is.
            if (response.isSuccess()) {
                hideProgressBar();

                // Zero varieties hides the list card and header image and shows the empty-state
                // layout. onDestroy undoes this.
                if (response.getVariety_list().size() > 0) {
                    updateVeirtyList(response.getVariety_list());
                } else {
                    emptyResult.setVisibility(View.VISIBLE);
                    verityRecyclerContainer.setVisibility(View.GONE);
                    imgContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Groups the list by crop name, keeping response order inside each group. For crops A, B, A:
     * the map is empty, so A gets [v1]. B matches no key, so it gets [v2]. A matches, so v3 is
     * appended to A's existing list and nothing is put. The result is {A:[v1,v3], B:[v2]}. A null
     * crop name would make TreeMap.put throw.
     */
    public void updateVeirtyList(List<Verity> verities) {
        if (mainActivity != null && isAdded()) {
            verityList.clear();
            verityList.addAll(verities);

            // Group the varieties by crop name
            verityData = new TreeMap<>();
            for (int i = 0; i < verityList.size(); i++) {
                ArrayList arrayList = new ArrayList<>();

                // Scans every key with equals rather than calling get. The break stops at the
                // first match, and at most one key can match.
                if (!verityData.isEmpty()) {
                    for (Map.Entry<String, ArrayList> entry : verityData.entrySet()) {
                        String verName = entry.getKey();
                        if (verName.equals(verityList.get(i).getCrop_name())) {
                            // Appends to the list already stored in the map, so no put is needed.
                            arrayList = entry.getValue();
                            arrayList.add(verityList.get(i));
                            mapStatus = false;
                            break;
                        }
                    }
                    // No key matched, so the crop starts a new group with this item.
                    if (mapStatus) {
                        arrayList = new ArrayList<>();
                        arrayList.add(verityList.get(i));
                        verityData.put(verityList.get(i).getCrop_name(), arrayList);
                    }
                    mapStatus = true;
                } else {
                    // The first item always starts the map, so no scan is needed.
                    arrayList.add(verityList.get(i));
                    verityData.put(verityList.get(i).getCrop_name(), arrayList);
                }
            }

            // The adapter holds the TreeMap it was built with, and each call builds a new TreeMap,
            // so each call builds a new adapter with the new map and sets it on the list.
            verityRecyclerAdapter = new VerityRecyclerAdapter(verityData, mainActivity, this);
            verityViewList.setAdapter(verityRecyclerAdapter);
        }
    }


    @Override
    public void disableView() {
    }

    @Override
    public void enableView() {
    }

    /**
     * Runs only while mainActivity is set; super.onDestroy runs first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainActivity != null) {
            showCategoryBtn.setVisibility(View.VISIBLE);
            emptyResult.setVisibility(View.GONE);
            verityRecyclerContainer.setVisibility(View.VISIBLE);
            imgContainer.setVisibility(View.VISIBLE);
        }
    }

    //============================================= Parallax effect stuff =================================================================


    @Override
    public void onScrollChanged(int l, int t) {
        if (mainActivity != null) {
            final int scrollY = mScrollView.getScrollY();
            imgContainer.setTranslationY(scrollY * 0.5f);
        }
    }

    /**
     * Posted, so it runs after pending layout, when getBottom reflects the laid-out size.
     * ScrollView clamps the target to its maximum scroll, so this lands at the end of the content.
     */
    public void scroolToPossition() {
        if (mainActivity != null) {
            mScrollView.post(() -> mScrollView.scrollTo(0, mScrollView.getBottom()));
        }
    }
}
