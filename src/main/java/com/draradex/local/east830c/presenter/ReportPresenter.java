/*
 * Presenter that fetches report values through the model and turns the current view into a saved
 * PDF report. getReportValues records the serial number, shows loading and asks the model; the
 * model answers through mIModel, whose callbacks forward to the view only while it is attached.
 * The serial number and the time reported by the model both feed the PDF file name, so createPDF
 * should follow a completed fetch. The output directory is fixed once, in the constructor.
 */
package com.draradex.local.east830c.presenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.draradex.local.east830c.base.presenter.BasePresenter;
import com.draradex.local.east830c.contract.ReportContract;
import com.draradex.local.east830c.model.ReportModel;
import com.draradex.local.east830c.model.bean.ReportItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class ReportPresenter extends BasePresenter<ReportContract.IPresenter>{
    private String mSN = "";
    private String mDate = "";
    private String DIR = "";

    private ReportModel mModel;

    /**
     * Callback handed to the model; updates arriving after the view detaches are dropped, except
     * the time, which is still kept.
     */
    private final ReportContract.IModel mIModel = new ReportContract.IModel(){

        @Override
        public void setSN(String sn) {
            if(isViewAttached()){
                getViewCallback().setSN(sn);
            }
        }

        @Override
        public void setVersion(String version) {
            if(isViewAttached()){
                getViewCallback().setVersion(version);
            }
        }

        @Override
        public void setTime(String time) {
            // Stored before the attach check so createFile can name the report even if the view is
            // currently detached.
            mDate = time;
            if(isViewAttached()){
                getViewCallback().setTime(time);
            }
        }

        @Override
        public void setReportItems(List<ReportItem> data) {
            if(isViewAttached()){
                getViewCallback().setReportItems(data);
                // Closes the loading state opened in getReportValues once the item list arrives.
                getViewCallback().hideLoading();
            }
        }
    };

    public ReportPresenter(Context context) {
        super(context);

        mModel = new ReportModel(context, mIModel);

        // 文件存放目录
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        // Uses the first external files directory, usually primary external storage; if none is
        // returned DIR stays empty and createFile returns null.
        if(files.length > 0){
            DIR = files[0].getAbsolutePath();
            DIR = DIR + "/EAST830C/";
        }
    }

    public void getReportValues(String sn, List<ReportItem> items){
        // With no view attached nothing happens, not even the serial number update.
        if(isViewAttached()){
            mSN = sn;
            getViewCallback().showLoading();
            mModel.getReportValues(sn, items);
        }
    }

    public void createPDF(View view) throws IOException {
        // 把View绘制到PDF页面
        PdfDocument document = new PdfDocument();
        // Page size comes from the view's measured size, so the view must already be measured or
        // the page will be zero-sized.
        PdfDocument.PageInfo.Builder builder = new PdfDocument.PageInfo.Builder(view.getMeasuredWidth(), view.getMeasuredHeight(), 1);
        PdfDocument.Page firstPage = document.startPage(builder.create());
        Canvas canvas = firstPage.getCanvas();
        view.draw(canvas);
        document.finishPage(firstPage);

        // 保存文件
        File file = createFile();
        if(file != null){
            // The stream is closed by try-with-resources and the document in finally; a write
            // IOException propagates to the caller and the view is not notified.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                document.writeTo(fos);
            } finally {
                document.close();
            }

            if(isViewAttached()){
                getViewCallback().createPdf(file);
            }
        }else if(isViewAttached()){
            getViewCallback().createPdf(null);
        }
    }

    private File createFile() {
        if(TextUtils.isEmpty(DIR)){
            return null;
        }

        File dir = new File(DIR);
        String name = mSN + "_AutoTestReport_" + mDate;
        // Dashes, colons and spaces anywhere in the name become underscores, e.g. serial "A1" and
        // time "12-3 4:5" give "A1_AutoTestReport_12_3_4_5.pdf".
        name = name.replaceAll("-", "_").replaceAll(":", "_").replaceAll(" ", "_") + ".pdf";
        File file = new File(dir, name);
        // An existing file means its directory exists; that file is then overwritten by the
        // FileOutputStream.
        if(!file.exists()){
            dir.mkdirs();
        }
        return file;
    }
}
