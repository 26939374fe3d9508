/*
 * Serves two modes: with the "realTime" argument it lists live values, and otherwise it lists
 * writable parameters from a second asset. Picking a directory shows its items and reads them
 * range by range. readRange sends the next range only from the previous callback. While a read
 * runs, every item shows loading and the directory list ignores clicks. The finish branch restores
 * both, and failures reach it by jumping the index to Integer.MAX_VALUE. In parameter mode an item
 * click opens a dialog that matches its interaction type; the dialog fills the item's hex value
 * and calls write, and a successful write re-reads the directory shown at that moment.
 */
package com.draradex.local.east_8306.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.model.bean.item.BaseItem;
import com.draradex.local.east_8306.base.model.bean.item.BaseItem.InteractionConsts;
import com.draradex.local.east_8306.base.model.bean.item.Register;
import com.draradex.local.east_8306.base.util.HexConversionUtils;
import com.draradex.local.east_8306.base.view.adapter.DirectoryListAdapter;
import com.draradex.local.east_8306.base.view.adapter.IndividualListAdapter;
import com.draradex.local.east_8306.base.view.adapter.ItemAdapter;
import com.draradex.local.east_8306.base.view.adapter.OnItemClickListener;
import com.draradex.local.east_8306.base.view.widget.MultipleChoiceDialog;
import com.draradex.local.east_8306.model.CommandModel;
import com.draradex.local.east_8306.model.bean.command.RequestCommand;
import com.draradex.local.east_8306.model.bean.resource.CommandAddressRange;
import com.draradex.local.east_8306.model.bean.resource.Directory;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The real-time tab (argument realTime true) or the parameter tab: directories on top, their items below. A
 * directory is read with one command per address range; a parameter item is written (FC 10 over its registers)
 * from an input, choice, multiple-choice or time dialog, then its directory is read again.
 */
