/*
 * A screen opened by an intent that carries the device serial, the password and a PageType. It
 * loads the items the password opens from the real-time asset, the parameter asset or both, and
 * shows one list at a time in a ListView. Switching tabs points mShown at the chosen list, redraws
 * it and starts an SJModel read. Every model callback redraws from the same item objects. Tapping
 * an editable parameter item opens a dialog chosen by its interaction type, sets the item's hex
 * value through its setters and writes it.
 */
package com.draradex.local.afore.single.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.local.afore.single.R;
import com.draradex.local.afore.single.base.model.bean.item.BaseItem;
import com.draradex.local.afore.single.constant.ResourceConsts;
import com.draradex.local.afore.single.model.ResourceModel;
import com.draradex.local.afore.single.model.SJModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The single-phase device screen behind the password gate: the real-time and/or parameter items the password
 * opens (pageType), read from the device; a parameter item opens an input, choice or time dialog and is written.
 */
public class SJMainActivity extends AbstractActivity implements SJModel.Callback {

    /**
     * Serializable so it can travel as the "pageType" extra.
     */
    public enum PageType implements Serializable {ONLY_REAL, ONLY_PARAM, BOTH}

    /**
     * Device serial from the intent, shown as the title and parsed as the decimal SN of every
     * command.
     */
    private String mDevice;
    private PageType mPageType;
    /**
     * Empty until loaded; the page type decides which of the two lists gets filled.
     */
    private List<BaseItem> mRealItems = new ArrayList<>();
    private List<BaseItem> mParamItems = new ArrayList<>();
    /**
     * The same list object as one of the two above, not a copy; refresh redraws from it.
     */
    private List<BaseItem> mShown = new ArrayList<>();
    private boolean mShowingParams;
    private ArrayAdapter<String> mAdapter;
    private SJModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_sj_main_activity);
        mDevice = getIntent().getStringExtra("device");
        String password = getIntent().getStringExtra("password");
        mPageType = (PageType) getIntent().getSerializableExtra("pageType");
        // Without a page type the screen closes before any list or view is set up.
        if (mPageType == null) {
            finish();
            return;
        }
        // ONLY_PARAM skips the real-time items, ONLY_REAL skips the parameters, and BOTH loads
        // both.
        if (mPageType != PageType.ONLY_PARAM) {
            mRealItems = ResourceConsts.getResource4CheckAuthority(this, ResourceModel.getResourceFileName(true), password);
        }
        if (mPageType != PageType.ONLY_REAL) {
            mParamItems = ResourceConsts.getResource4CheckAuthority(this, ResourceModel.getResourceFileName(false), password);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(mDevice);
        TextView tvTabReal = findViewById(R.id.tvTabReal);
        TextView tvTabParam = findViewById(R.id.tvTabParam);
        // Tabs are enabled by page type, so a page that was not loaded can't be opened.
        tvTabReal.setEnabled(mPageType != PageType.ONLY_PARAM);
        tvTabParam.setEnabled(mPageType != PageType.ONLY_REAL);
        tvTabReal.setOnClickListener(v -> showPage(false));
        tvTabParam.setOnClickListener(v -> showPage(true));

        ListView lvItems = findViewById(R.id.lvItems);
        // The adapter starts empty; refresh fills it.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvItems.setAdapter(mAdapter);
        // position indexes mShown because refresh adds one line per item in the same order.
        lvItems.setOnItemClickListener((parent, view, position, id) -> edit(mShown.get(position)));
        mModel = new SJModel(this, this);
        // Opens on the parameter page only for ONLY_PARAM; BOTH and ONLY_REAL start on the
        // real-time page.
        showPage(mPageType == PageType.ONLY_PARAM);
    }

    public List<BaseItem> getShownItems() {
        return mShown;
    }

    public void showPage(boolean params) {
        mShowingParams = params;
        mShown = params ? mParamItems : mRealItems;
        refresh();
        // A serial that is not a decimal number makes Long.parseLong in RequestCommand throw while
        // commands are built, and the bad-SN message is shown instead.
        try {
            mModel.read(mDevice, mShown);
        } catch (NumberFormatException e) {
            onError(getString(R.string.local_sj_bad_sn));
        }
    }

    private void refresh() {
        List<String> lines = new ArrayList<>();
        for (BaseItem item : mShown) {
            // Rules 2 and 95 with a non-empty value list show that list joined by commas;
            // everything else shows value then unit, so "230" and "V" give "230V".
            String value = item.getValues() != null && !item.getValues().isEmpty() && (item.getParserRule() == 2 || item.getParserRule() == 95)
                    ? String.join(", ", item.getValues()) : item.getValue() + item.getUnit();
            lines.add(item.getTitle() + ": " + value);
        }
        // Clearing and then adding every line keeps the rows aligned with mShown for clicks.
        mAdapter.clear();
        mAdapter.addAll(lines);
    }

    private void edit(final BaseItem item) {
        // Only the parameter page can be edited, and only items that allow it.
        if (!mShowingParams || !item.isCanEditParameter()) {
            return;
        }
        // Types of two or more digits use their tens digit, so 21 and -21 give 2 and 45 gives 4.
        // Single digits are used as they are, so -2 stays -2 and opens nothing.
        int type = Math.abs(item.getInteractionType()) >= 10 ? Math.abs(item.getInteractionType()) / 10 : item.getInteractionType();
        if (type == 2) {
            // Titles follow the SparseArray's ascending key order, so which is a position in that
            // order, not an option key.
            String[] titles = new String[item.getOptionRanges().size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = item.getOptionRanges().valueAt(i);
            }
            new AlertDialog.Builder(this).setTitle(item.getTitle())
                    .setSingleChoiceItems(titles, item.getIndividualChoiceKeyIndex(), (dialog, which) -> {
                        dialog.dismiss();
                        item.setIndividualChoiceHexValue(which);
                        mModel.write(mDevice, item);
                    }).setNegativeButton(android.R.string.cancel, null).show();
        } else if (type == 4) {
            new AlertDialog.Builder(this).setTitle(item.getTitle()).setMessage(R.string.local_sj_sync_time)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Writes the phone's time at the moment OK is pressed.
                        item.setDateTimeHexValue(new java.util.Date());
                        mModel.write(mDevice, item);
                    }).show();
        } else if (type == 1) {
            final EditText editText = new EditText(this);
            // A number keyboard that allows a sign and a decimal point.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            editText.setHint(item.getInputRangeHint());
            new AlertDialog.Builder(this).setTitle(item.getTitle()).setView(editText)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String text = editText.getText().toString().trim();
                        // The dialog still closes; a toast shows the allowed range and nothing is
                        // written.
                        if (item.isOutOfRange(text)) {
                            Toast.makeText(this, getString(R.string.local_sj_out_of_range, item.getInputRangeHint()), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The item turns the text into its wire hex before the write.
                        item.setInputHexValue(text);
                        mModel.write(mDevice, item);
                    }).show();
        }
    }

    @Override
    public void onItems(List<BaseItem> items) {
        // The items argument is not used; mShown is redrawn.
        refresh();
    }

    @Override
    public void onComplete() {
        refresh();
    }

    @Override
    public void onWritten(BaseItem item) {
        refresh();
        Toast.makeText(this, R.string.local_sj_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        // Redraws so that values from the blocks read before the error stay visible.
        refresh();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
