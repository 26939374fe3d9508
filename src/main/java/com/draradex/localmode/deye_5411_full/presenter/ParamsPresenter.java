/*
 * Parses the parameter catalogs from a JSON asset in the current language and turns user actions
 * into view callbacks. A catalog read walks its command groups one at a time. Each group sends one
 * request and waits for its reply or failure before the next group starts. Reply words are copied
 * into every item register whose address falls inside that group's range. A write pads the new hex
 * value to the item's register span and reports loading, success or failure. The static deviceSN
 * is shared by every instance and goes into each frame, so it must be set before reads or writes
 * start.
 */
package com.draradex.localmode.deye_5411_full.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiReplyOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfReadCommand;
import com.draradex.localmode.deye_5411_full.bean.command.wifi.WifiSendOfWriteCommand;
import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CatalogEntity;
import com.draradex.localmode.deye_5411_full.bean.item.CommandGroup;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.deye_5411_full.bean.item.RegisterEntity;
import com.draradex.localmode.deye_5411_full.bean.item.SellingModeTimeItem;
import com.draradex.localmode.deye_5411_full.contract.IParamsContract;
import com.draradex.localmode.deye_5411_full.task.TestService;
import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;
import com.draradex.localmode.util.LoggerSocket;
import com.draradex.localmode.util.LocalCatalog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the catalogs, reads a catalog's registers group by group over Wi-Fi (logger frames with
 * Modbus 03 to TestService's address) and writes an item (Modbus 10), answering through
 * IParamsContract.IViewCallback.
 */
public class ParamsPresenter extends BasePres<IParamsContract.IViewCallback> {

    /**
     * Asset path handed to LocalCatalog.read; loadCatalogs re-reads and re-parses it on each call.
     */
    public static final String CATALOG_FILE = "local_deye_5411/params.json";

    /** The logger's serial number, put into every frame. */
    public static String deviceSN = "0";

    public ParamsPresenter(Context context) {
        super(context);
    }

