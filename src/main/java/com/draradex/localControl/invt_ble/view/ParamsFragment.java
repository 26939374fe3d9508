/*
 * Shows every catalog item from a bundled JSON asset as a list of text rows and keeps their values
 * in step with the device over Bluetooth. initData parses the asset into items and command groups,
 * binds them to the adapter and starts read. read queues the groups, and readNext sends one read
 * command at a time; each reply or failure moves on to the next group. Only when the queue is
 * empty are the items parsed and the list redrawn. A tap goes through showDialog by the item's
 * interaction code, and a confirmed write dismisses the dialog and starts a new read pass.
 */
package com.draradex.localControl.invt_ble.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localControl.invt_ble.bean.command.ReplyOfReadCommand;
import com.draradex.localControl.invt_ble.bean.command.ReplyOfWriteCommand;
import com.draradex.localControl.invt_ble.bean.command.SendOfReadCommand;
import com.draradex.localControl.invt_ble.bean.command.SendOfWriteCommand;
import com.draradex.localControl.invt_ble.bean.item.BaseItemEntity;
import com.draradex.localControl.invt_ble.bean.item.CatalogEntity;
import com.draradex.localControl.invt_ble.bean.item.CommandGroup;
import com.draradex.localControl.invt_ble.bean.item.RegisterEntity;
import com.draradex.localControl.invt_ble.util.HexConversionUtils;
import com.draradex.localControl.invt_ble.view.base.AbsBaseAdapter;
import com.draradex.localControl.invt_ble.view.base.AbsBaseFragment;
import com.draradex.localControl.invt_ble.widget.InputDialog;
import com.draradex.localControl.invt_ble.widget.SingleChoiceDialog;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.listener.BleCommListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;

/**
 * Every catalog item with its value. Reads run one command group after another over the AT
 * tunnel; a tap opens the item's dialog, whose confirm writes the value and reads again.
 */
public class ParamsFragment extends AbsBaseFragment<ViewBinding> {

    /**
     * Asset path of the catalog, a JSON list of catalogs that each add items and command groups;
     * if it cannot be opened or parsed, initData throws with this path as the message.
     */
    public static final String ASSET = "local/invt_ble_catalog.json";

    /**
     * Items of all catalogs in asset order; the list given to the adapter, whose register values
     * fill writes into before the next redraw.
     */
    private final List<BaseItemEntity> items = new ArrayList<>();
    private final List<CommandGroup> groups = new ArrayList<>();
    /**
     * Groups still to read in the current pass; read refills it from groups, so a new pass drops
     * anything left from an earlier one.
     */
    private final Deque<CommandGroup> pending = new ArrayDeque<>();
    private ItemAdapter adapter;
    /**
     * The open dialog, kept so a confirmed write can dismiss it; set to null for time items, which
     * are written without a dialog.
     */
    private android.app.Dialog dialog;

