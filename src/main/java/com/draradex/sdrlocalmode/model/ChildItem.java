/*
 * Holds one settable entry: its index, title, interaction value, register span and display value,
 * plus status and UI state flags. Callers fill the fixed parts through Builder and call build,
 * which copies them into a new ChildItem. The status, changed and loading fields are not taken
 * from the builder and change later only through their setters.
 */
package com.draradex.sdrlocalmode.model;

public class ChildItem {
    private int index;
    private int interaction;
    private boolean changed;
    private boolean loading;
    private Status status;
    private String title;
    private Register register;
    private ViewValue viewValue;

    /**
     * Copies only the five builder fields, so a fresh item starts with status null and with
     * changed and loading false until their setters run.
     */
    private ChildItem(Builder builder) {
        this.index = builder.index;
        this.title = builder.title;
        this.interaction = builder.interaction;
        this.register = builder.register;
        this.viewValue = builder.viewValue;
    }

    public int getIndex() {
        return index;
    }

    public int getInteraction() {
        return interaction;
    }

    public Register getRegister() {
        return register;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public ViewValue getViewValue() {
        return viewValue;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Each setter stores its value and returns this builder, so calls chain; any field left unset
     * reaches the item as 0 or null.
     */
    public static class Builder {
        private int index;
        private int interaction;
        private String title;
        private Register register;
        private ViewValue viewValue;

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder interaction(int interaction) {
            this.interaction = interaction;
            return this;
        }

        public Builder register(Register register) {
            this.register = register;
            return this;
        }

        public Builder viewValue(ViewValue viewValue) {
            this.viewValue = viewValue;
            return this;
        }

        public ChildItem build() {
            return new ChildItem(this);
        }
    }
}
