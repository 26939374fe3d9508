/*
 * Drives the report screen and its PDF export. getReportValues records the serial number, shows
 * loading and asks ReportModel to fetch the values. The model answers through the mIModel
 * callback, which stores the time and forwards serial number, version, time and items to the
 * attached view, hiding loading once items arrive. createPDF then draws a measured View onto one
 * PDF page and writes it under EAST8306 in the app's first external files directory. The file name
 * is built from the stored serial number and time, so export belongs after the model has delivered
 * the time.
 */
package com.draradex.local.east_8306.presenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.local.east_8306.base.presenter.BasePresenter;
import com.draradex.local.east_8306.contract.ReportContract;
import com.draradex.local.east_8306.model.ReportModel;
import com.draradex.local.east_8306.model.bean.ReportItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class ReportPresenter extends BasePresenter<ReportContract.IPresenter> {
    /**
     * mSN and mDate start empty, so a PDF made before any report load is named
     * "_AutoTestReport_.pdf".
     */
    private String mSN = "";
    private String mDate = "";
    /**
     * Base folder path ending in a slash; it stays empty when no external files directory is
     * reported, and then createFile returns null.
     */
    private String DIR = "";
    private ReportModel mModel;

    public ReportPresenter(Context context) {
        super(context);
        // Field initializers run before the constructor body, so mIModel is already set when it is
        // passed here.
        mModel = new ReportModel(context, mIModel);
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        if (dirs.length > 0) {
            DIR = dirs[0].getAbsolutePath();
            DIR += "/EAST8306/";
        }
    }

    private final ReportContract.IModel mIModel = new ReportContract.IModel() {
        @Override
        public void setSN(String sn) {
            if (isViewAttached()) {
                getViewCallback().setSN(sn);
            }
        }

        @Override
        public void setVersion(String version) {
            if (isViewAttached()) {
                getViewCallback().setVersion(version);
            }
        }

        @Override
        public void setTime(String time) {
            // The time is kept for the PDF file name even when no view is attached to receive it.
            mDate = time;
            if (isViewAttached()) {
                getViewCallback().setTime(time);
            }
        }

        @Override
        public void setReportItems(List<ReportItem> items) {
            if (isViewAttached()) {
                getViewCallback().setReportItems(items);
                getViewCallback().hideLoading();
            }
        }
    };

    public void getReportValues(String sn, List<ReportItem> items) {
        if (!isViewAttached()) {
            return;
        }
        mSN = sn;
        getViewCallback().showLoading();
        mModel.getReportValues(sn, items);
    }

    public void createPDF(View content) throws IOException {
        PdfDocument document = new PdfDocument();
        // The page takes the view's measured size, so the view must already have been measured or
        // the page is 0 by 0.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(content.getMeasuredWidth(),
                content.getMeasuredHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        content.draw(canvas);
        document.finishPage(page);
        File pdf = createFile();
        if (pdf != null) {
            FileOutputStream outputStream = null;
            // The document is closed in finally whether or not writing succeeds; an IOException
            // still reaches the caller and skips the view callback.
            try {
                outputStream = new FileOutputStream(pdf);
                document.writeTo(outputStream);
            } finally {
                document.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            if (isViewAttached()) {
                getViewCallback().createPdf(pdf);
            }
        } else {
            if (isViewAttached()) {
                // A null file tells the view that no PDF could be written because no base folder
                // exists.
                getViewCallback().createPdf(null);
            }
        }
    }

    private File createFile() {
        if (TextUtils.isEmpty(DIR)) {
            return null;
        }
        File dir = new File(DIR);
        String name = mSN + "_" + "AutoTestReport_" + mDate;
        // Hyphens, colons and spaces become underscores, so serial number "X1" with time "1-2 3:4"
        // gives "X1_AutoTestReport_1_2_3_4.pdf".
        name = name.replaceAll("-", "_");
        name = name.replaceAll(":", "_");
        name = name.replaceAll(" ", "_");
        name += ".pdf";
        File pdf = new File(dir, name);
        // Folders are created only when the file is absent; an existing file with the same name is
        // overwritten by the FileOutputStream.
        if (!pdf.exists()) {
            dir.mkdirs();
        }
        return pdf;
    }
}
