/*
 * Acts as the presenter for a parameter page and, through loadCatalogs, as the catalog source for
 * the main screen. A read marks every item loading with cleared registers and locks refresh and
 * tab switching. readGroup then sends the catalog's command groups one at a time, each next send
 * started from the previous reply or failure, and fillValues maps a reply's words onto registers
 * by address offset. When the groups run out, items still loading are released and the locks
 * lifted. A write packs an item's register span into one command and reports the outcome through
 * the view callback.
 */
package com.draradex.localmode.deye_5406_ble.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfReadCommand;
import com.draradex.localmode.deye_5406_ble.bean.command.ReplyOfWriteCommand;
import com.draradex.localmode.deye_5406_ble.bean.command.SendOfReadCommand;
import com.draradex.localmode.deye_5406_ble.bean.command.SendOfWriteCommand;
import com.draradex.localmode.deye_5406_ble.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5406_ble.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5406_ble.bean.item.CommandGroup;
import com.draradex.localmode.deye_5406_ble.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5406_ble.bean.item.RegisterEntity;
import com.draradex.localmode.deye_5406_ble.contract.IParamsContract;
import com.draradex.localmode.deye_5406_ble.util.HexConversionUtils;
import com.draradex.localmode.util.LocalBle;
import com.draradex.localmode.util.LoggerSocket;
import com.draradex.localmode.util.LocalCatalog;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the catalogs, reads a catalog's registers group by group over Bluetooth (AT+INVDATA with
 * Modbus 03) and writes an item (Modbus 10), answering through IParamsContract.IViewCallback.
 */
public class ParamsPresenter extends BasePres<IParamsContract.IViewCallback> {

    /**
     * Path handed to LocalCatalog.load, which parses it into a CatalogEntity array.
     */
    public static final String CATALOG_FILE = "local_deye_5406/params.json";

    public ParamsPresenter(Context context) {
        super(context);
    }

    public List<CatalogEntity> loadCatalogs() {
        // One language value goes to all three entity classes' static setters before the catalog
        // is parsed.
        String language = LocalCatalog.language(getContext());
        CatalogEntity.setLanguage(language);
        BaseItemEntity.setLanguage(language);
        OptionRangeEntity.setLanguage(language);
        // Arrays.asList wraps the parsed array in a fixed-size list; adding to or removing from it
        // throws UnsupportedOperationException.
        return Arrays.asList(LocalCatalog.load(getContext(), CATALOG_FILE, CatalogEntity[].class));
    }

    public void getCatalogList() {
        // With no view attached, the catalogs are not loaded at all.
        if (isAttach()) getViewCallback().onCatalogList(loadCatalogs());
    }

