/*
 * A full-screen popup that shows a grid of labels built from a string array, plus an "all" entry
 * and a root layout that both close it. The constructor inflates the layout and wires listeners in
 * initWidget, then initPopWindow sets that view as content and configures size, focus and
 * background, so the two calls must stay in this order. A tap on a grid item dismisses the popup
 * and then forwards the click to the listener given to setOnItemClickListener. setSelectIndex
 * changes which label the adapter highlights, and show() anchors on the host activity's decor
 * view, so the context must be an Activity.
 */
package com.draradex.sdrlocalmode.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.sdrlocalmode.R;
import com.draradex.sdrlocalmode.view.adapter.LabelGridAdapter;

public class CustomPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mView;

    private Context mContext;

    private LabelGridAdapter labelAdapter;

    private String[] labels;

    private AdapterView.OnItemClickListener onItemClickListener;

    public CustomPopupWindow(Context context, String[] labels) {
        super(context);

        this.mContext = context;
        this.labels = labels;

        initWidget();
        initPopWindow();
    }

    private void initWidget() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the method returns early, leaving mView and labelAdapter unset.
        if (inflater == null) return;

        mView = inflater.inflate(R.layout.sdr_popupwindow_label, null, false);

        LinearLayout layoutMain = (LinearLayout) mView.findViewById(R.id.layoutMain);
        // The root layout also listens for clicks, so a tap on the area around the grid closes the
        // popup through onClick.
        layoutMain.setOnClickListener(this);

        TextView tvAll = (TextView) mView.findViewById(R.id.tvAll);
        tvAll.setOnClickListener(this);

        GridView gvLabels = (GridView) mView.findViewById(R.id.gvLabels);

        labelAdapter = new LabelGridAdapter(mContext, labels);
        gvLabels.setAdapter(labelAdapter);

        gvLabels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Dismisses before forwarding, so the popup closes on every item tap whether or
                // not a listener has been set.
                dismiss();

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private void initPopWindow() {
        // 设置PopUpWindow的View
        this.setContentView(mView);

        // 设置PopupWindow的宽和高
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and layoutMain
        // receives taps outside the grid.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置PopupWindow可获得焦点
        this.setFocusable(true);

        // 设置PopupWindow可触摸
        this.setOutsideTouchable(true);

        // On older Android versions a PopupWindow needs a background drawable for outside touches
        // and the back key to dismiss it.
        setBackgroundDrawable(new ColorDrawable());

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 设置窗口背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Casts the context to Activity; any other context type throws ClassCastException here.
        Window window = ((Activity) mContext).getWindow();
        // 设置背景的颜色，也就是底层View的颜色
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // 这一句是重新添加Window的FLAG，为了让背景可以自己定义颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    public void setSelectIndex(int selectIndex) {
        // Skips the refresh when the index is unchanged, so the grid is only redrawn on a real
        // change.
        if (selectIndex != labelAdapter.getSelectIndex()) {
            labelAdapter.setSelectIndex(selectIndex);
            labelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the root layout and the "all" entry close the popup here; grid items go through the
        // item listener in initWidget.
        if (id == R.id.tvAll || id == R.id.layoutMain) {
            dismiss();
        }
    }

    public void show() {
        // 设置好参数之后再show
        View anchor = ((Activity) mContext).getWindow().getDecorView();
        // With a full-size window, gravity TOP and offsets 0,0 place the popup over the whole
        // decor view.
        showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
