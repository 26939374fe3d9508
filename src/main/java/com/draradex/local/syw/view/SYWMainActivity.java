/*
 * Loads the directory tree from a JSON asset, shows directories in a horizontal list and the
 * chosen directory's items below, and reads those items from the device through ItemModel.
 * Directory taps are blocked from the start of a read until onComplete or onError, so only one
 * read runs at a time. Item taps open a dialog chosen by interaction type; a confirmed value, or a
 * switch toggle, goes through write, which marks the item as loading. ItemModel answers through
 * the Callback methods, which redraw the list and close or unblock dialogs.
 */
package com.draradex.local.syw.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.base.view.adapter.DirectoryListAdapter;
import com.draradex.local.syw.base.view.adapter.ItemListAdapter;
import com.draradex.local.syw.base.view.adapter.OnItemClickListener;
import com.draradex.local.syw.base.view.widget.MultipleChoiceDialog;
import com.draradex.local.syw.c802.R;
import com.draradex.local.syw.model.ItemModel;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The C802 device screen: directories on top, their items below (read from the device when a directory is
 * chosen); writable items open an input, single- or multiple-choice dialog, switches write at once. Extra
 * "device": the logger SN (decimal).
 */
public class SYWMainActivity extends AppCompatActivity implements OnItemClickListener, ItemModel.Callback {
    /**
     * Logger SN as decimal text from the "device" extra; it is only parsed when a command is
     * built.
     */
    private String mDevice;
    private List<BaseItem> mDirectories = new ArrayList<>();
    private DirectoryListAdapter mDirectoryAdapter;
    private ItemListAdapter mItemAdapter;
    private ItemModel mModel;
    /**
     * The last dialogs opened are kept so onWritten and onError can close them or stop their
     * spinner.
     */
    private InputDialog mInputDialog;
    private MultipleChoiceDialog mMultipleChoiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.localmode_syw_c802_main_activity);
        mDevice = getIntent().getStringExtra("device");
        ((TextView) findViewById(R.id.tvTitle)).setText(mDevice);
        mModel = new ItemModel(this, this);
        // Any failure to open or parse the asset leaves an empty list, so no directory is selected
        // and nothing is read.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("local/syw_c802/items.json"), "UTF-8")) {
            mDirectories = new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, BaseItem[].class)));
        } catch (Exception e) {
            mDirectories = new ArrayList<>();
        }

        RecyclerView rvDirectories = findViewById(R.id.rvDirectories);
        rvDirectories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDirectoryAdapter = new DirectoryListAdapter(this);
        mDirectoryAdapter.setDirectoryList(mDirectories);
        mDirectoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectDirectory(position);
            }

            // Directories have no switches, so state changes from that list are ignored.
            @Override
            public void onChangeState(boolean on, int position) {
            }
        });
        rvDirectories.setAdapter(mDirectoryAdapter);

        RecyclerView rvItems = findViewById(R.id.rvItems);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        mItemAdapter = new ItemListAdapter(this);
        mItemAdapter.setItemChangeable(true);
        mItemAdapter.setOnItemClickListener(this);
        rvItems.setAdapter(mItemAdapter);
        if (!mDirectories.isEmpty()) {
            // The first directory is read as soon as the screen opens.
            selectDirectory(0);
        }
    }

    public List<BaseItem> getDirectories() {
        return mDirectories;
    }

    /**
     * Marks the directory's items as loading, shows them, blocks directory taps and starts the
     * read; the items are the same objects the reply handler fills in.
     */
    private void selectDirectory(int position) {
        mDirectoryAdapter.setSelectIndex(position);
        List<BaseItem> items = mDirectories.get(position).getItems();
        for (BaseItem item : items) {
            item.setLoading(true);
        }
        mItemAdapter.setItemList(items);
        // Stays off until onComplete runs, which onError also calls.
        mDirectoryAdapter.setItemClickable(false);
        try {
            mModel.read(mDevice, items);
        } catch (NumberFormatException e) {
            onError(getString(R.string.localmode_syw_c802_bad_sn));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) {
            return;
        }
        final BaseItem item = mItemAdapter.getItemList().get(position);
        if (!item.isWritable()) {
            return;
        }
        // Interaction types that are multiples of 10 are reduced by their absolute value: 20 gives
        // 2, -30 gives 3, while 1 stays 1; 0 and any other result fall to default and open
        // nothing.
        switch (Math.abs(item.getInteractionType()) % 10 == 0 ? Math.abs(item.getInteractionType()) / 10 : item.getInteractionType()) {
            case 1:
                // Prefilled with the first shown value, or empty when there is none; if the text
                // cannot be turned into hex a toast is shown and the dialog stays open.
                mInputDialog = new InputDialog().set(item.getTitle(), item.getValues().isEmpty() ? "" : item.getValues().get(0), text -> {
                    String hex = item.getInputHexValue(text);
                    if (hex == null) {
                        Toast.makeText(this, R.string.localmode_syw_c802_not_a_number, Toast.LENGTH_SHORT).show();
                    } else {
                        write(item, hex);
                    }
                });
                mInputDialog.singletonShow(getSupportFragmentManager());
                break;
            case 2: {
                String[] titles = new String[item.getOptions().size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = item.getOptions().valueAt(i);
                }
                List<Integer> selected = item.getSelectedPositions();
                new AlertDialog.Builder(this).setTitle(item.getTitle())
                        .setSingleChoiceItems(titles, selected.isEmpty() ? -1 : selected.get(0), (dialog, which) -> {
                            dialog.dismiss();
                            write(item, item.getChoiceHexValue(which));
                        }).setNegativeButton(android.R.string.cancel, null).show();
                break;
            }
            case 3:
                mMultipleChoiceDialog = new MultipleChoiceDialog(this, item.getOptions());
                mMultipleChoiceDialog.setTitle(item.getTitle());
                mMultipleChoiceDialog.setSelectIndexs(item.getSelectedPositions());
                mMultipleChoiceDialog.setNegative(null, null);
                // The spinner stays until onWritten closes the dialog or onError stops it; a null
                // selection is sent as an empty list.
                mMultipleChoiceDialog.setPositive(null, selectIndexs -> {
                    mMultipleChoiceDialog.showLoading(true);
                    write(item, item.getBitsHexValue(selectIndexs == null ? new ArrayList<>() : selectIndexs));
                });
                mMultipleChoiceDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChangeState(boolean on, int position) {
        // Only writable items are written; for others the toggle is not sent.
        if (position >= 0 && mItemAdapter.getItemList().get(position).isWritable()) {
            BaseItem item = mItemAdapter.getItemList().get(position);
            write(item, item.getSwitchHexValue(on));
        }
    }

    /**
     * The loading mark is set before sending so the row shows busy until onWritten or onError.
     */
    private void write(BaseItem item, String hex) {
        item.setLoading(true);
        mItemAdapter.notifyDataSetChanged();
        mModel.write(mDevice, item, hex);
    }

    @Override
    public void onItems(List<BaseItem> items) {
        // Only a redraw is done; the list passed in is not used.
        mItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {
        // Clears the loading mark on every shown item, including one whose write is pending.
        for (BaseItem item : mItemAdapter.getItemList()) {
            item.setLoading(false);
        }
        mDirectoryAdapter.setItemClickable(true);
        mItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWritten(BaseItem item) {
        item.setLoading(false);
        mItemAdapter.notifyDataSetChanged();
        // Both dialogs are closed if set, since which one led to the write is not tracked.
        if (mInputDialog != null) {
            mInputDialog.singletonDismiss();
        }
        if (mMultipleChoiceDialog != null) {
            mMultipleChoiceDialog.dismiss();
        }
        Toast.makeText(this, R.string.localmode_syw_c802_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        if (mMultipleChoiceDialog != null) {
            mMultipleChoiceDialog.showLoading(false);
        }
        // Reuses onComplete to clear the loading marks and re-enable the directories after a
        // failed read or write.
        onComplete();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