    /**
     * Builds the view in code: a vertical RecyclerView returned as a ViewBinding lambda whose
     * getRoot is that view; the adapter is created here and initData relies on it.
     */
    @Override
    protected ViewBinding bindingView(LayoutInflater inflater, @Nullable ViewGroup container) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        return () -> recyclerView;
    }

    @Override
    protected void initData() {
        try (InputStreamReader reader = new InputStreamReader(requireContext().getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            List<CatalogEntity> catalogs = new Gson().fromJson(reader, new TypeToken<List<CatalogEntity>>() { }.getType());
            for (CatalogEntity catalog : catalogs) {
                items.addAll(catalog.getItems());
                groups.addAll(catalog.getCommandGroups());
            }
        } catch (Exception e) {
            throw new IllegalStateException(ASSET, e);
        }
        // The click looks up the item at the tapped position, so rows and items stay in the same
        // order.
        adapter.setOnItemClickListener((view, position) -> showDialog(adapter.getData(position)));
        adapter.setDatas(items);
        read();
    }

    public List<BaseItemEntity> getItems() {
        return items;
    }

    /**
     * Starts a full pass over all groups in catalog order; runs at start and after each confirmed
     * write.
     */
    private void read() {
        pending.clear();
        pending.addAll(groups);
        readNext();
    }

    /**
     * A failed or invalid reply still calls readNext, so that group's registers keep their
     * previous values and the pass goes on. An empty queue ends the pass: each item parses its
     * registers and the list is redrawn once.
     */
    private void readNext() {
        CommandGroup group = pending.poll();
        if (group == null) {
            for (BaseItemEntity item : items) {
                item.parsingValues();
            }
            adapter.notifyDataSetChanged();
            return;
        }
        BleHelper.getInstance().write(new SendOfReadCommand(group.getStartAddress(), group.getEndAddress()).toString().getBytes(StandardCharsets.US_ASCII), new BleCommListener() {
            @Override
            public void onNotifySuccess(byte[] bytes) {
                String reply = new String(bytes, StandardCharsets.US_ASCII).trim();
                if (ReplyOfReadCommand.isValidReplyCommand(reply)) {
                    // The group's start address is converted to decimal so fill can place the
                    // reply's values by offset.
                    fill(HexConversionUtils.hexToDec_U16(group.getStartAddress()), new ReplyOfReadCommand(reply).getValue());
                }
                readNext();
            }

            @Override
            public void onFailed() {
                readNext();
            }
        });
    }

    /**
     * Places values by address offset, index = register address − start. Example: start 0x1000
     * (4096) with 4 values; a register at 0x1002 gets values[2], while 0x1004 (index 4) and
     * anything below 0x1000 are skipped. All items are scanned, so a register in several items
     * gets the value in each.
     */
    private void fill(int start, String[] values) {
        for (BaseItemEntity item : items) {
            for (RegisterEntity register : item.getRegisters()) {
                int index = HexConversionUtils.hexToDec_U16(register.getAddress()) - start;
                if (index >= 0 && index < values.length) {
                    register.setValue(values[index]);
                }
            }
        }
    }

    /**
     * Interaction 1–3 opens a text input dialog and 4–6 a single-choice dialog, both writing the
     * hex the item builds from the input. 10–12 writes the current time at once, and any other
     * code does nothing.
     */
    private void showDialog(BaseItemEntity item) {
        int interaction = item.getInteraction();
        if (interaction >= 1 && interaction <= 3) {
            InputDialog inputDialog = new InputDialog(requireContext(), item);
            inputDialog.setOnConfirmClickListener(v -> write(item, item.getHexFromInputValue(inputDialog.getInputValue())));
            dialog = inputDialog;
        } else if (interaction >= 4 && interaction <= 6) {
            SingleChoiceDialog choiceDialog = new SingleChoiceDialog(requireContext(), item);
            choiceDialog.setSingleChoiceListener(option -> write(item, item.getHexFromSingleChoiceValue(option)));
            dialog = choiceDialog;
        } else if (interaction >= 10 && interaction <= 12) {
            dialog = null;
            write(item, item.getHexFromTimeValue(new Date()));
            return;
        } else {
            return;
        }
        dialog.show();
    }

    /**
     * A null or empty hex sends nothing. The command spans the item's first to last register. Only
     * a reply that passes validation dismisses the dialog and rereads; otherwise the dialog stays
     * open.
     */
    private void write(BaseItemEntity item, String hex) {
        if (hex == null || hex.isEmpty()) {
            return;
        }
        List<RegisterEntity> registers = item.getRegisters();
        String command = new SendOfWriteCommand(registers.get(0).getAddress(), registers.get(registers.size() - 1).getAddress(), hex).toString();
        BleHelper.getInstance().write(command.getBytes(StandardCharsets.US_ASCII), new BleCommListener() {
            @Override
            public void onNotifySuccess(byte[] bytes) {
                if (ReplyOfWriteCommand.isValidReplyCommand(new String(bytes, StandardCharsets.US_ASCII).trim())) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    read();
                }
            }
        });
    }

    /**
     * One padded TextView per item, showing its title and all its view values.
     */
    static final class ItemAdapter extends AbsBaseAdapter<BaseItemEntity, ViewBinding, RecyclerView.ViewHolder> {
        @Override
        protected ViewBinding getViewBinding(@NonNull ViewGroup parent) {
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(24, 24, 24, 24);
            return () -> textView;
        }

        @Override
        protected RecyclerView.ViewHolder getViewHolder(ViewBinding binding) {
            return new RecyclerView.ViewHolder(binding.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseItemEntity item = getData(position);
            ((TextView) holder.itemView).setText(item.getItemTitle() + ": " + item.getAllViewValues());
            holder.itemView.setOnClickListener(v -> {
                // The position is taken at click time, not bind time, so it stays right after rows
                // move; NO_POSITION (the row being removed) is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    getOnItemClickListener().onItemClick(v, adapterPosition);
                }
            });
        }
    }
}
