package com.draradex.reactnative.flowdiagram;

public final class R {
    private R() {
    }
}
