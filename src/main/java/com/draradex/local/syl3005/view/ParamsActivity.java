package com.draradex.local.syl3005.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.draradex.local.syl3005.presenter.parameters.IParamsViewCallback;
import com.draradex.local.syl3005.presenter.parameters.ParamsReadPresenter;
import com.draradex.local.syl3005.presenter.parameters.ParamsWritePresenter;
import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.ItemCatalog;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The parameter list: reads every item from the logger, and a tap opens the item's dialog, which
 * writes its new value. Extra "deviceSN": the logger SN in decimal.
 */
public class ParamsActivity extends Activity implements IParamsViewCallback {

    public static final String ASSET = "local/syl3005_params.json";

    private final List<Item> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ParamsReadPresenter readPresenter;
    private ParamsWritePresenter writePresenter;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sn = getIntent().getStringExtra("deviceSN");
        items.addAll(ItemCatalog.load(this, ASSET));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> writePresenter.showDialog(items.get(position)));
        setContentView(listView);
        setTitle(sn);
        readPresenter = new ParamsReadPresenter(this, sn);
        readPresenter.attachView(this);
        writePresenter = new ParamsWritePresenter(this, sn);
        writePresenter.attachView(this);
        refresh();
        readPresenter.read(items);
    }

    @Override
    protected void onDestroy() {
        readPresenter.detachView();
        writePresenter.detachView();
        super.onDestroy();
    }

    public List<Item> getItems() {
        return items;
    }

    private void refresh() {
        adapter.clear();
        for (Item item : items) {
            List<String> values = item.getValueInfo().getViewValues();
            adapter.add(item.getTitle() + ": " + (values == null ? "--" : String.join(", ", values)));
        }
    }

    private void write(String hex, Item item) {
        if (hex == null || hex.isEmpty()) {
            Toast.makeText(this, "invalid value", Toast.LENGTH_SHORT).show();
            return;
        }
        writePresenter.setValue(hex, item);
    }

    // <editor-fold desc="IBaseViewCallback">

    @Override
    public void prepare() {
    }

    @Override
    public void success(Item item) {
        refresh();
    }

    @Override
    public void error(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
        refresh();
    }

    // </editor-fold>

    @Override
    public void showInputDialog(Item item) {
        EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(writePresenter.getInputHint(item));
        dialog = new AlertDialog.Builder(this).setTitle(item.getTitle()).setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (text.isEmpty() || writePresenter.isOutOfRange(item, text)) {
                Toast.makeText(this, writePresenter.getInputHint(item), Toast.LENGTH_SHORT).show();
                return;
            }
            write(writePresenter.getNormalHexValue(item, text), item);
        });
    }

    @Override
    public void showUnitermingDialog(Item item) {
        SparseArray<String> options = ((OptionRange) item.getValueInfo().getRanges().get(0)).getOptions();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.valueAt(i);
        }
        dialog = new AlertDialog.Builder(this).setTitle(item.getTitle())
                .setSingleChoiceItems(labels, -1, (d, which) -> write(writePresenter.getIndividualChoiceHexValue(item, which), item))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void showMultipleChoiceDialog(Item item) {
        SparseArray<String> options = ((OptionRange) item.getValueInfo().getRanges().get(0)).getOptions();
        String[] labels = new String[options.size()];
        boolean[] checked = new boolean[options.size()];
        List<String> current = item.getValueInfo().getViewValues();
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.valueAt(i);
            checked[i] = current != null && current.contains(labels[i]);
        }
        dialog = new AlertDialog.Builder(this).setTitle(item.getTitle())
                .setMultiChoiceItems(labels, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            List<Integer> bits = new ArrayList<>();
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    bits.add(options.keyAt(i));
                }
            }
            write(bits.isEmpty() ? "0000" : writePresenter.getMultipleChoiceHexValue(item, bits), item);
        });
    }

    @Override
    public void showTimeDialog(Item item) {
        dialog = new AlertDialog.Builder(this).setTitle(item.getTitle()).setMessage("Set to the phone's time?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                write(writePresenter.getDateTimeHexValue(item, new Date()), item));
    }

    private void loading() {
        if (dialog != null) {
            dialog.setTitle("Writing…");
        }
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        readPresenter.read(items);
    }

    @Override
    public void inputDialogLoading() {
        loading();
    }

    @Override
    public void inputDialogDismiss() {
        dismiss();
    }

    @Override
    public void onInputDialogError(String error) {
        error(error);
    }

    @Override
    public void unitermingDialogLoading() {
        loading();
    }

    @Override
    public void unitermingDialogDismiss() {
        dismiss();
    }

    @Override
    public void onUnitermingDialogError(String error) {
        error(error);
    }

    @Override
    public void multipleChoiceDialogLoading() {
        loading();
    }

    @Override
    public void multipleChoiceDialogDismiss() {
        dismiss();
    }

    @Override
    public void onMultipleChoiceDialogError(String error) {
        error(error);
    }

    @Override
    public void timeDialogLoading() {
        loading();
    }

    @Override
    public void timeDialogDismiss() {
        dismiss();
    }

    @Override
    public void onTimeDialogError(String error) {
        error(error);
    }
}
