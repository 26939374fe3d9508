/*
 * Replacement for the BR of databinding's baseAdapters library, not the real one.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
