// Stand-in for Android-Multi-Select-Dialog (com.abdeveloper.library), which the registry does not
// serve: a dialog listing the given entries with check boxes; Done reports the ticked ids and names
// once at least the minimum number is ticked, Cancel reports a cancel.
package com.abdeveloper.library;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * The builder setters store the title, button texts, minimum, preselected ids, entries and
 * callback. onCreateDialog builds an AlertDialog whose ticks live in one array, which the
 * multi-choice callback writes and the Done handler reads. Done's handler is attached in the show
 * listener instead of the builder, so too few ticks only shows a toast and the dialog stays open.
 * Otherwise the callback gets the ids, the names, and the names joined by comma and space.
 */
public class MultiSelectDialog extends DialogFragment {

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    private String title = "";
    private float titleSize = 0f;
    private String positiveText = "Done";
    private String negativeText = "Cancel";
    private int minSelectionLimit = 1;
    private final ArrayList<Integer> preSelectedIds = new ArrayList<>();
    private final ArrayList<MultiSelectModel> items = new ArrayList<>();
    private SubmitCallbackListener listener;

    public MultiSelectDialog() {
    }

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog titleSize(float size) {
        this.titleSize = size;
        return this;
    }

    public MultiSelectDialog positiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public MultiSelectDialog negativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public MultiSelectDialog setMinSelectionLimit(int limit) {
        this.minSelectionLimit = limit;
        return this;
    }

    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> ids) {
        preSelectedIds.clear();
        if (ids != null) preSelectedIds.addAll(ids);
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> list) {
        items.clear();
        if (list != null) items.addAll(list);
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String[] names = new String[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName() == null ? "" : items.get(i).getName();
            checked[i] = preSelectedIds.contains(items.get(i).getId());
        }
        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                requireContext().getResources().getDisplayMetrics());
        titleView.setPadding(pad, pad, pad, pad / 2);
        if (titleSize > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, (d, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> selectedNames = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (checked[i]) {
                    ids.add(items.get(i).getId());
                    selectedNames.add(names[i]);
                }
            }
            if (ids.size() < minSelectionLimit) {
                Toast.makeText(requireContext(), "Select at least " + minSelectionLimit,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onSelected(ids, selectedNames, TextUtils.join(", ", selectedNames));
            }
            dialog.dismiss();
        }));
        return dialog;
    }
}
