/*
 * Shows a device's parameters as a plain list and reads and writes them through presenters the
 * subclass supplies. onCreate loads the item catalog from asset(), builds one row per item,
 * creates the presenters for the serial number, draws the rows and asks for a read; success and
 * complete redraw every row from each item's view values. The four show…Dialog builders turn the
 * user's choice into a hex string, through writer() except for an empty multiple choice, and hand
 * it to write, which forwards to setValue. The one dialog field is shared with the loading,
 * dismiss and error callbacks.
 */
package com.draradex.localmodelibrary2.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.draradex.localmodelibrary2.bean.item.Item;
import com.draradex.localmodelibrary2.bean.item.ItemCatalog;
import com.draradex.localmodelibrary2.bean.item.range.OptionRange;
import com.draradex.localmodelibrary2.presenter.BaseContract;
import com.draradex.localmodelibrary2.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The parameter list of a logger-frame device: reads every item from the logger, and a tap opens the
 * item's dialog, which writes its new value. Extra "deviceSN": the logger SN in decimal. A device's
 * screen gives its item list and presenters; the dialog methods here are those of its
 * IParamsViewCallback.
 */
public abstract class AbsParamsActivity extends Activity implements BaseContract.IBaseViewCallback {

    /**
     * Row positions in the list match indexes here, because refresh adds exactly one row per item
     * in this order; the click listener relies on that to pick the item.
     */
    private final List<Item> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sn = getIntent().getStringExtra("deviceSN");
        // The catalog is loaded before the presenters exist and before read, so the first read
        // covers every item.
        items.addAll(ItemCatalog.load(this, asset()));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> showDialog(items.get(position)));
        setContentView(listView);
        setTitle(sn);
        createPresenters(sn);
        // Draws every row once before any reply arrives, so items not yet read show whatever view
        // values they hold, or "--".
        refresh();
        read(items);
    }

    @Override
    protected void onDestroy() {
        destroyPresenters();
        super.onDestroy();
    }

    /**
     * Returns the screen's own list, not a copy, so changes made through it show on the next
     * refresh.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Rebuilds every row from scratch: null view values print "--", several are joined, e.g. title
     * "Mode" with values ["A", "B"] gives "Mode: A, B".
     */
    private void refresh() {
        adapter.clear();
        for (Item item : items) {
            List<String> values = item.getValueInfo().getViewValues();
            adapter.add(item.getTitle() + ": " + (values == null ? "--" : String.join(", ", values)));
        }
    }

    /**
     * A null or empty hex is not sent: the user gets a toast and setValue is skipped.
     */
    private void write(String hex, Item item) {
        if (hex == null || hex.isEmpty()) {
            Toast.makeText(this, "invalid value", Toast.LENGTH_SHORT).show();
            return;
        }
        setValue(hex, item);
    }

    /** The item list of this device, an asset path. */
    protected abstract String asset();

    /** Makes the device's read and write presenters, attached to this screen. */
    protected abstract void createPresenters(String sn);

    protected abstract void destroyPresenters();

    /** Reads the values of these items from the logger. */
    protected abstract void read(List<Item> items);

    /** Opens the write dialog of the item's interaction type. */
    protected abstract void showDialog(Item item);

    /** Writes the item's new value (hex). */
    protected abstract void setValue(String hex, Item item);

    /** The write presenter: hints, ranges and hex values of the dialogs. */
    protected abstract BasePresenter<?, ?> writer();

    // <editor-fold desc="IBaseViewCallback">

    @Override
    public void prepare() {
    }

    /**
     * Both success and complete redraw the whole list rather than only the item passed in.
     */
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

    public void showInputDialog(Item item) {
        EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(writer().getInputHint(item));
        dialog = new AlertDialog.Builder(this).setTitle(item.getTitle()).setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null).show();
        // The OK listener is set after show() so a click no longer closes the dialog by itself;
        // invalid input keeps it open, and it closes through the dismiss callbacks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Empty text, or text the presenter rejects as out of range, shows the input hint
            // again instead of writing.
            if (text.isEmpty() || writer().isOutOfRange(item, text)) {
                Toast.makeText(this, writer().getInputHint(item), Toast.LENGTH_SHORT).show();
                return;
            }
            write(writer().getNormalHexValue(item, text), item);
        });
    }

    public void showUnitermingDialog(Item item) {
        // Takes the first range as an OptionRange; labels follow the SparseArray's ascending key
        // order, and the click passes the row position, not the option key, to the presenter.
        SparseArray<String> options = ((OptionRange) item.getValueInfo().getRanges().get(0)).getOptions();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.valueAt(i);
        }
        // Picking a row writes at once, with no OK step; the dialog stays up until a dismiss or
        // error callback closes it.
        dialog = new AlertDialog.Builder(this).setTitle(item.getTitle())
                .setSingleChoiceItems(labels, -1, (d, which) -> write(writer().getIndividualChoiceHexValue(item, which), item))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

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
        // Collects option keys, not row positions: with keys 0, 2, 5 and rows 0 and 2 checked,
        // bits is [0, 5].
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            List<Integer> bits = new ArrayList<>();
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    bits.add(options.keyAt(i));
                }
            }
            // With nothing checked the write is the fixed "0000" and the presenter is not asked.
            write(bits.isEmpty() ? "0000" : writer().getMultipleChoiceHexValue(item, bits), item);
        });
    }

    public void showTimeDialog(Item item) {
        dialog = new AlertDialog.Builder(this).setTitle(item.getTitle()).setMessage("Set to the phone's time?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null).show();
        // The time written is the phone's clock at the moment OK is tapped, not when the dialog
        // opened.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                write(writer().getDateTimeHexValue(item, new Date()), item));
    }

    private void loading() {
        if (dialog != null) {
            dialog.setTitle("Writing…");
        }
    }

    /**
     * Clearing the field stops a later loading call from touching a closed dialog; the re-read
     * then runs whatever the write's outcome, so rows show the device's actual values.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        read(items);
    }

    public void inputDialogLoading() {
        loading();
    }

    public void inputDialogDismiss() {
        dismiss();
    }

    public void onInputDialogError(String error) {
        dismiss();
        error(error);
    }

    public void unitermingDialogLoading() {
        loading();
    }

    public void unitermingDialogDismiss() {
        dismiss();
    }

    public void onUnitermingDialogError(String error) {
        dismiss();
        error(error);
    }

    public void multipleChoiceDialogLoading() {
        loading();
    }

    public void multipleChoiceDialogDismiss() {
        dismiss();
    }

    public void onMultipleChoiceDialogError(String error) {
        dismiss();
        error(error);
    }

    public void timeDialogLoading() {
        loading();
    }

    public void timeDialogDismiss() {
        dismiss();
    }

    /**
     * Unlike the other error callbacks, this one neither closes the dialog nor starts a re-read.
     */
    public void onTimeDialogError(String error) {
        error(error);
    }
}
