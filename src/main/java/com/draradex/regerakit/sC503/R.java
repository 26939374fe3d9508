package com.draradex.regerakit.sC503;

public final class R {
  private R() {
  }
}
