/*
 * Holds a parameter's title, its registers and its value info, with no Parcel support. The list
 * and value info start empty so loaders can fill them in place, and setters can replace either
 * one.
 */
package com.draradex.localmodelibrary2.bean.item;

import com.draradex.localmodelibrary2.bean.item.value.Register;
import com.draradex.localmodelibrary2.bean.item.value.ValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One parameter: its title, the registers it spans (in address order) and how its value is shown.
 */
public class Item {

    private String title;

    private List<Register> registers = new ArrayList<>();

    private ValueInfo valueInfo = new ValueInfo();

    public Item(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    public ValueInfo getValueInfo() {
        return valueInfo;
    }

    public void setRegisters(List<Register> registers) {
        this.registers = registers;
    }

    public void setValueInfo(ValueInfo valueInfo) {
        this.valueInfo = valueInfo;
    }
}
