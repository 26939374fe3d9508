/*
 * Builds its layout in code: a categories button above a scrolling column of text rows, one per
 * item of the chosen category. Reads run strictly one after another: show resets the counter,
 * readNext asks the read model for the current item, and both read callbacks advance the counter
 * and call readNext again. The loading dialog therefore stays up until every item has answered or
 * failed. Editing chains three asynchronous steps (precondition read, input dialog, write), and a
 * successful write starts a fresh read of that one item.
 */
package com.draradex.localmode.invt.view;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.invt.R;
import com.draradex.localmode.invt.bean.Directory;
import com.draradex.localmode.invt.bean.Item;
import com.draradex.localmode.invt.bean.Register;
import com.draradex.localmode.invt.bean.Status;
import com.draradex.localmode.invt.model.PreconditionModel;
import com.draradex.localmode.invt.model.ReadItemValueModel;
import com.draradex.localmode.invt.model.WriteItemValueModel;
import com.draradex.localmode.invt.presenter.precondition.PreconditionContract;
import com.draradex.localmode.invt.presenter.read.ReadItemValueContract;
import com.draradex.localmode.invt.presenter.write.WriteItemValueContract;
import com.draradex.localmode.invt.view.widget.AllCategories;
import com.draradex.localmode.invt.view.widget.CustomLoading;
import com.draradex.localmode.invt.view.widget.CustomToast;
import com.draradex.localmode.widget.LocalInputDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The module's screen: pick a category (category grid), its items are read one by one; a tap on a
 * number item edits it once the precondition register (remote setting enabled, 0x1400) reads
 * non-zero, writes it and reads it again.
 */
public class MainActivity extends AbstractActivity implements ReadItemValueContract.IReadItemValueModel {

    /**
     * Intent extra key that onCreate reads for the logger serial number.
     */
    public static final String EXTRA_DEVICE_SN = "deviceSn";
    /**
     * Single-register range; edit reads it through PreconditionModel before every edit.
     */
    static final Register PRECONDITION = new Register(0x1400, 0x1400);

    /**
     * Kept when the launching Intent has no EXTRA_DEVICE_SN; it is passed as is to every read,
     * precondition and write request.
     */
    private String loggerSN = "0";
    private List<Directory> directories;
    private LinearLayout rows;
    private CustomLoading loading;
    private ReadItemValueModel readModel;
    /**
     * Items of the category on screen; their list order matches the child order of rows, which
     * showRow relies on through indexOf.
     */
    private List<Item> items;
    /**
     * Index into items of the read in flight; readNext stops once it reaches items.size().
     */
    private int reading;

