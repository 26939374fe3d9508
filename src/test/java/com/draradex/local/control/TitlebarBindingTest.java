/*
 * Checks that the title bar binding shows the child title only while showChildTitle is true, and
 * sets it to GONE when the flag is false.
 */
package com.draradex.local.control;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.draradex.local.control.lib_common.databinding.LocalControlLayoutTitlebarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitlebarBindingTest {

    @Test
    public void childTitleFollowsTheBoundFlag() {
        LocalControlLayoutTitlebarBinding binding = LocalControlLayoutTitlebarBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        binding.setShowChildTitle(false);
        // Data binding applies set values lazily; executePendingBindings applies them now, so the
        // visibility can be read straight away.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.tvChildTitle.getVisibility());
        binding.setShowChildTitle(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.tvChildTitle.getVisibility());
    }
}
