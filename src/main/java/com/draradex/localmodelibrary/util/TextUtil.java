/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibrary.util;

import com.draradex.localmode.util.LocalCodec;

public final class TextUtil extends LocalCodec {
}
