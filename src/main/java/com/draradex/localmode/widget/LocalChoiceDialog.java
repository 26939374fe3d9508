package com.draradex.localmode.widget;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The single-choice dialog the local-mode parameter pages share: the item's options; a tap picks
 * one and closes. Each package's SingleChoiceDialog extends it with its own option type.
 */
public class LocalChoiceDialog<O> {

    public interface SingleChoiceListener<O> {
        void onSingleChoice(O option);
    }

    public interface Label<O> {
        String of(O option);
    }

    private final Context context;
    private final String title;
    private final List<O> options;
    private final Label<O> label;
    private SingleChoiceListener<O> listener;
    private AlertDialog dialog;

    public LocalChoiceDialog(Context context, String title, List<O> options, Label<O> label) {
        this.context = context;
        this.title = title;
        this.options = options == null ? new ArrayList<>() : options;
        this.label = label;
    }

    public void setSingleChoiceListener(SingleChoiceListener<O> listener) {
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = label.of(options.get(i));
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(labels, -1, (d, which) -> {
                    d.dismiss();
                    if (listener != null) listener.onSingleChoice(options.get(which));
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Marks the option at index as the current one (after show). */
    public void setDefault(int index) {
        if (dialog != null && index >= 0 && index < options.size()) {
            dialog.getListView().setItemChecked(index, true);
        }
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
