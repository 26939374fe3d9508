/*
 * Builds the frame that device screens share: a back button, a tab bar filled from the subclass's
 * getFunctionTabs, and a content area that shows the selected tab's fragment. onCreate sets the
 * layout, lets the subclass read its intent, and only then builds the tab bar, so getFunctionTabs
 * can use what getIntentData stored.
 */
package com.draradex.local.east_8306.base.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.local.east_8306.R;
import com.draradex.local.east_8306.base.bean.FunctionTab;
import com.draradex.local.east_8306.base.view.adapter.FunctionTabAdapter;
import com.draradex.local.east_8306.base.view.adapter.OnItemClickListener;

import java.util.List;

/**
 * A device screen: title bar (tvParentTitle, tvChildTitle), the content of the selected function tab, and the tab
 * bar below. Subclasses give the tabs; the first one is shown at start.
 */
public abstract class LocalMainActivity extends AppCompatActivity implements OnItemClickListener {
    private FunctionTabAdapter mTabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_east_activity_main);
        // Must run before initWidget, which calls getFunctionTabs.
        getIntentData();
        initWidget();
    }

    protected void getIntentData() {
    }

    protected void initWidget() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        List<FunctionTab> tabs = getFunctionTabs();
        RecyclerView rvTabs = findViewById(R.id.rvTabs);
        // One column per tab keeps every tab on one row; the span is at least 1 because
        // GridLayoutManager rejects a span count below 1.
        rvTabs.setLayoutManager(new GridLayoutManager(this, Math.max(tabs.size(), 1)));
        mTabAdapter = new FunctionTabAdapter();
        mTabAdapter.setFunctionTabs(tabs);
        mTabAdapter.setOnItemClickListener(this);
        rvTabs.setAdapter(mTabAdapter);
        if (!tabs.isEmpty()) {
            onItemClick(rvTabs, 0);
        }
    }

    protected abstract List<FunctionTab> getFunctionTabs();

    /** Selects the tab and shows its fragment. */
    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) {
            return;
        }
        mTabAdapter.setSelectedIndex(position);
        FunctionTab tab = mTabAdapter.getFunctionTabs().get(position);
        // commitNow replaces the content synchronously, so the new fragment is in place when
        // onItemClick returns; its tag is "tab" followed by the tab id.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, tab.getContentView(), "tab" + tab.getId())
                .commitNow();
    }
}
