/*
 * Robolectric tests run the invt models against a DeviceStandIn reached through the static host
 * and port in DeviceAddress. Each model is built fresh and calls back through its contract
 * interface. Every callback writes into the shared result field, which may hold a String, an
 * Integer or a Status, so each step clears result first and waits for it to become non-null. One
 * test reads a version made from two registers, a date and time, and an option value missing from
 * its map; the other writes a value and reads a precondition.
 */
package com.draradex.localmode.invt;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.localmode.invt.bean.Item;
import com.draradex.localmode.invt.bean.Register;
import com.draradex.localmode.invt.bean.Status;
import com.draradex.localmode.invt.model.PreconditionModel;
import com.draradex.localmode.invt.model.ReadItemValueModel;
import com.draradex.localmode.invt.model.WriteItemValueModel;
import com.draradex.localmode.invt.presenter.precondition.PreconditionContract;
import com.draradex.localmode.invt.presenter.read.ReadItemValueContract;
import com.draradex.localmode.invt.presenter.write.WriteItemValueContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InvtModelsTest {

    private static final String SN = "2712345678";
    private DeviceStandIn device;
    private String host;
    private int port;
    /**
     * Declared as Object because callbacks store a view value, a Status or a boxed int, and
     * assertEquals then compares across those types.
     */
    private Object result;

    private final ReadItemValueContract.IReadItemValueModel readCallback = new ReadItemValueContract.IReadItemValueModel() {
        @Override
        public void getItemValueSuccess(Item item) {
            result = item.getViewValue();
        }

        @Override
        public void getItemValueError(Status status) {
            result = status;
        }
    };

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        // The previous static host and port are kept here so that tearDown can put them back.
        host = DeviceAddress.host;
        port = DeviceAddress.tcpPort;
        DeviceAddress.host = device.host();
        DeviceAddress.tcpPort = device.tcpPort();
    }

    @After
    public void tearDown() {
        DeviceAddress.host = host;
        DeviceAddress.tcpPort = port;
        device.stop();
    }

    /**
     * Builds a new ReadItemValueModel on each call, so repeated reads share no model state; the
     * result is the view value or the Status.
     */
    private Object read(Item item) {
        result = null;
        new ReadItemValueModel(RuntimeEnvironment.getApplication(), readCallback).getValue(SN, item);
        await(() -> result != null);
        return result;
    }

    /** Version from 0x1216 and 0x1062, read twice with fresh models; time; option fallback. */
    @Test
    public void readsVersionChainTimeAndOptions() {
        // Expected as V1.02.03: the two bytes of 0x1216 give 01 and 02, and 0x1062 gives 03, even
        // though the item names only 0x1216.
        device.setRegister(0x1216, 0x0102);
        device.setRegister(0x1062, 0x0003);
        device.setRegisters(0x1500, 0x180C, 0x1F00, 0x173B, 0x3A00);
        Item version = new Item.Builder().valueType(0).register(new Register(0x1216, 0x1216)).build();
        assertEquals("V1.02.03", read(version));
        // The second read goes through a new model and must give the same text.
        assertEquals("V1.02.03", read(version));
        Item time = new Item.Builder().valueType(2).register(new Register(0x1500, 0x1503)).build();
        // 0x180C 0x1F00 0x173B 0x3A00 read byte by byte give 24, 12, 31, 0, 23, 59, 58 and 0,
        // which matches 2024-12-31, a tab, then 23:59:58.
        assertEquals("2024-12-31\t23:59:58", read(time));
        SparseArray<String> options = new SparseArray<>();
        options.put(1, "Start");
        device.setRegister(0x1401, 7);
        Item action = new Item.Builder().valueType(1).options(options).register(new Register(0x1401, 0x1401)).build();
        // The map names only the value 1, so the 7 in 0x1401 falls back to No action.
        assertEquals("No action", read(action));
    }

    /** A write (10) reaches the register; the precondition reads back as a number. */
    @Test
    public void writesOneValueAndReadsThePrecondition() {
        // Writes 03E8, which is 1000, to the single register 0x1300 and reports ok or the Status.
        new WriteItemValueModel(RuntimeEnvironment.getApplication(), new WriteItemValueContract.IWriteItemValueModel() {
            @Override
            public void setItemValueSuccess() {
                result = "ok";
            }

            @Override
            public void setItemValueError(Status status) {
                result = status;
            }
        }).writeValue(SN, 0x1300, 0x1300, "03E8");
        await(() -> result != null);
        assertEquals("ok", result);
        assertEquals(1000, device.getRegister(0x1300));

        result = null;
        device.setRegister(0x1400, 2);
        new PreconditionModel().getValue(SN, new Register(0x1400, 0x1400), new PreconditionContract.IPreconditionModel() {
            @Override
            public void getPreconditionValueSuccess(int value) {
                result = value;
            }

            @Override
            public void getPreconditionValueError() {
                result = "error";
            }
        });
        await(() -> result != null);
        // The precondition callback passes an int, which is autoboxed into result, so 2 compares
        // equal to it.
        assertEquals(2, result);
    }
}
