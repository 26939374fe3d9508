package com.draradex.local.syl3005.presenter.parameters;

import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.presenter.BaseContract;

/**
 * The parameter screen: one dialog per interaction type (input, uniterming, multiple choice, time),
 * each shown, set loading while its write is sent, dismissed on success or told the error.
 */
public interface IParamsViewCallback extends BaseContract.IBaseViewCallback {
    void showInputDialog(Item item);

    void inputDialogLoading();

    void inputDialogDismiss();

    void onInputDialogError(String error);

    void showUnitermingDialog(Item item);

    void unitermingDialogLoading();

    void unitermingDialogDismiss();

    void onUnitermingDialogError(String error);

    void showMultipleChoiceDialog(Item item);

    void multipleChoiceDialogLoading();

    void multipleChoiceDialogDismiss();

    void onMultipleChoiceDialogError(String error);

    void showTimeDialog(Item item);

    void timeDialogLoading();

    void timeDialogDismiss();

    void onTimeDialogError(String error);
}