    public List<CatalogEntity> loadCatalogs() {
        // The language is set statically on the three entity classes before parsing, so it applies
        // to every catalog and item of this process, not only to this result.
        String language = LocalCatalog.language(getContext());
        CatalogEntity.setLanguage(language);
        BaseItemEntity.setLanguage(language);
        OptionRangeEntity.setLanguage(language);
        // Time items kept in one register are selling-mode time points (HH:mm).
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemEntity.class, (JsonDeserializer<BaseItemEntity>) (json, type, context) -> {
            // Every item in the JSON must have an integer "interaction" and a "registers" array; a
            // missing one throws here and fails the whole parse.
            JsonObject item = json.getAsJsonObject();
            boolean sellingModeTime = SellingModeTimeItem.isSellingModeTime(item.get("interaction").getAsInt(),
                    item.getAsJsonArray("registers").size());
            // A plain Gson is used for the item itself; deserializing through this adapter's own
            // Gson would call the adapter again for the same BaseItemEntity type.
            return new Gson().fromJson(item, sellingModeTime ? SellingModeTimeItem.class : BaseItemEntity.class);
        }).create();
        // Arrays.asList returns a fixed-size list backed by the parsed array, so callers can
        // replace elements but not add or remove them.
        return Arrays.asList(gson.fromJson(LocalCatalog.read(getContext(), CATALOG_FILE), CatalogEntity[].class));
    }

    public void getCatalogList() {
        // Nothing is parsed or delivered when no view is attached.
        if (isAttach()) getViewCallback().onCatalogList(loadCatalogs());
    }

    public void getItemList(CatalogEntity catalog) {
        if (!isAttach() || catalog == null) return;
        getViewCallback().showLoading(true);
        List<BaseItemEntity> items = catalog.getItems();
        // Each item's index is reset to its position in this catalog list, so it matches the row
        // position the view gets in onItemList.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setIndex(i);
        }
        getViewCallback().showLoading(false);
        getViewCallback().onItemList(items);
    }

    public void getItemListValues(CatalogEntity catalog, List<BaseItemEntity> items) {
        // Values are cleared first so that items which receive nothing in this pass show as
        // loading, not as stale numbers.
        if (!isAttach() || catalog == null || items == null) return;
        for (BaseItemEntity item : items) {
            item.setLoading(true);
            for (RegisterEntity register : item.getRegisters()) register.setValue("");
        }
        getViewCallback().onItemListLoading(items);
        // Refresh and category switching stay off until readGroup reaches its end case, which
        // re-enables both.
        getViewCallback().onRefreshable(false);
        getViewCallback().setChangeCategoryEnable(false);
        readGroup(catalog.getCommandGroups(), 0, items);
    }

    private void readGroup(List<CommandGroup> groups, int index, List<BaseItemEntity> items) {
        // If the view detaches mid-chain, no further groups are sent and the controls are not
        // re-enabled.
        if (!isAttach()) return;
        // End of the chain, also reached at once when the catalog has no groups. Items still
        // loading got no usable value, so they are marked done and refreshed; their rows then show
        // whatever getViewValues holds.
        if (groups == null || index >= groups.size()) {
            for (BaseItemEntity item : items) {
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
        // The start is parsed once so fillValues can turn each register address into an index into
        // this group's reply words.
        int start = HexConversionUtils.hexToDec_U16(group.getStartAddress());
        WifiSendOfReadCommand command = new WifiSendOfReadCommand(deviceSN, group.getStartAddress(), group.getEndAddress());
        send(command.toString(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                // An invalid reply is skipped, but the chain still moves on, so one bad group does
                // not stop the others.
                if (LoggerSocket.isValidReply(reply, "03")) {
                    fillValues(items, start, new WifiReplyOfReadCommand(reply).getValues());
                }
                // The next group is sent only from inside this callback, so at most one request of
                // a read pass is outstanding at a time.
                readGroup(groups, index + 1, items);
            }

            @Override
            public void onFailed() {
                // A failed group leaves its items loading; the end case of the chain clears them.
                readGroup(groups, index + 1, items);
            }
        });
    }

    private void fillValues(List<BaseItemEntity> items, int start, String[] values) {
        // A null value array changes nothing; the caller still moves to the next group.
        if (values == null) return;
        for (BaseItemEntity item : items) {
            boolean touched = false;
            for (RegisterEntity register : item.getRegisters()) {
                // Example: group start 0100 (256) and register 0102 (258) give offset 2, so the
                // register takes values[2]; addresses outside the reply give offsets out of range
                // and are left alone.
                int offset = HexConversionUtils.hexToDec_U16(register.getAddress()) - start;
                if (offset >= 0 && offset < values.length) {
                    register.setValue(values[offset]);
                    touched = true;
                }
            }
            // An item is re-parsed only if this group filled at least one of its registers.
            if (touched && isAttach()) {
                item.parsingValues();
                // An item whose parsing yields no view values stays loading, so a later group or
                // the end case can still refresh it.
                item.setLoading(item.getViewValues().isEmpty());
                if (!item.isLoading()) getViewCallback().onRefreshItem(item);
            }
        }
    }

    public void showDialog(BaseItemEntity item) {
        if (!isAttach() || item == null) return;
        // Interaction codes 1 and 3 open text input, 4 and 6 a single choice, 10 and 12 a time
        // picker; any other code opens nothing.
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

    /**
     * An empty value is refused before any frame is built. The item must have at least one
     * register, since the first and last register addresses give the write range.
     */
    public void setValue(BaseItemEntity item, String hexValue) {
        if (!isAttach()) return;
        if (TextUtils.isEmpty(hexValue)) {
            getViewCallback().onWriteFailed("Invalid value");
            return;
        }
        List<RegisterEntity> registers = item.getRegisters();
        String start = registers.get(0).getAddress();
        String end = registers.get(registers.size() - 1).getAddress();
        // Each register holds four hex digits. Example: two registers give 8 digits, so a shorter
        // value such as 1F is widened by hexFill to 8 digits; a value of that length or longer is
        // passed unchanged.
        int digits = registers.size() * 4;
        String value = hexValue.length() < digits ? HexConversionUtils.hexFill(hexValue, digits) : hexValue;
        getViewCallback().onWriteLoading(true, item);
        send(new WifiSendOfWriteCommand(deviceSN, start, end, value).toString(), new LoggerSocket.Callback() {
            @Override
            public void onReply(String reply) {
                if (!isAttach()) return;
                getViewCallback().onWriteLoading(false, item);
                // A reply counts as a success only if LoggerSocket accepts it for function 10;
                // otherwise the raw reply text goes into the failure message.
                if (LoggerSocket.isValidReply(reply, "10")) {
                    getViewCallback().onWriteSuccess();
                } else {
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

    /**
     * The target is read from TestService on every send, so a change to its address applies to the
     * next frame; the hex frame text is turned into bytes before sending.
     */
    private static void send(String frame, LoggerSocket.Callback callback) {
        TestService service = TestService.getInstance();
        LoggerSocket.send(service.getServiceIp(), service.getServicePort(), HexConversionUtils.hexToBytes(frame), callback);
    }
}
