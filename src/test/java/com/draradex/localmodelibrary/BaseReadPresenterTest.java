/*
 * Robolectric tests cover three localmodelibrary pieces: BaseReadPresenter matching register
 * replies to items, ValueInfo ranges passing through a Parcel, and the size limit on
 * DebugLogHelper's send log. The nested Presenter subclass supplies an empty send group and
 * exposes the protected getItemGroup, so the tests can feed in replies directly.
 */
package com.draradex.localmodelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.SparseArray;

import com.draradex.localmodelibrary.bean.item.Item;
import com.draradex.localmodelibrary.bean.item.range.OptionRange;
import com.draradex.localmodelibrary.bean.item.range.Range;
import com.draradex.localmodelibrary.bean.item.value.Register;
import com.draradex.localmodelibrary.bean.item.value.ValueInfo;
import com.draradex.localmodelibrary.help.DebugLogHelper;
import com.draradex.localmodelibrary.presenter.read.BaseReadPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseReadPresenterTest {

    static class Presenter extends BaseReadPresenter<Object, Object> {
        @Override
        protected List<Object> getSendOrderGroup() {
            return Collections.emptyList();
        }

        /**
         * Hands getItemGroup a reply that starts at address, covers quantity registers and carries
         * these hex words; it returns the items that this reply completes.
         */
        List<Item> group(int address, int quantity, String... values) {
            return getItemGroup(address, quantity, values);
        }
    }

    @Test
    public void itemSpanningTwoRepliesIsCompletedByTheSecond() {
        Item item = new Item("Energy");
        item.getRegisters().addAll(Arrays.asList(new Register(100), new Register(101)));
        item.getValueInfo().setInteractionType(1);
        item.getValueInfo().setParserRule(3);
        Presenter presenter = new Presenter();
        presenter.setItemList(Collections.singletonList(item));

        // The first reply covers 99 and 100, which gives register 100 the word 0002 but leaves 101
        // unset, so the item is not complete yet.
        assertTrue(presenter.group(99, 2, "0000", "0002").isEmpty());
        // The second reply covers 101 and 102, filling 101 with 0003 and completing the item.
        assertEquals(Collections.singletonList(item), presenter.group(101, 2, "0003", "0000"));
        // 0002 is the high word and 0003 the low word: 2 × 65536 + 3 = 131075.
        assertEquals("131075", presenter.getNormalViewValue(item));
    }

    @Test
    public void rangesSurviveAParcelAndTheSendLogKeepsItsLimit() {
        ValueInfo info = new ValueInfo();
        SparseArray<String> options = new SparseArray<>();
        options.put(5, "On");
        info.setRanges(Collections.<Range>singletonList(new OptionRange(options)));
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before createFromParcel reads it back.
        parcel.setDataPosition(0);
        assertEquals("On", ((OptionRange) ValueInfo.CREATOR.createFromParcel(parcel).getRanges().get(0)).getOptions().get(5));

        // DebugLogHelper is a singleton, so the log is cleared first and entries from other tests
        // are not counted.
        DebugLogHelper log = DebugLogHelper.getInstance();
        log.clearDebugLog();
        log.setLogMaxSize(10);
        for (int i = 0; i < 15; i++) {
            log.insertSendLogItem("01030000000185CA");
        }
        // There are 15 inserts against a limit of 10, and the check lets the list hold at most one
        // entry over the limit.
        assertTrue(log.getDebugLogItemList().size() <= 11);
    }
}
