/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.basecomponent.fragment;

import androidx.fragment.app.Fragment;

public class AbstractFragment<A> extends Fragment {

    public void onUpdate() {
    }
}
