/*
 * Holds a start and an end address that cannot change once built: Builder takes both in its
 * constructor and build copies them into a new Register.
 */
package com.draradex.sdrlocalmode.model;

public class Register {
    private int startAddress;
    private int endAddress;

    private Register(Builder builder) {
        this.startAddress = builder.startAddress;
        this.endAddress = builder.endAddress;
    }

    public int getEndAddress() {
        return endAddress;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public static class Builder {
        private int startAddress;
        private int endAddress;

        /**
         * Both ends are stored as given; nothing checks that start is below end.
         */
        public Builder(int startAddress, int endAddress) {
            this.startAddress = startAddress;
            this.endAddress = endAddress;
        }

        public Register build() {
            return new Register(this);
        }
    }
}
