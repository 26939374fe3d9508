/*
 * Fragment with two parts, switched by its own tab row. The test part writes the chosen option's
 * value to the test register with function 10. The report part asks ReportPresenter to read the
 * report and fills the SN, version, time and item list through the IPresenter callbacks. The
 * catalog of test register, options and report items is loaded from assets each time the view is
 * created. The presenter is attached when the view is made and detached when it is destroyed.
 * Exporting hands the report layout to the presenter to write as a PDF.
 */
package com.draradex.local.east830c.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east830c.R;
import com.draradex.local.east830c.base.model.bean.item.OptionRange;
import com.draradex.local.east830c.base.util.HexConversionUtils;
import com.draradex.local.east830c.base.view.adapter.ReportsAdapter;
import com.draradex.local.east830c.contract.ReportContract;
import com.draradex.local.east830c.model.CommandModel;
import com.draradex.local.east830c.model.bean.DetectionTab;
import com.draradex.local.east830c.model.bean.ReportItem;
import com.draradex.local.east830c.model.bean.command.RequestCommand;
import com.draradex.local.east830c.presenter.ReportPresenter;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The detection tab: "Auto test" starts the test chosen in the list (its value written to the test register),
 * "Report" reads the auto-test report from the device and exports it as a PDF.
 */
public class DetectionFragment extends Fragment implements ReportContract.IPresenter {

    /** The catalog local/east/detection.json: test register, test choices, report lines. */
    static final class Catalog {
        /**
         * Register address as hex text, used as both the start and end of the test write.
         */
        String testAddress;
        /**
         * Choices shown in the option list; each option's value is what gets written.
         */
        List<OptionRange> options = new ArrayList<>();
        /**
         * Passed to the presenter as the items whose registers the report reads.
         */
        List<ReportItem> reports = new ArrayList<>();
    }

