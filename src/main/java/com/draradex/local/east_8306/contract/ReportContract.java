package com.draradex.local.east_8306.contract;

import com.draradex.local.east_8306.model.bean.ReportItem;

import java.io.File;
import java.util.List;

/** The auto-test report: what the presenter tells its view (IPresenter) and what the model tells the presenter. */
public interface ReportContract {

    interface IPresenter {
        void setSN(String sn);

        void setVersion(String version);

        void setTime(String time);

        void setReportItems(List<ReportItem> items);

        void showLoading();

        void hideLoading();

        /** The written PDF, or null when there is no place to write it. */
        void createPdf(File file);
    }

    interface IModel {
        void setSN(String sn);

        void setVersion(String version);

        void setTime(String time);

        void setReportItems(List<ReportItem> items);
    }
}
