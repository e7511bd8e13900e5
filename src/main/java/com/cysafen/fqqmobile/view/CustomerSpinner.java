/*
 * Replaces the spinner's own popup with a single-choice dialog built from setList, while the
 * adapter still draws the closed view. Picking an entry only calls setSelection with its index.
 */
package com.cysafen.fqqmobile.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框 (证件类型、性别、乘客类型): 点击时不弹出下拉列表, 而是弹出一个单选对话框,
 * 列出 setList 给出的文字, 选中后 setSelection. 显示仍由 setAdapter 的 adapter 负责,
 * 所以 list 的顺序要和 adapter 一致.
 */
public class CustomerSpinner extends Spinner {

	private List<String> list = new ArrayList<String>();

	public CustomerSpinner(Context context) {
		super(context);
	}

	public CustomerSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setList(List<String> list) {
		// Null becomes an empty list, which switches back to the normal spinner popup.
		this.list = list != null ? list : new ArrayList<String>();
	}

	public List<String> getList() {
		return list;
	}

	@Override
	public boolean performClick() {
		// 没有设置文字时按普通 Spinner 处理
		if (list.isEmpty()) {
			return super.performClick();
		}
		String[] items = list.toArray(new String[list.size()]);
		// Preselects the current item; with nothing selected this is -1, so no row is checked.
		int checked = getSelectedItemPosition();
		new AlertDialog.Builder(getContext())
				.setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The list index is passed to the adapter unchanged, so both must have the
						// same order and length.
						setSelection(which);
						dialog.dismiss();
					}
				})
				.show();
		// Reports the click as handled without calling super, so the native dropdown never opens.
		return true;
	}
}