    private Catalog mCatalog = new Catalog();
    private final List<DetectionTab> mTabs = new ArrayList<>();
    private TextView[] mTabViews;
    private View layoutTest, layoutReport, pbLoading;
    private TextView tvSN, tvVersion, tvTime;
    private ItalyItemAdapter mOptionAdapter;
    private ReportsAdapter mReportsAdapter;
    private ReportPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_east_fragment_detection, container, false);
        // Gson fills the fields by name. Any failure to open or parse the file leaves an empty
        // catalog, with empty lists and a null testAddress.
        try (InputStreamReader reader = new InputStreamReader(requireContext().getAssets().open("local/east/detection.json"), "UTF-8")) {
            mCatalog = new Gson().fromJson(reader, Catalog.class);
        } catch (Exception e) {
            mCatalog = new Catalog();
        }
        mPresenter = new ReportPresenter(requireContext());
        // Attached before any report read so that the callbacks reach this fragment; detached in
        // onDestroyView.
        mPresenter.attachView(this);

        layoutTest = view.findViewById(R.id.layoutTest);
        layoutReport = view.findViewById(R.id.layoutReport);
        pbLoading = view.findViewById(R.id.pbLoading);
        tvSN = view.findViewById(R.id.tvSN);
        tvVersion = view.findViewById(R.id.tvVersion);
        tvTime = view.findViewById(R.id.tvTime);

        mTabs.clear();
        mTabs.add(new DetectionTab(getString(R.string.local_east_auto_test), R.drawable.local_east_tab_enable, R.drawable.local_east_tab_disable));
        mTabs.add(new DetectionTab(getString(R.string.local_east_report), R.drawable.local_east_tab_enable, R.drawable.local_east_tab_disable));
        // Must line up with mTabs, because selectTab indexes both with the same i: index 0 is the
        // test tab and 1 is the report tab.
        mTabViews = new TextView[]{view.findViewById(R.id.tvTabTest), view.findViewById(R.id.tvTabReport)};
        for (int i = 0; i < mTabViews.length; i++) {
            // Copied to a final local because the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            mTabViews[i].setOnClickListener(v -> selectTab(index));
        }

        RecyclerView rvOptions = view.findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
        mOptionAdapter = new ItalyItemAdapter();
        mOptionAdapter.setDatas(mCatalog.options);
        // Clicking a row marks it as selected, and startTest reads that position.
        mOptionAdapter.setOnItemClickListener((v, position) -> mOptionAdapter.setSelectPosition(position));
        rvOptions.setAdapter(mOptionAdapter);
        view.findViewById(R.id.btnStart).setOnClickListener(v -> startTest());

        RecyclerView rvReports = view.findViewById(R.id.rvReports);
        rvReports.setLayoutManager(new LinearLayoutManager(getContext()));
        mReportsAdapter = new ReportsAdapter();
        rvReports.setAdapter(mReportsAdapter);
        view.findViewById(R.id.btnExport).setOnClickListener(v -> exportPdf());

        // Opens on the test part; the report is read only when the report tab is chosen.
        selectTab(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    private String getDeviceSN() {
        // Works only when the host activity is EAST830CMainActivity; any other host throws
        // ClassCastException.
        return ((EAST830CMainActivity) requireActivity()).getDevice();
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            DetectionTab tab = mTabs.get(i);
            // Only the chosen tab is enabled; its text, background and color are then read back
            // from the tab.
            tab.setEnable(i == index);
            mTabViews[i].setText(tab.getText());
            mTabViews[i].setBackgroundResource(tab.getBackground());
            mTabViews[i].setTextColor(getResources().getColor(tab.getTextColor()));
        }
        layoutTest.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        layoutReport.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        // Every choice of the report tab starts a new read of the report.
        if (index == 1) {
            try {
                mPresenter.getReportValues(getDeviceSN(), mCatalog.reports);
            } catch (NumberFormatException e) {
                // The loading indicator is hidden in case it was shown, and the bad-SN message is
                // shown.
                hideLoading();
                showToast(getString(R.string.local_east_bad_sn));
            }
        }
    }

    private void startTest() {
        int position = mOptionAdapter.getSelectPosition();
        // No selection, e.g. a position of -1, or a position beyond the list does nothing.
        if (position < 0 || position >= mCatalog.options.size()) {
            return;
        }
        // The option value as one register of four hex digits, e.g. 3 gives 0003.
        String value = HexConversionUtils.decToHex_U16(mCatalog.options.get(position).getValue());
        RequestCommand command;
        try {
            // Function 10 from testAddress to testAddress writes exactly that one register.
            command = new RequestCommand.Builder(getDeviceSN(), "10", mCatalog.testAddress, mCatalog.testAddress)
                    .value(value).build();
        } catch (NumberFormatException e) {
            showToast(getString(R.string.local_east_bad_sn));
            return;
        }
        CommandModel.send(command, new CommandModel.Callback() {
            @Override
            public void onSuccess(String hexValue) {
                // The reply can arrive after the fragment has been detached, and getString needs
                // an attached fragment, so the result is dropped then.
                if (!isAdded()) {
                    return;
                }
                showToast(getString(R.string.local_east_test_started));
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) {
                    return;
                }
                showToast(message);
            }
        });
    }

    /** The report part as it is on screen, laid out at the screen width when it has not been measured yet. */
    private void exportPdf() {
        // A width of 0 means the report part has not been laid out, for instance while its tab is
        // hidden. It is then measured at the screen width with unlimited height so that it has a
        // size to draw.
        if (layoutReport.getWidth() == 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            layoutReport.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            layoutReport.layout(0, 0, layoutReport.getMeasuredWidth(), layoutReport.getMeasuredHeight());
        }
        try {
            // The outcome arrives later through createPdf; an exception thrown here is shown as a
            // toast.
            mPresenter.createPDF(layoutReport);
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void setSN(String sn) {
        // The strings are format resources that take the value as their one argument.
        tvSN.setText(getString(R.string.local_east_report_sn, sn));
    }

    @Override
    public void setVersion(String version) {
        tvVersion.setText(getString(R.string.local_east_report_version, version));
    }

    @Override
    public void setTime(String time) {
        tvTime.setText(getString(R.string.local_east_report_time, time));
    }

    @Override
    public void setReportItems(List<ReportItem> items) {
        mReportsAdapter.setDatas(items);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void createPdf(File file) {
        // Null means no file was written; otherwise the saved path is shown.
        showToast(file == null ? getString(R.string.local_east_pdf_failed) : getString(R.string.local_east_pdf_saved, file.getAbsolutePath()));
    }

    private void showToast(String text) {
        // Toasts are skipped when the fragment has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
