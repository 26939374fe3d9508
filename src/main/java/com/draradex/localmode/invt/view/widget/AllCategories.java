/*
 * Shows a full-screen popup with a grid of directories. Tapping a grid item closes the popup and
 * then passes the click to the listener set through setOnItemClickListener, while tapping the
 * tvAll text or the main layout only closes it. The constructor builds the view in initWidget
 * before initPopWindow makes it the content, so that order matters. show() casts mContext to
 * Activity, so the popup must be created with an Activity context.
 */
package com.draradex.localmode.invt.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.localmode.invt.R;
import com.draradex.localmode.invt.bean.Directory;
import com.draradex.localmode.invt.view.adapter.DirectoryGridAdapter;

import java.util.List;

public class AllCategories extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private List<Directory> directoryList;
    private View mView;
    private DirectoryGridAdapter directoryGridAdapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public AllCategories(Context context, List<Directory> directoryList) {
        super(context);
        mContext = context;
        this.directoryList = directoryList;
        // initPopWindow reads mView, so the view must be inflated first; if the inflater service
        // is missing, initWidget returns early and mView stays null.
        initWidget();
        initPopWindow();
    }

    private void initWidget() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        mView = inflater.inflate(R.layout.invt_widget_all_categories, null);
        LinearLayout layoutMain = (LinearLayout) mView.findViewById(R.id.layoutMain);
        // layoutMain fills the popup, so a tap on any empty area outside the grid reaches onClick
        // and closes the popup.
        layoutMain.setOnClickListener(this);
        TextView tvAll = (TextView) mView.findViewById(R.id.tvAll);
        tvAll.setOnClickListener(this);
        GridView gvLabels = (GridView) mView.findViewById(R.id.gvLabels);
        directoryGridAdapter = new DirectoryGridAdapter(mContext, directoryList);
        gvLabels.setAdapter(directoryGridAdapter);
        gvLabels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first and the click is then forwarded with the same parent,
                // view, position and id; if no listener is set, an item tap only closes the popup.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private void initPopWindow() {
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background drawable together with outside-touchable lets PopupWindow close on
        // touches outside its content.
        setBackgroundDrawable(new ColorDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void setBackgroundAlpha(float alpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    public void setSelectIndex(int selectIndex) {
        // The adapter is updated and redrawn only when the index changes, so setting the current
        // index again does nothing.
        if (selectIndex != directoryGridAdapter.getSelectIndex()) {
            directoryGridAdapter.setSelectIndex(selectIndex);
            directoryGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAll || id == R.id.layoutMain) {
            dismiss();
        }
    }

    public void show() {
        // The popup is anchored to the activity's decor view at the top centre with zero offsets,
        // and the cast throws ClassCastException if mContext is not an Activity.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // The listener is read when an item is clicked, so it can be set or replaced at any time
        // after construction.
        this.onItemClickListener = onItemClickListener;
    }
}
