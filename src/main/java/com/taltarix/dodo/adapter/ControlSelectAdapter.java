package com.taltarix.dodo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltarix.dodo.R;
import com.taltarix.dodo.domain.dto.ControlInfoDTO;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * 控件选择适配器
 *
 */
public class ControlSelectAdapter extends ArrayAdapter<String> {
    private List<ControlInfoDTO> controlInfos;

    public ControlSelectAdapter(@NonNull Context context, List<ControlInfoDTO> controlInfos) {
        // The item layout is for the closed spinner and the drop-down layout is for the list rows.
        super(context, R.layout.sp_item_control_select);
        setDropDownViewResource(R.layout.sp_item_control_drop);
        this.controlInfos = controlInfos;
        // Texts are added in the same order as controlInfos, so a spinner position is also an
        // index into controlInfos.
        addAll(Lists.transform(controlInfos, new com.google.common.base.Function<ControlInfoDTO, String>() {
            @Override
            public String apply(ControlInfoDTO controlInfo) {
                return controlInfo.getText();
            }
        }));
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ControlInfoDTO controlInfo = controlInfos.get(position);
        // Only the closed view is tagged with its ControlInfoDTO; drop-down rows are not, since
        // getDropDownView is not overridden.
        view.setTag(controlInfo);
        return view;
    }
}