    public void getItemList(CatalogEntity catalog) {
        if (!isAttach() || catalog == null) return;
        getViewCallback().onListLoading(true);
        List<BaseItemEntity> items = catalog.getItems();
        // Each item's index is set to its position in the catalog, rewritten on every call.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setIndex(i);
        }
        getViewCallback().onListLoading(false);
        getViewCallback().onItemList(items);
    }

    public void getItemListValues(CatalogEntity catalog, List<BaseItemEntity> items) {
        if (!isAttach() || catalog == null || items == null) return;
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            // Registers are blanked, so a group that fails leaves its items with no old value to
            // show again.
            for (RegisterEntity register : item.getRegisters()) register.setValue("");
        }
        getViewCallback().onItemListLoading(items);
        getViewCallback().onRefreshable(false);
        getViewCallback().setChangeCategoryEnable(false);
        // Reading starts at group 0; the chain in readGroup ends the pass and lifts the locks set
        // just above.
        readGroup(catalog.getCommandGroups(), 0, items);
    }

    /**
     * Chains through callbacks so only one request is outstanding at a time: group n+1 is sent
     * from inside group n's onReply or onFailed. If the view detaches midway, the chain stops at
     * that point.
     */
    private void readGroup(List<CommandGroup> groups, int index, List<BaseItemEntity> items) {
        if (!isAttach()) return;
        // A null group list ends the pass at once, so a catalog without groups releases its items
        // without sending any request.
        if (groups == null || index >= groups.size()) {
            for (BaseItemEntity item : items) {
                // Items still loading here are ones no group covered, or whose values parsed to
                // nothing; they are released and redrawn without a value.
                if (item.isLoading()) {
                    item.setLoading(false);
                    getViewCallback().onRefreshItem(item);
                }
            }
            getViewCallback().onRefreshable(true);
            getViewCallback().setChangeCategoryEnable(true);
            return;
        }
        CommandGroup group = groups.get(index);
        // One command reads the group's whole range, startAddress through endAddress.
        SendOfReadCommand command = new SendOfReadCommand(group.getStartAddress(), group.getEndAddress());
        LocalBle.send(command.toString(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                // An invalid reply is skipped but still moves on to the next group, as onFailed
                // does, so one bad group does not stop the pass.
                if (ReplyOfReadCommand.isValidReplyCommand(reply)) {
                    // The group's start address in decimal is the base: reply word i belongs to
                    // address start + i. For example, start 0x0010 and a register at 0x0012 take
                    // values[2].
                    fillValues(items, HexConversionUtils.hexToDec_U16(group.getStartAddress()), new ReplyOfReadCommand(reply).getValue());
                }
                readGroup(groups, index + 1, items);
            }

            @Override
            public void onFailed() {
                readGroup(groups, index + 1, items);
            }
        });
    }

    private void fillValues(List<BaseItemEntity> items, int start, String[] values) {
        // A reply that yields no values changes nothing.
        if (values == null) return;
        for (BaseItemEntity item : items) {
            boolean touched = false;
            for (RegisterEntity register : item.getRegisters()) {
                // A register outside this reply's span gives an offset below 0 or past the end and
                // is left for another group. For example, start 16 with 4 values covers addresses
                // 16 to 19.
                int offset = HexConversionUtils.hexToDec_U16(register.getAddress()) - start;
                if (offset >= 0 && offset < values.length) {
                    register.setValue(values[offset]);
                    touched = true;
                }
            }
            // An item is parsed once per group that touched any of its registers. An item spanning
            // two groups is first parsed with some registers still blank, and it stays loading
            // only if that parse yields no view values.
            if (touched && isAttach()) {
                item.parsingValues();
                item.setLoading(item.getViewValues().isEmpty());
                // Only items that now have values are redrawn here; the rest wait for the end of
                // the pass.
                if (!item.isLoading()) getViewCallback().onRefreshItem(item);
            }
        }
    }

    public void showDialog(BaseItemEntity item) {
        if (!isAttach() || item == null) return;
        // Interaction codes map in pairs to the three dialogs; any other code opens nothing.
        switch (item.getInteraction()) {
            case 1:
            case 3:
                getViewCallback().onInputDialog(true, item);
                break;
            case 4:
            case 6:
                getViewCallback().onSingleChoiceDialog(true, item);
                break;
            case 10:
            case 12:
                getViewCallback().onTimePicker(true, item);
                break;
            default:
                break;
        }
    }

    public void write(BaseItemEntity item, String hexValue) {
        if (!isAttach()) return;
        // An empty hex value is refused before anything is sent, and the write-loading state is
        // never shown.
        if (TextUtils.isEmpty(hexValue)) {
            getViewCallback().onWriteFailed("Invalid value");
            return;
        }
        List<RegisterEntity> registers = item.getRegisters();
        // The write span runs from the first to the last register in list order. An item with no
        // registers throws IndexOutOfBoundsException here.
        String start = registers.get(0).getAddress();
        String end = registers.get(registers.size() - 1).getAddress();
        // Four hex digits per 16-bit register: two registers need 8 digits, so "1F4" is passed to
        // hexFill with width 8. A value that is long enough is sent unchanged.
        int digits = registers.size() * 4;
        String value = hexValue.length() < digits ? HexConversionUtils.hexFill(hexValue, digits) : hexValue;
        getViewCallback().onWriteLoading(true, item);
        LocalBle.send(new SendOfWriteCommand(start, end, value).toString(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                // A reply that arrives after the view detached is dropped without any callback.
                if (!isAttach()) return;
                getViewCallback().onWriteLoading(false, item);
                if (ReplyOfWriteCommand.isValidReplyCommand(reply)) {
                    getViewCallback().onWriteSuccess();
                } else {
                    // The raw reply text is included in the failure tip.
                    getViewCallback().onWriteFailed("Write failed: " + reply);
                }
            }

            @Override
            public void onFailed() {
                if (!isAttach()) return;
                getViewCallback().onWriteLoading(false, item);
                getViewCallback().onWriteFailed("No reply from the device");
            }
        });
    }
}