public class RealTimeAndParamsFragment extends Fragment implements OnItemClickListener {
    /**
     * Missing arguments mean parameter mode.
     */
    private boolean mRealTime;
    private List<Directory> mDirectories = new ArrayList<>();
    private DirectoryListAdapter mDirectoryAdapter;
    private ItemAdapter mItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_east_fragment_items, container, false);
        mRealTime = getArguments() != null && getArguments().getBoolean("realTime");
        mDirectories = loadDirectories(requireContext(), mRealTime ? "local/east/realtime.json" : "local/east/params.json");

        RecyclerView rvDirectories = view.findViewById(R.id.rvDirectories);
        rvDirectories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDirectoryAdapter = new DirectoryListAdapter(getContext());
        // The adapter receives its own list typed as BaseItem, not mDirectories itself.
        mDirectoryAdapter.setDirectoryList(new ArrayList<BaseItem>(mDirectories));
        mDirectoryAdapter.setOnItemClickListener((v, position) -> selectDirectory(position));
        rvDirectories.setAdapter(mDirectoryAdapter);

        RecyclerView rvItems = view.findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        mItemAdapter = new ItemAdapter(getContext());
        mItemAdapter.setOnItemClickListener(this);
        rvItems.setAdapter(mItemAdapter);
        // An empty asset gives no directories, so nothing is selected and nothing is read.
        if (!mDirectories.isEmpty()) {
            selectDirectory(0);
        }
        return view;
    }

    /**
     * Any exception while opening or parsing yields an empty list. The ArrayList wrapper makes the
     * result modifiable, which the fixed-size Arrays.asList view is not.
     */
    static List<Directory> loadDirectories(Context context, String asset) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(asset), "UTF-8")) {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, Directory[].class)));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private String getDeviceSN() {
        return ((EAST8306MainActivity) requireActivity()).getDevice();
    }

    private Directory currentDirectory() {
        // Uses the adapter's selection, which can differ from the directory of an item that was
        // just written.
        return mDirectories.get(mDirectoryAdapter.getSelectIndex());
    }

    /**
     * Returns the live list, so changes by a caller are seen here.
     */
    public List<Directory> getDirectories() {
        return mDirectories;
    }

    private void selectDirectory(int position) {
        mDirectoryAdapter.setSelectIndex(position);
        Directory directory = mDirectories.get(position);
        mItemAdapter.setItemList(directory.getItems());
        // Every selection, including picking the same directory again, starts a fresh read.
        read(directory);
    }

    private void read(Directory directory) {
        for (BaseItem item : directory.getItems()) {
            item.setLoading(true);
        }
        // Directory clicks stay off until the last range finishes or a failure jumps to the finish
        // branch.
        mDirectoryAdapter.setItemClickable(false);
        mItemAdapter.notifyDataSetChanged();
        readRange(directory, 0);
    }

    private void readRange(Directory directory, int index) {
        // Normal completion and the Integer.MAX_VALUE jump both land here, which clears loading
        // and re-enables directory clicks.
        if (index >= directory.getCommandAddressRanges().size()) {
            for (BaseItem item : directory.getItems()) {
                item.setLoading(false);
            }
            mDirectoryAdapter.setItemClickable(true);
            mItemAdapter.notifyDataSetChanged();
            return;
        }
        CommandAddressRange range = directory.getCommandAddressRanges().get(index);
        // TextUtils.isEmpty also covers null, so a directory without a read code uses FC 03.
        String function = TextUtils.isEmpty(directory.getFunctionCodeRead()) ? "03" : directory.getFunctionCodeRead();
        RequestCommand command;
        try {
            command = new RequestCommand.Builder(getDeviceSN(), function, range.getStartAddress(), range.getEndAddress()).build();
        } catch (NumberFormatException e) {
            showToast(getString(R.string.local_east_bad_sn));
            // An SN the builder rejects skips the remaining ranges but still restores the list
            // state.
            readRange(directory, Integer.MAX_VALUE);
            return;
        }
        CommandModel.send(command, new CommandModel.Callback() {
            @Override
            public void onSuccess(String hexValue) {
                if (!isAdded()) {
                    return;
                }
                // Each register takes 4 hex digits at its offset from the range start. Example:
                // with the range at 0x0100, a register at 0x0103 has offset 3 and takes characters
                // 12 to 16, provided the reply is at least 16 characters long. Registers before
                // the start or beyond the reply are left untouched, so an item can collect its
                // values over several ranges.
                int start = HexConversionUtils.hexToDec_U16(range.getStartAddress());
                for (BaseItem item : directory.getItems()) {
                    for (Register register : item.getRegisters()) {
                        int offset = HexConversionUtils.hexToDec_U16(register.getAddress()) - start;
                        if (offset >= 0 && hexValue.length() >= offset * 4 + 4) {
                            register.setValue(hexValue.substring(offset * 4, offset * 4 + 4));
                        }
                    }
                    // Every item of the directory is parsed again after each range, even when this
                    // reply set none of its registers.
                    item.parsing(getContext());
                }
                // The next range is sent only after this reply has been applied.
                readRange(directory, index + 1);
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) {
                    return;
                }
                showToast(message);
                // One failed range abandons the rest of the directory read.
                readRange(directory, Integer.MAX_VALUE);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Real-time items cannot be written, and a negative position is ignored.
        if (mRealTime || position < 0) {
            return;
        }
        final BaseItem item = mItemAdapter.getItemList().get(position);
        final Context context = requireContext();
        switch (item.getInteractionType()) {
            case InteractionConsts.INPUT:
            case InteractionConsts.INPUT_ONLY_WRITE: {
                final EditText editText = new EditText(context);
                // The numeric keyboard also allows a decimal point and a sign.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                editText.setHint(item.getInputRangeHint());
                new AlertDialog.Builder(context).setTitle(item.getTitle(context)).setView(editText)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (d, w) -> {
                            String value = editText.getText().toString().trim();
                            // An out-of-range value only shows a toast; no value is set and
                            // nothing is written.
                            if (item.isOutOfRange(value)) {
                                showToast(getString(R.string.local_east_out_of_range, item.getInputRangeHint()));
                                return;
                            }
                            item.setInputHexValue(value);
                            write(item, null);
                        }).show();
                break;
            }
            case InteractionConsts.INDIVIDUAL_CHOICE:
            case InteractionConsts.INDIVIDUAL_CHOICE_ONLY_WRITE: {
                final IndividualListAdapter adapter = new IndividualListAdapter(context, item.getOptionRanges());
                // The current value is the item's first display value. The option whose title
                // equals it is preselected, and if several titles match, the last match wins.
                String current = item.getValues().isEmpty() ? null : item.getValues().get(0);
                for (int i = 0; i < item.getOptionRanges().size(); i++) {
                    if (item.getOptionRanges().get(i).getTitle(context).equals(current)) {
                        adapter.setSelectIndex(i);
                    }
                }
                new AlertDialog.Builder(context).setTitle(item.getTitle(context))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setAdapter(adapter, (d, which) -> {
                            // which is the index of the tapped option in the item's option list.
                            item.setIndividualChoiceHexValue(context, which);
                            write(item, null);
                        }).show();
                break;
            }
            case InteractionConsts.MULTIPLE_CHOICE:
            case InteractionConsts.MULTIPLE_CHOICE_ONLY_WRITE: {
                SparseArray<String> options = new SparseArray<>();
                for (int i = 0; i < item.getOptionRanges().size(); i++) {
                    options.put(i, item.getOptionRanges().get(i).getTitle(context));
                }
                final MultipleChoiceDialog dialog = new MultipleChoiceDialog(context, options);
                dialog.setTitle(item.getTitle(context));
                dialog.setNegative(null, null);
                dialog.setPositive(null, selectIndexs -> {
                    // A null selection becomes an empty bit array, which is still written.
                    int[] bits = new int[selectIndexs == null ? 0 : selectIndexs.size()];
                    for (int i = 0; i < bits.length; i++) {
                        bits[i] = selectIndexs.get(i);
                    }
                    item.setMultipleChoiceHexValues(bits);
                    item.setChanged(true);
                    // The dialog shows loading during the write. It closes on success, and on
                    // error it stays open with loading turned off.
                    dialog.showLoading(true);
                    write(item, dialog);
                });
                dialog.show();
                break;
            }
            case InteractionConsts.TIME:
            case InteractionConsts.TIME_ONLY_WRITE:
                new AlertDialog.Builder(context).setTitle(item.getTitle(context))
                        .setMessage(R.string.local_east_sync_time)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (d, w) -> {
                            // Writes the phone's current date and time.
                            item.setDateTimeHexValue(new Date());
                            item.setChanged(true);
                            write(item, null);
                        }).show();
                break;
            default:
                break;
        }
    }

    /** Writes the item's registers with one command (hex cut to 4 digits a register), then reads its directory. */
    private void write(BaseItem item, MultipleChoiceDialog dialog) {
        List<Register> registers = item.getRegisters();
        String hex = item.getRegisterValues();
        // Requires at least 4 hex digits per register. Otherwise it returns without a command and
        // closes any multiple-choice dialog.
        if (registers.isEmpty() || hex == null || hex.length() < registers.size() * 4) {
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        // FC 10 is used when the item has no write code.
        String function = TextUtils.isEmpty(item.getFunctionCodeWrite()) ? "10" : item.getFunctionCodeWrite();
        RequestCommand command;
        try {
            // The span runs from the first to the last register's address, and the value is cut to
            // 4 digits per register. Example: two registers with hex "000A0014FF" send "000A0014".
            command = new RequestCommand.Builder(getDeviceSN(), function, registers.get(0).getAddress(),
                    registers.get(registers.size() - 1).getAddress()).value(hex.substring(0, registers.size() * 4)).build();
        } catch (NumberFormatException e) {
            if (dialog != null) {
                dialog.showLoading(false);
            }
            showToast(getString(R.string.local_east_bad_sn));
            return;
        }
        // Loading is shown only on the item being written until the reply arrives.
        item.setLoading(true);
        mItemAdapter.notifyDataSetChanged();
        CommandModel.send(command, new CommandModel.Callback() {
            @Override
            public void onSuccess(String hexValue) {
                if (!isAdded()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToast(getString(R.string.local_east_write_success));
                // A successful write re-reads the directory shown now, so the list displays the
                // values read back after the write.
                read(currentDirectory());
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) {
                    return;
                }
                if (dialog != null) {
                    dialog.showLoading(false);
                }
                // On failure only this item's loading flag is cleared; the directory is not
                // re-read.
                item.setLoading(false);
                mItemAdapter.notifyDataSetChanged();
                showToast(message);
            }
        });
    }

    private void showToast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