    /**
     * Built in code rather than loaded from assets. edit accepts only items with valueType 0 and a
     * non-zero parserRule, and of these entries only Power limit sets parserRule. System time
     * spans four registers, 0x1500 to 0x1503.
     */
    static List<Directory> catalog() {
        // Option texts keyed by raw value for the Remote start switch.
        SparseArray<String> onOff = new SparseArray<>();
        onOff.put(0, "Off");
        onOff.put(1, "On");
        return Arrays.asList(
                new Directory("Version", Arrays.asList(
                        new Item.Builder().index(0).title("Firmware").valueType(0).register(new Register(0x1216, 0x1216)).build(),
                        new Item.Builder().index(1).title("MCU").valueType(0).register(new Register(0x1215, 0x1215)).build())),
                new Directory("Settings", Arrays.asList(
                        new Item.Builder().index(0).title("Power limit").valueType(0).parserRule(1).ratio(0.1).unit("%")
                                .register(new Register(0x1300, 0x1300)).build(),
                        new Item.Builder().index(1).title("Remote start").valueType(1).options(onOff)
                                .register(new Register(0x1401, 0x1401)).build(),
                        new Item.Builder().index(2).title("System time").valueType(2)
                                .register(new Register(0x1500, 0x1503)).build())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sn = getIntent().getStringExtra(EXTRA_DEVICE_SN);
        if (sn != null) loggerSN = sn;
        directories = catalog();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button categories = new Button(this);
        categories.setText(R.string.invt_all_categories);
        root.addView(categories);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        root.addView(scroll);
        setContentView(root);
        loading = new CustomLoading(this);
        loading.setMessage(getString(R.string.invt_loading));
        // The activity is both the context and the read callback, so getItemValueSuccess and
        // getItemValueError below receive every read result.
        readModel = new ReadItemValueModel(this, this);
        categories.setOnClickListener(v -> {
            AllCategories popup = new AllCategories(this, directories);
            // position indexes directories, the same list the popup was given, so it can go
            // straight to show.
            popup.setOnItemClickListener((parent, view, position, id) -> show(position));
            popup.show();
        });
        // The first category is shown and read as soon as the screen is built.
        show(0);
    }

    /**
     * Replaces the rows and starts a new read sequence; rows start with no text and get it only
     * when their item's read succeeds.
     */
    void show(int directory) {
        items = directories.get(directory).getItems();
        rows.removeAllViews();
        for (Item item : items) {
            TextView row = new TextView(this);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> edit(item));
            rows.addView(row);
        }
        // Must be reset before readNext, which uses it as the index of the next item to read.
        reading = 0;
        loading.show();
        readNext();
    }

    /**
     * Issues one read at a time; the next one starts only from a read callback, so this loop never
     * has two requests out at once.
     */
    private void readNext() {
        if (reading < items.size()) {
            readModel.getValue(loggerSN, items.get(reading));
        } else {
            loading.dismiss();
        }
    }

    /**
     * The row is found by the item's position in items, so the item must be an element of that
     * list. A null view value shows as "--", and the unit is appended only when set: title Power
     * limit, view value V and unit % give "Power limit: V%".
     */
    private void showRow(Item item) {
        ((TextView) rows.getChildAt(items.indexOf(item))).setText(item.getTitle() + ": "
                + (item.getViewValue() == null ? "--" : item.getViewValue() + (item.getUnit() == null ? "" : item.getUnit())));
    }

    @Override
    public void getItemValueSuccess(Item item) {
        showRow(item);
        reading++;
        readNext();
    }

    @Override
    public void getItemValueError(Status status) {
        new CustomToast.Builder(this).message(status.getMessage()).build().show();
        // A failed item still advances the counter so the remaining items are read; its row keeps
        // its previous text.
        reading++;
        readNext();
    }

    private void edit(Item item) {
        // Only number items with a parser rule can be edited; taps on other rows do nothing.
        if (item.getValueType() != 0 || item.getParserRule() == 0) return;
        new PreconditionModel().getValue(loggerSN, PRECONDITION, new PreconditionContract.IPreconditionModel() {
            @Override
            public void getPreconditionValueSuccess(int value) {
                // Zero means remote setting is disabled, so no dialog opens.
                if (value == 0) {
                    new CustomToast.Builder(MainActivity.this).message(getString(R.string.invt_precondition_off)).build().show();
                    return;
                }
                LocalInputDialog dialog = new LocalInputDialog(MainActivity.this, item.getTitle(), v -> false);
                // The typed text is fetched when confirm is pressed and passed as is to write.
                dialog.setOnConfirmClickListener(v -> write(item, dialog.getInputValue()));
                dialog.show();
            }

            @Override
            public void getPreconditionValueError() {
                new CustomToast.Builder(MainActivity.this).message(getString(R.string.invt_status_no_reply)).build().show();
            }
        });
    }

    private void write(Item item, String input) {
        // The input is divided by the item's ratio and rounded to a raw integer: input 50 with
        // ratio 0.1 gives 500.
        int raw = (int) Math.round(Double.parseDouble(input) / item.getRatio());
        Register register = item.getRegister();
        // Encoded as 16 bits, so only the low 16 bits of raw are sent: 500 becomes 01F4 and -1
        // becomes FFFF.
        String hex = com.draradex.localmode.util.LocalCodec.decToHex_U16(raw);
        new WriteItemValueModel(this, new WriteItemValueContract.IWriteItemValueModel() {
            @Override
            public void setItemValueSuccess() {
                // Re-reads through the shared readModel, whose success callback redraws the row
                // and also increments reading and calls readNext, dismissing the loading dialog
                // again once the category's reads are done.
                readModel.getValue(loggerSN, item);
            }

            @Override
            public void setItemValueError(Status status) {
                new CustomToast.Builder(MainActivity.this).message(status.getMessage()).build().show();
            }
        }).writeValue(loggerSN, register.getStartAddress(), register.getEndAddress(), hex);
    }
}
